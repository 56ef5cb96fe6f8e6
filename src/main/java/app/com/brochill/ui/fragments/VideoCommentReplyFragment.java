/*
 * Shows one comment at the top of a bottom sheet with its replies below, loads those replies from
 * the server page by page, and lets the user post, edit, like, delete, copy and report. Every
 * server action takes one of three routes, chosen by openFor and the head comment's ids: a video
 * route, an image route when the comment carries only an image comment id, and a "WEB" route that
 * goes through a CommentsWeb object and reloads a web page through CommentsWebUpdate after posting
 * or deleting a reply. The three page loaders share page, isLoading and noMoreData, and both the
 * adapter's loadMore callback and the scroll listener advance page only while neither flag blocks
 * them. Likes, edits and deletes of the head comment are mirrored into the parent
 * VideoCommentsFragment at commentPosition, and reply counts go out through replyCountLiveData.
 * onCreateView sets a "replies" flag in the "shorts" preferences and closeFragment sets it back to
 * false.
 */
package app.com.brochill.ui.fragments;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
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
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.network.model.quiz_details.CommentResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentReplyRepo;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.adapter.CommentsAdapter;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentActionListener;
import app.com.brochill.util.helpers.RandomUtils;
import app.com.brochill.webView.AndroidToWebData.CommentsWeb;
import app.com.brochill.webView.CommentsWebUpdate;
import app.com.brochill.webView.WebViewActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Registered as the replies adapter's CommentActionListener, so the adapter's row actions and
 * load-more calls come back into onUserWantsTo and loadMore.
 */
