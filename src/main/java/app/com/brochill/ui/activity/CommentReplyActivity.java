/*
 * Shows one comment and the paged list of replies to it, and lets the user add, edit, delete,
 * like, unlike and report replies. The parent comment arrives as JSON in the launching intent,
 * together with the quiz and comment ids. init builds the header from that comment and asks for
 * page 1. Each request here goes through the CommentReplyRepo singleton, and results come back
 * through its LiveData events, observed with this activity as owner. Paging state lives in page,
 * isLoading and noMoreData, which getComments, the scroll listener and the add and edit handlers
 * all read and reset.
 */
package app.com.brochill.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.EndlessRecyclerViewScrollListener;
import app.com.brochill.R;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.quiz_details.CommentResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentReplyRepo;
import app.com.brochill.ui.adapter.CommentsAdapter;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentActionListener;
import app.com.brochill.util.helpers.RandomUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentReplyActivity extends CustomBaseActivity implements CommentActionListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Scratch list holding only the latest page. showComments empties and refills it before
     * handing it to the adapter, so it never holds the whole thread.
     */
    private final List<Object> data = new ArrayList<>();
    CommentItem commentItemMain;
    TextView commentText, commentedAtTv, commenterName;
    CommentsAdapter commentsAdapter;
    RecyclerView commentsRV;
    ProgressBar mainLoadingProgressBar;
    private String mParam1;
    private String mParam2;
    private CircularImageView commenterPP;
    private String quizId;
    private LinearLayout emptyLayout;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * noMoreData becomes true once a later page returns no replies, and from then on the scroll
     * listener does not ask again. actionComment comes from the action_reply extra and makes the
     * input sheet open right after start.
     */
    private boolean noMoreData, actionComment;
    /**
     * 1-based page counter. It goes back to 1 after a reply is added or edited, rises by one
     * for each scroll-triggered load, and falls back by one when that load fails.
     */
    private int page = 1;
    /**
     * True while the adapter shows its in-list loader, and the scroll listener starts no load
     * while it is set. It is set only when the list already has items, so the first load never
     * sets it.
     */
    private boolean isLoading = false;
    private String commentId;
    /**
     * Each flag records that this activity already observes the matching repository event.
     * Repeated loads or adds then do not stack extra callbacks that would each handle the same
     * result.
     */
    private boolean repliesObserved, addReplyObserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_replies);

        init();
    }

    @Override
    public void loadMore(int position, int size) {
    }

    private void init() {
        commentItemMain = new Gson().fromJson(getIntent().getExtras().getString("comment"), CommentItem.class);
        quizId = getIntent().getExtras().getString("quizId");
        commentId = getIntent().getExtras().getString("commentId");
        actionComment = getIntent().getExtras().getBoolean("action_reply",false);
        mainLoadingProgressBar = findViewById(R.id.loading_main_comments);
        findViewById(R.id.add_comment_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCommentLayout(null, null);
            }
        });

        // With action_reply set, the add layout is clicked 150 ms after start, so the sheet opens
        // through the same handler as a user tap.
        if (actionComment) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.add_comment_layout).performClick();
                }
            }, 150);

        }


        commenterName = findViewById(R.id.commenter_name);
        commentText = findViewById(R.id.comment_text);
        commentedAtTv = findViewById(R.id.elapsed_time);
        commentsRV = findViewById(R.id.commentsRV);
        emptyLayout = findViewById(R.id.empty_comments);
        commenterPP = findViewById(R.id.commenter_pp);
        // The avatar first gets the signed-in user's picture: the studio URL for creators, the
        // stored user image otherwise. The later load of the comment author's picture into the
        // same view replaces this Glide request.
        if (AppPreferences.getInstance().IsCreatorLogin()) {
            Glide.with(this).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(commenterPP);
        } else {
            Glide.with(this).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(commenterPP);
        }
        commentsAdapter = new CommentsAdapter(this, null, true, null, false);
        commentsAdapter.setActionListener(this);
        commentsRV.setAdapter(commentsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        commentsRV.setLayoutManager(manager);
        // Fires as the list nears its end. page is raised before the fetch, so after page 1 has
        // loaded the next scroll asks for page 2.
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int pageNumber, int totalItemsCount, RecyclerView view) {
                if (!noMoreData && !isLoading) {
                    page++;
                    getComments();
                }
            }
        };
        commentsRV.addOnScrollListener(scrollListener);
        Log.d("COMMENT_PIC", commentItemMain.getProfilePic() + " unable to set");
        Glide.with(this).load(commentItemMain.getProfilePic()).into(commenterPP);
        commentedAtTv.setText(RandomUtils.getElapsedTimeFromString(commentItemMain.getUpdatedAt()));
        commentText.setText(commentItemMain.getCommentText());
        commenterName.setText(commentItemMain.getUserName());
        // The first fetch runs with page 1 and an empty adapter, so no in-list loader is shown.
        // The observer hides mainLoadingProgressBar when the first result arrives.
        getComments();


        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getComments() {
        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        if (commentsAdapter.getItemCount() != 0) {
//            no need to show load if no commets or no data
            showLoader();
        }
        // The singleton's replies event outlives each call, so the observer is added once and
        // handles every later page. A non-empty page is appended. An empty first page shows the
        // empty view, and an empty later page marks the end of the list. A success with null data
        // is ignored.
        if (!repliesObserved) repo.getRepliesEvent().observe(this, commentResponseResource -> {
            mainLoadingProgressBar.setVisibility(View.GONE);
            if (commentResponseResource.status == Resource.Status.SUCCESS) {

                if (commentResponseResource.data != null) {
                    if (commentResponseResource.data.getData().size() > 0) {
                        showRecycler();
                        showComments(commentResponseResource.data.getData());
                    } else {
                        if (commentsAdapter.getItemCount() == 0) {
                            showEmptyFeed();
                        } else {
                            noMoreData = true;
                            showNoMoreDataMsgInList();
                        }
                    }
                }
            } else {
                if (isLoading) {
                    commentsAdapter.hideLoader();
                    isLoading = false;
                }
                // A failed later page is stepped back, so the next scroll asks for it again.
                if (page > 1) page--;
                Toast.makeText(this, commentResponseResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        repliesObserved = true;
        repo.getRepliesForComment(quizId, commentId, page, false);

        Utils.Companion.log("from CommentReplyACtivity");
    }

    private void addComment(String comment, BottomSheetDialog inputDialog) {
        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // Same one-time observer pattern as the replies event. On success the list is rebuilt from
        // page 1: clearing the adapter and resetting noMoreData lets paging run again from the
        // start, and the reload brings in the new reply.
        if (!addReplyObserved) repo.getAddReplyEvent().observe(this, commentResponseResource -> {
            if (commentResponseResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                noMoreData = false;
                getComments();
            } else {
                Toast.makeText(this, commentResponseResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        addReplyObserved = true;
        // Closing the sheet does not wait for the server. The sheet is dismissed at once, a second
        // dismiss is posted for 500 ms later, and the request is sent after the first dismiss.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputDialog.dismiss();
            }
        }, 500);
        inputDialog.dismiss();
        repo.addReplyToComment(comment, quizId, commentId);
    }


    /**
     * Sets isLoading together with the adapter loader, so showComments and the failure branch know
     * they must remove it.
     */
    private void showLoader() {
        isLoading = true;
        commentsAdapter.showLoader();

    }

    private void showRecycler() {
        emptyLayout.setVisibility(View.GONE);
        commentsRV.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the load state and asks the adapter for its end-of-list message. With noMoreData
     * already set, the scroll listener loads nothing more.
     */
    private void showNoMoreDataMsgInList() {

        isLoading = false;
        commentsAdapter.showNoMoreDataMsg();
    }

    private void showEmptyFeed() {
        commentsRV.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the in-list loader first if one was shown, then passes only the new page to the
     * adapter through the reused data list. For example, page 2 with 10 replies leaves data at
     * size 10.
     */
    private void showComments(List<CommentItem> newList) {
        Log.d("RESPONSE", data.size() + " data");
        if (isLoading) {
            commentsAdapter.hideLoader();
            isLoading = false;
        }
        data.clear();
        data.addAll(newList);
        Log.d("RESPONSE", data.size() + " data2");
        commentsAdapter.addFeedItems(data);
    }


    @Override
    public void onUserWantsTo(CommentItem commentItem, int position, String performThisAction, String replyTo) {
        // Dispatches on the action text from the adapter, where replyTo is the id the repository
        // calls use for the tapped reply. The comment action sends a like, and unknown actions do
        // nothing.
        switch (performThisAction) {
            case "delete":
                deleteComment(commentItem, replyTo);
                break;
            case "removeLike":
                removeLikeToComment(replyTo);
                break;
            case "comment":
                addLikeToComment(replyTo);
                break;
            case "report":
                reportComment(replyTo);
                break;
            case "edit":
                // The edited reply is the item handed over for the tapped row.
                CommentItem commentItem1 = commentItem;
                // The edit target is commentId, or imagecommentId when that is null. When both are
                // null, no sheet opens.
                if (commentItem1.getCommentId() != null) {
                    showAddCommentLayout(commentItem1.getCommentText(), commentItem1.getCommentId());
                } else if (commentItem1.getImagecommentId() != null) {
                    showAddCommentLayout(commentItem1.getCommentText(), commentItem1.getImagecommentId());
                }
                break;
        }
    }

    @Override
    public void onReplyUserWantsTo(CommentItem commentItem, int position, String performThisAction, String commentId) {

    }


    /**
     * Each call registers another observer on the remove-like event with this activity as owner.
     * Each such observer stays until the activity is destroyed.
     */
    private void removeLikeToComment(String replyTo) {
        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getRemoveLikeEvent().observe(this, commentResponseResource -> {
            if (commentResponseResource.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Try After Some time", Toast.LENGTH_SHORT).show();
            }

        });

        repo.removeLikeToReply(quizId, replyTo);
    }


    /**
     * The parent id comes from the commentId field read in init, and commentItem is not used.
     * Either outcome only shows a toast, and the list stays as it is.
     */
    private void deleteComment(CommentItem commentItem, String replyTo) {


        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getDeleteEvent().observe(this, commentResponseResource -> {
            if (commentResponseResource.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Try After Some time", Toast.LENGTH_SHORT).show();
            }

        });

        repo.deleteReply(quizId, commentId, replyTo);

    }


    /**
     * Builds the input sheet for both new replies and edits. A null replyId means a new reply.
     * Otherwise commentText is pre-filled and the cursor is placed after it.
     */
    private void showAddCommentLayout(String commentText, String replyId) {
        BottomSheetDialog inputDialog = new BottomSheetDialog(this, R.style.DialogStyle);
        View view = getLayoutInflater().inflate(R.layout.test_comments_head, null);
        EditText input = view.findViewById(R.id.input_comment_et);
        CircularImageView commenterPPEdit = view.findViewById(R.id.comment_pp_edit);
        if (AppPreferences.getInstance().IsCreatorLogin()) {
            Glide.with(this).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(commenterPPEdit);
        } else {
            Glide.with(this).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(commenterPPEdit);
        }
        LinearLayout layout = view.findViewById(R.id.btn_add_comment);

        // Posted, so the keyboard request runs after the current message, once the dialog setup
        // below has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(input.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                input.requestFocus();

            }
        });

        if (commentText != null) {
            input.setText(commentText);
            input.setSelection(commentText.length());
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An edit is sent only when the text differs from the original, ignoring case. For
                // example, changing "Nice" to "nice" just closes the sheet. Empty input is passed
                // on as it is.
                if (replyId == null) {
                    addComment(input.getText().toString(), inputDialog);
                } else {
                    if (!commentText.equalsIgnoreCase(input.getText().toString())) {
                        updateComment(input.getText().toString(), replyId, inputDialog);
                    } else {
                        inputDialog.dismiss();
                    }
                }


            }
        });
        // The soft-input mode is set to visible and then straight away to unspecified, so only the
        // second value stays.
        Objects.requireNonNull(inputDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        inputDialog.setContentView(view);
        // Puts the sheet in the expanded state when shown, rather than leaving it at its default
        // peek height.
        inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                BottomSheetDialog bds = (BottomSheetDialog) d;
                @SuppressLint("RestrictedApi") BottomSheetBehavior<FrameLayout> bh = BottomSheetBehavior.from(bds.findViewById(R.id.design_bottom_sheet));
                bh.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        inputDialog.show();
    }

    /**
     * Shows the in-list loader when there are items. On success it rebuilds the list from page 1,
     * as addComment does. On failure it shows the server message and hides the adapter loader.
     * Unlike the add event, this observer is added on every call.
     */
    private void updateComment(String commentText1, String replyId, BottomSheetDialog inputDialog) {
        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        if (commentsAdapter.getItemCount() != 0) {
//            no need to show load if no commets or no data
            showLoader();
        }
        repo.getEditEvent().observe(this, commentResponseResource -> {
            if (commentResponseResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                noMoreData = false;
                getComments();
            } else {
                Toast.makeText(this, commentResponseResource.message, Toast.LENGTH_SHORT).show();
                commentsAdapter.hideLoader();
            }

        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputDialog.dismiss();
            }
        }, 500);
        inputDialog.dismiss();
        repo.editReply(quizId, replyId, commentText1);
    }

    private void reportComment(String replyTo) {
        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // Removing this activity's earlier observers first keeps one report observer attached, so
        // each result shows a single toast.
        repo.getReportEvent().removeObservers(this);
        repo.getReportEvent().observe(this, commentResponseResource -> {
            if (commentResponseResource.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });

        repo.reportReply(quizId, replyTo);

    }

    /**
     * The parameter commentId receives the reply id passed as replyTo and shadows the field of the
     * same name. A failure shows a toast, and success shows nothing.
     */
    private void addLikeToComment(String commentId) {
        CommentReplyRepo repo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getLikeEvent().observe(this, commentResponseResource -> {
            if (commentResponseResource.status != Resource.Status.SUCCESS) {
                Toast.makeText(this, "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });

        repo.addLikeToReply(quizId, commentId);
    }


}
