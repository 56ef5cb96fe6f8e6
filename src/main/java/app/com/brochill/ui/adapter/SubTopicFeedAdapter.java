/*
 * Shows one scrolling feed that mixes an optional strip of subtopic tags, banner ad rows and story
 * cards. The `data` list holds these rows as plain objects, and `getItemViewType` maps each one to
 * a numeric type by its runtime class: the `FLAG_TAGS` marker gives 0, a `StoryFeedItem` gives 2,
 * and any other object gives 1. `onCreateViewHolder` and `onBindViewHolder` use those same numbers
 * to inflate a layout and cast the row back. The tag strip's contents live in a separate `tags`
 * list, and each bind of the strip hands that list to a new `SubTopicTagsAdapter`. Story taps and
 * share buttons are passed to the `ItemClick` callback, except that a logged-in user or guest who
 * taps a story opens `ImageGenerationActivity` directly.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.StoryFeedItem;
import app.com.brochill.network.model.SubTopicItem;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.util.AuthUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SubTopicFeedAdapter extends RecyclerView.Adapter<SubTopicFeedAdapter.MainViewHolder> {
    private static final String TAG = "SubTopicFeedAdapter";
    /**
     * Marker string that `addTagItems` puts at index 0 to reserve that row for the tag strip;
     * `getItemViewType` detects it with `equals`, not by reference.
     */
    public static final String FLAG_TAGS = "TAGS";
    private final Context context;
    /**
     * Row list whose element classes decide the view types: the `FLAG_TAGS` string,
     * `StoryFeedItem` objects and `AdView` instances.
     */
    private final ArrayList<Object> data = new ArrayList<>();
    private final ItemClick mCallback;
    /**
     * Subtopics shown in the strip, kept out of `data` so the whole strip takes one row. The inner
     * adapter keeps this list by reference, so clearing or filling it changes what that adapter
     * shows.
     */
    private final List<SubTopicItem> tags = new ArrayList<>();

    /**
     * `onClick` receives the row position when a story is tapped by someone who is neither a
     * logged-in user nor a guest. `onShare` receives a share-type string plus the story id, the
     * image URL and the subtopic id.
     */
    public interface ItemClick {
        void onClick(int position);
        void onShare(String type, String id, String url, String topicId);
    }

    public SubTopicFeedAdapter(Context context, ItemClick callback) {
        this.context = context;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These cases must use the same numbers that `getItemViewType` returns: 0 is the tag
        // strip, 1 is an ad and 2 is a story. Any other number falls back to the story layout.
        switch(viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tags_recycler, parent, false);
                return new SubTopicFeedAdapter.TagsViewHolder(view);
            }

            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_banner_ad_dynamic, parent, false);
                return new SubTopicFeedAdapter.AdViewHolder(view);

            }

            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_story, parent, false);
                return new SubTopicFeedAdapter.FeedViewHolder(view);
            }

            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_story, parent, false);
                return new SubTopicFeedAdapter.FeedViewHolder(view);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A String is checked before the other classes. For example, "TAGS" gives 0, any other
        // String gives 1, and a `StoryFeedItem` gives 2. An `AdView` or any unknown object gives
        // 1.
        if (data.get(position) instanceof String) {
            if (((String) data.get(position)).equals(FLAG_TAGS)) {
                return 0; //TAGS
            } else {
                return 1; //AD
            }

        } else if (data.get(position) instanceof StoryFeedItem){
            return 2; //STORY
        } else if (data.get(position) instanceof AdView) {
            return 1; //AD
        } else {
            return 1; //DEFAULT AD VIEW
        }
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        switch(itemViewType) {
            case 0: {
                TagsViewHolder tagsHolder = (TagsViewHolder) holder;
                // A new inner adapter is built over the shared `tags` list on every bind. The
                // strip therefore shows whatever `tags` holds at that moment.
                SubTopicTagsAdapter adapter = new SubTopicTagsAdapter(tags, context);
                tagsHolder.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            }

            case 1: {
                // Rows of type 1 are cast to `AdView` here, so each row that maps to type 1 must
                // hold an `AdView` instance.
                AdViewHolder adHolder = (AdViewHolder) holder;
                AdView ad = (AdView)data.get(position);
                FrameLayout adFrame = adHolder.frameLayout;
                // A recycled frame may still hold an earlier ad, so it is emptied first. An
                // Android view can have only one parent, and adding an ad that is still attached
                // to another holder's frame would throw `IllegalStateException`, so it is detached
                // first.
                if (adFrame.getChildCount() > 0) {
                    adFrame.removeAllViews();
                }
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                adFrame.addView(ad);
                break;
            }

            case 2: {
                final FeedViewHolder fHolder = (FeedViewHolder) holder;
                final StoryFeedItem item = (StoryFeedItem) data.get(position);
                // Records which item this holder currently shows. The image callback below
                // compares against it to drop results that arrive after the holder has been
                // recycled for another story.
                fHolder.boundItem = item;
                fHolder.linearLayout.setVisibility(View.VISIBLE);
                fHolder.shareBlock.setVisibility(View.VISIBLE);
                fHolder.title.setVisibility(View.GONE);
                // Glide loads the bitmap only to read its size and set the aspect ratio. The
                // drawee view then loads the same URL itself through `setImageURI`.
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(item.getBs2Url())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // The item is compared by identity. If the holder was rebound
                                // while the load was in flight, the result is ignored so it does
                                // not reshape another story's image.
                                if (fHolder.boundItem != item) {
                                    return;
                                }
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Float division keeps the fraction. For example, 1080x1350 gives
                                // 0.8, while integer division would give 0.
                                fHolder.image.setAspectRatio((float)width / (float)height);
                                fHolder.image.setImageURI(item.getBs2Url());
                            }
                        });
                // A null count shows "0 Shares"; otherwise the count is prefixed, so 12 shows "12
                // Shares".
                if (item.getTotalShares() != null) {
                    fHolder.shares.setText(item.getTotalShares() + " Shares");
                } else {
                    fHolder.shares.setText("0 Shares");
                }
                // The top block, the button and the image all share this same logic. Without a
                // user or guest login, the callback gets the position captured at bind time.
                // Otherwise `ImageGenerationActivity` opens with type "story", an empty `quiz_id`
                // and the story id as `topic_id`.
                fHolder.linearLayout.setOnClickListener(v -> {
                    AuthUtils authUtils = new AuthUtils();
                    if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                        mCallback.onClick(position);
                        return;
                    }

                    Intent intent = new Intent(context, ImageGenerationActivity.class);
                    intent.putExtra("type", "story");
                    intent.putExtra("quiz_id", "");
                    intent.putExtra("topic_id", item.getId());
                    context.startActivity(intent);
                });
                fHolder.button.setOnClickListener(v -> {
                    AuthUtils authUtils = new AuthUtils();
                    if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                        mCallback.onClick(position);
                        return;
                    }

                    Intent intent = new Intent(context, ImageGenerationActivity.class);
                    intent.putExtra("type", "story");
                    intent.putExtra("quiz_id", "");
                    intent.putExtra("topic_id", item.getId());
                    context.startActivity(intent);
                });
                fHolder.image.setOnClickListener(v -> {
                    AuthUtils authUtils = new AuthUtils();
                    if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                        mCallback.onClick(position);
                        return;
                    }

                    Intent intent = new Intent(context, ImageGenerationActivity.class);
                    intent.putExtra("type", "story");
                    intent.putExtra("quiz_id", "");
                    intent.putExtra("topic_id", item.getId());
                    context.startActivity(intent);
                });

                // Each share button sends its own fixed type string with the same story fields.
                // The generic button sends "share" and the download button sends "download".
                fHolder.helo.setOnClickListener(v -> {
                    mCallback.onShare("helo", item.getId(), item.getBs2Url(), item.getSubtopicId());
                });

                fHolder.instagram.setOnClickListener(v -> {
                    mCallback.onShare("instagram", item.getId(), item.getBs2Url(), item.getSubtopicId());
                });

                fHolder.sharechat.setOnClickListener(v -> {
                    mCallback.onShare("sharechat", item.getId(), item.getBs2Url(), item.getSubtopicId());
                });

                fHolder.facebook.setOnClickListener(v -> {
                    mCallback.onShare("facebook", item.getId(), item.getBs2Url(), item.getSubtopicId());
                });

                fHolder.whatsapp.setOnClickListener(v -> {
                    mCallback.onShare("whatsapp", item.getId(), item.getBs2Url(), item.getSubtopicId());
                });

                fHolder.other.setOnClickListener(v -> {
                    mCallback.onShare("share", item.getId(), item.getBs2Url(), item.getSubtopicId());
                });

                fHolder.download.setOnClickListener(v -> {
                    mCallback.onShare("download", item.getId(), item.getBs2Url(), item.getSubtopicId());
                }) ;
                break;
            }

            // `getItemViewType` returns only 0, 1 or 2, so no row reaches this case.
            default: {
                break;
            }
        }
    }

    public class FeedViewHolder extends MainViewHolder {
        public SimpleDraweeView image;
        LinearLayout linearLayout;
        TextView title;
        MaterialButton button;
        TextView shares;
        LinearLayout whatsapp;
        LinearLayout facebook;
        LinearLayout shareBlock;
        LinearLayout other;
        LinearLayout sharechat;
        LinearLayout instagram;
        LinearLayout helo;
        LinearLayout download;
        /**
         * Item last bound to this holder. The asynchronous image callback uses it as an identity
         * check.
         */
        StoryFeedItem boundItem;
        FeedViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.story_item_image);
            linearLayout = itemView.findViewById(R.id.story_top_block);
            title = itemView.findViewById(R.id.story_item_title);
            button = itemView.findViewById(R.id.story_item_submit);
            shares = itemView.findViewById(R.id.story_item_shares);
            whatsapp = itemView.findViewById(R.id.whatsapp);
            facebook = itemView.findViewById(R.id.facebook);
            shareBlock = itemView.findViewById(R.id.share_block);
            other = itemView.findViewById(R.id.share);
            sharechat = itemView.findViewById(R.id.sharechat);
            instagram = itemView.findViewById(R.id.instagram);
            helo = itemView.findViewById(R.id.helo);
            download = itemView.findViewById(R.id.download);
        }
    }

    /**
     * The flexbox layout manager is set once, when the holder is created. Tags are laid out in a
     * row and packed toward the start edge.
     */
    public class TagsViewHolder extends MainViewHolder {
        RecyclerView recyclerView;
        TagsViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_feed_tags);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public class AdViewHolder extends MainViewHolder {
        FrameLayout frameLayout;
        AdViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.ad_frame);
        }
    }

    /**
     * Common base type so the one adapter type parameter covers all three holder kinds. It is an
     * inner class, so each holder is tied to its adapter instance.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        MainViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Returns the raw row object, which may be the marker string, an `AdView` or a story, so
     * callers must check its type.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * If the marker is already at index 0, the call returns at once and `tags` keeps its earlier
     * contents, so repeated calls do not add a second strip. An empty list still inserts the
     * marker, which gives an empty strip row.
     */
    public void addTagItems(List<SubTopicItem> tagsList) {
        if (data.size() > 0 && data.get(0) instanceof String) {
            if (((String) data.get(0)).equals(FLAG_TAGS)) {
                return;
            }
        }
        tags.clear();
        data.add(0, FLAG_TAGS);
        tags.addAll(tagsList);
        // Rows already shown stay where they are after an insert at 0, so a strip arriving after the
        // first stories went above the screen; a full rebind lays the list out from the strip.
        notifyDataSetChanged();
    }

    /**
     * The insert range starts at the new count minus the added count. For example, 10 rows plus 5
     * new ones notifies an insert of 5 rows at position 10.
     */
    public void addItems(List<Object> items) {
        data.addAll(items);
        notifyItemRangeInserted(getItemCount() - items.size(), items.size());
    }

    /**
     * The size is read before clearing so the removal notice covers every old row, including the
     * tag marker. `tags` is left as it is; `addTagItems` clears it before refilling.
     */
    public void clear() {
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
