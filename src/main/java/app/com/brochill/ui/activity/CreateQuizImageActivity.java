/*
 * Shows a quiz result image built from the user's name and picture, lets the user regenerate, save
 * or share it, and lists related quizzes below it. onCreate reads the launching intent and clears
 * old files in the app's .quizzes folder. It then either shows the gender picker or goes through
 * checkPermissions to generateQuiz, which asks QuizViewModel for the quiz annotations. Observers
 * attached in onResume turn the stored annotations into a download of a randomly chosen frame, the
 * profile picture and any fonts, and the observer in getQuizAnnotations draws those files into
 * resultBitmap with QuizCanvasHelper. Download and share actions read resultBitmap and report each
 * use through AnnotationsViewModel, while related quizzes are fetched page by page by tag as the
 * scroll view reaches its end, with null list entries marking ad rows.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.database.model.QuizImageAnnotations;
import app.com.brochill.database.model.QuizTextAnnotations;
import app.com.brochill.databinding.ActivityCreateQuizImageBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.DbLogsHelper;
import app.com.brochill.helpers.QuizCanvasHelper;
import app.com.brochill.network.model.QuizByTagItem;
import app.com.brochill.network.model.QuizResultEdgeRequest;
import app.com.brochill.ui.adapter.QuizByTagsAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.UpdateProfileBottomSheetFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.FileUtilities;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.factory.AnnotationViewFactory;
import app.com.brochill.viewmodel.viewmodel.AnnotationsViewModel;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as click listener for every view wired in bindViews and generateQuiz, and as callback
 * target for the profile sheet, the create-user dialog, the related-quiz adapter and permission
 * results.
 */
public class CreateQuizImageActivity extends CustomBaseActivity implements View.OnClickListener, UpdateProfileBottomSheetFragment.UpdateProfileInterface, EasyPermissions.PermissionCallbacks, QuizByTagsAdapter.ItemClick, CreateUserDialogFragment.OnFormSubmit {

    private static final String TAG = CreateQuizImageActivity.class.getSimpleName();
    private static final int RC_GALLERY = 1222;
    private final String resultId = "";
    /**
     * Backing list for the related-quiz feed across all pages, including null entries that stand
     * for ad rows; the adapter only receives copies or slices of it, so its length must stay in
     * step with what the adapter already holds.
     */
    private final List<QuizByTagItem> quizItemList = new ArrayList<>();
    private ActivityCreateQuizImageBinding binding;
    private TransparentProgressDialog progressDialog;

    private QuizViewModel quizViewModel;
    private AnnotationsViewModel viewModel;
    /**
     * Starts from the is_transparent intent extra and is replaced by the stored quiz's flag in the
     * onResume observer; QuizCanvasHelper reads it when drawing.
     */
    private boolean isTransparent;
    /**
     * Null until the first successful composition; the download and share paths read it, and
     * shareOnPlatforms refuses to share while it is null.
     */
    private Bitmap resultBitmap;
    private Tracker mTracker;
    /**
     * Set together with imageAnnotations from the latest stored record whose quiz id matches, and
     * consumed when the downloaded files arrive.
     */
    private List<QuizTextAnnotations> textAnnotations;
    private List<QuizImageAnnotations> imageAnnotations;

    /**
     * Holds the gender_required extra as a string; only the exact value "true" makes
     * checkGenderStatus ask for a gender.
     */
    private String isGenderRequired = "";
    private ShareDialog shareDialog;
    private String quizId = "", title = "Brochill", quizTags = "";
    /**
     * Becomes true only inside checkPermissions when both storage permissions are held and is
     * never reset; share buttons route through checkPermissions while it is false.
     */
    private boolean isPermissionsGranted = false;

    private static final String PREF_USER_GENDER = "gender";
    /**
     * Image id of the frame picked at random for the current result, sent with every share record.
     */
    private String quizImageId = "";
    /**
     * Last share type requested; the single result observer reads this field when the response
     * arrives, so it uses the most recent click's type.
     */
    private String shareType = "";
    /**
     * Set once the share-result observer is registered, so later share actions only issue new
     * requests.
     */
    private boolean shareResultObserved = false;

