/*
 * Shows the home screen's top tab strip and its pager, building one page per tab from the
 * per-language tab configuration cached in the local database. onViewCreated reads that
 * configuration synchronously, or, when nothing is stored yet, observes the database until rows
 * arrive. Either path ends in initViewPager, which puts a For You search page at position 0 and
 * picks a page type for each remaining tab from its flags. The tab and page listeners then adjust
 * the app bar, status bar, bottom navigation and short-video playback of the Dashboard host as the
 * user moves between pages. Page position is shared state: the dashboard list, listStringFragName,
 * the adapter and the stored shorts_position preference are all indexed by it, with position 0
 * reserved for For You.
 */
package app.com.brochill.ui.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;
import app.com.brochill.ads.models.AdPlacementModel;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.dashTabsMain.DashMainItem;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.database.model.dashViewPager.DashTabDetailEntity;
import app.com.brochill.database.model.dashViewPager.DashTabEntity;
import app.com.brochill.databinding.FragmentQuizzesBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.events.FirebaseEvents;
import app.com.brochill.feed.CentralizedFeedFragment;
import app.com.brochill.feed.FeedBundleData;
import app.com.brochill.feed.FeedEndpointType;
import app.com.brochill.feed.adapter.AdapterActions;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.RemoteConfigSingleton;
import app.com.brochill.network.model.navigation_menu.NavigationMenuModel;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.SearchActivity;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.ui.adapter.QuizPagerAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.fragments.search.NewSearchFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.NavigationManager;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;
import app.com.brochill.webView.WebViewFragment;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.image.stories.images.ImageHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Also handles clicks on the header buttons and serves as the create-user dialog's submit
 * callback, whose onSignin only logs the status.
 */
public class QuizzesFragment extends CustomBaseFragment implements View.OnClickListener, CreateUserDialogFragment.OnFormSubmit {
    /**
     * Tab configuration read by isShortTab and isImageTab; replaced in onViewCreated by the
     * synchronous database read. When that read finds tabs, initViewPager prepends the For You
     * slot to this same list, so its indices match page positions.
     */
    DashMainItem dashBoardResponse = new DashMainItem();
    private static final String TAG = "QuizzesFragment";
    QuizPagerAdapter adapter;
    /**
     * Tab titles in page order; index 0 holds the For You title and each later index the title
     * chosen for that tab. Cleared at the start of every initViewPager run.
     */
    List<String> listStringFragName = new ArrayList<>();
    /**
     * Interstitial slot parsed from the SHORTS_TAB_INTERSTITIAL_ADSLOT preference in onCreateView;
     * Gson yields null for empty JSON, in which case no ad is loaded.
     */
    private AdPlacementModel placementModel;
    InterstitialAd mFbInterstitialAd;
    com.google.android.gms.ads.interstitial.InterstitialAd mGoogleInterstitialAd;
    AppDatabase appDatabase;
    /**
     * Coordinator layout params of the pager; their scrolling behavior is removed for full-screen
     * shorts and image-story pages and restored for the others.
     */
    private CoordinatorLayout.LayoutParams params;
    private FragmentQuizzesBinding binding;
    /**
     * Shorts page built in initViewPager when the shorts layout type is SWIPE_UP and otherwise
     * left null; the pause, play and load calls below check it for null first.
     */
    private ShortVideosFragment shortsInstance;
    QuizViewModel quizviewModel;
    boolean isInterstitialShown = false;
    /**
     * Mirrors the navigation-menu enabled flag and decides whether the toolbar button opens the
     * drawer or the language screen. Stays false when no menu config is stored.
     */
    private boolean isEnable = false;
    private boolean isShortTab = false;
    /**
     * Empty item handed to openShorts by the tab listener; with position 0 openShorts does not
     * read it.
     */
    private final DashboardItem dashboardItem = new DashboardItem();
    /**
     * Page index last reported by the pager listeners, starting at 0; read by isShortTab,
     * isImageTab and onSaveInstanceState.
     */
    public int currentQuizFragPosition;
    /**
     * Page fragment of the most recently selected or reselected tab, used by the reset-state
     * observer to send its feed back to the top.
     */
    Fragment currentFragment;
    /**
     * Detail query currently observed while waiting for tab details to be stored.
     */
    private LiveData dashTabDetLive;

    // Keeps only the latest tab-detail query observed by this fragment's view.
    private <T extends LiveData> T trackDashTabDetLive(T live) {
        // getViewLifecycleOwner throws when the view does not exist, so this may only be called
        // between onCreateView and onDestroyView.
        if (dashTabDetLive != null) {
            dashTabDetLive.removeObservers(getViewLifecycleOwner());
        }
        dashTabDetLive = live;
        return live;
    }

