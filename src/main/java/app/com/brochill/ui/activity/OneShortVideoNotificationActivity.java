/*
 * Shows one short video, opened from an intent carrying "quizId", and lets the user like, save,
 * follow its studio, comment, share and report it. onCreate reads the extras, loads the
 * remote-config flags into remKeys and asks CreateVideoMainFragmentViewModel for the video; the
 * observer in subscribeToVideoDetails then calls setVideoDetails, which binds every view, builds a
 * fresh ExoPlayer and wires the buttons, before playVideo starts playback. Sharing runs from a
 * storage-permission check to a DownloadManager download, tracked by a polling thread and a
 * broadcast receiver, and ends in a share chooser. The fields item, player, isPause and isClicked
 * are shared by the lifecycle methods, the click handlers and back navigation.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.di.Injector;
import app.com.brochill.dynamic_content.DynamicContent;
import app.com.brochill.events.FirebaseEvents;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.CommentListener;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.helpers.RemoteConfigSingleton;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.interceptors.APIInterceptor;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.QuizTags;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.StudioFollowResponse;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.network.model.video_quiz.Data;
import app.com.brochill.network.model.video_quiz.QuizSingleVideoResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.DisLikeVideoRepo;
import app.com.brochill.repository.FollowRespository;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.adapter.QuizAdapterNew;
import app.com.brochill.ui.dialogFragments.DownloadDialog;
import app.com.brochill.ui.dialogFragments.ShortVideoMenuBottomSheetFragment;
import app.com.brochill.ui.fragments.DisabledFragment;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.ui.fragments.VideoCommentReplyFragment;
import app.com.brochill.ui.fragments.VideoCommentsFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.util.helpers.DoubleClickListener;
import app.com.brochill.util.helpers.ShortVideosActionListener;
import app.com.brochill.viewmodel.viewmodel.CreateVideoMainFragmentViewModel;
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.common.reflect.TypeToken;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the screen itself, the activity receives login results, comment-reply requests,
 * EasyPermissions results, report and login requests from the report flow, and save actions passed
 * through onUserWantsTo.
 */
public class OneShortVideoNotificationActivity extends CustomBaseActivity implements LoginFrag.SocialLoginResult, CommentClickedListener, EasyPermissions.PermissionCallbacks ,QuizAdapterNew.AdapterListener, ShortVideosActionListener {



    private ImageView iv_back;
    private ImageView img_back;
    private String shareMessage;
    private String shareDescription;

    private CreateVideoViewModel mViewModel;
    private CreateVideoMainFragmentViewModel mViewModelCreateVideo;
    ConstraintLayout linearLayout;
    TextView likeCountTv;
    TextView totalSharesTv;
    TextView totalCommentsTv;
    TextView title;

    LinearLayout likeLay;
    LinearLayout shareLay;
    LinearLayout commentLay;
    LinearLayout saveLay;
    ImageView pauseVideoIv;
    ImageView likeVideoIv;
    TextView views;
    ImageView followStudioIv;
    public PlayerView videoView;
    ImageView btnShare, btnComments, likeIV, saveIV;
    TextView studioNameTV;
    CircularImageView creatorDp;
    private LinearLayout more;
    private ImageView expandButton;
    private ConstraintLayout quizitem_block;
    TextView followGradientButton;
    /**
     * Built once in onCreate and rebuilt in setVideoDetails each time a video with a URL is bound,
     * which releases the previous instance first; onDestroy releases whichever instance is
     * current.
     */
    public ExoPlayer player;
    /**
     * Null until the first successful load; playVideo checks for null, while the click handlers
     * that setVideoDetails installs read it directly.
     */
    public QuizItem item;
    boolean liked = false;
    private boolean saved = false;
    boolean isFollowing = false;
    /**
     * Becomes true when the activity pauses, or when a share or the studio page is opened, so that
     * onResume restarts playback only after one of those and then clears the flag.
     */
    boolean isPause = false;
    /**
     * Filled by setupRemoteConfigData before the network call is made, and read by setVideoDetails
     * to show or hide the comment, like and share blocks.
     */
    VideoREMKeys remKeys;
    private AppCompatButton no_internet_tryagain_bt;
    private View server_issue_id;
    private LinearLayout include_nointernet;
    private View layout_empty_include;

    private DisabledFragment disabledFragment;
    public SimpleDraweeView image;

