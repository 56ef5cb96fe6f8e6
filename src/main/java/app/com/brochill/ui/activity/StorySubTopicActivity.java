/*
 * Shows a paged, pull-to-refresh feed of stories for one topic and sub-topic taken from intent
 * extras, with medium-rectangle banner ads mixed in between the stories. getFeed asks the view
 * model for a page, and its observer updates the paging flags and chooses between the feed, empty,
 * no-more-data, no-internet and server-issue views. handleFeed builds a mixed list of AdView and
 * SubTopicsItem entries, and loadBannerAd then loads the ads one at a time, with adChainRunning
 * keeping a single chain alive. Share callbacks from the adapter are routed by platform type
 * through installed-package and storage-permission checks to share helpers, and each share is
 * logged locally and sent through the view model. Item clicks open a sign-in dialog, and after a
 * successful sign-in the click is replayed at the remembered position.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivitySubTopicFeedBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.DbLogsHelper;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.SubTopicsItem;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.ui.adapter.SubSubFeedAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.FiltersBottomSheetFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.QuizResultDownloadUtils;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.SubTopicsViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the adapter's click and share callbacks, the EasyPermissions callbacks and the
 * sign-in dialog's result callback, so all of those components report back to this activity.
 */
public class StorySubTopicActivity extends CustomBaseActivity
        implements
        SubSubFeedAdapter.ItemClick,
        EasyPermissions.PermissionCallbacks,
        CreateUserDialogFragment.OnFormSubmit {

    private ActivitySubTopicFeedBinding binding;
    private LinearLayoutManager feedManager;

    /**
     * Every AdView made by genAdFeed is kept here so the lifecycle methods can pause, resume and
     * destroy it; a refresh destroys them and empties the list.
     */
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();

    /**
     * sharePlatform holds the type of the latest share request and selects the branch taken in
     * shareImage.
     */
    private String topicId, subTopicId, name, sharePlatform;
    private static final int RC_GALLERY = 1222;

    /**
     * Returns true when the package manager resolves the package, and false when the lookup throws
     * NameNotFoundException; the returned PackageInfo is not used.
     */
    private static boolean isPackageInstalled(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private SubSubFeedAdapter feedAdapter;

    private SubTopicsViewModel viewModel;
    /**
     * Refreshed on every onScrolled call and used to tell when the last adapter item is on screen.
     */
    int totalItems, currentItems, scrollOutItems;
    /**
     * Set only when the user starts dragging and cleared when a page request starts, so layout
     * changes alone never trigger loading.
     */
    Boolean isScrolling = false;
    /**
     * One-based page number: it goes up before each next-page request, goes down after a failed
     * later page and is reset to 1 on refresh.
     */
    private int page = 1;

    private ShareDialog shareDialog;

    private static final String TAG = "StoryTopicsActivity";
    private Tracker mTracker;

    /**
     * Set when a later page comes back empty; while it is set, scrolling requests no more pages
     * until a refresh clears it.
     */
    private boolean noMoreData = false;

    private boolean isPermissionsGranted = false;

    /**
     * Blocks a new page request until the observer sees ERROR or SUCCESS; it is set before the
     * first fetch so early scroll events cannot start a second one.
     */
    private boolean loading = false;

    /**
     * True while a loadBannerAd chain is walking the adapter.
     */
    private boolean adChainRunning = false;

    /**
     * Adapter position of the last clicked item, used by onSignin to replay the click.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =
                DataBindingUtil.setContentView(
                        StorySubTopicActivity.this, R.layout.activity_sub_topic_feed);

        // Must run before bindViews, because the adapter is built with subTopicId.
        getIntents();

        bindViews();

        Utils.Companion.setBottomNavColors(getWindow(), this);
        setSupportActionBar(binding.include2.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(name);
        }

        loading = true;
        // Created once and reused by every Facebook photo share.
        shareDialog = new ShareDialog(this);

        // Asks for storage access up front so that isPermissionsGranted is already set when the
        // user shares.
        checkPermissions();

        // Must be set before getFeed, which calls into it both here and on refresh.
        viewModel =
                ViewModelProviders.of(StorySubTopicActivity.this, Injector.subTopicFactory())
                        .get(SubTopicsViewModel.class);
        // With no connection the first load is skipped and the no-internet view is shown;
        // pull-to-refresh is then the only way to retry.
        if (new NetworkConnectionHelper().connectionStatus(StorySubTopicActivity.this)) {
            binding.linearLayout.setVisibility(View.VISIBLE);
            getFeed();
        } else handleNoInternet();

        // Refresh resets the paging state, hides the end and empty markers, then clears the
        // adapter and destroys the old ads before reloading page 1.
        binding.storyDetailsSwipeRefresh.setOnRefreshListener(
                () -> {
                    page = 1;
                    noMoreData = false;
                    binding.includeNodata.noMoredataCard.setVisibility(View.GONE);
                    binding.includeEmpty.layoutEmpty.setVisibility(View.GONE);
                    if (new NetworkConnectionHelper().connectionStatus(StorySubTopicActivity.this)) {
                        binding.linearLayout.setVisibility(View.VISIBLE);
                        feedAdapter.clear();
                        clearBannerAds();
                        getFeed();
                    } else {
                        handleNoInternet();
                    }
                });

        binding.storySubFeedRecycler.addOnScrollListener (
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only a touch drag arms isScrolling; fling and idle states leave it
                        // unchanged.
                        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                            isScrolling = true;
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Example: 5 visible children, first visible position 15 and 20 items in
                        // total give 5 + 15 == 20, so the bottom has been reached.
                        currentItems = feedManager.getChildCount();
                        totalItems = feedManager.getItemCount();
                        scrollOutItems = feedManager.findFirstVisibleItemPosition();

                        if (!loading
                                && isScrolling
                                && (currentItems + scrollOutItems == totalItems)) {
                            // loading is set even when noMoreData is true, so after the end is
                            // reached no scroll re-enters here until a later response clears it.
                            loading = true;
                            isScrolling = false;
                            if (!noMoreData) {
                                ++page;
                                binding.infiniteProgress.setVisibility(View.VISIBLE);
                                getFeed();
                            } else {
                                binding.infiniteProgress.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        AppController application = (AppController) getApplication();
        // The tracker must be fetched before sendGoogleAnalytics uses it.
        mTracker = AppController.Companion.getDefaultTracker();
        sendGoogleAnalytics();
    }

    /**
     * Destroys every tracked ad, then empties the list so the lifecycle loops no longer touch
     * them.
     */
    private void clearBannerAds() {
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
        bannersAdsList.clear();
    }

    private void sendGoogleAnalytics() {
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        // The label joins "sub topic - " with the intent name; a missing extra gives "sub topic -
        // null".
        analyticsHelper.logScreenView(
                mTracker, getClass().getSimpleName(), "sub topic - " + name);
    }

    /**
     * The no-internet and server-issue views exclude each other: each handler hides the other one
     * and stops the refresh spinner.
     */
    private void handleNoInternet() {
        binding.linearLayout.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.storyDetailsSwipeRefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    private void handleServerIssue() {
        binding.linearLayout.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.storyDetailsSwipeRefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the request for the current page, then observes the view model's event with this
     * activity as the lifecycle owner and handles the result by status.
     */
    private void getFeed() {
        binding.includeNointernet.setVisibility(View.GONE);
        viewModel.getSubFeed(topicId, subTopicId, page);
        viewModel
                .getmSubFeedLiveEvent()
                .observe(
                        StorySubTopicActivity.this,
                        resource -> {
                            // Any status other than ERROR and SUCCESS falls to default and is
                            // ignored.
                            switch (resource.status) {
                                case ERROR:
                                    loading = false;
                                    binding.infiniteProgress.setVisibility(View.GONE);
                                    binding.storyDetailsSwipeRefresh.setRefreshing(false);
                                    Toast.makeText(
                                                    StorySubTopicActivity.this, resource.message, Toast.LENGTH_SHORT)
                                            .show();
                                    // A first-page failure replaces the feed with a full-screen
                                    // state, where the message "timeout" means no internet and
                                    // anything else means a server issue. A later-page failure
                                    // keeps the items already shown and steps page back: if page 3
                                    // fails, page returns to 2 and the next bottom scroll asks for
                                    // 3 again.
                                    if (page == 1) {
                                        if (resource.message != null && resource.message.equals("timeout"))
                                            handleNoInternet();
                                        else handleServerIssue();
                                    } else {
                                        --page;
                                    }
                                    break;
                                case SUCCESS:
                                    loading = false;
                                    binding.infiniteProgress.setVisibility(View.GONE);
                                    binding.serverIssueId.setVisibility(View.GONE);
                                    // A null body or null list only stops the spinner; loading is
                                    // already cleared, so scrolling can try again.
                                    if (resource.data != null && resource.data.getData() != null) {
                                        binding.storyDetailsSwipeRefresh.setRefreshing(false);
                                        if (resource.data.getData().size() > 0) {
                                            binding.storySubFeedRecycler.setVisibility(View.VISIBLE);
                                            handleFeed(resource.data.getData());
                                        } else {
                                            // An empty first page shows the empty layout; an empty
                                            // later page marks the end and shows the no-more-data
                                            // card.
                                            if (page == 1) {
                                                binding.storyDetailsSwipeRefresh.setRefreshing(false);
                                                binding.includeEmpty.layoutEmpty.setVisibility(View.VISIBLE);
                                                binding.linearLayout.setVisibility(View.GONE);

                                            } else {
                                                noMoreData = true;
                                                binding.infiniteProgress.setVisibility(View.GONE);
                                                binding.includeNodata.noMoredataCard.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        binding.storyDetailsSwipeRefresh.setRefreshing(false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        });
    }

    /**
     * Builds an unloaded medium-rectangle ad with the unit id from resources and registers it for
     * lifecycle handling; loadBannerAd loads it later.
     */
    private AdView genAdFeed() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(adView);
        return adView;
    }

    /**
     * Builds the rows for one page as AdView and SubTopicsItem objects in display order, then
     * appends them to the adapter.
     */
    private void handleFeed(List<SubTopicsItem> data) {
        List<Object> list = new ArrayList<>();
        // First-page rules: an ad goes before item 0 if the ad_at_position0 preference is set,
        // before item 1 if ad_at_position1 is set, and before every other index that is a multiple
        // of the banner offset except 0. With offset 4, both preferences set and 9 items, ads go
        // before indices 0, 1, 4 and 8. The offset must be nonzero for the modulo.
        if (page == 1) {
            if (AppConstants.displayAd()) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0 && AppPreferences.getInstance().getBoolean("ad_at_position0")) {
                        list.add(genAdFeed());
                    } else if (i == 1 && AppPreferences.getInstance().getBoolean("ad_at_position1")) {
                        list.add(genAdFeed());
                    } else if (i % new AppConstants().getBannerOffset() == 0 && i != 0) {
                        list.add(genAdFeed());
                    }
                    list.add(data.get(i));
                }
                feedAdapter.addItems(list);
                // On the first page the adapter was empty or just cleared, so the chain starts at
                // 0 and walks the whole list.
                adChainRunning = true;
                loadBannerAd(0);
            } else {
                list.addAll(data);
                feedAdapter.addItems(list);
            }
        } else {
            // Later pages also place an ad at index 0, so each page starts with an ad; with offset
            // 4 and 6 items, ads go before indices 0 and 4.
            if (AppConstants.displayAd()) {
                for (int i = 0; i < data.size(); i++) {
                    if (i % new AppConstants().getBannerOffset() == 0) {
                        list.add(genAdFeed());
                    }
                    list.add(data.get(i));
                }
                // Item count taken before appending, which is the position of the first new row;
                // with 12 existing rows the chain starts at 12.
                int size = feedAdapter.getItemCount();
                feedAdapter.addItems(list);
                // A chain that is already running checks getItemCount at each step and will reach
                // the new rows itself, so a second chain is started only when none is running.
                if (!adChainRunning) {
                    adChainRunning = true;
                    loadBannerAd(size);
                }
            } else {
                list.addAll(data);
                feedAdapter.addItems(list);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses every tracked ad together with the activity.
        for (AdView adView : bannersAdsList) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes every tracked ad when the activity comes back.
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }
    }

    // Loads the banner ads in the adapter one after another, starting at the given position
    private void loadBannerAd(int index) {
        // Past the last row the chain ends and clears the flag, so the next page can start a new
        // one.
        if (index >= feedAdapter.getItemCount()) {
            adChainRunning = false;
            return;
        }

        Object item = feedAdapter.getItem(index);
        // For an ad row the next step runs from the listener on both success and failure, so only
        // one ad request is in flight at a time; other rows move on at once by direct recursion.
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            adView.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            loadBannerAd(index + 1);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e(
                                    "MainActivity",
                                    "The previous native ad failed to load. Attempting to"
                                            + " load another."
                                            + loadAdError.getCode());
                            // The failure is reported with the screen, network, format, error code
                            // and message before the chain moves on.
                            AppController.Companion.getInstance()
                                    .putAdFailureEvent(
                                            "StorySubTopicActivity",
                                            "google_admob",
                                            "smart_banner",
                                            String.valueOf(loadAdError.getCode()),
                                            loadAdError.getMessage());
                            loadBannerAd(index + 1);
                        }
                    });
            // The listener is attached before loadAd so that no callback is missed.
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            loadBannerAd(index + 1);
        }
    }

    /**
     * Reads the extras "topicId", "subtopicId" and "name"; any missing extra leaves its field
     * null.
     */
    private void getIntents() {
        topicId = getIntent().getStringExtra("topicId");
        subTopicId = getIntent().getStringExtra("subtopicId");
        name = getIntent().getStringExtra("name");
    }

    private void bindViews() {
        binding.storySubFeedRecycler.setHasFixedSize(true);
        feedManager = new LinearLayoutManager(StorySubTopicActivity.this, RecyclerView.VERTICAL, false);
        binding.storySubFeedRecycler.setLayoutManager(feedManager);
        // The spinner shows from the start and is cleared by the observer or by the no-internet
        // path.
        binding.storyDetailsSwipeRefresh.setRefreshing(true);

        // The activity is passed both as the context and as the ItemClick listener, along with the
        // sub-topic id.
        feedAdapter = new SubSubFeedAdapter(this, this, subTopicId);
        binding.storySubFeedRecycler.setAdapter(feedAdapter);
    }

    /**
     * Logs the share locally first, then reports the share type and sub-topic for the story id
     * through the view model.
     */
    private void updateStoryShareCount(String id, String subTopicId, String type) {
        new DbLogsHelper().insertShareLogs(this, type, id);

        viewModel.updateStoryShare(id, new UpdateStoryShare(type, subTopicId));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home closes the screen, the filter item opens the filter bottom sheet, and any other
        // item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.story_menu_filter) {
            launchFilterDialogFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys every tracked ad with the activity.
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
    }

    private void launchFilterDialogFragment() {
        FiltersBottomSheetFragment fragment = FiltersBottomSheetFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "filter_dialog_fragment");
    }

    /**
     * The dialog's result comes back through onSignin.
     */
    private void showSigninFragment() {
        getSupportFragmentManager();
        CreateUserDialogFragment fragment = CreateUserDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "social_login_fragment");
    }

    /**
     * For each app-specific type the target package must be installed and storage permission held.
     * Without permission a request is made and this share is not retried, so the user has to tap
     * share again. "share" skips the package check and passes an empty package name. "download"
     * needs neither check. Unknown types do nothing.
     */
    private void shareImage(String path, String id, String subTopicId, String type) {
        switch (sharePlatform) {
            case "whatsapp":
                if (isPackageInstalled(this, "com.whatsapp")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.whatsapp", path, id, subTopicId, type);
                    } else checkPermissions();
                } else {
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                }
                break;
            case "instagram":
                if (isPackageInstalled(StorySubTopicActivity.this, "com.instagram.android")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.instagram.android", path, id, subTopicId, type);
                    } else checkPermissions();
                } else {
                    showToast(getResources().getString(R.string.instagram_not_found));
                }
                break;
            case "facebook":
                if (isPackageInstalled(StorySubTopicActivity.this, "com.facebook.katana")) {
                    // The file path is turned into a Uri that Glide loads as a bitmap.
                    Uri videoUri = Uri.parse(path);
                    if (isPermissionsGranted) {
                        shareOnFacebook(videoUri, id, subTopicId, type);
                    } else checkPermissions();
                } else {
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                }
                break;
            case "helo":
                if (isPackageInstalled(StorySubTopicActivity.this, "app.buzz.share")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("app.buzz.share", path, id, subTopicId, type);
                    } else checkPermissions();
                } else {
                    showToast(getResources().getString(R.string.helo_not_found));
                }
                break;
            case "sharechat":
                if (isPackageInstalled(StorySubTopicActivity.this, "in.mohalla.sharechat")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("in.mohalla.sharechat", path, id, subTopicId, type);
                    } else checkPermissions();
                } else {
                    showToast(getResources().getString(R.string.sharechat_not_found));
                }
                break;
            case "share":
                if (isPermissionsGranted) {
                    shareOnPlatforms("", path, id, subTopicId, type);
                } else {
                    checkPermissions();
                }
                break;
            case "download":
                QuizResultDownloadUtils.downloadImageQuizResult(StorySubTopicActivity.this, path);
                updateStoryShareCount(id, subTopicId, type);
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog is dismissed once Glide delivers the bitmap, or when sharing cannot
     * proceed. Being cancelable lets the user close it while it waits.
     */
    private void shareOnFacebook(Uri videoUri, String id, String subTopicId, String type) {
        TransparentProgressDialog ringProgressDialog = new TransparentProgressDialog(this);
        ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ringProgressDialog.show();
        ringProgressDialog.setCancelable(true);
        // Proceeds only if the share dialog can show photo content; otherwise the progress dialog
        // closes and a toast appears.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            Glide.with(this)
                    .asBitmap()
                    .load(videoUri)
                    .into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(
                                        @NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    SharePhoto photo = new SharePhoto.Builder().setBitmap(resource).build();
                                    SharePhotoContent content = new SharePhotoContent.Builder()
                                            .addPhoto(photo)
                                            .build();
                                    // The share is recorded after the dialog is shown; a failed
                                    // image load records nothing.
                                    shareDialog.show(content);
                                    updateStoryShareCount(id, subTopicId, type);
                                    ringProgressDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    ringProgressDialog.dismiss();
                                }
                            });
        } else {
            ringProgressDialog.dismiss();
            showToast(getResources().getString(R.string.facebook_not_found));
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the progress dialog around the share helper call and records the share right after the
     * hand-off, whether or not the user completes it.
     */
    private void shareOnPlatforms(String packageName, String path, String id, String subTopicId, String type) {
        TransparentProgressDialog ringProgressDialog = new TransparentProgressDialog(this);
        ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ringProgressDialog.show();
        ringProgressDialog.setCancelable(true);
        new ShareOnPlatforms().shareOn(this, path, packageName);
        ringProgressDialog.dismiss();
        updateStoryShareCount(id, subTopicId, type);
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so the denial callback and the
        // @AfterPermissionGranted method can run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The settings dialog appears only for a permanent denial; after any other denial
        // isPermissionsGranted stays false.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    /**
     * Runs at startup and again through EasyPermissions once all requested permissions are
     * granted, and that second run is what sets isPermissionsGranted.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            isPermissionsGranted = true;
        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.gallery_permissions), RC_GALLERY, perms);
        }
    }

    @Override
    public void onClick(int pos) {
        // The position is saved before the sign-in dialog opens so onSignin can find the row
        // again.
        position = pos;
        showSigninFragment();
    }

    @Override
    public void onShare(String type, String id, String filepath, String subTopicId) {
        // The adapter passes (type, id, filepath, subTopicId) but shareImage takes (path, id,
        // subTopicId, type), so the order changes here.
        sharePlatform = type;
        shareImage(filepath, id, subTopicId, type);
    }

    @Override
    public void onSignin(String result) {
        // Only "success" replays the click. If the saved row is off screen there is no view holder
        // and nothing happens; otherwise the row's story_top_block view is clicked.
        if (result.equals("success")) {
            RecyclerView.ViewHolder viewHolder = binding.storySubFeedRecycler.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                View view = viewHolder.itemView.findViewById(R.id.story_top_block);
                view.callOnClick();
            }
        }
    }

}
