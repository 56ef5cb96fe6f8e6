/*
 * Drives a pager over one mixed list of QuizItem videos, AdView banners and string markers.
 * getItemViewType maps each row to one of seven types, with unknown rows shown as an empty page,
 * and onCreateViewHolder makes every page fill the pager. FeedViewHolder binds a video, flips the
 * item's like, dislike, save and follow state in place on a tap, and then reports the action
 * through act. Its ExoPlayer is built on the first playVideo and released when the holder is
 * recycled. The loader, end and learn-more markers are each added at most once, and
 * setButtonLayouts rebinds every page to apply the button switches.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLottieAnim;
import app.com.brochill.databinding.ShortsItemBannerAdDynamicBinding;
import app.com.brochill.databinding.ShortsItemLearnmoreBinding;
import app.com.brochill.databinding.ShortsItemNomoreDataBinding;
import app.com.brochill.databinding.ShortsItemUpdateAppBinding;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.util.helpers.FollowButtonListener;
import app.com.brochill.util.helpers.ShortVideosActionListener;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.List;

/**
 * The vertical shorts pager: one full-screen video per page with like, dislike, save, share,
 * comments and follow, plus the update-app and learn-more cards, banner ads, a loader and the
 * end card. Every action goes to the ShortVideosActionListener with the item and its position.
 */