    private LoginFrag loginFragment;
    /**
     * Request code that links the storage-permission request made in checkPermissions to the
     * result handled by EasyPermissions.
     */
    private final int RC_GALLERY = 1222;
    private DownloadDialog downloadDialog;
    /**
     * Id returned by DownloadManager.enqueue; the progress thread queries by it and the completion
     * receiver ignores broadcasts whose id differs.
     */
    private long downloadId;
    private RateAppDao rateAppDao;
    /**
     * Holds the video the user tapped share on, so onPermissionsGranted can resume its download
     * after the permission dialog returns.
     */
    private QuizItem videoTobeSaveOrDownload;
    private QuizItem sharedVideo;
    /**
     * File the download is written to; the completion receiver hands it, with sharedVideo, to
     * openSharePageReceiver.
     */
    private File shareFileUri;
    /**
     * Reset for each bound video so the ended-state listener counts the view in the local database
     * once per load, even if the video is replayed.
     */
    private boolean isVideoEnded = false;
    /**
     * Set on the first save so observeSave attaches its observer once; later saves reuse that
     * observer.
     */
    private boolean isSaveObserved = false;
    private QuizItem currentVideo = new QuizItem();
    /**
     * Set only by openStudio together with currentVideo; starts at -2.
     */
    private int currentVidPos = -2;
    private VideoCommentReplyFragment videoCommentReplyFragment;
    private VideoCommentsFragment videoCommentsFragment;
    /**
     * True by default, which lets onBackPressed reroute to Dashboard when the screen came from a
     * notification; openCommentsFor sets it to false so the next back press only closes the
     * comments, after which it is restored.
     */
    private boolean isClicked = true;
    private String quizId= "";
    private final int count = 0;
    /**
     * Holds the "notifications" extra; onBackPressed compares it with the literal "notifications"
     * to decide whether to rebuild the Dashboard stack.
     */
    private String from = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_short_video_notification);

        // Creates a player straight away so that pauseVideo and onPause have an instance to work
        // on before the video details arrive.
        player = new SimpleExoPlayer.Builder(this).build();

        mViewModel = ViewModelProviders.of(this,
                Injector.createVideoFactory(this))
                .get(CreateVideoViewModel.class);

        // Without extras, quizId stays empty and no view event is sent; the fetch below still runs
        // with that empty id.
        if(getIntent() != null && getIntent().getExtras() != null){
            quizId = getIntent().getStringExtra("quizId");
            from = getIntent().getStringExtra("notifications");
            // Reports the view to the server once per activity creation, before the details have
            // loaded.
            mViewModel.sendQuizViewInfo(quizId);
        }

        // Has to run before the details observer fires, because setVideoDetails reads remKeys to
        // decide which action blocks to show.
        setupRemoteConfigData();
        rateAppDao = AppDatabase.getsInstance(this).rateAppDao();
        mViewModelCreateVideo = ViewModelProviders.of(this).get(CreateVideoMainFragmentViewModel.class);
        downloadDialog = new DownloadDialog(this);
        // Binds the views that the listeners below and setVideoDetails rely on, title among them,
        // so it must come before they are used.
        initView();

        layout_empty_include = findViewById(R.id.layout_empty_include);
        include_nointernet = (LinearLayout) findViewById(R.id.include_nointernet);
        server_issue_id = findViewById(R.id.server_issue_id);
        no_internet_tryagain_bt = (AppCompatButton) findViewById(R.id.no_internet_tryagain_bt);


        more = (LinearLayout) findViewById(R.id.more_container) ;
        expandButton = findViewById(R.id.expandButton);
        followGradientButton = (TextView) findViewById(R.id.followGradientButton);


        // Opens the overflow bottom sheet for the bound item, always with position 0 because this
        // screen holds a single video.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortVideoMenuBottomSheetFragment bottomSheetFragment = ShortVideoMenuBottomSheetFragment.Companion.newInstance(item , 0 , item.getQuizId());
                bottomSheetFragment.show(getSupportFragmentManager(),"menu");
            }
        });

        // The tag stores the expanded state as a Boolean; false means the title is collapsed to
        // one line.
        expandButton.setTag(false);
        ViewTreeObserver vto = title.getViewTreeObserver();



        // Each tap flips the state: collapsed shows one line with the arrow at 0 degrees, and
        // expanded lifts the single-line limit and turns the arrow to -180 degrees.
        expandButton.setOnClickListener(view -> {
            boolean expanded = (boolean)expandButton.getTag();
            if (expanded) {
                expandButton.setTag(false);
                expandButton.setRotation(0);
                title.setSingleLine(true);

            } else {
                expandButton.setTag(true);
                expandButton.setRotation(-180);
                title.setSingleLine(false);

            }
        });


        quizitem_block = (ConstraintLayout) findViewById(R.id.quizitem_block);

        // When offline, no request is sent and the no-internet panel appears; its retry button
        // below calls loadVideoDetails again.
        if (new NetworkConnectionHelper().connectionStatus(this )){
            loadVideoDetails();
        }else{
            handleNoInternet();
        }
        // Subscribed whether or not the first fetch ran, so a result triggered later by the retry
        // button still reaches the screen.
        subscribeToVideoDetails();



        no_internet_tryagain_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //try manually
                loadVideoDetails();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows only the no-internet panel and hides the server-error and not-available panels, so at
     * most one of the three is visible.
     */
    public void handleNoInternet(){
        include_nointernet.setVisibility(View.VISIBLE);
        server_issue_id.setVisibility(View.GONE);
        layout_empty_include.setVisibility(View.GONE);
    }


    /**
     * On the first branch, a screen opened from a notification (from equals "notifications")
     * starts Dashboard through a TaskStackBuilder with its parent stack, then finishes itself, so
     * back lands in the app instead of leaving it. On the second branch the comments were open, so
     * the default back only closes them and the flag is set to true again for the next press.
     */
    @Override
    public void onBackPressed() {
        if(isClicked){
            if("notifications".equals(from)) {
                Intent upIntent = new Intent(this, Dashboard.class);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TaskStackBuilder builder = TaskStackBuilder.create(this);
                builder.addNextIntentWithParentStack(upIntent);
                builder.startActivities();
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
            isClicked = true;
        }
    }



    /**
     * Hides the no-internet panel first so a retry starts from a clean state, then shows it again
     * if still offline; on success the result comes back through the observer set up in
     * subscribeToVideoDetails.
     */
    private void loadVideoDetails(){
        include_nointernet.setVisibility(View.GONE);

        if (new NetworkConnectionHelper().connectionStatus(this)){
            mViewModelCreateVideo.fetchOneShortVideoDetails(quizId);
        }else{
            include_nointernet.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Each emission is routed in one of four ways: data with an inner video whose isActive is 0,
     * or with no inner video, shows the not-available panel; an active video is bound and played;
     * no data but a message shows the no-internet panel; a null resource, or one with neither data
     * nor message, changes nothing.
     */
    private void subscribeToVideoDetails(){


        mViewModelCreateVideo.getOneShortVideo().observe(this, new Observer<Resource<QuizSingleVideoResponse>>() {
            @Override
            public void onChanged(Resource<QuizSingleVideoResponse> quizSingleVideoResponseResource) {
                Log.e("short video","start loaded");
                if(quizSingleVideoResponseResource != null){
                    if(quizSingleVideoResponseResource.data != null){
                        layout_empty_include.setVisibility(View.GONE);
                        if(quizSingleVideoResponseResource.data.getData() != null){

                            if(quizSingleVideoResponseResource.data.getData().getIsActive() == 0){
                                showShortNotAvailable();
                            } else {
                                // Passes the field remKeys filled by setupRemoteConfigData;
                                // playVideo must come after setVideoDetails, because
                                // setVideoDetails builds and prepares the player that playVideo
                                // starts.
                                setVideoDetails(quizSingleVideoResponseResource.data.getData(),remKeys);
                                playVideo();
                                server_issue_id.setVisibility(View.GONE);
                            }
                        }else{
                            showShortNotAvailable();
                        }
                    } else if(quizSingleVideoResponseResource.message != null){
                       handleNoInternet();
                    }
                }
            }
        });

    }


    /**
     * Shows the server-issue panel alone and hides the no-internet and not-available panels.
     */
    public void showError(){
        include_nointernet.setVisibility(View.GONE);
        server_issue_id.setVisibility(View.VISIBLE);
        layout_empty_include.setVisibility(View.GONE);
    }


    /**
     * isClicked is set to true so the OK button's back press takes the notification path in
     * onBackPressed and, when opened from a notification, lands on Dashboard rather than an empty
     * stack.
     */
    public void showShortNotAvailable() {
        Log.e("short video","failed to load else ");
        isClicked = true;
        AppCompatButton ok = (AppCompatButton) findViewById(R.id.feed_retry_bt);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClicked = true;
                onBackPressed();
            }
        });

        layout_empty_include.setVisibility(View.VISIBLE);
    }
    /**
     * Resumes only when isPause shows that playback was stopped earlier by onPause, a share or the
     * studio page; a first resume leaves playback to the details observer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isPause) {
            playVideo();
            isPause = false;
        }
    }

    /**
     * Pauses only once per pause/resume cycle; the flag keeps onPause and onResume paired.
     */
    @Override
    protected void onPause() {
            super.onPause();
            if(!isPause) {
                isPause = true;
                pauseVideo();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Binds the loaded video to the screen and installs every click and touch handler, all of
     * which capture this item. Counts are filled first, then the icons, then, only when the video
     * has a URL, the player is rebuilt and prepared and the action handlers are attached.
     */
    void setVideoDetails(QuizItem item,VideoREMKeys remKeys) {

        this.item = item;
        linearLayout.setVisibility(View.VISIBLE);

        views.setVisibility(View.GONE);
        title.setText(item.getTitle());

        // The ellipsis state is only known once the title has been laid out, so the check waits
        // for the first global layout pass and then removes the listener so it runs once per bind.
        title.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        ViewTreeObserver obs = title.getViewTreeObserver();

                        // A last line with ellipsized characters means the title is cut off, so
                        // the expand arrow is shown; otherwise it keeps its layout visibility.
                        if(title.getLayout().getEllipsisCount(title.getLineCount() - 1) > 0) {
                            expandButton.setVisibility(View.VISIBLE);
                        }

                        obs.removeOnGlobalLayoutListener(this);
                    }
                });

        // A null or zero count shows "0"; any count of one or more is shortened by NumberFormat's
        // getConvertedNumToString.
        if(item.getTotalComments() != null) {
            if (item.getTotalComments() >= 1) {
                totalCommentsTv.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(item.getTotalComments()));
            } else {
                totalCommentsTv.setText("0");
            }
        }else{
            totalCommentsTv.setText("0");
        }

            if(item.getTotalLikes() != null) {
                if (item.getTotalLikes() >= 1) {
                    likeCountTv.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(item.getTotalLikes()));
                } else {
                    likeCountTv.setText("0");
                }
            }else{
                likeCountTv.setText("0");
            }


                // With a null following flag the label and icon keep their layout defaults.
                if(item.getFollowingStudio() != null){
                    if(item.getFollowingStudio()){
                        followStudioIv.setImageResource(R.drawable.ic_check_24px);
                        followGradientButton.setText("Following");
                    }else{
                        followStudioIv.setVisibility(View.VISIBLE);
                        followGradientButton.setText("Follow");
                        followStudioIv.setImageResource(R.drawable.ic_vector__2_);
                    }
                }

        // For a logged-in user the label text decides the direction: "Follow" becomes "Following"
        // and the reverse, then the item's flag is inverted, with null read as false and so
        // becoming true, and followStudio sends the new state. A logged-out user is sent to
        // followStudio, which shows the login sheet instead.
        followGradientButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                          if(new AuthUtils().isUserLogin()) {
                            if(followGradientButton.getText().equals("Follow")){
                                followGradientButton.setText("Following");
                                followStudioIv.setImageResource(R.drawable.ic_check_24px);
                            }else if(followGradientButton.getText().equals("Following")){
                                followGradientButton.setText("Follow");
                                followStudioIv.setImageResource(R.drawable.ic_vector__2_);
                            }
                              AppController.Companion.getInstance().putEvent(FirebaseEvents.short_video_creator_profile_clicks.name());
                              item.setFollowingStudio(!Boolean.TRUE.equals(item.getFollowingStudio()));
                              followStudio(item,0);
                          } else{
                              followStudio(item,0);
                          }
                }
        });

        // The share total is a String and is parsed as an int here and below, so it must hold a
        // plain decimal number.
        if(item.getTotalShares() != null) {
            if (Integer.parseInt(item.getTotalShares()) >= 1) {
                totalSharesTv.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Integer.parseInt(item.getTotalShares())));
            } else {
                totalSharesTv.setText("0");
            }
        }else{
            totalSharesTv.setText("0");
        }



        // This listener replaces the one set in initView, since a view keeps a single touch
        // listener; a double tap likes, a single tap toggles playback, and swipes only log.
        videoView.setOnTouchListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick() {

                // Starts the heart overlay animation for whichever animated vector type the
                // drawable is, at 70% opacity.
                Drawable drawable = likeVideoIv.getDrawable();
                likeVideoIv.setAlpha(0.7f);
                if (drawable instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) drawable).start();
                } else if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).start();
                }
                Utils.Companion.log("video liked !!");
                // reset to unliked so the click below always ends in a like
                if (item.getLiked()) {
                    // Example: a liked video with 10 likes is set to 9 likes and unliked here, and
                    // the like click below then brings it back to 10 and liked, so a double tap
                    // never removes a like.
                    item.setTotalLikes(item.getTotalLikes() - 1);
                }
                item.setLiked(false);
                likeIV.performClick();
            }

            @Override
            public void onSingleClick() {
                Utils.Companion.log("onSingleClick");
                Utils.Companion.log("playing:"+ player.getPlayWhenReady());
                // Flips play and pause and shows the pause icon only while playback is stopped.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                if (player.getPlayWhenReady()) {
                    pauseVideoIv.setVisibility(View.GONE);
                } else {
                    pauseVideoIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSwipLeft() {
                Utils.Companion.log("onSwipLeft");

            }

            @Override
            public void onSwipRight() {
                Utils.Companion.log("onSwipRight");

            }
        });

        // Tapping the pause icon flips playback the same way as a single tap on the video.
        pauseVideoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                if (player.getPlayWhenReady()) {
                    pauseVideoIv.setVisibility(View.GONE);
                } else {
                    pauseVideoIv.setVisibility(View.VISIBLE);
                }

            }
        });


        item.getIsTransparent();

        // A liked video gets the filled heart and an unliked one the outline; with a null flag the
        // icon keeps its layout default.
        if(item.getLiked() != null) {
            likeIV.setImageResource(R.drawable.ic_short_videos);
            if (item.getLiked()) likeIV.setImageResource(R.drawable.short_filled_like_ic);
            else likeIV.setImageResource(R.drawable.ic_heart__2_);
        }


        if(item.getSaved() != null) {
            if (item.getSaved()) {
                saveIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_saved_filled));
            } else {
                saveIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_unfilled));
            }
        }

        // A followed studio hides the follow icon, and an unfollowed one shows the plus-style
        // follow icon.
        if(item.getFollowingStudio() != null) {
            if (item.getFollowingStudio()) {
                followStudioIv.setVisibility(View.GONE);
                followStudioIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_followed));
            } else {
                followStudioIv.setVisibility(View.VISIBLE);
                followStudioIv.setImageDrawable(getResources().getDrawable(R.drawable.short_follow_ic));
            }
        }


        // Without a video URL none of the steps below run: no player is built and the like, save,
        // comment, share and studio handlers are not attached.
        if (item.getVideoUrl() != null) {
            if (player != null) {
                // The old instance, including the one built in onCreate, is released before a new
                // one replaces it, so only one player holds decoder resources.
                player.release();
            }
            player = new SimpleExoPlayer.Builder(this).build();

            Log.d("REM_CONFIG", "rem " + new Gson().toJson(remKeys));
            // Remote-config flags decide whether the comment, like and share blocks appear for
            // short videos.
            if (remKeys.isShowShortCommentBtn()) commentLay.setVisibility(View.VISIBLE);
            else {
                commentLay.setVisibility(View.GONE);

            }

            if (remKeys.isShowShortLikeBtn()) likeLay.setVisibility(View.VISIBLE);
            else likeLay.setVisibility(View.GONE);

            if (remKeys.isShowShortShareBtn()) shareLay.setVisibility(View.VISIBLE);
            else shareLay.setVisibility(View.GONE);

            // Unboxes the item's liked flag into the activity field.
            liked = item.getLiked();

            if (item.getStudio_info() != null) {
                studioNameTV.setText("@" + item.getStudio_info().getName());
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_user).error(R.drawable.ic_user)).
                        load(item.getStudio_info().getThumb_url()).
                        into(creatorDp);
            } else studioNameTV.setText("");

            // The thumbnail is fetched on a background thread over a Firebase-instrumented
            // connection, decoded, and set as the player's default artwork on the UI thread; the
            // stream is closed in finally, and an IOException is only logged, which leaves the
            // artwork unset.
            if (item.getThumbUrl() != null && !item.getThumbUrl().equalsIgnoreCase("")) {
                final String thumbUrl = item.getThumbUrl();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL((thumbUrl));
                            InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream();
                            try {
                                final Bitmap bmp = BitmapFactory.decodeStream(in);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Drawable d = new BitmapDrawable(getResources(), bmp);
                                        videoView.setDefaultArtwork(d);
                                    }
                                });
                            } finally {
                                in.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            // A second, separate flag can hide the like icon itself even when the like block is
            // visible.
            if (this.remKeys != null  && !this.remKeys.isShowLikeBtn()) {
                likeIV.setVisibility(View.GONE);
            }


            // The view must be attached to the new player before initializePlayer prepares it, so
            // frames render into this view.
            videoView.setPlayer(player);

            Utils.Companion.log("calling from setVideoDetails " + item.getTitle());

            // Resetting here lets the first completion of this bound video be counted once.
            isVideoEnded = false;

            initializePlayer();

            // Logged in: the liked state flips, the count moves by one and addLikeTo sends the new
            // state; for example 41 likes becomes 42 on like and 41 again on unlike. Logged out:
            // addLikeTo opens the login sheet and nothing changes locally.
            likeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (new AuthUtils().isUserLogin()) {
                        liked = !item.getLiked();
                        Log.d("LIKE", item.getLiked() + " ");

                        if (liked) {
                            likeIV.setImageDrawable(getResources().getDrawable(R.drawable.short_filled_like_ic));
                            item.setLiked(liked);
                            item.setTotalLikes(item.getTotalLikes() + 1);
                            likeCountTv.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(item.getTotalLikes()));
                            addLikeTo(item, 0);

                        } else {
                            likeIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart__2_));
                            item.setLiked(liked);
                            item.setTotalLikes(item.getTotalLikes() - 1);
                            likeCountTv.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(item.getTotalLikes()));
                            addLikeTo(item, 0);
                        }
                    } else {
                       addLikeTo(item, 0);

                    }
                }
            });
            // The playing flag is set when the comments sheet closes; when it is true, playback
            // starts right away and the flag is cleared so the next bind does not autoplay again.
            if(item.getPlaying()) {
                player.setPlayWhenReady(true);
                if (player.getPlayWhenReady()) {
                    pauseVideoIv.setVisibility(View.GONE);
                } else {
                    pauseVideoIv.setVisibility(View.VISIBLE);
                }

                item.setPlaying(false);
            }


            // This icon only follows: when the item is already followed nothing is sent. A new
            // follow swaps in the followed icon, fades it out over 1000 ms, hides it when the fade
            // ends, then sends the request.
            followStudioIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.Companion.log("clicked on follow.");
                    if (new AuthUtils().isUserLogin()) {
                        isFollowing = !item.getFollowingStudio();
                        Log.d("Follow", item.getFollowingStudio() + " ");
                        if (isFollowing) {
                            followStudioIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_followed));
                            item.setFollowingStudio(isFollowing);

                            try {
                                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                                fadeOut.setDuration(1000);
                                fadeOut.setAnimationListener(new Animation.AnimationListener() {

                                    public void onAnimationEnd(Animation animation) {
                                        followStudioIv.setVisibility(View.GONE);
                                    }

                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    public void onAnimationStart(Animation animation) {
                                    }
                                });

                                followStudioIv.startAnimation(fadeOut);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.Companion.log("EXCEPTION WHILE ANIMATING FOLLOW BBUTTON" + e);
                            }

                            followStudio(item, 0);
                        }
                    } else {

                        followStudio(item, 0);
                    }
                }
            });

            // Logged in: the saved flag flips, the icon follows it and saveShort sends the new
            // state; logged out: saveShort shows a toast and the login sheet.
            saveIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (new AuthUtils().isUserLogin()) {
                        saved = !item.getSaved();
                        Log.d("SAVE", saved + " ");

                        if (saved) {
                            saveIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_saved_filled));
                            item.setSaved(saved);
                            saveShort(item, 0);


                        } else {
                            saveIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_unfilled));
                            item.setSaved(saved);
                            saveShort(item, 0);
                        }
                    } else {
                        saveShort(item, 0);
                    }
                }
            });


            btnComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentsFor(item, 0);
                }
            });


            // Pauses playback and sets isPause so onResume restarts the video after the share
            // sheet closes. The download and share run at once when storage permission is granted;
            // otherwise they wait for the permission result.
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pauseVideo();
                    isPause = true;
                    Utils.Companion.log("updating share count.");
                    videoTobeSaveOrDownload = item;
                    int permission = ContextCompat.checkSelfPermission(OneShortVideoNotificationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions();
                    } else {
                        Utils.Companion.updateSharesInDb(rateAppDao);
                        startDownload(videoTobeSaveOrDownload);
                    }
                    // The local share count goes up on every tap whatever the permission result,
                    // with a null total read as 0; for example "5" becomes "6".
                    item.setTotalShares(String.valueOf((item.getTotalShares() == null ? 0 : Integer.parseInt(item.getTotalShares())) + 1));
                    totalSharesTv.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Integer.parseInt(item.getTotalShares())));

                }
            });

            // The avatar, the studio name and the title all open the studio page through the
            // avatar's click handler, which pauses playback first.
            if (item.getStudio_info() != null) {
                creatorDp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pauseVideo();
                        isPause = true;
                        openStudio(item, 0);
                    }
                });

                studioNameTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        creatorDp.performClick();
                    }
                });

                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        creatorDp.performClick();
                    }
                });

            }
        }

        // A null or zero view count hides the label; otherwise it shows the shortened number
        // followed by " Views".
        if (item.getTotal_views() != null && item.getTotal_views() > 0) {
            views.setVisibility(View.VISIBLE);
            views.setText("" + NumberFormat.Companion.getInstance().getConvertedNumToString(item.getTotal_views()) + " Views");
        } else {
            views.setVisibility(View.GONE);
            views.setText("0 Views");
        }

        if (item.getTags() != null && item.getTags().size() > 0) {
            for (QuizTags quizTags : item.getTags()) {
                quizTags.getTagId();
            }
        }


    }

    /**
     * Downloads the video into the public Downloads/BroChill/BroChill Videos folder under a name
     * made from its cleaned title, then shares the file. When a file with that name already exists
     * it is shared at once; otherwise a progress dialog is shown, the download is queued, a thread
     * polls its progress and a broadcast receiver opens the share sheet when the download
     * completes.
     */
    private void startDownload(QuizItem video) {
        String path = Environment.getExternalStorageDirectory() + "/"+ Environment.DIRECTORY_DOWNLOADS+"/BroChill/BroChill Videos";
        File myDir = new File(path);
        File file = new File(myDir, getCleanName(video.getTitle()) +".mp4");
        sharedVideo = video;
        shareFileUri = file;
        if(!file.exists()) {
            //show dialog.
            downloadDialog.show();
            // The hide link closes only the dialog; the download keeps running and the share sheet
            // still opens when it finishes.
            downloadDialog.hideTextView.setVisibility(View.VISIBLE);
            downloadDialog.hideTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadDialog.dismiss();
                }
            });
            // The dialog can't be cancelled by tapping outside or pressing back, so hide is the
            // only way to close it early.
            downloadDialog.setCancelable(false);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            downloadDialog.msgTextView.setText(getResources().getString(R.string.yourvideosharing));
            downloadDialog.filenameTextView.setText(sharedVideo.getTitle());

            // The destination is a file Uri in the public folder, and the MIME type is looked up
            // from the file's extension; the system notification stays visible after the download
            // completes.
            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(video.getVideoUrl()))
                            .setTitle(video.getTitle())
                            .setDescription("Downloading")
                            .setMimeType(getMimeFromFileName(file.getAbsolutePath()))
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationUri(Uri.fromFile(file))
                            .setAllowedOverMetered(true)
                            .setAllowedOverRoaming(true);

             final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadId = dm.enqueue(request);
            //track progress
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isDlProgress = true;
                    // The loop exits once the download's status reads STATUS_SUCCESSFUL or
                    // STATUS_FAILED, or its row is gone; every pass runs a new query for the same
                    // downloadId.
                    while (isDlProgress) {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        Cursor cursor = dm.query(q);
                        if(cursor.getCount()> 0) {
                            cursor.moveToFirst();
                            int bytes_downloaded = cursor.getInt(cursor.getColumnIndex( DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if(status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED){
                                isDlProgress = false;
                            }
                            // The product is computed as a long so large files can't overflow an
                            // int; for example 2,500,000 of 10,000,000 bytes gives 25. A total of
                            // zero or less, meaning the size is not yet known, shows 0%.
                            final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100l) / bytes_total) : 0;

                            // This is where you need to do the operations for download progress
                            if (OneShortVideoNotificationActivity.this != null) {
                                OneShortVideoNotificationActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.Companion.log("percentage: " + dl_progress);
                                        // Progress updates are skipped once the user has hidden
                                        // the dialog.
                                        if(downloadDialog.isShowing()) {
                                            downloadDialog.percentageTextView.setText(dl_progress + "%");
                                            downloadDialog.percentageProgressBar.setProgress(dl_progress);
                                        }
                                    }
                                });
                            }
                        } else {
                            // The row is gone, e.g. the user removed the download.
                            isDlProgress = false;
                        }
                        cursor.close();
                    }
                }
            }).start();


            // ACTION_DOWNLOAD_COMPLETE is broadcast for every download on the device, so the id
            // check keeps this receiver to the download queued here.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if(downloadId == reference) {

                        if(OneShortVideoNotificationActivity.this!= null)Toast.makeText(OneShortVideoNotificationActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
                        //hide progressbar of that item
                        if(downloadDialog.isShowing()){
                            downloadDialog.dismiss();
                            Utils.Companion.log( " showing so dismiss");
                        }
                        Utils.Companion.log("shareFileUri:"+shareFileUri.getAbsolutePath());
                        // Passes the receiver itself so openSharePageReceiver can unregister it
                        // once the share sheet is open.
                        openSharePageReceiver(this,sharedVideo, shareFileUri);

                    }
                }
            };

            // Registered once per download started; each receiver is removed in
            // openSharePageReceiver after its own download completes.
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        } else {
            openSharePage(video, file);
        }

    }

    /**
     * Turns each run of characters other than ASCII letters and digits into one space; for example
     * "Hi! There?" becomes "Hi There " with a trailing space.
     */
    private String getCleanName(String title) {
        return title.replaceAll("[^a-zA-Z0-9]+"," ");
    }

    /**
     * Takes the extension from the path and maps it to a MIME type; MimeTypeMap returns null when
     * it knows no mapping for that extension.
     */
    private String getMimeFromFileName(String fileName) {
         MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName));
        return mimeType;
    }


    /**
     * Parses the cached video remote-config JSON into VideoREMKeys and stores it in remKeys; when
     * the JSON is malformed the error is only logged and remKeys keeps its previous value, null on
     * first creation.
     */
    private void setupRemoteConfigData() {
        try {
            JSONObject jsonObject = new JSONObject(RemoteConfigSingleton.videoRemConfig);
            VideoREMKeys remKeys = new VideoREMKeys();
            remKeys.setConfig(jsonObject);
            setVideoDetails(remKeys);
        } catch (JSONException err) {
            Utils.Companion.log("REM_CONFIG JSON ERROR" + err);
        }
    }

    /**
     * Only stores the keys; the two-argument setVideoDetails is the one that binds a video.
     */
    private void setVideoDetails(VideoREMKeys videoREMKeys) {

        remKeys = videoREMKeys;

    }

    /**
     * Reports the share to the server, then builds the share text from the cached dynamic-content
     * JSON and opens a chooser with the video file. An entry is used only when its language equals
     * the saved locale and its share_link flag is set; its description is followed by a newline
     * and then the item's share text, or the app link when that is null. If several entries match
     * the last one wins, and if none do, shareMessage keeps whatever it held before.
     */
    private void openSharePage(QuizItem shareQuizItem , File shareFile) {
        mViewModel.sendQuizShareInfoUnCustomFile(shareQuizItem.getQuizId(), "file", "others");
        Type listType = new TypeToken<DynamicContent>() {}.getType();
        DynamicContent dynamicContent = new Gson().fromJson(AppPreferences.getInstance().getString("content_dynamic_link_text"), listType);
        for (int i=0; dynamicContent != null && i<dynamicContent.getUncustomized_video().size(); i++) {
            if (dynamicContent.getUncustomized_video().get(i).getLang().equals(AppPreferences.getInstance().getString("locale")) && dynamicContent.getUncustomized_video().get(i).getShare_link()) {
                if (shareQuizItem.getShareText() != null) {
                    shareMessage = dynamicContent.getUncustomized_video().get(i).getDescription() + "\n" + shareQuizItem.getShareText();
                } else {
                    shareMessage = dynamicContent.getUncustomized_video().get(i).getDescription() + "\n" + AppConstants.appLink;
                }
            }
        }
        Uri apkURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           apkURI = FileProvider.getUriForFile(
                    this, "app.com.brochill.fileprovider", shareFile);
        } else {
           apkURI = Uri.fromFile(shareFile);
        }
        Log.d("FILE_SHARE", apkURI.toString());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
        // setDataAndType replaces the "text/plain" type set above with a type guessed from the
        // Uri's name, and the read grant lets the receiving app open the content Uri.
        shareIntent.setDataAndType(apkURI, URLConnection.guessContentTypeFromName(apkURI.toString()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share using.."));
    }

    /**
     * Does the same as openSharePage for a file that has just finished downloading, then
     * unregisters the completion receiver so it can't fire again for later broadcasts.
     */
    private void openSharePageReceiver(BroadcastReceiver receiver, QuizItem shareQuizItem , File shareFile) {
        mViewModel.sendQuizShareInfoUnCustomFile(shareQuizItem.getQuizId(), "file", "others");
        Type listType = new TypeToken<DynamicContent>() {}.getType();
        DynamicContent dynamicContent = new Gson().fromJson(AppPreferences.getInstance().getString("content_dynamic_link_text"), listType);
        for (int i=0; dynamicContent != null && i<dynamicContent.getUncustomized_video().size(); i++) {
            if (dynamicContent.getUncustomized_video().get(i).getLang().equals(AppPreferences.getInstance().getString("locale")) && dynamicContent.getUncustomized_video().get(i).getShare_link()) {
                if (shareQuizItem.getShareText() != null) {
                    shareMessage = dynamicContent.getUncustomized_video().get(i).getDescription() + "\n" + shareQuizItem.getShareText();
                } else {
                    shareMessage = dynamicContent.getUncustomized_video().get(i).getDescription() + "\n" + AppConstants.appLink;
                }
            }
        }
        Uri apkURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkURI = FileProvider.getUriForFile(
                    this, "app.com.brochill.fileprovider", shareFile);
        } else {
            apkURI = Uri.fromFile(shareFile);
        }
        Log.d("FILE_SHARE", apkURI.toString());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
        shareIntent.setDataAndType(apkURI, URLConnection.guessContentTypeFromName(apkURI.toString()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share using.."));
        unregisterReceiver(receiver);
    }

    /**
     * With both storage permissions already granted, the pending video is downloaded and the share
     * counted in the local database; otherwise the permissions are requested with a message taken
     * from preferences, or the built-in text when that is empty, and the outcome comes back
     * through onRequestPermissionsResult.
     */
    public void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if(videoTobeSaveOrDownload != null) {
                Utils.Companion.updateSharesInDb(rateAppDao);
                startDownload(videoTobeSaveOrDownload);
            } else Utils.Companion.log("videoTobeSaveOrDownload is null");
        } else {
            String message = "";
            if (AppPreferences.getInstance().getString("storage_perm_message") != null) {
                message = AppPreferences.getInstance().getString("storage_perm_message");
            }
            if(message.equals("") || message == null) {
                // Do not have permissions, request them now
                message = "Permission to write file (storage) is required. " +
                        "We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission.";

            }
           EasyPermissions.requestPermissions(this, message,
                    RC_GALLERY, perms);
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Resumes the download that the share tap left pending in videoTobeSaveOrDownload.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if(videoTobeSaveOrDownload != null) {
            Utils.Companion.updateSharesInDb(rateAppDao);
            startDownload(videoTobeSaveOrDownload);
        } else Utils.Companion.log("videoTobeSaveOrDownload is null");
    }

    /**
     * When the user chose never to be asked again, only the app settings screen can grant the
     * permission, so that dialog is shown; a plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }



    /**
     * Opens the studio page for the item's studio with request code 100 and remembers the item and
     * position; an item without studio info opens nothing.
     */
    private  void openStudio(QuizItem item, int position) {
        Intent intent = new Intent(this, StudioDetailActivity.class);

        if(item.getStudio_info() != null) {
            intent.putExtra("sudioDetail", item.getStudio_info());
            currentVideo = item;
            currentVidPos = position;
            startActivityForResult(intent, 100);
        }

    }


    /**
     * Sends the save only for a logged-in user; otherwise a toast and the login sheet appear and
     * the item is not sent.
     */
    private void saveShort(QuizItem item, int position) {
        if (new AuthUtils().isUserLogin())  {
            updateSaveFor(item, position);
        } else {
            Toast.makeText(this,"Please Login to perform this action",Toast.LENGTH_SHORT).show();

            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * The caller has already flipped the item's saved flag, so the value sent here is the new
     * state.
     */
    private void updateSaveFor(QuizItem item, int position) {
    DisLikeVideoRepo repo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
    if (item.getSaved()) {
        Log.d("SAVE", item.getSaved() + " ");
        repo.updateSaveForVideo(item.getQuizId(), true);
        observeSave(repo);
    } else {
        Log.d("SAVE", item.getSaved() + " ");
        repo.updateSaveForVideo(item.getQuizId(), false);
        observeSave(repo);
    }
}

    /**
     * The flag stops later saves from adding another observer, so each save result shows a single
     * toast with the server's message.
     */
    private void observeSave(DisLikeVideoRepo disLikeVideoRepo) {
        if (isSaveObserved) return;
        isSaveObserved = true;
        disLikeVideoRepo.getSaveEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {

                if (videoDetailResponseResource != null && videoDetailResponseResource.data != null) {
                    Toast.makeText(getApplicationContext(), videoDetailResponseResource.data.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * A logged-in user gets the comments at once, and isClicked becomes false so the next back
     * press only closes them. Otherwise the login sheet receives a callback that calls this method
     * again after login, which then opens the comments.
     */
    private void openCommentsFor(QuizItem item, int position) {
    if (new AuthUtils().isUserLogin()) {
        openComments(item, position);
        isClicked = false;
    } else {
        Toast.makeText(this,"Please Login to perform this action",Toast.LENGTH_SHORT).show();

        loginFragment = LoginFrag.newInstance(this, new LoginFrag.ForCommentSection() {
            @Override
            public void openCommentSection() {
                openCommentsFor(item, position);
            }
        });
        loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }

   /**
    * Comments open only when both disable flags allow it; otherwise a DisabledFragment is shown in
    * the same container. A comments sheet is created only when none is open, and its onClose marks
    * the item to autoplay, resumes playback if it was paused and clears the reference so the next
    * tap can open a new one.
    */
   private void openComments(QuizItem item, int position) {

    if (item.isCommentsDisabled()==0&&!item.isIscommentDisable()) {
        if(videoCommentsFragment == null) {
            Data data = new Data();
            data.setTotalComments(item.getTotalComments());
            videoCommentsFragment = new VideoCommentsFragment(item.getQuizId(), false, data, item.getTotalComments(), new CommentListener() {
                @Override
                public void onClose() {

                    item.setPlaying(true);
                    if(isPause) playVideo();
                    videoCommentsFragment = null;
                }
            }, "video", true);
            videoCommentsFragment.setReplyListener(this);
            // A new comment total from the sheet updates the item and the counter and pops the
            // back stack, which closes the sheet.
            videoCommentsFragment.totalCommentsLiveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer totalComments) {
                    item.setTotalComments(totalComments);
                    totalCommentsTv.setText(totalComments + "");
                    getSupportFragmentManager().popBackStack();


                }
            });
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.commentFragmentContainer, videoCommentsFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }

    }else {
        disabledFragment = new DisabledFragment(true,new CommentListener() {
            @Override
            public void onClose() {
                getSupportFragmentManager().popBackStack();
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.commentFragmentContainer, disabledFragment);
        fragmentTransaction.addToBackStack("dashboard");
        fragmentTransaction.commit();
    }
}

    /**
     * Sends the item's current liked state, which the caller has already flipped, and records the
     * like or unlike in the local app-rating data; the observers do nothing with the result.
     */
    private void updateLikeFor(QuizItem item, int position) {
    DisLikeVideoRepo repo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
    if (item.getLiked()) {
        Log.d("LIKE", item.getLiked() + " ");
        repo.updateLikeForVideo(item.getQuizId(), true);
        repo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                }
            }
        });
        Utils.Companion.updateLikeForAppRate(true,rateAppDao);
    } else {
        Log.d("REMOVE_LIKE", item.getLiked() + " ");
        repo.updateLikeForVideo(item.getQuizId(), false);
        repo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                }
            }
        });
        Utils.Companion.updateLikeForAppRate(false,rateAppDao);

    }
}

    /**
     * Only a logged-in user's like is sent; otherwise the login sheet is shown.
     */
    private void addLikeTo(QuizItem item, int position) {
    if (new AuthUtils().isUserLogin()) {
        updateLikeFor(item, position);

    } else {
        loginFragment = LoginFrag.newInstance(this);
        loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
    }
}

    /**
     * Only a logged-in user's follow is sent; otherwise the login sheet is shown.
     */
    private void followStudio(QuizItem item, int position) {

        if (new AuthUtils().isUserLogin()) {
            updateFollowStudio(item, position);

        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }


    /**
     * Sends the item's current following state for its studio's id; follow and unfollow results
     * arrive on separate LiveData streams, and both observers only log success.
     */
    private void updateFollowStudio(QuizItem item, int position) {
    FollowRespository repo = FollowRespository.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
    if (item.getFollowingStudio()) {
        Log.d("FOLLOW", item.getFollowingStudio() + " ");
        repo.updateFollowFroStudio(item.getStudio_info().getStudio_id(), true);
        repo.getFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
            @Override
            public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    Utils.Companion.log("follow succcess.");
                }
            }
        });
    } else {
        Log.d("REMOVE FOLLOW", item.getFollowingStudio() + " ");
        repo.updateFollowFroStudio(item.getStudio_info().getStudio_id(), false);
        repo.getUnFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
            @Override
            public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    Utils.Companion.log("unfollowSucccess.");

                }
            }
        });
    }
}

    /**
     * Prepares the current player with a progressive source for item's URL, so item and player
     * must both be set; setVideoDetails calls it after attaching the player to the view, and
     * playVideo calls it again if starting playback throws.
     */
    @SuppressLint("WrongConstant")
    public void initializePlayer() {

        Uri uri = Uri.parse(item.getVideoUrl());


        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "BroChill"));
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);


        // Starts 1 ms into the video before preparing the source.
        player.seekTo(1);
        player.prepare(videoSource);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // On reaching the end, the view is counted in the local database the first time
                // only; then playback stops, the position goes back to the default and the pause
                // icon appears, so a tap replays from the start.
                if (playbackState == Player.STATE_ENDED) {
                    if (!isVideoEnded) {
                        Utils.Companion.log("short video watched !"+item.getTitle());
                        isVideoEnded = true;
                        Utils.Companion.updateViewInDb(OneShortVideoNotificationActivity.this);
                    }
                    player.setPlayWhenReady(false);
                    player.seekToDefaultPosition();
                    pauseVideoIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Looks up the views that setVideoDetails and the click handlers need; it must run before
     * anything reads title or the action views.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        linearLayout = (ConstraintLayout) findViewById(R.id.quizitem_block);
        totalCommentsTv = (TextView) findViewById(R.id.oneshort_totalcomment_tv);
        title = (TextView) findViewById(R.id.quizitem_title);
        pauseVideoIv = (ImageView) findViewById(R.id.pause_one_short_iv);
        likeVideoIv = (ImageView) findViewById(R.id.like_one_short_iv);
        followStudioIv = (ImageView) findViewById(R.id.oneshort_follow_studio_iv);
        likeLay = (LinearLayout) findViewById(R.id.like_container) ;
        shareLay = (LinearLayout) findViewById(R.id.share_container) ;
        commentLay = (LinearLayout) findViewById(R.id.comments_container) ;
        saveLay = (LinearLayout) findViewById(R.id.save_container) ;
        views = (TextView) findViewById(R.id.quiz_item_shares) ;
        videoView = (PlayerView) findViewById(R.id.video_view) ;
        btnShare = (ImageView) findViewById(R.id.btnShareVideo) ;
        btnComments  = (ImageView) findViewById(R.id.btnComments);
        likeIV = (ImageView) findViewById(R.id.like_short_iv);
        likeCountTv = (TextView) findViewById(R.id.like_count_tv);
        totalSharesTv = (TextView) findViewById(R.id.oneshort_share_count_tv);
        saveIV = (ImageView) findViewById(R.id.save_short_iv);
        studioNameTV = (TextView) findViewById(R.id.studio_name_tv);
        creatorDp = findViewById(R.id.creator_profile_pic_iv);

        // Until setVideoDetails installs the double-tap listener, touches on the video are
        // consumed and only pause playback while an ad is playing.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (player != null && player.isPlayingAd()) pauseVideo();
                return true;
            }
        });

    }


    /**
     * Starts playback and syncs the pause icon, then refreshes the follow icon from item when it
     * is loaded; any exception falls back to initializePlayer, which prepares the player again.
     */
    public void playVideo(){
        Utils.Companion.log("playVideo");


        try {
            player.setPlayWhenReady(true);
            if (player.getPlayWhenReady()) {
                pauseVideoIv.setVisibility(View.GONE);
            } else {
                pauseVideoIv.setVisibility(View.VISIBLE);
            }
            if(item != null && item.getFollowingStudio() != null){
                if(item.getFollowingStudio()){
                    followStudioIv.setVisibility(View.GONE);
                    followStudioIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_followed));
                }else{
                    followStudioIv.setVisibility(View.VISIBLE);
                    followStudioIv.setImageDrawable(getResources().getDrawable(R.drawable.short_follow_ic));
                }
            }
            Utils.Companion.log("playing video");
        }catch (Exception e){
            initializePlayer();
            Utils.Companion.log("init player... "+e.getLocalizedMessage());
        }
    }

    /**
     * Only clears playWhenReady, so playVideo can continue from the same position.
     */
    public void pauseVideo(){
        Utils.Companion.log("pause from adapter...");
        if(player != null) {
            player.setPlayWhenReady(false);
        }

    }

    /**
     * Any result while a login sheet is held closes it and shows a success toast; the status
     * string is not checked here.
     */
    @Override
    public void onSigninResult(String status) {

        if(loginFragment != null) {
            loginFragment.dismiss();
            Toast.makeText(this, "Sign In Success", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSignin(String status) {

    }

    /**
     * Assumes a comments sheet is open, since the reply fragment is built from
     * videoCommentsFragment. It is added on top rather than replacing it, so the comment list
     * stays underneath, and each reply-count change updates that comment's row in the list.
     */
    @Override
    public void onUserWantsReply(CommentItem comment, boolean openReply, int position) {

        videoCommentReplyFragment = new VideoCommentReplyFragment(videoCommentsFragment.getVideoId() , openReply,comment , videoCommentsFragment,position);

        videoCommentReplyFragment.replyCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                videoCommentsFragment.updateComment(comment,count,position);
            }
        });

        videoCommentReplyFragment.setRemKeys(remKeys);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.commentFragmentContainer, videoCommentReplyFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    ///report section

    @Override
    public void clickForLogin(@NotNull View view, final String quizId) {
        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSignin(String status) {

            }

            @Override
            public void onSigninResult(String status) {
                if (loginFragment != null) {
                    loginFragment.dismiss();
                }
                if (status.equals("success")) {

                    getReportSuggestions(quizId);

                }
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        loginFragment.show(fragmentTransaction, loginFragment.getTag());
    }

    @Override
    public void report(@NotNull View view, String quizId) {
        createReport(view,quizId);
    }

    /**
     * Logged-in users go straight to the suggestions; others are asked to log in first through
     * clickForLogin.
     */
    void createReport(@NotNull View view, String quizId) {
        if (new AuthUtils().isUserLogin()) {
            Utils.Companion.flog("videoCommentsFragment getReport Suggestions with commentid:$commentId");
            getReportSuggestions(quizId);
        } else{
            clickForLogin(view,quizId);
        }
    }
    /**
     * The cached names and ids are two lists kept in parallel, matched by index; an empty names
     * list triggers a server fetch instead.
     */
    void getReportSuggestions(String quizId) {
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        if (tinyDB.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(quizId);
        } else {
            ArrayList<String> saved_array_list_quiz_options = tinyDB.getListString("report_suggestion_list");
            ArrayList<String> saved_array_list_quiz_options_id = tinyDB.getListString("report_suggestion_list_id");
            ArrayList<ReportItem> tempreportItems = new ArrayList<>();
            for(int i = 0; i<saved_array_list_quiz_options.size(); i++) {
                ReportItem reportItem = new ReportItem();
                reportItem.setId(saved_array_list_quiz_options_id.get(i));
                reportItem.setSuggestionName(saved_array_list_quiz_options.get(i));
                tempreportItems.add(reportItem);
            }
            showReportSuggestionDialog(tempreportItems,quizId);
        }

    }

    /**
     * Old observers are removed before the new one is added, so each fetch produces one dialog. On
     * success the suggestions are shown and both lists are cached for later reports; a failure is
     * only logged.
     */
    private void getReportSuggestionsApi(String quizId) {
        ReportSuggestionRepo repo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getReportSuggestions("quiz");
        repo.getSuggestionEvent().removeObservers(this);
        repo.getSuggestionEvent().observe(this, new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> reportSuggestionResponseResource) {
                if (reportSuggestionResponseResource.status == Resource.Status.SUCCESS) {
                    ReportSuggestionResponse response = reportSuggestionResponseResource.data;
                    ArrayList<String> reportSuggestionsList = new ArrayList<>();
                    ArrayList<String> reportSuggestionsListId = new ArrayList<>();
                    ArrayList<ReportItem> reportSuggestionsList2 = new ArrayList<>();
                    for (int i = 0; i<response.getData().size(); i++) {
                        ReportItem reportItem = new ReportItem();
                        reportItem.setId(response.getData().get(i).getId());
                        reportItem.setSuggestionName(response.getData().get(i).getSuggestionName());
                        reportSuggestionsList2.add(reportItem);
                        reportSuggestionsList.add(response.getData().get(i).getSuggestionName());
                        reportSuggestionsListId.add(response.getData().get(i).getId());
                    }

                    TinyDB tinyDB = new TinyDB(getApplicationContext());

                    showReportSuggestionDialog(reportSuggestionsList2,quizId);
                    tinyDB.putListString("report_suggestion_list", reportSuggestionsList);
                    tinyDB.putListString("report_suggestion_list_id", reportSuggestionsListId);

                } else {
                    Utils.Companion.flog("ReportSuggestionsResponse: "+reportSuggestionResponseResource.message);

                }
            }
        });
    }
    /**
     * The dialog lists the suggestion names with "others" added last, so a chosen position below
     * the list's size maps straight to the same index in response; the "others" choice goes
     * through the separate callback.
     */
    private void showReportSuggestionDialog(ArrayList<ReportItem> response , String quizId) {
        ArrayList<String> reason = new ArrayList<>();
        for (int i =0; i<response.size(); i++) {
            reason.add(response.get(i).getSuggestionName());
        }
        reason.add("others");
        CustomDialogListView dialogListView = new CustomDialogListView(OneShortVideoNotificationActivity.this, reason, quizId,null);
        dialogListView.show();

        dialogListView.setOnclickOthers(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String quizId, String reportRequestType) {
                reportQuizOthers(quizId,reportRequestType);

                return null;
            }
        });

        dialogListView.setOnclick(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer position, String reportRequestType) {
                reportQuiz(response.get(position),quizId);
                return null;
            }
        });
        dialogListView.setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces any earlier observer with one that shows a toast for the result, then sends the
     * free-text report for a video only when quizId is non-null.
     */
    private void reportQuizOthers(String ques, String quizId) {
        CommentRepo repo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getReportEvent().removeObservers(this);
        repo.getReportEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(getApplicationContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(getApplicationContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if(quizId != null) {
            Utils.Companion.flog("caall report image comment");
            repo.reportQuizOthers(ques, quizId, "video");
        }
    }

    /**
     * Same as reportQuizOthers, except it sends the chosen suggestion item instead of free text.
     */
    private void reportQuiz(ReportItem item, String quizId) {
        String suggestionId = item.getId();
        CommentRepo repo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getReportEvent().removeObservers(this);
        repo.getReportEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(OneShortVideoNotificationActivity.this, "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(OneShortVideoNotificationActivity.this, commentResponse.message, Toast.LENGTH_SHORT).show();

                }
            }
        });
        if(quizId != null) {
            Utils.Companion.flog("caall report image comment");
            repo.reportQuiz(quizId,item, "video");
        }
    }

    /**
     * Treats the item as a QuizItem and ignores the action string, so every action that arrives
     * here becomes a save.
     */
    @Override
    public void onUserWantsTo(Object item, int position, String action) {
        QuizItem video = (QuizItem) item;
        saveShort(video, position);
    }
}
