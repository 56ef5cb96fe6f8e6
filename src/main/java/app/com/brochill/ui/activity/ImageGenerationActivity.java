/*
 * Shows a generated quiz or story result image for the current user, lets them regenerate it,
 * share it to other apps or download it, and lists related quizzes below it. onCreate reads the
 * launch extras early, because type, quizId, topicId and quizTags decide which fetch runs, which
 * analytics screen is logged and which share counter is updated. The fetch methods fill the shared
 * fields image and resultId, plus quizImageId or subTopicId. The click handlers then pass those
 * fields to sharing, downloading and the view model's share-count calls. Logged-in users get
 * server results and guests get the offline variants, and a quiz result can first require a stored
 * gender choice.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityImageGenerationBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.DbLogsHelper;
import app.com.brochill.network.model.OfflineAnnoReq;
import app.com.brochill.network.model.QuizByTagItem;
import app.com.brochill.ui.adapter.QuizByTagsAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.UpdateProfileBottomSheetFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.QuizResultDownloadUtils;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.factory.AnnotationViewFactory;
import app.com.brochill.viewmodel.viewmodel.AnnotationsViewModel;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener for every button wired in bindViews. It also receives callbacks
 * from the profile bottom sheet, the create-user dialog, EasyPermissions and the related-quiz
 * adapter.
 */
public class ImageGenerationActivity extends CustomBaseActivity implements View.OnClickListener, UpdateProfileBottomSheetFragment.UpdateProfileInterface, EasyPermissions.PermissionCallbacks, QuizByTagsAdapter.ItemClick, CreateUserDialogFragment.OnFormSubmit {

    /**
     * Also used as the source label when an interstitial load failure is reported.
     */
    private static final String TAG = "ImageGenerationActivity";
    private ActivityImageGenerationBinding binding;
    private AnnotationsViewModel viewModel;
    private QuizViewModel quizViewModel;
    private static final int RC_GALLERY = 1222;
    /**
     * Counts try-again taps since the interstitial branch was last taken, and is reset to 0 when
     * that branch runs.
     */
    private int quizTryCount = 0;
    /**
     * Stays empty unless the quiz_tags extra is present. The related-quiz feed is requested only
     * when this is non-empty and type is quiz.
     */
    private String quizTags = "";
    /**
     * One-based page of the related-quiz feed. The scroll listener increments it before a
     * load-more request, and an error response decrements it again so the same page is retried.
     */
    private int page = 1;
    /**
     * Set once a later page comes back empty. After that, reaching the bottom only hides the
     * loading indicator and requests nothing.
     */
    private boolean noMoreQuizTags = false;
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    private LinearLayoutManager layoutManager;
    private QuizByTagsAdapter adapter;
    /**
     * Backing list for the related quizzes. When ads are on it also holds null entries, inserted
     * at getBannerOffset() intervals.
     */
    private final List<QuizByTagItem> quizItemList = new ArrayList<>();
    private String type, quizId, topicId;
    /**
     * Becomes true only inside checkPermissions, once both storage permissions are held. While it
     * is false, the share buttons that test it request permissions instead of sharing.
     */
    private boolean isPermissionsGranted = false;
    /**
     * URL of the current result image, as set by the last successful fetch. It stays empty until a
     * fetch succeeds, and sharing and downloading use it as is.
     */
    private String image = "";
    private Tracker mTracker;

    private String title = "Brochill";


    private AdView mAdViewTopLargeBanner;
    private InterstitialAd mInterstitialAd;

    private ShareDialog shareDialog;

    /**
     * Ids from the latest result that are sent with share-count updates: subTopicId for stories
     * and quizImageId for quizzes.
     */
    private String subTopicId = "", quizImageId = "";

    /**
     * Id of the latest result returned by any fetch method; both share-count updates send it.
     */
    private String resultId = "";

