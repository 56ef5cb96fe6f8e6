/*
 * Shows the comment thread for a video, an image or a web item inside a draggable bottom sheet,
 * and openFor picks the branch: "img" for images, "WEB" for web items, anything else for videos.
 * onCreateView wires the input box, sheet and touch listeners, subscribes to repository LiveData
 * events, then asks for page 1. Each response flows through showComments or showReplay into
 * CommentsAdapter. Scrolling to the end raises page and fetches again, while a posted or edited
 * top-level comment clears the adapter and restarts at page 1. The edit field and whome_We_reply
 * decide what the send button does, and totalCommentsCount feeds the header and
 * totalCommentsLiveData.
 */
package app.com.brochill.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.EndlessRecyclerViewScrollListener;
import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.CommentListener;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.CommentHideAndLoadMore;
import app.com.brochill.network.OnCommentHideAndLoadMore;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.network.model.quiz_details.CommentResponse;
import app.com.brochill.network.model.video_quiz.Data;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.notification.AppSession;
import app.com.brochill.notification.BannerNotificationClick;
import app.com.brochill.notification.LaunchNotificationPrompt;
import app.com.brochill.notification.NotificationPlacements;
import app.com.brochill.repository.CommentReplyRepo;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.repository.VideoCommentsRepo;
import app.com.brochill.ui.adapter.CommentsAdapter;
import app.com.brochill.ui.dialogFragments.CommentMoreOptionBottomSheet;
import app.com.brochill.ui.fragments.images.models.ImagesCommentModel;
import app.com.brochill.ui.listeners.ReplaySectionListener;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentActionListener;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.webView.AndroidToWebData.CommentsWeb;
import app.com.brochill.webView.CommentsWebUpdate;
import app.com.brochill.webView.WebViewActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The fragment is the adapter's callback target: setRecyclerView hands it to CommentsAdapter both
 * as listener and as action listener. Taps on top-level comments arrive in onUserWantsTo, taps on
 * replies arrive in onReplyUserWantsTo, and reply paging comes back through fetchReplay and
 * loadMore.
 */
public class VideoCommentsFragment extends CustomBaseFragment implements CommentActionListener, ReplaySectionListener {
    CommentsAdapter commentsAdapter;

    RecyclerView commentsRV;
    ProgressBar mainLoadingProgressBar;
    private ConstraintLayout comments_parent;

    boolean isRunningIn = false;

    LinearLayout commentsEditBottom;

    /**
     * isLoading is set by showLoader and cleared by showComments or showNoMoreDataMsgInList.
     * Together with noMoreData it gates every next-page request, so that only one later page is in
     * flight at a time and paging stops after an empty page. isLoading is raised only when the
     * adapter already has items, so the first load isn't gated. actionComment is read once in
     * onCreateView to open the keyboard.
     */
    private boolean isLoading, noMoreData, actionComment;
    /**
     * Running total of comments plus replies shown in the header. It is seeded in onCreateView and
     * raised locally on each add or reply. A delete lowers it by one plus the removed comment's
     * reply count. Most of these changes happen before the server answers, and a failed request
     * doesn't undo them.
     */
    int totalCommentsCount = 0;
    /**
     * Count handed in by the caller. When it is above zero it replaces the video's own total as
     * the starting value of totalCommentsCount.
     */
    int playvideoCommentCount = 0;
    int totalDy;
    private CommentListener commentListener;
    /**
     * Compared against "img" and "WEB" throughout the class. Any other value, "image" included,
     * takes the video branches.
     */
    private String openFor;

    /**
     * Posted from updateCommentCountHeader for non-web feeds only, so an outside observer can
     * mirror the header number. postValue delivers the value on the main thread, whichever thread
     * set it.
     */
    public MutableLiveData<Integer> totalCommentsLiveData = new MutableLiveData<>();

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One-based page of top-level comments requested last. Page 1 also switches on the
     * connectivity check, the centred spinner and the empty-feed view, and only on page 1 are the
     * list heights recomputed.
     */
    private int page = 1;

    /**
     * Reset to -1 together with page whenever a newly added comment restarts paging.
     */
    private int lastPageRequested = -1;
    private String mParam1, quizId;
    private String mParam2;
    /**
     * Supplies the link opened by both learn_more handlers. Both read it without a check, so
     * setRemKeys has to be called before such a tap.
     */
    private VideoREMKeys remKeys;
    /**
     * Identifies the web item by its type and id for every request in WEB mode. Only the
     * four-argument constructor sets this field and commentsWebUpdate.
     */
    private CommentsWeb commentsWeb;
    /**
     * Asked to reload the web page after a web comment add, a reply, a delete or a reply delete
     * succeeds, so the page shows the change.
     */
    private CommentsWebUpdate commentsWebUpdate;

    /**
     * Supplies the initial comment total in onCreateView for every feed that isn't WEB.
     */
    Data videoDetails;
    APIClient apiClient;
    private EditText commentInput;
    private CircularImageView commenterPP;
    private CommentClickedListener replyActionListener;
    private View view;
    /**
     * Drives the comment_bottom_sheet. Its state decides whether the list and the empty views are
     * sized to the peek height or to the full parent. Whether it is draggable depends on whether
     * the whole list fits on screen.
     */
    private BottomSheetBehavior<View> sheetBehavior;
    CommentReplyRepo replayCommentRepo;
    VideoCommentsRepo videoCommentsRepo;
    private TextView reply_to_who;
    /**
     * Top-level comment that a new reply is attached to. The reply_other actions set it and the
     * cancel button clears it. Each addReply variant copies it into a final local, so a later
     * change can't redirect a reply that is still pending.
     */
    private CommentItem whome_We_reply = null;

    private LinearLayout no_internet_main_lt;
    LinearLayout btnAddComment;


    FrameLayout replyFramelayout;
    private TextView cancel;
    private ConstraintLayout reply_section;
    private View header, head;
    float lastY;
    /**
     * Scratch list reused by showComments and showCommentsForImages. It is cleared and refilled
     * with each page before going to the adapter, so it holds only the latest page, never the
     * whole feed.
     */
    private final List<Object> data = new ArrayList<>();

    /**
     * Registered as a field initialiser because the Activity Result API needs registration before
     * the fragment reaches the created state. When permission is granted, the adapter is told to
     * remove its notification prompt.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            (ActivityResultLauncher<String>) registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    (ActivityResultCallback<Boolean>) isGranted -> {
                        if (isGranted) {
                            // Permission is granted now
                            commentsAdapter.addNotificationPromptRemove();
                        }
                    }
            );




    /**
     * Mode of the send button. NORMAL posts a new comment or reply, COMMENT edits a top-level
     * comment, and REPLY edits a reply. The edit setup methods set it, and sends and the cancel
     * button return it to NORMAL.
     */
    enum EDIT {REPLY, NORMAL, COMMENT}

    private EDIT edit = EDIT.NORMAL;

    /**
     * Selects the dark style wrapper, the dark input background and the adapter theme. Only the
     * seven-argument constructor sets it; every other path stays light.
     */
    private Boolean blackTheme = false;

    /**
     * Used by newInstance. Only the API client and the two repositories are ready afterwards;
     * openFor, the listener and the content ids stay unset.
     */
    public VideoCommentsFragment() {
        // Required empty public constructor

        apiClient = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
        replayCommentRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo = VideoCommentsRepo.getInstance(apiClient);

    }

    /**
     * Constructor for web items. quizId and videoDetails stay unset, and in WEB mode onCreateView
     * reads neither, loading through commentsWeb instead.
     */
    public VideoCommentsFragment(String openFor, CommentListener closeListener, CommentsWeb commentsWeb, CommentsWebUpdate commentsWebUpdate) {

        apiClient = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
        replayCommentRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo = VideoCommentsRepo.getInstance(apiClient);
        this.commentListener = closeListener;
        this.openFor = openFor; // indicates which type of feed you want to open for video , or quiz or images
        this.commentsWeb = commentsWeb;
        this.commentsWebUpdate = commentsWebUpdate;
    }

