/*
 * Runs a photo-editing screen. An image from the launching intent, a URL argument or the picker
 * becomes the base layer of a PhotoEditorView, and a frame is layered over it; stickers, emoji and
 * text go on a third editor bound to the same view, while brush, eraser and filters act on the
 * base editor. Download and share both flatten the frame layout to a bitmap, paint the configured
 * watermark onto it at the pixel position computed after layout, and write a PNG under the
 * external Downloads folder; then they either post a notification or open a share chooser. Every
 * storage-permission path ends in saveImage or shareImage, and the shared tryingToDownload flag,
 * set just before the check, decides which one. A chain of ads is loaded (rewarded, then rewarded
 * interstitial, then interstitial) so the user can remove the on-screen logo, and remote JSON
 * preferences supply the filters, watermark, logo and ad settings.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLoadingLottie;
import app.com.brochill.customlottie.loader.LoaderType;
import app.com.brochill.dynamic_content.DynamicContent;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.BaseResponse;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.permissions.PermissionHandling;
import app.com.brochill.permissions.Permissions;
import app.com.brochill.repository.CommentReplyRepo;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.activity.CropImageActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.dialogFragments.InstructionDialog;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.ui.fragments.camera_image.ImageUploadEditingFragment;
import app.com.brochill.ui.fragments.camera_image_upload.viewmodel.StickerSharedViewModel;
import com.image.stories.images.Utils.CustomEffectTouchListener;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.CustomUtils;
import app.com.brochill.util.FileUtilities;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.EditImageViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.image.stories.images.component.loader.LoaderData;
import com.image.stories.images.helpers.OnItemSelectedNew;
import com.image.stories.images.models.ImagesModel;
import com.image.stories.images.photoediting.EditImageActivityStickerBottomSheetDialog;
import com.image.stories.images.photoediting.EmojiBSFragment;
import com.image.stories.images.photoediting.PropertiesBSFragment;
import com.image.stories.images.photoediting.StickerAdapter;
import com.image.stories.images.photoediting.TextEditorDialogFragment;
import com.image.stories.images.photoediting.tools.CameraEditingToolsAdapter;
import com.image.stories.images.photoediting.tools.ToolType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import ja.burhanrashid52.photoeditor.CameraFeatureRewardedAdInfo;
import ja.burhanrashid52.photoeditor.CameraFilter;
import ja.burhanrashid52.photoeditor.FilterNew;
import ja.burhanrashid52.photoeditor.LogoModel;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.TextData;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import tyrantgit.explosionfield.ExplosionField;

/**
 * Implements the editor, bottom-sheet, sticker, tool, permission and reward listener interfaces,
 * so all of those callbacks arrive in this one fragment. The fragment owns the three PhotoEditor
 * instances, the watermark views and the permission state that those callbacks act on.
 */