    /**
     * Asks PackageManager for the package's info and returns true if the lookup succeeds. A
     * NameNotFoundException means the package is not installed and yields false; the returned
     * PackageInfo itself is never read.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("status", "isPackageInstalled");
        // The binding is created first because bindViews, getIntents and every later step reach
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_generation);
        AnnotationViewFactory annotationViewFactory = Injector.annotationViewFactory();
        Utils.Companion.setBottomNavColors(getWindow(), ImageGenerationActivity.this);
        // Both view models are scoped to this activity, so their live events outlive configuration
        // changes of the activity instance.
        quizViewModel = ViewModelProviders.of(this, Injector.quizViewFactory(ImageGenerationActivity.this)).get(QuizViewModel.class);
        viewModel = ViewModelProviders.of(this, annotationViewFactory).get(AnnotationsViewModel.class);
        shareDialog = new ShareDialog(this);
        // bindViews must run before anything uses layoutManager, including the scroll listener and
        // the feed paging.
        bindViews();
        // getIntents must run before every type check below, and before getDetails and
        // sendGoogleAnalytics. type is compared with equals without a null check, so the type
        // extra must be present.
        getIntents();
        // Asks for storage permissions up front so that the share buttons usually work on the
        // first tap.
        checkPermissions();

        setSupportActionBar(binding.wishToolbarInclude.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Points the result image at 0 with both Glide caches bypassed, before any real result URL
        // is loaded into it.
        Glide.with(this).load(0).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishItemInclude.wishImage);

        // Loads an interstitial early so one can be ready when try-again reaches its threshold.
        loadInterstitial();
        getDetails();
        checkProfileDetails();

        // Requests only page 1 here; later pages come from the scroll listener below.
        if (type.equals("quiz") && !quizTags.equals("")) {
            getQuizFeed();
        }

        // The medium-rectangle banner is created only when ads are enabled. Otherwise the ad
        // container is hidden and mAdViewTopLargeBanner stays null.
        if (AppConstants.displayAd()) {
            AdRequest adRequestTopBanner = new AdRequest.Builder().build();
            binding.adBlock.setVisibility(View.VISIBLE);
            mAdViewTopLargeBanner = new AdView(this);
            mAdViewTopLargeBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdViewTopLargeBanner.setAdUnitId(getResources().getString(R.string.stories_result_banner_ad));
            mAdViewTopLargeBanner.loadAd(adRequestTopBanner);
            binding.adBlock.addView(mAdViewTopLargeBanner);
        } else {
            binding.adBlock.setVisibility(View.GONE);
        }

        // The related-quiz list sits inside the nested scroll view, so load-more is driven by this
        // listener rather than by the RecyclerView's own scrolling.
        binding.wishNestedscroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // on scroll change we are checking when users scroll as bottom.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // Fires at the bottom while scrolling down. For example, with a content height of
                // 3000 and a view height of 1000, any scrollY of at least 2000 that is greater
                // than oldScrollY qualifies.
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                    // when user scrolls to the end of nested scroll view we are adding new items to our adapter.
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Loads more only when the last item is in view: 4 visible items starting at
                    // position 16 of 20 gives 20 >= 20. The >= 0 test skips the case where no item
                    // is fully visible and the layout manager returns -1.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        if (!noMoreQuizTags) {
                            // The page is advanced before the request; getQuizFeed's error branch
                            // undoes this.
                            page++;
                            binding.wishQuizInfinite.setVisibility(View.VISIBLE);
                            if (type.equals("quiz") && !quizTags.equals("")) {
                                getQuizFeed();
                            }
                        } else {
                            binding.wishQuizInfinite.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Opens the current profile picture in a full-screen activity. It passes the URL and uses
        // a shared-element transition named image_activity_transition.
        binding.wishProfileInclude.wishProfileImage.setOnClickListener(v -> {
            Intent intent = new Intent(ImageGenerationActivity.this, TransparentActivity.class);
            intent.putExtra("imageUri", getUserProfileImage());
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(ImageGenerationActivity.this, binding.wishProfileInclude.wishProfileImage, "image_activity_transition").toBundle());
        });
        final AppController application = (AppController) getApplication();
        // The tracker must be set before sendGoogleAnalytics, which sends through it.
        mTracker = AppController.Companion.getDefaultTracker();
        sendGoogleAnalytics();
    }

    /**
     * Loads one interstitial into mInterstitialAd. When the ad is dismissed, the field is cleared
     * and the next ad is loaded, so a shown ad is never reused.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.ad_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                mInterstitialAd = null;
                                loadInterstitial();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The failure code and message are reported as an ad-failure event.
                        // mInterstitialAd is null at this point, so try-again only logs that no ad
                        // is loaded.
                        AppController.Companion.getInstance().putAdFailureEvent(TAG, "google_admanager", "interstitial", String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is null when ads were off in onCreate, so there is nothing to destroy.
        if (mAdViewTopLargeBanner != null) {
            mAdViewTopLargeBanner.destroy();
        }
    }

    /**
     * Picks the profile picture source: a creator login gets the studio picture URL, another
     * logged-in user gets USER_PROFILE_IMAGE, and anyone else gets GUEST_USER_PROFILE_IMAGE.
     */
    private String getUserProfileImage() {
        if (new AuthUtils().isUserLogin()) {
            if (AppPreferences.getInstance().IsCreatorLogin()) {
                return AppPreferences.getInstance().getStudioProfilePicUrl();
            } else {
                return AppPreferences.getInstance().getString("USER_PROFILE_IMAGE");
            }
        } else {
            return AppPreferences.getInstance().getString("GUEST_USER_PROFILE_IMAGE");
        }

    }

