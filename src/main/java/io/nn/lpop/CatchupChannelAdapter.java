/*
 * Fills a RecyclerView of catch-up channel rows. Each bind loads the channel logo through Glide,
 * sets the name and number, then starts a task that picks the programme to show along with its
 * progress. The adapter keeps the channel list, the inflater, the click listener and one shared
 * time formatter, all set up in the constructor. Each row is tagged with its channel before the
 * task runs, and the task writes to the row only if that tag still matches when it finishes.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.models.EPGModel;
import com.purpleplayer.iptv.android.models.LiveChannelModel;
import com.purpleplayer.iptv.android.models.LiveChannelWithEpgModel;
import com.purpleplayer.iptv.android.utils.UtilMethods;
import com.relax.tv.pro.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class CatchupChannelAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<LiveChannelWithEpgModel> channels;
    public LayoutInflater inflater;
    public OnChannelClickListener listener;
    /**
     * Shared by every row's task. It is built once and set to the zone id stored in the app
     * preferences, so start and end times read in that zone rather than the device default.
     */
    public SimpleDateFormat timeFormat;

    /**
     * Receives the bound holder and the adapter position the row had when it was bound.
     */
    public interface OnChannelClickListener {
        void onItemClick(ChannelViewHolder holder, int position);
    }


    public CatchupChannelAdapter(Context context, List<LiveChannelWithEpgModel> channels , OnChannelClickListener listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
        timeFormat = TimeFormatHelper.getTimeFormat(context);
        timeFormat.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZoneId()));
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UtilMethods.log("recy1212_","onBindViewHolder");

        // onCreateViewHolder only ever creates ChannelViewHolder, so this check passes for every
        // row this adapter builds.
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            LiveChannelWithEpgModel channelTV = channels.get(position);
            LiveChannelModel channel = channelTV.getLiveTVModel();

            String url = channel.getStream_icon();
            // The same stock TV icon is shown while the logo loads and again if the load fails.
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.placeholder(R.drawable.ic_smart_tv_svg);
            options.error(R.drawable.ic_smart_tv_svg);

            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(channelHolder.logo);

            channelHolder.channelName.setText(channel.getName());
            channelHolder.channelNum.setText(String.valueOf(channel.getNum()));

            // Programme text and progress are filled in only when the task started here finishes.
            // Until then the recycled views keep whatever they last showed.
            loadCurrentProgram(channelTV, channelHolder);

            // The listener field is read at click time, so replacing it on the adapter also
            // affects rows that are already bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(channelHolder, position);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row to itself.
        View channelView = inflater.inflate(R.layout.cardview_catchup_channel, parent,
                false);
        return new ChannelViewHolder(channelView);
    }

    // Finds the first programme that has not ended yet and shows it with its progress.
    @SuppressLint("StaticFieldLeak")
    public final void loadCurrentProgram(final LiveChannelWithEpgModel channel, final ChannelViewHolder holder) {
        // Stores this exact channel object on the row so onPostExecute can compare by identity and
        // drop results for a row that has since been rebound.
        holder.itemView.setTag(channel);
        new BackgroundTask<Void, Void>() {
            // Written by doInBackground and read by onPostExecute. It stays null when the list is
            // null or empty, or when every programme has already ended.
            public EPGModel currentProgram;

            @Override
            public Void doInBackground(Void... voids) {
                if (channel.getEpg_list() != null) {
                    for (int j = 0; j < channel.getEpg_list().size(); j++) {
                        EPGModel currentProgramNow = channel.getEpg_list().get(j);
                        // The comparison is strict, so a programme ending exactly now counts as
                        // over. The break keeps the first match in list order.
                        if (currentProgramNow.getEnd_time() > System.currentTimeMillis()) {
                            currentProgram = currentProgramNow;
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The row may show another channel by now.
                if (holder.itemView.getTag() != channel) {
                    return;
                }
                if (currentProgram != null) {
                    holder.showName.setText(currentProgram.getProgramme_title());
                    long start = currentProgram.getStart_time();
                    // Both values are in milliseconds. For a programme from 10:00 to 11:00 viewed
                    // at 10:15, duration is 3,600,000 and runtime is 900,000, so the bar is a
                    // quarter full.
                    long duration = currentProgram.getEnd_time() - start;
                    long runtime = System.currentTimeMillis() - start;

                    holder.showTime.setText(String.format("%s - %s", timeFormat.format(currentProgram.getStart_time()), timeFormat.format(currentProgram.getEnd_time())));
                    holder.progressBar.setMax((int) duration);
                    holder.progressBar.setProgress((int) runtime);

                    holder.showName.setVisibility(View.VISIBLE);
                    holder.showTime.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    // With no programme left, all three views are hidden, which also clears
                    // details a recycled row showed for its earlier channel.
                    holder.showName.setVisibility(View.GONE);
                    holder.showTime.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Holds the six child views of one row, looked up once at inflation so that binding does not
     * search the view tree again.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView channelName;
        public final TextView showName;
        public final TextView showTime;
        public final TextView channelNum;
        public final ProgressBar progressBar;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.media_image);
            channelName = itemView.findViewById(R.id.text_channel_name);
            showName = itemView.findViewById(R.id.text_show_name);
            showTime = itemView.findViewById(R.id.text_show_time);
            channelNum = itemView.findViewById(R.id.text_channel_num);
            progressBar = itemView.findViewById(R.id.progress_show_duration);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, which is kept by reference, so
        // outside changes to that list change the count.
        return channels.size();
    }

}
