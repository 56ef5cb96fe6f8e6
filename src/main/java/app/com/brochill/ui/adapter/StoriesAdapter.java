/*
 * Backs a scrolling story feed whose rows all come from one Object list. The list holds four kinds
 * of entry: the TAGS marker string for a tags header, story items, AdView banners, and the
 * NO_MORE_DATA marker string at the end. getItemViewType maps each entry to a code from 0 to 3,
 * and onCreateViewHolder inflates a layout for that code. onBindViewHolder fills the row,
 * measuring story images through Glide and wiring taps to activities or to the ItemClick callback.
 * addTags puts the header at the front, addItems appends pages, showNoMoreData appends the end
 * marker and clear empties the list, each reporting its exact changed range to RecyclerView.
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

import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.StoryFeedItem;
import app.com.brochill.network.model.StoryItem;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.ui.activity.StorySubTopicActivity;
import app.com.brochill.ui.activity.StoryTopicsActivity;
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

public class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.MainViewHolder> {
    public static String FROM = "notifications";
    /**
     * Intent extra key under which the story id is sent to CreateVideoActivity.
     */
    public static String VIDEO_QUIZ_KEY = "video";
    public static String ACCESS_KEY = "access_key";
    /**
     * TAGS and NO_MORE_DATA are stored in data as marker entries and recognised with equals in
     * getItemViewType.
     */
    public static final String TAGS = "TAGS";
    public static final String STORY = "STORY";
    public static final String NO_MORE_DATA = "NO_MORE_DATA";
    public static final String AD = "AD";
    private static final String TAG = "StoriesAdapter";
    /**
     * Tags shown in the header row; this same list object is handed to a new StoriesTagsAdapter on
     * each header bind.
     */
    private final List<StoryItem> tagsList = new ArrayList<>();
    /**
     * Mixed entries (marker Strings, StoryFeedItem, AdView); an index here is the adapter position
     * of its row.
     */
    private final List<Object> data = new ArrayList<>();
    private final ItemClick mCallback;
    private final Context context;

    public StoriesAdapter(Context context, ItemClick callback) {
        this.context = context;
        this.mCallback = callback;
    }

    /**
     * After the add the marker is the last entry, so with 10 rows it lands at index 10 and
     * getItemCount() - 1 is 10.
     */
    public void showNoMoreData() {
        data.add(NO_MORE_DATA);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            if (data.get(position).equals(NO_MORE_DATA)) {
                return 3;
            } else if (data.get(position).equals(TAGS)) {
                return 0;
            }
        } else if (data.get(position) instanceof AdView) {
            return 2;
        } else {
            return 1;
        }
        return 3;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TagsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tags_recycler, parent, false));
            case 1:
                return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false));
            case 2:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_ad_dynamic, parent, false));
            case 3:
                // The end-marker row has no data to bind, so its holder only inflates the layout.
                return new NoMoreDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nomore_data, parent, false));
            default:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final MainViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                TagsViewHolder tagsViewHolder = (TagsViewHolder) viewHolder;
                // A fresh StoriesTagsAdapter is built on every bind over the shared tagsList, so a
                // rebind shows the list's current contents.
                StoriesTagsAdapter tagsAdapter = new StoriesTagsAdapter(tagsList, context);
                tagsViewHolder.recyclerView.setAdapter(tagsAdapter);
                break;
            case 1:
                if (data.get(position) instanceof StoryFeedItem) {
                    final FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
                    final StoryFeedItem story = (StoryFeedItem) data.get(position);
                    // The tag strip is reset to GONE first because holders are recycled. Without
                    // this, a previous story's visible strip would stay on a story with no topic
                    // or subtopic. It is shown again if either name is non-null.
                    feedViewHolder.topictags.setVisibility(View.GONE);
                    feedViewHolder.viewTopic.setVisibility(View.GONE);
                    feedViewHolder.topic.setText(story.getTopicName());
                    feedViewHolder.subtopic.setText(story.getSubTopicName());
                    if (story.getTopicName() != null) {
                        feedViewHolder.topictags.setVisibility(View.VISIBLE);
                        feedViewHolder.viewTopic.setVisibility(View.VISIBLE);
                        feedViewHolder.topic.setText(story.getTopicName());
                    }
                    if (story.getSubTopicName() != null) {
                        feedViewHolder.topictags.setVisibility(View.VISIBLE);
                        feedViewHolder.viewTopic.setVisibility(View.VISIBLE);
                        feedViewHolder.subtopic.setText(story.getSubTopicName());
                    }
                    // A null topic name becomes an empty "name" extra. The value is copied into a
                    // final local so the lambda can capture it.
                    String name = "";

                    if (story.getTopicName() != null) {
                        name = story.getTopicName();
                    }
                    final String finalName = name;
                    feedViewHolder.topicName.setOnClickListener(v -> {
                        Intent intent = new Intent(context, StoryTopicsActivity.class);
                        // The story's own id is sent as the "id" extra.
                        intent.putExtra("id", story.getId());
                        intent.putExtra("name", finalName);
                        context.startActivity(intent);
                    });
                    String subtopicname = "";

                    if (story.getSubTopicName() != null) {
                        subtopicname = story.getSubTopicName();
                    }
                    final String topicname = subtopicname;
                    feedViewHolder.subTopicName.setOnClickListener(v -> {
                        Intent intent = new Intent(context, StorySubTopicActivity.class);
                        // The story id goes as "topicId" and the story's subtopic id as
                        // "subtopicId".
                        intent.putExtra("topicId", story.getId());
                        intent.putExtra("name", topicname);
                        intent.putExtra("subtopicId", story.getSubtopicId());
                        context.startActivity(intent);
                    });

                    feedViewHolder.linearLayout.setVisibility(View.VISIBLE);
                    feedViewHolder.title.setVisibility(View.GONE);
                    // Cancels the Glide request left by this holder's previous bind. Otherwise a
                    // late bitmap from an earlier story could set that story's aspect ratio and
                    // URI on this row.
                    if (feedViewHolder.sizeTarget != null) {
                        Glide.with(context.getApplicationContext()).clear(feedViewHolder.sizeTarget);
                    }
                    // Glide is used only to learn the bitmap's size; the picture itself is shown
                    // by the SimpleDraweeView from the same URL. A 1080x1920 image gives a ratio
                    // of 1080/1920 = 0.5625. The application context ties the request to the
                    // application rather than the activity.
                    feedViewHolder.sizeTarget = Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(story.getBs2Url())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    ((SimpleDraweeView) feedViewHolder.image).setAspectRatio((float) width / height);
                                    ((SimpleDraweeView) feedViewHolder.image).setImageURI(story.getBs2Url());
                                }
                            });

                    // A null count shows "0 Shares"; a count of 12 shows "12 Shares".
                    if (story.getTotalShares() != null) {
                        feedViewHolder.shares.setText(story.getTotalShares() + " Shares");
                    } else {
                        feedViewHolder.shares.setText("0 Shares");
                    }

                    // Video stories open CreateVideoActivity. For other stories, if neither a user
                    // nor a guest is logged in, the tap goes to the host through onClick.
                    // Otherwise ImageGenerationActivity opens with type "story", an empty quiz_id
                    // and the story id as topic_id.
                    feedViewHolder.image.setOnClickListener(v -> {
                        if (story.getStoryType().equals("video")) {
                            Intent intent = new Intent(context, CreateVideoActivity.class);
                            intent.putExtra(VIDEO_QUIZ_KEY, story.getId());
                            context.startActivity(intent);
                        } else {
                            AuthUtils authUtils = new AuthUtils();
                            if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                                mCallback.onClick();

                            } else {

                                Intent myIntent = new Intent(context, ImageGenerationActivity.class);
                                myIntent.putExtra("type", "story");
                                myIntent.putExtra("quiz_id", "");
                                myIntent.putExtra("topic_id", story.getId());

                                context.startActivity(myIntent);
                            }
                        }
                    });
                    // The submit button repeats the image tap's routing exactly.
                    feedViewHolder.button.setOnClickListener(v -> {
                        if (story.getStoryType().equals("video")) {
                            Intent intent = new Intent(context, CreateVideoActivity.class);
                            intent.putExtra(VIDEO_QUIZ_KEY, story.getId());
                            context.startActivity(intent);
                        } else {
                            AuthUtils authUtils = new AuthUtils();
                            if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                                mCallback.onClick();
                            } else {
                                Intent myIntent = new Intent(context, ImageGenerationActivity.class);
                                myIntent.putExtra("type", "story");
                                myIntent.putExtra("quiz_id", "");
                                myIntent.putExtra("topic_id", story.getId());
                                context.startActivity(myIntent);
                            }
                        }
                    });
                    // Each share button passes its own type string with the story id, image URL
                    // and subtopic id; the host performs the actual share.
                    feedViewHolder.instagram.setOnClickListener(v -> mCallback.onShare("instagram", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                    feedViewHolder.helo.setOnClickListener(v -> mCallback.onShare("helo", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                    feedViewHolder.sharechat.setOnClickListener(v -> mCallback.onShare("sharechat", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                    feedViewHolder.facebook.setOnClickListener(v -> mCallback.onShare("facebook", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                    feedViewHolder.whatsapp.setOnClickListener(v -> mCallback.onShare("whatsapp", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                    feedViewHolder.other.setOnClickListener(v -> mCallback.onShare("others", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                    feedViewHolder.download.setOnClickListener(v -> mCallback.onShare("download", story.getId(), story.getBs2Url(), story.getSubtopicId()));
                }
                break;
            case 2:
                // An AdView can have only one parent, so the frame is emptied and the ad is
                // detached from any earlier parent before it is added here. Without the detach,
                // addView would throw IllegalStateException when the ad is rebound to another
                // holder.
                if (data.get(position) instanceof AdView) {
                    AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                    AdView adView = (AdView) data.get(position);
                    ViewGroup adCardView = adViewHolder.frameLayout;
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adCardView.addView(adView);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inserts the TAGS marker at position 0, shifting every existing row down by one. Each call
     * inserts another marker; clear() removes them from data but leaves tagsList as it is.
     */
    public void addTags(List<StoryItem> storiesTags) {
        tagsList.clear();
        data.add(0, TAGS);
        tagsList.addAll(storiesTags);
        notifyItemInserted(0);
    }

    public void addItems(List<Object> storiesFeed) {
        // Add to the Main Data
        data.addAll(storiesFeed);
        // The start index is the new size minus the batch size. With 10 existing rows and 5 added,
        // the range starts at 15 - 5 = 10 and covers 5 rows.
        notifyItemRangeInserted(getItemCount() - storiesFeed.size(), storiesFeed.size());
    }

    public void clear() {
        // The size is read before data.clear(); afterwards it would be 0 and no removal would be
        // reported.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Returns the raw entry, which may be a marker String or an AdView as well as a story.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The host supplies onClick for taps on non-video stories when nobody is logged in, and
     * onShare for the share buttons.
     */
    public interface ItemClick {
        void onClick();

        void onShare(String type, String id, String image, String subtopicId);
    }

    /**
     * Common base type that lets one adapter return its four different holders.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TagsViewHolder extends MainViewHolder {
        RecyclerView recyclerView;

        TagsViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_feed_tags);
            // Tags are laid out in a row direction and packed toward the start.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            recyclerView.setHasFixedSize(true);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Holds the views of a story row, found once when the holder is created and reused across
     * binds.
     */
    public class FeedViewHolder extends MainViewHolder {
        public SimpleDraweeView image;
        FrameLayout topicName, subTopicName;

        TextView topic, subtopic;
        View viewTopic;
        LinearLayout whatsapp, facebook, download, other,
                sharechat, instagram, helo, topictags;
        LinearLayout linearLayout;
        TextView title;
        MaterialButton button;
        TextView shares;
        /**
         * The Glide target of the last image request on this holder, kept so the next bind can
         * cancel it.
         */
        SimpleTarget<Bitmap> sizeTarget;

        FeedViewHolder(View itemView) {
            super(itemView);

            topicName = itemView.findViewById(R.id.feeditem_topic_block);
            subTopicName = itemView.findViewById(R.id.feeditem_sub_block);
            topic = itemView.findViewById(R.id.feed_item_topic);
            subtopic = itemView.findViewById(R.id.feed_item_subtopic);
            viewTopic = itemView.findViewById(R.id.item_line);
            image = itemView.findViewById(R.id.story_item_image);
            linearLayout = itemView.findViewById(R.id.story_top_block);
            title = itemView.findViewById(R.id.story_item_title);
            button = itemView.findViewById(R.id.story_item_submit);
            shares = itemView.findViewById(R.id.story_item_shares);
            whatsapp = itemView.findViewById(R.id.whatsapp);
            facebook = itemView.findViewById(R.id.facebook);
            download = itemView.findViewById(R.id.download);
            other = itemView.findViewById(R.id.share);
            sharechat = itemView.findViewById(R.id.sharechat);
            instagram = itemView.findViewById(R.id.instagram);
            helo = itemView.findViewById(R.id.helo);
            topictags = itemView.findViewById(R.id.feed_topic_tags);
        }
    }

    public class AdViewHolder extends MainViewHolder {
        /**
         * Container that each bound AdView is moved into.
         */
        FrameLayout frameLayout;

        AdViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.ad_frame);
        }
    }

    /**
     * The end-of-feed row needs no view references.
     */
    public class NoMoreDataViewHolder extends MainViewHolder {
        NoMoreDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