    /**
     * Handles the banner prompt buttons. CLOSE marks the comment prompt as seen in AppSession and
     * removes it from the adapter. Since it has no break, it then carries on into the PERMIT
     * branch, which launches the prompt with the LEARNMORE placement and the session flag. The
     * callback there ignores its result.
     */
    @Override
    public void notification(BannerNotificationClick click) {
        Log.e("COmment", "pemri4545r");
        switch (click) {
            case CLOSE:
                AppSession.INSTANCE.setComment(true);
                commentsAdapter.addNotificationPromptRemove();
            case PERMIT:
                LaunchNotificationPrompt.INSTANCE.launch(requireActivity(), getActivity().getPackageName(), getParentFragmentManager(), requestPermissionLauncher, NotificationPlacements.LEARNMORE, AppSession.INSTANCE.getComment(), "videoComments", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {

                        return null;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Video or image constructor. actionComment opens the keyboard on show, and videoDetails must not be null
     * because onCreateView reads its total.
     */
    public VideoCommentsFragment(String mQuizId, boolean actionComment, Data videoDetails, int commentCount, CommentListener closeListener, String openFor) {

        apiClient = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
        replayCommentRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo = VideoCommentsRepo.getInstance(apiClient);
        this.quizId = mQuizId;
        this.actionComment = actionComment;
        this.videoDetails = videoDetails;
        this.playvideoCommentCount = commentCount;
        this.commentListener = closeListener;
        this.openFor = openFor; // indicates which type of feed you want to open for video , or quiz or images

    }

    /**
     * Same as the video or image constructor, plus blackTheme. The theme has to be known before
     * onCreateView picks the style wrapper and builds the adapter.
     */
    public VideoCommentsFragment(String mQuizId, boolean actionComment, Data videoDetails, int commentCount, CommentListener closeListener, String openFor, Boolean blackTheme) {

        apiClient = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
        replayCommentRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo = VideoCommentsRepo.getInstance(apiClient);
        this.quizId = mQuizId;
        this.actionComment = actionComment;
        this.videoDetails = videoDetails;
        this.playvideoCommentCount = commentCount;
        this.commentListener = closeListener;
        this.openFor = openFor; // indicates which type of feed you want to open for video , or quiz or images
        this.blackTheme = blackTheme;


    }

    /**
     * Returns true only when it actually cleared focus from the input, so a caller can tell
     * whether the call changed anything; false means the input was not focused.
     */
    public boolean ifFocusRemoveFocus() {
        Toast.makeText(getContext(), commentInput.isFocused() + "", Toast.LENGTH_SHORT).show();
        if(commentInput != null &&commentInput.isFocused()){
            commentInput.clearFocus();
            return true;
        }
        return false;
    }


    /**
     * Puts two strings into the arguments bundle, and onCreate copies them back into mParam1 and
     * mParam2. The fragment built here has no openFor, listener or content id set.
     */
    public static VideoCommentsFragment newInstance(String param1, String param2) {
        VideoCommentsFragment fragment = new VideoCommentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls onClose on every detach. A close through closeFragment therefore reaches onClose
     * twice: once in its delayed task and once here, when the removal detaches the fragment. The
     * back callback is also unregistered here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Utils.Companion.log("onDetach VideoCommentsFragment totalCommentcount" + totalCommentsCount);

        if (commentListener != null) {
            commentListener.onClose();
        }
        onBackPressedCallback.remove();
    }

    public void setRemKeys(VideoREMKeys remKeys) {
        this.remKeys = remKeys;
    }

    /**
     * Update Comment item
     *
     * @param refreshCommentItem
     * @param replies
     */
    public void updateComment(CommentItem refreshCommentItem, int replies, int position) {


        Utils.Companion.log("before comment " + refreshCommentItem.getCommentText() + "has " + refreshCommentItem.getTotalReplies() + " replies");

        Utils.Companion.log("after comment " + refreshCommentItem.getCommentText() + " has " + replies + " replies.");
        // Moves the header by the change in reply count before the adapter row is updated. A
        // comment going from 2 to 5 replies adds 3 to the total; going from 5 to 2 subtracts 3.
        // Equal counts leave the total alone.
        if (refreshCommentItem.getTotalReplies() < replies) {
            int replaycount = replies - refreshCommentItem.getTotalReplies();
            totalCommentsCount = totalCommentsCount + replaycount;
            updateCommentCountHeader(totalCommentsCount);
        } else if (refreshCommentItem.getTotalReplies() > replies) {
            int replaycount = refreshCommentItem.getTotalReplies() - replies;
            totalCommentsCount = totalCommentsCount - replaycount;
            updateCommentCountHeader(totalCommentsCount);
        }
        commentsAdapter.updateCommentAdapter(refreshCommentItem, replies, position);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Focus is cleared first so the keyboard closes before the sheet opens. The theme is passed on
     * so the sheet matches the comments. The child fragment manager ties the sheet to this
     * fragment.
     */
    public void showMoreOption(CommentMoreOptionBottomSheet commentMoreOptionBottomSheet) {
        commentInput.clearFocus();
        commentMoreOptionBottomSheet.setBlackTheme(blackTheme);
        commentMoreOptionBottomSheet.show(getChildFragmentManager(), "");
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating through a themed wrapper lets one layout take light or dark attributes without
        // changing the host activity's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(requireContext(), R.style.CommentSection_Light);

        if (blackTheme) {
            contextThemeWrapper = new ContextThemeWrapper(requireContext(), R.style.CommentSection_Dark);
        }


        LayoutInflater optionsInflater = LayoutInflater.from(contextThemeWrapper);
        view = optionsInflater.inflate(R.layout.fragment_video_comments, container, false);
        coordinatorLayout = view.findViewById(R.id.coordinator);

        head = view.findViewById(R.id.head);

        // clears the input focus once the keyboard has been closed
        mLayoutListener = () -> {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getRootView().getHeight();
            // Anything over 15 percent of the root height hidden below the visible frame counts as
            // the keyboard. For example, a root of 2000 px with a frame bottom of 1100 gives 900,
            // which is above 300, so focus stays. Smaller gaps mean the keyboard has closed; focus
            // is then dropped, and the focus listener hides the outline.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) {

            } else {
                if (commentInput != null && commentInput.isFocused()) {
                    commentInput.clearFocus();
                }
            }
        };


        // a touch on the dimmed area outside the sheet closes the comments
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Each touch-down draws the whole root into a fresh bitmap and compares the
                    // pixel under the finger with the scrim colour, so only touches on uncovered
                    // scrim close the sheet. The listener returns true for every event, so the
                    // root consumes all touches that reach it.
                    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    v.draw(new Canvas(bitmap));
                    int pixel = bitmap.getPixel(x, y);
                    if (pixel == Color.parseColor("#33000000")) {
                        closeFragment();
                    }
                }
                return true;
            }
        });


        reply_section = view.findViewById(R.id.reply_section);
        reply_to_who = view.findViewById(R.id.reply_to_who);
        cancel = view.findViewById(R.id.cancel);
        // Leaves reply and edit mode completely: it forgets the reply target and the edited item,
        // restores the comment hint, empties the text and hides the reply bar. fetchReplay
        // triggers this too, through performClick.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentInput.clearFocus();
                whome_We_reply = null;
                editReplyCommentItem = null;
                editReplyCommentItemId = null;
                if (edit != EDIT.NORMAL) {
                    edit = EDIT.NORMAL;
                }
                commentInput.setHint("Add your Comment");
                commentInput.setText("");
                reply_section.setVisibility(View.GONE);

            }
        });
        replyFramelayout = view.findViewById(R.id.replyFragmentContainer);
        mainLoadingProgressBar = view.findViewById(R.id.loading_main_comments);
        header = view.findViewById(R.id.header);
        no_internet_main_lt = view.findViewById(R.id.no_internet_main_lt);
        no_internet = view.findViewById(R.id.no_internet);
        // rateAppDao is handed to Utils.updateCommentsForRateApp on each non-empty send.
        rateAppDao = AppDatabase.getsInstance(getContext()).rateAppDao();
        ImageView closeBt = view.findViewById(R.id.close);


        // Marks in the "shorts" preferences that comments are open; closeFragment writes false
        // back after removing the fragment.
        SharedPreferences shorts = getContext().getSharedPreferences("shorts", Context.MODE_PRIVATE);
        shorts.edit().putBoolean("comments", true).apply();

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();

            }
        });
        btnAddComment = view.findViewById(R.id.btn_add_comment);

        sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.comment_bottom_sheet));


        // Resizes whichever content is visible once the sheet settles. Hidden closes the fragment.
        // Expanded stretches the view to the full parent. Collapsed fits the view under the header
        // within the peek height. For the list, setUpRecycleview runs again because whether every
        // item fits changes with the height.
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        commentInput.clearFocus();
                        closeFragment();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {

                        int height = bottomSheet.getHeight();

                        if (emptyLayout.getVisibility() == View.VISIBLE) {
                            getAdjustedHeightExpandedForEmpty(emptyLayout);
                        } else if (no_internet.getVisibility() == View.VISIBLE) {
                            getAdjustedHeightExpandedForEmpty(no_internet);
                        } else if (commentsRV.getVisibility() == View.VISIBLE) {
                            getAdjustedHeightExpanded();
                            setUpRecycleview();
                        }
                        break;
                    }
                    case BottomSheetBehavior.STATE_COLLAPSED: {

                        final int peekheight = sheetBehavior.getPeekHeight();
                        if (emptyLayout.getVisibility() == View.VISIBLE) {
                            getAdjustHeightCollpasedForEmpty(emptyLayout);
                        } else if (no_internet.getVisibility() == View.VISIBLE) {
                            getAdjustHeightCollpasedForEmpty(no_internet);
                        } else if (commentsRV.getVisibility() == View.VISIBLE) {
                            getAdjustHeightCollpased();
                            setUpRecycleview();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        commentInput = view.findViewById(R.id.input_comment_et);
        // Gaining focus shows the themed outline. 200 ms later it attaches mLayoutListener, but
        // only the first time, because firstTimeRemoveFocus is then cleared. Losing focus hides
        // the soft keyboard and makes the background transparent.
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    if (!blackTheme) {
                        commentInput.setBackgroundResource(R.drawable.comment_bg_light_theme);
                    } else {
                        commentInput.setBackgroundResource(R.drawable.comment_bg_dark_theme);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeRemoveFocus) {
                                firstTimeRemoveFocus = false;
                                commentInput.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
                            }
                        }
                    }, 200);
                } else {
                    InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);
                    commentInput.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });
        // Shows the creator's studio picture when a creator is logged in, otherwise the stored
        // user profile image.
        CircularImageView commenterPP = view.findViewById(R.id.comment_pp_edit);

        if (AppPreferences.getInstance().IsCreatorLogin()) {
            String studio_profile_url = AppPreferences.getInstance().getStudioProfilePicUrl();

            Glide.with(getContext())
                    .load(studio_profile_url) // image url
                    .into(commenterPP);
        } else {
            String profileUrl = AppPreferences.getInstance().getString("USER_PROFILE_IMAGE");
            Glide.with(getContext())
                    .load(profileUrl) // image url
                    .into(commenterPP);
        }


        // The send button works in order. Empty or blank text shows an error and reopens the
        // keyboard. In an edit mode, the stored item is edited only if the new text differs
        // ignoring case; otherwise the box is just cleared. Outside edit mode, a visible reply bar
        // sends a reply to whome_We_reply and a hidden one posts a new top-level comment. Each
        // branch then picks the image, web or video call by openFor.
        btnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {

                    Utils.Companion.updateCommentsForRateApp(rateAppDao);
                    if (edit != EDIT.NORMAL) {
                        reply_section.setVisibility(View.GONE);
                        if (edit == EDIT.COMMENT) {
                            if (!editReplyCommentItem.getCommentText().equalsIgnoreCase(comment)) {

                                if (openFor.equals("img")) {
                                    editImageComment(comment, editReplyCommentItem.getImagecommentId());
                                } else if (openFor.equals("WEB")) {
                                    editCommentWeb(comment, editReplyCommentItem.getCommentId());
                                } else {
                                    editComment(comment, editReplyCommentItem.getCommentId());
                                }
                            } else commentInput.setText("");
                        } else {
                            if (!editReplyCommentItem.getCommentText().equalsIgnoreCase(comment)) {
                                updateReplayComment(editReplyCommentItem, comment, editReplyCommentItemId);
                            } else commentInput.setText("");
                        }
                        // Reached after either edit branch, including the unchanged-text case that
                        // sent no request, so the next send always starts in NORMAL mode.
                        edit = EDIT.NORMAL;
                    } else {
                        if (reply_section.getVisibility() == View.VISIBLE) {
                            reply_section.setVisibility(View.GONE);
                            if (openFor.equals("img")) {
                                addReplyToImage(comment);
                            } else if (openFor.equals("WEB")) {
                                addReplyWeb(comment);
                            } else {
                                addReply(comment);
                            }
                        } else {
                            if (openFor.equals("img")) {
                                addCommentToImage(comment);
                            } else if (openFor.equals("WEB")) {
                                addCommentWeb(comment);
                            } else {
                                addComment(comment);
                            }
                        }
                    }
                    commentInput.clearFocus();
                } else {
                    commentInput.setText("");
                    commentInput.setError("Enter something to comment!");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openKeyBoard();
                        }
                    }, 150);
                }
            }
        });


        // openKeyBoard waits another 500 ms on its own, so the keyboard appears about 650 ms after
        // onCreateView returns.
        if (actionComment) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openKeyBoard();
                }
            }, 150);
        }

        TextView allCommentsCount = view.findViewById(R.id.total_comments_tv);
        TextView commentWord = view.findViewById(R.id.tv_comments);

        // Has to run before the fetch calls below, which read commentsAdapter, commentsRV and
        // emptyLayout.
        setRecyclerView();


        // The image, web and video list observers share one shape. A successful empty first page
        // shows the empty view. A non-empty page checks the banner prompt, shows the list, flags
        // every comment to show its first reply and hands the page to showComments. An empty later
        // page sets noMoreData and shows the end-of-list message. A failure only toasts a
        // non-empty message.
        videoCommentsRepo.getImageCommentLiveEvent().observe(this, resource -> {

            mainLoadingProgressBar.setVisibility(View.GONE);

            if (resource.status == Resource.Status.SUCCESS) {
                commentInput.clearFocus();
                if (resource.data != null) {
                    // page still holds the number that was requested, so page 1 here means the
                    // initial load, not a later page.
                    if (page == 1 && (resource.data.getData() == null || resource.data.getData().size() == 0)) {
                        showEmptyFeed();

                    } else if (resource.data.getData() != null && resource.data.getData().size() > 0) {

                        // The adapter gets the notification prompt only when the launcher answers
                        // "success"; the lambda returns null because its Unit result is unused.
                        LaunchNotificationPrompt.INSTANCE.launch(requireActivity(), getActivity().getPackageName(), getParentFragmentManager(), requestPermissionLauncher, NotificationPlacements.BANNERS, AppSession.INSTANCE.getComment(), "videoComments", s -> {
                            if(Objects.equals(s, "success")) {
                                commentsAdapter.addNotificationPrompt(blackTheme);
                            }
                            return null;
                        });

                        showRecycler();

                        ArrayList<CommentItem> data = (ArrayList) resource.data.getData();
                        ArrayList<Object> dataObjects = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            CommentItem coItem = data.get(i);
                            dataObjects.add(coItem);
                            // showFirstReply later reaches the reply request as its firstReply
                            // argument, through fetchReplay.
                            coItem.showFirstReply = true;
                        }

                        showComments(dataObjects);

                    } else {
                        noMoreData = true;
                        showNoMoreDataMsgInList();
                    }
                } else {
                    // A null body also stops paging, but no end-of-list message is shown.
                    noMoreData = true;
                }
            } else {
                if (resource.message != null && !resource.message.isEmpty()) {
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        videoCommentsRepo.getWebCommentLiveEvent().observe(this, new Observer<Resource<CommentResponse>>() {
            @Override
            public void onChanged(Resource<CommentResponse> commentResponseResource) {
                mainLoadingProgressBar.setVisibility(View.GONE);

                if (commentResponseResource.status == Resource.Status.SUCCESS) {
                    commentInput.clearFocus();
                    if (commentResponseResource.data != null) {
                        Utils.Companion.log("COMMENT_SCROLL" + page + " got " + commentResponseResource.data.getData().size() + " comments");


                        if (page == 1 && (commentResponseResource.data.getData() == null || commentResponseResource.data.getData().size() == 0)) {
                            showEmptyFeed();

                        } else if (commentResponseResource.data.getData().size() > 0) {

                            LaunchNotificationPrompt.INSTANCE.launch(requireActivity(), getActivity().getPackageName(), getParentFragmentManager(), requestPermissionLauncher, NotificationPlacements.BANNERS, AppSession.INSTANCE.getComment(), "videoComments", s -> {
                                if(Objects.equals(s, "success")) {
                                    commentsAdapter.addNotificationPrompt(blackTheme);
                                }
                                return null;
                            });

                            showRecycler();
                            ArrayList<CommentItem> data = (ArrayList<CommentItem>) commentResponseResource.data.getData();
                            ArrayList<Object> items =  new ArrayList<>();
                            for (int i = 0; i <data.size() ; i++) {
                                CommentItem coItem = data.get(i);
                                items.add(coItem);
                                coItem.showFirstReply = true;
                            }
                            showComments(items);

                        } else {
                            noMoreData = true;
                            showNoMoreDataMsgInList();
                        }
                    } else {
                        noMoreData = true;
                    }
                } else {
                    if (commentResponseResource.message != null && !commentResponseResource.message.isEmpty()) {
                        Toast.makeText(getContext(), commentResponseResource.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        videoCommentsRepo.getCommentLiveEvent().observe(this, new Observer<Resource<CommentResponse>>() {
            @Override
            public void onChanged(Resource<CommentResponse> resource) {

                mainLoadingProgressBar.setVisibility(View.GONE);

                if (resource.status == Resource.Status.SUCCESS) {
                    commentInput.clearFocus();
                    if (resource.data != null) {

                        if (page == 1 && (resource.data.getData() == null || resource.data.getData().size() == 0)) {
                            showEmptyFeed();

                        } else if (resource.data.getData().size() > 0) {

                            LaunchNotificationPrompt.INSTANCE.launch(requireActivity(), getActivity().getPackageName(), getParentFragmentManager(), requestPermissionLauncher, NotificationPlacements.BANNERS, AppSession.INSTANCE.getComment(), "videoComments", s -> {
                                if(Objects.equals(s, "success")) {
                                commentsAdapter.addNotificationPrompt(blackTheme);
                                    }
                                return null;
                            });

                            showRecycler();
                            ArrayList<CommentItem> data = (ArrayList<CommentItem>) resource.data.getData();
                            ArrayList<Object> objects = new ArrayList<>();

                            for (int i = 0; i < data.size(); i++) {
                                CommentItem coItem = data.get(i);
                                objects.add(coItem);
                                coItem.showFirstReply = true;
                            }

                            showComments(objects);

                        } else {
                            noMoreData = true;
                            showNoMoreDataMsgInList();
                        }
                    } else {
                        noMoreData = true;
                    }
                } else {
                    if (resource.message != null && !resource.message.isEmpty()) {
                        Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        // Inserts a fetched page of replies under its parent. Every reply is flagged isThisReplay,
        // and the parent is found through the first reply's parent id. On the first page there is
        // no load-more row yet, so the replies go at the parent's index and a load-more row
        // holding total minus fetched is placed at parent index plus fetched plus one. For
        // example, a parent at index 4 with 10 replies and 3 fetched gets the row at 8 with 7
        // remaining.
        replayCommentRepo.getRepliesEvent().observe(this, resource -> {

            mainLoadingProgressBar.setVisibility(View.GONE);

            if (resource.status == Resource.Status.SUCCESS) {
                commentInput.clearFocus();
                if (resource.data != null && resource.data.getData().size() > 0) {
                    List<CommentItem> modelList = resource.data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        modelList.stream().forEach(m -> {
                            m.isThisReplay = true;
                        });
                    } else {
                        for (CommentItem m : modelList) {
                            m.isThisReplay = true;
                        }
                    }
                    String parent_id = modelList.get(0).getParent_id();

                    CommentItem itemById = commentsAdapter.getItemById(parent_id);
                    if (itemById != null) {
                        CommentHideAndLoadMore itemCommentHideAndLoadMorebyId = commentsAdapter.getItemCommentHideAndLoadMoreById(parent_id);
                        if (itemCommentHideAndLoadMorebyId == null) {
                            OnCommentHideAndLoadMore onCommentHideAndLoadMore = new OnCommentHideAndLoadMore() {
                                @Override
                                public void loadMoreComments(CommentItem itemById) {
                                    fetchReplay(itemById);
                                }

                                @Override
                                public void hideComment() {

                                }

                            };


                            showReplay(modelList, commentsAdapter.getItemIndex(itemById));
                            commentsAdapter.showHideAndLoadMore(commentsAdapter.getItemIndex(itemById) + modelList.size() + 1, new CommentHideAndLoadMore(itemById.getTotalReplies() - modelList.size(), parent_id, onCommentHideAndLoadMore, itemById, false));

                        } else {
                            // Later pages go below the replies already shown, at an offset of
                            // total minus remaining. For example, 10 total and 7 remaining puts
                            // the next 3 at parent index plus 3; remaining then drops to 4 and is
                            // clamped at 0 so the row never shows a negative count.
                            showReplay(modelList, commentsAdapter.getItemIndex(itemById) + (itemById.getTotalReplies() - itemCommentHideAndLoadMorebyId.getRemainingComments()));
                            int remainingComments = itemCommentHideAndLoadMorebyId.getRemainingComments() - modelList.size();
                            itemCommentHideAndLoadMorebyId.setRemainingComments(remainingComments > 0 ? remainingComments : 0);
                            commentsAdapter.notifyItemChanged(commentsAdapter.getItemIndex(itemCommentHideAndLoadMorebyId));
                        }

                        int _index = commentsAdapter.getItemIndex(itemById);
                        // repliesPage counts the pages loaded for this parent, and the next
                        // fetchReplay asks for repliesPage + 1. isItAllowToShowReplies = 1 and the
                        // notify redraw the parent in its expanded state.
                        itemById.repliesPage++;
                        itemById.isItAllowToShowReplies = 1;
                        commentsAdapter.notifyItemChanged(_index);

                    }


                }


            }
        });
        // Same insertion as the video reply observer, applied to replies of web comments.
        replayCommentRepo.getWebRepliesEvent().observe(this, resource -> {
            mainLoadingProgressBar.setVisibility(View.GONE);
            if (resource.status == Resource.Status.SUCCESS) {
                commentInput.clearFocus();
                if (resource.data != null) {
                    Log.d("RESPONSE", data.size() + "" + "  resp" + resource.data.getData().size());
                    if (resource.data.getData().size() > 0) {
                        List<CommentItem> modelList = resource.data.getData();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            modelList.stream().forEach(m -> {
                                m.isThisReplay = true;
                            });
                        } else {
                            for (CommentItem m : modelList) {
                                m.isThisReplay = true;
                            }
                        }
                        String parent_id = modelList.get(0).getParent_id();

                        CommentItem itemById = commentsAdapter.getItemById(parent_id);
                        if (itemById != null) {
                            CommentHideAndLoadMore itemCommentHideAndLoadMorebyId = commentsAdapter.getItemCommentHideAndLoadMoreById(parent_id);
                            if (itemCommentHideAndLoadMorebyId == null) {
                                OnCommentHideAndLoadMore onCommentHideAndLoadMore = new OnCommentHideAndLoadMore() {
                                    @Override
                                    public void loadMoreComments(CommentItem itemById) {
                                        fetchReplay(itemById);
                                    }

                                    @Override
                                    public void hideComment() {

                                    }

                                };


                                showReplay(modelList, commentsAdapter.getItemIndex(itemById));
                                commentsAdapter.showHideAndLoadMore(commentsAdapter.getItemIndex(itemById) + modelList.size() + 1, new CommentHideAndLoadMore(itemById.getTotalReplies() - modelList.size(), parent_id, onCommentHideAndLoadMore, itemById, false));

                            } else {
                                showReplay(modelList, commentsAdapter.getItemIndex(itemById) + (itemById.getTotalReplies() - itemCommentHideAndLoadMorebyId.getRemainingComments()));
                                int remainingComments = itemCommentHideAndLoadMorebyId.getRemainingComments() - modelList.size();
                                itemCommentHideAndLoadMorebyId.setRemainingComments(remainingComments > 0 ? remainingComments : 0);
                                commentsAdapter.notifyItemChanged(commentsAdapter.getItemIndex(itemCommentHideAndLoadMorebyId));
                            }

                            int _index = commentsAdapter.getItemIndex(itemById);
                            itemById.repliesPage++;
                            itemById.isItAllowToShowReplies = 1;
                            commentsAdapter.notifyItemChanged(_index);
                        }


                    }
                }
            }
        });

        // Same insertion again, except that the parent is looked up through the image parent id
        // instead of the parent id.
        replayCommentRepo.getImagesRepliesEvent().observe(this, resource -> {
            mainLoadingProgressBar.setVisibility(View.GONE);

            if (resource.status == Resource.Status.SUCCESS) {
                commentInput.clearFocus();
                if (resource.data != null) {
                    Log.d("RESPONSE", data.size() + "" + "  resp" + resource.data.getData().size());
                    if (resource.data.getData().size() > 0) {
                        List<CommentItem> modelList = resource.data.getData();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            modelList.stream().forEach(m -> {
                                m.isThisReplay = true;
                            });
                        } else {
                            for (CommentItem m : modelList) {
                                m.isThisReplay = true;
                            }
                        }

                        String parent_id = modelList.get(0).getParent_image_id();

                        CommentItem itemById = commentsAdapter.getItemById(parent_id);
                        if (itemById != null) {
                            CommentHideAndLoadMore itemCommentHideAndLoadMorebyId = commentsAdapter.getItemCommentHideAndLoadMoreById(parent_id);
                            if (itemCommentHideAndLoadMorebyId == null) {
                                OnCommentHideAndLoadMore onCommentHideAndLoadMore = new OnCommentHideAndLoadMore() {
                                    @Override
                                    public void loadMoreComments(CommentItem itemById) {
                                        fetchReplay(itemById);
                                    }

                                    @Override
                                    public void hideComment() {

                                    }

                                };


                                showReplay(modelList, commentsAdapter.getItemIndex(itemById));
                                commentsAdapter.showHideAndLoadMore(commentsAdapter.getItemIndex(itemById) + modelList.size() + 1, new CommentHideAndLoadMore(itemById.getTotalReplies() - modelList.size(), parent_id, onCommentHideAndLoadMore, itemById, false));

                            } else {
                                showReplay(modelList, commentsAdapter.getItemIndex(itemById) + (itemById.getTotalReplies() - itemCommentHideAndLoadMorebyId.getRemainingComments()));
                                int remainingComments = itemCommentHideAndLoadMorebyId.getRemainingComments() - modelList.size();
                                itemCommentHideAndLoadMorebyId.setRemainingComments(remainingComments > 0 ? remainingComments : 0);
                                commentsAdapter.notifyItemChanged(commentsAdapter.getItemIndex(itemCommentHideAndLoadMorebyId));
                            }

                            int _index = commentsAdapter.getItemIndex(itemById);
                            itemById.repliesPage++;
                            itemById.isItAllowToShowReplies = 1;
                            commentsAdapter.notifyItemChanged(_index);
                        }


                    }
                }
            }
        });

        // WEB mode leaves the counter blank and keeps totalCommentsCount at zero here.
        // updateCommentCountHeader also skips WEB, so the web header number stays empty.
        if ("WEB".equals(openFor)) {

            allCommentsCount.setText("");

            getCommentsForWeb();


        } else {
            // A count from the caller wins and goes through updateCommentCountHeader, although the
            // number text is first set from videoDetails. Otherwise the video's total is added to
            // the count, and only the singular or plural label is set.
            if (playvideoCommentCount > 0) {
                allCommentsCount.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(videoDetails.getTotalComments()));
                commentWord.setText("Comments");
                totalCommentsCount = playvideoCommentCount;
                updateCommentCountHeader(totalCommentsCount);
            } else {

                if (videoDetails.getTotalComments() > 0) {
                    commentWord.setText("Comments");
                } else {
                    commentWord.setText("Comment");
                }
                totalCommentsCount = totalCommentsCount + videoDetails.getTotalComments();
            }

            if (openFor.equals("img")) {

                getCommentsForImages();


            } else {
                getComments();
            }

            // Back presses close the sheet. The callback is added without a lifecycle owner and
            // only for feeds that aren't WEB; it is removed when it fires or in onDetach.
            requireActivity().getOnBackPressedDispatcher().addCallback(onBackPressedCallback);

        }

        // A header drag of more than 25 px in one move either closes the fragment (downward while
        // collapsed), collapses the sheet (downward while expanded) or expands it (upward). After
        // a state change, isRunning swallows every event for 500 ms so that one drag doesn't
        // trigger again. startY follows each move, so the 25 px is measured per event, not from
        // the touch-down.
        header.setOnTouchListener(new View.OnTouchListener() {

            private float startY;

            int MIN_SWIPE_DISTANCE = 25;
            boolean isRunning = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {


                if (isRunning) return isRunning;

                int action = event.getAction();
                switch (action) {

                    case MotionEvent.ACTION_DOWN: {
                        startY = event.getY();
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        Log.e("MOVING NOW", "header is moving");
                        float currentY = event.getY();
                        float deltaY = currentY - startY;

                        // Check if the distance traveled is greater than the minimum swipe distance
                        if (Math.abs(deltaY) > MIN_SWIPE_DISTANCE) {
                            // Determine the direction of the swipe
                            if (deltaY > 0) {
                                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                    closeFragment();
                                } else {
                                    /// collapsing
                                    Log.e("MOVING NOW", "header is collpasing");
                                    isRunning = true;
                                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isRunning = false;

                                        }
                                    }, 500);

                                }
                            } else if (deltaY < 0) {
                                /// expanding
                                Log.e("MOVING NOW", "header is expansion");
                                isRunning = true;
                                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isRunning = false;

                                    }
                                }, 500);
                            }
                        }
                        // Reset the start coordinate for the next move
                        startY = currentY;
                        break;
                    }
                }
                return true;


            }
        });
        // Every later sizing step reads this state to choose between the peek-height and the
        // full-parent layout.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        return view;
    }

    /**
     * Cuts names longer than 18 characters to their first 18 plus "...", so a 25-character name
     * becomes 21 characters; names of 18 or fewer come back unchanged.
     */
    private String getEllipsizeName(String name) {
        return name.length() > 18 ? name.substring(0, 18) + "..." : name;
    }

    /**
     * Sends a reply to an image comment. The box is cleared and the request goes out last. On
     * success, the parent is redrawn with its replies collapsed, its reply count goes up by one
     * and the header goes up by one. 100 ms later the replies are fetched again. Any failure only
     * shows a retry toast.
     */
    private void addReplyToImage(String comment) {
        final CommentItem recentReply = whome_We_reply;

        replayCommentRepo.getAddImageReplyEvent().observe(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                recentReply.showFirstReply = true;
                int itemIndex = commentsAdapter.getItemIndex(recentReply);
                if ( itemIndex> -1){
                    commentsAdapter.notifyItemChanged(itemIndex);
                }
                commentsAdapter.hideReplyForComment(recentReply);
                commentsAdapter.updateReplies(recentReply,1);

                updateCommentCountHeader(++totalCommentsCount);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        fetchReplay(recentReply);
                    }
                }, 100);

            } else {
                Toast.makeText(getContext(), "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });
        commentInput.setText("");
        commentInput.clearFocus();
        replayCommentRepo.addReplyToImageComment(comment, quizId, recentReply.getImagecommentId());
    }

    /**
     * Same flow as the image reply, for web comments. A success also reloads the web page, and the
     * reply bar is hidden whatever the outcome.
     */
    private void addReplyWeb(String comment) {


        final CommentItem recentReply = whome_We_reply;

        replayCommentRepo.getAddReplyEvent().observe(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                recentReply.showFirstReply = true;

                int itemIndex = commentsAdapter.getItemIndex(recentReply);
                if ( itemIndex> -1){
                    commentsAdapter.notifyItemChanged(itemIndex);
                }


                commentsAdapter.hideReplyForComment(recentReply);

                updateCommentCountHeader(++totalCommentsCount);
                commentsAdapter.updateReplies(recentReply, 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchReplay(recentReply);
                    }
                }, 100);
                commentsWebUpdate.reloadWebPage();

            } else {
                Toast.makeText(getContext(), "Try After Some time", Toast.LENGTH_SHORT).show();
            }
            reply_section.setVisibility(View.GONE);
        });
        commentInput.setText("");
        commentInput.clearFocus();
        replayCommentRepo.addReplyToCommentWeb(comment, commentsWeb, recentReply.getCommentId());
    }

    /**
     * Video variant of the same flow. It calls updateCommentsForRateApp again, on top of the call
     * made by the send handler.
     */
    private void addReply(String comment) {
        Utils.Companion.updateCommentsForRateApp(rateAppDao);
        final CommentItem recentReply = whome_We_reply;

        replayCommentRepo.getAddReplyEvent().observe(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                recentReply.showFirstReply = true;

                int itemIndex = commentsAdapter.getItemIndex(recentReply);
                if ( itemIndex> -1){
                    commentsAdapter.notifyItemChanged(itemIndex);
                }

                commentsAdapter.hideReplyForComment(recentReply);

                updateCommentCountHeader(++totalCommentsCount);
                commentsAdapter.updateReplies(recentReply, 1);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchReplay(recentReply);
                    }
                }, 100);


            } else {
                Toast.makeText(getContext(), "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });
        commentInput.setText("");
        commentInput.clearFocus();
        replayCommentRepo.addReplyToComment(comment, quizId, recentReply.getCommentId());
    }

    /**
     * Measures the header at its current width with unbounded height, then sizes the list to the
     * peek height minus the header and an 8 dp divider. For example, a peek of 900 px, a header of
     * 150 px and density 3 give 900 − (150 + 24) = 726 px.
     */
    public void getAdjustHeightCollpased() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(header.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        int headerHeight = header.getMeasuredHeight();
        int divider_home = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = commentsRV.getLayoutParams();
        params.height = sheetBehavior.getPeekHeight() - (headerHeight + divider_home);
        commentsRV.setLayoutParams(params);
    }

    /**
     * Used once the sheet is expanded, where the list simply fills its parent.
     */
    public void getAdjustedHeightExpanded() {
        ViewGroup.LayoutParams params = commentsRV.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        commentsRV.setLayoutParams(params);

    }

    /**
     * Builds the adapter with this fragment passed as both listeners plus the theme, then sets a
     * vertical LinearLayoutManager and a paging scroll listener on the list.
     */
    private void setRecyclerView() {
        commentsRV = view.findViewById(R.id.commentsRV);
        commentsEditBottom = view.findViewById(R.id.comments_edit_bottom);
        emptyLayout = view.findViewById(R.id.empty_comments);

        commentsAdapter = new CommentsAdapter(getContext(), this, false, this, blackTheme);
        commentsAdapter.setActionListener(this);
        commentsRV.setAdapter(commentsAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRV.setLayoutManager(mLayoutManager);


        commentsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On any scroll-state change with no room left to scroll downward, the next page
                // is requested unless the last page was empty or a load is in progress. page is
                // raised before the fetch, so the response handlers see the new number.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!noMoreData && !isLoading) {
                        page++;
                        if (openFor.equals("img")) {
                            getCommentsForImages();
                        } else if (openFor.equals("WEB")) {
                            getCommentsForWeb();
                        } else {
                            getComments();
                        }

                    }
                }

            }

        });

    }

    /**
     * Same peek-height arithmetic as for the list, applied to the empty view or the no-internet
     * view passed in.
     */
    public void getAdjustHeightCollpasedForEmpty(LinearLayout view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(header.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        int headerHeight = header.getMeasuredHeight();
        int divider_home = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = sheetBehavior.getPeekHeight() - (headerHeight + divider_home);
        view.setLayoutParams(params);
    }

    public void getAdjustedHeightExpandedForEmpty(LinearLayout view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }


    /**
     * Connectivity is checked only for page 1; later pages go straight to the request. The inline
     * loader appears only when the adapter already has items, so the first load relies on the
     * centred spinner that hideNoInternet shows for page 1.
     */
    private void getComments( ) {
        if (page == 1) {

            boolean isConnected = new NetworkConnectionHelper().connectionStatus(requireContext());


            if (!isConnected) {
                showNoInternet();
                return;
            }
        }
        hideNoInternet();
        if (commentsAdapter.getItemCount() != 0) {
            showLoader();
        }

        videoCommentsRepo.getCommentsForVideo(quizId, page);


    }

    /**
     * Web variant, sending commentsWeb's type and id in place of quizId.
     */
    private void getCommentsForWeb( ) {


        if (page == 1) {

            boolean isConnected = new NetworkConnectionHelper().connectionStatus(requireContext());


            if (!isConnected) {
                showNoInternet();
                return;
            }
        }
        hideNoInternet();
        if (commentsAdapter.getItemCount() != 0) {
            showLoader();
        }

        videoCommentsRepo.getCommentsForWeb(commentsWeb.getType(),page,commentsWeb.getId());


    }

    /**
     * Shows the centred spinner only for page 1, because later pages show the adapter's inline
     * loader instead.
     */
    public void hideNoInternet() {
        if (page == 1) {
            mainLoadingProgressBar.setVisibility(View.VISIBLE);
        }
        commentsRV.setVisibility(View.VISIBLE);
        no_internet.setVisibility(View.GONE);
    }

    /**
     * Hides everything else, re-attaches the retry listener on each call and sizes the message to
     * the current sheet state.
     */
    public void showNoInternet() {
        mainLoadingProgressBar.setVisibility(View.GONE);
        commentsRV.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        no_internet.setVisibility(View.VISIBLE);
        no_internet_main_lt.findViewById(R.id.no_internet_tryagain_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryAgain();
            }
        });

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            getAdjustedHeightExpandedForEmpty(no_internet);
        } else {
            getAdjustHeightCollpasedForEmpty(no_internet);
        }


    }

    /**
     * Does nothing while the device is still offline. page isn't reset here, but only page 1 ever
     * fails the connectivity check, so the retry reloads page 1.
     */
    public void tryAgain() {

        if (new NetworkConnectionHelper().connectionStatus(requireContext())) {
            if (openFor.equals("WEB")) {
                getCommentsForWeb();
            } else if (openFor.equals("img")) {
                getCommentsForImages();
            } else {
                getComments();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Image variant, requesting the image's comments with quizId and page.
     */
    private void getCommentsForImages() {
        if (page == 1) {
            boolean isConnected = new NetworkConnectionHelper().connectionStatus(requireContext());
            if (!isConnected) {
                showNoInternet();
                return;
            }
        }
        hideNoInternet();
        if (commentsAdapter.getItemCount() != 0) {
            showLoader();
        }
        videoCommentsRepo.getCommentsForImages(quizId, page);
    }

    /**
     * The header is raised before the request is sent. On success the adapter is cleared and
     * reloaded from page 1 so the new comment shows in server order. A failure only toasts; the
     * raised count stays.
     */
    private void addComment(String text) {
        totalCommentsCount++;
        Utils.Companion.log("commentTotalCount after adding a comment: " + totalCommentsCount);
        updateCommentCountHeader(totalCommentsCount);

        VideoCommentsRepo videoCommentsRepo = VideoCommentsRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        videoCommentsRepo.getmAddCommentEvent().observe(this, commentItemResource -> {
            if (commentItemResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                lastPageRequested = -1;
                noMoreData = false;

                if (openFor.equals("img")) {
                    getCommentsForImages();
                } else {
                    getComments();
                }
            } else {
                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentInput.setText("");
        videoCommentsRepo.addCommentToVideo(quizId, text);

    }

    /**
     * Web variant. A success also reloads the web page before fetching page 1 again.
     */
    private void addCommentWeb(String text) {
        totalCommentsCount++;
        Utils.Companion.log("commentTotalCount after adding a comment: " + totalCommentsCount);
        updateCommentCountHeader(totalCommentsCount);

        VideoCommentsRepo videoCommentsRepo = VideoCommentsRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        videoCommentsRepo.getmWebAddCommentEvent().observe(this, commentItemResource -> {
            if (commentItemResource.status == Resource.Status.SUCCESS) {
                noMoreData = false;
                commentsAdapter.clear();
                page = 1;
                lastPageRequested = -1;
                commentsWebUpdate.reloadWebPage();
                getCommentsForWeb();
            } else {
                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentInput.setText("");
        videoCommentsRepo.addCommentToWeb(commentsWeb, text);


    }

    /**
     * Image variant of the add-then-reload flow.
     */
    private void addCommentToImage(String text) {
        totalCommentsCount++;
        Utils.Companion.log("commentTotalCount after adding a comment: " + totalCommentsCount);
        updateCommentCountHeader(totalCommentsCount);

        VideoCommentsRepo videoCommentsRepo = VideoCommentsRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        videoCommentsRepo.getmAddCommentToImageEvent().observe(this, commentItemResource -> {
            if (commentItemResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                lastPageRequested = -1;
                noMoreData = false;

                getCommentsForImages();
            } else {
                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentInput.setText("");
        videoCommentsRepo.addCommentToImage(quizId, text);
    }

    /**
     * The parameter shadows the field, so callers pass the value to display. For feeds other than
     * WEB, a value of zero or less shows the singular label and a blank number, and anything above
     * shows the plural label with the formatted count. The value is then posted.
     */
    void updateCommentCountHeader(int totalCommentsCount) {
        TextView allCommentsCount = view.findViewById(R.id.total_comments_tv);
        TextView commentWord = view.findViewById(R.id.tv_comments);

        if (!openFor.equals("WEB")) {
            if (totalCommentsCount > 0) {
                commentWord.setText("Comments");
                allCommentsCount.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(totalCommentsCount));
            } else {
                commentWord.setText("Comment");
                allCommentsCount.setText(" ");
            }
            totalCommentsLiveData.postValue(totalCommentsCount);
        }

    }

    /**
     * Raising isLoading stops the scroll listener and loadMore from requesting another page until
     * a response arrives.
     */
    private void showLoader() {
        commentsAdapter.showLoader();
        isLoading = true;
    }

    /**
     * Dragging is switched off here; setUpRecycleview later checks whether the list fits and turns
     * it back on if it does.
     */
    private void showRecycler() {
        emptyLayout.setVisibility(View.GONE);
        commentsRV.setVisibility(View.VISIBLE);
        sheetBehavior.setDraggable(false);

    }

    /**
     * Adds up the heights of the attached children between the first and last visible positions.
     * The child index is the position minus the first visible position because the manager's
     * children start at the first visible item. Returns 0 for a layout manager that isn't linear.
     */
    public int calculateVisibleItemHeightSum(RecyclerView recyclerView) {
        int sum = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View child = layoutManager.getChildAt(i - firstVisibleItem);
                if (child != null) {
                    sum += child.getHeight();
                }
            }
            Log.e("RECYCLEVIEW", "recycleview heigt" + commentsRV.getHeight() + "items" + sum);
            return sum;
        } else {
            return sum;
        }
    }

    /**
     * Clears the loading state, swaps the loader for the end-of-list message, and ends the paging
     * cycle for an empty later page.
     */
    private void showNoMoreDataMsgInList() {
        isLoading = false;
        commentsAdapter.hideLoader();
        commentsAdapter.showNoMoreDataMsg();
    }

    /**
     * The sheet becomes draggable again because there is no list left to scroll.
     */
    private void showEmptyFeed() {
        commentsRV.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        sheetBehavior.setDraggable(true);
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            getAdjustedHeightExpandedForEmpty(emptyLayout);
        } else {
            getAdjustHeightCollpasedForEmpty(emptyLayout);
        }
    }

    /**
     * Hands one page to the adapter. Only page 1 resizes the list for the sheet state and checks
     * again whether it fits; later pages leave the height alone.
     */
    private void showComments(List<Object> collectionsThemeVideoList) {

        Utils.Companion.log("VideoCommentsFragment RESPONSE" + data.size() + " data");

        if (isLoading) {
            commentsAdapter.hideLoader();
            isLoading = false;

        }
        data.clear();
        data.addAll(collectionsThemeVideoList);
        Utils.Companion.log("RESPONSE" + data.size() + " data2");

        commentsAdapter.addFeedItems(data);

        if (page == 1) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                getAdjustedHeightExpanded();
            } else {
                getAdjustHeightCollpased();
            }
            setUpRecycleview();
        }
    }

    /**
     * Posted so that it runs after layout, when the visible positions are known. If the first and
     * last items are both visible, the sheet handles drags itself. Otherwise sheet dragging is off
     * and a list touch listener takes its place: collapsed, it closes on repeated pulls at the top
     * and expands on pushes at the bottom; expanded, a pull at the top collapses the sheet. Both
     * listeners return false, so the list still scrolls.
     */
    private void setUpRecycleview() {
        commentsRV.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentsRV.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                if (lastVisibleItemPosition == itemCount - 1 && firstVisibleItemPosition == 0) {
                    commentsRV.setOnTouchListener(null);
                    commentsRV.setNestedScrollingEnabled(true);
                    sheetBehavior.setDraggable(true);
                } else {
                    commentsRV.setNestedScrollingEnabled(false);
                    sheetBehavior.setDraggable(false);
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        commentsRV.setOnTouchListener(new View.OnTouchListener() {
                            private float lastY;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        lastY = event.getY();
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        Log.e("MOVING NOW", "recyclevie is touching");
                                        float currentY = event.getY();
                                        float deltaY = currentY - lastY;
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentsRV.getLayoutManager();
                                        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                                        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                        if (deltaY > 0 && !commentsRV.canScrollVertically(-1) && firstVisibleItemPosition == 0) {
                                            // the first pull at the top is ignored, the next one closes
                                            if (firstTimeOnTop) {
                                                firstTimeOnTop = false;
                                            } else {
                                                closeFragment();
                                            }
                                        } else if (deltaY < 0 && !commentsRV.canScrollVertically(1) && lastVisibleItemPosition == commentsAdapter.getItemCount() - 1) {
                                            commentsRV.setNestedScrollingEnabled(true);
                                        /// scroll down
                                            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                                                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                            }
                                            firstTimeOnTop = true;

                                        }else {
                                            firstTimeOnTop = true;
                                        }

                                        lastY = currentY;

                                        break;

                                    case MotionEvent.ACTION_UP:
                                        Log.e("MOTION", "ACTION_UP");

                                        break;
                                    case MotionEvent.ACTION_CANCEL:
                                        Log.e("MOTION", "ACTION_CANCEL");
                                        break;
                                }
                                return false;
                            }

                            private boolean firstTimeOnTop = true;
                        });
                    } else {
                        commentsRV.setOnTouchListener(new View.OnTouchListener() {
                            private float lastY;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        lastY = event.getY();
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        Log.e("MOVING NOW", "recyclevie is touching");
                                        float currentY = event.getY();
                                        float deltaY = currentY - lastY;
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentsRV.getLayoutManager();
                                        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                                        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                        if (deltaY > 0 && !commentsRV.canScrollVertically(-1) && firstVisibleItemPosition == 0) {
                                            /// scroll up
                                            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                            }
                                        }
                                        lastY = currentY;
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        Log.e("MOTION", "ACTION_UP");
                                        break;
                                    case MotionEvent.ACTION_CANCEL:
                                        Log.e("MOTION", "ACTION_CANCEL");
                                        break;
                                }
                                return false;
                            }
                        });

                    }

                }
            }
        });

    }

    private void showReplay(List<CommentItem> modelList, int index) {
        commentsAdapter.showReplays(modelList, index);
    }

    /**
     * Same as showComments for image models, but it never resizes the list or re-checks whether it
     * fits.
     */
    private void showCommentsForImages(List<ImagesCommentModel> collectionsThemeVideoList) {

        Utils.Companion.log("VideoCommentsFragment for Image RESPONSE" + data.size() + " data");

        if (isLoading) {
            commentsAdapter.hideLoader();
            isLoading = false;

        }
        data.clear();
        data.addAll(collectionsThemeVideoList);
        Utils.Companion.log("RESPONSE" + data.size() + " data2");

        commentsAdapter.addFeedItems(data);
    }


    /**
     * Only a failure is surfaced, as a toast; nothing in the adapter is rolled back here.
     */
    private void addLikeToComment(String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getLikeEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }

        });
        commentRepo.addLikeToComment(quizId, commentId);
    }

    /**
     * Same failure-only toast for unliking a video comment.
     */
    private void removeLikeToComment(String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getRemoveLikeEvent().observe(this, commentResourceEvent -> {

            if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }

        });
        commentRepo.removeLikeToComment(quizId, commentId);
    }

    /**
     * Image unlike; success and failure are both logged, and only a failure shows a toast.
     */
    private void removeLikeToImageComment(String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getRemoveLikeImageEvent().observe(this, commentResourceEvent -> {

            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                Utils.Companion.log("remove Like Image: sucess ");

            } else {
                Utils.Companion.log("remove Like Image: " + commentResourceEvent.message);
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }

        });
        commentRepo.removeLikeToImageComment(quizId, commentId);
    }


    /**
     * Subtracts the comment and all its replies from the total before sending. For example,
     * deleting a comment with 4 replies takes 20 down to 15. A success shows the empty view once
     * the total reaches zero or less. The adapter row is removed through deleteFromList, not here.
     */
    public void deleteComment(String commentId, CommentItem commentItem) {
        if (commentItem.getTotalReplies() != 0) {
            totalCommentsCount = totalCommentsCount - commentItem.getTotalReplies();
        }
        totalCommentsCount--;

        Utils.Companion.log("commentTotalCount after deleting a comment: " + totalCommentsCount);

        updateCommentCountHeader(totalCommentsCount);

        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getDeleteEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                if (totalCommentsCount <= 0) {
                    showEmptyFeed();
                }
                Toast.makeText(getContext(), "Comment Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentRepo.deleteComment(quizId, commentId);
    }


    /**
     * Earlier observers are dropped first, so one report gives one toast. Image and video reports
     * send "image" or "video" by openFor, and web reports carry commentsWeb.
     */
    private void reportComment(String commentID, ReportItem reportItem) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getReportEvent().removeObservers(this);
        commentRepo.getReportEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                Utils.Companion.log("reported Successfully");
                Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();

            } else {
                Utils.Companion.log("reported error");
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }
        });
        if (openFor.equals("img")) {
            Utils.Companion.log("caall report image comment");

            commentRepo.reportComment(quizId, commentID, reportItem, "image");
        } else if (openFor.equals("WEB")) {
            commentRepo.reportCommentWeb(quizId, commentID, reportItem, commentsWeb);
        } else {
            commentRepo.reportComment(quizId, commentID, reportItem, "video");
            Utils.Companion.log("caall report vid comment");

        }

    }


    /**
     * A success clears the list and reloads from page 1; a failure toasts and hides the loader.
     * Focus, mode and text are reset right after sending, not on the response.
     */
    private void editComment(String newText, String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getEditEvent().observe(this, commentItemResource -> {
            if (commentItemResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                noMoreData = false;
                if (openFor.equals("img")) {
                    getCommentsForImages();
                } else {
                    getComments();
                }
            } else {
                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
                commentsAdapter.hideLoader();
            }
        });
        commentRepo.editComment(quizId, commentId, newText);
        commentInput.clearFocus();
        edit = EDIT.NORMAL;
        commentInput.setText("");
    }

    /**
     * Image-endpoint twin of editComment, with the same reload on success and the same immediate
     * reset.
     */
    private void editImageComment(String newText, String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getEditImageEvent().observe(this, commentItemResource -> {
            if (commentItemResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                noMoreData = false;
                if (openFor.equals("img")) {
                    getCommentsForImages();
                } else {
                    getComments();
                }
            } else {
                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
                commentsAdapter.hideLoader();
            }
        });
        commentRepo.editImageComment(quizId, commentId, newText);
        commentInput.clearFocus();
        edit = EDIT.NORMAL;
        commentInput.setText("");
    }

    /**
     * Requests focus now and, 500 ms later, requests it again if it was lost, then forces the soft
     * keyboard open. Any exception is swallowed, such as requireContext throwing once the fragment
     * has detached.
     */
    public void openKeyBoard() {

        commentInput.requestFocus();
        commentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!commentInput.hasFocus()) {
                        commentInput.requestFocus();
                    }
                    InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(commentInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {

                }
            }
        }, 500);
    }

    /**
     * Top-level comment actions from the adapter, keyed by string; data carries the comment id.
     * "comment" and "removeLike" like and unlike, "report" opens the suggestion list, "edit"
     * enters COMMENT mode, and "reply_other" points the reply bar at this comment.
     */
    @Override
    public void onUserWantsTo(CommentItem comment, int position, String key, String data) {
        switch (key) {
            case "report": {
                Utils.Companion.log("videoCommentsFragment getReport Suggestions with commentid:" + data);
                commentIdToReport = data;
                showReportSuggestionDialog();
                break;
            }
            case "edit": {
                editCommentSetup(comment.getCommentText(), comment, data);
                break;
            }
            case "delete": {
                if (openFor.equals("img")) {
                    deleteImageComment(data, comment);
                } else if (openFor.equals("WEB")) {
                    deleteCommentWeb(data, comment);
                } else {
                    deleteComment(data, comment);
                }
                break;
            }
            case "copy": {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(comment.getUserName(), comment.getCommentText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
                Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
                break;
            }
            case "reply": {
                Log.e("WEbViewtoandroid", "action");
                Utils.Companion.log("tapped on reply of" + comment.getCommentText());
                break;
            }
            // edit goes back to NORMAL so the next send posts a reply instead of editing.
            case "reply_other": {
                reply_section.setVisibility(View.VISIBLE);
                whome_We_reply = comment;
                reply_to_who.setText("Replying to " + whome_We_reply.getUserName());
                edit = EDIT.NORMAL;
                commentInput.setHint("Add your Reply");
                openKeyBoard();
                break;
            }
            case "view_replies": {
                Utils.Companion.log("tapped on replies");
                break;
            }
            case "comment": {
                if (openFor.equals("img")) {
                    addlikeToImageComment(data);
                } else if (openFor.equals("WEB")) {
                    addLikeToCommentWeb(data);
                } else {
                    addLikeToComment(data);
                }
                break;
            }


            case "removeLike": {
                if (openFor.equals("img")) {
                    removeLikeToImageComment(data);
                } else if (openFor.equals("WEB")) {
                    removeLikeForWeb(data);
                } else {
                    removeLikeToComment(data);
                }
                break;
            }

            case "learn_more": {
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "Violation").putExtra("to", remKeys.getLearnMoreLink()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Web delete: the count is adjusted before sending, and a success reloads the web page. Unlike
     * the other deletes, it never shows the empty view.
     */
    private void deleteCommentWeb(String commentId, CommentItem commentItem) {
        if (commentItem.getTotalReplies() != 0) {
            totalCommentsCount = totalCommentsCount - commentItem.getTotalReplies();
        }
        totalCommentsCount--;

        Utils.Companion.log("commentTotalCount after deleting a comment: " + totalCommentsCount);

        updateCommentCountHeader(totalCommentsCount);

        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getDeleteWebEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                commentsWebUpdate.reloadWebPage();
                Toast.makeText(getContext(), "Comment Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentRepo.deleteCommentWeb(quizId, commentId, commentsWeb);
    }

    /**
     * Web unlike, routed through the repository's web method with commentsWeb.
     */
    private void removeLikeForWeb(String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getRemoveLikeEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }

        });
        commentRepo.removeLikeToCommentWeb(commentsWeb, commentId);
    }

    /**
     * Web like, sending quizId and commentsWeb; only failures toast.
     */
    private void addLikeToCommentWeb(String commentId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getLikeEvent().observe(this, commentResourceEvent -> {

            if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }

        });
        commentRepo.addLikeToCommentWeb(quizId, commentId, commentsWeb);
    }

    /**
     * Same up-front subtraction as deleteComment; replies count only when positive.
     */
    private void deleteImageComment(String commentId, CommentItem commentItem) {
        if (commentItem.getTotalReplies() > 0) {
            totalCommentsCount = totalCommentsCount - commentItem.getTotalReplies();
        }
        totalCommentsCount--;

        Utils.Companion.log("commentTotalCount after deleting a comment: " + totalCommentsCount);

        updateCommentCountHeader(totalCommentsCount);

        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getDeleteImageCommentEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), "Comment Deleted", Toast.LENGTH_SHORT).show();
                if (totalCommentsCount <= 0) {
                    showEmptyFeed();
                }
            } else {
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentRepo.deleteImageComment(quizId, commentId);
    }

    /**
     * Image like; both outcomes are logged, and only a failure shows a toast.
     */
    private void addlikeToImageComment(String data) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getImageLikeEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                Utils.Companion.log("Like Image: sucess ");

            } else {
                Utils.Companion.log("Like Image: " + commentResourceEvent.message);
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }

        });
        commentRepo.addLikeToImages(quizId, data);
    }

    /**
     * Fetches the suggestions, shows the dialog, then caches names and ids in TinyDB as two
     * parallel lists. Observers bound to the view lifecycle are dropped first, so only one handler
     * reacts to the response.
     */
    private void getReportSuggestions() {
        ReportSuggestionRepo repo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getReportSuggestions();
        repo.getSuggestionEvent().removeObservers(getViewLifecycleOwner());
        repo.getSuggestionEvent().observe(getViewLifecycleOwner(), new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> response) {
                if (response.status == Resource.Status.SUCCESS) {
                    reportSuggestionResponse = response.data;
                    ReportSuggestionResponse data = response.data;

                    ArrayList<String> suggesstionList = new ArrayList<>();
                    ArrayList<String> suggesstionListId = new ArrayList<>();
                    ArrayList<ReportItem> reportItemArrayList = new ArrayList<>();
                    ReportItem item;
                    for (int i = 0; i < data.getData().size(); i++) {
                        item = new ReportItem();
                        item.setId(data.getData().get(i).getId());
                        item.setSuggestionName(data.getData().get(i).getSuggestionName());
                        reportItemArrayList.add(item);
                        suggesstionList.add(data.getData().get(i).getSuggestionName());
                        suggesstionListId.add(data.getData().get(i).getId());
                    }
                    TinyDB tinyDB = new TinyDB(getContext());
                    showReportSuggestionDialogList(reportItemArrayList);
                    tinyDB.putListString("report_suggestion_default_list", suggesstionList);
                    tinyDB.putListString("report_suggestion_default_list_id", suggesstionListId);
                } else {
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds ReportItems by index from the two cached lists, so both have to stay the same
     * length and order. An empty name list triggers a fetch instead.
     */
    private void showReportSuggestionDialog() {
        TinyDB tinyDB = new TinyDB(requireContext());
        if (tinyDB.getListString("report_suggestion_default_list").isEmpty()) {
            getReportSuggestions();
        } else {
            ArrayList<String> stringArrayList = tinyDB.getListString("report_suggestion_default_list");
            ArrayList<String> stringArrayListId = tinyDB.getListString("report_suggestion_default_list_id");
            ArrayList<ReportItem> reportItemArrayList = new ArrayList<>();
            ReportItem item;
            for (int i = 0; i < stringArrayList.size(); i++) {
                item = new ReportItem();
                item.setId(stringArrayListId.get(i));
                item.setSuggestionName(stringArrayList.get(i));
                reportItemArrayList.add(item);
            }
            showReportSuggestionDialogList(reportItemArrayList);
        }
    }

    /**
     * "others" is appended after the listed suggestions. Picking a listed entry reports with that
     * ReportItem, while the free-text path reports the typed reason. commentIdToReport has to be
     * set by onUserWantsTo before either choice.
     */
    private void showReportSuggestionDialogList(ArrayList<ReportItem> reportList) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            stringArrayList.add(reportList.get(i).getSuggestionName());
        }
        stringArrayList.add("others");
        CustomDialogListView reportDialog = new CustomDialogListView(getActivity(), stringArrayList, " ", null);
        reportDialog.show();
        reportDialog.setOnclickOthers(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String reason, String quizId) {

                reportCommentOthers(commentIdToReport, reason);
                return null;
            }
        });
        reportDialog.setOnclick(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer position, String quizId) {
                reportComment(commentIdToReport, reportList.get(position));
                return null;
            }
        });
    }

    /**
     * Checked on every resume, so the prompt is dropped once notifications are enabled, even if
     * that happened outside the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LaunchNotificationPrompt.INSTANCE.isNotificationEnabled(requireActivity())) {
            commentsAdapter.addNotificationPromptRemove();
        }
    }

    /**
     * Reply variant of the fetch, passing the reply's id on to the dialog directly instead of
     * going through commentIdToReport.
     */
    private void getReportSuggestions(String commentId) {
        ReportSuggestionRepo repo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getReportSuggestions();
        repo.getSuggestionEvent().removeObservers(getViewLifecycleOwner());
        repo.getSuggestionEvent().observe(getViewLifecycleOwner(), new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> response) {
                if (response.status == Resource.Status.SUCCESS) {
                    reportSuggestionResponse = response.data;
                    ReportSuggestionResponse data = response.data;

                    ArrayList<String> suggesstionList = new ArrayList<>();
                    ArrayList<String> suggesstionListId = new ArrayList<>();
                    ArrayList<ReportItem> reportItemArrayList = new ArrayList<>();
                    ReportItem item;
                    for (int i = 0; i < data.getData().size(); i++) {
                        item = new ReportItem();
                        item.setId(data.getData().get(i).getId());
                        item.setSuggestionName(data.getData().get(i).getSuggestionName());
                        reportItemArrayList.add(item);
                        suggesstionList.add(data.getData().get(i).getSuggestionName());
                        suggesstionListId.add(data.getData().get(i).getId());
                    }
                    TinyDB tinyDB = new TinyDB(getContext());
                    showReportSuggestionDialogList(reportItemArrayList, commentId);
                    tinyDB.putListString("report_suggestion_default_list", suggesstionList);
                    tinyDB.putListString("report_suggestion_default_list_id", suggesstionListId);
                } else {
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same cache-or-fetch choice as the other overload; its reportSuggestionResponse parameter
     * isn't read.
     */
    private void showReportSuggestionDialog(String commentId, ReportSuggestionResponse reportSuggestionResponse) {
        TinyDB tinyDB = new TinyDB(requireContext());
        if (tinyDB.getListString("report_suggestion_default_list").isEmpty()) {
            getReportSuggestions(commentId);
        } else {
            ArrayList<String> stringArrayList = tinyDB.getListString("report_suggestion_default_list");
            ArrayList<String> stringArrayListId = tinyDB.getListString("report_suggestion_default_list_id");
            ArrayList<ReportItem> reportItemArrayList = new ArrayList<>();
            ReportItem item;
            for (int i = 0; i < stringArrayList.size(); i++) {
                item = new ReportItem();
                item.setId(stringArrayListId.get(i));
                item.setSuggestionName(stringArrayList.get(i));
                reportItemArrayList.add(item);
            }
            showReportSuggestionDialogList(reportItemArrayList, commentId);
        }
    }

    /**
     * Same dialog as the other overload, but both handlers report the commentid captured here.
     */
    private void showReportSuggestionDialogList(ArrayList<ReportItem> reportList, String commentid) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            stringArrayList.add(reportList.get(i).getSuggestionName());
        }
        stringArrayList.add("others");
        CustomDialogListView reportDialog = new CustomDialogListView(getActivity(), stringArrayList, " ", null);
        reportDialog.show();
        reportDialog.setOnclickOthers(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String reason, String quizId) {

                reportCommentOthers(commentid, reason);
                return null;
            }
        });
        reportDialog.setOnclick(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer position, String quizId) {
                reportComment(commentid, reportList.get(position));
                return null;
            }
        });
    }

    /**
     * Same single-observer pattern as reportComment; suggestionId here is the free text typed by
     * the user.
     */
    private void reportCommentOthers(String commentID, String suggestionId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentRepo.getReportEvent().removeObservers(this);
        commentRepo.getReportEvent().observe(this, commentResourceEvent -> {
            if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                Utils.Companion.log("reported Successfully");
                Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();

            } else {
                Utils.Companion.log("reported error");
                Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
            }
        });
        if (openFor.equals("img")) {
            Utils.Companion.log("caall report image comment");

            commentRepo.reportCommentOthers(quizId, commentID, suggestionId, "image");
        } else if (openFor.equals("WEB")) {
            commentRepo.reportCommentWebOthers(quizId, commentID, suggestionId, commentsWeb);

        } else {
            commentRepo.reportCommentOthers(quizId, commentID, suggestionId, "video");
            Utils.Companion.log("caall report vid comment");

        }

    }

    private ReportSuggestionResponse reportSuggestionResponse;
    private RateAppDao rateAppDao;
    private LinearLayout emptyLayout;
    private LinearLayout no_internet;
    /**
     * Set by the top-level "report" action and read when an option in the dialog is picked.
     */
    private String commentIdToReport;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Reply actions. Routing depends on the reply itself: a null getParent_id marks an image reply
     * outside WEB mode. "reply_other" still attaches the new reply to the top-level parent.
     */
    @Override
    public void onReplyUserWantsTo(CommentItem comment, int position, String key, String data) {
        switch (key) {
            case "report": {
                // A position of -22 switches openFor to "image" for the rest of this fragment's
                // life. That value equals neither "img" nor "WEB", so every later openFor check
                // takes the video branch.
                if (position == -22) {
                    openFor = "image";
                }
                showReportSuggestionDialog(data, reportSuggestionResponse);
                break;
            }
            case "edit": {
                editReplyCommentSetup(comment.getCommentText(), comment, data);
                break;
            }
            case "delete": {
                deleteReplyComment(comment, data);
                break;
            }
            case "copy": {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(comment.getUserName(), comment.getCommentText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
                break;
            }


            // The new reply goes under the top-level parent found by parent id, or by image parent
            // id when that is null, while the bar names the author of the tapped reply.
            case "reply_other": {
                CommentItem replyTo = commentsAdapter.getItemById(comment.getParent_id() != null ? comment.getParent_id() : comment.getParent_image_id());
                reply_section.setVisibility(View.VISIBLE);
                whome_We_reply = replyTo;
                reply_to_who.setText("Replying to " + comment.getUserName());
                edit = EDIT.NORMAL;
                commentInput.setHint("Add your Reply");
                openKeyBoard();
                break;
            }

            case "comment": {
                addLikeToReply(comment, data);
                break;
            }
            case "removeLike": {
                removeLikeToReplayComment(comment, data);
                break;
            }

            case "learn_more": {
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("web_name", "Violation").putExtra("to", remKeys.getLearnMoreLink()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Outside WEB mode, a non-null parent id sends a video unlike and a null one an image unlike;
     * WEB mode uses the web endpoint with the parent id.
     */
    private void removeLikeToReplayComment(CommentItem comment, String data) {

        if (!openFor.equals("WEB")) {
            if (comment.getParent_id() != null) {
                replayCommentRepo.getRemoveLikeEvent().observe(VideoCommentsFragment.this, commentResourceEvent -> {
                    if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                        Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                    }

                });
                replayCommentRepo.removeLikeToReply(quizId, data);
            } else {
                replayCommentRepo.getRemoveLikeImageEvent().observe(VideoCommentsFragment.this, commentResourceEvent -> {
                    if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                        Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                    }

                });
                replayCommentRepo.removeLikeToImageReply(quizId, data);
            }
        } else {
            replayCommentRepo.getRemoveLikeEvent().observe(VideoCommentsFragment.this, commentResourceEvent -> {
                if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                    Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                }

            });
            replayCommentRepo.removeLikeToReplyWeb(data, comment.getParent_id(), commentsWeb);

        }
    }

    /**
     * The total drops by one only after a successful response, unlike top-level deletes, which
     * adjust before sending.
     */
    private void deleteReplyComment(CommentItem comment, String data) {
        if (!openFor.equals("WEB")) {
            if (comment.getParent_id() != null) {
                replayCommentRepo.getDeleteEvent().observe(this, commentResourceEvent -> {
                    if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                        updateCommentCountHeader(--totalCommentsCount);
                        Toast.makeText(getContext(), "Reply Deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                    }
                });
                replayCommentRepo.deleteReply(quizId, comment.getParent_id(), data);
            } else {
                replayCommentRepo.getDeleteImageEvent().observe(this, commentResourceEvent -> {
                    if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                        updateCommentCountHeader(--totalCommentsCount);
                        Toast.makeText(getContext(), "Reply Deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                    }
                });
                replayCommentRepo.deleteImageReply(quizId, comment.getParent_image_id(), data);
            }
        } else {
            replayCommentRepo.getDeleteReplyEvent().observe(this, commentResourceEvent -> {
                if (commentResourceEvent.status == Resource.Status.SUCCESS) {
                    commentsWebUpdate.reloadWebPage();
                    updateCommentCountHeader(--totalCommentsCount);
                    Toast.makeText(getContext(), "Reply Deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                }
            });
            replayCommentRepo.deleteReplyWeb(data, comment.getParent_id(), commentsWeb);

        }
    }

    /**
     * Enabled when created. On back it closes the sheet and unregisters itself, so the next back
     * press reaches the activity.
     */
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {

            closeFragment();
            remove();
            Log.d("status", " pop up");

        }
    };


    /**
     * Chooses between the video, image and web like endpoints the same way as the unlike path;
     * only failures toast.
     */
    private void addLikeToReply(CommentItem comment, String data) {
        if (!openFor.equals("WEB")) {
            if (comment.getParent_id() != null) {
                replayCommentRepo.getLikeEvent().observe(VideoCommentsFragment.this, commentResourceEvent -> {

                    if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                        Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                    }

                });
                replayCommentRepo.addLikeToReply(quizId, data);
            } else {
                replayCommentRepo.getLikeImageEvent().observe(VideoCommentsFragment.this, commentResourceEvent -> {

                    if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                        Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                    }

                });
                replayCommentRepo.addLikeToImageReply(quizId, data);
            }
        } else {
            replayCommentRepo.getLikeEvent().observe(VideoCommentsFragment.this, commentResourceEvent -> {

                if (commentResourceEvent.status != Resource.Status.SUCCESS) {
                    Toast.makeText(getContext(), commentResourceEvent.message, Toast.LENGTH_SHORT).show();
                }

            });
            replayCommentRepo.addLikeToReplyWeb(data, comment.getParent_id(), commentsWeb);

        }
    }

    /**
     * Lets the focus listener attach mLayoutListener only once.
     */
    private Boolean firstTimeRemoveFocus = true;
    /**
     * Removed and nulled in onDestroyView or onDestroy, whichever runs first; the null check turns
     * the second removal into a no-op.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * notifyPositiveBt reads this directly, so it has to be assigned a dialog that is already
     * showing.
     */
    AlertDialog alert = null;

    /**
     * A selection index of 0 or above colours the positive button as active; a negative index such
     * as -1 gives the inactive grey.
     */
    public void notifyPositiveBt(int selectedAlertDialogList) {
        Button pButton = (Button) alert.getButton(AlertDialog.BUTTON_POSITIVE);
        if (selectedAlertDialogList >= 0) {
            pButton.setTextColor(Color.parseColor("#00DA4B"));
        } else {
            pButton.setTextColor(Color.parseColor("#606060"));
        }
        pButton.invalidate();

    }

    /**
     * Tints every compound drawable present with SRC_IN and skips empty slots.
     */
    private void setViewDrawableColor(@NonNull EditText t, int color) {
        for (Drawable drawable : t.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Enters REPLY edit mode with the reply's text prefilled. After 200 ms it opens the keyboard
     * and moves the cursor to the end.
     */
    private void editReplyCommentSetup(String text, CommentItem commentItem, String commentid) {
        edit = EDIT.REPLY;
        reply_section.setVisibility(View.VISIBLE);
        reply_to_who.setText("Edit Comment");
        editReplyCommentItem = commentItem;
        editReplyCommentItemId = commentid;
        commentInput.setText(text);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openKeyBoard();
                String cText = commentInput.getText().toString();
                commentInput.setSelection(cText.length());
            }
        }, 200);
    }

    /**
     * Picks the video, image or web edit endpoint. On success, the parent's replies are collapsed
     * and the first page is fetched again 100 ms later. A failure toasts and hides the loader
     * after 200 ms. Mode, focus and text are reset right after sending.
     */
    private void updateReplayComment(CommentItem commentItem, String newCommentString, String commentid) {

        if (!openFor.equals("WEB")) {
            if (commentItem.getParent_id() != null) {
                replayCommentRepo.getEditEvent().observe(this, commentItemResource -> {
                    if (commentItemResource.status == Resource.Status.SUCCESS) {
                        // The parent is looked up again inside each handler, falling back to the
                        // image parent id when the parent id is null.
                        String id = commentItem.getParent_id() != null ? commentItem.getParent_id() : commentItem.getParent_image_id();
                        CommentItem parentComment = commentsAdapter.getItemById(id);
                        parentComment.showFirstReply = true;

                        int itemIndex = commentsAdapter.getItemIndex(parentComment);
                        if ( itemIndex> -1){
                            commentsAdapter.notifyItemChanged(itemIndex);
                        }
                        commentsAdapter.hideReplyForComment(parentComment);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchReplay(parentComment);
                            }
                        }, 100);
                    } else {
                        Utils.Companion.log("reply not success");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
                                commentsAdapter.hideLoader();
                            }
                        }, 200);
                    }
                });

                replayCommentRepo.editReply(quizId, commentid, newCommentString);
            } else {

                replayCommentRepo.getEditImageEvent().observe(this, commentItemResource -> {
                    if (commentItemResource.status == Resource.Status.SUCCESS) {
                        String id = commentItem.getParent_id() != null ? commentItem.getParent_id() : commentItem.getParent_image_id();
                        CommentItem parentComment = commentsAdapter.getItemById(id);
                        parentComment.showFirstReply = true;
                        int itemIndex = commentsAdapter.getItemIndex(parentComment);
                        if ( itemIndex> -1){
                            commentsAdapter.notifyItemChanged(itemIndex);
                        }
                        commentsAdapter.hideReplyForComment(parentComment);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchReplay(parentComment);
                            }
                        }, 100);

                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
                                commentsAdapter.hideLoader();
                            }
                        }, 200);
                    }
                });
                Utils.Companion.log("calling image edit reply");
                replayCommentRepo.editImageReply(quizId, commentid, newCommentString);
            }
        } else {
            replayCommentRepo.getEditEvent().observe(this, commentItemResource -> {
                if (commentItemResource.status == Resource.Status.SUCCESS) {
                    String id = commentItem.getParent_id() != null ? commentItem.getParent_id() : commentItem.getParent_image_id();
                    CommentItem parentComment = commentsAdapter.getItemById(id);
                    parentComment.showFirstReply = true;
                    int itemIndex = commentsAdapter.getItemIndex(parentComment);
                    if ( itemIndex> -1){
                        commentsAdapter.notifyItemChanged(itemIndex);
                    }
                    commentsAdapter.hideReplyForComment(parentComment);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchReplay(parentComment);
                        }
                    }, 100);
                } else {
                    Utils.Companion.log("reply not success");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
                            commentsAdapter.hideLoader();
                        }
                    }, 200);
                }
            });

            Utils.Companion.log("calling vid edit reply");

            replayCommentRepo.editReplyWeb(commentsWeb, commentid, newCommentString, commentItem.getParent_id());
        }
        edit = EDIT.NORMAL;
        commentInput.clearFocus();
        commentInput.setText("");
    }


    private CommentItem editReplyCommentItem;
    private String editReplyCommentItemId;

    /**
     * Enters COMMENT edit mode. Prefilling, then waiting 200 ms before opening the keyboard and
     * moving the cursor, matches the reply edit setup.
     */
    private void editCommentSetup(String text, CommentItem commentItem, String commentid) {
        edit = EDIT.COMMENT;
        reply_section.setVisibility(View.VISIBLE);
        reply_to_who.setText("Edit Comment");
        editReplyCommentItem = commentItem;
        editReplyCommentItemId = commentid;
        commentInput.setText(text);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openKeyBoard();
                String cText = commentInput.getText().toString();
                commentInput.setSelection(cText.length());
            }
        }, 200);
    }

    /**
     * Web edit. A success clears the list and reloads page 1; input and mode are reset right after
     * sending.
     */
    private void editCommentWeb(String newCommentString, String commentid) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getEditImageEvent().observe(this, commentItemResource -> {
            if (commentItemResource.status == Resource.Status.SUCCESS) {
                commentsAdapter.clear();
                page = 1;
                noMoreData = false;
                getCommentsForWeb();
            } else {
                Toast.makeText(getContext(), commentItemResource.message, Toast.LENGTH_SHORT).show();
                commentsAdapter.hideLoader();
            }
        });

        commentRepo.editWebComment(commentsWeb, commentid, newCommentString);
        commentInput.clearFocus();
        edit = EDIT.NORMAL;
        commentInput.setText("");
    }

    /**
     * Clears focus and cancels pending repository calls. After 100 ms it removes the fragment and
     * writes the "shorts" flag back to false. Any exception from those steps is swallowed, so
     * onClose still runs.
     */
    public void closeFragment() {
        commentInput.clearFocus();
        videoCommentsRepo.clearAllCall();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getParentFragmentManager().beginTransaction().remove(VideoCommentsFragment.this).commit();
                    SharedPreferences shorts = getContext().getSharedPreferences("shorts", Context.MODE_PRIVATE);
                    shorts.edit().putBoolean("comments", false).apply();
                } catch (Exception e) {

                }
                commentListener.onClose();
            }
        }, 100);
        Utils.Companion.log("closeFragment");
    }

    CoordinatorLayout coordinatorLayout;

    /**
     * Uses the same gating as the scroll listener: the next page is requested only if the last one
     * wasn't empty and none is loading.
     */
    @Override
    public void loadMore(int currentPage, int lastPostId) {
        if (!noMoreData && !isLoading) {
            page++;
            if (openFor.equals("img")) {
                getCommentsForImages();
            } else if (openFor.equals("WEB")) {
                getCommentsForWeb();
            } else {
                getComments();
            }

        }
    }

    /**
     * Removal is left to the adapter with both the position and the item; deleteComment only
     * adjusts counts and calls the server.
     */
    public void deleteFromList(int lastClickedPos, CommentItem lastClickedItem) {
        commentsAdapter.removeComment(lastClickedItem, lastClickedPos);
    }

    /**
     * Only the adapter's like state at pos is changed; no request is sent.
     */
    public void likeComment(int pos, boolean toLike) {
        commentsAdapter.addLikeTo(pos, toLike);
    }

    /**
     * Replaces the row at pos in the adapter with the given model.
     */
    public void updateCommentAtPos(int pos, CommentItem model) {
        commentsAdapter.updateCommentAtPos(model, pos);
    }

    public String getVideoId() {
        return quizId;
    }

    /**
     * Outside WEB mode, a comment with a comment id fetches video replies, and one without fetches
     * image replies by its image comment id. WEB mode always uses the comment id. The trailing
     * cancel click leaves any reply or edit mode.
     */
    @Override
    public void fetchReplay(CommentItem itemById) {
        if (!openFor.equals("WEB")) {
            if (itemById.getCommentId() != null) {
                getRelayCommentsForVideo(itemById.getCommentId(), itemById.repliesPage ,itemById.showFirstReply);
            } else {
                getRelayCommentsForImage(itemById.getImagecommentId(), itemById.repliesPage,itemById.showFirstReply);
            }
        } else {
            getRelayCommentsForWeb(itemById.getCommentId(), itemById.repliesPage,itemById.showFirstReply);
        }
        cancel.performClick();
    }

    /**
     * All three reply fetches ask for page + 1. For example, a parent with repliesPage 2 requests
     * page 3.
     */
    private void getRelayCommentsForVideo(String commentId, int page, boolean firstReply) {
        replayCommentRepo.getRepliesForComment(quizId, commentId, page + 1, firstReply);
    }

    private void getRelayCommentsForWeb(String commentId, int page, boolean firstReply) {
        replayCommentRepo.getRepliesForCommentWeb(commentsWeb, commentId, page + 1, firstReply);
    }

    private void getRelayCommentsForImage(String commentId, int page, boolean firstReply) {
        replayCommentRepo.getRepliesForImageComment(quizId, commentId, page + 1,firstReply);
    }

    public void setReplyListener(CommentClickedListener listener) {
        // not required here
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLayoutListener != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }


    /**
     * Starts from the _100sdp dimension and adds every pixel of display height above 1700. For
     * example, a 2000 px display adds 300 px; displays of 1700 px or less use the dimension
     * unchanged.
     */
    public int getPadding() {

        int opacityPadding = getResources().getDimensionPixelSize(R.dimen._100sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels ;
        int threshold = 1700;
        if(height > threshold){
            int amountAbove = height-threshold;
            opacityPadding = opacityPadding+amountAbove;
        }


        return opacityPadding;
    }

    /**
     * Removes the layout listener here too, in case it is still registered; once nulled by
     * onDestroyView, the null check skips this removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLayoutListener != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }
}