public class EditImageFragment extends CameraUploadBaseFragment implements OnPhotoEditorListener,

        View.OnClickListener,

        PropertiesBSFragment.Properties,

        EmojiBSFragment.EmojiListener,

        OnItemSelectedNew,
        StickerAdapter.StickerListener, EasyPermissions.PermissionCallbacks, OnUserEarnedRewardListener {
    /**
     * Has the same value as CAMERA_REQUEST. A result for a request made by
     * requestPermission(String) therefore matches the check in onRequestPermissionsResult and is
     * routed to isPermissionGranted as a storage result.
     */
    public static final int READ_WRITE_STORAGE = 52;
    private static final String TAG = "EditImageFragment";
    public static final String FILE_PROVIDER_AUTHORITY = "com.burhanrashid52.photoeditor.fileprovider";
    private static final int CAMERA_REQUEST = 52;
    private static final int PICK_IMAGES = 100;
    /**
     * Channel id shared by createNotificationChannel and showDownloadNotification. On Android O
     * and later both must use the same id, or the download notification is posted to a channel
     * that was never created.
     */
    private static final String BroChillVid = "brochill_vid_channel";
    /**
     * Static, so it is shared by every instance of this fragment; applyImage(String) resets it to
     * 0 before each load.
     */
    public static int index;

    public static final String ACTION_NEXTGEN_EDIT = "action_nextgen_edit";

    /**
     * Remote ad-feature JSON taken from preferences. checkCameraData reads it only while it is
     * null or empty, and after that it reuses the cached string.
     */
    String rewardedAdInfo;
    ImageView watermarkImageView, watermarkImageView1;
    private PhotoEditorView mPhotoEditorView;
    /**
     * Base-layer editor: it holds the picked or loaded image and receives the brush, eraser,
     * colour, opacity and brush-size changes.
     */
    PhotoEditor mPhotoEditor;
    /**
     * Overlay editor for stickers, emoji and text; undo and redo go through it as well. applyImage
     * and the frame methods call reDrawAllviews on it after they replace a lower layer.
     */
    PhotoEditor mPhotoEditor3ForStickEmojiText;
    private TextView mTxtCurrentTool;
    private Typeface mWonderFont;

    TextView filterText;
    Group deleteGroup;

    private final String imageType = "";
    private FrameLayout mainFramelayout;
    private FrameLayout filterView;
    /**
     * shareImage replaces this value with the current frame's edge image id whenever that id is
     * not null.
     */
    String previousId = "cl5hupb260001hjrzxrr26a3s";
    TextView deleteText, removeWaterMarkButton;
    FrameLayout deleteViewArea;
    /**
     * giveRewardToUser sets both flags together. isUserRewarded also stops the
     * rewarded-interstitial reload after a dismissal or a failed rewarded load, and it switches
     * the download and share counters to their no-watermark variants.
     */
    private boolean removeWaterMark = false, isUserRewarded = false;
    /**
     * Set only by a tap on the remove-watermark button. giveRewardToUser acts only while this is
     * true, so an interstitial dismissed without that tap grants nothing.
     */
    boolean isRemoveWaterMarkClicked = false;

    /**
     * Filled once from the camera_filter_config preference in callFilters. applyImage(Bitmap)
     * passes it to the base editor with every new image.
     */
    private final List<FilterNew> filterList = new ArrayList<>();

    private RecyclerView mRvFilters;
    private RecyclerView mRvTools;
    private final CameraEditingToolsAdapter mEditingToolsAdapter = new CameraEditingToolsAdapter(this, getContext());
    /**
     * Reused by showFilter, which clones the root layout's current constraints into it on every
     * call before changing them.
     */
    private final ConstraintSet mConstraintSet = new ConstraintSet();
    /**
     * Read by the back-press callback: while the filter list is visible, back hides it instead of
     * opening the save dialog.
     */
    private boolean mIsFilterVisible;
    private EditImageViewModel editImageViewModel;
    ImageView deleteImage;
    ImageView deleteBin;
    ImageView framesImage;
    /**
     * Content URI of the file most recently prepared by saveImage or shareImage. shareImage sends
     * it as EXTRA_STREAM.
     */
    Uri mSaveImageUri;
    private Uri captureUri;
    private File mImageFile;
    private String imageId;
    private String selectedTheme;
    private ImageView emptyImage;
    private NotificationManager notificationManager;
    private ConstraintLayout mRootView;
    public int stickerPageNo = 1;
    PhotoEditor mPhotoEditor2;
    /**
     * Decides what a granted permission leads to: true means saveImage, false means shareImage.
     * Every download or share entry point sets it before starting the permission check.
     */
    private boolean tryingToDownload = true;
    LoginFrag loginFragment;
    /**
     * Watermark image after its opacity has been adjusted; it is set when Glide delivers the
     * remote watermark. saveImage and shareImage paint it only when isWatermark is also true.
     */
    Bitmap watermarkBitmap;

    private StickerSharedViewModel viewModel;
    boolean isWatermark = false;

    /**
     * Permission launcher used by checkPermissions. Its result reaches isPermissionGranted with a
     * null permission name, which that method ignores.
     */
    private ActivityResultLauncher<String> requestPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> isPermissionGranted(isGranted.booleanValue(), null));

    /**
     * Lottie loading dialog built in initAlertDialog. The frame methods show it and hand it to the
     * frame editor together with imageListener.
     */
    AlertDialog progressDialog;

    boolean isResized = false;

    /**
     * Called by the frame editor once the frame image view exists. When that view has a non-zero
     * size, its width and height are copied into mainFramelayout's layout params, replacing the
     * screen-based size set by setLayoutToMainLayout, so the bitmap captured at save time follows
     * the frame's size.
     */
    PhotoEditor.ImageListener imageListener = new PhotoEditor.ImageListener() {
        @Override
        public void imageCreated(ImageView selectedImage) {
            if (selectedImage.getWidth() > 0 && selectedImage.getHeight() > 0) {
                if (mainFramelayout != null) {
                    isResized = true;
                    ViewGroup.LayoutParams params = mainFramelayout.getLayoutParams();
                    params.width = selectedImage.getWidth();
                    params.height = selectedImage.getHeight();
                }
            }
        }
    };

    /**
     * One API client shared by both repositories built in the constructor.
     */
    APIClient apiClient = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
    CommentReplyRepo videoCommentsRepo;
    ReportSuggestionRepo reportVidCommentsRepo;

    /**
     * Set only after a successful suggestions fetch in getReportSuggestionsApi. The login callback
     * re-opens the report flow only when this is non-null.
     */
    private ReportSuggestionResponse reportSuggestionResponse;

    private InterstitialAd interstitialAdFAN;

    /**
     * The repositories are built at construction time, before any view exists. The constructor
     * takes no arguments, as Android requires so the fragment can be recreated; the image URL is
     * passed through newInstance's bundle instead.
     */
    public EditImageFragment() {
        videoCommentsRepo = new CommentReplyRepo(apiClient);
        reportVidCommentsRepo = new ReportSuggestionRepo(apiClient);
    }

    /**
     * Shows the login sheet as a child fragment. On a "success" result it dismisses the sheet and
     * resumes the report flow, but only if a suggestion list has already been fetched once.
     */
    public void clickForLogin() {
        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSignin(String msg) {

            }

            @Override
            public void onSigninResult(String msg) {
                if (loginFragment != null)
                    loginFragment.dismiss();
                if (msg.equals("success") && reportSuggestionResponse != null) {
                    getReportSuggestions();
                }
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        loginFragment.show(transaction, loginFragment.getTag());
    }

    /**
     * Returns whether the permission is already held. If it is not, the method asks for it with
     * CAMERA_REQUEST (52), which onRequestPermissionsResult treats as a storage request.
     */
    public boolean requestPermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{permission},
                    CAMERA_REQUEST);
        }
        return isGranted;
    }

    /**
     * Each loaded ad is kept here until it is shown, dismissed or fails. The remove-watermark
     * button tries them in this order: rewarded ad, rewarded interstitial, interstitial, then the
     * com.facebook.ads interstitial.
     */
    private RewardedAd mRewardedAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    private AdView adView;
    private LinearLayout adLayout;
    /**
     * Ad unit id read by every Google load method. checkCameraData replaces it with the configured
     * id whenever the remote ad feature is enabled.
     */
    String rewardedAd = "ca-app-pub-3940256099942544/5224354917";

    private ShimmerFrameLayout loader;
    private LinearLayout shimmerLayout;
    private Group editLayoutGroup;
    private ConstraintLayout mainView;
    private ConstraintLayout emptyView;
    private RelativeLayout logoContainer;

    /**
     * Read by saveImage and the Discard button. The value "link" or "notification" makes them
     * restart Dashboard as a fresh task.
     */
    private String openFrom;

    private PropertiesBSFragment mPropertiesBSFragment;
    private EmojiBSFragment mEmojiBSFragment;

    /**
     * Registered as enabled. While filters are showing, back slides the filter list away and
     * resets the title; otherwise it opens the save, cancel or discard dialog.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (mIsFilterVisible) {
                Log.d("status", " 1");
                Utils.Companion.log("1");
                showFilter(false);
                mTxtCurrentTool.setText(R.string.app_name);
            } else {
                Utils.Companion.log("2");
                Log.d("status", " 2");
                showSaveDialog();

            }
        }
    };

    /**
     * Builds the progress dialog from the remote loader settings. A non-empty URL plays its
     * animation from that URL, otherwise the bundled default loader plays. The background is made
     * transparent, and touches outside do not close the dialog.
     */
    private void initAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.lottie_anim_dialog_alert, null);
        builder.setView(view);
        CustomLoadingLottie lottie = view.findViewById(R.id.lottie);
        TextView text = view.findViewById(R.id.img_text);

        // When no LOADING entry exists, the Lottie view keeps its layout defaults and the caption
        // is not set.
        LoaderData loaderData = (LoaderData) Utils.Companion.filterLoaderData(LoaderType.LOADING);
        if (loaderData != null) {
            if (lottie != null) {
                if (!loaderData.getUrl().isEmpty()) {
                    if (lottie != null) {
                        lottie.setAnimationFromUrl(loaderData.getUrl());
                    }
                } else {
                    if (lottie != null) {
                        lottie.setAnimation(R.raw.default_loader);
                    }
                }
                if (text != null) {
                    text.setText(loaderData.getText());
                }
            }

        }
        progressDialog = builder.create();
        progressDialog.getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Required by an implemented interface; the size callback is deliberately ignored here.
     */
    @Override
    public void update(int width, int height, String status, int position) {
    }

    /**
     * Stores the URL under "img_url". onCreateView loads it and adds the default frame when it is
     * non-empty.
     */
    public static EditImageFragment newInstance(String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("img_url", imgUrl);
        EditImageFragment f = new EditImageFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Bundle is discarded; the arguments are actually read in onCreateView.
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_image, container, false);
        // Fragment-scoped view model that receives the download and share counters.
        editImageViewModel = ViewModelProviders.of(this).get(EditImageViewModel.class);
        initViews(view);
        // Must run after initViews, because it reads the watermark and logo views. It also runs
        // checkCameraData before any ad load, so rewardedAd already holds the configured unit id
        // when the loads below start.
        callFilters();
        subscribeToFramesDownload();
        subscribeToFramesShare();
        // Activity-scoped, so the sticker sheet and this fragment share the sticker-open state.
        viewModel = ViewModelProviders.of(requireActivity()).get(StickerSharedViewModel.class);
        // Reads the hosting activity's intent, not this fragment's arguments. An edit or image
        // intent fills the PhotoEditorView source directly.
        handleIntentImage(mPhotoEditorView.getSource());

        // init admob ad
        if (AppPreferences.getInstance().showRewardedAdInEditImageScreen()) {
            Utils.Companion.log("show Rewarded Ad for EditImage remote watermark");
            createAndLoadRewardedAd(rewardedAd);
        } else {
            Utils.Companion.log("show InterstitalRewarded Ad for EditImage remote watermark");
            createAndLoadRewardedInterstitialAd(rewardedAd);
        }

        mWonderFont = Typeface.createFromAsset(requireActivity().getAssets(), "beyond_wonderland.ttf");

        mPropertiesBSFragment = new PropertiesBSFragment();
        mEmojiBSFragment = new EmojiBSFragment();
        mEmojiBSFragment.setEmojiListener(this);
        mPropertiesBSFragment.setPropertiesChangeListener(this);


        // Tools and filters both use vertical lists. The filter list is moved on and off screen by
        // showFilter.
        LinearLayoutManager llmTools = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvTools.setLayoutManager(llmTools);
        mRvTools.setAdapter(mEditingToolsAdapter);


        LinearLayoutManager llmFilters = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvFilters.setLayoutManager(llmFilters);
        // Three editors share the same PhotoEditorView and split the layers between them: base
        // image and brush (this one), frame (mPhotoEditor2), and stickers, emoji and text
        // (mPhotoEditor3ForStickEmojiText).
        mPhotoEditor = new PhotoEditor.Builder(getContext(), mPhotoEditorView, false)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk


        mPhotoEditor2 = new PhotoEditor.Builder(getContext(), mPhotoEditorView, true)
                .setPinchTextScalable(false)
                .build(); // build photo editor sdk


        mPhotoEditor3ForStickEmojiText = new PhotoEditor.Builder(getContext(), mPhotoEditorView, true)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        Utils.Companion.log("onCreate EditImageActivity");


        // All three editors report to this fragment, so the text-edit and view-change callbacks
        // arrive no matter which layer raised them.
        mPhotoEditor.setOnPhotoEditorListener(this);
        if (mPhotoEditor2 != null) {
            mPhotoEditor2.setOnPhotoEditorListener(this);

        }
        mPhotoEditor3ForStickEmojiText.setOnPhotoEditorListener(this);
        // Sets a provisional size of screen minus 32 px on each axis. imageListener replaces it
        // once a frame image has been laid out.
        setLayoutToMainLayout();

        if (getArguments() != null) {
            String imgUrl = getArguments().getString("img_url");
            Log.e(TAG, "onCreateView: " + imgUrl);
            if (imgUrl != null && !imgUrl.isEmpty()) {
                // Same hand-off as in handleIntentImage: stop the shimmer placeholder, then reveal
                // the editing group before the image arrives.
                if (loader.isShimmerStarted()) {
                    loader.stopShimmer();
                }
                shimmerLayout.setVisibility(View.GONE);
                editLayoutGroup.setVisibility(View.VISIBLE);
                applyImage(imgUrl);
                addDefaultFrame();
            }
        }
        return view;
    }

    /**
     * Loads the ad unit stored in the rewardedAd field, which checkCameraData may have replaced.
     * If loading fails and the user has not been rewarded yet, the rewarded interstitial is tried
     * next.
     */
    private void createAndLoadRewardedAd(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(requireContext(), rewardedAd, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Handle the error
                Log.d(TAG, adError.getMessage());
                // Clearing the reference makes the remove-watermark button skip to the next ad
                // type.
                mRewardedAd = null;
                if (!isUserRewarded) {
                    createAndLoadRewardedInterstitialAd(rewardedAd);
                }
                // Records the failure with its error code and message so ad failures can be
                // counted per screen and ad type.
                AppController.Companion.getInstance().putAdFailureEvent(
                        "EditImageFragment",
                        "google_admob",
                        "rewarded_ad",
                        String.valueOf(adError.getCode()),
                        adError.getMessage()
                );
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                // A loaded ad can make the remove-watermark button visible, if the ad feature is
                // enabled and a logo was configured (button tag true).
                checkCameraData();
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Utils.Companion.log("mRewardedAd Ad was shown.");
                        // Cleared as soon as the ad shows, so a second tap cannot reuse an ad that
                        // is already on screen.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Utils.Companion.log("mRewardedAd 'Ad failed to show.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        mRewardedAd = null;
                        Utils.Companion.log("mRewardedAd Ad was dismissed.");

                        // Loads a new rewarded ad after each dismissal, so the button keeps
                        // working if the user closes the ad before earning the reward.
                        createAndLoadRewardedAd(adUnitId);
                    }
                });
                Log.d(TAG, "onAdFailedToLoad");

            }
        });
    }

    /**
     * Second step of the chain. On success it stores the ad and refreshes the button. On a load
     * failure it moves on to a plain interstitial for the same unit id.
     */
    private void createAndLoadRewardedInterstitialAd(String rewardedAd) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(requireContext(), rewardedAd, adRequest, new
                RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                        // The object is ready.
                        EditImageFragment.this.rewardedInterstitialAd = rewardedInterstitialAd;
                        checkCameraData();
                        EditImageFragment.this.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                //  Called when fullscreen content failed to show.
                                EditImageFragment.this.rewardedInterstitialAd = null;
                                Utils.Companion.log("rewardedInterstitialAd onAdFailedToShowFullScreenContent" + adError);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Utils.Companion.log("rewardedInterstitialAd onAdFailedToShowFullScreenContent");

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                EditImageFragment.this.rewardedInterstitialAd = null;
                                Utils.Companion.log("rewardedInterstitialAd onAdDismissedFullScreenContent");

                                // Reloads after dismissal only while no reward has been granted;
                                // after the watermark is removed, no further ads are requested.
                                if (!isUserRewarded) {
                                    createAndLoadRewardedInterstitialAd(rewardedAd);
                                }
                            }
                        });
                        Utils.Companion.log("RewardedInterstitialAd onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedInterstitialAd = null;
                        // The next fallback is requested before the failure is logged.
                        loadInterstitialAdForRemoveWaterMark(rewardedAd);
                        // Handle the error.
                        if (loadAdError != null) {
                            Utils.Companion.log("RewardedInterstitialAd onAdFailedToLoad res:" + loadAdError);

                        } else {
                            Utils.Companion.log("RewardedInterstitialAd onAdFailedToLoad");

                        }
                        // The failure is recorded under the rewarded_interstitial_ad type,
                        // separately from the other ad types.
                        AppController.Companion.getInstance().putAdFailureEvent(
                                "EditImageFragment",
                                "google_admob",
                                "rewarded_interstitial_ad",
                                String.valueOf(loadAdError.getCode()),
                                loadAdError.getMessage()
                        );
                    }
                });
    }

    /**
     * Last Google fallback. An interstitial has no reward callback, so the reward is granted when
     * the ad is dismissed, and giveRewardToUser still requires that the remove-watermark button
     * was tapped.
     */
    private void loadInterstitialAdForRemoveWaterMark(String rewardedAd) {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(requireContext(), rewardedAd, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                checkCameraData();
                Utils.Companion.flog("InterstitiaalAd loaded editImage");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Utils.Companion.flog("InterstitiaalAd loaded editImage");
                        // Dismissing the interstitial counts as earning the reward.
                        giveRewardToUser();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Utils.Companion.flog("InterstitiaalAd ad failed to show. editImage");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is cleared when the ad shows, so the button moves on to
                        // the next option on a later tap.
                        mInterstitialAd = null;
                        Utils.Companion.flog("InterstitiaalAd The ad was shown. editImage");

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;

                Utils.Companion.flog("InterstitiaalAd The ad was FAILED. editImage");
                AppController.Companion.getInstance().putAdFailureEvent(
                        "EditImageFragment",
                        "google_admob",
                        "rewarded_video_ad",
                        String.valueOf(loadAdError.getCode()),
                        loadAdError.getMessage()
                );
            }
        });
    }

    /**
     * Loads a com.facebook.ads interstitial for the given placement. As with the Google
     * interstitial, dismissal grants the reward, and a successful load refreshes the button's
     * visibility.
     */
    private void loadFANInterstitialAd(String rewardedAd) {
        this.interstitialAdFAN = new InterstitialAd(requireContext(), rewardedAd);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Utils.Companion.log("FANInterstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Granted on dismissal, because this ad type has no separate reward event.
                giveRewardToUser();
                Utils.Companion.log("FANInterstitial ad dismissed");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Utils.Companion.log("FANInterstitial ad is loaded and ready to be displayed!" + adError);
                AppController.Companion.getInstance().putAdFailureEvent(
                        "EditImageFragment",
                        "fan",
                        "interstitial",
                        String.valueOf(adError.getErrorCode()),
                        adError.getErrorMessage()
                );
            }

            @Override
            public void onAdLoaded(Ad ad) {
                checkCameraData();
                Utils.Companion.log("FANInterstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Utils.Companion.log("FANInterstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Utils.Companion.log("FANInterstitial ad impression logged!");
            }

        };

        this.interstitialAdFAN.loadAd(
                interstitialAdFAN.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener).build());
    }


    private void handleIntentImage(ImageView source) {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_EDIT)
                    || action.equals("action_nextgen_edit")) {
                Utils.Companion.log("acction edit");
                if (loader.isShimmerStarted()) {
                    loader.stopShimmer();
                }
                shimmerLayout.setVisibility(View.GONE);
                editLayoutGroup.setVisibility(View.VISIBLE);

                Log.i("photoEditor", "action edit ");
                try {
                    Uri imageUri = intent.getData();
                    // If decoding fails with an IOException, the stack trace is printed and the
                    // source view keeps whatever it already showed.
                    Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireActivity().getContentResolver(), imageUri));
                    source.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else {

                Utils.Companion.log("acction image/");

                String intentType = intent.getType();
                // A null type or a non-image type leaves the loading shimmer visible.
                if (intentType != null && intentType.startsWith("image/")) {
                    Log.i("photoEditor", "action image/ ");
                    if (loader.isShimmerStarted()) {
                        loader.stopShimmer();
                    }
                    shimmerLayout.setVisibility(View.GONE);
                    editLayoutGroup.setVisibility(View.VISIBLE);
                    Uri imageUri = intent.getData();
                    if (imageUri != null) {
                        source.setImageURI(imageUri);
                    }
                }
            }
        }
    }

    ImageView imgClose;

    /**
     * Finds every view and sets up the click handlers. The loading dialog is built first, and the
     * shimmer starts while the edit group stays hidden until an image arrives.
     */
    private void initViews(View view) {
        initAlertDialog();
        loader = view.findViewById(R.id.loader_image_edit);
        filterText = view.findViewById(R.id.filter_text);
        shimmerLayout = view.findViewById(R.id.shimmer_edit_image_layout);
        editLayoutGroup = view.findViewById(R.id.edit_layout_group);
        mainFramelayout = view.findViewById(R.id.main_frame_layout_design);
        logoContainer = view.findViewById(R.id.logo_container);
        filterView = view.findViewById(R.id.filterView);

        // Guards against starting the shimmer twice when it is already running.
        if (!loader.isShimmerStarted()) {
            loader.startShimmer();
        }
        shimmerLayout.setVisibility(View.VISIBLE);
        editLayoutGroup.setVisibility(View.GONE);

        removeWaterMarkButton = view.findViewById(R.id.remove_logo_edit_image_bt);
        watermarkImageView = view.findViewById(R.id.watermark_textview);
        watermarkImageView1 = view.findViewById(R.id.watermark_imageview);
        mPhotoEditorView = view.findViewById(R.id.photoEditorView);
        adLayout = view.findViewById(R.id.adLayout);

        mTxtCurrentTool = view.findViewById(R.id.txtCurrentTool);
        mRvTools = view.findViewById(R.id.rvConstraintTools);
        mRvFilters = view.findViewById(R.id.rvFilterView);
        mRootView = view.findViewById(R.id.rootView);
        mainView = view.findViewById(R.id.main_view);
        emptyImage = view.findViewById(R.id.no_saved_video_iv);
        emptyView = view.findViewById(R.id.empty_view);


        deleteViewArea = view.findViewById(R.id.delte_imageIv);
        deleteBin = view.findViewById(R.id.edit_image_recycle_bin);
        deleteGroup = view.findViewById(R.id.group2);
        deleteImage = view.findViewById(R.id.binImage);
        framesImage = view.findViewById(R.id.framesImage);
        deleteText = view.findViewById(R.id.binText);
        // The delete-bin group stays hidden until a sticker, emoji or text view is dragged; the
        // overlay editor receives these views for that purpose.
        deleteGroup.setVisibility(View.GONE);

        imgClose = view.findViewById(R.id.imgClose);
        imgClose.setVisibility(View.GONE);
        imgClose.setOnClickListener(this);

        view.findViewById(R.id.share_tv).setOnClickListener(new CustomEffectTouchListener() {
            @Override
            public void onClick(@NonNull View v) {
                super.onClick(v);

                // The share action runs 300 ms after the touch effect's onClick. tryingToDownload
                // is cleared so a permission granted later leads to shareImage.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tryingToDownload = false;
                                Log.d("status", "share_tv clicked");
                                if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
                                    checkPermissions();
                                } else {
                                    shareImage();
                                }
                            }
                        }, 300);
                    }
                });


            }
        });

        view.findViewById(R.id.download_tv).setOnClickListener(new CustomEffectTouchListener() {
            @Override
            public void onClick(@NonNull View v) {
                super.onClick(v);
                // Same 300 ms delay as share, with tryingToDownload set so a permission granted
                // later leads to saveImage.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Downalofoms", "Doeenwalod");
                        tryingToDownload = true;
                        Utils.Companion.log("removeWaterMark: " + removeWaterMark);
                        if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
                            checkPermissions();
                        } else {
                            saveImage();
                        }
                    }
                }, 300);


            }
        });

        // Marks the tap first, so the reward callbacks (earned reward, or interstitial dismissal)
        // know to remove the watermark. It then shows the first ad that is available; when none is
        // loaded, it only logs.
        removeWaterMarkButton.setOnClickListener(new CustomEffectTouchListener() {
            @Override
            public void onClick(@NonNull View v) {
                super.onClick(v);
                isRemoveWaterMarkClicked = true;
                if (mRewardedAd != null) {
                    mRewardedAd.show(requireActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Utils.Companion.log("RewardedAd onUserEarnedReward.");
                            giveRewardToUser();
                        }
                    });
                } else if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(requireActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Utils.Companion.log("RewardedAd onUserEarnedReward.");
                            giveRewardToUser();
                        }
                    });
                } else if (mInterstitialAd != null) {
                    // A plain interstitial gets no reward listener; its dismissal callback calls
                    // giveRewardToUser instead.
                    mInterstitialAd.show(requireActivity());
                } else if (interstitialAdFAN != null && !interstitialAdFAN.isAdInvalidated()) {
                    interstitialAdFAN.show();
                } else {
                    Utils.Companion.log("No ad available to display.");
                }
            }
        });


        mainView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }


    /**
     * Takes effect only once per tap: it clears the tap flag, marks the user as rewarded and
     * switches downloads to the no-watermark variant. After one second it plays an explosion over
     * the logo, then hides the logo and the button.
     */
    private void giveRewardToUser() {
        if (isRemoveWaterMarkClicked) {
            isRemoveWaterMarkClicked = false;
            isUserRewarded = true;
            removeWaterMark = true;
            removeWaterMarkButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("status", "giveRewardToUser :removeWaterMarkButton");
                    // The explosion is drawn on the activity's window while the logo view is still
                    // visible; the logo is hidden afterwards.
                    ExplosionField.attach2Window(requireActivity())
                            .explode(watermarkImageView);
                    removeWaterMarkButton.setVisibility(View.INVISIBLE);
                    watermarkImageView.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override

    public void onEditTextChangeListener(final View rootView, String text, int colorCode, int gravity, TextData textData) {
        Utils.Companion.log("onEditTextchange: text" + text);
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show((AppCompatActivity) getActivity(), text, colorCode, gravity, textData);
        textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode, Typeface typeface, int gravity) {
                        final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                        styleBuilder.withTextColor(colorCode);
                        styleBuilder.withTextFont(typeface);
                        styleBuilder.withGravity(gravity);
                        mPhotoEditor3ForStickEmojiText.editText(rootView, inputText, styleBuilder, textData.getTypeface());
                        mTxtCurrentTool.setText(R.string.label_text);
                    }

                    @Override
                    public void onCancel() {

                    }
                }

        );
    }

    /**
     * The four view-lifecycle callbacks from the editors are only logged.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }


    /**
     * Runs the shared touch effect for any view routed here (currently imgClose). The view id is
     * read but no branch acts on it.
     */
    @Override
    public void onClick(View view) {
        new CustomEffectTouchListener().onClick(view);
        view.getId();
    }

    /**
     * Observes the share-count request made by shareImage. Each status is only logged; nothing
     * visible changes.
     */
    private void subscribeToFramesShare() {
        editImageViewModel.getObservableFramesShare().observe(getViewLifecycleOwner(), new Observer<Resource<BaseResponse>>() {
            @Override
            public void onChanged(Resource<BaseResponse> baseResponseResource) {

                switch (baseResponseResource.status) {
                    case LOADING:
                        Utils.Companion.log("share frame LOADING");

                        break;

                    case SUCCESS:
                        Utils.Companion.log("share frame succcess");

                        break;

                    case ERROR:
                        Utils.Companion.log("share frame ERROR");
                        break;
                }
            }
        });

    }

    /**
     * The media-permission helper reports whether a runtime permission must be requested and which
     * one. If it must, the launcher asks for it and its result goes to isPermissionGranted.
     * Otherwise the legacy write permission is checked through EasyPermissions with request code
     * 111, and its grant arrives in onPermissionsGranted.
     */
    private void checkPermissions() {
        PermissionHandling.INSTANCE.getMediaPermission(Permissions.MEDIA, (value, permission) -> {
            if (value) {
                requestPermission.launch(permission);
            } else {
                String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    // When the legacy write permission is already held, this branch calls
                    // saveImage directly, whatever tryingToDownload says.
                    saveImage();
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            "Permission to write file (storage) is required to download/share image. Please go to settings and allow Storage permission.",
                            111,
                            perms);

                }
            }
            // Returns null because the callback has the Kotlin Unit return type.
            return null;
        });
    }

    /**
     * Forwards results to EasyPermissions first, which triggers onPermissionsGranted or
     * onPermissionsDenied. Then, for request code 52 with a non-empty result, it passes the first
     * permission's outcome to isPermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == READ_WRITE_STORAGE && grantResults.length > 0 && permissions.length > 0) {
            isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }

    }


    /**
     * Observes the download-count request made by saveImage; like the share observer, it only logs
     * each status.
     */
    private void subscribeToFramesDownload() {
        editImageViewModel.getObservableFramesDownload().observe(getViewLifecycleOwner(), new Observer<Resource<BaseResponse>>() {
            @Override
            public void onChanged(Resource<BaseResponse> baseResponseResource) {

                switch (baseResponseResource.status) {
                    case LOADING:
                        Utils.Companion.log("download frames LOADING");

                        break;

                    case SUCCESS:
                        Utils.Companion.log("download frames succcess");

                        break;

                    case ERROR:
                        Utils.Companion.log("download frames ERROR");

                        break;
                }
            }
        });

    }

    // Draws the front bitmap centred on (lef, top) over the back bitmap.
    public Bitmap mergeToPin(Bitmap back, Bitmap front, float lef, float top) {
        Bitmap result = Bitmap.createBitmap(back.getWidth(), back.getHeight(), back.getConfig());
        Canvas canvas = new Canvas(result);
        int widthFront = front.getWidth();
        int heightFront = front.getHeight();
        // Example: a 100×40 front with lef 300 and top 200 is drawn with its top-left corner at
        // (250, 180). The halves use integer division, so an odd width drops its half pixel.
        float centerX = lef - widthFront / 2;
        float centerY = top - heightFront / 2;
        canvas.drawBitmap(back, 0f, 0f, null);
        canvas.drawBitmap(front, centerX, centerY, null);
        return result;
    }

    /**
     * Captures mainFramelayout as a bitmap and, when one is loaded, paints the watermark onto it.
     * The PNG is written to Downloads/BroChill/BroChill Images, added to the media scanner,
     * announced with a notification and a toast, and counted through the view model. Any exception
     * along the way is caught and logged, so the user sees no error message.
     */
    private void saveImage() {

        if (PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {

            // Builds the path from the external storage root, not from an app-specific directory,
            // which is why the storage permission check above comes first.
            final File dir = new File(Environment.getExternalStorageDirectory().toString()
                    .concat("/")
                    .concat(Environment.DIRECTORY_DOWNLOADS)
                    .concat("/BroChill")
                    .concat("/")
                    .concat("BroChill Images")
            );
            Utils.Companion.log("commit");


            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The timestamp has second resolution, with the .png extension embedded as a
                // quoted literal in the pattern. Two saves within the same second therefore
                // produce the same file name.
                String imageName = "BroChill_Images" + new SimpleDateFormat("yyyyMMddHHmmss'.png'", Locale.getDefault()).format(new Date());
                final File file = new File(dir + File.separator + imageName);
                mSaveImageUri = FileProvider.getUriForFile(requireContext(), "app.com.brochill.fileprovider", file);

                // The count is sent only when a frame has been chosen and has an edge image id. A
                // rewarded user is counted under the no-watermark variant.
                if (imagesModel != null) {
                    if (imagesModel.getEdge_image_id() != null)
                        if (isUserRewarded) {
                            editImageViewModel.addFramesDownloadCountNoWmark(imagesModel.getEdge_image_id());
                        } else {
                            editImageViewModel.addFramesDownloadCount(imagesModel.getEdge_image_id());
                        }
                }

                // Captures the frame layout as it is drawn on screen. The watermark view is kept
                // INVISIBLE, so the watermark appears only because of the merge below.
                Bitmap layoutBitmap = CustomUtils.getBitmapFromView(mainFramelayout);

                if (watermarkBitmap != null && isWatermark) {
                    // Example: a 220×88 watermark has aspect 2.5. With a watermark view 110 px
                    // wide, it is scaled to 110×44. The centre passed to mergeToPin is (left+110,
                    // top+44), so the scaled image is drawn with its top-left at (left+55,
                    // top+22).
                    float aspectRatio = ((float) watermarkBitmap.getWidth() / (float) watermarkBitmap.getHeight());
                    int wid = watermarkImageView1.getWidth();
                    int hgt = Math.round(wid / aspectRatio);
                    Bitmap bitmap = Bitmap.createScaledBitmap(watermarkBitmap, wid, hgt, false);
                    Log.d("status", "watermark bitmap getHeight:" + watermarkBitmap.getHeight() + ",left:" + left + ",top:" + top);

                    layoutBitmap = mergeToPin(layoutBitmap, bitmap, left + watermarkBitmap.getWidth() / 2, top + watermarkBitmap.getHeight() / 2);
                } else {
                    Log.d("status", "watermark bitmap null");
                }
                // saveBitmap swallows its own errors, so the existence and length check is what
                // turns a failed write into an exception for the catch below.
                saveBitmap(layoutBitmap, file);
                if (!file.exists() || file.length() == 0) throw new IOException("Image file was not written");

                // Static helper that broadcasts a media-scan request so gallery apps pick up the
                // new file.
                EditImageFragment.galleryAddPic(requireContext(), file.getAbsolutePath());
                showDownloadNotification(file.getAbsolutePath());
                Toast.makeText(requireContext(), "Image downloaded successfully!", Toast.LENGTH_SHORT).show();
                // When the screen was opened from a link or a notification, a successful download
                // restarts Dashboard with a cleared task stack; the fragment is not finished here.
                if (openFrom != null && !openFrom.isEmpty() && (openFrom.equals("link") || openFrom.equals("notification"))) {
                    Utils.Companion.log("nav to dashboard.");
                    Intent intent = new Intent(requireContext(), Dashboard.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getContext());
                    taskStackBuilder.addNextIntentWithParentStack(intent);
                    taskStackBuilder.startActivities();
                }

                Utils.Companion.log("commit " + file.getAbsolutePath());
                Log.d("status", " Image saved file :  " + file.getAbsolutePath());

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("status", " image saving error  :  " + e.getMessage());
            }
        }


    }

    /**
     * Writes the same composed PNG as saveImage and registers it with the media scanner, then
     * sends its FileProvider URI and a localised message through a share chooser. Unlike
     * saveImage, it shows a "permission needed" toast when storage access is missing.
     */
    private void shareImage() {

        if (PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
            final File dir = new File(Environment.getExternalStorageDirectory().toString()
                    .concat("/")
                    .concat(Environment.DIRECTORY_DOWNLOADS)
                    .concat("/BroChill")
                    .concat("/")
                    .concat("BroChill Images")
            );
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String imageName = "BroChill_Images" + new SimpleDateFormat("yyyyMMddHHmmss'.png'", Locale.getDefault()).format(new Date());
                final File file = new File(dir + File.separator + imageName);
                mSaveImageUri = FileProvider.getUriForFile(requireContext(), "app.com.brochill.fileprovider", file);


                // The share count is sent whenever a frame model exists, choosing the no-watermark
                // variant once the user has been rewarded.
                if (imagesModel != null) {
                    if (imagesModel.getEdge_image_id() != null)
                        previousId = imagesModel.getEdge_image_id();
                    if (isUserRewarded) {
                        editImageViewModel.addFramesShareCountNoWmark(imagesModel.getEdge_image_id());
                    } else
                        editImageViewModel.addFramesShareCount(imagesModel.getEdge_image_id());
                }

                Bitmap layoutBitmap = CustomUtils.getBitmapFromView(mainFramelayout);

                // Here the watermark is merged at its loaded size, not scaled to the view's width.
                // With the centre offset by half its own size, its top-left lands at exactly
                // (left, top).
                if (watermarkBitmap != null && isWatermark) {

                    Log.d("status", "watermark bitmap getHeight:" + watermarkBitmap.getHeight() + ",left:" + left + ",top:" + top);
                    layoutBitmap = mergeToPin(layoutBitmap, watermarkBitmap, left + watermarkBitmap.getWidth() / 2, top + watermarkBitmap.getHeight() / 2);
                } else {
                    Log.d("status", "watermark bitmap null");
                }
                // Built before the file is written; an empty string is returned when no matching
                // locale entry exists.
                String messageToShare = getDynamicMessage();
                saveBitmap(layoutBitmap, file);
                if (!file.exists() || file.length() == 0) throw new IOException("Image file was not written");
                galleryAddPic(requireContext(), file.getAbsolutePath());

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, messageToShare);
                share.putExtra(Intent.EXTRA_STREAM, mSaveImageUri);
                // The stream URI comes from the FileProvider mapping computed earlier for this
                // same file.
                startActivity(Intent.createChooser(share, "Share Emoji"));


                Log.d("status", " Image saved file :  " + file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("status", " image saving error  :  " + e.getMessage());
            }
        } else {
            Toast.makeText(requireContext(), "permission needed",
                    Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Parses the dynamic-content JSON stored in preferences and scans its image entries. It picks
     * the first entry whose language equals the stored locale, whose share flag is true and whose
     * description is not null. The result is that description plus a newline and either the
     * frame's dynamic link or the default app link. A null result from parsing, or no matching
     * entry, gives "".
     */
    private String getDynamicMessage() {
        // The returned locale is not used here; the loop reads it again for each entry.
        AppPreferences.getInstance().getString("locale");

        Type type = new TypeToken<DynamicContent>() {
        }.getType();
        DynamicContent content = new Gson().fromJson(AppPreferences.getInstance().getString("content_dynamic_link_text"), type);
        for (int si = 0; content != null && si < content.getImage().size(); si++) {
            if (content.getImage().get(si).getLang().equals(AppPreferences.getInstance().getString("locale"))
                    && content.getImage().get(si).getShare_link_result_image()
                    && content.getImage().get(si).getDescription() != null) {
                if (imagesModel != null && imagesModel.getDynamic_link() != null) {
                    return content.getImage().get(si).getDescription() + "\n" + imagesModel.getDynamic_link();
                }
                return content.getImage().get(si).getDescription() + "\n" + AppConstants.appLink;
            }
        }
        return "";
    }

    private static void galleryAddPic(Context c, String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        c.sendBroadcast(mediaScanIntent);
    }

    /**
     * Posts a notification that opens the saved image in a viewer, sending it as a FileProvider
     * URI with read permission granted. Any failure is logged and otherwise ignored, so a
     * notification problem never undoes a completed download.
     */
    void showDownloadNotification(String mLocalPath) {
        try {
            createNotificationChannel();
            notificationManager = (NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE);

            Uri uri = FileProvider.getUriForFile(requireContext(), "app.com.brochill.fileprovider", new File(mLocalPath));

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Android M and later get FLAG_IMMUTABLE as well. FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent with request code 0, so the tap opens the latest file.
            int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(requireContext(), 0, intent, flag);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(requireContext(), BroChillVid)
                            .setSmallIcon(R.drawable.brochill_icon)
                            .setContentTitle("BroChill")
                            .setContentText("Photo Downloaded")
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // A fixed id, so each new download notification replaces the previous one instead of
            // stacking.
            int notificationId = 1;
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(requireContext());
            notificationManager.notify(notificationId, mBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, "Notification " + e);
        }
    }

    /**
     * Notification channels exist only on Android O and later. Creating the channel again with the
     * same id does nothing harmful, so it is called before every notification.
     */
    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "BroChill Download";
            String description = "Photo download";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(BroChillVid, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Creates the file and writes the bitmap as PNG. Errors are caught and logged here, so the
     * caller must check the file itself to detect a failed write.
     */
    public void saveBitmap(Bitmap bitmap, File filename) {
        try {
            filename.createNewFile();
            OutputStream outStream = null;
            outStream = new FileOutputStream(filename);
            // PNG is lossless; the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);

            outStream.close();
            Log.d("status", "Image Saved! at " + filename.getAbsolutePath());
        } catch (Exception e) {
            Log.d("status", "Error while saving image!");
            e.printStackTrace();
        }
    }


    /**
     * Full device width in pixels minus 32. For example, a 1080-px-wide display gives 1048. The
     * height method works the same way, so 2340 gives 2308.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels - 32;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels - 32;
    }

    /**
     * Gives mainFramelayout an initial size of screen minus 32 px on each axis, before any frame
     * has reported its own size through imageListener.
     */
    public void setLayoutToMainLayout() {
        int desiredWidth = getScreenWidth();
        int desiredHeight = getScreenHeight();
        ViewGroup.LayoutParams params = mainFramelayout.getLayoutParams();
        params.width = desiredWidth;
        params.height = desiredHeight;
        mainFramelayout.setLayoutParams(params);
        mainFramelayout.invalidate();
    }

    /**
     * Resets the static index and the resize flag, then has Glide decode the path or URL into a
     * bitmap bounded by the screen width. The result is handed to applyImage(Bitmap) on the UI
     * thread. A failed load shows a "Unable to process Image" toast, and any exception raised
     * while the request is set up is only logged.
     */
    void applyImage(String imgPath) {
        index = 0;
        isResized = false;
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(imgPath)
                    .apply(new RequestOptions().override(CustomUtils.getScreenWidth()))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The result is re-posted to the UI thread before the editor views are
                            // changed.
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyImage(resource);
                                }
                            });

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            requireActivity().runOnUiThread(() -> Toast.makeText(requireContext(), "Unable to process Image", Toast.LENGTH_LONG).show());
                        }
                    });

        } catch (Exception exception) {
            Utils.Companion.vlogException("apply image failed");
        }
    }

    /**
     * Replaces the base layer: it clears the base editor's views and adds the bitmap with gestures
     * enabled, together with the filter list and its label. It then asks the overlay editor to
     * redraw its stickers, emoji and text.
     */
    void applyImage(Bitmap bitmap) {
        isResized = false;
        mPhotoEditor.clearAllViews();
        mPhotoEditor.addCameraImageNoBorderWithGesture(bitmap, filterList, filterText);
        Utils.Companion.log("EditImageActivity result bitmap3");

        mPhotoEditor3ForStickEmojiText.reDrawAllviews();

    }

    /**
     * Colour, opacity and size changes from the properties sheet all go to the base editor's
     * brush, and each one sets the tool label to brush.
     */
    @Override
    public void onColorChanged(int colorCode) {
        mPhotoEditor.setBrushColor(colorCode);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        mPhotoEditor.setOpacity(opacity);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        mPhotoEditor.setBrushSize(brushSize);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Adds the emoji to the overlay editor together with the delete-area views, which lets it be
     * dragged to the bin. The how-to dialog appears the first time only, because the preference
     * flag is cleared right after it is shown.
     */
    @Override
    public void onEmojiClick(String emojiUnicode) {
        mPhotoEditor3ForStickEmojiText.addCameraEmoji(emojiUnicode, deleteViewArea, deleteBin, deleteGroup, deleteImage, deleteText);
        mTxtCurrentTool.setText(R.string.label_emoji);
        if (AppPreferences.getInstance().showInstructionEmoji()) {
            InstructionDialog instructionDialog = new InstructionDialog(getContext(), "emoji");
            instructionDialog.show();
            instructionDialog.setCancelable(true);
            instructionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AppPreferences.getInstance().saveShowInstructionEmoji(false);
        }
    }

    /**
     * Stickers also go to the overlay editor with the same delete-area views as emoji and text.
     */
    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor3ForStickEmojiText.addCameraImage("sticker", bitmap, deleteViewArea, deleteBin, deleteGroup, deleteImage, deleteText);
        mTxtCurrentTool.setText(R.string.label_sticker);
    }


    /**
     * Shared end point for permission results. A denial does nothing; a grant runs saveImage or
     * shareImage according to tryingToDownload.
     */
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            if (tryingToDownload) {
                saveImage();
            } else {
                shareImage();
            }
        }
    }


    /**
     * Save sets tryingToDownload and goes through the normal permission check. Cancel just closes
     * the dialog. Discard finishes the activity, first restarting Dashboard as a fresh task when
     * the screen was opened from a link or notification.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.msg_save_image));
        builder.setPositiveButton("Save", (dialog, which) -> {
            tryingToDownload = true;
            if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
                checkPermissions();
            } else {
                saveImage();
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setNeutralButton("Discard", (dialog, which) -> {
            if (openFrom != null && !openFrom.isEmpty() && (openFrom.equals("link") || openFrom.equals("notification"))) {
                Utils.Companion.log("nav to dashboard.");
                Intent intent = new Intent(getContext(), Dashboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getContext());
                taskStackBuilder.addNextIntentWithParentStack(intent);
                taskStackBuilder.startActivities();
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onToolSelected(ToolType toolType, View view) {
        // Dispatches a tapped tool. Brush and eraser act on the base editor, while text, undo and
        // redo act on the overlay editor. Download and share set tryingToDownload before their
        // permission checks, and a tool type with no case does nothing.
        switch (toolType) {
            case BRUSH:
                mPhotoEditor.setBrushDrawingMode(true);
                mTxtCurrentTool.setText(R.string.label_brush);
                showBottomSheetDialogFragment(mPropertiesBSFragment);
                break;
            case TEXT:
                // Opens an empty text editor. On done, a one-time hint is shown (guarded by its
                // preference flag), and the styled text is added to the overlay editor with the
                // delete-area views.
                TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show((AppCompatActivity) getActivity());
                textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode, Typeface typeface, int gravity) {
                        // writing code to show instructions
                        if (AppPreferences.getInstance().showInstruction()) {
                            InstructionDialog instructionDialog = new InstructionDialog(getContext(), "text");
                            instructionDialog.show();
                            instructionDialog.setCancelable(true);
                            instructionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            AppPreferences.getInstance().saveShowInstruction(false);
                        }

                        final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                        styleBuilder.withTextColor(colorCode);
                        styleBuilder.withTextFont(typeface);
                        styleBuilder.withGravity(gravity);
                        mPhotoEditor3ForStickEmojiText.addText(inputText, styleBuilder, deleteViewArea, deleteBin, deleteGroup, deleteImage, deleteText, null);
                        mTxtCurrentTool.setText(R.string.label_text);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            case ERASER:
                mPhotoEditor.brushEraser();
                mTxtCurrentTool.setText(R.string.label_eraser_mode);
                break;

            case FILTER:
                mTxtCurrentTool.setText(R.string.label_filter);
                showFilter(true);
                break;

            case EMOJI:
                showBottomSheetDialogFragment(mEmojiBSFragment);
                break;

            // Marks the sticker sheet as open in the shared view model, then places the sheet in
            // the popup container on the back stack. onClose clears the flag again.
            case STICKER:
                viewModel.isStickerOpened(true);
                EditImageActivityStickerBottomSheetDialog editImageActivityStickerBottomSheetDialog = EditImageActivityStickerBottomSheetDialog.newInstance("", this,
                        RetrofitCallAPI.Companion.getInstanceOfAPIClientForImage(),
                        AppPreferences.getInstance().getString("language"));
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.popup_framelayout, editImageActivityStickerBottomSheetDialog);
                transaction.addToBackStack(editImageActivityStickerBottomSheetDialog.getId() + "");
                transaction.commit();
                break;

            // Checks the legacy write permission. If it is missing, requestReadPermission asks
            // with code 100, and its grant reopens chooseImage from onPermissionsGranted.
            case CHANGE_IMAGE:
                if (EasyPermissions.hasPermissions(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Already have permission, do the thing
                    chooseImage();
                } else {
                    requestReadPermission();
                }
                break;

            case DOWNLOAD:
                tryingToDownload = true;
                Utils.Companion.log("removeWaterMark: " + removeWaterMark);
                if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
                    checkPermissions();
                } else {
                    saveImage();
                }
                break;
            case SHARE:
                tryingToDownload = false;
                if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
                    checkPermissions();
                } else {
                    shareImage();
                }
                break;
            // Undo and redo only affect the overlay editor's stickers, emoji and text, not brush
            // strokes on the base layer.
            case UNDO:
                Utils.Companion.log("undo");
                mPhotoEditor3ForStickEmojiText.undo();
                break;
            case REDO:
                Utils.Companion.log("redo");
                mPhotoEditor3ForStickEmojiText.redo();
                break;
            // Last case, without a break. It opens the report menu anchored to the tapped tool
            // view.
            case REPORT:
                Log.d("status", "REPORT :");
                reportPopUp(requireContext(), view);
        }
    }

    /**
     * Shows a one-item report menu. Choosing it starts the suggestion flow directly for a
     * logged-in user, and starts login first otherwise.
     */
    void reportPopUp(Context mContext, View view) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.inflate(R.menu.report_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_report_others_comment:
                        if (new AuthUtils().isUserLogin()) {
                            getReportSuggestions();
                        } else {
                            clickForLogin();
                        }
                        return true;

                    default:
                        return false;


                }

            }

        });
        popup.show();
    }

    /**
     * Uses the suggestion names and ids cached in TinyDB when they exist, and fetches them from
     * the API otherwise. The two cached lists are paired by position, so the id list must be at
     * least as long as the name list.
     */
    private void getReportSuggestions() {
        TinyDB tinyDB = new TinyDB(getContext());
        if (tinyDB.getListString("report_suggestion_frame_list").isEmpty()) {
            getReportSuggestionsApi();
        } else {
            ArrayList<String> filterContent = tinyDB.getListString("report_suggestion_frame_list");
            ArrayList<String> followValue = tinyDB.getListString("report_suggestion_list_frame_id");
            ArrayList<ReportItem> response = new ArrayList<>();

            for (int i = 0; i < filterContent.size(); i++) {
                ReportItem reportItem = new ReportItem();
                reportItem.setId(followValue.get(i));
                reportItem.setSuggestionName(filterContent.get(i));
                response.add(reportItem);
            }
            showReportSuggestionDialog(response);
        }
    }

    /**
     * Requests the "frame" suggestion list and observes its result. On success, the names and ids
     * are cached in TinyDB as two parallel lists before the dialog opens; any other status shows
     * the resource's message as a toast.
     */
    private void getReportSuggestionsApi() {
        TinyDB tinyDB = new TinyDB(getContext());
        reportVidCommentsRepo.getReportSuggestions("frame");
        // Existing observers are removed before adding a new one, so repeated report taps do not
        // stack observers or open several dialogs for a single result.
        reportVidCommentsRepo.getSuggestionEvent().removeObservers(getViewLifecycleOwner());
        reportVidCommentsRepo.getSuggestionEvent().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                reportSuggestionResponse = (ReportSuggestionResponse) resource.data;
                ArrayList<String> vfilterList = new ArrayList<>();
                ArrayList<String> vfollowValue = new ArrayList<>();
                ArrayList<ReportItem> responseAPI = new ArrayList<>();
                for (int i = 0; i < reportSuggestionResponse.getData().size(); i++) {
                    ReportItem reportItem = new ReportItem();
                    reportItem.setId(reportSuggestionResponse.getData().get(i).getId());
                    reportItem.setSuggestionName(reportSuggestionResponse.getData().get(i).getSuggestionName());
                    responseAPI.add(reportItem);
                    vfilterList.add(reportSuggestionResponse.getData().get(i).getSuggestionName());
                    vfollowValue.add(reportSuggestionResponse.getData().get(i).getId());
                }

                tinyDB.putListString("report_suggestion_frame_list", vfilterList);
                tinyDB.putListString("report_suggestion_list_frame_id", vfollowValue);
                showReportSuggestionDialog(responseAPI);
            } else {
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lists the suggestion names with "others" appended at the end. A tapped key is used as an
     * index into response, which is valid for every real suggestion; the appended entry's index
     * equals response.size(). Free text goes through the others callback to reportCommentOthers.
     */
    private void showReportSuggestionDialog(ArrayList<ReportItem> response) {
        ArrayList<String> responseReport = new ArrayList<>();
        for (int responseItem = 0; responseItem < response.size(); responseItem++) {
            responseReport.add(response.get(responseItem).getSuggestionName());
        }
        responseReport.add("others");
        CustomDialogListView reportSuggestions = new CustomDialogListView(getActivity(), responseReport, " ", null);
        reportSuggestions.show();
        reportSuggestions.setOnclickOthers(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String text, String s2) {
                reportCommentOthers(text);
                return null;
            }
        });
        reportSuggestions.setOnclick(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer key, String text) {
                // Sends the chosen suggestion's id, not its display name.
                reportComment(response.get(key).getId());
                return null;
            }

        });

        reportSuggestions.setCanceledOnTouchOutside(false);

    }

    /**
     * Sends free-text report reasons for the frame whose id ImageUploadEditingFragment holds. The
     * repository is a shared instance whose event keeps its last value.
     */
    private void reportCommentOthers(String text) {

        CommentRepo repository = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repository.getReportEvent().removeObservers(this);
        // LiveData hands its current value to a new observer straight away. Capturing that value
        // and skipping it by identity means only the result of this request produces a toast.
        final Object previous = repository.getReportEvent().getValue();
        repository.getReportEvent().observe(this, resource -> {
            if (resource == previous) return;
            if (resource.status == Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
            }
        });
        repository.reportFrameOthers(ImageUploadEditingFragment.Companion.getStrId(), text);
    }

    /**
     * Same pattern as reportCommentOthers, except that the argument is the id of a chosen
     * suggestion and is sent through reportFrame.
     */
    private void reportComment(String text) {

        CommentRepo repository = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repository.getReportEvent().removeObservers(this);
        final Object previous = repository.getReportEvent().getValue();
        repository.getReportEvent().observe(this, resource -> {
            if (resource == previous) return;
            if (resource.status == Resource.Status.SUCCESS) {
                Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
            }
        });
        repository.reportFrame(ImageUploadEditingFragment.Companion.getStrId(), text);
    }


    /**
     * Returns early for a null sheet or one that is already added, because showing the same
     * fragment instance a second time would fail.
     */
    private void showBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    /**
     * Animates the filter list in or out over 350 ms with an anticipate-overshoot curve, and
     * records the new state for the back-press callback.
     */
    void showFilter(boolean isVisible) {
        mIsFilterVisible = isVisible;
        mConstraintSet.clone(mRootView);

        if (isVisible) {
            // Visible: the list's start and end are pinned to the parent's start and end, so it
            // spans the screen.
            mConstraintSet.clear(mRvFilters.getId(), ConstraintSet.START);
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            // Hidden: the list's start is pinned to the parent's end and its end is cleared, which
            // parks it just off the right edge.
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mRvFilters.getId(), ConstraintSet.END);
        }

        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // Must be called before applyTo so the constraint change is animated rather than applied
        // instantly.
        TransitionManager.beginDelayedTransition(mRootView, changeBounds);

        mConstraintSet.applyTo(mRootView);
    }

    /**
     * Opens the single-image picker in portrait, without preview. Its result arrives in
     * pickerLauncher.
     */
    public void chooseImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .theme(R.style.MatisseCustomTheme)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .showPreview(false)
                .forResult(pickerLauncher);

    }

    /**
     * On RESULT_OK with data, the first picked URI is resolved to a file path and sent to
     * CropImageActivity with request code 2000. A missing intent is ignored, and errors while
     * resolving the path are only logged.
     */
    ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent == null) {
                            return;
                        }
                        try {
                            String path = FileUtilities.getRealPath(getContext(), Matisse.obtainResult(intent).get(0));

                            Log.d("status", "path : " + path);
                            Intent cropIntent = new Intent(getContext(), CropImageActivity.class);
                            cropIntent.putExtra("uri", path);
                            startActivityForResult(cropIntent, 2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("status", " error : " + e.getMessage());
                            Utils.Companion.log("EditImageActivity result bitmap3 exception" + e);

                        }
                    }
                }
            });

    /**
     * Asks for write and read storage permissions with request code 100, whose grant leads to
     * chooseImage through onPermissionsGranted. When both are already held, it only logs.
     */
    public void requestReadPermission() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "", 100, perms);
        } else {
            // Already have permission
            Log.e("brochill", "Read/Write permission not given");
        }
    }


    /**
     * Request code 100 comes from the image-change flow and reopens the picker. Any other code
     * (such as 111 from checkPermissions) runs saveImage or shareImage according to
     * tryingToDownload.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 100) {
            chooseImage();
        } else {
            if (tryingToDownload) {
                saveImage();
            } else {
                shareImage();
            }
        }
    }

    /**
     * Only when a permission is permanently denied does this open the system settings dialog; a
     * plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Reward callback for an ad shown with this fragment as listener. giveRewardToUser still
     * ignores it unless the remove-watermark button was tapped.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Handle the reward.
        Utils.Companion.log("onUserEarnedReward from RewardedInterstitialAd");
        giveRewardToUser();
    }


    @Override
    public void onTextClicked(Context context) {
        // Uses the passed context as the host activity, so the caller must pass an
        // AppCompatActivity. Text added here goes through addCameraText rather than addText.
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show((AppCompatActivity) context);
        textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode, Typeface typeface, int gravity) {
                if (AppPreferences.getInstance().showInstruction()) {
                    InstructionDialog instructionDialog = new InstructionDialog(getContext(), "text");
                    instructionDialog.show();
                    instructionDialog.setCancelable(true);
                    instructionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    AppPreferences.getInstance().saveShowInstruction(false);
                }

                final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                styleBuilder.withTextColor(colorCode);
                styleBuilder.withTextFont(typeface);
                styleBuilder.withGravity(gravity);
                mPhotoEditor3ForStickEmojiText.addCameraText(inputText, styleBuilder, deleteViewArea, deleteBin, deleteGroup, deleteImage, deleteText);
                mTxtCurrentTool.setText(R.string.label_text);
            }

            @Override
            public void onCancel() {

            }
        });
        Log.d(TAG, "onTextClicked: ");

    }

    /**
     * Same emoji sheet as the tool list, so the duplicate-show guard applies here too.
     */
    @Override
    public void onEmojiClicked() {
        showBottomSheetDialogFragment(mEmojiBSFragment);
        Log.d(TAG, "onEmojiClicked: ");

    }

    /**
     * Opens the sticker sheet like the STICKER tool, but without setting the shared sticker-open
     * flag. commitAllowingStateLoss is used, so a tap after the state has been saved does not
     * throw.
     */
    @Override
    public void onStickerClicked() {
        EditImageActivityStickerBottomSheetDialog editImageActivityStickerBottomSheetDialog = EditImageActivityStickerBottomSheetDialog.newInstance("", this,
                RetrofitCallAPI.Companion.getInstanceOfAPIClientForImage(),
                AppPreferences.getInstance().getString("language"));

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.popup_framelayout, editImageActivityStickerBottomSheetDialog);
        transaction.addToBackStack(editImageActivityStickerBottomSheetDialog.getId() + "");
        transaction.commitAllowingStateLoss();
        Log.d(TAG, "onStickerClicked: ");
    }

    /**
     * Colour filters from this callback are not applied on this screen.
     */
    @Override
    public void addFilterToFragment(int color) {
    }

    @Override
    public void onUndoClicked() {
        Utils.Companion.log("undo");
        mPhotoEditor3ForStickEmojiText.undo();
    }

    @Override
    public void onRedoClicked() {
        Utils.Companion.log("redo");
        mPhotoEditor3ForStickEmojiText.redo();
    }


    /**
     * Replaces the frame layer with the chosen frame's image. The resize flag is reset so
     * imageListener can size the layout to the new frame, and the progress dialog goes to the
     * frame editor. The model is stored afterwards for the counters, the share link and onImageId.
     */
    @Override
    public void addFrameToFragment(ImagesModel imagesModel) {
        Utils.Companion.log("addFrameToFragment");
        isFrameSelected = true;
        isResized = false;
        selectedTheme = imagesModel.getImage_url();
        if (mPhotoEditor2 != null) {
            mPhotoEditor2.clearAllViews();
        }
        progressDialog.show();
        if (mPhotoEditor2 != null) {
            mPhotoEditor2.addFullImage(imagesModel.getImage_url(), false, imageListener, progressDialog);
        }
        mPhotoEditor3ForStickEmojiText.reDrawAllviews();
        this.imagesModel = imagesModel;

    }

    /**
     * Same flow as addFrameToFragment, but with the bundled transparent_frame drawable. It does
     * not change imagesModel, so the counters and share link still refer to any frame chosen
     * earlier.
     */
    public void addDefaultFrame() {
        // Looked up by name at runtime; getIdentifier returns 0 if no such drawable exists.
        int drawRes = getResources().getIdentifier("transparent_frame", "drawable", requireContext().getPackageName());
        Utils.Companion.log("addFrameToFragment");
        isFrameSelected = true;
        isResized = false;
        if (mPhotoEditor2 != null) {
            mPhotoEditor2.clearAllViews();
        }
        progressDialog.show();
        if (mPhotoEditor2 != null) {
            mPhotoEditor2.addDefaultFullImage(drawRes, false, imageListener, progressDialog);
        }
        mPhotoEditor3ForStickEmojiText.reDrawAllviews();
    }

    /**
     * Shares using the given frame, which becomes the current model for the share count and link.
     */
    @Override
    public void onImageShare(ImagesModel imagesModel) {
        this.imagesModel = imagesModel;
        tryingToDownload = false;
        if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
            checkPermissions();
        } else {
            shareImage();
        }
    }

    @Override
    public void onImageSaved() {
        tryingToDownload = true;
        if (!PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
            checkPermissions();
        } else {
            saveImage();
        }
    }

    /**
     * Returns the current frame's edge image id, or "" when no frame or no id is set.
     */
    @Override
    public String onImageId() {
        if (imagesModel != null) {
            if (imagesModel.getEdge_image_id() != null)
                return imagesModel.getEdge_image_id();
        }
        return "";
    }

    /**
     * onPause, onStop, onDestroyView and onDestroy each tell the frame editor to drop its
     * observer. The calls are repeated across the lifecycle steps and guarded against a missing
     * editor.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("asdfasdf", "EditImageFragment onPause ");
        if (mPhotoEditor2 != null)
            mPhotoEditor2.destroyObserver(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.e("asdfasdf", "EditImageFragment onStop ");
        if (mPhotoEditor2 != null)
            mPhotoEditor2.destroyObserver(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.e("asdfasdf", "EditImageFragment onDestroyView ");
        if (mPhotoEditor2 != null)
            mPhotoEditor2.destroyObserver(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("asdfasdf", "EditImageFragment onDestroy");
        if (mPhotoEditor2 != null)
            mPhotoEditor2.destroyObserver(false);
    }

    /**
     * Decides whether the remove-watermark button may show. A missing, empty,
     * unparseable-to-object or disabled ad config hides it. An enabled config switches rewardedAd
     * to the configured unit id and shows the button only when callFilters has tagged it true
     * because a logo is set.
     */
    void checkCameraData() {
        // Loads the preference only while nothing is cached, so later calls from ad callbacks
        // reuse the stored string.
        if (rewardedAdInfo == null || rewardedAdInfo.isEmpty())
            rewardedAdInfo = AppPreferences.getInstance().getString("camera_feature_rewarded_ad_info");
        Log.d("status", "rewardedAdInfo :" + rewardedAdInfo);
        if (!rewardedAdInfo.isEmpty()) {
            CameraFeatureRewardedAdInfo cameraFeatureRewardedAdInfo = new Gson().fromJson(rewardedAdInfo, CameraFeatureRewardedAdInfo.class);
            if (cameraFeatureRewardedAdInfo != null) {
                if (cameraFeatureRewardedAdInfo.getEnable()) {
                    // During onCreateView this runs before callFilters sets the tag, so the button
                    // cannot appear until a later call from an ad-load callback.
                    if (removeWaterMarkButton.getTag() != null &&
                            removeWaterMarkButton.getTag() instanceof Boolean && (Boolean) removeWaterMarkButton.getTag()) {
                        removeWaterMarkButton.setVisibility(View.VISIBLE);
                    }
                    rewardedAd = cameraFeatureRewardedAdInfo.getAd_id();
                    Log.d("status", "cameraFeatureRewardedAdInfo :" + cameraFeatureRewardedAdInfo.getEnable());
                } else {
                    Log.d("status", "rewardedAdInfo disabled:");
                    removeWaterMarkButton.setVisibility(View.INVISIBLE);
                }
            } else {
                Log.d("status", "rewardedAdInfo null:");
                removeWaterMarkButton.setVisibility(View.INVISIBLE);
            }
        } else {
            removeWaterMarkButton.setVisibility(View.INVISIBLE);
        }
    }

    float opacity = 1.0f;

    /**
     * Scales every pixel's alpha by opacity/255 through DST_IN. An immutable input is copied to
     * ARGB_8888 first; a mutable one is changed in place.
     */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // Example: a remote opacity of 60 gives (int)(60 × 2.55) = 153, so the colour is
        // 0x99000000 and each pixel keeps about 60% of its alpha.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }


    /**
     * Percentages from the watermark config at first, then overwritten in the layout listener with
     * pixel offsets inside logoContainer. Until that listener runs, both stay 0, and saveImage and
     * shareImage use whatever value they hold at that moment.
     */
    int left, top;

    /**
     * Refreshes the ad button state, then applies the camera_filter_config JSON. It adds the
     * filters, loads the watermark bitmap used at export, loads or hides the on-screen logo, and
     * after the first layout positions the logo and computes the watermark's pixel offsets.
     * Nothing but the ad check happens when the preference is empty.
     */
    private void callFilters() {
        checkCameraData();

        String cameraFilterConfig = AppPreferences.getInstance().getString("camera_filter_config");
        Log.d("status", "camera_filter_config :" + cameraFilterConfig);

        if (!cameraFilterConfig.isEmpty()) {
            // The parsed object is used without a null check, so the stored string must be a JSON
            // object.
            CameraFilter cameraFilter = new Gson().fromJson(cameraFilterConfig, CameraFilter.class);
            if (cameraFilter.getFilter() != null)
                filterList.addAll(cameraFilter.getFilter());

            RelativeLayout.LayoutParams watermarkLayoutParams = (RelativeLayout.LayoutParams) watermarkImageView1.getLayoutParams();
            LogoModel watermark = cameraFilter.getWatermark();
            LogoModel logoModel = cameraFilter.getLogo();

            if (watermark != null && watermark.getImg_url() != null && !watermark.getImg_url().isEmpty()) {
                watermarkImageView1.setLayoutParams(watermarkLayoutParams);
                // Opacity at or below 10 is raised to 0.1; for example, 60 becomes 0.6 and 5
                // becomes 0.1.
                opacity = watermark.getOpacity() > 10 ? watermark.getOpacity() / 100.0f : 0.1f;
                watermarkImageView1.setAlpha(opacity);

                // Loads the watermark at an override of 110 px. The resulting BitmapDrawable's
                // bitmap is faded by adjustOpacity and stored, and isWatermark is set, which is
                // what enables the merge at export.
                Glide.with(this)
                        .load(watermark.getImg_url())
                        .apply(new RequestOptions().override(110))
                        .placeholder(R.drawable.brochill_watermark)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    watermarkBitmap = adjustOpacity(drawable.getBitmap(), (int) (watermark.getOpacity() * 2.55));
                                }
                                isWatermark = true;
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                watermarkImageView1.setTag(true);
                // Kept INVISIBLE rather than GONE, so the view still takes part in layout and
                // saveImage can read its width to scale the watermark.
                watermarkImageView1.setVisibility(View.INVISIBLE);

            } else {
                watermarkImageView1.setTag(false);
                watermarkImageView1.setVisibility(View.INVISIBLE);
                isWatermark = false;

            }

            if (logoModel != null && logoModel.getImg_url() != null && !logoModel.getImg_url().isEmpty()) {
                Glide.with(this)
                        .load(logoModel.getImg_url())
                        .into(watermarkImageView);

                watermarkImageView.setTag(true);
                // The tag on the button is what checkCameraData reads to decide whether the button
                // may show once an ad is loaded.
                removeWaterMarkButton.setTag(true);
                watermarkImageView.setVisibility(View.VISIBLE);
                Log.d("status", "logoModel.getImg_url:" + logoModel.getImg_url());
            } else {
                removeWaterMarkButton.setTag(false);
                watermarkImageView.setTag(false);
                watermarkImageView.setVisibility(View.GONE);
                removeWaterMarkButton.setVisibility(View.INVISIBLE);

                Log.d("status", "logoModel.getImg_url: null");
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) watermarkImageView.getLayoutParams();
            // Runs once, on the first layout pass in which the container has a non-zero size; the
            // listener removes itself at that point.
            logoContainer.getViewTreeObserver().addOnGlobalLayoutListener(

                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {


                            // gets called after layout has been done but before display
                            if (logoContainer.getWidth() > 0 && logoContainer.getHeight() > 0) {

                                // Example: if the container is 1000×1500 and dp2px(100) is 300 px,
                                // the logo area is 700×1250. Logo coordinates (50, 20) then give
                                // margins of 350 and 250.
                                int logoWidth = (int) (logoContainer.getWidth() - CustomUtils.dp2px(getResources(), 100.0f));
                                int logoHeight = logoContainer.getHeight() - 250;

                                logoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                if (logoModel != null && logoModel.getCo_ordinates() != null && !logoModel.getCo_ordinates().isEmpty()) {
                                    if (logoModel.getCo_ordinates().size() == 2) {
                                        int leftValue = logoModel.getCo_ordinates().get(0);
                                        int topValue = logoModel.getCo_ordinates().get(1);

                                        layoutParams.leftMargin = (logoWidth * leftValue) / 100;
                                        layoutParams.topMargin = (logoHeight * topValue) / 100;
                                        watermarkImageView.setLayoutParams(layoutParams);
                                        // Alpha is opacity/100 when that is above 0.1, otherwise
                                        // fully opaque. For example, 40 gives 0.4 and 5 gives 1.
                                        float setAlphaValue = logoModel.getOpacity() / 100.0f > 0.1 ? logoModel.getOpacity() / 100.0f : 1;

                                        watermarkImageView.setAlpha(setAlphaValue);
                                    }
                                }
                                if (watermark != null && watermark.getCo_ordinates() != null && !watermark.getCo_ordinates().isEmpty()) {
                                    if (watermark.getCo_ordinates().size() == 2) {
                                        // Coordinates are clamped to 0–100 before they are turned
                                        // into pixels; only a list of exactly two values is used.
                                        left = watermark.getCo_ordinates().get(0);
                                        if (left <= 0)
                                            left = 0;
                                        if (left >= 100)
                                            left = 100;
                                        top = watermark.getCo_ordinates().get(1);

                                        if (top <= 0)
                                            top = 0;
                                        if (top >= 100)
                                            top = 100;

                                        // Example: with a 1000-px-wide container, left 30 and a
                                        // 110-px watermark view, 300 > 55 gives a left margin of
                                        // 245, which centres the view on the point. When the point
                                        // is within half the view's width of the edge, the margin
                                        // is 0.
                                        watermarkLayoutParams.leftMargin = ((logoContainer.getWidth() * left) / 100) > watermarkImageView1.getWidth() / 2 ?
                                                (logoContainer.getWidth() * left) / 100 - watermarkImageView1.getWidth() / 2 : 0;
                                        watermarkLayoutParams.topMargin = ((logoContainer.getHeight() * top) / 100) > watermarkImageView1.getHeight() / 2 ? (logoContainer.getHeight() * top) / 100 - watermarkImageView1.getHeight() / 2 : 0;
                                        // left and top now hold pixel offsets (300 in the
                                        // example), which saveImage and shareImage use to place
                                        // the merged watermark.
                                        left = ((logoContainer.getWidth() * left) / 100) > 0 ? (logoContainer.getWidth() * left) / 100 : 0;
                                        top = ((logoContainer.getHeight() * top) / 100) > 0 ? (logoContainer.getHeight() * top) / 100 : 0;

                                    }
                                }
                            }
                        }

                    }
            );


        }
    }

    /**
     * After the logo view's first non-zero layout, the listener removes itself and clamps negative
     * top and left margins to 0. It then sets the bottom and right margins so that margin + view
     * size + opposite margin equals mainFramelayout's size. For example, with a height of 1000, a
     * view of 100 and a top of 300, the bottom margin is 600.
     */
    void setLayout() {
        watermarkImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {


                        // gets called after layout has been done but before display
                        if (watermarkImageView.getWidth() > 0 && watermarkImageView.getHeight() > 0) {
                            watermarkImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) watermarkImageView.getLayoutParams();
                            Log.d("status", "leftMargin1:" + params.leftMargin + ",topMargin:" + params.topMargin + ",bottomMargin:" + params.bottomMargin + ",rightMargin:" + params.rightMargin);

                            if (params.topMargin < 0) {
                                params.topMargin = 0;
                                params.bottomMargin = mainFramelayout.getHeight() - watermarkImageView.getHeight();
                            } else {
                                params.bottomMargin = mainFramelayout.getHeight() - (watermarkImageView.getHeight() + params.topMargin);
                            }

                            if (params.leftMargin < 0) {
                                params.leftMargin = 0;
                                params.rightMargin = mainFramelayout.getWidth() - watermarkImageView.getWidth();
                            } else {
                                params.rightMargin = mainFramelayout.getWidth() - (watermarkImageView.getWidth() + params.leftMargin);
                            }
                            Log.d("status", "leftMargin2:" + params.leftMargin + ",topMargin:" + params.topMargin + ",bottomMargin:" + params.bottomMargin + ",rightMargin:" + params.rightMargin);
                            Log.d("status", "topMargin limit:" + (mainFramelayout.getHeight() - watermarkImageView.getHeight()) + ",mainHeight :" + mainFramelayout.getHeight() + ",viewHeight:" + watermarkImageView.getHeight() + ",layoutParams.topMargin:" + params.topMargin);

                            watermarkImageView.setLayoutParams(params);
                        }
                    }
                }

        );

    }

    /**
     * Called when the sticker sheet closes; it clears the shared sticker-open flag that the
     * STICKER tool set.
     */
    @Override
    public void onClose() {
        viewModel.isStickerOpened(false);
        Log.e("SK", "onClose: ");
    }


}
