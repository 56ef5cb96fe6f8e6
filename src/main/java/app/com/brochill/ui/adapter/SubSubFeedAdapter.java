/*
 * Backs a feed of stories for one subtopic, mixing story items and AdView banners in a single
 * Object list. getItemViewType gives 1 for an AdView and 0 for everything else. onBindViewHolder
 * fills story rows with a Glide-measured image and tap handlers, and moves ad entries into the ad
 * row's frame. The subTopicId given at construction goes with every share callback. When nobody is
 * logged in, onClick receives the position bound at that time. addItems appends a page and clear
 * empties the list, each reporting the exact changed range.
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
import app.com.brochill.network.model.SubTopicItem;
import app.com.brochill.network.model.SubTopicsItem;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.util.AuthUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SubSubFeedAdapter extends RecyclerView.Adapter<SubSubFeedAdapter.MainViewHolder> {
    private final List<Object> data = new ArrayList<>();
    private final ItemClick mCallback;
    private final Context context;
    /**
     * Fixed for the adapter's lifetime and passed with every onShare, whatever the item.
     */
    private final String subTopicId;

    public SubSubFeedAdapter(Context context, ItemClick callback, String subtopicId) {
        this.context = context;
        this.mCallback = callback;
        this.subTopicId = subtopicId;
    }

    public void addItems(List<Object> storiesFeed) {
        // Add to the Main Data
        data.addAll(storiesFeed);
        // With 8 existing rows and 4 added, the new size is 12, so the range starts at 12 - 4 = 8
        // and covers 4 rows.
        notifyItemRangeInserted(data.size() - storiesFeed.size(), storiesFeed.size());
    }

    public void clear() {
        // The size is captured before clearing so the removal range is correct.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof SubTopicItem) {
            return 0;
        } else if (data.get(position) instanceof AdView) {
            return 1;
        }
        return 0;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false));
            case 1:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_ad_dynamic, parent, false));
            default:
                return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final MainViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                final FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
                // Type-0 entries are read as SubTopicsItem.
                final SubTopicsItem story = (SubTopicsItem) data.get(position);
                // The top block and share block are made visible and the title hidden on every
                // bind, so recycled holders show the same layout.
                feedViewHolder.linearLayout.setVisibility(View.VISIBLE);
                feedViewHolder.shareBlock.setVisibility(View.VISIBLE);
                feedViewHolder.title.setVisibility(View.GONE);
                // No target is kept on the holder, so an earlier request is not cancelled; the
                // position check below guards against stale results.
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(story.getBs2Url())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // position is the one captured when the request began. If the
                                // holder has since been rebound (for example from 4 to 9),
                                // getAdapterPosition returns 9, and the bitmap is dropped so it
                                // cannot resize or replace another story's image.
                                if (feedViewHolder.getAdapterPosition() != position) {
                                    return;
                                }
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                ((SimpleDraweeView) feedViewHolder.image).setAspectRatio((float) width / height);
                                ((SimpleDraweeView) feedViewHolder.image).setImageURI(story.getBs2Url());
                            }
                        });

                // The top block, image and button share the same routing. When no user or guest is
                // logged in, onClick gets the bound position; otherwise ImageGenerationActivity
                // opens with the story id as topic_id.
                feedViewHolder.linearLayout.setOnClickListener(v -> {
                    AuthUtils authUtils = new AuthUtils();
                    if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                        mCallback.onClick(position);
                    } else {
                        Intent myIntent = new Intent(context, ImageGenerationActivity.class);
                        myIntent.putExtra("type", "story");
                        myIntent.putExtra("quiz_id", "");
                        myIntent.putExtra("topic_id", story.getId());

                        context.startActivity(myIntent);
                    }
                });
                // A null count shows "0 Shares"; otherwise the count is followed by " Shares".
                if (story.getTotalShares() != null) {
                    feedViewHolder.shares.setText(story.getTotalShares() + " Shares");
                } else {
                    feedViewHolder.shares.setText("0 Shares");
                }

                feedViewHolder.image.setOnClickListener(v -> {
                    AuthUtils authUtils = new AuthUtils();
                    if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                        mCallback.onClick(position);
                    } else {
                        Intent myIntent = new Intent(context, ImageGenerationActivity.class);
                        myIntent.putExtra("type", "story");
                        myIntent.putExtra("quiz_id", "");
                        myIntent.putExtra("topic_id", story.getId());

                        context.startActivity(myIntent);
                    }
                });
                feedViewHolder.button.setOnClickListener(v -> {
                    AuthUtils authUtils = new AuthUtils();
                    if (!authUtils.isUserLogin() && !authUtils.isGuestLogin()) {
                        mCallback.onClick(position);
                    } else {
                        Intent myIntent = new Intent(context, ImageGenerationActivity.class);
                        myIntent.putExtra("type", "story");
                        myIntent.putExtra("quiz_id", "");
                        myIntent.putExtra("topic_id", story.getId());

                        context.startActivity(myIntent);
                    }
                });
                // Each button sends its own type string; the generic share button sends "share"
                // here. The constructor's subTopicId is used rather than any per-item value.
                feedViewHolder.helo.setOnClickListener(v -> mCallback.onShare("helo", story.getId(), story.getBs2Url(), subTopicId));
                feedViewHolder.instagram.setOnClickListener(v -> mCallback.onShare("instagram", story.getId(), story.getBs2Url(), subTopicId));
                feedViewHolder.sharechat.setOnClickListener(v -> mCallback.onShare("sharechat", story.getId(), story.getBs2Url(), subTopicId));
                feedViewHolder.facebook.setOnClickListener(v -> mCallback.onShare("facebook", story.getId(), story.getBs2Url(), subTopicId));
                feedViewHolder.whatsapp.setOnClickListener(v -> mCallback.onShare("whatsapp", story.getId(), story.getBs2Url(), subTopicId));
                feedViewHolder.other.setOnClickListener(v -> mCallback.onShare("share", story.getId(), story.getBs2Url(), subTopicId));
                feedViewHolder.download.setOnClickListener(v -> mCallback.onShare("download", story.getId(), story.getBs2Url(), subTopicId));

                break;
            case 1:
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // Type-1 entries are read as AdView. The frame is emptied and the ad detached from
                // any earlier parent, since a view with a parent cannot be added again.
                AdView adView = (AdView) data.get(position);
                ViewGroup adCardView = adViewHolder.frameLayout;
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * onClick carries the tapped position so the host can find the item, for example through
     * getItem.
     */
    public interface ItemClick {
        void onClick(int position);

        void onShare(String type, String id, String image, String subtopicId);
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of a story row; shareBlock is forced visible on every bind.
     */
    public class FeedViewHolder extends MainViewHolder {
        public SimpleDraweeView image;
        LinearLayout whatsapp, facebook, download, other, shareBlock,
                sharechat, instagram, helo;
        LinearLayout linearLayout;
        TextView title;
        MaterialButton button;
        TextView shares;

        FeedViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.story_item_image);
            linearLayout = itemView.findViewById(R.id.story_top_block);
            title = itemView.findViewById(R.id.story_item_title);
            button = itemView.findViewById(R.id.story_item_submit);
            shareBlock = itemView.findViewById(R.id.share_block);
            shares = itemView.findViewById(R.id.story_item_shares);
            whatsapp = itemView.findViewById(R.id.whatsapp);
            facebook = itemView.findViewById(R.id.facebook);
            other = itemView.findViewById(R.id.share);
            sharechat = itemView.findViewById(R.id.sharechat);
            instagram = itemView.findViewById(R.id.instagram);
            helo = itemView.findViewById(R.id.helo);
            download = itemView.findViewById(R.id.download);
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

}