    /**
     * Returns the stored USER_PROFILE_NAME preference for logged-in and guest users alike.
     */
    private String getUserProfileName() {
        if (new AuthUtils().isUserLogin()) {
            return AppPreferences.getInstance().getString("USER_PROFILE_NAME");
        } else {
            return AppPreferences.getInstance().getString("USER_PROFILE_NAME");
        }
    }

    /**
     * Logs a screen view labelled with the quiz or topic id; any other type sends no hit.
     */
    private void sendGoogleAnalytics() {
        if (type.equals("quiz")) {
            new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "quiz result - " + quizId);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        } else if (type.equals("story")) {
            new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "story result - " + topicId);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }

    /**
     * Sends the chosen gender through the view model and shows the result progress indicator while
     * waiting.
     */
    private void updateGender(String gender) {
        binding.wishItemInclude.wishItemProgress.setVisibility(View.VISIBLE);
        viewModel.updateGender(gender);
        // On success the gender picker is replaced by the result view, the choice is stored under
        // "gender", and the quiz result is fetched.
        viewModel.getmGenderLiveEvent().observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    binding.includeSelectGender.selectGenderMain.setVisibility(View.GONE);
                    binding.wishItemInclude.wishMain.setVisibility(View.VISIBLE);
                    AppPreferences.getInstance().saveString("gender", gender);
                    getQuizAnnotations();
                    break;

                case ERROR:
                    // On error the picker stays visible, so the user can tap a gender again.
                    Toast.makeText(ImageGenerationActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });
    }

    private void runQuizAdapter() {
    }

    /**
     * Requests the current page of quizzes sharing quizTags and merges the response into
     * quizItemList. Page 1 makes the list visible. Later pages are appended and the adapter is
     * notified.
     */
    private void getQuizFeed() {
        quizViewModel.getQuizFeedByTags(page, quizTags);
        quizViewModel.getmQuizFeedByTagsLiveEvent().observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    if (response.data != null && response.data.getData() != null) {
                        if (response.data.getData().size() > 0) {
                            if (page == 1) {
                                binding.wishQuizRecycler.setVisibility(View.VISIBLE);
                                if (AppConstants.displayAd()) {
                                    for (int i = 0; i < response.data.getData().size(); i++) {
                                        // On page 1 a null goes before every multiple of the
                                        // offset except index 0. With an offset of 5 and 12 items,
                                        // nulls go before indexes 5 and 10.
                                        if (i % new AppConstants().getBannerOffset() == 0 && i != 0) {
                                            quizItemList.add(null);
                                        }

                                        // The quiz whose result is on screen is left out of the
                                        // related list.
                                        if (!response.data.getData().get(i).getQuizId().equals(quizId)) {
                                            quizItemList.add(response.data.getData().get(i));

                                        }
                                    }
                                } else {
                                    for (int i = 0; i < response.data.getData().size(); i++) {

                                        if (!response.data.getData().get(i).getQuizId().equals(quizId)) {
                                            quizItemList.add(response.data.getData().get(i));

                                        }
                                    }
                                }
                                runQuizAdapter();
                            } else {
                                binding.wishQuizInfinite.setVisibility(View.GONE);
                                if (AppConstants.displayAd()) {
                                    for (int i = 0; i < response.data.getData().size(); i++) {
                                        // On later pages index 0 also qualifies. With an offset of
                                        // 5 and 12 items, nulls go before indexes 0, 5 and 10,
                                        // adding 15 entries in total.
                                        if (i % new AppConstants().getBannerOffset() == 0) {
                                            quizItemList.add(null);
                                        }
                                        quizItemList.add(response.data.getData().get(i));
                                    }
                                } else {
                                    // Later pages are appended whole, without the quizId
                                    // comparison done on page 1.
                                    quizItemList.addAll(response.data.getData());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page hides the list. An empty later page shows the
                            // no-more-data card and stops further paging.
                            if (page == 1) {
                                binding.wishQuizRecycler.setVisibility(View.GONE);
                            } else {
                                binding.wishQuizInfinite.setVisibility(View.GONE);
                                binding.wishQuizNomoredata.noMoredataCard.setVisibility(View.VISIBLE);
                                noMoreQuizTags = true;
                            }
                        }
                    }
                    break;
                case ERROR:
                    // A failed later page rolls the counter back so the next bottom-scroll retries
                    // it. A failed first page changes nothing.
                    if (page > 1) {
                        page--;
                        binding.wishQuizInfinite.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Story shares are sent to the server and also recorded in the local share log.
     */
    public void updateStoryShareCount(String platform) {
        viewModel.updateStoryAnnoShare(topicId, resultId, subTopicId, platform);
        insertStoryShareLogs();
    }

    /**
     * Quiz shares are only sent through the view model, with no local log entry.
     */
    public void updateQuizShareCount(String platform) {
        viewModel.updateQuizAnnoShare(quizId, resultId, quizImageId, platform);
    }

    public void insertStoryShareLogs() {
        new DbLogsHelper().insertShareLogs(this, "story", topicId);
    }

    /**
     * Chooses the fetch for the current user and type. If the user is neither logged in nor a
     * guest, nothing is fetched. For quizzes it also shows and wires the try-again button.
     */
    private void getDetails() {

        AuthUtils authUtils = new AuthUtils();
        if (type.equals("quiz")) {
            binding.wishItemInclude.itemWishTryAgain.setVisibility(View.VISIBLE);
            binding.wishItemInclude.itemWishTryAgain.setOnClickListener(this);
            if (authUtils.isUserLogin()) {
                getQuizAnnotations();
            } else if (authUtils.isGuestLogin()) {
                getOfflineQuizAnnotations();
            }

        } else if (type.equals("story")) {
            if (authUtils.isUserLogin()) {
                getTopicAnnotations();
            } else if (authUtils.isGuestLogin()) {
                getOfflineTopicAnnotations();
            }

        }
    }

    /**
     * Only the exact string "true" from the gender_required extra makes checkGenderStatus look at
     * the stored gender.
     */
    private String isGenderRequired = "";

    /**
     * The guest variant sends the stored profile name and image id along with quizId, so the
     * server can build the result image without an account.
     */
    private void getOfflineQuizAnnotations() {
        viewModel.getOfflineQuiz(quizId, new OfflineAnnoReq(getUserProfileName(), AppPreferences.getInstance().getString("USER_PROFILE_IMAGE_ID")));
        viewModel.getmQuizOfflineLiveData().observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    // Try-again is re-enabled on both success and error, because the tap that
                    // started this fetch disabled it.
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(true);

                    if (response.data != null) {
                        if (response.data.getData() != null) {
                            binding.wishItemInclude.wishImage.setVisibility(View.VISIBLE);
                            // These fields feed later share and download calls; they change only
                            // when the response carries data.
                            image = response.data.getData().getImageUrl();
                            resultId = response.data.getData().getId();
                            quizImageId = response.data.getData().getQuizImageId();
                            Glide.with(ImageGenerationActivity.this).load(response.data.getData().getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishItemInclude.wishImage);
                        }
                    }
                    break;

                case ERROR:
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(true);
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Guest variant of the story fetch. It stores subTopicId rather than quizImageId, and shows a
     * generic error toast when the response has no data.
     */
    private void getOfflineTopicAnnotations() {

        viewModel.getOfflineStory(topicId, new OfflineAnnoReq(getUserProfileName(), AppPreferences.getInstance().getString("USER_PROFILE_IMAGE_ID")));
        viewModel.getmOfflineStoryLiveData().observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    if (response.data != null && response.data.getData() != null) {
                        binding.wishItemInclude.wishImage.setVisibility(View.VISIBLE);
                        image = response.data.getData().getImageUrl();
                        resultId = response.data.getData().getId();
                        subTopicId = response.data.getData().getSubTopicId();
                        Glide.with(ImageGenerationActivity.this).load(response.data.getData().getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishItemInclude.wishImage);

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case ERROR:
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Fetches the logged-in user's quiz result and fills the same shared fields as the guest
     * variant. It also shows the share total when the server supplies one.
     */
    private void getQuizAnnotations() {
        viewModel.getQuiz(quizId);
        viewModel.getmQuizLiveEvent().observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(true);

                    if (response.data != null) {
                        if (response.data.getData() != null) {
                            binding.wishItemInclude.wishImage.setVisibility(View.VISIBLE);
                            if (response.data.getData().getTotalShares() != null) {
                                binding.wishItemInclude.wishItemShares.setVisibility(View.VISIBLE);
                                binding.wishItemInclude.wishItemShares.setText(response.data.getData().getTotalShares());
                            }
                            image = response.data.getData().getUrl();
                            resultId = response.data.getData().getId();
                            quizImageId = response.data.getData().getQuizImageId();
                            Glide.with(ImageGenerationActivity.this).load(response.data.getData().getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishItemInclude.wishImage);
                        }
                    }
                    break;

                case ERROR:
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(true);
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Only the first entry of the returned list is used. An empty list produces the generic error
     * toast and leaves the shared fields unchanged.
     */
    private void getTopicAnnotations() {

        viewModel.getStory(topicId);
        viewModel.getmStoryLiveEvent().observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    if (response.data != null) {
                        if (response.data.getData() != null) {
                            if (response.data.getData().size() > 0) {
                                binding.wishItemInclude.wishImage.setVisibility(View.VISIBLE);
                                image = response.data.getData().get(0).getUrl();
                                resultId = response.data.getData().get(0).getId();
                                subTopicId = response.data.getData().get(0).getSubTopicId();
                                Glide.with(ImageGenerationActivity.this).load(response.data.getData().get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishItemInclude.wishImage);

                            } else {
                                Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                case ERROR:
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Reads the launch extras. quiz_tags and title are optional and keep their defaults when
     * absent.
     */
    private void getIntents() {
        type = getIntent().getStringExtra("type");
        quizId = getIntent().getStringExtra("quiz_id");
        topicId = getIntent().getStringExtra("topic_id");
        if (getIntent().hasExtra("quiz_tags")) {
            quizTags = getIntent().getStringExtra("quiz_tags");
        }

        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }

        // Any type other than quiz is handled as a story: the gender picker is hidden and the
        // result view is shown at once.
        if (type.equals("quiz")) {
            binding.wishItemInclude.wishItemProgress.setVisibility(View.VISIBLE);
            binding.wishItemInclude.wishTryAgainBlock.setVisibility(View.VISIBLE);
            new DbLogsHelper().tryLogs(this, "quiz", quizId);
            if (getIntent().getStringExtra("gender_required") != null) {
                isGenderRequired = getIntent().getStringExtra("gender_required");
            }
            checkGenderStatus();
        } else {
            binding.includeSelectGender.selectGenderMain.setVisibility(View.GONE);
            binding.wishItemInclude.wishMain.setVisibility(View.VISIBLE);
            binding.wishItemInclude.wishItemProgress.setVisibility(View.VISIBLE);
            new DbLogsHelper().tryLogs(this, "story", topicId);

        }
    }

    /**
     * The picker replaces the result view only when gender is required and none is stored yet.
     * Otherwise only the progress indicator is shown.
     */
    private void checkGenderStatus() {
        if (isGenderRequired.equals("true")) {
            if (AppPreferences.getInstance().getString("gender").equals("")) {
                binding.includeSelectGender.selectGenderMain.setVisibility(View.VISIBLE);
                binding.wishItemInclude.wishMain.setVisibility(View.GONE);
            } else {
                binding.wishItemInclude.wishItemProgress.setVisibility(View.VISIBLE);
            }
        } else {
            binding.wishItemInclude.wishItemProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes every share, profile and gender button to onClick, and gives the related-quiz list a
     * vertical LinearLayoutManager, which the scroll listener later reads.
     */
    private void bindViews() {
        binding.wishProfileInclude.buttonChangeProfile.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.whatsapp.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.facebook.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.sharechat.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.instagram.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.share.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.helo.setOnClickListener(ImageGenerationActivity.this);
        binding.wishItemInclude.shareBlock.download.setOnClickListener(ImageGenerationActivity.this);
        binding.wishQuizRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(ImageGenerationActivity.this, RecyclerView.VERTICAL, false);
        binding.wishQuizRecycler.setLayoutManager(layoutManager);
        binding.includeSelectGender.genderFemale.setOnClickListener(ImageGenerationActivity.this);
        binding.includeSelectGender.genderMale.setOnClickListener(ImageGenerationActivity.this);

    }

    /**
     * Filled only on the logged-in path of checkProfileDetails.
     */
    private String profilePicture = "";

    /**
     * Shows the profile name and picture, with caches bypassed so a changed picture at the same
     * URL is fetched again.
     */
    private void checkProfileDetails() {
        if (new AuthUtils().isUserLogin()) {
            binding.wishProfileInclude.wishProfileName.setText(getUserProfileName());
            profilePicture = getUserProfileImage();
            Glide.with(ImageGenerationActivity.this).load(getUserProfileImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishProfileInclude.wishProfileImage);
        } else {
            binding.wishProfileInclude.wishProfileName.setText(getUserProfileName());
            Glide.with(ImageGenerationActivity.this).load(getUserProfileImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishProfileInclude.wishProfileImage);
        }
    }

    /**
     * Shown to logged-in users; its result arrives in onUpdateResult.
     */
    private void showUpdateProfile() {
        UpdateProfileBottomSheetFragment fragment = UpdateProfileBottomSheetFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "update_profile_fragment");
    }

    /**
     * Shown to users who are not logged in; its result arrives in onSignin.
     */
    private void showCreateUser() {
        CreateUserDialogFragment createUserDialogFragment = CreateUserDialogFragment.newInstance();
        createUserDialogFragment.show(getSupportFragmentManager(), "create_user_fragment");

    }

    /**
     * After a successful profile update, the result is regenerated with the new details. A quiz
     * waits for a gender choice if none is stored. The header is then refreshed.
     */
    @Override
    public void onUpdateResult(String result) {
        if (result.equals("success")) {
            if (type.equals("quiz")) {

                if (!AppPreferences.getInstance().getString("gender").equals("")) {
                    getQuizAnnotations();
                } else {
                    checkGenderStatus();
                }

            } else {
                getTopicAnnotations();
            }
            binding.wishProfileInclude.wishProfileName.setText(getUserProfileName());
            Glide.with(ImageGenerationActivity.this).load(getUserProfileImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishProfileInclude.wishProfileImage);
        }
    }


    /**
     * The toolbar's up arrow simply finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the share dialog can show photo content, the image at path is loaded as a bitmap and
     * shown in the dialog. The share is counted once the dialog is shown, whether or not the user
     * completes it.
     */
    private void shareOnFacebook(Uri path) {
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            Glide.with(ImageGenerationActivity.this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(resource)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    shareDialog.show(content);
                    if (type.equals("quiz")) {
                        updateQuizShareCount("facebook");
                    } else {
                        updateStoryShareCount("facebook");
                    }
                }
            });
        } else {
            showToast(getResources().getString(R.string.facebook_not_found));
        }


    }

    /**
     * Uses the application context so the toast does not depend on this activity's window.
     */
    private void showToast(String message) {
        if (getApplicationContext() != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches every bound button by view id.
        switch (v.getId()) {
            case R.id.button_change_profile:
                if (new AuthUtils().isUserLogin()) {
                    showUpdateProfile();
                } else {
                    showCreateUser();
                }
                break;
            case R.id.item_wish_try_again:
                // With ads on, taps regenerate until the count reaches the offset. With an offset
                // of 3, taps 1 to 3 refetch, and tap 4 resets the count to 0 and shows the
                // interstitial instead of refetching.
                if (AppConstants.displayAd()) {
                    if (quizTryCount < new AppConstants().getInterstitialOffset()) {
                        quizTryCount = quizTryCount + 1;
                        Glide.with(ImageGenerationActivity.this).load(0).into(binding.wishItemInclude.wishImage);
                        // Try-again stays disabled until a quiz fetch callback re-enables it,
                        // which prevents overlapping requests.
                        binding.wishItemInclude.itemWishTryAgain.setEnabled(false);
                        getDetails();
                    } else {
                        quizTryCount = 0;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(ImageGenerationActivity.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                } else {
                    Glide.with(ImageGenerationActivity.this).load(0).into(binding.wishItemInclude.wishImage);
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(false);
                    getDetails();
                }
                break;
            case R.id.whatsapp:
                // Each app-specific button checks that the target package is installed, then the
                // permission flag. If permissions are missing, the tap only requests them, and the
                // user must tap again to share.
                if (isPackageInstalled(ImageGenerationActivity.this, "com.whatsapp")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.whatsapp", image, "whatsapp");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                }
                break;
            case R.id.facebook:
                // No install check is made here; shareOnFacebook shows its own not-found toast
                // when the dialog cannot show photos.
                if (isPermissionsGranted) {
                    shareOnFacebook(Uri.parse(image));
                } else {
                    checkPermissions();
                }
                break;
            case R.id.sharechat:
                if (isPackageInstalled(ImageGenerationActivity.this, "in.mohalla.sharechat")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("in.mohalla.sharechat", image, "sharechat");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.sharechat_not_found));
                }
                break;
            case R.id.instagram:
                if (isPackageInstalled(ImageGenerationActivity.this, "com.instagram.android")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.instagram.android", image, "instagram");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.instagram_not_found));
                }
                break;
            case R.id.share:
                if (isPermissionsGranted) {
                    // The generic share passes an empty package and is counted under "others".
                    shareOnPlatforms("", image, "others");
                } else {
                    checkPermissions();
                }
                break;
            case R.id.helo:
                if (isPackageInstalled(ImageGenerationActivity.this, "app.buzz.share")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("app.buzz.share", image, "helo");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.helo_not_found));
                }
                break;
            case R.id.download:
                // Download does not test isPermissionsGranted, and it records the download through
                // the same share counters.
                QuizResultDownloadUtils.downloadImageQuizResult(ImageGenerationActivity.this, image);
                if (type.equals("story")) {
                    updateStoryShareCount("download");
                } else {
                    updateQuizShareCount("download");
                }
                break;
            case R.id.gender_female:
                updateGender("female");
                break;
            case R.id.gender_male:
                updateGender("male");
                break;
        }
    }

    /**
     * Shows a cancelable transparent progress dialog around the share call, then counts the share
     * under the given platform name for the current type.
     */
    private void shareOnPlatforms(String pack, String image, String platform) {

        final Dialog mDialog = new TransparentProgressDialog(ImageGenerationActivity.this); // Custom Progress Dialog
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        mDialog.setCancelable(true);
        new ShareOnPlatforms().shareOn(ImageGenerationActivity.this, image, pack);
        mDialog.dismiss();
        if (type.equals("story")) {
            updateStoryShareCount(platform);

        } else {
            updateQuizShareCount(platform);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied,
        // and re-run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ImageGenerationActivity.this);
    }

    /**
     * Nothing is needed here, because EasyPermissions re-runs checkPermissions after a grant, and
     * that sets the flag.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog. A plain denial is retried by the
        // next share tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Sets isPermissionsGranted when both storage permissions are held; otherwise it shows the
     * rationale and requests them under RC_GALLERY.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            isPermissionsGranted = true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions), RC_GALLERY, perms);
        }
    }

    /**
     * Required by QuizByTagsAdapter.ItemClick; it has no body here.
     */
    @Override
    public void onClick() {

    }

    /**
     * After a successful user creation, the guest variants are fetched again, so the result uses
     * the new name and picture. The header is refreshed to match.
     */
    @Override
    public void onSignin(String result) {
        if (result.equals("success")) {
            if (type.equals("quiz")) {
                getOfflineQuizAnnotations();
            } else {
                getOfflineTopicAnnotations();
            }
            binding.wishProfileInclude.wishProfileName.setText(getUserProfileName());
            Glide.with(ImageGenerationActivity.this).load(getUserProfileImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.wishProfileInclude.wishProfileImage);
        }
    }
}
