/*
 * Shows a list of shared quiz and story images, each row sized to its image's aspect ratio, and
 * opens a tapped image in a detail screen with a shared-element transition. onBindViewHolder picks
 * the image URL by item type, measures the image through Glide, and hands the URL to a Fresco
 * drawee for display. The item list is held as passed, so callers change it and then notify the
 * adapter themselves.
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.SharedItem;
import app.com.brochill.ui.activity.TimeLineItemActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SharedAdapter extends RecyclerView.Adapter<SharedAdapter.ViewHolder> {
    private static final String TAG = "TimelineAdapter";
    private final List<SharedItem> data;

    private final Context context;
    FragmentManager fragmentManager;


    public SharedAdapter(List<SharedItem> data, Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String uri;
        // Quiz items use the annotated quiz URL. Stories prefer the story URL and fall back to the
        // annotated story URL only when it is null. Any other type gets an empty string.
        SharedItem item = data.get(position);
        if (item.getType().equals("quiz")){
            uri = item.getAnnotatedQuizUrl();
        } else if (item.getType().equals("story")) {
            if (item.getStoryUrl() == null){
                uri = item.getAnnotatedStoryUrl();
            }
            else {
                uri = item.getStoryUrl();
            }
        } else {
            uri = "";
        }
        final String finalUri = uri;
        // Cancels the load still pending from this holder's previous bind, so a recycled row is
        // not resized by another item's image.
        Glide.with(context).clear(holder.imageTarget);
        // The thumbnail request lets Glide deliver a bitmap at 20% of full size before the full
        // one, so this callback can run twice. Both calls give nearly the same ratio and set the
        // same URI.
        holder.imageTarget = Glide.with(context)
                .asBitmap()
                .thumbnail(0.2f)
                .load(uri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // Only the size is used here; the drawee loads finalUri itself. For
                        // example, a 600 by 900 image gives a ratio of about 0.67.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        holder.imageView.setAspectRatio((float) width / (float)height);
                        holder.imageView.setImageURI(finalUri);
                    }
                });
        // Null ids are sent as empty strings so the detail screen always reads a String.
        // quizResultId is passed as it is.
        holder.imageView.setOnClickListener((View view) -> {
            Intent intent = new Intent(context, TimeLineItemActivity.class);
            intent.putExtra("imageUri", finalUri);
            intent.putExtra("type", item.getType());
            intent.putExtra("quizResultId", item.getQuizAnnotatedImgId());
            if (item.getAnnotatedStoryId() == null){
                intent.putExtra("storyResultId", "");
            } else {
                intent.putExtra("storyResultId", item.getAnnotatedStoryId());
            }
            if (item.getStoryId() != null){
                intent.putExtra("storyId", item.getStoryId());
            } else {
                intent.putExtra("storyId", "");
            }
            if (item.getQuizImageId() != null){
                intent.putExtra("quizImageId",item.getQuizImageId());
            } else {
                intent.putExtra("quizImageId","");
            }
            if (item.getQuizId() != null){
                intent.putExtra("quizId",item.getQuizId());
            } else {
                intent.putExtra("quizId","");
            }
            if (item.getSubtopicId() != null){
                intent.putExtra("subTopicId", item.getSubtopicId());
            } else {
                intent.putExtra("subTopicId", "");
            }

            // The adapter's context must be an Activity, both for this cast and for the scene
            // transition.
            Activity activity = (Activity) context;
            // At the end of the exit transition, every shared SimpleDraweeView is made visible
            // again.
            activity.setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                    for (View sharedElement : sharedElements) {
                        if (sharedElement instanceof SimpleDraweeView) {
                            sharedElement.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // The tapped drawee is the shared element, paired with the next screen under the name
            // image_activity_transition.
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(activity, holder.imageView, "image_activity_transition");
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
         * Kept on each holder so the next bind can clear it and cancel this holder's earlier
         * request.
         */
        private SimpleTarget<Bitmap> imageTarget;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.profile_item_image);
        }

    }

}