    //synchronous method
    private DashMainItem getDashBoardRespFromDb(String lanName) {
        DashMainItem dashMainItem = new DashMainItem();

        // The language name is the lookup key; onViewCreated passes it lowercased.
        DashTabEntity dashTabEntity = appDatabase.dashTabDao().getDashTabByLan(lanName);
        if (dashTabEntity != null) {
            dashMainItem.setTabCount(dashTabEntity.getTabCount());
        }

        if (appDatabase != null) {
            if (dashTabEntity != null) {
                List<DashTabDetailEntity> dashTabDetailEntityList = appDatabase.dashTabDetDao().getDashTabDet(dashTabEntity.getId());
                if (dashTabDetailEntityList != null) {
                    List<DashboardItem> dashboardItems = new ArrayList<>();
                    for (DashTabDetailEntity dashTabDetailEntity : dashTabDetailEntityList) {
                        DashboardItem dashboardItem = new DashboardItem();
                        dashboardItem.setTabName(dashTabDetailEntity.getTabName());
                        dashboardItem.setTabNameEn(dashTabDetailEntity.getTabNameEn());
                        dashboardItem.setCollectionsApiType(dashTabDetailEntity.getColTabType());
                        dashboardItem.setCollectionsApiEndPoint(dashTabDetailEntity.getColTabEndPoint());
                        dashboardItem.setVideosFeedEndPoint(dashTabDetailEntity.getVidTableEndPoint());
                        dashboardItem.setCollectionDetailUrl(dashTabDetailEntity.getCollectionDetailUrl());
                        dashboardItem.setDefaultThumbnailUrl(dashTabDetailEntity.getDefaultThumbnailUrl());
                        dashboardItem.setShortsTab(dashTabDetailEntity.getShorts());
                        dashboardItem.setImages_stories_tab(dashTabDetailEntity.getImages_stories_tab());
                        dashboardItem.setWeb_url(dashTabDetailEntity.getWeb_url());
                        dashboardItem.setWeb_tab(dashTabDetailEntity.getWeb_tab());
                        dashboardItem.setDestination(dashTabDetailEntity.getDestination());
                        dashboardItems.add(dashboardItem);

                    }
                    dashMainItem.setDashboard(dashboardItems);
                }
            }
        }
        return dashMainItem;
    }

