/*
 * Shows a list of generated images, each sized to its own aspect ratio. On bind, Glide loads the
 * image as a bitmap only to read its width and height, and the `SimpleDraweeView` then loads the
 * same URL. Each holder keeps its pending Glide target so a rebind can cancel the previous load.
 * Tapping an image opens `TimeLineItemActivity` with a shared-element transition and passes the
 * item's ids, replacing null ids with empty strings. The context must be an `Activity`, because
 * the click handler casts it to one.
 */
package app.com.brochill.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.TimelineItem;
import app.com.brochill.ui.activity.TimeLineItemActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {
    private static final String TAG = "TimelineAdapter";
    private final List<TimelineItem> data;
    private final Context context;

    public TimelineAdapter(List<TimelineItem> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public TimelineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_profile, parent, false);
        return new TimelineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TimelineAdapter.ViewHolder holder, int position) {
        final TimelineItem item = data.get(position);
        // A recycled holder may still have a load running for its old item. Clearing that target
        // stops the old result from landing on this row after the new item is bound.
        if (holder.target != null) {
            Glide.with(context).clear(holder.target);
        }
        // The target is saved on the holder so the next bind can clear it. With `thumbnail(.2f)`,
        // Glide may deliver a 20%-size bitmap before the full one, and both set about the same
        // ratio.
        holder.target = Glide.with(context)
                .asBitmap()
                .thumbnail(.2f)
                .load(item.getBs2Url())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // Float division keeps the fraction. For example, 720x1280 gives 0.5625,
                        // while integer division would give 0.
                        holder.imageView.setAspectRatio((float)width / (float)height);
                        holder.imageView.setImageURI(item.getBs2Url());
                    }
                });

        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(context, TimeLineItemActivity.class);
            intent.putExtra("imageUri", item.getBs2Url());
            intent.putExtra("type", item.getType());
            intent.putExtra("quizResultId", item.getQuizAnnotatedImgId());
            intent.putExtra("storyResultId", item.getId());
            // Null ids are sent as empty strings, so the receiving activity always finds a String
            // under these keys.
            if (item.getStoryId() != null) { intent.putExtra("storyId", item.getStoryId()); } else { intent.putExtra("storyId", ""); }
            if (item.getQuizImageId() != null) { intent.putExtra("quizImageId", item.getQuizImageId()); } else { intent.putExtra("quizImageId", ""); }
            if (item.getQuizId() != null) { intent.putExtra("quizId", item.getQuizId()); } else { intent.putExtra("quizId", ""); }
            if (item.getSubtopicId() != null) { intent.putExtra("subTopicId", item.getSubtopicId()); } else { intent.putExtra("subTopicId", ""); }

            // The cast throws `ClassCastException` if the adapter was built with a non-`Activity`
            // context.
            Activity activity = (Activity)context;
            // Registered on each tap, replacing any earlier callback. When the shared-element
            // transition ends, every shared `SimpleDraweeView` is made visible again.
            activity.setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    for (View view : sharedElements) {

                        if (view instanceof SimpleDraweeView) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // The clicked image becomes the shared element under the name
            // "image_activity_transition", which the target activity's view must use for the
            // transition to match.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                                        activity, holder.imageView, "image_activity_transition");

            context.startActivity(intent, options.toBundle());

        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView imageView;
        /**
         * Pending Glide request for this holder. It is null until the first bind and replaced on
         * each later bind.
         */
        private SimpleTarget<Bitmap> target;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.profile_item_image);
        }
    }
}
