/*
 * Pairs one channel with its guide entries; the list is kept as given, not copied, and may be null
 * or empty, which the tests treat as no guide.
 */
package com.purpleplayer.iptv.android.models;

import java.util.List;

public class LiveChannelWithEpgModel {
    private final LiveChannelModel liveTVModel;
    private final List<EPGModel> epg_list;

    public LiveChannelWithEpgModel(LiveChannelModel liveTVModel, List<EPGModel> epg_list) {
        this.liveTVModel = liveTVModel;
        this.epg_list = epg_list;
    }

    public LiveChannelModel getLiveTVModel() {
        return liveTVModel;
    }

    public List<EPGModel> getEpg_list() {
        return epg_list;
    }
}