    //asynchronous method
    private void getDashBoardRespFromDbLive(String lanName) {
        try {
            DashMainItem dashMainItem = new DashMainItem();

            // The observer is bound to this fragment's view. It can fire again on every change to
            // the tab row, and each emission calls initViewPager again with the same DashMainItem
            // once its tab details are stored.
            appDatabase.dashTabDao().getDashTabByLanLive(lanName).observe(getViewLifecycleOwner(), dashTabEntity -> {
                if (dashTabEntity != null) {
                    dashMainItem.setTabCount(dashTabEntity.getTabCount());
                    List<DashTabDetailEntity> dashTabDetailEntityList = null;
                    dashTabDetailEntityList = appDatabase.dashTabDetDao().getDashTabDet(dashTabEntity.getId());
                    List<DashboardItem> dashboardItems = new ArrayList<>();
                    // Details already stored: the pager is built straight away from this emission.
                    if (dashTabDetailEntityList != null && !(dashTabDetailEntityList.isEmpty())) {
                        for (DashTabDetailEntity dashTabDetailEntity : dashTabDetailEntityList) {
                            DashboardItem dashboardItem = new DashboardItem();
                            dashboardItem.setTabName(dashTabDetailEntity.getTabName());
                            dashboardItem.setShortsTab(dashTabDetailEntity.getShorts());
                            dashboardItem.setImages_stories_tab(dashTabDetailEntity.getImages_stories_tab());
                            dashboardItem.setTabNameEn(dashTabDetailEntity.getTabNameEn());
                            dashboardItem.setCollectionsApiType(dashTabDetailEntity.getColTabType());
                            dashboardItem.setCollectionsApiEndPoint(dashTabDetailEntity.getColTabEndPoint());
                            dashboardItem.setVideosFeedEndPoint(dashTabDetailEntity.getVidTableEndPoint());
                            dashboardItem.setCollectionDetailUrl(dashTabDetailEntity.getCollectionDetailUrl());
                            dashboardItem.setDefaultThumbnailUrl(dashTabDetailEntity.getDefaultThumbnailUrl());
                            dashboardItem.setWeb_url(dashTabDetailEntity.getWeb_url());
                            dashboardItem.setWeb_tab(dashTabDetailEntity.getWeb_tab());
                            dashboardItem.setDestination(dashTabDetailEntity.getDestination());
                            dashboardItems.add(dashboardItem);
                        }

                        dashMainItem.setDashboard(dashboardItems);
                        initViewPager(dashMainItem, RemoteConfigSingleton.shareVariant);

                    } else {
                        // Tab row exists but its details do not yet: the detail query is observed
                        // instead, and trackDashTabDetLive drops any earlier detail query so
                        // repeated tab-row emissions do not stack observers.
                        trackDashTabDetLive(appDatabase.dashTabDetDao().getDashTabDetlive(dashTabEntity.getId())).observe(getViewLifecycleOwner(), data -> {
                            // Empty emissions are ignored; the first non-empty list builds the
                            // pager, and its observer is removed first so later detail changes do
                            // not rebuild it again.
                            if (data != null && !(data.isEmpty())) {
                                for (DashTabDetailEntity dashTabDetailEntity : (List<DashTabDetailEntity>) data) {
                                    DashboardItem dashboardItem = new DashboardItem();
                                    dashboardItem.setTabName(dashTabDetailEntity.getTabName());
                                    dashboardItem.setShortsTab(dashTabDetailEntity.getShorts());
                                    dashboardItem.setImages_stories_tab(dashTabDetailEntity.getImages_stories_tab());
                                    dashboardItem.setTabNameEn(dashTabDetailEntity.getTabNameEn());
                                    dashboardItem.setCollectionsApiType(dashTabDetailEntity.getColTabType());
                                    dashboardItem.setCollectionsApiEndPoint(dashTabDetailEntity.getColTabEndPoint());
                                    dashboardItem.setVideosFeedEndPoint(dashTabDetailEntity.getVidTableEndPoint());
                                    dashboardItem.setCollectionDetailUrl(dashTabDetailEntity.getCollectionDetailUrl());
                                    dashboardItem.setDefaultThumbnailUrl(dashTabDetailEntity.getDefaultThumbnailUrl());
                                    dashboardItem.setWeb_url(dashTabDetailEntity.getWeb_url());
                                    dashboardItem.setWeb_tab(dashTabDetailEntity.getWeb_tab());
                                    dashboardItem.setDestination(dashTabDetailEntity.getDestination());
                                    dashboardItems.add(dashboardItem);
                                }
                                dashMainItem.setDashboard(dashboardItems);
                                dashTabDetLive.removeObservers(getViewLifecycleOwner());
                                initViewPager(dashMainItem, RemoteConfigSingleton.shareVariant);
                            }
                            dashMainItem.setDashboard(dashboardItems);

                        });
                    }

                } else {
                    // No tab row for this language: only a toast is shown and this path builds no
                    // pager.
                    Toast.makeText(RemoteConfigSingleton.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QuizzesFragment() {
    }

    /**
     * Loads a Google interstitial for the given slot and reports the outcome to the Dashboard
     * host, which keeps a flag for whether an interstitial is available.
     */
    private void loadGoogleInterstitial(AdPlacementModel placementModel) {
        Utils.Companion.flog("loading google interstitial");
        // The callback can arrive after the view is gone; it touches only the ad field and the
        // host activity, not the binding.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getContext(), placementModel.getAd_unit_id(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mGoogleInterstitialAd = interstitialAd;
                // The instanceof check also covers a detached fragment, since getActivity then
                // returns null and the check fails.
                if (getActivity() instanceof Dashboard) {
                    ((Dashboard) getActivity()).setInterstialEnabled(true);
                }
                Log.d("Shorts", "google interstitial loaded with ad unit Ad " + placementModel.getAd_unit_id());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Utils.Companion.log("mGoogleInterstitialAd failed to load " + loadAdError.getCode() + " " + loadAdError.getResponseInfo());
                if (getActivity() instanceof Dashboard) {
                    ((Dashboard) getActivity()).setInterstialEnabled(false);
                }
                // A failed load drops any earlier ad and records a failure event carrying the
                // error code and message for this screen.
                mGoogleInterstitialAd = null;
                AppController.Companion.getInstance().putAdFailureEvent("QuizzesFragment", "google_admob", "interstitial", String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                Log.d("Shorts", "google interstitial failed  message= " + loadAdError.getMessage());
            }
        });
    }

    private void loadFacebookInterstitial() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Utils.Companion.log("quizzesFrgment");
        // The binding lives from here until onDestroyView sets it to null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quizzes, container, false);
        // Captured once so the tab listener can swap the pager's coordinator behavior later.
        params = (CoordinatorLayout.LayoutParams) binding.quizzesFrame.getLayoutParams();

        // Navigation menu config stored as JSON; when it is empty the header keeps its layout
        // defaults and isEnable stays false.
        String value = AppPreferences.getInstance().getString("navigation_menu_config_v1");

        // Scoped to the activity, so the reset state and tabPosition are shared with anything else
        // using the same activity scope.
        quizviewModel = ViewModelProviders.of(requireActivity(), Injector.quizViewFactory(getContext())).get(QuizViewModel.class);
        if (!value.isEmpty()) {
            NavigationMenuModel menuModel = new Gson().fromJson(value, NavigationMenuModel.class);
            ((Dashboard) requireActivity()).lockDrawer(menuModel.getEnabled());
            AppPreferences.getInstance().saveString("nav_menu_icon", menuModel.getMenu_icon());
            AppPreferences.getInstance().saveBoolean("nav_data_enabled", menuModel.getEnabled());
            // An enabled menu swaps the language icon for the menu icon and hides the language
            // dropdown; a disabled one does the reverse.
            if (menuModel.getEnabled()) {
                isEnable = true;
                Glide.with(binding.quizLanguage).load(R.drawable.ic_nav_menu_header).into(binding.quizLanguage);
                binding.quizLanguageDropdown.setVisibility(View.GONE);
            } else {
                isEnable = false;
                binding.quizLanguageDropdown.setVisibility(View.VISIBLE);
                Glide.with(binding.quizLanguage).load(R.drawable.languageicon).into(binding.quizLanguage);
            }
        }
        bindViews();
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one stay
        // created.
        binding.quizzesFrame.setOffscreenPageLimit(0);
        // Parse and load failures for the ad slot are ignored so the tabs still show without an
        // ad.
        try {
            Gson gson = new Gson();
            placementModel = gson.fromJson(AppPreferences.getInstance().getString("SHORTS_TAB_INTERSTITIAL_ADSLOT"), AdPlacementModel.class);
            if (placementModel != null) {
                loadGoogleInterstitial(placementModel);
            }
        } catch (Exception ignored) {
        }

        if (quizviewModel != null) {
            // Reset requests return the user to the first real tab: if that tab's feed is already
            // current it is scrolled to the top, otherwise tab 1 is selected. Failures, such as
            // tab 1 not existing yet, are swallowed.
            quizviewModel.getResetState().observe(getViewLifecycleOwner(), data -> {
                if (data) {
                    try {
                        if (currentFragment instanceof CentralizedFeedFragment && quizviewModel.tabPosition == 1) {
                            ((CentralizedFeedFragment) currentFragment).triggerAction(AdapterActions.BackToTop.INSTANCE);
                        } else {
                            binding.fragmentQuizzesTabs.getTabAt(1).select();

                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        // The header icon follows the stored locale; it goes into btnChangeLanguage, while
        // quizLanguage only gives Glide its lifecycle.
        setUpHeader();
        return binding.getRoot();
    }

    private void setUpHeader() {
        String value = AppPreferences.getInstance().getString("locale");
        Glide.with(binding.quizLanguage).load(Utils.Companion.getTopLanguageIconForLocale(value)).into(binding.btnChangeLanguage);
    }

    /**
     * Shows the comments screen in the parent's commentFragmentContainer and adds it to the back
     * stack, so Back closes it. getId is read before the fragment is added, while it is still 0,
     * so that is the back-stack name.
     */
    public void openCommentsForWeb() {
        VideoCommentsFragment videoCommentsFragmentWeb = new VideoCommentsFragment();
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction commentFragmentTransaction = fragmentManager.beginTransaction();
        commentFragmentTransaction.replace(R.id.commentFragmentContainer, videoCommentsFragmentWeb);
        commentFragmentTransaction.addToBackStack(videoCommentsFragmentWeb.getId() + "");
        commentFragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hides the position-0 tab, since For You is reached through the separate forYouTab view, and
     * gives each other non-null tab the adapter's custom view at the unselected text size of 14.
     * It must run after setupWithViewPager, which recreates the tabs and would drop these custom
     * views.
     */
    private void setupTabIcons(QuizPagerAdapter adapter) {

        for (int i = 0; i < binding.fragmentQuizzesTabs.getTabCount(); i++) {


            TabLayout.Tab tab = binding.fragmentQuizzesTabs.getTabAt(i);

            if (i == 0) {
                tab.view.setVisibility(View.GONE);
            } else if (i != 0 && tab != null) {
                tab.setCustomView(adapter.getTabView(i));

                ((TextView) tab.getCustomView().findViewById(R.id.text)).setTextSize(14);
            }
        }
    }

    /**
     * Answers from the field dashBoardResponse at currentQuizFragPosition, so it depends on that
     * list being in page order; an empty list reads as not a shorts tab.
     */
    public boolean isShortTab() {
        if (dashBoardResponse.getDashboard().size() > 0) {
            return dashBoardResponse.getDashboard().get(currentQuizFragPosition).isShortsTab();
        } else return false;
    }

    public boolean isImageTab() {
        if (dashBoardResponse.getDashboard().size() > 0) {
            return dashBoardResponse.getDashboard().get(currentQuizFragPosition).getImages_stories_tab();
        } else return false;
    }

    /**
     * Leaving the screen stops playback when the shorts page is current.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("QuizzFragment", "i m calling" + isShortTab());
        if (isShortTab() && shortsInstance != null) {
            Log.e("QuizzFragment", "pausing the video");
            this.shortsInstance.pauseVideo();
            Log.d("status", "pauseVideo ");

        }
    }

    /**
     * The shorts page is paused here too; within this class, playback is restarted by playVideo in
     * the pager's onPageScrolled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isShortTab()) {
            if (shortsInstance != null)
                this.shortsInstance.pauseVideo();

        }
    }

    /**
     * Routes the three header buttons to onClick below.
     */
    private void bindViews() {
        binding.quizzesToolbarLanguage.setOnClickListener(this);
        binding.btnChangeLanguage.setOnClickListener(this);
        binding.btnSearchHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {

            case R.id.btnChangeLanguage:
                if (getActivity() != null && getActivity() instanceof Dashboard) {
                    ((Dashboard) requireActivity()).navLanguageClicked();

                }
                break;
            case R.id.btnSearchHome:
                Log.e("R.id.btnSearchHome", "is clicked");
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.quizzes_toolbar_language:
                // With the navigation menu enabled, the toolbar button logs a menu click and opens
                // the drawer; otherwise it opens the language picker.
                if (isEnable) {
                    AppController.Companion.getInstance().putEvent(FirebaseEvents.navigation_menu_clicks.name());
                    if (getActivity() != null && getActivity() instanceof Dashboard) {
                        ((Dashboard) requireActivity()).openDrawer(isEnable);
                    }
                } else {
                    startActivity(new Intent(getActivity(), UpdateLanguageActivity.class));
                }
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself is kept, for example on the back stack.
        binding = null;
    }

    @Override
    public void onSignin(String status) {
        Log.e(TAG, "onUpdateResult: " + status);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched before either loader runs, since both read appDatabase.
        appDatabase = AppDatabase.getsInstance(getActivity());

        // Synchronous query on the calling thread, which here is the main thread running
        // onViewCreated.
        dashBoardResponse = getDashBoardRespFromDb(AppPreferences.getInstance().getString("languageName").toLowerCase());

        // With no stored tabs the pager is built later by the live observer; with tabs it is built
        // now. Top navigation is set up only on the immediate path.
        if (dashBoardResponse.getDashboard().isEmpty() || dashBoardResponse == null) {
            getDashBoardRespFromDbLive(AppPreferences.getInstance().getString("languageName").toLowerCase());
        } else {
            initViewPager(dashBoardResponse, RemoteConfigSingleton.shareVariant);
            NavigationManager.Companion.initTopNav(requireActivity(), binding.topNew, isEnable);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Utils.Companion.log("onSaveInstanceState");
        // The stored shorts position is -1 when no swipe shorts page exists, so the video is
        // paused before state is saved only while that page is current.
        if (currentQuizFragPosition == AppPreferences.getInstance().getInteger("shorts_position")) {
            if (shortsInstance != null) {
                shortsInstance.pauseVideo();
                Utils.Companion.log("onSaveInstanceState: quiz shortsInstance is not null");
            } else {
                Utils.Companion.log("onSaveInstanceState: quiz shortsInstance is null");
                Log.e(TAG, "onSaveInstanceState: quiz shortsInstance is null");
            }
        } else {
            Utils.Companion.log("onSaveInstanceState: quiz currentQuizFragPosition" + currentQuizFragPosition);
            Log.e(TAG, "onSaveInstanceState: quiz currentQuizFragPosition" + currentQuizFragPosition);
        }
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Utils.Companion.log("onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Returns true only when the swipe shorts page exists and was asked to load the video. A
     * stored position of -1 means there is no such page; with a valid position the tab is selected
     * even when the method then returns false.
     */
    public boolean moveToShortsPage(String videoId) {
        int shortsPositionInTabs = AppPreferences.getInstance().getInteger("shorts_position");
        if (shortsPositionInTabs != -1) {
            TabLayout.Tab shortTab = binding.fragmentQuizzesTabs.getTabAt(shortsPositionInTabs);
            binding.fragmentQuizzesTabs.selectTab(shortTab);
            if (shortsInstance != null) {
                shortsInstance.loadQuizWithId(videoId);
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the sticky ad either way. Position 0 switches the host's bottom sheet to the
     * short-video destination and ignores item and videoId; any other position hides the bottom
     * navigation and asks the host to open that video.
     */
    public void openShorts(int position, DashboardItem item, String videoId) {
        Log.e("QuizzFragment", "openShort " + position);
        ((Dashboard) getActivity()).hideStickyAd();
        if (position == 0)
            ((Dashboard) getActivity()).changeBottomSheetLayout(R.id.nav_shortvideo);
        else {
            ((Dashboard) getActivity()).hideBottomNavigation();
            ((Dashboard) getActivity()).navigateToShortVideo(position, item, videoId);
        }
    }

    public boolean isShortTabOpen() {
        return isShortTab();
    }

    public boolean isImageTabOpen() {
        return isImageTab();
    }

    /**
     * Rebuilds the adapter and tabs from the given configuration, prepending an empty
     * DashboardItem to the passed list so list index equals page position: with a tab count of "3"
     * the pages are 0 For You and 1 to 3 the stored tabs. The parameter shadows the field, and the
     * listeners installed here read the parameter. Any exception, such as a non-numeric tab count
     * or fewer detail rows than the count, is printed and leaves the pager as far as it got.
     */
    private void initViewPager(DashMainItem dashBoardResponse, String shareVariant) {
        try {
            listStringFragName.clear();

            binding.fragmentQuizzesTabs.setTabGravity(TabLayout.GRAVITY_FILL);
            binding.fragmentQuizzesTabs.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            // The adapter uses the child fragment manager, so the page fragments belong to this
            // fragment.
            adapter = new QuizPagerAdapter(getChildFragmentManager(), RemoteConfigSingleton.context);
            dashBoardResponse.getDashboard().add(0, new DashboardItem());

            // Four or more tabs scroll and fewer share the width: a count of "3" is fixed, "4"
            // scrollable.
            if (Integer.parseInt(dashBoardResponse.getTabCount()) >= 4) {
                binding.fragmentQuizzesTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                binding.fragmentQuizzesTabs.setTabMode(TabLayout.MODE_FIXED);
            }
            Utils.Companion.vlogException(dashBoardResponse.getDashboard());
            // Runs tabCount + 1 times, covering For You plus each stored tab, so the list must
            // hold at least that many entries after the prepend.
            for (int i = 0; i < Integer.parseInt(dashBoardResponse.getTabCount()) + 1; i++) {

                if (i == 0) {
                    listStringFragName.add("For You");

                    // Position 0 is the search page with an empty title; its tab is hidden later
                    // and it is reached through forYouTab instead.
                    adapter.addFragment(new NewSearchFragment(), "", dashBoardResponse.getTabCount());
                    binding.forYouTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binding.quizzesFrame.setCurrentItem(0);
                        }
                    });
                } else {
                 Log.d("TAB_PREF", dashBoardResponse.getDashboard().get(i).isShortsTab()+" ");
                    String tabNameEn = dashBoardResponse.getDashboard().get(i).getTabNameEn();
                    // English titles are used only when isOnlyEnglish is set and the locale is en;
                    // every other combination uses the localized name.
                    if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                        if (AppPreferences.getInstance().getString("locale").equalsIgnoreCase("en")) {
                            listStringFragName.add(dashBoardResponse.getDashboard().get(i).getTabNameEn());
                        } else {
                            listStringFragName.add(dashBoardResponse.getDashboard().get(i).getTabName());
                        }
                    } else {
                        listStringFragName.add(dashBoardResponse.getDashboard().get(i).getTabName());
                    }
                    binding.fragmentQuizzesTabs.addTab(binding.fragmentQuizzesTabs.newTab().setTag("Tab"));
                    Log.d("SHORTS", "" + (new Gson().toJson(dashBoardResponse.getDashboard().get(i))));
                    // Flags are checked in the order shorts, image stories, web, so a row with
                    // several flags gets the first matching page type; rows with none become a
                    // centralized feed.
                    if (dashBoardResponse.getDashboard().get(i).isShortsTab()) {
                        Log.d("SHORTS", "" + AppPreferences.getInstance().getString("short_video_layout_type"));
                        // Only the SWIPE_UP layout gets a ShortVideosFragment, which records this
                        // position in shorts_position and the tab JSON under
                        // tab_data_notification. Any other layout gets a QuizTrendingFragment and
                        // sets shorts_position to -1. If no tab has the shorts flag,
                        // shorts_position keeps whatever was stored before.
                        if (AppPreferences.getInstance().getString("short_video_layout_type").equalsIgnoreCase("SWIPE_UP")) {
                            Log.d("SHORTS", "colaoala" + dashBoardResponse.getDashboard().get(i));
                            String sharetabData = new Gson().toJson(dashBoardResponse.getDashboard().get(i));
                            AppPreferences.getInstance().saveString("tab_data_notification", sharetabData);
                            shortsInstance = ShortVideosFragment.newInstance(dashBoardResponse.getDashboard().get(i).getTabNameEn(), dashBoardResponse.getDashboard().get(i), shareVariant, ((Dashboard) getActivity()).getShouldLoadInterstitial(), this, "QuizzesFragment");
                            shortsInstance.mainFragInstance(this);
                            // The same instance sits in shortsInstance and in the adapter, so
                            // pause and play calls reach the page the pager shows.
                            adapter.addFragment(shortsInstance, listStringFragName.get(i), dashBoardResponse.getTabCount());
                            AppPreferences.getInstance().saveInteger("shorts_position", i);
                        } else {
                            adapter.addFragment(QuizTrendingFragment.newInstance(dashBoardResponse.getDashboard().get(i).getTabNameEn(), dashBoardResponse.getDashboard().get(i), shareVariant), listStringFragName.get(i), dashBoardResponse.getTabCount());
                            AppPreferences.getInstance().saveInteger("shorts_position", -1);
                        }
                    } else if (dashBoardResponse.getDashboard().get(i).getImages_stories_tab()) {
                        ImageHomeFragment imageHomeFragment = new ImageHomeFragment();
                        ((Dashboard) getActivity()).initSaveValueForImageHomeFragment();
                        adapter.addFragment(imageHomeFragment, listStringFragName.get(i), dashBoardResponse.getTabCount());
                    }
                    else if (dashBoardResponse.getDashboard().get(i).getWeb_tab()) {
                        // The web page receives its URL and destination through arguments under
                        // URL and DEST.
                        WebViewFragment webViewFragment = new WebViewFragment("WEB", this);
                        Bundle args = new Bundle();
                        args.putString("URL", dashBoardResponse.getDashboard().get(i).getWeb_url());
                        args.putString("DEST", dashBoardResponse.getDashboard().get(i).getDestination());
                        webViewFragment.setArguments(args);
                        adapter.addFragment(webViewFragment, listStringFragName.get(i), dashBoardResponse.getTabCount());
                    }
                    else {
                        // For centralized feed fragment

                        FeedBundleData feedBundleData = new FeedBundleData(
                                dashBoardResponse.getDashboard().get(i).getVideosFeedEndPoint(),
                                FeedEndpointType.DEFAULT_URL,
                                dashBoardResponse.getDashboard().get(i).getDefaultThumbnailUrl(),
                                dashBoardResponse.getDashboard().get(i).getTabNameEn(),
                                dashBoardResponse.getDashboard().get(i).getCollectionDetailUrl(),
                                dashBoardResponse.getDashboard().get(i).getCollectionsApiEndPoint(),
                                ""

                        );

                        // The feed settings reach CentralizedFeedFragment as Gson JSON under the
                        // feedData argument.
                        Fragment feedFragment = new CentralizedFeedFragment();
                        Bundle args = new Bundle();
                        args.putString("feedData", new Gson().toJson(feedBundleData));
                        feedFragment.setArguments(args);
                        adapter.addFragment(feedFragment, listStringFragName.get(i), dashBoardResponse.getTabCount());
                    }

                }
            }
                // setupWithViewPager rebuilds the tab list from the adapter's titles, and the
                // pager then opens on position 1, the first stored tab.
                binding.quizzesFrame.setAdapter(adapter);
                binding.fragmentQuizzesTabs.setupWithViewPager(binding.quizzesFrame);
                binding.quizzesFrame.setCurrentItem(1);
                setupTabIcons(adapter);
                // Added after setCurrentItem(1), so that first switch to tab 1 reaches the tab
                // strip before this listener exists.
                binding.fragmentQuizzesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Records the selected page for the reset-state observer and shares its
                        // position through the view model.
                        currentFragment = adapter.getItem(tab.getPosition());
                        quizviewModel.tabPosition = tab.getPosition();
                        String languageName = AppPreferences.getInstance().getString("languageName").toLowerCase();
                        // The tab count is saved under the lowercased language name followed by
                        // QPA.
                        AppPreferences.getInstance().saveString(languageName+"QPA",dashBoardResponse.getTabCount());
                        ((Dashboard) getActivity()).hideStickyAd();
                        // Image-story tabs hand off to the host's stories screen and return early,
                        // skipping the title size, indicator and app-bar changes below.
                        if (dashBoardResponse.getDashboard().get(tab.getPosition()).getImages_stories_tab()) {
                            ((Dashboard) getActivity()).getBottomNavigationView().setSelectedItemId(0);
                            ((Dashboard) getActivity()).navigateToStories(null);
                            setStories();
                            return;

                        } else if (listStringFragName.get(tab.getPosition()) == "For You") {
                            binding.forYouTabIcon.setImageDrawable(getActivity().getDrawable(R.drawable.ic_for_you_active));
                        } else {
                            binding.forYouTabIcon.setImageDrawable(getActivity().getDrawable(R.drawable.ic_for_you_inactive));
                        }

                        // Shorts tabs call openShorts with position 0, which only switches the
                        // host's bottom sheet; other tabs reset the bottom sheet with 0.
                        if (dashBoardResponse.getDashboard().get(tab.getPosition()).isShortsTab()) {
                            openShorts(0, dashboardItem, "");
                            ((Dashboard) getActivity()).getBottomNavigationView().setVisibility(View.VISIBLE);
                        } else ((Dashboard) getActivity()).changeBottomSheetLayout(0);

                        if (tab.getCustomView() != null) {
                            ((TextView) tab.getCustomView().findViewById(R.id.text)).setTextSize(16);
                        }

                        // The indicator is transparent under the hidden For You tab and white
                        // elsewhere.
                        if(tab.getPosition()==0){

                            binding.fragmentQuizzesTabs.setSelectedTabIndicatorColor(Color.TRANSPARENT);

                            binding.fragmentQuizzesTabs.requestLayout();

                        }else{

                            binding.fragmentQuizzesTabs.setSelectedTabIndicatorColor(Color.WHITE);

                            binding.fragmentQuizzesTabs.requestLayout();

                        }

                        // Shorts pages run full screen: the app bar is hidden and the pager's
                        // scrolling behavior removed so it no longer lays out below the app bar.
                        if (dashBoardResponse.getDashboard().get(tab.getPosition()).isShortsTab() || dashBoardResponse.getDashboard().get(tab.getPosition()).getImages_stories_tab()) {
                            if(dashBoardResponse.getDashboard().get(tab.getPosition()).getImages_stories_tab()){
                                setStories();
                            }
                            binding.appBarLayout2.setVisibility(View.GONE);
                            QuizzesFragment.this.params.setBehavior(null);
                            binding.quizzesFrame.requestLayout();

                        } else {
                            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());

                        }

                    }


                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                        if (tab.getCustomView() != null) {
                            ((TextView) tab.getCustomView().findViewById(R.id.text)).setTextSize(14);
                        }
                        // Restores the white indicator when leaving the For You page.
                        if (tab.getPosition() == 0) {
                            binding.fragmentQuizzesTabs.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));

                            binding.fragmentQuizzesTabs.requestLayout();

                        }
                        if (dashBoardResponse.getDashboard().get(tab.getPosition()).isShortsTab() || dashBoardResponse.getDashboard().get(tab.getPosition()).getImages_stories_tab()) {
                            binding.appBarLayout2.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                        try {
                            currentFragment = adapter.getItem(tab.getPosition());
                            try {
                                if (currentFragment instanceof CentralizedFeedFragment){
                                    ((CentralizedFeedFragment) currentFragment).triggerAction(AdapterActions.BackToTop.INSTANCE);
                                }
                            } catch (Exception e) {
                            }


                            View currentView = currentFragment.getView();
                            if (currentView != null) {
                                View recyclerView = currentView.findViewById(R.id.recyclerView);
                                if (recyclerView instanceof ViewPager2) {
                                    ((ViewPager2) recyclerView).setCurrentItem(0);

                                } else if (recyclerView != null) {
                                    ((RecyclerView) recyclerView).smoothScrollToPosition(0);

                                }
                            }

                            if (dashBoardResponse.getDashboard().get(tab.getPosition()).isShortsTab()) {

                                binding.appBarLayout2.setVisibility(View.GONE);
                                isShortTab = true;

                            } else isShortTab = false;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Both branches select tab 1 and remove NOTIFICATION_QUIZ_TAB, so the flag is
                // consumed here whatever its value. Tab 1 is usually current already after
                // setCurrentItem(1), and selecting the current tab reports onTabReselected.
                if (AppPreferences.getInstance().getString("NOTIFICATION_QUIZ_TAB").equals("new")) {
                    TabLayout.Tab tab = binding.fragmentQuizzesTabs.getTabAt(1);
                    if (tab != null) {
                        tab.select();
                    }
                    AppPreferences.getInstance().removeItem("NOTIFICATION_QUIZ_TAB");
                } else {
                    TabLayout.Tab tab = binding.fragmentQuizzesTabs.getTabAt(1);
                    if (tab != null) {
                        tab.select();
                    }
                    AppPreferences.getInstance().removeItem("NOTIFICATION_QUIZ_TAB");
                }

                // Keeps currentQuizFragPosition in step with the pager, which isShortTab and
                // isImageTab rely on.
                binding.quizzesFrame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // onPageScrolled reports the leftmost visible page, so during a drag the
                        // position can change before a page is selected; when it moves to a shorts
                        // page according to the field configuration, playback starts.
                        if (currentQuizFragPosition != position) {
                            currentQuizFragPosition = position;
                            if (isShortTab() && shortsInstance != null) {
                                shortsInstance.playVideo();
                            }
                        }

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentQuizFragPosition = position;
                        // On For You the indicator view ind shows and the forYouTab click is
                        // removed, since jumping to position 0 would change nothing; on other
                        // pages the click is restored and ind hidden.
                        if (currentQuizFragPosition == 0) {
                            binding.ind.setVisibility(View.VISIBLE);
                            binding.forYouTab.setOnClickListener(null);

                        } else {
                            binding.forYouTab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.quizzesFrame.setCurrentItem(0);
                                }
                            });
                            binding.ind.setVisibility(View.GONE);

                        }
                        // Image and shorts pages get a transparent app bar, and shorts also paints
                        // the status bar black. setStatusBarColor takes effect only when
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why the flag is added
                        // first.
                        if (dashBoardResponse.getDashboard().get(position).getImages_stories_tab()) {
                            setStories();
                            binding.appBarLayout2.setBackgroundColor(getResources().getColor(R.color.transparent));

                        } else if (dashBoardResponse.getDashboard().get(position).isShortsTab()) {
                            binding.appBarLayout2.setBackgroundColor(getResources().getColor(R.color.transparent));

                            Window window = getActivity().getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.BLACK);
                        } else {

                            // Any other page pauses the shorts video, returns the status bar to
                            // colorPrimaryDark and switches the host's bottom navigation theme
                            // with false.
                            if (shortsInstance != null) {
                                shortsInstance.pauseVideo();
                            }
                            Window window = getActivity().getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                            ((Dashboard) getActivity()).changeBottomNavigationTheme(false);

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the host to show stories; failures, including a host that is not a Dashboard or a
     * fragment no longer attached, are ignored.
     */
    private void setStories() {
        try {
            ((Dashboard) requireActivity()).setStories(true);
        } catch (Exception ignored) {
        }
    }


}
