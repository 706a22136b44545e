/*
 * Immutable guide entry holding a programme title with start and end times as longs; the tests
 * pass epoch milliseconds and expect an entry whose end time is past to be skipped.
 */
package com.purpleplayer.iptv.android.models;

public class EPGModel {
    private final String programme_title;
    private final long start_time;
    private final long end_time;

    public EPGModel(String programme_title, long start_time, long end_time) {
        this.programme_title = programme_title;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public String getProgramme_title() {
        return programme_title;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
