/*
 * Robolectric tests drive CatchupChannelAdapter inside a RecordingBinding layout: showChannels
 * builds an activity, inflates the binding, adds a RecyclerView to its fragment container, then
 * waits for row binding and queued background work through finishTasks. Each test reads views from
 * the bound ChannelViewHolder rows, checking names, the logo fallback, the current programme shown
 * in the stored time zone, hidden guide views, stale results after rebinding, and click delivery.
 * A separate test checks the binding's inflate and bind behaviour.
 */
package io.nn.lpop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.purpleplayer.iptv.android.models.EPGModel;
import com.purpleplayer.iptv.android.models.LiveChannelModel;
import com.purpleplayer.iptv.android.models.LiveChannelWithEpgModel;
import com.relax.tv.pro.R;

import io.nn.lpop.CatchupChannelAdapter.ChannelViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class RecordingScreenTest {
    /**
     * One minute in milliseconds, the unit the EPGModel times use here.
     */
    static final long MINUTE = 60_000;
    final Context app = RuntimeEnvironment.getApplication();

    /** Returns once the rows are bound and their background work is done. */
    static RecyclerView showChannels(CatchupChannelAdapter.OnChannelClickListener listener,
            LiveChannelWithEpgModel... channels) throws Exception {
        // setup() creates, starts and resumes a plain activity, so the inflated layout has a live
        // window and inflater.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingBinding binding = RecordingBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the activity as context plus the listener, which may be null.
        list.setAdapter(new CatchupChannelAdapter(activity, Arrays.asList(channels), listener));
        binding.fragmentContainer.addView(list);
        // Runs pending main-thread work so the list measures, lays out and binds its rows, which
        // queues each row's background work.
        shadowOf(Looper.getMainLooper()).idle();
        finishTasks();
        return list;
    }

    static void finishTasks() throws Exception {
        // BackgroundTasks run one after another, so this one ends after the rows' tasks.
        FutureTask<Void> rowsDone = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(rowsDone);
        // Blocks until the marker has run, so every task queued before it has finished; the looper
        // idle then delivers their main-thread results to the rows.
        rowsDone.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The logo path points at no file, so each row is expected to fall back to the bundled TV
     * drawable.
     */
    static LiveChannelWithEpgModel channel(int num, List<EPGModel> guide) {
        return new LiveChannelWithEpgModel(new LiveChannelModel("Channel " + num, num, "/missing/logo.png"), guide);
    }

    /**
     * Returns null for a position that is not laid out, which is why the four-row test asks for a
     * taller screen.
     */
    static ChannelViewHolder row(RecyclerView list, int position) {
        return (ChannelViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsOneRowPerChannelWithNameNumberAndLogo() throws Exception {
        RecyclerView list = showChannels(null, channel(7, null), channel(9, null));
        assertEquals(2, list.getChildCount());
        ChannelViewHolder row = row(list, 1);
        assertEquals("Channel 9", row.channelName.getText());
        assertEquals("9", row.channelNum.getText());
        assertEquals(R.drawable.ic_smart_tv_svg, shadowOf(row.logo.getDrawable()).getCreatedFromResId());
        row.itemView.performClick(); // No listener: nothing happens.
    }

    @Test
    @Config(qualifiers = "h1000dp") // Room for four rows.
    public void showsFirstProgrammeNotEndedInStoredTimeZone() throws Exception {
        // Same file and key that PrefManager reads; commit writes before returning, so the rows'
        // lookup sees Asia/Kolkata rather than the device zone.
        app.getSharedPreferences("settings", 0).edit().putString("time_zone_id", "Asia/Kolkata").commit();
        long now = System.currentTimeMillis();
        // Placed first so the row must skip it; channel 4 has only this entry and so shows no
        // programme.
        EPGModel ended = new EPGModel("Ended", now - 90 * MINUTE, now - 15 * MINUTE);
        RecyclerView list = showChannels(null, channel(1, List.of(ended, new EPGModel("Airing", now - 15 * MINUTE,
                now + 45 * MINUTE), new EPGModel("Next", now + 45 * MINUTE, now + 90 * MINUTE))),
                channel(2, null), channel(3, List.of()), channel(4, List.of(ended)));

        ChannelViewHolder row = row(list, 0);
        SimpleDateFormat kolkata = TimeFormatHelper.getTimeFormat(app);
        kolkata.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("Airing", row.showName.getText());
        // The expected text uses the same formatter and zone, so the check holds under either
        // 24-hour setting.
        assertEquals(kolkata.format(now - 15 * MINUTE) + " - " + kolkata.format(now + 45 * MINUTE), row.showTime.getText());
        // Max is end minus start, 45 - (-15) = 60 minutes; progress is now minus start, 15
        // minutes, with one minute allowed for the test's own running time.
        assertEquals(60 * MINUTE, row.progressBar.getMax());
        assertTrue(row.progressBar.getProgress() >= 15 * MINUTE && row.progressBar.getProgress() < 16 * MINUTE);
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        for (int position = 1; position < 4; position++) { // No list, an empty list, all ended.
            row = row(list, position);
            for (View view : new View[] {row.showName, row.showTime, row.progressBar}) {
                assertEquals(View.GONE, view.getVisibility());
            }
        }
        // Binding position 0 queues channel 1's search, then binding position 1 leaves the holder
        // on channel 2, which has no guide; once the tasks finish, the holder must not show
        // Airing.
        row = row(list, 1); // Recycled to channel 1 and back before that search ends.
        list.getAdapter().onBindViewHolder(row, 0);
        list.getAdapter().onBindViewHolder(row, 1);
        finishTasks();
        assertEquals(0, row.showName.length());
    }

    @Test
    public void clickHandsTheListenerTheBoundHolderAndPosition() throws Exception {
        List<Object> clicked = new ArrayList<>();
        RecyclerView list = showChannels((holder, position) -> clicked.addAll(List.of(holder, position)),
                channel(1, null), channel(2, null));
        row(list, 1).itemView.performClick();
        // The listener must receive the very holder found at position 1, plus that position boxed
        // as an Integer.
        assertEquals(List.of(row(list, 1), 1), clicked);
    }

    @Test
    public void bindingInflatesAddsToParentOnlyWhenAskedAndNamesAMissingView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent, the root stays detached.
        RecordingBinding alone = RecordingBinding.inflate(activity.getLayoutInflater());
        assertNull(alone.getRoot().getParent());
        assertSame(alone.getRoot().findViewById(R.id.fragment_container), alone.fragmentContainer);
        FrameLayout parent = new FrameLayout(activity);
        RecordingBinding.inflate(activity.getLayoutInflater(), parent, false);
        assertEquals(0, parent.getChildCount());
        // With attach set, the returned rootView is the parent's first child.
        assertSame(RecordingBinding.inflate(activity.getLayoutInflater(), parent, true).rootView, parent.getChildAt(0));

        // Binding a view tree that lacks fragment_container throws, and the message names the
        // missing ID by its full resource name.
        Exception missing = assertThrows(NullPointerException.class, () -> RecordingBinding.bind(new FrameLayout(activity)));
        assertEquals("Missing required view with ID: com.relax.tv.pro:id/fragment_container", missing.getMessage());
    }

    /** README example, left out of the default test run. */
    @RunWith(RobolectricTestRunner.class)
    public static class Example {
        @Test
        public void run() throws Exception {
            long now = System.currentTimeMillis();
            // Channel 101's programme started 15 minutes ago and ends in 30; channel 102 has no
            // guide, so its programme views stay hidden.
            RecyclerView list = showChannels((holder, position) -> System.out.println("Clicked: position " + position),
                    channel(101, List.of(new EPGModel("Morning News", now - 15 * MINUTE, now + 30 * MINUTE))),
                    channel(102, null));
            // Each line prints number, name, programme and time range; the click below prints
            // position 1.
            for (int position = 0; position < 2; position++) {
                ChannelViewHolder row = row(list, position);
                System.out.println(row.channelNum.getText() + " " + row.channelName.getText() + " | "
                        + row.showName.getText() + " | " + row.showTime.getText());
            }
            row(list, 1).itemView.performClick();
        }
    }
}