public class ShortVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The markers are public because rows are matched by equals, so callers can put these strings
     * into the rows they add.
     */
    public static final String FLAG_UPDATE_APP = "UPDATE_APP";
    public static final String FLAG_LEARN_MORE = "LEARN_MORE";
    public static final String FLAG_SHOW_LOADER = "SHOW_LOADER";
    public static final String FLAG_NO_MORE_DATA = "NO_MORE_DATA";
    /**
     * Also shows as a loader, but showLoader and hideLoader handle only SHOW_LOADER, so these
     * methods never remove a feed-loader row.
     */
    protected static final String FLAG_FEED_LOADER = "SHOW_FEED_LOADER";
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_UPDATE_APP = 1;
    private static final int TYPE_LEARN_MORE = 2;
    private static final int TYPE_NO_MORE_DATA = 3;
    private static final int TYPE_LOADER = 4;
    private static final int TYPE_BANNER = 5;
    /**
     * The fallback type for any row that matches nothing above.
     */
    private static final int TYPE_EMPTY = 6;

    protected final Context context;
    protected final ItemClick callback;
    protected final String tabName;
    protected final ShortVideosActionListener actionListener;
    /**
     * Set only by the longer constructor and null with the shorter one.
     */
    protected FragmentManager fragmentManager;
    protected final List<Object> dataList = new ArrayList<>();
    /**
     * Null until setButtonLayouts; while null, bind leaves the button visibility as the layout or
     * the previous bind set it.
     */
    private VideoREMKeys remKeys;
    private OnVideoEndListener onVideoEndListener;
    private String screenName;

    public ShortVideosAdapter(Context context, ItemClick callback, String tabName, ShortVideosActionListener actionListener) {
        this.context = context;
        this.callback = callback;
        this.tabName = tabName;
        this.actionListener = actionListener;
    }

    public ShortVideosAdapter(Context context, ItemClick callback, String tabName, ShortVideosActionListener actionListener,
                              LoginFrag.SocialLoginResult loginResult, CommentClickedListener commentClickedListener,
                              FollowButtonListener followButtonListener, FragmentManager fragmentManager) {
        this(context, callback, tabName, actionListener);
        this.fragmentManager = fragmentManager;
    }

    public interface ItemClick {
        void onClick();
    }

    public interface OnVideoEndListener {
        void onVideoEnd(CustomLottieAnim lottie);
    }

    public void setOnVideoEndListener(OnVideoEndListener listener) {
        onVideoEndListener = listener;
    }

    /**
     * Records which screen the pager serves; the name goes with nothing else yet.
     */
    public void fetechVideoRequirement(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Applies the remote-config switches for the action buttons to every page.
     */
    public void setButtonLayouts(VideoREMKeys remKeys) {
        this.remKeys = remKeys;
        // A full rebind makes every FeedViewHolder.bind reread remKeys.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataList.get(position);
        // Videos are checked first, then banners, then markers by equality.
        if (item instanceof QuizItem) return TYPE_VIDEO;
        if (item instanceof AdView) return TYPE_BANNER;
        if (FLAG_UPDATE_APP.equals(item)) return TYPE_UPDATE_APP;
        if (FLAG_LEARN_MORE.equals(item)) return TYPE_LEARN_MORE;
        if (FLAG_NO_MORE_DATA.equals(item)) return TYPE_NO_MORE_DATA;
        if (FLAG_SHOW_LOADER.equals(item) || FLAG_FEED_LOADER.equals(item)) return TYPE_LOADER;
        return TYPE_EMPTY;
    }

    /**
     * A subclass can return its own FeedViewHolder subtype; onBindViewHolder still binds it
     * through the instanceof check.
     */
    protected FeedViewHolder createFeedViewHolder(View view) {
        return new FeedViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        // The shorts are pages of a ViewPager2, which takes only pages that fill it.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }

    private RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_VIDEO:
                return createFeedViewHolder(inflater.inflate(R.layout.item_short_video, parent, false));
            case TYPE_UPDATE_APP:
                // These cards are inflated through their binding classes because onBindViewHolder
                // recovers the binding from the root view with DataBindingUtil.getBinding.
                return new CardViewHolder(ShortsItemUpdateAppBinding.inflate(inflater, parent, false).getRoot());
            case TYPE_LEARN_MORE:
                return new CardViewHolder(ShortsItemLearnmoreBinding.inflate(inflater, parent, false).getRoot());
            case TYPE_NO_MORE_DATA:
                return new CardViewHolder(ShortsItemNomoreDataBinding.inflate(inflater, parent, false).getRoot());
            case TYPE_BANNER:
                return new CardViewHolder(ShortsItemBannerAdDynamicBinding.inflate(inflater, parent, false).getRoot());
            case TYPE_LOADER:
                // The loader has no binding and nothing to bind.
                return new CardViewHolder(inflater.inflate(R.layout.layout_feed_loader, parent, false));
            default:
                // An unknown row gets a blank frame, which onCreateViewHolder then sizes to the
                // page.
                return new CardViewHolder(new FrameLayout(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = dataList.get(position);
        // Both checks are needed, since the holder type and the row can differ after the list
        // changes.
        if (holder instanceof FeedViewHolder && item instanceof QuizItem) {
            ((FeedViewHolder) holder).bind((QuizItem) item);
        } else if (getItemViewType(position) == TYPE_UPDATE_APP) {
            ShortsItemUpdateAppBinding binding = DataBindingUtil.getBinding(holder.itemView);
            // Opens the store listing for the app's own package, in a new task because the context
            // may not be an activity.
            binding.updateOk.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ShortVideoConstants.PLAY_STORE_URL + "app.com.brochill")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            binding.updateLater.setOnClickListener(v -> {
                // Records when the card was postponed, then drops the card.
                AppPreferences.getInstance().saveLong("app_update_later_timestamp", System.currentTimeMillis());
                // The position is read at tap time; removeItem ignores -1 from a detached holder.
                removeItem(holder.getBindingAdapterPosition());
            });
        } else if (getItemViewType(position) == TYPE_LEARN_MORE) {
            ShortsItemLearnmoreBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.updateLater.setOnClickListener(v -> removeItem(holder.getBindingAdapterPosition()));
            // The learn-more card stays after OK; only Later removes it.
            binding.updateOk.setOnClickListener(v -> callback.onClick());
        } else if (getItemViewType(position) == TYPE_BANNER) {
            ShortsItemBannerAdDynamicBinding binding = DataBindingUtil.getBinding(holder.itemView);
            AdView adView = (AdView) item;
            binding.adFrame.removeAllViews();
            // An AdView can have only one parent, and addView throws if the view is still attached
            // to a previous page's frame.
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            binding.adFrame.addView(adView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Frees the recycled page's player, so the next video bound to this holder starts with no
        // player until playVideo.
        if (holder instanceof FeedViewHolder) ((FeedViewHolder) holder).releasePayer();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        // Throws for an index outside the list.
        return dataList.get(position);
    }

    public List<Object> getData() {
        // Returns the live list; edits through it skip notifications.
        return dataList;
    }

    public void addFeedItems(List<Object> items) {
        int start = dataList.size();
        dataList.addAll(items);
        // Inserts from the old end, e.g. 5 items added to 20 rows notify positions 20 to 24.
        notifyItemRangeInserted(start, items.size());
    }

    public void replaceItem(int index, Object item) {
        // An out-of-range index is ignored; notifyItemChanged rebinds only that page.
        if (index >= 0 && index < dataList.size()) {
            dataList.set(index, item);
            notifyItemChanged(index);
        }
    }

    private void removeItem(int index) {
        if (index >= 0 && index < dataList.size()) {
            dataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void showLoader() {
        // Keeps a single loader row however often it is called.
        if (dataList.contains(FLAG_SHOW_LOADER)) return;
        dataList.add(FLAG_SHOW_LOADER);
        notifyItemInserted(dataList.size() - 1);
    }

    public void hideLoader() {
        // Removes only SHOW_LOADER rows, never SHOW_FEED_LOADER ones.
        int index = dataList.indexOf(FLAG_SHOW_LOADER);
        if (index >= 0) removeItem(index);
    }

    public void showNoMoreDataMsg() {
        if (dataList.contains(FLAG_NO_MORE_DATA)) return;
        dataList.add(FLAG_NO_MORE_DATA);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * The callers put the UPDATE_APP marker row into the rows they add next, which is the card; a
     * row added here too showed the card twice.
     */
    public void showUpdateApp() {
    }

    /** Puts the learn-more card first. */
    public void showInfo() {
        if (dataList.contains(FLAG_LEARN_MORE)) return;
        // Inserting at 0 shifts every row down by one, so the video at position 0 moves to 1.
        dataList.add(0, FLAG_LEARN_MORE);
        notifyItemInserted(0);
    }

    /**
     * Copies the follow state to every page of the same studio as the given video.
     */
    public void updateStudioInfoInList(QuizItem video, Boolean following) {
        if (video == null || video.getStudio_info() == null) return;
        String studioId = video.getStudio_info().getStudio_id();
        for (int i = 0; i < dataList.size(); i++) {
            Object item = dataList.get(i);
            // A null studio id matches no page, so nothing changes.
            if (item instanceof QuizItem && ((QuizItem) item).getStudio_info() != null
                    && studioId != null && studioId.equals(((QuizItem) item).getStudio_info().getStudio_id())) {
                ((QuizItem) item).setFollowingStudio(following);
                notifyItemChanged(i);
            }
        }
    }

    private static final class ShortVideoConstants {
        static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View v) {
            super(v);
        }
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind; playVideo, setLike and act all read it.
         */
        public QuizItem item;
        private final PlayerView playerView;
        private final TextView title;
        private final TextView likes;
        private final TextView dislikes;
        private final ImageView save;
        private final View share;
        private final View comments;
        private final TextView follow;
        private final TextView studioName;
        private final ImageView studioImage;
        /**
         * Null until playVideo builds a player, and null again after releasePayer.
         */
        private SimpleExoPlayer player;

        public FeedViewHolder(View v) {
            super(v);
            playerView = v.findViewById(R.id.player_view);
            title = v.findViewById(R.id.video_title);
            likes = v.findViewById(R.id.like_text_vdetails);
            dislikes = v.findViewById(R.id.dislike_text_vdetails);
            save = v.findViewById(R.id.fav_bt);
            share = v.findViewById(R.id.btnShareVideo);
            comments = v.findViewById(R.id.comments);
            follow = v.findViewById(R.id.pv_follow_bt);
            studioName = v.findViewById(R.id.playvideo_studio_name_tv);
            studioImage = v.findViewById(R.id.playvideo_studio_pp_iv);
        }

        void bind(QuizItem video) {
            item = video;
            title.setText(video.getTitle());
            // A null like total shows 0.
            likes.setText(String.valueOf(video.getTotalLikes() == null ? 0 : video.getTotalLikes()));
            // The selected states come from the server-side flags, while the taps below also
            // update the local ones.
            likes.setSelected(Boolean.TRUE.equals(video.getLikedSv()));
            dislikes.setSelected(Boolean.TRUE.equals(video.getDisliked()));
            save.setSelected(Boolean.TRUE.equals(video.getSavedSv()));
            follow.setText(Boolean.TRUE.equals(video.getFollowingStudio()) ? "Following" : "Follow");
            if (video.getStudio_info() != null) {
                studioName.setText(video.getStudio_info().getName());
                Glide.with(studioImage).load(video.getStudio_info().getThumb_url()).into(studioImage);
            } else {
                studioName.setText("");
                Glide.with(studioImage).clear(studioImage);
                studioImage.setImageResource(R.drawable.ic_placeholder);
            }
            if (remKeys != null) {
                likes.setVisibility(remKeys.isShowShortLikeBtn() ? View.VISIBLE : View.GONE);
                dislikes.setVisibility(remKeys.isShowShortDislikeBtn() ? View.VISIBLE : View.GONE);
                save.setVisibility(remKeys.isShowShortSaveBtn() ? View.VISIBLE : View.GONE);
                share.setVisibility(remKeys.isShowShortShareBtn() ? View.VISIBLE : View.GONE);
                comments.setVisibility(remKeys.isShowShortCommentBtn() ? View.VISIBLE : View.GONE);
            }
            // The listeners send the item's state as it stands, so a tap flips it first.
            likes.setOnClickListener(v -> {
                // setLike adjusts the total, e.g. 10 likes, not liked, then a tap gives 11, liked,
                // with the dislike cleared.
                setLike(!video.getLiked());
                act("like_short");
            });
            dislikes.setOnClickListener(v -> {
                video.setDisliked(!video.getDisliked());
                // Disliking a liked video unlikes it and takes one off the total.
                if (video.getDisliked() && video.getLiked()) setLike(false);
                dislikes.setSelected(video.getDisliked());
                act("dislike_short");
            });
            save.setOnClickListener(v -> {
                video.setSaved(!video.getSaved());
                // Keeps the local and server-side saved flags equal.
                video.setSavedSv(video.getSaved());
                save.setSelected(video.getSaved());
                act("save_short");
            });
            share.setOnClickListener(v -> act("share_short"));
            comments.setOnClickListener(v -> act("view_comments"));
            follow.setOnClickListener(v -> {
                // A null follow state counts as not following, so the first tap sets following.
                video.setFollowingStudio(!Boolean.TRUE.equals(video.getFollowingStudio()));
                follow.setText(video.getFollowingStudio() ? "Following" : "Follow");
                act("follow_studio");
            });
            studioName.setOnClickListener(v -> act("view_studio"));
            studioImage.setOnClickListener(v -> act("view_studio"));
            playerView.setOnClickListener(v -> {
                // With no player yet, a tap plays.
                if (player != null && player.getPlayWhenReady()) pauseVideo(); else playVideo();
            });
        }

        private void setLike(boolean on) {
            int total = item.getTotalLikes() == null ? 0 : item.getTotalLikes();
            // The total moves only when the state actually flips, and it never goes below 0, e.g.
            // a null total unliked gives max(0, -1) = 0.
            if (on != item.getLiked()) item.setTotalLikes(Math.max(0, total + (on ? 1 : -1)));
            item.setLiked(on);
            item.setLikedSv(on);
            // Like and dislike are kept exclusive.
            if (on) item.setDisliked(false);
            likes.setText(String.valueOf(item.getTotalLikes() == null ? 0 : item.getTotalLikes()));
            likes.setSelected(on);
            dislikes.setSelected(item.getDisliked());
        }

        private void act(String action) {
            // With no listener, a tap changes only the local state and the view.
            if (actionListener != null) actionListener.onUserWantsTo(item, getBindingAdapterPosition(), action);
        }

        public void playVideo() {
            // Without a video URL, nothing plays and the item is not marked as playing.
            if (item == null || item.getVideoUrl() == null) return;
            // The media item is set only when the player is built, so the holder keeps that media
            // until releasePayer clears the player.
            if (player == null) {
                player = new SimpleExoPlayer.Builder(itemView.getContext()).build();
                // Repeat-one loops the short.
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                playerView.setPlayer(player);
                player.setMediaItem(MediaItem.fromUri(item.getVideoUrl()));
                player.prepare();
            }
            player.setPlayWhenReady(true);
            // Mirrors the play state on the item, and pauseVideo clears it.
            item.setPlaying(true);
        }

        public void playVideoForComments() {
            playVideo();
        }

        public void pauseVideo() {
            if (player != null) player.setPlayWhenReady(false);
            if (item != null) item.setPlaying(false);
        }

        public void releasePayer() {
            if (player != null) {
                // Detaches the view before release so it does not keep the released player.
                playerView.setPlayer(null);
                player.release();
                // Clearing the field lets the next playVideo build a fresh player.
                player = null;
            }
        }

        /** Starts the title's marquee. */
        public void moveTitle() {
            title.setSelected(true);
        }

        public void updateCommentCount(Integer count) {
            if (item != null) item.setTotalComments(count);
            // The count shows only if the comments view is a TextView; a null count shows 0.
            if (comments instanceof TextView) ((TextView) comments).setText(String.valueOf(count == null ? 0 : count));
        }
    }
}