    //quiz feed
    private LinearLayoutManager layoutManager;
    /**
     * Counts regenerations since the last interstitial attempt; reset to zero when the retry
     * threshold is reached.
     */
    private int quizTryCount = 0;
    /**
     * Scratch values refreshed by the scroll listener each time the bottom is reached.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    private QuizByTagsAdapter adapter;
    /**
     * Set when a page after the first comes back empty; from then on reaching the bottom only
     * hides the loading row.
     */
    private boolean noMoreQuizTags = false;
    /**
     * One-based feed page number, advanced before each bottom-of-scroll fetch and stepped back
     * when a later page fails, so the failed page is requested again on the next scroll.
     */
    private int page = 1;

    /**
     * Null until the load started in onCreate succeeds; the retry button checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Asks the package manager for the package's info and treats NameNotFoundException as not
     * installed; onClick uses it to stop an app-specific share with a toast when the target app is
     * absent.
     */
    public static boolean isPackageInstalled(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Inclusive on both ends: nextInt(max - min + 1) yields 0 to max - min, then min is added.
     * With min 0 and max 2 that is nextInt(3) + 0, so 0, 1 or 2; with a single frame both bounds
     * are 0 and the result is 0, while an empty asset list gives max -1 and throws.
     */
    private static int getRandomNumberInRange(int min, int max) {

        // Equal bounds give that single value, so the range must hold at least one value.
        if (min > max) {
            throw new IllegalArgumentException("max must not be less than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindViews, getIntents and the ad setup run, as all of them
        // reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_quiz_image);

        AnnotationViewFactory factory = Injector.annotationViewFactory();
        // Both view models are scoped to this activity, so the annotation, feed, share and gender
        // streams observed below survive configuration changes with it.
        this.quizViewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this)).get(QuizViewModel.class);
        this.viewModel = ViewModelProviders.of(this, factory).get(AnnotationsViewModel.class);

        shareDialog = new ShareDialog(this);
        // bindViews runs before the scroll listener is set because it creates layoutManager, which
        // the listener reads; getIntents runs before checkGenderStatus and getQuizFeed because
        // they depend on isGenderRequired and quizTags.
        bindViews();
        addActionBar();
        Utils.Companion.setBottomNavColors(getWindow(), this);
        getIntents();
        checkProfileDetails();
        initInterstitalAd();
        // Two preference flags choose which banner slots are used; a slot that is off has its
        // container hidden and no ad request made.
        if (AppPreferences.getInstance().getBoolean("quiz_result_adslot_top")) {
            initBannerSmallAd();
        } else
            binding.adBlockSmall.setVisibility(View.GONE);

        if (AppPreferences.getInstance().getBoolean("quiz_result_adslot_bottom"))
            initBannerFullAd();
        else
            binding.adBlock.setVisibility(View.GONE);

        // Load the next page of related quizzes when scrolled to the bottom
        binding.wishNestedscroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The scroll view's last child is the content; without it there is no height to
            // compare against.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // True once the scroll reaches the content height minus the viewport height while
                // moving down: with content 3000 px tall in a 1000 px viewport it fires from
                // scrollY 2000 on, and never on upward scrolls.
                if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Checks that the list end is on screen: with 5 children laid out from
                    // position 15 in a list of 20 items, 5 + 15 >= 20 triggers; a position of -1,
                    // meaning no fully visible item, is rejected.
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
                        if (!noMoreQuizTags) {
                            page++;
                            binding.wishQuizInfinite.setVisibility(View.VISIBLE);
                            if (!quizTags.equals("")) {
                                getQuizFeed();
                            }
                        } else {
                            binding.wishQuizInfinite.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Clears every file left in the app-private .quizzes folder before any generation can
        // start below.
        deleteQuizzesResult();
        checkGenderStatus();

        AppController application = (AppController) getApplication();
        mTracker = AppController.Companion.getDefaultTracker();
        sendGoogleAnalytics();

        // The first feed page is requested only when the intent carried tags.
        if (!quizTags.equals("")) {
            getQuizFeed();
        }
    }

    /**
     * Removes only the cached profile.png from the .quizzes folder; the profile callbacks call it
     * after a successful change, right before regenerating.
     */
    private void deleteProfileImage() {
        File rootDirectory = new File(getApplicationContext().getFilesDir() + "/BroChill/.quizzes");
        if (rootDirectory.isDirectory() && rootDirectory.exists()) {
            File profileFile = new File(rootDirectory, "/profile.png");
            profileFile.delete();
        }
    }

    /**
     * Deletes each entry listed in the folder; list() returns null on an I/O error, which the
     * check turns into doing nothing.
     */
    private void deleteQuizzesResult() {
        File rootDirectory = new File(getApplicationContext().getFilesDir() + "/BroChill/.quizzes");
        if (rootDirectory.isDirectory()) {
            String[] children = rootDirectory.list();
            if (children != null) {
                for (String s : children) {
                    File f = new File(rootDirectory, s);
                    f.delete();
                }
            }
        }
    }

    /**
     * Gated by AppConstants.displayAd; the container is shown only from onAdLoaded and hidden on
     * failure, and each failure is reported to AppController with this screen's name, the network,
     * the format and the error code and message.
     */
    private void initBannerSmallAd() {
        if (AppConstants.displayAd()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.addBannerSmall.loadAd(adRequest);

            binding.addBannerSmall.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.adBlockSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    binding.adBlockSmall.setVisibility(View.GONE);
                    AppController.
                            Companion.getInstance().
                            putAdFailureEvent("CreateQuizImageActivity", "google_admob",
                                    "smart_banner", String.valueOf(loadAdError.getCode()),
                                    loadAdError.getMessage());
                }
            });
        } else {
            binding.adBlockSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the small banner, for the bottom slot and reported with the full_banner format
     * name.
     */
    private void initBannerFullAd() {
        if (AppConstants.displayAd()) {
            final AdRequest adRequestFull = new AdRequest.Builder().build();

            binding.addBanner.loadAd(adRequestFull);

            binding.addBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.adBlock.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    binding.adBlock.setVisibility(View.GONE);
                    AppController.
                            Companion.getInstance().
                            putAdFailureEvent("CreateQuizImageActivity", "google_admob",
                                    "full_banner", String.valueOf(loadAdError.getCode()),
                                    loadAdError.getMessage());
                }
            });
        } else {
            binding.adBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Loaded once from onCreate; the loaded ad is kept in mInterstitialAd for the retry button,
     * and a failure is only reported, leaving the field null.
     */
    private void initInterstitalAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.ad_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AppController.
                                Companion.getInstance().
                                putAdFailureEvent("CreateQuizImageActivity", "google_admob",
                                        "interstitial", String.valueOf(loadAdError.getCode()),
                                        loadAdError.getMessage());
                    }
                });

    }


    /**
     * Needs mTracker from onCreate and labels the screen view with the quiz id set by getIntents,
     * so it must run after both.
     */
    private void sendGoogleAnalytics() {
        new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "quiz result - " + quizId);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onClick() {

    }

    /**
     * Requests one page for quizTags and observes the feed event. On success with items, page 1
     * fills quizItemList and builds the adapter, leaving out the quiz currently shown, while later
     * pages append and hand the adapter only the new tail. An empty response hides the list on
     * page 1 and, on later pages, shows the no-more card and stops paging; an error on a later
     * page steps page back.
     */
    private void getQuizFeed() {
        quizViewModel.getQuizFeedByTags(page, quizTags);

        quizViewModel.getmQuizFeedByTagsLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null && resource.data.getData() != null) {
                        if (resource.data.getData().size() > 0) {
                            if (page == 1) {
                                binding.wishQuizRecycler.setVisibility(View.VISIBLE);

                                if (AppConstants.displayAd()) {
                                    for (int i = 0; i < resource.data.getData().size(); i++) {
                                        // With ads on, a null ad slot goes in before every
                                        // bannerOffset-th item except the first: with an offset of
                                        // 5 and 12 items, nulls land before items 5 and 10. Slots
                                        // are counted by response index, so a skipped current quiz
                                        // does not shift them.
                                        if ((i % new AppConstants().getBannerOffset()) == 0 && i != 0)
                                            quizItemList.add(null);
                                        if (!resource.data.getData().get(i).getQuizId().equals(quizId))
                                            quizItemList.add(resource.data.getData().get(i));
                                    }
                                } else {
                                    for (int i = 0; i < resource.data.getData().size(); i++) {
                                        if (!resource.data.getData().get(i).getQuizId().equals(quizId))
                                            quizItemList.add(resource.data.getData().get(i));
                                    }
                                }

                                runQuizAdapter();
                            } else {
                                binding.wishQuizInfinite.setVisibility(View.GONE);
                                if (AppConstants.displayAd()) {
                                    for (int j = 0; j < resource.data.getData().size(); j++) {
                                        // Unlike page 1, j == 0 also matches, so each later page
                                        // opens with an ad slot: with offset 5 and 12 items, nulls
                                        // go before items 0, 5 and 10, and the current quiz is not
                                        // filtered here.
                                        if ((j % new AppConstants().getBannerOffset()) == 0)
                                            quizItemList.add(null);
                                        quizItemList.add(resource.data.getData().get(j));
                                    }
                                } else
                                    quizItemList.addAll(resource.data.getData());
                                // Sends only the entries the adapter lacks, starting at its
                                // current count: if the adapter holds 14 and the list now has 26,
                                // entries 14 to 25 are passed, copied into a new list.
                                adapter.addFeedItems(new ArrayList<>(quizItemList.subList(adapter.getItemCount(), quizItemList.size())));
                            }


                        } else {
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
                    if (page > 1) {
                        page--;
                        binding.wishQuizInfinite.setVisibility(View.GONE);
                    }
                    break;
            }
        });
    }

    /**
     * Page 1 always replaces the adapter, so the list starts over with a fresh copy of
     * quizItemList.
     */
    private void runQuizAdapter() {
        adapter = new QuizByTagsAdapter(this, this);
        binding.wishQuizRecycler.setAdapter(adapter);
        adapter.addFeedItems(new ArrayList<>(quizItemList));
    }

    /**
     * Disk and memory caching are both off so a picture replaced under the same address still
     * shows the new image.
     */
    private void checkProfileDetails() {
        binding.wishProfileInclude.wishProfileName.setText(getUserName());
        Glide.with(this)
                .load(getUserProfileImage())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.wishProfileInclude.wishProfileImage);
    }

    /**
     * Logged-in users read USER_PROFILE_NAME and guests GUEST_USERNAME; the same name is drawn
     * into the result image.
     */
    private String getUserName() {
        String userName = new AuthUtils().isUserLogin() ? AppPreferences.getInstance().getString("USER_PROFILE_NAME") : AppPreferences.getInstance().getString("GUEST_USERNAME");
        return userName;
    }

    /**
     * Each call replaces progressDialog with a new one, which the files observer dismisses when
     * composition ends; the try-again button is wired to onClick here rather than in bindViews.
     */
    private void generateQuiz() {
        progressDialog = showProgress();
        binding.wishItemInclude.itemWishTryAgain.setVisibility(View.VISIBLE);
        binding.wishItemInclude.itemWishTryAgain.setOnClickListener(this);
        getQuizAnnotations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both observers are removed on pause and attached again in onResume, so they only react
        // while the screen is in front and are never registered twice.
        this.quizViewModel.getmQuizAnnoDbLiveData().removeObservers(this);
        this.quizViewModel.getmQuizAnnoLiveEvent().removeObservers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A success event repeats the annotation request with the same id and title; an error is
        // ignored here.
        this.quizViewModel.getmQuizAnnoLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    this.quizViewModel.getQuizAnnotations(quizId, title);
                    break;
                case ERROR:
                    break;
            }
        });
        // Acts only when assets and both annotation lists are present; a record for another quiz
        // dismisses the dialog with the generic error.
        this.quizViewModel.getmQuizAnnoDbLiveData().observe(this, quizAnnotationsVO -> {
            if (quizAnnotationsVO != null) {
                if (quizAnnotationsVO.getQuizAssets() != null && quizAnnotationsVO.getImageAnnotations() != null && quizAnnotationsVO.getTextAnnotations() != null) {
                    if (quizAnnotationsVO.quizzes.getQuizId().equals(quizId)) {
                        textAnnotations = quizAnnotationsVO.textAnnotations;
                        imageAnnotations = quizAnnotationsVO.imageAnnotations;
                        isTransparent = quizAnnotationsVO.getQuizzes().isTransparent();
                        // Pick a random frame for this quiz
                        int pos = getRandomNumberInRange(0, quizAnnotationsVO.quizAssets.size() - 1);
                        // pos indexes the randomly picked asset; its URL becomes the frame
                        // download and its image id is kept for share records.
                        String bs2Url = quizAnnotationsVO.quizAssets.get(pos).getBs2Url();
                        quizImageId = quizAnnotationsVO.quizAssets.get(pos).getQuizImageId();
                        String profileImage = getUserProfileImage();
                        // The keys "frame" and "profile" are the ones the files observer in
                        // getQuizAnnotations looks for.
                        HashMap<String, String> downloadResource = new HashMap<>();
                        downloadResource.put("frame", bs2Url);
                        downloadResource.put("profile", profileImage);
                        HashMap<String, String> fontResources = new HashMap<>();
                        // Fonts are keyed by font name, so two annotations with the same name keep
                        // the later URL; annotations without a font URL are left out.
                        for (QuizTextAnnotations quizTextAnnotation : quizAnnotationsVO.textAnnotations) {
                            if (quizTextAnnotation.getFontBs2Url() != null) {
                                fontResources.put(quizTextAnnotation.getFontName(), quizTextAnnotation.getFontBs2Url());
                            }
                        }
                        quizViewModel.downloadAllResources(downloadResource, fontResources);
                    } else {
                        dismissDialog(progressDialog);
                        showToast(AppConstants.GENERIC_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Issues the request on every call but registers the files observer only once, per the check
     * below.
     */
    private void getQuizAnnotations() {
        quizViewModel.getQuizAnnotations(quizId, title);
        // One observer serves every generation, so a retry does not redeliver the previous files.
        if (quizViewModel.getQuizAnnoFiles().hasObservers()) {
            return;
        }
        // Picks the two paths by key, decodes both, draws the result with the current name and
        // annotations, sizes the image view to the bitmap and re-enables the retry button. If
        // either file is missing nothing is drawn and the button stays as it was, but the dialog
        // is dismissed either way.
        quizViewModel.getQuizAnnoFiles().observe(this, downloadedFiles -> {
            if (downloadedFiles != null) {
                String profilePath = "", framePath = "";
                for (String s : downloadedFiles.keySet()) {
                    if (s.equals("profile")) {
                        profilePath = downloadedFiles.get(s);
                    } else if (s.equals("frame")) {
                        framePath = downloadedFiles.get(s);
                    }
                }
                File profileFile = new File(profilePath);
                File frameFile = new File(framePath);
                if (profileFile.exists() && frameFile.exists()) {
                    Bitmap frameBitmap = BitmapFactory.decodeFile(frameFile.getAbsolutePath());
                    Bitmap profileBitmap = BitmapFactory.decodeFile(profileFile.getAbsolutePath());
                    QuizCanvasHelper canvasHelper = new QuizCanvasHelper(this, isTransparent);
                    resultBitmap = canvasHelper.createCanvas(frameBitmap, getUserName(), profileBitmap, textAnnotations, imageAnnotations);
                    binding.wishItemInclude.wishImage.setVisibility(View.VISIBLE);
                    int imgWidth = resultBitmap.getWidth();
                    int imgHeight = resultBitmap.getHeight();
                    // Width over height, e.g. 1080 by 1350 gives 0.8; the float cast keeps the
                    // division from truncating to 0.
                    binding.wishItemInclude.wishImage.setAspectRatio((float) imgWidth / imgHeight);
                    binding.wishItemInclude.wishImage.setImageBitmap(resultBitmap);
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(true);
                }
                dismissDialog(progressDialog);
            } else {
                dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Logged-in creators get the studio picture, other logged-in users USER_PROFILE_IMAGE, and
     * guests GUEST_USER_PROFILE_IMAGE.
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
     * title keeps its default when the extra is missing, and quizTags stays empty unless the extra
     * exists.
     */
    private void getIntents() {
        quizId = getIntent().getStringExtra("quiz_id");
        if (getIntent().hasExtra("quiz_tags"))
            quizTags = getIntent().getStringExtra("quiz_tags");
        if (getIntent().getStringExtra("title") != null)
            title = getIntent().getStringExtra("title");
        isTransparent = getIntent().getBooleanExtra("is_transparent", false);
        binding.wishItemInclude.wishTryAgainBlock.setVisibility(View.VISIBLE);
        // Records a try for this quiz through DbLogsHelper each time the screen is created.
        new DbLogsHelper().tryLogs(this, "quiz", quizId);
        if (getIntent().getStringExtra("gender_required") != null)
            isGenderRequired = getIntent().getStringExtra("gender_required");
    }

    private void showUpdateProfile() {
        UpdateProfileBottomSheetFragment mUpdateProfileFragment = UpdateProfileBottomSheetFragment.newInstance();

        mUpdateProfileFragment.show(getSupportFragmentManager(), "update_profile_fragment");
    }

    private void showCreateUser() {
        CreateUserDialogFragment createUserDialogFragment = CreateUserDialogFragment.newInstance();
        createUserDialogFragment.show(getSupportFragmentManager(), "create_user_fragment");
    }

    /**
     * On success the cached picture is deleted; with a saved gender the shown result is cleared
     * and regenerated, otherwise checkGenderStatus decides, and the header then reloads name and
     * picture. Any other status only shows a toast.
     */
    @Override
    public void onSignin(String status) {
        if (status.equals("success")) {
            deleteProfileImage();
            if (!AppPreferences.getInstance().getString(PREF_USER_GENDER).equals("")) {
                Glide.with(this).load(0).into(binding.wishItemInclude.wishImage);
                // The retry button stays disabled until the new bitmap is drawn.
                binding.wishItemInclude.itemWishTryAgain.setEnabled(false);
                generateQuiz();
            } else {
                checkGenderStatus();
            }

            binding.wishProfileInclude.wishProfileName.setText(getUserName());
            Glide.with(this)
                    .load(getUserProfileImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.wishProfileInclude.wishProfileImage);
        } else {
            showToast("Failed to update profile");
        }
    }

    /**
     * Called by the update-profile sheet; mirrors onSignin step for step.
     */
    @Override
    public void onUpdateResult(String status) {
        if (status.equals("success")) {
            deleteProfileImage();
            if (!AppPreferences.getInstance().getString(PREF_USER_GENDER).equals("")) {
                Glide.with(this).load(0).into(binding.wishItemInclude.wishImage);
                binding.wishItemInclude.itemWishTryAgain.setEnabled(false);
                generateQuiz();
            } else {
                checkGenderStatus();
            }

            binding.wishProfileInclude.wishProfileName.setText(getUserName());
            Glide.with(this)
                    .load(getUserProfileImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.wishProfileInclude.wishProfileImage);
        } else {
            showToast("Failed to update profile");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in addActionBar arrives with the home id and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares resultBitmap as a single photo through the SDK dialog when it can be shown; the share
     * is recorded as soon as the dialog opens, whether or not the user completes it.
     */
    private void shareOnFacebook() {
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(resultBitmap)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            shareDialog.show(content);
            updateQuizShareCount("facebook");
        } else {
            showToast(getResources().getString(R.string.facebook_not_found));
        }
    }

    public String getProfileId() {
        return AppPreferences.getInstance().getString("USER_PROFILE_IMAGE_ID");
    }

    /**
     * Stores the type first, then asks for a result id for this quiz, frame and profile image id.
     * The observer, registered on the first call only, passes the annotated image id from the
     * response with quizImageId and shareType to updateQuizAnnoShare.
     */
    private void updateQuizShareCount(String type) {
        shareType = type;
        this.viewModel.getResultId(quizId, new QuizResultEdgeRequest(quizImageId, getProfileId()));
        // The live data belongs to the shared repository, so this screen keeps its own flag.
        if (shareResultObserved) {
            return;
        }
        shareResultObserved = true;
        this.viewModel.getmQuizResultLiveData().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null && resource.data.getData() != null) {
                        this.viewModel.updateQuizAnnoShare(quizId, resource.data.getData().getQuizAnnotatedImgId(), quizImageId, shareType);
                    }
                    break;
                case ERROR:
                    break;
            }
        });
    }

    private void showToast(String msg) {
        if (getApplicationContext() != null)
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches every click registered in bindViews and generateQuiz by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_change_profile: {
                // Logged-in users edit their profile in the bottom sheet and guests get the
                // create-user dialog; both report back through onUpdateResult or onSignin.
                if (new AuthUtils().isUserLogin())
                    showUpdateProfile();
                else
                    showCreateUser();
                break;
            }
            case R.id.download:
                if (resultBitmap != null) {
                    // Saves under a relative folder with the quiz id as file name, so saving the
                    // same quiz twice uses the same name; the download is recorded whether or not
                    // saving succeeded.
                    String path = new FileUtilities().saveBitmap(resultBitmap, this, "/Brochill/Brochill Images", quizId + ".png");
                    if (path != null)
                        showToast("file downloaded");
                    else
                        showToast("Failed to download file");
                    updateQuizShareCount("download");
                }
                break;
            case R.id.share:
                // An empty package name lets ShareOnPlatforms share without a target app. While
                // the flag is false the click only runs checkPermissions, which asks or, if
                // already granted, sets the flag and regenerates, so the share needs another tap.
                if (isPermissionsGranted)
                    shareOnPlatforms("", "others");
                else
                    checkPermissions();
                break;
            case R.id.item_wish_try_again: {
                // Show an interstitial after a number of retries
                if (AppConstants.displayAd()) {
                    // With an offset of 3, taps one to three regenerate, the fourth resets the
                    // count and shows the interstitial without regenerating, and the fifth
                    // regenerates again.
                    if (quizTryCount < new AppConstants().getInterstitialOffset()) {
                        quizTryCount++;
                        binding.wishItemInclude.itemWishTryAgain.setEnabled(false);
                        generateQuiz();
                    } else {
                        quizTryCount = 0;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                } else {
                    binding.wishItemInclude.itemWishTryAgain.setEnabled(false);
                    generateQuiz();
                }
                break;
            }
            case R.id.helo: {
                // Each app-specific share first checks that its target package is installed, then
                // follows the same permission rule as the generic share.
                if (!isPackageInstalled(this, "app.buzz.share")) {
                    showToast(getResources().getString(R.string.helo_not_found));
                } else {
                    if (isPermissionsGranted)
                        shareOnPlatforms("app.buzz.share", "helo");
                    else
                        checkPermissions();
                }
                break;
            }
            case R.id.sharechat: {
                if (!isPackageInstalled(this, "in.mohalla.sharechat")) {
                    showToast(getResources().getString(R.string.sharechat_not_found));
                } else {
                    if (isPermissionsGranted)
                        shareOnPlatforms("in.mohalla.sharechat", "sharechat");
                    else
                        checkPermissions();
                }
                break;
            }
            case R.id.instagram:
                if (!isPackageInstalled(this, "com.instagram.android"))
                    showToast(getResources().getString(R.string.instagram_not_found));
                else {
                    if (isPermissionsGranted)
                        shareOnPlatforms("com.instagram.android", "instagram");
                    else
                        checkPermissions();
                }
                break;
            case R.id.facebook:
                if (isPermissionsGranted)
                    shareOnFacebook();
                else
                    checkPermissions();
                break;
            case R.id.whatsapp:
                if (!isPackageInstalled(this, "com.whatsapp")) {
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                } else {
                    if (isPermissionsGranted)
                        shareOnPlatforms("com.whatsapp", "whatsapp");
                    else
                        checkPermissions();
                }
                break;
            case R.id.wish_profile_image:
                // Opens the picture full screen with a shared-element animation from the header
                // image; logged-in users pass the profile_pic preference, guests an address built
                // from the storage server URI and profileId.
                Intent intent = new Intent(CreateQuizImageActivity.this, TransparentActivity.class);
                if (new AuthUtils().isUserLogin()) {
                    intent.putExtra("imageUri", AppPreferences.getInstance().getString("profile_pic"));
                } else {
                    intent.putExtra("imageUri", AppConstants.STORAGE_SERVER_URI + "images/" + AppPreferences.getInstance().getString("profileId"));
                }
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(CreateQuizImageActivity.this, binding.wishProfileInclude.wishProfileImage, "image_activity_transition").toBundle());
                break;
            case R.id.gender_male: {
                updateGender("male");
                break;
            }
            case R.id.gender_female:
                updateGender("female");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the choice and observes the result; on success the picker is hidden, the gender is
     * saved under the key checkGenderStatus reads, and generation starts. An error shows the
     * resource's message.
     */
    private void updateGender(String gender) {
        this.viewModel.updateGender(gender);
        this.viewModel.getmGenderLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    binding.includeSelectGender.selectGenderMain.setVisibility(View.GONE);
                    AppPreferences.getInstance().saveString(PREF_USER_GENDER, gender);
                    generateQuiz();
                    break;
                case ERROR:
                    Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Creates a transparent, cancelable progress dialog and returns it so the caller can dismiss
     * it later.
     */
    public TransparentProgressDialog showProgress() {
        TransparentProgressDialog progressDialog = new TransparentProgressDialog(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    /**
     * Accepts null, which progressDialog is until generateQuiz first runs.
     */
    public void dismissDialog(TransparentProgressDialog progressDialog) {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Refuses with the generic error when no bitmap exists; otherwise the progress dialog is shown
     * and dismissed around the synchronous share call, then the share is recorded under type.
     */
    private void shareOnPlatforms(String packageName, String type) {
        if (resultBitmap == null) {
            Toast.makeText(this, AppConstants.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            return;
        }
        final TransparentProgressDialog progressDialog = new TransparentProgressDialog(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        progressDialog.setCancelable(true);
        new ShareOnPlatforms().shareOnFromBitmap(this, resultBitmap, packageName);
        progressDialog.dismiss();
        updateQuizShareCount(type);
    }

    private void addActionBar() {
        setSupportActionBar(binding.wishToolbarInclude.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Registers this activity for each view id handled in onClick and creates the vertical
     * layoutManager the scroll listener reads.
     */
    private void bindViews() {
        binding.wishProfileInclude.buttonChangeProfile.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.whatsapp.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.facebook.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.sharechat.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.instagram.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.share.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.helo.setOnClickListener(this);
        binding.wishItemInclude.shareBlock.download.setOnClickListener(this);
        binding.wishProfileInclude.wishProfileImage.setOnClickListener(this);
        binding.wishQuizRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.wishQuizRecycler.setLayoutManager(layoutManager);
        binding.includeSelectGender.genderFemale.setOnClickListener(this);
        binding.includeSelectGender.genderMale.setOnClickListener(this);
    }

    /**
     * Shows the gender picker and hides the result area only when the intent required a gender and
     * none is saved; otherwise generation goes through the permission check.
     */
    private void checkGenderStatus() {
        if (isGenderRequired.equals("true") && (AppPreferences.getInstance().getString(PREF_USER_GENDER)).equals("")) {
            binding.includeSelectGender.selectGenderMain.setVisibility(View.VISIBLE);
            binding.wishItemInclude.wishMain.setVisibility(View.GONE);
        } else
            checkPermissions();
    }

    /**
     * Needs both external storage read and write; with them held, the flag is set and the result
     * generated, otherwise EasyPermissions asks with the gallery rationale and calls this method
     * again after a full grant.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            isPermissionsGranted = true;
            //Run Quiz
            generateQuiz();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions),
                    RC_GALLERY, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * When the user chose never to be asked again, the app settings dialog is the only route left
     * to grant access.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first for the framework, then EasyPermissions turns the result into the
        // granted or denied callbacks and the @AfterPermissionGranted call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
