/*
 * Shows a list of audio tracks, each with an icon, title, description, formatted duration, a
 * play/pause toggle and a select button, and forwards taps to a RecentAudios callback. The
 * constructor takes one activity as both the Context and the callback. addItems replaces the list.
 * setCurrentIndex remembers the last reported position and rebinds that row, and rebinding always
 * resets a row to its play icon.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.AudioItem;
import app.com.brochill.ui.activity.UpdateAudioActivity;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioFilesAdapter extends RecyclerView.Adapter<AudioFilesAdapter.AudioItemViewHolder> {

    private static final String TAG = "AudioFilesAdapter";
    private final RecentAudios mCallback;
    Context context;
    List<AudioItem> data = new ArrayList<>();
    /**
     * -1 means no position has been recorded yet.
     */
    private int oldPosition = -1;

    /**
     * The activity must implement RecentAudios, because the same object is stored as context and
     * as callback.
     */
    public AudioFilesAdapter(UpdateAudioActivity updateAudioActivity) {
        this.context = updateAudioActivity;
        this.mCallback = updateAudioActivity;
    }

    @Override
    public AudioItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_sound_track, parent, false);
        return new AudioItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioItemViewHolder holder, int position) {
        final AudioItem item = data.get(position);
        if (item.getIcon() != null)
            holder.icon.setImageBitmap(item.getIcon());
        else
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.music_note));
        // Every bind starts in the play state, so a recycled holder that last showed pause is
        // reset.
        holder.play.setVisibility(View.VISIBLE);
        holder.pause.setVisibility(View.GONE);
        holder.icon.setOnClickListener(view -> {

            // Whether the row is playing is read only from which icon is visible, so the toggle
            // depends on the reset done at bind.
            if (holder.play.getVisibility() == View.VISIBLE) {
                holder.pause.setVisibility(View.VISIBLE);
                holder.play.setVisibility(View.GONE);
                // The position is the one captured at bind time, not re-read at click time.
                mCallback.onPlay(item.getUri(), position);
            } else {

                holder.pause.setVisibility(View.GONE);
                holder.play.setVisibility(View.VISIBLE);
                mCallback.onPause(position);
            }
        });
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        // A duration that parses as a long is treated as milliseconds and formatted. For example,
        // "183000" gives "3:03". Any other string, such as "3:03", fails to parse and is shown
        // unchanged.
        try {
            long duration = Long.parseLong(item.getDuration());
            holder.duration.setText(convertDuration(duration));
        } catch (NumberFormatException ex) {
            holder.duration.setText(item.getDuration());
        }
        // The select callback gets the item's uri together with its start and end values.
        holder.select.setOnClickListener(view -> mCallback.onSelect(item.getUri(), item.getStart(),item.getEnd()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The change notice is sent between clear and addAll, and this method sends none after the new
     * items are added.
     */
    public void addItems(List<AudioItem> audioItemsList) {
        data.clear();
        notifyDataSetChanged();
        data.addAll(audioItemsList);
    }

    /**
     * Only a change of position rebinds the previously recorded row, which resets it to play. The
     * new position's row is not notified here.
     */
    public void setCurrentIndex(int pos) {
        if (oldPosition != pos) {
            notifyItemChanged(oldPosition);
            oldPosition = pos;
        }
    }


    // Formats milliseconds as total minutes and zero-padded seconds, e.g. "75:03"
    private String convertDuration(long time) {
        String duration;
        // Integer division drops the leftover milliseconds. For example, 59999 ms becomes 59 s,
        // which gives "0:59".
        time = time / 1000;
        long minutes = time / 60;
        long seconds = time % 60;

        duration  = String.format(Locale.ENGLISH, "%d", minutes);

        // Seconds below ten get a leading zero added by hand, so 5 seconds prints as ":05".
        if (seconds<10)
            duration += ":0"+ seconds;
        else
            duration += String.format(Locale.ENGLISH, ":%d", seconds);
        return duration;
    }

    /**
     * Implemented by the host to react to play, pause and select on a row.
     */
    public interface RecentAudios {

        void onPlay(String uri, int pos);

        void onPause(int pos);

        void onSelect(String uri, double start, double end);
    }

    /**
     * Caches the row's views, which are looked up once when the holder is created.
     */
    class AudioItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon, play, pause;
        TextView title, desc, duration;
        MaterialButton select;

        AudioItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            play = itemView.findViewById(R.id.play);
            pause = itemView.findViewById(R.id.pause);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            duration = itemView.findViewById(R.id.duration);
            select = itemView.findViewById(R.id.button_select);
        }
    }
}
