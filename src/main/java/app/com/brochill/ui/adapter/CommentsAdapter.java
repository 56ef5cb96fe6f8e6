/*
 * Shows comments in a RecyclerView from one mixed list, data, holding top-level and reply
 * CommentItem rows, CommentHideAndLoadMore rows and String markers for the loader, the list end
 * and a notification banner. getItemViewType maps each element to a view type, onCreateViewHolder
 * inflates its layout, and onBindViewHolder fills the row and wires clicks that either change data
 * locally or report an action string to CommentActionListener or ReplaySectionListener. A
 * top-level comment's replies sit right after it and end with its CommentHideAndLoadMore row,
 * which handleReply hides or shows by flags and hideReplyForComment removes. setActionListener
 * must run before any row is tapped.
 */
package app.com.brochill.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.network.CommentHideAndLoadMore;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.notification.BannerNotificationClick;
import app.com.brochill.ui.dialogFragments.CommentMoreOptionBottomSheet;
import app.com.brochill.ui.fragments.VideoCommentsFragment;
import app.com.brochill.ui.listeners.ReplaySectionListener;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentActionListener;
import app.com.brochill.util.helpers.RandomUtils;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the comment list: comments, replies, loaders and notification banners.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MainViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. NO_MORE_COMMENT is also the fallback type for any element that matches
     * nothing else, such as the "NO_MORE_DATA" marker, and isItLastElement compares Integer items
     * against its value 2.
     */
    private static final int COMMENT_HOLDER = 0;
    private static final int LOADER_HOLDER = 1;
    private static final int NO_MORE_COMMENT = 2;
    private static final int HIDE_REPLAY_LOAD_REPLAY = 3;

    /**
     * Replies use REPLAY_COMMENT_HOLDER and share CommentViewHolder with top-level comments; the
     * two notification types share NotificationViewHolder and differ only in the inflated layout.
     */
    private static final int REPLAY_COMMENT_HOLDER = 4;
    private static final int NOTIFICATION_HOLDER = 5;
    private static final int NOTIFICATION_HOLDER_BLACK = 6;

    private final Context context;
    private final boolean isReplyFrag;
    /**
     * Adapter-wide handlers set only by the first constructor; RelayToViewHolder.initView attaches
     * them to the more button and the like label.
     */
    private View.OnClickListener moreListener, likeListener;
    /**
     * Null when built with the first constructor, in which case the more button builds a bottom
     * sheet but never shows it.
     */
    private VideoCommentsFragment videoCommentsFragment;
    /**
     * Mixed row list: CommentItem, CommentHideAndLoadMore and the String markers "SHOW_LOADER",
     * "NO_MORE_DATA", "NOTIFICATION" and "NOTIFICATIONBLACK". Indexes in it are adapter positions,
     * so each change to it has to be matched by a notify call covering the same positions.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * Set in onAttachedToRecyclerView; showLoader posts through it, so the adapter must be
     * attached before showLoader runs.
     */
    private RecyclerView mRecyclerView;
    /**
     * The one popup menu open at a time; createPopWindow dismisses a showing one before replacing
     * it, and onMenuItemClickListener dismisses it on any option tap.
     */
    PopupWindow popupWindow;
    private CommentActionListener actionListener;

    /**
     * Chooses the dark empty-heart icon for unliked comments; it is unboxed directly in
     * onBindViewHolder.
     */
    private Boolean blackTheme=false;
    /**
     * Receives reply fetch requests and notification banner taps; only the second constructor sets
     * it.
     */
    private ReplaySectionListener replaySectionListener;

    /**
     * Constructor for use with RelayToViewHolder's shared more and like listeners; it leaves
     * videoCommentsFragment, replaySectionListener and actionListener null.
     */
    public CommentsAdapter(Context context, boolean isReplyFrag, View.OnClickListener moreListener, View.OnClickListener likeListener ) {
        this.context = context;
        this.isReplyFrag = isReplyFrag;
        this.moreListener = moreListener;
        this.likeListener = likeListener;

        data = new ArrayList<>();
    }

    /**
     * Constructor for the fragment-hosted list: more-option sheets go to videoCommentsFragment,
     * and reply fetches and banner taps go to replaySectionListener. actionListener still has to
     * be set through setActionListener.
     */
    public CommentsAdapter(Context context, VideoCommentsFragment videoCommentsFragment, boolean isReplyFrag, ReplaySectionListener replaySectionListener,Boolean blackTheme) {
        this.context = context;
        this.isReplyFrag = isReplyFrag;
        this.videoCommentsFragment = videoCommentsFragment;
        this.replaySectionListener = replaySectionListener;
        this.blackTheme=blackTheme;
        data = new ArrayList<>();

    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both comment view types inflate different layouts into the same CommentViewHolder, so
        // the bind code can treat them alike. The loader and notification layouts are inflated
        // with the adapter's context, the others with the parent's.
        switch (viewType) {
            case COMMENT_HOLDER:
                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.test_comment_item, parent, false));
            case REPLAY_COMMENT_HOLDER:
                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.test_reply_comment_item, parent, false));

            case HIDE_REPLAY_LOAD_REPLAY:
                return new HideReplayLoadReplayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hide_and_loadmore, parent, false));
            case LOADER_HOLDER:
                return new LoaderViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_shimmer, parent, false));
            case NO_MORE_COMMENT: {
                Log.d("DATA_END", viewType + " ");
                return new NoData(LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_no_comments, parent, false));
            }
            case NOTIFICATION_HOLDER:
                return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_prompt_banner, parent, false));
            case NOTIFICATION_HOLDER_BLACK:
                return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_prompt_banner_black_theme, parent, false));

            default:
                return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        Log.d("RESPONSE", position+" ofio"+getItemCount());
        // Listeners are reattached on every bind because holders are recycled; each anonymous
        // listener captures this bind's item and position.
        switch (getItemViewType(position)) {
            case HIDE_REPLAY_LOAD_REPLAY:
                CommentHideAndLoadMore hideAndLoadMoreItem = (CommentHideAndLoadMore) data.get(position);
                HideReplayLoadReplayViewHolder hideReplayLoadReplayViewHolder = (HideReplayLoadReplayViewHolder) holder;

                // Hidden rows stay in data but are collapsed to 0x0 layout params as well as GONE,
                // so they take no space; the visible branch restores full width and wrap height,
                // which a recycled holder would otherwise keep at 0x0.
                if (hideAndLoadMoreItem.isNotVisible()) {
                    hideReplayLoadReplayViewHolder.itemView.setVisibility(View.GONE);
                    hideReplayLoadReplayViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    hideReplayLoadReplayViewHolder.itemView.setVisibility(View.VISIBLE);
                    hideReplayLoadReplayViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                }
                // Collapses the reply block: clears the parent's isItAllowToShowReplies so its
                // next bind shows "View N Replies" again, then marks every row from just after the
                // parent through this hide/load row as not visible. Example: parent at 4 and this
                // row at 8 hide rows 5 to 8.
                hideReplayLoadReplayViewHolder.hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentItem item = hideAndLoadMoreItem.getParentComment();
                        int index = getItemIndex(item);
                        item.isItAllowToShowReplies = 0;
                        notifyItemChanged(index);
                        String parentId;
                        // The hide/load row is keyed by the parent's commentId, or by its
                        // imagecommentId when commentId is null, matching the lookup done in
                        // getItemCommentHideAndLoadMoreById.
                        if (item.getCommentId() != null) {
                            parentId = item.getCommentId();
                        } else {
                            parentId = item.getImagecommentId();
                        }
                        CommentHideAndLoadMore comment = getItemCommentHideAndLoadMoreById(parentId);
                        handleReply(true, index + 1, getItemIndex(comment));

                    }
                });
                // Only one of the two controls shows: load while getRemainingComments is positive,
                // otherwise hide. Example: 4 remaining gives "  View 4 more replies"; 0 or a
                // negative value shows the hide option instead.
                if (hideAndLoadMoreItem.getRemainingComments() <= 0) {
                    hideReplayLoadReplayViewHolder.load.setVisibility(View.GONE);
                    hideReplayLoadReplayViewHolder.hide.setVisibility(View.VISIBLE);

                } else {
                    hideReplayLoadReplayViewHolder.load.setText("  View " + hideAndLoadMoreItem.getRemainingComments() + " more replies");
                    hideReplayLoadReplayViewHolder.load.setVisibility(View.VISIBLE);
                    hideReplayLoadReplayViewHolder.hide.setVisibility(View.GONE);
                }

                // Loading more is delegated to the handler carried by the row, which receives the
                // parent comment; the adapter inserts nothing itself here.
                hideReplayLoadReplayViewHolder.load.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideAndLoadMoreItem.getCommentHideAndLoadMore().loadMoreComments(hideAndLoadMoreItem.getParentComment());
                    }
                });
                break;
            case COMMENT_HOLDER: {
                CommentItem comment = (CommentItem) data.get(position);
                final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                Log.d("CADAPTER",position+" disable "+comment.isCommentDisabled());
                // Enabled comments show avatar, text and action bar; disabled ones take the else
                // branch, which shows only the disabled description and a learn-more tap.
                if (!comment.isCommentDisabled()) {
                            commentViewHolder.btnViewReplies.setVisibility(View.VISIBLE);
                            Glide.with(context).load(comment.getProfilePic()).into(commentViewHolder.commenterPP);
                            commentViewHolder.layoutActions.setVisibility(View.VISIBLE);
                            commentViewHolder.layoutDisabled.setVisibility(View.GONE);
                            commentViewHolder.commentText.setText(comment.getCommentText());
                            // Posted so the check runs after the TextView has laid out the new
                            // text; before layout getLayout is null and the line count is 0. If
                            // the last shown line is ellipsized, "View More" is offered; otherwise
                            // the text is held at 5 lines and the link hidden, unless the user has
                            // already expanded it (viewMoreTab).
                            commentViewHolder.commentText.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isEllipsized(commentViewHolder.commentText)) {
                                        Log.d("COMMENT_AP","true");
                                        commentViewHolder.viewMoreTV.setText("View More");
                                        commentViewHolder.viewMoreTV.setVisibility(View.VISIBLE);
                                    } else {
                                        Log.d("COMMENT_AP","false");
                                        if (!comment.viewMoreTab) {
                                            commentViewHolder.commentText.setMaxLines(5);
                                            commentViewHolder.viewMoreTV.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                            commentViewHolder.userName.setText(comment.getUserName());
                            commentViewHolder.elapsedTimeTV.setText(RandomUtils.getElapsedTimeFromString(comment.getUpdatedAt()));

                            // A null like count is shown as 0. The label is singular for 0 and 1
                            // and plural above 1, and a negative count is clamped to 0 and written
                            // back to the item. Example: 1 gives the singular " Like", 2 gives "
                            // Likes", and -3 is stored and shown as 0 with the singular label.
                            int totalLikes = comment.getTotalLikes() != null ? comment.getTotalLikes() : 0;
                            String likeCount = " Like";

                            if (totalLikes > 1) {
                                likeCount = " Likes";
                            } else {
                                if (totalLikes < 0) {
                                    totalLikes = 0;
                                    comment.setTotalLikes(totalLikes);
                                }
                            }

                            commentViewHolder.likeComment.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(totalLikes) + likeCount);

                            // Liked comments get the blue heart; unliked ones get the dark or the
                            // normal empty heart depending on blackTheme.
                            if (comment.isCommentLiked()) {
                                commentViewHolder.fav.setImageResource(R.drawable.ic_baseline_favorite_border_small_blue_24);
                            } else {
                                if(blackTheme){
                                    commentViewHolder.fav.setImageResource(R.drawable.ic_baseline_dark_favorite_border_24);

                                }else {
                                    commentViewHolder.fav.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                                }
                            }

                            // Toggles the like: the branch is chosen from the liked flag before
                            // addLikeTo flips it, so "removeLike" goes out for an already-liked
                            // comment and "comment" for an unliked one. addLikeTo updates the row
                            // at the holder's current adapter position before the listener is
                            // called. No callback is made when both ids are null.
                            commentViewHolder.likeComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (comment.isCommentLiked()) {

                                        addLikeTo(commentViewHolder.getAdapterPosition(), false);

                                        Log.d("LIKE_COMMENT", "false");
                                        if (comment.getCommentId() != null) {
                                            actionListener.onUserWantsTo(comment, position, "removeLike", comment.getCommentId());
                                        } else {
                                            if (comment.getImagecommentId() != null) {
                                                actionListener.onUserWantsTo(comment, position, "removeLike", comment.getImagecommentId());
                                            }
                                        }

                                    } else {
                                        addLikeTo(commentViewHolder.getAdapterPosition(), true);

                                        Log.d("LIKE_COMMENT", "true");
                                        if (comment.getCommentId() != null) {
                                            actionListener.onUserWantsTo(comment, position, "comment", comment.getCommentId());
                                        } else {
                                            if (comment.getImagecommentId() != null) {
                                                actionListener.onUserWantsTo(comment, position, "comment", comment.getImagecommentId());
                                            }
                                        }
                                    }
                                }
                            });

                            // Same toggle as the like label, so tapping either the heart or the
                            // count has one effect.
                            commentViewHolder.fav.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (comment.isCommentLiked()) {

                                        addLikeTo(commentViewHolder.getAdapterPosition(), false);

                                        Log.d("LIKE_COMMENT", "false");
                                        if (comment.getCommentId() != null) {
                                            actionListener.onUserWantsTo(comment, position, "removeLike", comment.getCommentId());
                                        } else {
                                            if (comment.getImagecommentId() != null) {
                                                actionListener.onUserWantsTo(comment, position, "removeLike", comment.getImagecommentId());
                                            }
                                        }

                                    } else {
                                        addLikeTo(commentViewHolder.getAdapterPosition(), true);

                                        Log.d("LIKE_COMMENT", "true");
                                        if (comment.getCommentId() != null) {
                                            actionListener.onUserWantsTo(comment, position, "comment", comment.getCommentId());
                                        } else {
                                            if (comment.getImagecommentId() != null) {
                                                actionListener.onUserWantsTo(comment, position, "comment", comment.getImagecommentId());
                                            }
                                        }
                                    }
                                }
                            });

                    // Long-pressing the actions row or the text opens the same options as the more
                    // button; this one returns true, consuming the press.
                    commentViewHolder.btnViewReplies.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            commentViewHolder.moreButton.performClick();
                            return true;
                        }
                    });

                    // Returns false, so the long press is not consumed and the TextView's own
                    // long-press handling can still run after the options open.
                    commentViewHolder.commentText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            commentViewHolder.moreButton.performClick();
                            return false;
                        }
                    });

                            // Tapping the text flips between full height and 5 lines, keyed on the
                            // link's current label rather than on a stored state. Example: label
                            // "View More" sets unlimited lines and relabels to "View Less"; any
                            // other label sets 5 lines and "View More".
                            commentViewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (commentViewHolder.viewMoreTV.getText().toString().equalsIgnoreCase("View More")) {
                                        commentViewHolder.commentText.setMaxLines(Integer.MAX_VALUE);
                                        commentViewHolder.viewMoreTV.setText("View Less");
                                    }else{
                                        commentViewHolder.commentText.setMaxLines(5);
                                        commentViewHolder.viewMoreTV.setText("View More");
                                    }
                                }
                            });

                            // Sets viewMoreTab before forwarding to the text's click handler, so
                            // the post-layout check above no longer shrinks the comment back to 5
                            // lines and hides the link once it has been expanded.
                            commentViewHolder.viewMoreTV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    comment.viewMoreTab = true;
                                    commentViewHolder.commentText.performClick();
                                }
                            });

                    // Picks the sheet layout by ownership. For a creator login with a studio id,
                    // the comment counts as the user's own if its studio_id or its userID equals
                    // that studio id (case-sensitive); otherwise its userID is compared, ignoring
                    // case, with the stored USER_ID. Own comments get the self layout; others get
                    // custom_comment_others when isReplyFrag is true and
                    // custom_comment_others_reply when it is false.
                    commentViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CommentMoreOptionBottomSheet dialog = null;
                            if (AppPreferences.getInstance().IsCreatorLogin() && AppPreferences.getInstance().getStudioId() != null) {
                                if (comment.getStudio_id() != null && comment.getStudio_id().equals(AppPreferences.getInstance().getStudioId())) {
                                    dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_comment_self, comment, commentViewHolder, position,   CommentsAdapter.this);

                                } else {

                                    if (comment.getUserID()!=null && comment.getUserID().equals(AppPreferences.getInstance().getStudioId())) {
                                        dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view,R.layout.custom_comment_self, comment, commentViewHolder, position,   CommentsAdapter.this);

                                    } else {
                                        if (isReplyFrag) {
                                            dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_comment_others, comment, commentViewHolder, position,   CommentsAdapter.this);

                                        } else {
                                            dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_comment_others_reply, comment, commentViewHolder, position,   CommentsAdapter.this);

                                        }
                                    }
                                }

                            } else {

                                if (comment.getUserID() != null && comment.getUserID().equalsIgnoreCase(AppPreferences.getInstance().getString("USER_ID"))) {
                                    dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view,R.layout.custom_comment_self, comment, commentViewHolder, position,   CommentsAdapter.this);

                                } else {
                                    if (isReplyFrag) {
                                        dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_comment_others, comment, commentViewHolder, position,   CommentsAdapter.this);

                                    } else {
                                        dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_comment_others_reply, comment, commentViewHolder, position,   CommentsAdapter.this);

                                    }
                                }
                            }

                            // The sheet is handed to the fragment to show; without a fragment
                            // nothing appears.
                            if(videoCommentsFragment!=null && dialog!=null){
                                videoCommentsFragment.showMoreOption(dialog);
                            }

                        }
                    });

                    // Only the main comment list (isReplyFrag false) shows reply counts and wires
                    // the reply and view-replies taps.
                    if (!isReplyFrag) {
                        if (comment.getTotalReplies() != null && comment.getTotalReplies() > 0) {
                            String reply = " Replies";
                            if (comment.getTotalReplies() == 1) {
                                reply = " Reply";
                            }

                            // The "View N Replies" strip shows only when the comment has replies
                            // and they are collapsed (isItAllowToShowReplies is 0). Example: 3
                            // replies gives "  View 3 Replies", 1 gives "  View 1 Reply".
                            if (comment.isItAllowToShowReplies == 0) {
                                commentViewHolder.replies_div.setVisibility(View.VISIBLE);
                                commentViewHolder.replies_text.setText("  View " + comment.getTotalReplies() + reply);
                            } else {
                                commentViewHolder.replies_div.setVisibility(View.GONE);
                            }
                        } else {
                            commentViewHolder.replies_div.setVisibility(View.GONE);
                        }

                        // Reports "reply_other" with the holder's current adapter position,
                        // preferring commentId over imagecommentId.
                        commentViewHolder.replyTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (comment.getCommentId() != null) {
                                    actionListener.onUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "reply_other", comment.getCommentId());
                                } else {
                                    if (comment.getImagecommentId() != null) {
                                        actionListener.onUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "reply_other", comment.getImagecommentId());
                                    }
                                }
                            }
                        });

                        // If no hide/load row exists for this comment, its replies are not in data
                        // yet, so fetching is left to replaySectionListener. Otherwise they were
                        // loaded and only hidden: the parent is marked as showing replies, rebound
                        // so the strip disappears, and the block from just after it through its
                        // hide/load row is made visible again.
                        commentViewHolder.replies_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommentHideAndLoadMore hideAndLoadMore = getItemCommentHideAndLoadMoreById(comment.getCommentId() != null ? comment.getCommentId() : comment.getImagecommentId());
                                if (hideAndLoadMore == null) {
                                    // replies were never loaded for this comment
                                    replaySectionListener.fetchReplay(comment);
                                } else {
                                    int index = getItemIndex(comment);
                                    comment.isItAllowToShowReplies = 1;
                                    notifyItemChanged(index);
                                    handleReply(false, index + 1, getItemIndex(hideAndLoadMore));
                                }
                            }
                        });
                    }
                }
                else{
                    // Disabled comments show a plain circle instead of the profile picture, loaded
                    // through Glide into the same image view as the avatar.
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.shape_circle)).into(commentViewHolder.commenterPP);
                    commentViewHolder.btnViewReplies.setVisibility(View.GONE);
                    commentViewHolder.layoutActions.setVisibility(View.GONE);
                    commentViewHolder.layoutDisabled.setVisibility(View.VISIBLE);
                    commentViewHolder.commentDisabledDesc.setText(comment.getDisabledDescription());

                    // Tapping the disabled notice reports "learn_more" for the comment.
                    commentViewHolder.layoutDisabled.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (comment.getCommentId() != null) {
                                actionListener.onUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "learn_more", comment.getCommentId());
                            } else {
                                if (comment.getImagecommentId() != null) {
                                    actionListener.onUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "learn_more", comment.getImagecommentId());
                                }
                            }
                        }
                    });
                }
                break;
            }
            // Reply rows bind like top-level comments but report through onReplyUserWantsTo, use
            // the custom_reply_* sheet layouts and can be collapsed by handleReply.
            case REPLAY_COMMENT_HOLDER: {
                CommentItem comment = (CommentItem) data.get(position);
                final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

                // isNotVisible is set by handleReply when the parent's replies are hidden; the row
                // is collapsed to 0x0 rather than removed so it can be shown again without
                // refetching. Restoring MATCH_PARENT and WRAP_CONTENT matters because holders are
                // recycled.
                if (comment.isNotVisible) {
                    commentViewHolder.itemView.setVisibility(View.GONE);
                    commentViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    commentViewHolder.itemView.setVisibility(View.VISIBLE);
                    commentViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                }

                if (!comment.isCommentDisabled()) {
                    commentViewHolder.btnViewReplies.setVisibility(View.VISIBLE);

                    Glide.with(context).load(comment.getProfilePic()).into(commentViewHolder.commenterPP);
                    commentViewHolder.layoutActions.setVisibility(View.VISIBLE);
                    commentViewHolder.layoutDisabled.setVisibility(View.GONE);
                    commentViewHolder.commentText.setText(comment.getCommentText());

                    commentViewHolder.commentText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isEllipsized(commentViewHolder.commentText)) {
                                Log.d("COMMENT_AP","true");
                                commentViewHolder.viewMoreTV.setText("View More");
                                commentViewHolder.viewMoreTV.setVisibility(View.VISIBLE);
                            } else {
                                Log.d("COMMENT_AP","false");
                                if (!comment.viewMoreTab) {
                                    commentViewHolder.commentText.setMaxLines(5);
                                    commentViewHolder.viewMoreTV.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                    commentViewHolder.userName.setText(comment.getUserName());

                    commentViewHolder.elapsedTimeTV.setText(RandomUtils.getElapsedTimeFromString(comment.getUpdatedAt()));

                    // Unboxes getTotalLikes without a null check, so reply items are expected to
                    // carry a like count; the label and clamping rules match the top-level branch.
                    int totalLikes = comment.getTotalLikes();
                    String likeCount = " Like";

                    if (totalLikes > 1) {
                        likeCount = " Likes";
                    } else {
                        if (totalLikes < 0) {
                            totalLikes = 0;
                            comment.setTotalLikes(totalLikes);
                        }
                    }

                    commentViewHolder.likeComment.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(totalLikes) + likeCount);

                    if (comment.isCommentLiked()) {
                        commentViewHolder.fav.setImageResource(R.drawable.ic_baseline_favorite_border_small_blue_24);
                    } else {
                        if(blackTheme){
                            commentViewHolder.fav.setImageResource(R.drawable.ic_baseline_dark_favorite_border_24);

                        }else {
                            commentViewHolder.fav.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                        }
                    }


                    // Here the listener is called before addLikeTo, so it sees the reply's count
                    // and liked flag as they were before the toggle, unlike the heart handler
                    // below, which updates first.
                    commentViewHolder.likeComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (comment.isCommentLiked()) {
                                if (comment.getCommentId() != null) {
                                    actionListener.onReplyUserWantsTo(comment, position, "removeLike", comment.getCommentId());
                                } else {
                                    if (comment.getImagecommentId() != null) {
                                        actionListener.onReplyUserWantsTo(comment, position, "removeLike", comment.getImagecommentId());
                                    }
                                }
                                addLikeTo(commentViewHolder.getAdapterPosition(), false);
                            } else {
                                if (comment.getCommentId() != null) {
                                    actionListener.onReplyUserWantsTo(comment, position, "comment", comment.getCommentId());
                                } else {
                                    if (comment.getImagecommentId() != null) {
                                        actionListener.onReplyUserWantsTo(comment, position, "comment", comment.getImagecommentId());
                                    }
                                }
                                addLikeTo(commentViewHolder.getAdapterPosition(), true);
                            }
                        }
                    });

                    // Heart toggle for replies; addLikeTo runs before the callback, while the
                    // action string is chosen from the liked state read before it.
                    commentViewHolder.fav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (comment.isCommentLiked()) {

                                addLikeTo(commentViewHolder.getAdapterPosition(), false);

                                Log.d("LIKE_COMMENT", "false");
                                if (comment.getCommentId() != null) {
                                    actionListener.onReplyUserWantsTo(comment, position, "removeLike", comment.getCommentId());
                                } else {
                                    if (comment.getImagecommentId() != null) {
                                        actionListener.onReplyUserWantsTo(comment, position, "removeLike", comment.getImagecommentId());
                                    }
                                }

                            } else {
                                addLikeTo(commentViewHolder.getAdapterPosition(), true);

                                Log.d("LIKE_COMMENT", "true");
                                if (comment.getCommentId() != null) {
                                    actionListener.onReplyUserWantsTo(comment, position, "comment", comment.getCommentId());
                                } else {
                                    if (comment.getImagecommentId() != null) {
                                        actionListener.onReplyUserWantsTo(comment, position, "comment", comment.getImagecommentId());
                                    }
                                }
                            }
                        }
                    });

                    // The reply button on a reply row reports "reply_other" through the reply
                    // callback with the current adapter position.
                    commentViewHolder.replyTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (comment.getCommentId() != null) {
                                actionListener.onReplyUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "reply_other", comment.getCommentId());
                            } else {
                                if (comment.getImagecommentId() != null) {
                                    actionListener.onReplyUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "reply_other", comment.getImagecommentId());
                                }
                            }
                        }
                    });

                    commentViewHolder.btnViewReplies.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            commentViewHolder.moreButton.performClick();
                            return true;
                        }
                    });

                    commentViewHolder.commentText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            commentViewHolder.moreButton.performClick();
                            return false;
                        }
                    });

                    commentViewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commentViewHolder.viewMoreTV.getText().toString().equalsIgnoreCase("View More")) {
                                commentViewHolder.commentText.setMaxLines(Integer.MAX_VALUE);
                                commentViewHolder.viewMoreTV.setText("View Less");

                            }else{
                                commentViewHolder.commentText.setMaxLines(5);
                                commentViewHolder.viewMoreTV.setText("View More");
                            }
                        }
                    });

                    commentViewHolder.viewMoreTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comment.viewMoreTab = true;
                            commentViewHolder.commentText.performClick();
                        }
                    });

                    // Same ownership rules as for top-level comments, but choosing among the
                    // custom_reply_* layouts.
                    commentViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CommentMoreOptionBottomSheet dialog = null;
                            if (AppPreferences.getInstance().IsCreatorLogin() && AppPreferences.getInstance().getStudioId() != null) {
                                if (comment.getStudio_id() != null && comment.getStudio_id().equals(AppPreferences.getInstance().getStudioId())) {
                                    dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_self, comment, commentViewHolder, position,   CommentsAdapter.this);
                                } else {

                                    if (comment.getUserID()!=null && comment.getUserID().equals(AppPreferences.getInstance().getStudioId())) {
                                        dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_self, comment, commentViewHolder, position,   CommentsAdapter.this);
                                    } else {
                                        if (isReplyFrag) {
                                            dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_others, comment, commentViewHolder, position,   CommentsAdapter.this);
                                        } else {
                                            dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_others_reply, comment, commentViewHolder, position,   CommentsAdapter.this);
                                        }
                                    }
                                }

                            } else {

                                if (comment.getUserID() != null && comment.getUserID().equalsIgnoreCase(AppPreferences.getInstance().getString("USER_ID"))) {
                                    dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_self, comment, commentViewHolder, position,   CommentsAdapter.this);
                                } else {
                                    if (isReplyFrag) {
                                        dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_others, comment, commentViewHolder, position,   CommentsAdapter.this);
                                    } else {
                                        dialog = CommentMoreOptionBottomSheet.Companion.newInstance(view, R.layout.custom_reply_others_reply, comment, commentViewHolder, position,   CommentsAdapter.this);
                                    }
                                }
                            }

                            if(videoCommentsFragment!=null && dialog!=null){
                                videoCommentsFragment.showMoreOption(dialog);
                            }

                        }
                    });

                    // In the main list the reply button shows the reply count. Example: 1 gives "1
                    // Reply", 4 gives "4 Replies", and 0 or null gives " Reply".
                    if (!isReplyFrag) {
                        if (comment.getTotalReplies() != null && comment.getTotalReplies() > 0) {
                            String reply;
                            if (comment.getTotalReplies() == 1) {
                                reply = " Reply";
                            } else {
                                reply = " Replies";
                            }

                            commentViewHolder.replyTV.setText(comment.getTotalReplies() + reply);
                        } else {
                            commentViewHolder.replyTV.setText(" Reply");
                        }
                        commentViewHolder.replyTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Disabled reply: placeholder avatar, actions hidden, description shown, and a
                    // tap reports "learn_more" through the reply callback.
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.shape_circle)).into(commentViewHolder.commenterPP);
                    commentViewHolder.btnViewReplies.setVisibility(View.GONE);
                    commentViewHolder.layoutActions.setVisibility(View.GONE);
                    commentViewHolder.layoutDisabled.setVisibility(View.VISIBLE);
                    commentViewHolder.commentDisabledDesc.setText(comment.getDisabledDescription());

                    commentViewHolder.layoutDisabled.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (comment.getCommentId() != null) {
                                actionListener.onReplyUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "learn_more", comment.getCommentId());
                            } else {
                                if (comment.getImagecommentId() != null) {
                                    actionListener.onReplyUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "learn_more", comment.getImagecommentId());
                                }
                            }
                        }
                    });
                }
                break;

            }
            // Loader and end-of-list rows have nothing to bind.
            case LOADER_HOLDER:
                break;
            case NO_MORE_COMMENT:
                break;
            // Both banner variants share the binding: permit and close taps are passed to
            // replaySectionListener as PERMIT and CLOSE, and the adapter does not remove the
            // banner itself.
            case NOTIFICATION_HOLDER_BLACK:
            case NOTIFICATION_HOLDER:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                notificationViewHolder.permit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("COmment","pemrir");
                        replaySectionListener.notification(BannerNotificationClick.PERMIT);
                    }
                });

                notificationViewHolder.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replaySectionListener.notification(BannerNotificationClick.CLOSE);
                    }
                });

                break;
        }
    }

    /**
     * True when the last laid-out line has ellipsized characters. getLineCount is 0 while there is
     * no layout, and the null check then short-circuits before index -1 is used. Example: text cut
     * to 5 lines with an ellipsis on line index 4 returns true; text that fits returns false.
     */
    private boolean isEllipsized(TextView commentText) {
        int count = commentText.getLineCount();
        Log.d("COMMENT_AP",count+" count");
        return commentText.getLayout() != null
                && commentText.getLayout().getEllipsisCount(count - 1) > 0;
    }

    /**
     * Shortens names longer than 18 characters to their first 18 plus "...". Example: a
     * 20-character name becomes 18 characters and "..."; an 18-character name is returned as is.
     */
    private String getEllipsizeName(String name) {
        return name.length() > 18 ? name.substring(0, 18) + "..." : name;
    }

    /**
     * Updates the like count and flag of the CommentItem at position. Adding increments, treating
     * null as 0, so null becomes 1; removing decrements but never below 0, so 0 or null stays 0
     * and 5 becomes 4. The liked flag is set to add, and replaceItem then rebinds the whole list.
     * position must hold a CommentItem, or the cast fails.
     */
    public void addLikeTo(int position, boolean add) {
        CommentItem item = (CommentItem) data.get(position);
        if (add) {
            if (item.getTotalLikes() != null)
                item.setTotalLikes(item.getTotalLikes() + 1);
            else
                item.setTotalLikes(1);
        } else {
            if (item.getTotalLikes() != null) {
                if (item.getTotalLikes() <= 0)
                    item.setTotalLikes(0);
                else
                    item.setTotalLikes(item.getTotalLikes() - 1);
            } else {
                item.setTotalLikes(0);
            }
        }

        item.setCommentLiked(add);
        replaceItem(position, item);
    }

    /**
     * Adds replyCount, which may be negative, to the comment's unboxed reply count; at 0 or less
     * the comment's hide/load row, which must then exist, is removed. The parent's index is taken
     * first, and since the hide/load row sits after the parent, the removal does not shift it, so
     * the final notifyItemChanged still targets the parent. Example: 1 reply and replyCount -1
     * gives 0 and removes the row.
     */
    public void updateReplies(CommentItem comment, int replyCount) {

        int index = getItemIndex(comment);

        comment.setTotalReplies(comment.getTotalReplies() + replyCount);
        if (comment.getTotalReplies() <= 0) {
            int hideIndex = getItemIndex(getItemCommentHideAndLoadMoreById(comment.getCommentId() != null ? comment.getCommentId() : comment.getImagecommentId()));
            data.remove(hideIndex);
            notifyItemRemoved(hideIndex);
        }
        notifyItemChanged(index);

    }

    /**
     * Deletes the row at pos locally, then reports "delete" to the listener. A top-level comment
     * (no parent ids) first loses its whole reply block; a reply first lowers its parent's count
     * by one, which may drop the parent's hide/load row. Both of those removals lie after pos, so
     * pos still points at the comment when it is removed. isThisReplay then picks the reply or
     * top-level callback.
     */
    public void removeComment(CommentItem comment, int pos) {

        if (comment.getParent_id() == null && comment.getParent_image_id() == null) {
            hideReplyForComment(comment);
        } else {
            String id;
            if (comment.getParent_id() != null) {
                id = comment.getParent_id();
            } else {
                id = comment.getParent_image_id();
            }

            CommentItem parentComment = getItemById(id);
            updateReplies(parentComment, -1);
        }
        data.remove(pos);
        notifyItemRemoved(pos);


        if (comment.isThisReplay != null && comment.isThisReplay) {
            if (comment.getCommentId() != null) {
                actionListener.onReplyUserWantsTo(comment, pos, "delete", comment.getCommentId());
            } else {
                if (comment.getImagecommentId() != null) {
                    actionListener.onReplyUserWantsTo(comment, pos, "delete", comment.getImagecommentId());
                }
            }
        } else {
            if (comment.getCommentId() != null) {
                actionListener.onUserWantsTo(comment, pos, "delete", comment.getCommentId());
            } else {
                if (comment.getImagecommentId() != null) {
                    actionListener.onUserWantsTo(comment, pos, "delete", comment.getImagecommentId());
                }
            }
        }

        Utils.Companion.log("after comment list size " + data.size());
    }

    /**
     * Replaces the element at position with commentItem and rebinds only that row; position must
     * be inside the list.
     */
    public void updateCommentAtPos(CommentItem commentItem, int position) {
        data.set(position, commentItem);
        notifyItemChanged(position);
        Utils.Companion.log("updated comment ");
    }

    /**
     * Sets the reply count of the CommentItem currently at position to size, whatever it was
     * before, and refreshes through replaceItem.
     */
    public void updateCommentAdapter(CommentItem commentItem, int size, int position) {
        Utils.Companion.log("list size: " + data.size());

        CommentItem item = (CommentItem) data.get(position);
        if (item.getTotalReplies() != null) {

            item.setTotalReplies(size);

        } else {
            item.setTotalReplies(size);
        }
        replaceItem(position, item);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Appends a page of elements and reports them as inserted at the old end. Example: 20 rows
     * plus 10 new ones notifies positions 20 to 29. Elements may be any type getItemViewType
     * handles; any other type binds as the end-of-list row.
     */
    public void addFeedItems(List<Object> quizItems) {
        Log.d("RESPONSE", getItemCount()+" to "+quizItems.size()+" ofo");
        if (isReplyFrag) {
            Utils.Companion.log("from reply flag");
        }

        Utils.Companion.log("addFeedItems: before size:" + data.size() + " itemCount:" + getItemCount() + " list to add size: " + quizItems.size());

        data.addAll(quizItems);

        notifyItemRangeInserted(getItemCount() - quizItems.size(), quizItems.size());
        int pos = getItemCount() - quizItems.size();

        Utils.Companion.log("addFeedItems: inserted from pos: " + (pos) + "to" + quizItems.size());
        Utils.Companion.log("data size after inserted : " + data.size());
    }

    /**
     * Inserts replies directly after the parent at pos, keeping the block contiguous. Example: pos
     * 3 with 2 replies places them at 4 and 5. notifyDataSetChanged then rebinds every row.
     */
    public void showReplays(List<CommentItem> replays, int pos) {
        data.addAll(pos + 1, replays);
        notifyItemRangeInserted(pos + 1, replays.size());
        notifyDataSetChanged();

    }

    /**
     * Adds the "NO_MORE_DATA" marker at the end only once; a second call finds it and returns.
     * getItemViewType maps it to NO_MORE_COMMENT by falling through.
     */
    public void showNoMoreDataMsg() {
        for (Object item : data) {
            if (item instanceof String) {
                if (item.equals("NO_MORE_DATA")) {
                    return;
                }
            }
        }
        data.add("NO_MORE_DATA");
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Adds one "SHOW_LOADER" marker at the end, skipping if one exists. The element is added at
     * once, but the insert notification is posted to the RecyclerView's message queue, so it is
     * not issued inside the current layout or scroll callback; loaderPos is captured now, so later
     * appends do not change the reported position.
     */
    public void showLoader() {
        for (Object item : data) {
            if (item instanceof String) {
                if (item.equals("SHOW_LOADER")) {
                    return;
                }
            }
        }
        //where there is no loader
        data.add("SHOW_LOADER");
        final int loaderPos = data.size() - 1;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(loaderPos);

            }
        });

    }

    /**
     * Removes the last element, whatever it is, so it should only be called while the loader
     * marker is last. After removal data.size() equals the old last index, which is the position
     * reported. Example: 10 rows, index 9 removed, notify 9. An empty list is left alone.
     */
    public void hideLoader() {
        if (this.data.size() >= 1) {
            data.remove(data.size() - 1);
            notifyItemRemoved(data.size());
        }
    }

    /**
     * Keeps the RecyclerView for showLoader's posted notification.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Empties the list and rebinds everything; markers and hide/load rows go too, so showLoader
     * and showNoMoreDataMsg can add theirs again.
     */
    public void clear() {
        this.data.clear();
        Utils.Companion.log("after clearing list size:" + data.size());
        notifyDataSetChanged();
    }

    /**
     * Sets element pos through a full copy of data, so the same list object is kept, then rebinds
     * every row with notifyDataSetChanged. Positions at or past the size are ignored without
     * error.
     */
    public void replaceItem(int pos, Object replaceable) {
        if (data.size() > 0 && data.size() > pos) {
            List<Object> newList = new ArrayList<>(data);
            newList.set(pos, replaceable);
            data.clear();
            data.addAll(newList);
            notifyDataSetChanged();
        }
    }


    /**
     * Raw element at position, which may be a CommentItem, a CommentHideAndLoadMore or a String
     * marker.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * True only when the element is an Integer equal to NO_MORE_COMMENT (2); the "NO_MORE_DATA"
     * String marker added by showNoMoreDataMsg does not match.
     */
    public boolean isItLastElement(int position) {
        if ((data.get(position) instanceof Integer) && NO_MORE_COMMENT == (int) data.get(position)) {
            return true;
        }
        return false;
    }

    /**
     * First index of an element equal to object by equals, or -1 when it is absent.
     */
    public int getItemIndex(Object object) {
        if (data != null && data.contains(object)) {
            return data.indexOf(object);
        }
        return -1;
    }

    /**
     * Linear search for the first CommentItem whose commentId or imagecommentId equals id; returns
     * null when none matches. Non-comment elements are skipped.
     */
    public CommentItem getItemById(String id) {
        for (Object object : data) {
            if (object instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) object;
                if (commentItem.getCommentId() != null && commentItem.getCommentId().equals(id)) {
                    return commentItem;
                }
                if (commentItem.getImagecommentId() != null && commentItem.getImagecommentId().equals(id)) {
                    return commentItem;
                }
            }

        }
        return null;
    }

    /**
     * Finds the hide/load row of a parent comment: the first CommentHideAndLoadMore whose
     * getCommentId equals id, or null when no reply block for that id has been added.
     */
    public CommentHideAndLoadMore getItemCommentHideAndLoadMoreById(String id) {
        for (Object object : data) {
            if (object instanceof CommentHideAndLoadMore) {
                CommentHideAndLoadMore item = (CommentHideAndLoadMore) object;
                if (item.getCommentId().equals(id)) {
                    return item;
                }
            }

        }
        return null;
    }

    /**
     * Chooses the row type from the element's class and marker value. A CommentItem is a reply
     * only when isThisReplay is TRUE; null counts as top-level. Strings other than the three
     * markers, and any unmatched type, fall through to NO_MORE_COMMENT.
     */
    @Override
    public int getItemViewType(int position) {

        if (data.get(position) instanceof CommentItem) {
            if (((CommentItem) data.get(position)).isThisReplay != null && ((CommentItem) data.get(position)).isThisReplay) {
                return REPLAY_COMMENT_HOLDER;
            }
            return COMMENT_HOLDER;
        } else if ((data.get(position) instanceof String) && data.get(position) == "SHOW_LOADER") {

            return LOADER_HOLDER;

        } else if ((data.get(position) instanceof String) && data.get(position) == "NOTIFICATION") {

            return NOTIFICATION_HOLDER;

        } else if ((data.get(position) instanceof String) && data.get(position) == "NOTIFICATIONBLACK") {

            return NOTIFICATION_HOLDER_BLACK;

        }
        else if (data.get(position) instanceof CommentHideAndLoadMore) {
            return HIDE_REPLAY_LOAD_REPLAY;
        }

        return NO_MORE_COMMENT;
    }

    /**
     * Must be set before any click, since the row handlers call actionListener without a null
     * check.
     */
    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Holder for the end-of-list row; no views are looked up.
     */
    class NoData extends MainViewHolder {
        NoData(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for both banner layouts, each of which provides permit and close_notification.
     */
    class NotificationViewHolder extends MainViewHolder {
        TextView permit;
        ImageView close;
        NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            permit=itemView.findViewById(R.id.permit);
            close=itemView.findViewById(R.id.close_notification);
        }
    }

    /**
     * Holder for the shimmer loader row; nothing is bound.
     */
    class LoaderViewHolder extends MainViewHolder {

        LoaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of both the comment and the reply layouts, looked up by shared ids so either
     * layout is bound by the same code; replies_div and replies_text are only used for top-level
     * rows.
     */
    public class CommentViewHolder extends MainViewHolder {
        LinearLayout parent,parent1,parent2;
        ImageView fav;
        TextView likeComment;
        CircularImageView commenterPP;
        TextView userName;
        TextView commentText;
        TextView elapsedTimeTV;
        ImageView moreButton;
        LinearLayout btnViewReplies;
        TextView replyTV;
        TextView viewMoreTV;
        LinearLayout layoutActions,replies_div;
        LinearLayout layoutDisabled;
        TextView commentDisabledDesc,replies_text;


        CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            parent=itemView.findViewById(R.id.parent);
            fav = itemView.findViewById(R.id.fav);
            likeComment = itemView.findViewById(R.id.likeComment);
            commenterPP = itemView.findViewById(R.id.commenter_pp);
            userName = itemView.findViewById(R.id.commenter_name);
            commentText = itemView.findViewById(R.id.comment_text);
            elapsedTimeTV = itemView.findViewById(R.id.elapsed_time);
            moreButton = itemView.findViewById(R.id.more);
            btnViewReplies = itemView.findViewById(R.id.action_view_comment);
            replyTV = itemView.findViewById(R.id.reply);
            viewMoreTV = itemView.findViewById(R.id.view_more_tv);
            commentDisabledDesc = itemView.findViewById(R.id.disabled_description);
            layoutDisabled = itemView.findViewById(R.id.disabled_layout);
            layoutActions = itemView.findViewById(R.id.action_layout);
            replies_text = itemView.findViewById(R.id.replies_text);
            replies_div=itemView.findViewById(R.id.replies_div);
        }
    }

    /**
     * Holder for the row closing a reply block: hide collapses the replies, load asks for more.
     */
    class HideReplayLoadReplayViewHolder extends MainViewHolder {
        TextView hide, load;

        HideReplayLoadReplayViewHolder(@NonNull View itemView) {
            super(itemView);
            hide = itemView.findViewById(R.id.hideReply);
            load = itemView.findViewById(R.id.loadMore);


        }
    }

    /**
     * Common base so onCreateViewHolder can return any of the holders as one type.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {

        MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows layout as a dropdown under anchorView, replacing any popup already showing. The layout
     * must contain child_container; each of its direct children becomes a menu option whose view
     * id is passed to onMenuItemClickListener with the comment, holder and position. The
     * transparent background, together with outside-touchable and focusable, lets a tap outside
     * dismiss it. The container is returned so the caller can adjust the options.
     */
    ViewGroup createPopWindow( View anchorView, int layout, CommentItem comment, CommentViewHolder commentViewHolder, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(layout, null);

        ViewGroup menuOptions = v.findViewById(R.id.child_container);
        if(this.popupWindow!=null && popupWindow.isShowing())
            popupWindow.dismiss();

        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setElevation(10);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        for (int i = 0; i < menuOptions.getChildCount(); i++) {
            View child = menuOptions.getChildAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClickListener(v.getId(), comment,commentViewHolder,position);
                }
            });
        }

        popupWindow.showAsDropDown(anchorView, 0, 0);

        return menuOptions;
    }

    /**
     * Dismisses the popup, then maps the tapped option id to an action string, reported through
     * onReplyUserWantsTo for replies (isThisReplay TRUE) and onUserWantsTo otherwise, preferring
     * commentId over imagecommentId. Returns true for a known option and false for any other id.
     */
    public boolean onMenuItemClickListener(int itemId, CommentItem comment, CommentViewHolder  commentViewHolder, int position) {
        if(this.popupWindow!=null && popupWindow.isShowing())
            popupWindow.dismiss();
        switch (itemId) {
            case R.id.action_copy: {

                if (comment.isThisReplay != null && comment.isThisReplay) {
                    if (comment.getCommentId() != null) {
                        actionListener.onReplyUserWantsTo(comment, position, "copy", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onReplyUserWantsTo(comment, position, "copy", comment.getImagecommentId());
                        }
                    }
                } else {
                    if (comment.getCommentId() != null) {
                        actionListener.onUserWantsTo(comment, position, "copy", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onUserWantsTo(comment, position, "copy", comment.getImagecommentId());
                        }
                    }
                }

                return true;
            }
            // Edit uses the holder's current adapter position instead of the position captured at
            // bind time.
            case R.id.action_edit_self_comment: {

                Utils.Companion.log("editing self comment " + comment.getCommentText());

                if (comment.isThisReplay != null && comment.isThisReplay) {
                    if (comment.getCommentId() != null) {
                        actionListener.onReplyUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "edit", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onReplyUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "edit", comment.getImagecommentId());
                        }
                    }
                } else {
                    if (comment.getCommentId() != null) {
                        actionListener.onUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "edit", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onUserWantsTo(comment, commentViewHolder.getAdapterPosition(), "edit", comment.getImagecommentId());
                        }
                    }
                }

                return true;
            }
            case R.id.action_reply_others_comment: {
                Utils.Companion.log("from reply other comment");
                if (comment.isThisReplay != null && comment.isThisReplay) {
                    if (comment.getCommentId() != null) {
                        actionListener.onReplyUserWantsTo(comment, position, "reply", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onReplyUserWantsTo(comment, position, "reply", comment.getImagecommentId());
                        }
                    }
                } else {
                    if (comment.getCommentId() != null) {
                        actionListener.onUserWantsTo(comment, position, "reply", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onUserWantsTo(comment, position, "reply", comment.getImagecommentId());
                        }
                    }
                }
                return true;
            }
            // The action string is read from the liked flag before addLikeTo flips it; swapping
            // these steps would send "comment" for a comment being unliked and "removeLike" for
            // one being liked.
            case R.id.action_like_others_comment: {

                if (comment.isThisReplay != null && comment.isThisReplay) {
                    if (comment.getCommentId() != null) {
                        actionListener.onReplyUserWantsTo(comment, position, comment.isCommentLiked() ? "removeLike" : "comment", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onReplyUserWantsTo(comment, position, comment.isCommentLiked() ? "removeLike" : "comment", comment.getImagecommentId());
                        }
                    }
                } else {
                    if (comment.getCommentId() != null) {
                        actionListener.onUserWantsTo(comment, position, comment.isCommentLiked() ? "removeLike" : "comment", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            actionListener.onUserWantsTo(comment, position, comment.isCommentLiked() ? "removeLike" : "comment", comment.getImagecommentId());
                        }
                    }
                }
                // addLikeTo updates the row at the holder's current adapter position and rebinds
                // the list.
                addLikeTo(commentViewHolder.getAdapterPosition(), !comment.isCommentLiked());
                return true;
            }
            // For image comments the position argument is the fixed value -22, not the row
            // position.
            case R.id.action_report_others_comment: {


                if (comment.isThisReplay != null && comment.isThisReplay) {
                    if (comment.getCommentId() != null) {
                        Utils.Companion.log("report of vid tapped commentid: " + comment.getCommentId());

                        actionListener.onReplyUserWantsTo(comment, position, "report", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            Utils.Companion.log("report of img tapped commentid: " + comment.getImagecommentId());

                            actionListener.onReplyUserWantsTo(comment, -22, "report", comment.getImagecommentId());
                        }
                    }
                } else {
                    if (comment.getCommentId() != null) {
                        Utils.Companion.log("report of vid tapped commentid: " + comment.getCommentId());

                        actionListener.onUserWantsTo(comment, position, "report", comment.getCommentId());
                    } else {
                        if (comment.getImagecommentId() != null) {
                            Utils.Companion.log("report of img tapped commentid: " + comment.getImagecommentId());

                            actionListener.onUserWantsTo(comment, -22, "report", comment.getImagecommentId());
                        }
                    }
                }
                return true;
            }
            // Deletion goes through removeComment, which also removes or updates related reply
            // rows before reporting "delete".
            case R.id.action_delete_self_comment: {
                Utils.Companion.log("comment list size before" + data.size() + " delete item adapterPosition:" + commentViewHolder.getAdapterPosition() + " position:" + position);
                removeComment(comment, commentViewHolder.getAdapterPosition());
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Inserts a hide/load row at parentPos, which may equal the size to append; nothing happens on
     * an empty list or a position past the end. It must land right after the parent's last reply,
     * since handleReply and hideReplyForComment treat it as the block's end.
     */
    public void showHideAndLoadMore(int parentPos, CommentHideAndLoadMore reply) {
        if (data != null && data.size() > 0 && parentPos <= data.size()) {
            data.add(parentPos, reply);
            notifyItemInserted(parentPos);
        }
    }

    /**
     * Tints every non-null compound drawable of textView (left, top, right, bottom) with color,
     * using SRC_IN so the drawable keeps its shape and only its color changes.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Appends the banner marker without notifying the RecyclerView, so the new row appears only at
     * the next notify that covers it; black selects the dark-theme banner.
     */
    public void addNotificationPrompt(Boolean black) {
        if(black){
            data.add("NOTIFICATIONBLACK");

        } else {
            data.add("NOTIFICATION");
        }
    }
    /**
     * Removes the first banner marker found, checking the light one first, and reports the removal
     * at position 0, which assumes the banner is the first row. Nothing happens when no marker is
     * present.
     */
    public void addNotificationPromptRemove() {
        if (data.size() > 0) {
            if (data.contains("NOTIFICATION")) {
                data.remove("NOTIFICATION");
                notifyItemRemoved(0);
            } else if (data.contains("NOTIFICATIONBLACK")) {
                data.remove("NOTIFICATIONBLACK");
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * Sets the visibility flag on every CommentItem and CommentHideAndLoadMore from start to end
     * inclusive, ignoring other elements, then rebinds that range so the rows collapse or expand.
     * Example: start 5 and end 8 changes and rebinds 4 rows. start and end must be valid indexes,
     * since data.get is called for each.
     */
    public void handleReply(boolean isNotVisible, int start, int end
    ) {
        for (int i = start; i <= end; i++) {
            Object object = data.get(i);
            if (object instanceof CommentHideAndLoadMore) {
                CommentHideAndLoadMore hideAndLoadMore = (CommentHideAndLoadMore) object;

                hideAndLoadMore.setNotVisible(isNotVisible);
            } else if (object instanceof CommentItem) {
                CommentItem comment = (CommentItem) object;
                comment.isNotVisible = isNotVisible;

            }
        }
        notifyItemRangeChanged(start, end - start + 1);

    }

    /**
     * Removes the reply block of comment: every row after it up to and including its hide/load
     * row. Removal runs from the end backwards, so each index still points at its row. Example:
     * comment at 4 and hide/load row at 7 removes 7, 6 and 5 and notifies 3 removals from 5. The
     * comment, at start - 1, gets repliesPage and isItAllowToShowReplies reset to 0 and is rebound
     * so "View N Replies" can show again.
     */
    public void hideReplyForComment(CommentItem comment) {

        int index = getItemIndex(getItemCommentHideAndLoadMoreById(comment.getCommentId() != null ? comment.getCommentId() : comment.getImagecommentId()));
        int index1 = getItemIndex(comment);


        int start = index1 + 1;
        int end = index;

        for (int i = end; i >= start; i--) {
            data.remove(i);
        }

        notifyItemRangeRemoved(start, end - start + 1);
        ((CommentItem) data.get(start - 1)).repliesPage = 0;
        ((CommentItem) data.get(start - 1)).isItAllowToShowReplies = 0;

        notifyItemChanged(start - 1);

    }

    /**
     * Standalone holder that binds a comment with the adapter-wide moreListener and likeListener
     * from the first constructor; initView does the binding.
     */
    class RelayToViewHolder extends MainViewHolder {
        LinearLayout title_layout;
        CircularImageView comenterPP;
        TextView commenter_name;
        TextView elapsed_time;
        ImageView more;
        LinearLayout action_view_comment;
        TextView comment_text;
        TextView view_more_tv;
        LinearLayout disabled_layout;
        TextView disabled_description;
        TextView link;
        LinearLayout action_layout;
        TextView likeComment;
        TextView reply;
        ImageView fav;

        RelayToViewHolder(View v) {
            super(v);
            title_layout = (LinearLayout) v.findViewById(R.id.title_layout);
            comenterPP = (CircularImageView) v.findViewById(R.id.commenter_pp);
            commenter_name = (TextView) v.findViewById(R.id.commenter_name);
            elapsed_time = (TextView) v.findViewById(R.id.elapsed_time);
            more = (ImageView) v.findViewById((R.id.more));

            action_view_comment = (LinearLayout) v.findViewById(R.id.action_view_comment);
            comment_text = (TextView) v.findViewById(R.id.comment_text);
            view_more_tv = (TextView) v.findViewById(R.id.view_more_tv);
            disabled_layout = (LinearLayout) v.findViewById(R.id.disabled_layout);
            disabled_description = (TextView) v.findViewById(R.id.disabled_description);
            link = (TextView) v.findViewById(R.id.link);
            action_layout = (LinearLayout) v.findViewById(R.id.action_layout);
            likeComment = (TextView) v.findViewById(R.id.likeComment);
            reply = (TextView) v.findViewById(R.id.reply);
            fav = (ImageView) v.findViewById((R.id.fav));

        }


        /**
         * Post-layout check as in onBindViewHolder: offers "View More" when the text is
         * ellipsized, otherwise fixes it at 5 lines and hides the link.
         */
        private void setViewMore() {
            comment_text.post(new Runnable() {
                @Override
                public void run() {
                    if (isEllipsized(comment_text)) {
                        view_more_tv.setText("View More");
                        view_more_tv.setVisibility(View.VISIBLE);
                    } else {
                        comment_text.setMaxLines(5);
                        view_more_tv.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Binds one comment: avatar, name, elapsed time, text and like label, with more and like
         * taps going to the shared listeners. Likes use the same singular and plural rule and
         * clamp negatives to 0 for display, without writing the clamp back to the item.
         */
        public void initView(CommentItem comment) {


            Glide.with(comenterPP.getContext())
                    .load(comment.getProfilePic())
                    .into(comenterPP);
            commenter_name.setText(comment.getUserName());
            elapsed_time.setText(RandomUtils.getElapsedTimeFromString(comment.getUpdatedAt()));
            more.setOnClickListener(CommentsAdapter.this.moreListener);
            comment_text.setText(comment.getCommentText());

            int totalLikes = comment.getTotalLikes();
            String likeCount = " Like";

            if (totalLikes > 1) {
                likeCount = " Likes";
            } else {
                if (totalLikes < 0) {
                    totalLikes = 0;
                }
            }

            likeComment.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(totalLikes) + likeCount);
            likeComment.setOnClickListener(CommentsAdapter.this.likeListener);


            // Unliked comments here use the small empty heart regardless of theme.
            if (comment.isCommentLiked()) {
                fav.setImageResource(R.drawable.ic_baseline_favorite_border_small_blue_24);

            } else {
                fav.setImageResource(R.drawable.ic_baseline_favorite_border_small_24);
            }

            // Same label-keyed expand and collapse toggle as in onBindViewHolder, but without
            // viewMoreTab, so the post-layout check below resets to 5 lines whenever the text is
            // not ellipsized.
            comment_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view_more_tv.getText().toString().equalsIgnoreCase("View More")) {
                        comment_text.setMaxLines(Integer.MAX_VALUE);
                        view_more_tv.setText("View Less");
                    } else {
                        comment_text.setMaxLines(5);
                        view_more_tv.setText("View More");
                    }

                }
            });

            comment_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    more.performClick();
                    return false;
                }
            });

            comment_text.post(new Runnable() {
                @Override
                public void run() {
                    if (isEllipsized(comment_text)) {
                        view_more_tv.setText("View More");
                        view_more_tv.setVisibility(View.VISIBLE);
                    } else {
                        comment_text.setMaxLines(5);
                        view_more_tv.setVisibility(View.GONE);
                    }
                }
            });
            // Setting the long-click listener again replaces the one set above; both open the more
            // options and leave the press unconsumed.
            comment_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    more.performClick();
                    return false;
                }
            });

            // The link forwards to the text's click handler, so both toggle the same way.
            view_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment_text.performClick();
                }
            });
        }
    }


}