public class VideoCommentReplyFragment extends CustomBaseFragment implements CommentActionListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys of the argument Bundle that newInstance fills and onCreateView reads back: param1
     * carries the video id, param2 the fromCommentToReply flag and param3 the parcelled head
     * CommentItem.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private EditText commentInput;
    private CircularImageView commenterPP;
    /**
     * Am I adding a new comment or editing an existing comment
     */
    private boolean edit;
    /**
     * Comment whose text the add button compares against the input while edit is set; its id
     * decides whether the head text on screen is replaced as well.
     */
    private CommentItem editedComment;
    private LinearLayout emptyLayout;
    private LinearLayout header;
    private TextView viewMoreTV;
    private TextView likeComment;
    private ImageView likeButton;
    private ImageView moreButton;
    /**
     * Behavior of the comment_bottom_sheet view. Dragging is turned off in onCreateView, so only
     * setState calls, from the header touch handler and the initial collapse, move it.
     */
    private BottomSheetBehavior sheetBehavior;
    private View view;
    private Observer<Resource<CommentResponse>> observer;

    /**
     * Route selector. "WEB" sends requests through the web endpoints with commentsWeb, "image"
     * sends reports to the image endpoints, and any other value, the empty default included,
     * reports through the video endpoints. Outside "WEB", posting, liking, loading and editing
     * instead pick video or image by whether commentItem has a comment id.
     */
    private String openFor = "";
    /**
     * Context object handed to each web request and web report; it only takes part when openFor is
     * "WEB".
     */
    private CommentsWeb commentsWeb;
    private CommentItem commentItem;
    /**
     * Holds only the most recent page: showComments clears it before copying the new rows in and
     * passing them to the adapter.
     */
    private final List<Object> data = new ArrayList<>();
    /**
     * Set when a later page comes back empty while rows are already shown; from then on load-more
     * does nothing until an edit reload clears it.
     */
    private boolean noMoreData;
    /**
     * Id the web route uses for the head comment when it is liked from the like label or reported,
     * and the parent id sent with web reply likes, deletes and edits.
     */
    private String commentIdWebMain;
    /**
     * Carries reply-count values after a reply is added or deleted; each posted value is derived
     * from tempReplyCount at that moment.
     */
    public MutableLiveData<Integer> replyCountLiveData = new MutableLiveData<>();
    /**
     * Head comment like count shown by setLike; changeLikeCount moves it by one per tap and
     * setLike pulls a negative result back to 0.
     */
    private Integer likesCount;
    /**
     * Index of the head comment in the parent list, passed back to the parent fragment for likes,
     * edits and deletes so the matching row changes there too.
     */
    private int commentPosition;
    /**
     * Handed to Utils.updateCommentsForRateApp once for each reply posted, on all three routes.
     */
    private RateAppDao rateAppDao;
    CommentsAdapter commentsAdapter;
    /**
     * One API client serves the repositories built here. The page loaders replace
     * videoCommentsRepo with a fresh CommentReplyRepo on every request, while the other actions
     * use the CommentReplyRepo, ReportSuggestionRepo and CommentRepo singletons.
     */
    APIClient apiClient = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
    CommentReplyRepo videoCommentsRepo = new CommentReplyRepo(apiClient);
    ReportSuggestionRepo reportVidCommentsRepo = new ReportSuggestionRepo(apiClient);
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * 1-based page of replies: load-more raises it before asking, a failed later page lowers it
     * again, and adding or editing a reply sets it back to 1.
     */
    private int page = 1;
    private boolean showCommentConfirmation;
    /**
     * True from the start of a page request until its rows, the end-of-list marker or its failure
     * arrive. Load-more is ignored while it is set.
     */
    private boolean isLoading = false;
    /**
     * Running count of reply rows shown, grown by each page in showComments. Add handlers post it
     * plus one and reply-delete handlers post it minus one, then zero it; for example two shown
     * pages of 10 and 4 give 14, and posting a reply sends 15. The page-1 reload that follows an
     * add rebuilds it from there.
     */
    private int tempReplyCount = 0;
    CommentsWebUpdate commentsWebUpdate;
    private boolean actionComment;

    private String mParam1;
    private String mParam2;
    /**
     * Parent list fragment; the head comment's menu, like label and edit dialog call into it, so
     * it has to be set before any of those actions run.
     */
    VideoCommentsFragment commentsFragmentInstance;
    private String mainCommentId;
    private ReportSuggestionResponse reportSuggestionResponse;
    /**
     * Supplies the link opened by the "learn_more" row action; set through setRemKeys.
     */
    private VideoREMKeys remKeys;
    ProgressBar mainLoadingProgressBar;
    RecyclerView commentsRV;
    TextView commentedAtTv;
    TextView commentText;
    TextView commenterName;
    LinearLayout btnAddComment;
    /**
     * Head comment id, video or image, used by non-web likes and reports, as the parent when
     * posting a reply, and as the parent id in reply deletes. Only the second constructor and the
     * arguments read in onCreateView set it.
     */
    private String commentId;
    /**
     * Video id sent with every non-web request; it comes from param1 or from the second
     * constructor's videoId.
     */
    private String quizId;

    /**
     * newInstance builds through this constructor, so each value the fragment needs then comes
     * from the argument Bundle in onCreateView.
     */
    public VideoCommentReplyFragment() {
        // Required empty public constructor
    }

    /**
     * Values passed through this constructor live only in fields. A fragment the system recreates
     * goes through the no-argument constructor and gets none of them, and takes itself off the
     * back stack in onCreateView. commentItem must be non-null, since its like count is read here.
     */
    public VideoCommentReplyFragment(String openFor, CommentsWeb commentsWeb, CommentItem commentItem, String commentIdWebMain, int commentPosition, VideoCommentsFragment commentsFragmentInstance, CommentsWebUpdate commentsWebUpdate) {
        this.openFor = openFor;
        this.commentsWeb = commentsWeb;
        this.commentItem = commentItem;
        this.commentIdWebMain = commentIdWebMain;
        // changeLikeCount treats a null count as zero likes, so liking from null gives 1 and
        // unliking from null gives 0.
        this.likesCount = commentItem.getTotalLikes();
        this.commentPosition = commentPosition;
        this.commentsFragmentInstance = commentsFragmentInstance;
        this.commentsWebUpdate = commentsWebUpdate;
    }

    /**
     * Video and image comments carry different id getters. The video id wins when both are set,
     * and both ids stay null when neither is. An image comment sets openFor to "image", which
     * sends its reports to the image endpoint.
     */
    public VideoCommentReplyFragment(String videoId, boolean fromCommentToReply, CommentItem comment, VideoCommentsFragment commentsFragmentInstance, int commentPosition) {
        if (comment.getCommentId() != null) {
            commentId = comment.getCommentId();
            mainCommentId = comment.getCommentId();
        } else if (comment.getImagecommentId() != null) {
            commentId = comment.getImagecommentId();
            mainCommentId = comment.getImagecommentId();
            openFor = "image";
        }
        commentItem = comment;
        likesCount = comment.getTotalLikes();
        this.commentsFragmentInstance = commentsFragmentInstance;
        quizId = videoId;
        this.commentPosition = commentPosition;
        this.actionComment = fromCommentToReply;
    }

    /**
     * Packs the video id, flag and comment into arguments that outlive recreation. onCreateView
     * reads only getCommentId from the parcelled comment, so openFor stays at its empty default
     * and reports from this path go to the video endpoints.
     */
    public static VideoCommentReplyFragment newInstance(String videoId, boolean fromCommentToReply, CommentItem comment) {
        VideoCommentReplyFragment fragment = new VideoCommentReplyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, videoId);
        args.putBoolean(ARG_PARAM2, fromCommentToReply);
        args.putParcelable(ARG_PARAM3, comment);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Returns the root inflated in onCreateView, or null before that method has run.
     */
    public View getCurrentView(){
        return view;
    }

    /**
     * Must be called before a row's "learn_more" action, which reads its link from these keys.
     */
    public void setRemKeys(VideoREMKeys remConfigKeys) {
        remKeys = remConfigKeys;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the sheet, resolves the head comment from arguments or constructor fields, then
     * wires the sheet callback, the head views through init, the replies list and the header
     * gestures. The first page is not requested here but in onViewCreated, once the adapter
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.test_reply_fragment, container, false);
        mainLoadingProgressBar = view.findViewById(R.id.loading_main_comments);
        rateAppDao = AppDatabase.getsInstance(getContext()).rateAppDao();
        // Arguments from newInstance take precedence over anything a constructor stored; only
        // getCommentId is read from the comment, so an image comment id is not picked up on this
        // path.
        if (getArguments() != null) {
            mainCommentId = ((CommentItem)getArguments().getParcelable(ARG_PARAM3)).getCommentId();
            commentId = ((CommentItem)getArguments().getParcelable(ARG_PARAM3)).getCommentId();
            commentItem = ((CommentItem)getArguments().getParcelable(ARG_PARAM3));
            likesCount = commentItem.getTotalLikes();
            quizId = getArguments().getString(ARG_PARAM1);
            actionComment = getArguments().getBoolean(ARG_PARAM2);
        }
        if (commentItem == null) {
            // A fragment the system recreates from a constructor has no comment: it leaves the
            // back stack it was added on and makes no view.
            getParentFragmentManager().popBackStack();
            return null;
        }


        // Set coordinator
        getContext().getSharedPreferences("shorts", Context.MODE_PRIVATE).edit().putBoolean("replies", true).apply();
        // The sheet reaching the hidden state hides the keyboard and removes the fragment, the
        // same ending the close button gives.
        sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.comment_bottom_sheet));
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Toast.makeText(requireContext(), "full expanded", Toast.LENGTH_SHORT).show();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);
                        closeFragment();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // init reads commentItem and finds the head views; the lookups below then point
        // commenterPP at the input-row avatar, so the picture loaded into commenterPP next lands
        // there.
        init(view);

        commentsRV = view.findViewById(R.id.commentsRV);
        emptyLayout = view.findViewById(R.id.empty_comments);
        commenterPP = view.findViewById(R.id.comment_pp_edit);

        header = view.findViewById(R.id.header);
        // A creator login shows the studio picture beside the input; other users get the stored
        // USER_PROFILE_IMAGE.
        if (AppPreferences.getInstance().IsCreatorLogin()) {
            Glide.with(getContext()).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(commenterPP);
        } else
            Glide.with(getContext()).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(commenterPP);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        commentsRV.setLayoutManager(linearLayoutManager);

        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {

            // The listener's own page argument is ignored; the fragment's page field is advanced
            // instead, only while no request runs and the end has not been reached, and the route
            // is chosen as in onViewCreated.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (noMoreData == false && isLoading == false) {
                    VideoCommentReplyFragment.this.page++;
                    if (openFor.equals("WEB")) {
                        getCommentsWeb(commentItem.getCommentId());
                    } else {
                        if (commentItem.getCommentId() != null) {
                            getComments(commentItem.getCommentId());
                        } else {
                            getCommentForImage(commentItem.getImagecommentId());
                        }
                    }
                }
            }
        };
        // The adapter also owns the loader row and end-of-list row that showLoader,
        // showNoMoreDataMsgInList and showRepliesPageFailed switch on and off.
        commentsAdapter = new CommentsAdapter(getContext(), null, true, null, false);
        commentsAdapter.setActionListener(VideoCommentReplyFragment.this);

        commentsRV.setAdapter(commentsAdapter);

        // Each MOVE compares with the previous event's Y: a downward step collapses an expanded
        // sheet or, when already collapsed, closes the fragment, and an upward step expands it.
        // Returning true keeps every header touch for this handler.
        header.setOnTouchListener(new View.OnTouchListener() {
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getY();
                        float deltaY = endY - startY;
                        if (deltaY > 0) {
                            //swiped down
                            if (sheetBehavior.getState() == sheetBehavior.STATE_COLLAPSED) {
                                closeFragment();
                            } else {
                                sheetBehavior.setState(sheetBehavior.STATE_COLLAPSED);
                            }
                        } else if (deltaY < 0) {
                            // swiped up
                            Toast.makeText(requireContext(), "please expand all", Toast.LENGTH_SHORT).show();
                            sheetBehavior.setState(sheetBehavior.STATE_EXPANDED);

                        }

                        startY = endY;
                        break;
                }
                return true;
            }

        });
        // With dragging off, the sheet moves only through the header handler's setState calls; it
        // starts collapsed.
        sheetBehavior.setDraggable(false);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return view;
    }

    /**
     * Loads one page of web replies for the given head id at the current page. isLoading is set
     * first so load-more waits; the loader row is added only when rows already exist, so the first
     * page relies on mainLoadingProgressBar, which is hidden when any response arrives. A fresh
     * repository per call gives this page its own event to observe.
     */
    private void getCommentsWeb(String commentId) {
        isLoading = true;
        if (commentsAdapter.getItemCount() != 0)
            showLoader();
        videoCommentsRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo.getWebRepliesEvent().observe(this, commentResponse -> {
            mainLoadingProgressBar.setVisibility(View.GONE);
            if (commentResponse.status == Resource.Status.SUCCESS && commentResponse.data != null) {
                Log.d("RESPONSE", data.size() + "  resp" + commentResponse.data.getData().size());
                // A non-empty page is shown; an empty page with no rows yet shows the empty
                // layout; an empty later page marks the end. For example page 3 returning nothing
                // after 20 rows sets noMoreData and adds the end marker, so further scrolling asks
                // for nothing.
                if (commentResponse.data.getData().size() > 0) {
                    noMoreData = false;
                    showRecycler();
                    // show comments
                    showComments(commentResponse.data.getData());
                } else if (commentsAdapter.getItemCount() == 0) {
                    showEmptyFeed();
                } else {
                    noMoreData = true;
                    showNoMoreDataMsgInList();
                }
            } else if (commentResponse.status == Resource.Status.ERROR) {
                showRepliesPageFailed(commentResponse.message);
            }
        });
        videoCommentsRepo.getRepliesForCommentWeb(commentsWeb, commentId, page, false);
    }

    /**
     * Fills the head comment's views (name, text, time, picture, likes), wires its menu, like
     * label and view-more toggle, and sets up the input row with the add and close buttons and an
     * opened keyboard. Needs commentItem non-null and the root view already inflated.
     */
    private void init(View view) {

        mainLoadingProgressBar = view.findViewById(R.id.loading_main_comments);
        View bottomSheet = (View) view.findViewById(R.id.add_comment_layout);
        // An empty click listener makes the input container clickable, so taps on it stop there
        // instead of reaching views behind it.
        bottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        likeComment = view.findViewById(R.id.likeComment);
        likeButton = view.findViewById(R.id.fav);
        viewMoreTV = view.findViewById(R.id.view_more_tv);
        // Runs after likeComment and likeButton are found, because setLike writes to both.
        setLike();
        moreButton = (ImageView) view.findViewById(R.id.more);

        commenterName = view.findViewById(R.id.commenter_name);
        commentText = view.findViewById(R.id.comment_text);
        commentText.setText(commentItem.getCommentText());
        commentedAtTv = view.findViewById(R.id.elapsed_time);
        commentsRV = view.findViewById(R.id.commentsRV);
        emptyLayout = view.findViewById(R.id.empty_comments);
        commenterPP = view.findViewById(R.id.commenter_pp);
        Glide.with(this).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(commenterPP);
        Log.d("COMMENT_PIC", commentItem.getProfilePic() + " unable to set");
        // Both loads target the same view; Glide keeps the later request, so the head author's
        // picture is what shows.
        Glide.with(this).load(commentItem.getProfilePic()).into(commenterPP);
        commentedAtTv.setText(RandomUtils.getElapsedTimeFromString(commentItem.getUpdatedAt()));
        // Tapping the text toggles by reading the label: "View More" lifts the line cap and
        // switches to "View Less"; any other label caps the text at 5 lines and switches back.
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewMoreTV.getText().toString().equalsIgnoreCase("View More")) {
                    commentText.setMaxLines(Integer.MAX_VALUE);
                    viewMoreTV.setText("View Less");
                } else {
                    commentText.setMaxLines(5);
                    viewMoreTV.setText("View More");
                }

            }
        });
        setViewMore();

        // A long press opens the same menu as the more button.
        commentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                moreButton.performClick();
                return false;
            }
        });
        // Chooses the menu by ownership. For a creator login with a studio id, the own-comment
        // menu appears when the comment's studio id (ignoring case) or user id equals that studio
        // id; for other users it appears when the comment's user id equals the stored USER_ID,
        // ignoring case. Otherwise the others menu is shown with its first item titled Like or
        // Remove Like from the current liked flag.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu settingsPopUp = new PopupMenu(getContext(), view);
                if (AppPreferences.getInstance().IsCreatorLogin() && AppPreferences.getInstance().getStudioId() != null) {
                    if (commentItem.getStudio_id() != null && commentItem.getStudio_id().equalsIgnoreCase(AppPreferences.getInstance().getStudioId())) {
                        settingsPopUp.inflate(R.menu.comment_self_menu);
                    } else if (commentItem.getUserID() != null && commentItem.getUserID().equals(AppPreferences.getInstance().getStudioId())) {
                        settingsPopUp.inflate(R.menu.comment_self_menu);
                    } else {
                        settingsPopUp.inflate(R.menu.comment_others_reply_menu);
                        settingsPopUp.getMenu().getItem(0).setTitle(commentItem.isCommentLiked() == false ? "Like" : "Remove Like");
                    }

                } else {
                    if (commentItem.getUserID().equalsIgnoreCase(AppPreferences.getInstance().getString("USER_ID"))) {
                        settingsPopUp.inflate(R.menu.comment_self_menu);
                    } else {

                        settingsPopUp.inflate(R.menu.comment_others_reply_menu);
                        settingsPopUp.getMenu().getItem(0).setTitle(commentItem.isCommentLiked() == false ? "Like" : "Remove Like");
                    }
                }
                settingsPopUp.setOnMenuItemClickListener(
                        item -> {
                            switch (item.getItemId()) {
                                case R.id.action_copy:
                                    copyComment();
                                    return true;
                                // Outside the web route an image comment id wins over the comment
                                // id; the web route always edits by comment id.
                                case R.id.action_edit_self_comment:

                                    Utils.Companion.log("editing main head comment. imagecommentId:" + commentItem.getImagecommentId() +
                                            " normalcommentId;" + commentItem.getCommentId() + " ");
                                    if (!openFor.equals("WEB")) {
                                        if (commentItem.getImagecommentId() != null) {
                                            editCommentSetup(commentItem.getCommentText(), commentItem, commentItem.getImagecommentId());
                                            Utils.Companion.log("editing image main head comment");
                                        } else {
                                            editCommentSetup(commentItem.getCommentText(), commentItem, commentItem.getCommentId());
                                            Utils.Companion.log("editing vid main head comment");
                                        }
                                    } else {
                                        editCommentSetup(commentItem.getCommentText(), commentItem, commentItem.getCommentId());

                                    }

                                    return true;
                                // Deleting the head comment is handed to the parent list's
                                // deleteFromList with its position and item, and the sheet closes
                                // right after; no request is sent from this fragment.
                                case R.id.action_delete_self_comment:
                                    commentsFragmentInstance.deleteFromList(commentPosition, commentItem);
                                    closeFragment();
                                    return true;
                                // The web route reports the head by commentIdWebMain, the other
                                // routes by commentId; openFor then selects the report endpoint.
                                case R.id.action_report_others_comment:
                                    Utils.Companion.log("report other comment: " + commentId);
                                    showReportSuggestionDialog(openFor.equals("WEB") ? commentIdWebMain : commentId, reportSuggestionResponse);
                                    return true;
                                // The parent row is flipped first, then the like request goes out
                                // and the local count and icon follow. The web branch sends
                                // commentItem's comment id, where the like label sends
                                // commentIdWebMain.
                                case R.id.action_like_others_comment:
                                    if (!openFor.equals("WEB")) {
                                        if (commentItem.isCommentLiked()) {
                                            commentsFragmentInstance.likeComment(commentPosition, false);
                                            removeLikeToComment(commentId);
                                            changeLikeCount(false);
                                            setLike();

                                        } else {
                                            commentsFragmentInstance.likeComment(commentPosition, true);
                                            addLikeToComment(commentId);
                                            changeLikeCount(true);
                                            setLike();


                                        }
                                    } else {
                                        if (commentItem.isCommentLiked()) {
                                            commentsFragmentInstance.likeComment(commentPosition, false);
                                            removeLikeToComment(commentItem.getCommentId());
                                            changeLikeCount(false);
                                            setLike();
                                        } else {
                                            commentsFragmentInstance.likeComment(commentPosition, true);
                                            addLikeToComment(commentItem.getCommentId());
                                            changeLikeCount(true);
                                            setLike();
                                        }
                                    }
                                    return true;
                                default:
                            }
                            return false;
                        }
                );
                settingsPopUp.show();
            }
        });

        viewMoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentText.performClick();
            }
        });

        // Tapping the like text flips commentItem's liked flag itself, so setLike picks the
        // matching icon, and moves the count by one. The id sent depends on the route:
        // commentIdWebMain for "WEB", commentId otherwise.
        likeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentItem.isCommentLiked() == true) {
                    removeLikeToComment(openFor.equals("WEB") ? commentIdWebMain : commentId);
                    commentsFragmentInstance.likeComment(commentPosition, false);
                    commentItem.setCommentLiked(false);
                    changeLikeCount(false);
                    setLike();
                } else {
                    addLikeToComment(openFor.equals("WEB") ? commentIdWebMain : commentId);
                    commentItem.setCommentLiked(true);
                    changeLikeCount(true);
                    setLike();
                    commentsFragmentInstance.likeComment(commentPosition, true);
                }
            }
        });

        commenterName.setText(commentItem.getUserName());
        commentInput = view.findViewById(R.id.input_comment_et);
        commentInput.setHint("Add your reply here");
        // This local shadows the field of the same name; it fills the input-row avatar with the
        // signed-in user's picture.
        CircularImageView commenterPP = view.findViewById(R.id.comment_pp_edit);
        Glide.with(getContext()).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(commenterPP);
        btnAddComment = view.findViewById(R.id.btn_add_comment);

        this.view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        // Runs 200 ms later so the input is attached and has a window token; it then clicks and
        // focuses the input and forces the soft keyboard up, so the sheet opens ready for typing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentInput.performClick();

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(
                        commentInput.getApplicationWindowToken(),
                        InputMethodManager.SHOW_FORCED, 0);
                commentInput.requestFocus();

            }
        }, 200);


        btnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text; blank or whitespace-only input clears the box and shows an error
                // instead of sending anything.
                String commentVal = commentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(commentVal)) {

                    // While edit is set the input is compared with editedComment's text ignoring
                    // case, and an unchanged text only leaves edit mode. A changed text replaces
                    // the head text at once when the ids match, then sends the edit.
                    if (edit) {

                        if (!editedComment.getCommentText().equalsIgnoreCase(commentVal)) {
                            if (commentItem.getCommentId().equalsIgnoreCase(editedComment.getCommentId())) {
                                commentText.setText(commentVal);
                                setViewMore();

                            }
                            updateComment(commentVal, editedComment.getCommentId());
                        } else {
                            edit = false;
                            showCommentConfirmation = false;
                            commentInput.setText("");
                        }
                    } else {
                        // A new reply goes to the web route, or else to video when the head has a
                        // comment id and to image when it does not.
                        if (!openFor.equals("WEB")) {
                            if (commentItem.getCommentId() != null) {
                                addComment(commentVal);
                            } else {
                                addImageComment(commentVal);

                            }
                        } else {
                            addCommentWeb(commentVal);
                        }
                    }
                } else {
                    commentInput.setText("");
                    commentInput.setError("Enter something to reply!");
                }
            }
        });
    }

    /**
     * Posts a reply through the web endpoint. The input is cleared and the keyboard hidden before
     * the request is sent. On success the count is posted (see tempReplyCount), the list is
     * emptied and page reset to 1, the host web page is reloaded and page 1 is fetched again so
     * the new reply appears; a failure only shows a toast.
     */
    private void addCommentWeb(String comment) {
        Log.e("TopUP", comment);
        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (commentsAdapter.getItemCount() != 0)
            showLoader();
        Utils.Companion.updateCommentsForRateApp(rateAppDao);
        commentsRepo.getAddReplyEvent().observe(this, commentResponse -> {
            if ((commentResponse.status == Resource.Status.SUCCESS)) {
                Utils.Companion.log("add comment before :" + tempReplyCount);
                tempReplyCount += 1;
                Utils.Companion.log("add comment after :" + tempReplyCount);
                replyCountLiveData.postValue(tempReplyCount);
                tempReplyCount = 0;
                commentsAdapter.clear();
                page = 1;
                commentsWebUpdate.reloadWebPage();
                getCommentsWeb(commentItem.getCommentId());
            } else {
                Toast.makeText(getContext(), "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });

        commentInput.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);
        commentsRepo.addReplyToCommentWeb(comment, commentsWeb, commentItem.getCommentId());
    }

    /**
     * Posted to the text view so it runs after the new text has been laid out; before that
     * getLayout can be null and isEllipsized would report false. An ellipsized text shows View
     * More; a text that fits is capped at 5 lines and the label hidden.
     */
    private void setViewMore() {
        commentText.post(new Runnable() {
            @Override
            public void run() {
                if (isEllipsized(commentText)) {
                    viewMoreTV.setText("View More");
                    viewMoreTV.setVisibility(View.VISIBLE);
                } else {
                    commentText.setMaxLines(5);
                    viewMoreTV.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches report reasons when none are cached. Observers left by earlier calls on the view
     * lifecycle owner are removed first, so one success opens one dialog. On success the reasons
     * become ReportItems for the dialog, and their names and ids are saved to TinyDB as two lists
     * in the same order.
     */
    private void getReportSuggestions(String cmntId) {
        ReportSuggestionRepo reportRepo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        reportRepo.getReportSuggestions();
        reportRepo.getSuggestionEvent().removeObservers(getViewLifecycleOwner());
        reportRepo.getSuggestionEvent().observe(getViewLifecycleOwner(), new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> reportSuggestionResponseResource) {
                if (reportSuggestionResponseResource.status == Resource.Status.SUCCESS) {
                    reportSuggestionResponse = reportSuggestionResponseResource.data;
                    ReportSuggestionResponse response = reportSuggestionResponseResource.data;

                    ReportSuggestionResponse reportSuggestionResponse = response;
                    ArrayList<String> reportSuggestionsList = new ArrayList<>();
                    ArrayList<String> reportSuggestionIdsList = new ArrayList<>();
                    ArrayList<ReportItem> reportList = new ArrayList<>();

                    for (int i = 0; i < reportSuggestionResponse.getData().size(); i++) {
                        ReportItem reportItem = new ReportItem();
                        reportItem.setId(reportSuggestionResponse.getData().get(i).getId());
                        reportItem.setSuggestionName(reportSuggestionResponse.getData().get(i).getSuggestionName());
                        reportList.add(reportItem);
                        reportSuggestionsList.add(reportSuggestionResponse.getData().get(i).getSuggestionName());
                        reportSuggestionIdsList.add(reportSuggestionResponse.getData().get(i).getId());
                    }

                    TinyDB tinyDB = new TinyDB(getContext());
                    showReportSuggestionDialogList(reportList, cmntId);
                    // The two lists are written after the dialog opens, so the cache serves the
                    // next report, where showReportSuggestionDialog pairs them by index.
                    tinyDB.putListString("report_suggestion_default_list", reportSuggestionsList);
                    tinyDB.putListString("report_suggestion_default_list_id", reportSuggestionIdsList);
                } else {
                    Toast.makeText(getContext(), reportSuggestionResponseResource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the reasons in the order given with "others" appended last. A picked index is looked
     * up in reportList and sent through reportComment; the others callback instead sends its
     * reason string through reportCommentOthers. Both report the id passed here, not a field.
     */
    private void showReportSuggestionDialogList(ArrayList<ReportItem> reportList, String commentIdToReport) {
        ArrayList<String> clickedList = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            clickedList.add(reportList.get(i).getSuggestionName());
        }
        clickedList.add("others");

        CustomDialogListView cdlds = new CustomDialogListView(getActivity(), clickedList, " ", null);
        cdlds.show();

        cdlds.setOnclickOthers(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String reason, String quizId) {
                reportCommentOthers(commentIdToReport, reason);
                return null;
            }
        });

        cdlds.setOnclick(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer index, String quizId) {
                reportComment(commentIdToReport, reportList.get(index));
                return null;
            }
        });

    }

    /**
     * Sends a report carrying a reason string in place of a suggestion. Observers left by earlier
     * reports on this fragment are removed first, so each report shows only its own toast.
     */
    private void reportCommentOthers(String commentId, String reason) {
        CommentRepo commentsRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentsRepo.getReportEvent().removeObservers(this);
        commentsRepo.getReportEvent().observe(this, commentResponse -> {
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.Companion.log("reported Successfully");
                Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Utils.Companion.log("reported error");
                Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
            }
        });
        // "image" selects image reports and "WEB" the web variant. Any other value, including the
        // empty default, reports a video comment.
        if (openFor.equals("image")) {
            Utils.Companion.log("caall report image comment");
            commentsRepo.reportCommentOthers(quizId, commentId, reason, "image");
        } else {
            if (openFor.equals("WEB")) {
                commentsRepo.reportCommentWebOthers(quizId, commentId, reason, commentsWeb);
            } else {
                commentsRepo.reportCommentOthers(quizId, commentId, reason, "video");
                Utils.Companion.log("caall report vid comment");
            }
        }
    }

    private void subscribeToReportcomments() {


    }


    /**
     * Builds the dialog from the TinyDB cache when the names list is not empty; with an empty
     * cache it fetches instead, and the dialog opens once the reasons arrive.
     */
    private void showReportSuggestionDialog(String cmntId, ReportSuggestionResponse suggestionResponse) {
        TinyDB tinyDB = new TinyDB(requireContext());
        if (tinyDB.getListString("report_suggestion_default_list").isEmpty() == true) {
            // fetch from web
            getReportSuggestions(cmntId);
        } else {
            ArrayList<String> reportSuggestionsList;
            ArrayList<String> reportSuggestionsListId;
            reportSuggestionsList = tinyDB.getListString("report_suggestion_default_list");
            reportSuggestionsListId = tinyDB.getListString("report_suggestion_default_list_id");
            ArrayList<ReportItem> reportList = new ArrayList<>();

            // Each name is paired with the id at the same index, so both lists have to be saved
            // together and kept in step.
            for (int i = 0; i < reportSuggestionsList.size(); i++) {
                ReportItem reportItem = new ReportItem();
                reportItem.setId(reportSuggestionsListId.get(i));
                reportItem.setSuggestionName(reportSuggestionsList.get(i));
                reportList.add(reportItem);
            }
            showReportSuggestionDialogList(reportList, cmntId);

        }


    }

    /**
     * Sends a report with the chosen suggestion. Earlier report observers are cleared first so
     * only this result toasts. Unlike reportCommentOthers, "image" is matched ignoring case here,
     * while "WEB" still needs its exact case.
     */
    private void reportComment(String reprtId, ReportItem reportItem) {
        CommentRepo commentsRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentsRepo.getReportEvent().removeObservers(this);
        commentsRepo.getReportEvent().observe(this, commentResponse -> {
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
            }
        });
        if (openFor != null && !openFor.isEmpty() && openFor.equalsIgnoreCase("image")) {
            commentsRepo.reportComment(quizId, reprtId, reportItem, "image");
        } else {
            if (openFor.equals("WEB")) {
                commentsRepo.reportCommentWeb(quizId, reprtId, reportItem, commentsWeb);
            } else {
                commentsRepo.reportComment(quizId, reprtId, reportItem, "video");
            }
        }
    }

    /**
     * Writes the count and matching icon to the head like views. Counts 0 and 1 take " Like" and
     * larger counts " Likes"; a negative count is stored back as 0 first, so one extra unlike from
     * 0 shows "0 Like". NumberFormat turns the number into the displayed string.
     */
    private void setLike() {
        String likesText;
        if (likesCount <= 1) {
            likesText = " Like";
            if (likesCount < 0) {
                likesCount = 0;
            }
        } else {
            likesText = " Likes";
        }
        if (commentItem.isCommentLiked()) {
            likeButton.setImageResource(R.drawable.ic_baseline_favorite_border_small_blue_24);
        } else {
            likeButton.setImageResource(R.drawable.ic_baseline_favorite_border_small_24);
        }
        String likeCountStr = NumberFormat.Companion.getInstance().getConvertedNumToString(likesCount);
        likeComment.setText(likeCountStr + likesText);
    }

    /**
     * Adds or takes away one like. The count may go below zero here; setLike clamps it when it
     * next runs.
     */
    private void changeLikeCount(boolean liked) {
        if (liked) {
            if (likesCount != null) {
                likesCount = likesCount + 1;
            } else {
                likesCount = 1;
            }
        } else {
            if (likesCount != null) {
                likesCount = likesCount - 1;
            } else {
                likesCount = 0;
            }
        }
    }

    /**
     * Ends the sheet: hides the keyboard, removes this fragment with a plain transaction rather
     * than popping the back stack, and sets the "replies" flag back to false. Needs the fragment
     * attached, since it reads getContext and the parent fragment manager.
     */
    public void closeFragment() {


        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);
        this.getParentFragmentManager().beginTransaction().remove(this).commit();
        getContext().getSharedPreferences("shorts", Context.MODE_PRIVATE).edit().putBoolean("replies", false).apply();


    }

    /**
     * True when the last laid-out line has characters cut off by ellipsizing; a text view with no
     * layout yet counts as not ellipsized. For example, with ellipsizing on, a 9-line text capped
     * at 5 lines has lineCount 5, and line index 4 reports a positive ellipsis count.
     */
    private boolean isEllipsized(TextView tv) {
        boolean isEllipsized = false;
        int lines = tv.getLineCount();
        Layout layout = tv.getLayout();
        if (layout != null) {
            isEllipsized = layout.getEllipsisCount(lines - 1) > 0;
        }
        return isEllipsized;
    }

    /**
     * Requests the first page once the view exists, choosing web, video or image exactly as
     * load-more does; on a new fragment page is still 1 here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RetrofitCallAPI.Companion.getInstanceOfAPIClient();

        if (!openFor.equals("WEB")) {
            if (commentItem.getCommentId() != null) {
                getComments(commentItem.getCommentId());
            } else {
                getCommentForImage(commentItem.getImagecommentId());
            }
        } else {
            getCommentsWeb(commentItem.getCommentId());
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Loads one page of image-comment replies using quizId and the image comment id; isLoading,
     * the loader row and the three response outcomes match getCommentsWeb.
     */
    private void getCommentForImage(String commentId) {
        isLoading = true;
        if (commentsAdapter.getItemCount() != 0)
            showLoader();
        videoCommentsRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo.getImagesRepliesEvent().observe(this, commentResponse -> {
            mainLoadingProgressBar.setVisibility(View.GONE);
            if (commentResponse.status == Resource.Status.SUCCESS && commentResponse.data != null) {
                Log.d("RESPONSE", data.size() + "  resp" + commentResponse.data.getData().size());
                if (commentResponse.data.getData().size() > 0) {
                    noMoreData = false;
                    showRecycler();
                    // show comments
                    showComments(commentResponse.data.getData());
                } else if (commentsAdapter.getItemCount() == 0) {
                    showEmptyFeed();
                } else {
                    noMoreData = true;
                    showNoMoreDataMsgInList();
                }
            } else if (commentResponse.status == Resource.Status.ERROR) {
                showRepliesPageFailed(commentResponse.message);
            }
        });
        videoCommentsRepo.getRepliesForImageComment(quizId, commentId, page, false);

    }

    /**
     * Loads one page of video replies at the current page; setup and response handling match
     * getCommentsWeb. The parameter shadows the field of the same name, so the id passed in is the
     * one requested.
     */
    private void getComments(String mainCommentId) {
        isLoading = true;
        if (commentsAdapter.getItemCount() != 0)
            showLoader();
        videoCommentsRepo = new CommentReplyRepo(apiClient);
        videoCommentsRepo.getRepliesEvent().observe(this, commentResponse -> {
            mainLoadingProgressBar.setVisibility(View.GONE);
            if (commentResponse.status == Resource.Status.SUCCESS && commentResponse.data != null) {
                Log.d("RESPONSE", data.size() + "  resp" + commentResponse.data.getData().size());
                if (commentResponse.data.getData().size() > 0) {
                    noMoreData = false;
                    showRecycler();
                    // show comments
                    showComments(commentResponse.data.getData());
                } else if (commentsAdapter.getItemCount() == 0) {
                    showEmptyFeed();
                } else {
                    noMoreData = true;
                    showNoMoreDataMsgInList();
                }
            } else if (commentResponse.status == Resource.Status.ERROR) {
                showRepliesPageFailed(commentResponse.message);
            }
        });
        videoCommentsRepo.getRepliesForComment(quizId, mainCommentId, page, false);
    }




    /**
     * comment - String
     */
    private void addComment(String comment) {
        // Posts a reply to the video head comment with quizId and commentId. The input clears and
        // the keyboard hides before sending; success posts the count, empties the list and reloads
        // page 1 through getComments, and failure shows a toast.
        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (commentsAdapter.getItemCount() != 0)
            showLoader();
        Utils.Companion.updateCommentsForRateApp(rateAppDao);
        commentsRepo.getAddReplyEvent().observe(this, commentResponse -> {
            if ((commentResponse.status == Resource.Status.SUCCESS)) {
                Utils.Companion.log("add comment before :" + tempReplyCount);
                tempReplyCount += 1;
                Utils.Companion.log("add comment after :" + tempReplyCount);
                replyCountLiveData.postValue(tempReplyCount);
                tempReplyCount = 0;
                commentsAdapter.clear();
                page = 1;
                getComments(commentItem.getCommentId());
            } else {
                Toast.makeText(getContext(), "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });

        commentInput.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);
        commentsRepo.addReplyToComment(comment, quizId, commentId);
    }

    /**
     * Image counterpart of addComment: the same order of steps, with the image reply event and
     * endpoint and a reload through getCommentForImage.
     */
    private void addImageComment(String comment) {
        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (commentsAdapter.getItemCount() != 0)
            showLoader();
        Utils.Companion.updateCommentsForRateApp(rateAppDao);
        commentsRepo.getAddImageReplyEvent().observe(this, commentResponse -> {
            if ((commentResponse.status == Resource.Status.SUCCESS)) {
                Utils.Companion.log("add comment before :" + tempReplyCount);
                tempReplyCount += 1;
                Utils.Companion.log("add comment after :" + tempReplyCount);
                replyCountLiveData.postValue(tempReplyCount);
                tempReplyCount = 0;
                commentsAdapter.clear();
                page = 1;
                getCommentForImage(commentItem.getImagecommentId());
            } else {
                Toast.makeText(getContext(), "Try After Some time", Toast.LENGTH_SHORT).show();
            }
        });

        commentInput.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);
        commentsRepo.addReplyToImageComment(comment, quizId, commentId);
    }

    /**
     * Adds the adapter's loader row and marks a request in flight; the page loaders call it only
     * when rows are already shown.
     */
    private void showLoader() {
        isLoading = true;
        commentsAdapter.showLoader();
    }

    /**
     * Swaps the empty layout for the list; called whenever a page brings rows.
     */
    private void showRecycler() {
        emptyLayout.setVisibility(View.GONE);
        commentsRV.setVisibility(View.VISIBLE);
    }


    /**
     * A failed later page takes back its loader row and page number, so the next scroll asks for
     * it again.
     */
    private void showRepliesPageFailed(String message) {
        // Only later pages have a loader row to remove, and a failed first page keeps page at 1.
        // For example page 3 failing drops the loader and sets page back to 2, so the next
        // load-more asks for 3 again.
        if (page > 1) {
            commentsAdapter.hideLoader();
            page--;
        }
        isLoading = false;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends loading at the last page: drops the loader row and shows the adapter's end-of-list row.
     */
    private void showNoMoreDataMsgInList() {
        isLoading = false;
        commentsAdapter.hideLoader();
        commentsAdapter.showNoMoreDataMsg();
    }

    /**
     * Reached only when a response is empty and the adapter holds no rows.
     */
    private void showEmptyFeed() {
        commentsRV.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hands one page to the adapter. The loader row is dropped only while a request is marked as
     * running. data is cleared and refilled with just this page before the handover, and
     * tempReplyCount grows by the page size, so pages of 10 and 4 leave it at 14.
     */
    private void showComments(List<CommentItem> newList) {
        Log.d("SHOW", data.size() + " data");
        if (isLoading) {
            commentsAdapter.hideLoader();
            isLoading = false;
        }
        data.clear();
        data.addAll(newList);
        tempReplyCount += newList.size();
        Log.d("SHOW", data.size() + " data2 total reply counts are: $" + tempReplyCount);
        commentsAdapter.addFeedItems(data);
    }

    /**
     * Tints each non-null compound drawable of the field with the given color in SRC_IN mode,
     * which keeps each drawable's shape and replaces its colors.
     */
    private void setViewDrawableColor(EditText editText, int color) {
        for (Drawable drawable : editText.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Opens an edit dialog holding the current text with the cursor at its end, inset by _20sdp on
     * both sides. The commentId passed in is the id the edit request uses; the comment item
     * decides whether the head view also changes.
     */
    private void editCommentSetup(String comment, CommentItem commentItem, String commentId) {
        final EditText edittext = new EditText(getContext());
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);

        xml:
        {
            View v = getLayoutInflater().inflate(R.layout.normal_title_text, null);
            ((TextView) v.findViewById(R.id.text)).setText("Edit Reply");
            alert.setCustomTitle(v);
        }

        edittext.setText(comment);
        edittext.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#D9D9D9")));
        edittext.setSelection(comment.length());
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen._20sdp);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen._20sdp);
        edittext.setLayoutParams(params);
        container.addView(edittext);
        alert.setView(container);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(
                edittext.getWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        edittext.requestFocus();

        alert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Update does nothing when the new text equals the old one, letter case ignored.
                if (!comment.equalsIgnoreCase(edittext.getText().toString())) {
                    // Falls back to the item's comment id when no id was passed or it is empty.
                    String repliedId = null;
                    if (commentId != null && !commentId.isEmpty()) {
                        repliedId = commentId;
                    } else {
                        repliedId = commentItem.getCommentId();
                    }
                    // The edited item counts as the head comment when its comment id, or its image
                    // comment id, matches the head's, ignoring case; then the head text, the
                    // view-more state and the parent list row at commentPosition change before the
                    // request is sent.
                    if ((VideoCommentReplyFragment.this.commentItem.getCommentId() != null && VideoCommentReplyFragment.this.commentItem.getCommentId().equalsIgnoreCase(commentItem.getCommentId()))
                            || (VideoCommentReplyFragment.this.commentItem.getImagecommentId() != null && VideoCommentReplyFragment.this.commentItem.getImagecommentId().equalsIgnoreCase(commentItem.getImagecommentId()))) {
                        commentText.setText(edittext.getText().toString());
                        VideoCommentReplyFragment.this.commentItem.setCommentText(edittext.getText().toString());
                        setViewMore();
                        Utils.Companion.log("reply updated. commentPosition:" + commentPosition);
                        commentsFragmentInstance.updateCommentAtPos(commentPosition, VideoCommentReplyFragment.this.commentItem);
                    }
                    // The request goes out whether or not the item was the head; updateComment
                    // picks its endpoint from the head's route, not from the edited item.
                    updateComment(edittext.getText().toString(), repliedId);
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                edittext.requestFocus();
            }
        });
        // The dialog's buttons exist only after show, so they are fetched and recolored
        // afterwards.
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        final Button btN = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btN.setTextColor(getResources().getColor(R.color.normalHigh));

        final Button btY = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btY.setTextColor(getResources().getColor(R.color.green_high));
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Typeface font = Typeface.createFromAsset(requireActivity().getAssets(), "poppins_semibold.ttf");
                btY.setTypeface(font);
                btN.setTypeface(font);
            }
        });
    }

    /**
     * Dispatches actions from reply rows by name. "comment" adds a like and "removeLike" removes
     * one; a report at position -22 switches openFor to "image" for the rest of this fragment's
     * life, so later reports from here also go to the image endpoints.
     */
    @Override
    public void onUserWantsTo(CommentItem comment, int position, String performThisAction, String commentId) {
        switch (performThisAction) {
            case "removeLike":
                removeLikeToComment(commentId);
                break;
            case "report":
                if (position == -22) {
                    openFor = "image";
                }
                Utils.Companion.log("before fetching suggestions: " + commentId);
                showReportSuggestionDialog(commentId, reportSuggestionResponse);

                break;
            case "edit":
                editCommentSetup(comment.getCommentText(), comment, commentId);
                break;
            case "copy":
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(comment.getUserName(), comment.getCommentText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
                break;
            case "comment":
                addLikeToComment(commentId);
                break;
            // Needs remKeys set through setRemKeys; the link opens in WebViewActivity under the
            // name Violation.
            case "learn_more":
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("web_name", "Violation")
                        .putExtra("to", remKeys.getLearnMoreLink()));
                break;
            case "delete":
                deleteReplyComment(comment, commentId);
                break;
        }
    }

    /**
     * Removes a like from the reply or head with the given id. Outside the web route the head
     * decides the endpoint, video when it has a comment id and image otherwise; the web route also
     * sends commentIdWebMain and commentsWeb. Success is silent and a failure shows the server
     * message.
     */
    private void removeLikeToComment(String commentId) {

        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        if (!openFor.equals("WEB")) {
            if (commentItem.getCommentId() != null) {
                commentsRepo.getRemoveLikeEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {

                    } else {
                        Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
                commentsRepo.removeLikeToReply(quizId, commentId);
            } else {
                commentsRepo.getRemoveLikeImageEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {

                    } else {
                        Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
                commentsRepo.removeLikeToImageReply(quizId, commentId);
            }
        } else {
            commentsRepo.getRemoveLikeEvent().observe(this, commentResponse -> {
                if ((commentResponse.status == Resource.Status.SUCCESS)) {

                } else {
                    Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                }
            });
            commentsRepo.removeLikeToReplyWeb(commentId, commentIdWebMain, commentsWeb);
        }
    }

    /**
     * Deletes the comment with the given id. When that id is the head comment's, the count is
     * posted as 0 and the sheet closes; otherwise the count drops by one and a toast confirms.
     */
    private void deleteComment(String commentId) {

        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        commentsRepo.getDeleteCommentEvent().observe(this, commentResponse -> {
            if ((commentResponse.status == Resource.Status.SUCCESS)) {
                if (commentId.equalsIgnoreCase(commentItem.getCommentId())) {
                    tempReplyCount = 0;
                    replyCountLiveData.postValue(0);
                    closeFragment();
                } else {
                    tempReplyCount -= 1;
                    replyCountLiveData.postValue(tempReplyCount);
                    Toast.makeText(getContext(), "Comment Deleted", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
            }
        });
        commentsRepo.deleteComment(quizId, commentId);
    }

    /**
     * Deletes a reply. On success the count is posted one lower and then zeroed, so 14 shown rows
     * post 13, and the sheet closes if the deleted id is the head's comment id. The web route
     * sends commentIdWebMain as parent and also reloads the host page.
     */
    private void deleteReplyComment(CommentItem comment, String commentId) {

        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (!openFor.equals("WEB")) {
            if (commentItem.getCommentId() != null) {
                commentsRepo.getDeleteEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {
                        tempReplyCount -= 1;
                        replyCountLiveData.postValue(tempReplyCount);
                        tempReplyCount = 0;

                        if (commentId.equalsIgnoreCase(commentItem.getCommentId())) {
                            closeFragment();
                        } else {
                            Toast.makeText(getContext(), "Reply Deleted", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
                // this.commentId is the head id sent as parent; the parameter is the reply being
                // removed.
                commentsRepo.deleteReply(quizId, this.commentId, commentId);
            } else {
                commentsRepo.getDeleteImageEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {
                        tempReplyCount -= 1;
                        replyCountLiveData.postValue(tempReplyCount);
                        tempReplyCount = 0;

                        if (commentId.equalsIgnoreCase(commentItem.getCommentId())) {
                            closeFragment();
                        } else {
                            Toast.makeText(getContext(), "Reply Deleted", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
                commentsRepo.deleteImageReply(quizId, this.commentId, commentId);
            }
        } else {
            commentsRepo.getDeleteReplyEvent().observe(this, commentResponse -> {
                if ((commentResponse.status == Resource.Status.SUCCESS)) {
                    tempReplyCount -= 1;
                    replyCountLiveData.postValue(tempReplyCount);
                    tempReplyCount = 0;
                    commentsWebUpdate.reloadWebPage();
                    if (commentId.equalsIgnoreCase(commentItem.getCommentId())) {

                        closeFragment();
                    } else {
                        Toast.makeText(getContext(), "Reply Deleted", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                }
            });
            commentsRepo.deleteReplyWeb(commentId, commentIdWebMain, commentsWeb);
        }
    }

    /**
     * Sends an edited text for the given id by route. Success empties the list, clears noMoreData,
     * resets page and tempReplyCount and reloads page 1; a failure waits 200 ms, then toasts and
     * drops the loader row. Edit state, the input and the keyboard are reset right after sending,
     * without waiting for the answer.
     */
    private void updateComment(String commentText, String commentId) {

        //get instance of repo
        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (!openFor.equals("WEB")) {
            // Routed by the head: video when it has a comment id, image otherwise, each with its
            // own edit event and reload.
            if (commentItem.getCommentId() != null) {
                //get quiz edit event
                commentsRepo.getEditEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {
                        Utils.Companion.log("respone success, update comment :" + tempReplyCount);
                        tempReplyCount = 0;
                        commentsAdapter.clear();
                        noMoreData = false;
                        page = 1;
                        getComments(commentItem.getCommentId());
                    } else {
                        Utils.Companion.log("reply not success");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                                commentsAdapter.hideLoader();
                            }
                        }, 200);

                    }
                });
                Utils.Companion.log("calling vid edit reply");
                commentsRepo.editReply(quizId, commentId, commentText);
            } else {
                commentsRepo.getEditImageEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {
                        Utils.Companion.log("image success, update comment :" + tempReplyCount);
                        tempReplyCount = 0;
                        commentsAdapter.clear();
                        noMoreData = false;
                        page = 1;
                        getCommentForImage(commentItem.getImagecommentId());
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                                commentsAdapter.hideLoader();
                            }
                        }, 200);

                    }
                });
                Utils.Companion.log("calling image edit reply");
                commentsRepo.editImageReply(quizId, commentId, commentText);
            }
        } else {
            commentsRepo.getEditEvent().observe(this, commentResponse -> {
                if ((commentResponse.status == Resource.Status.SUCCESS)) {
                    Utils.Companion.log("respone success, update comment :" + tempReplyCount);
                    tempReplyCount = 0;
                    commentsAdapter.clear();
                    noMoreData = false;
                    page = 1;
                    getCommentsWeb(commentItem.getCommentId());
                } else {
                    Utils.Companion.log("reply not success");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                            commentsAdapter.hideLoader();
                        }
                    }, 200);

                }
            });
            Utils.Companion.log("calling vid edit reply");
            commentsRepo.editReplyWeb(commentsWeb, commentId, commentText, commentIdWebMain);

        }


        edit = false;
        showCommentConfirmation = false;
        commentInput.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 0);


        edit = false;
        showCommentConfirmation = false;
        commentInput.setText("");

    }

    /**
     * Counterpart of removeLikeToComment: the same route choice and ids, sent to the like
     * endpoints, with failures shown as a toast.
     */
    private void addLikeToComment(String commentId) {
        CommentReplyRepo commentsRepo = CommentReplyRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (!openFor.equals("WEB")) {

            if (commentItem.getCommentId() != null) {
                commentsRepo.getLikeEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {

                    } else {
                        Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
                commentsRepo.addLikeToReply(quizId, commentId);
            } else {
                commentsRepo.getLikeImageEvent().observe(this, commentResponse -> {
                    if ((commentResponse.status == Resource.Status.SUCCESS)) {

                    } else {
                        Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
                commentsRepo.addLikeToImageReply(quizId, commentId);
            }
        } else {
            commentsRepo.getLikeEvent().observe(this, commentResponse -> {
                if ((commentResponse.status == Resource.Status.SUCCESS)) {

                } else {
                    Toast.makeText(getContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                }
            });
            commentsRepo.addLikeToReplyWeb(commentId, commentIdWebMain, commentsWeb);
        }
    }

    /**
     * Copies the head comment text, labelled with its author's name; the row "copy" action does
     * the same for a reply.
     */
    private void copyComment() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(commentItem.getUserName(), commentItem.getCommentText());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapter-side load-more: the same guard and route choice as the scroll listener, with page
     * advanced before the request.
     */
    @Override
    public void loadMore(int position, int currentListSize) {
        if (noMoreData == false && isLoading == false) {
            page++;
            if (!openFor.equals("WEB")) {
                if (commentItem.getCommentId() != null) {
                    getComments(commentItem.getCommentId());
                } else {
                    getCommentForImage(commentItem.getImagecommentId());
                }
            } else {
                getCommentsWeb(commentItem.getCommentId());
            }
        }
    }


    /**
     * Reply actions sent through this callback are not acted on; row actions that do something
     * arrive in onUserWantsTo.
     */
    @Override
    public void onReplyUserWantsTo(CommentItem reply, int position, String action, String commentId) {

    }


}
