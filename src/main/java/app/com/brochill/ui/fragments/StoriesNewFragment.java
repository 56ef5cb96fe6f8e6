/*
 * Shows a paged vertical feed of new stories with tags and banner ads mixed in, and shares a story
 * image to other apps. The feed loads when the host pager first shows this fragment, on
 * pull-to-refresh, and when a user drag reaches the last row. getStories asks the view model for
 * the current page, and its observer passes results to handleStoriesResult, which builds the
 * adapter rows and starts loadBannerAd. The fields page, noMoreData, isLoading and isCancelled are
 * the state shared by the refresh, scroll and response paths. Share taps arrive through onShare,
 * check the target app and storage permission, then share and record the share both locally and
 * through the view model.
 */
package app.com.brochill.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.brochill.R;
import app.com.brochill.databinding.FragmentStoriesNewBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.DbLogsHelper;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.StoryFeedItem;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.ui.adapter.StoriesAdapter;
import app.com.brochill.ui.adapter.StoriesPagerAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.QuizResultDownloadUtils;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.viewmodel.viewmodel.StoriesViewModel;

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
 * Gets the adapter's create-user and share callbacks through StoriesAdapter.ItemClick, and
 * permission results through EasyPermissions.PermissionCallbacks.
 */
public class StoriesNewFragment extends CustomBaseFragment implements StoriesAdapter.ItemClick,
        EasyPermissions.PermissionCallbacks {

    private static final String TAG = "StoriesNewFragment";
    private final List<Object> storyTagsList = new ArrayList<Object>();
    /**
     * Every AdView made by the gen methods is added here, so onPause, onResume and onDestroy reach
     * each ad that has been put in the feed.
     */
    private final List<AdView> bannersAdsList = new ArrayList<>();
    private FragmentStoriesNewBinding binding;
    private StoriesViewModel viewModel;
    private LinearLayoutManager feedLayoutManager;
    /**
     * Guards the first load in onResume so it runs once per fragment instance, even when that
     * first attempt found no connection.
     */
    private boolean _hasLoadedOnce = false;
    private Tracker mTracker;
    private StoriesAdapter storiesAdapter;
    /**
     * One-based page number sent to the view model. The scroll listener raises it, refresh resets
     * it to 1, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Set when a later page comes back empty, and stops further page requests until a refresh
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * Request code that ties the storage permission request to checkPermissions through its
     * annotation.
     */
    private final static int RC_GALLERY = 1222;
    /**
     * Only checkPermissions sets this to true, and every share action except download needs it.
     */
    private boolean isPermissionsGranted = false;
    /**
     * Holds the platform from the latest onShare call, and shareImage switches on it.
     */
    private String sharePlatform;
    private ShareDialog shareDialog;
    /**
     * Set to true once a user drag starts. It is used up when the end of the list triggers a load,
     * so the next page needs a new drag.
     */
    private boolean isScrolling = false;
    /**
     * Snapshot from the layout manager taken on each scroll: the visible child count, the adapter
     * item count and the first visible position.
     */
    private int currentItems, totalItems, scrollOutItems;
    /**
     * Set by refresh. It is cleared by the next successful response, or by loadBannerAd, where it
     * ends the current ad-loading walk.
     */
    private boolean isCancelled = false;
    private boolean isLoading = false;


    /**
     * Reports whether an app with the given package name is installed. getPackageInfo throws
     * NameNotFoundException when it is not, and that maps to false.
     */
    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a medium-rectangle ad view with the feed's ad unit and registers it for lifecycle
     * calls. No ad is requested here; loadBannerAd does that once the view sits in the adapter.
     */
    private AdView genAdAt0(){
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(adView);
        return adView;
    }

    /**
     * Same setup as genAdAt0, used for the slot before the second story on the first page.
     */
    private AdView genAdAt1(){
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(adView);
        return adView;
    }

    /**
     * Same setup again, used for the ads spaced through the feed by the banner offset.
     */
    private AdView genAdFeed(){
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(adView);
        return adView;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates the data-bound layout. The binding is kept in a field and cleared in
        // onDestroyView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stories_new, container, false);

        View view = binding.getRoot();

        // Must run before anything else here, because the refresh and scroll paths below use the
        // storiesAdapter and feedLayoutManager that bindViews creates.
        bindViews();

        // The view model comes from the Injector factory and is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, Injector.storiesViewFactory())
                .get(StoriesViewModel.class);

        shareDialog = new ShareDialog(this);



        // Asks for storage permission up front, so a share usually finds isPermissionsGranted
        // already set.
        checkPermissions();
        binding.storyNewSwipeRefresh.setOnRefreshListener(
                () -> {
                    binding.storyNewSwipeRefresh.setRefreshing(true);
                    // Refresh restarts paging. isCancelled stops an ad-loading walk that is still
                    // running, and page and noMoreData go back to their starting values before
                    // anything is requested.
                    isCancelled = true;
                    page = 1;
                    noMoreData = false;
                    if (new NetworkConnectionHelper().connectionStatus(getContext())) {
                        binding.storyNewSwipeRefresh.setVisibility(View.VISIBLE);
                        // The adapter is cleared only when online, so an offline refresh keeps the
                        // old rows behind the no-internet view.
                        storiesAdapter.clear();
                        getTags();
                        getStories();
                    } else {
                        handleNoInternet();
                    }
                }
        );

        binding.storiesNewRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch drag marks the scroll as driven by the user. A fling or a
                // programmatic scroll on its own never sets the flag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = feedLayoutManager.getChildCount();
                totalItems = feedLayoutManager.getItemCount();
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition();

                // isLoading is set by getStories() and cleared when its response arrives, so
                // no page is requested while one is in flight.
                if (isLoading == false) {
                    // The sum equals the total only when the last row is on screen. For example, 4
                    // visible rows starting at position 6 in a list of 10 give 6 + 4 = 10, which
                    // triggers the next page.
                    if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                        isScrolling = false;
                        if (!noMoreData) {
                            // The page is raised before the request because getStories reads it.
                            // An error on this page steps it back again.
                            page++;
                            binding.storyNewInfiniteLoad.setVisibility(View.VISIBLE);
                            getStories();
                        } else {
                            // Once the last page has been reached, the footer spinner is hidden
                            // and nothing is loaded.
                            binding.storyNewInfiniteLoad.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });


        // The screen view is logged only while the fragment is attached to an activity, using the
        // application's default tracker.
        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();
            mTracker = AppController.Companion.getDefaultTracker();
            new AnalyticsHelper().logScreenView(mTracker,
                    getClass().getSimpleName(), "new stories feed");
        }

        return view;
    }



    /**
     * Swaps the feed for the no-internet view. showServerIssue below is its counterpart: each
     * hides the other's view and stops the refresh spinner.
     */
    private void handleNoInternet() {
        binding.storiesNewMain.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.storyNewSwipeRefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    private void showServerIssue() {
        binding.storiesNewMain.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.storyNewSwipeRefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the tag list and replaces any earlier observer, so one refresh adds its tags once.
     * Only a successful result with data reaches the adapter; errors are ignored.
     */
    private void getTags() {
        viewModel.getNewTags();
        viewModel.getmNewTagsLiveEvent().removeObservers(this);
        viewModel.getmNewTagsLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    if (resource.data != null) {
                        storiesAdapter.addTags(resource.data.getData());
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * Marks a load as in flight, asks the view model for the current page, then observes the
     * result. Removing earlier observers first leaves one handler, so each response is handled
     * once. The error branch and the success branch both clear isLoading.
     */
    private void getStories() {
        isLoading = true;
        binding.includeNointernet.setVisibility(View.GONE);
        viewModel.getNew(page);
        viewModel.getmNewLiveEvent().removeObservers(this);
        viewModel.getmNewLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case ERROR: {
                    isLoading = false;
                    binding.storyNewSwipeRefresh.setRefreshing(false);
                    // Every failure shows its message as a toast before the page-specific handling
                    // below.
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                    // Only a failed first page replaces the screen. A "timeout" message is shown
                    // as no internet, and any other error as a server issue. A failed later page
                    // shows the toast and steps the page counter back so it can be asked again.
                    if (page == 1) {
                        if (resource.message != null &&
                                resource.message.equals("timeout")) {
                            handleNoInternet();
                        } else {
                            showServerIssue();
                        }
                    } else {
                        page--;
                        binding.storyNewInfiniteLoad.setVisibility(View.GONE);
                    }

                    break;
                }
                case SUCCESS: {
                    isLoading = false;
                    // A successful response ends any refresh cancel, so the ad walk started for
                    // this page is not cut short.
                    isCancelled = false;
                    binding.storyNewSwipeRefresh.setRefreshing(false);
                    binding.serverIssueId.setVisibility(View.GONE);
                    // For a first page the empty and no-more-data views are reset, because a
                    // refresh may have left either one showing.
                    if (page == 1) {
                        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
                        binding.includeNomoreData.noMoredataCard.setVisibility(View.GONE);
                    }


                    if (resource.data != null) {
                        binding.storiesNewRecycler.setVisibility(View.VISIBLE);
                        // A non-empty page goes to handleStoriesResult. An empty first page shows
                        // the empty layout, and an empty later page marks the end of the feed.
                        if (resource.data.getData().size() > 0) {
                            handleStoriesResult(
                                    resource.data.getData()
                            );
                        } else {
                            if (page == 1) {
                                binding.storyNewSwipeRefresh.setRefreshing(false);
                                binding.emptyInclude.layoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                noMoreData = true;
                                binding.storyNewInfiniteLoad.setVisibility(View.GONE);
                                binding.includeNomoreData.noMoredataCard.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * Turns one page of stories into adapter rows, mixing in ad views when AppConstants.displayAd
     * allows it, then starts loading those ads in order.
     */
    private void handleStoriesResult(List<StoryFeedItem> data) {
        List<Object> datumList = new ArrayList<>();

        if (page == 1) {
            if (AppConstants.displayAd()) {
                for (int i = 0; i < data.size(); i++) {
                    // On the first page, the flags ad_at_position0 and ad_at_position1 put an ad
                    // before the first and second story. Other slots use the banner offset, with i
                    // = 0 left out. With an offset of 5 and both flags set, ads come before
                    // stories 0, 1, 5, 10 and so on. The offset must not be zero, because the
                    // modulo would throw.
                    if (i == 0 && AppPreferences.getInstance().getBoolean("ad_at_position0")) {
                        datumList.add(genAdAt0());
                    } else if (i == 1 && AppPreferences.getInstance().getBoolean("ad_at_position1")) {
                        datumList.add(genAdAt1());
                    } else {
                        if (i % new AppConstants().getBannerOffset() == 0 && i != 0) {
                            datumList.add(genAdFeed());
                        }
                    }
                    // The story is added after any ad chosen for its slot.
                    datumList.add(data.get(i));
                }
                storiesAdapter.addItems(datumList);
                // For a first page, ads are loaded starting from the top of the list.
                loadBannerAd(0);
            } else {
                datumList.addAll(data);
                storiesAdapter.addItems(datumList);
            }
        } else {
            if (AppConstants.displayAd()) {
                for (int i = 0; i < data.size(); i++) {
                    // On later pages an ad goes before every story whose index in the page is a
                    // multiple of the offset, index 0 included. A page of 12 stories with an
                    // offset of 5 becomes 15 rows, with ads before stories 0, 5 and 10.
                    if (i % new AppConstants().getBannerOffset() == 0) {
                        datumList.add(genAdFeed());
                    }
                    datumList.add(data.get(i));
                }
                // Counted before the new rows are added, so the ad walk starts at the first new
                // row and skips rows already loaded.
                int startPos = storiesAdapter.getItemCount();
                storiesAdapter.addItems(datumList);
                loadBannerAd(startPos);
            }else {
                datumList.addAll(data);
                storiesAdapter.addItems(datumList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes every ad created so far. The first feed load then runs only if the host pager is
        // currently showing this fragment.
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }
        if (getActivity() != null) {
            // Expects the host activity to have a ViewPager with id stories_frame whose adapter is
            // a StoriesPagerAdapter; the casts fail otherwise.
            StoriesPagerAdapter adapter = (StoriesPagerAdapter) ((ViewPager) getActivity()
                    .findViewById(R.id.stories_frame)).getAdapter();
            if (adapter != null &&
                    adapter.getCurrentItem() != null &&
                    adapter.getCurrentItem() instanceof StoriesNewFragment) {
                if (!_hasLoadedOnce) {
                    if (new NetworkConnectionHelper().connectionStatus(getContext())) {
                        binding.storiesNewMain.setVisibility(View.VISIBLE);
                        getTags();
                        getStories();
                    } else
                        handleNoInternet();
                    // Set even when offline, so later resumes do not retry the load.
                    _hasLoadedOnce = true;
                }
            }
        }
    }

    /**
     * Smoothly scrolls the feed back to the first row.
     */
    public void scrollToTop() {
        binding.storiesNewRecycler.smoothScrollToPosition(0);
    }

    /**
     * Sets up the vertical list and its adapter, passing this fragment as the click and share
     * listener. The refresh spinner starts on, and the first response or offline state turns it
     * off.
     */
    private void bindViews() {
        binding.storyNewSwipeRefresh.setRefreshing(true);
        feedLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL,
                false);
        binding.storiesNewRecycler.setLayoutManager(feedLayoutManager);
        binding.storiesNewRecycler.setHasFixedSize(true);
        storiesAdapter = new StoriesAdapter(getContext(), this);
        binding.storiesNewRecycler.setAdapter(storiesAdapter);

    }

    /**
     * Shows the create-user dialog. Nothing happens when no fragment manager is available.
     */
    private void showCreateUserDialog() {
        if (getFragmentManager() != null) {
            CreateUserDialogFragment dialogFragment = CreateUserDialogFragment.newInstance();
            dialogFragment.show(getFragmentManager(), "create_user_fragment");
        }
    }

    /**
     * Adapter click callback; its only job is to open the create-user dialog.
     */
    @Override
    public void onClick() {
        showCreateUserDialog();
    }

    @Override
    public void onShare(String platform, String storyId, String imgUrl, String subTopicId) {
        // The platform is stored in sharePlatform before shareImage switches on it.
        sharePlatform = platform;
        shareImage(imgUrl, storyId, subTopicId, platform);
    }

    /**
     * Dispatches a share by platform name. App platforms first check that the target package is
     * installed, then need storage permission. Without permission the request is made and this tap
     * shares nothing, so the user must tap again after granting. The others case skips the install
     * check and passes an empty package. Download needs no permission check here, and an unknown
     * name does nothing. A null platform would throw, since a switch on a String calls hashCode.
     */
    private void shareImage(String imgUrl, String storyId, String subTopicId, String platform) {

        switch (sharePlatform) {
            case "whatsapp":
                if (isPackageInstalled(getContext(), "com.whatsapp")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.whatsapp", imgUrl, storyId, subTopicId, platform);
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                }
                break;
            case "facebook":
                if (isPackageInstalled(getContext(), "com.facebook.katana")) {
                    if (isPermissionsGranted) {
                        // This platform goes through the Facebook share dialog instead of
                        // ShareOnPlatforms, with the URL parsed into a Uri for the image load.
                        shareOnFacebook(Uri.parse(imgUrl), storyId, subTopicId, platform);
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.facebook_not_found));
                }
                break;
            case "instagram":
                if (isPackageInstalled(getContext(), "com.instagram.android")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.instagram.android", imgUrl, storyId, subTopicId, platform
                        );
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.instagram_not_found));
                }
                break;
            case "helo":
                if (isPackageInstalled(getContext(), "app.buzz.share")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("app.buzz.share", imgUrl, storyId, subTopicId, platform
                        );
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.helo_not_found));
                }
                break;
            case "sharechat":
                if (isPackageInstalled(getContext(), "in.mohalla.sharechat")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms(
                                "in.mohalla.sharechat",
                                imgUrl, storyId, subTopicId, platform
                        );
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.sharechat_not_found));
                }
                break;
            case "others":
                if (isPermissionsGranted) {
                    shareOnPlatforms(
                            "",
                            imgUrl, storyId, subTopicId, platform
                    );
                } else {
                    checkPermissions();
                }
                break;
            case "download":
                // A download counts as a share, so the count is updated after
                // downloadImageQuizResult returns.
                QuizResultDownloadUtils.downloadImageQuizResult(getContext(), imgUrl);
                updateStoryShareCount(storyId, subTopicId, platform);
                break;
        }
    }


    /**
     * Records a share twice: a local log row through DbLogsHelper, then a server update through
     * the view model with the platform and subtopic.
     */
    private void updateStoryShareCount(String storyId, String subTopicId, String platform) {
        new DbLogsHelper().insertShareLogs(getContext(), platform, storyId);
        viewModel.updateStoryShare(storyId, new UpdateStoryShare(platform, subTopicId));
    }

    /**
     * Loads the image as a bitmap with Glide and gives it to the share dialog as photo content,
     * under a progress dialog. The share is counted only after the bitmap is ready and the dialog
     * is shown. A failed load just closes the progress dialog. If the share dialog cannot show
     * photo content, a not-found toast appears.
     */
    private void shareOnFacebook(Uri imgUrl, final String storyId,
                                 String subTopicId, String platform) {
        final TransparentProgressDialog dialog = showDialog();
        dialog.show();

        if (ShareDialog.canShow(SharePhotoContent.class)) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {

                            Bitmap bitmap = resource;
                            SharePhoto photo = new SharePhoto.Builder()
                                    .setBitmap(bitmap)
                                    .build();

                            SharePhotoContent content = new SharePhotoContent.Builder()
                                    .addPhoto(photo)
                                    .build();

                            shareDialog.show(content);
                            dialog.dismiss();
                            updateStoryShareCount(storyId, subTopicId, platform);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            dialog.dismiss();
                        }
                    });
        } else {
            dialog.dismiss();
            showToast(getResources().getString(R.string.facebook_not_found));
        }
    }

    /**
     * Shows a short toast only while a context is available, so callbacks that arrive after detach
     * are dropped.
     */
    private void showToast(String message) {
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a cancelable progress dialog with a transparent window background. The caller shows
     * it and dismisses it.
     */
    private TransparentProgressDialog showDialog() {
        TransparentProgressDialog dialog = new TransparentProgressDialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses every ad created so far; onResume resumes them and onDestroy destroys them.
        for (AdView adView : bannersAdsList) {
            adView.pause();
        }
    }

    // Loads banner ads one after another, starting at the given adapter position.
    private void loadBannerAd(final int index) {
        // Walks the adapter rows from the given position. A non-ad row is skipped by moving to the
        // next one. For an ad row, the ad is requested and the walk waits for its load or failure
        // callback, so ads load one at a time. The walk ends past the last row.
        if (index >= storiesAdapter.getItemCount()) {
            return;
        }

        // A pending refresh cancel ends this walk and clears the flag, so the next walk runs
        // normally.
        if (isCancelled) {
            isCancelled = false;
            return;
        }


        Object item = storiesAdapter.getItem(index);
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "onAdLoaded: ad-loaded " + index);
                    // The walk goes on only if the same ad still sits at this position. Once a
                    // refresh clears or refills the adapter, the check fails and the old chain
                    // stops.
                    if (index < storiesAdapter.getItemCount() && storiesAdapter.getItem(index) == adView) {
                        loadBannerAd(index + 1);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                            + " load another." + adError.getCode());
                    // A failure also moves the walk on, so one failed ad does not stop the rest.
                    // The error code and message are then reported to the app controller.
                    if (index < storiesAdapter.getItemCount() && storiesAdapter.getItem(index) == adView) {
                        loadBannerAd(index + 1);
                    }
                    AppController.Companion.getInstance().putAdFailureEvent(
                            "StoriesNewFragment",
                            "google_admob",
                            "smart_banner",
                            String.valueOf(adError.getCode()),
                            adError.getMessage()
                    );
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            loadBannerAd(index + 1);
        }
    }

    /**
     * Shows a progress dialog around the hand-off to ShareOnPlatforms, which gets the image URL
     * and the target package, then counts the share. The dialog is dismissed as soon as shareOn
     * returns.
     */
    private void shareOnPlatforms(final String pack, final String imageUrl,
                                  final String storyId, final String subTopicId, final String platform) {

        final TransparentProgressDialog dialog = new TransparentProgressDialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(true);
        new ShareOnPlatforms().shareOn(getContext(), imageUrl, pack);
        dialog.dismiss();
        updateStoryShareCount(storyId, subTopicId, platform);

    }

    /**
     * Forwards the system result to EasyPermissions. It calls the callbacks below and runs
     * checkPermissions again after a grant for RC_GALLERY.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated checkPermissions handles the granted case.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Only a permanent denial opens the app settings dialog. An ordinary denial leaves
     * isPermissionsGranted false, and the next share asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Sets isPermissionsGranted when both storage permissions are held, and otherwise asks for
     * them with the gallery rationale. Because of the annotation, EasyPermissions calls this
     * method again once every RC_GALLERY permission is granted, and that call sets the flag.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            isPermissionsGranted = true;
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions),
                    RC_GALLERY, perms);
        }
    }

    /**
     * Drops the binding together with the view, so the fragment keeps no view references while its
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    /**
     * Destroys every ad created so far when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
    }
}
