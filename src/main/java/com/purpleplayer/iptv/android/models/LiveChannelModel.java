/*
 * Immutable channel record of display name, channel number and icon string, which the catch-up
 * rows show as name text, number text and logo.
 */
package com.purpleplayer.iptv.android.models;

public class LiveChannelModel {
    private final String name;
    private final int num;
    private final String stream_icon;

    public LiveChannelModel(String name, int num, String stream_icon) {
        this.name = name;
        this.num = num;
        this.stream_icon = stream_icon;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getStream_icon() {
        return stream_icon;
    }
}
