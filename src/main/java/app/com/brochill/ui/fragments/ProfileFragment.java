/*
 * Runs the signed-in user's own profile screen. Name, email and photo come first from values
 * cached in preferences, then from a network profile request whose result is written back to
 * preferences and the local database. A MotionLayout header collapses and expands, and its
 * transition callbacks tell the embedded UserProfileFragment which state it is in and recolour the
 * name. That child fragment reports through setVisibility whether each of its tabs wants the
 * language filter button. The filter bottom sheet returns selections through onfilter, which turns
 * them into comma-separated language ids for the child. The view binding is non-null only between
 * onCreateView and onDestroyView, which is why delayed work checks it.
 */
package app.com.brochill.ui.fragments;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.LanguageItem;
import app.com.brochill.database.model.ProfileData;
import app.com.brochill.database.model.userData.LoggedInUser;
import app.com.brochill.database.model.userData.LoggedInUserDao;
import app.com.brochill.databinding.FragmentProfileBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.network.model.ShareApk;
import app.com.brochill.network.model.ShareApkInfo;
import app.com.brochill.network.model.ShareApkItem;
import app.com.brochill.network.model.referral.ReferralDefaultData;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.ReferralActivity;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.activity.TransparentActivity;
import app.com.brochill.ui.adapter.StoriesPagerAdapter;
import app.com.brochill.ui.dialogFragments.UpdateProfileBottomSheetFragment;
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment;
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileInfo;
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileItem;
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileTabItem;
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileVideosFragment;
import app.com.brochill.ui.fragments.creatorProfileFragment.TabName;
import app.com.brochill.ui.fragments.creatorProfileFragment.UserProfileFragment;
import app.com.brochill.ui.fragments.studiodetail.FilterBottomSheetDialogFragment;
import app.com.brochill.ui.listeners.SetFilterIconVisibility;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.BitmapImage;
import app.com.brochill.util.BitmapTransformer;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel;
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.accountkit.internal.AccountKitController;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends CustomBaseFragment implements View.OnClickListener, UpdateProfileBottomSheetFragment.UpdateProfileInterface, SetFilterIconVisibility, FilterBottomSheetDialogFragment.filterListener, MotionLayout.TransitionListener {
    private static final String TAG = "ProfileFragment";
    boolean isOpened = false;
    ProfileVideosFragment profileVideosFragment;
    private Tracker mTracker;
    /**
     * Profile picture URL from the latest successful profile response, passed to
     * TransparentActivity when the photo is tapped; it stays empty until a response arrives.
     */
    private String imageUri = "";
    private GoogleApiClient mGoogleApiClient;
    private FragmentProfileBinding binding;
    private ProfileViewModel viewModel;
    private UserProfileFragment userProfileFragment;
    private String type = "";
    private StoriesPagerAdapter adapter;
    private ProfileInfo profileInfo;
    /**
     * Tab types that currently ask for the filter button; the button stays visible while this list
     * is non-empty, and setVisibility keeps entries unique.
     */
    private final ArrayList<String> listOfDynamicTab = new ArrayList<>();
    /**
     * Language options handed to the filter sheet, and the fallback set of ids when the user
     * selects no language.
     */
    private ArrayList<StudioVideoFragment.LangModel> listOfLangModel = new ArrayList<>();
    private LanguageViewModel langViewModel = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupRemoteConfigData must run here, before onCreateView, because bindViews dereferences
        // profileInfo and would fail if it were still null.
        setHasOptionsMenu(true);
        setupRemoteConfigData();
        Log.d("status", " User Profile");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the Dashboard's profile icon only for a logged-in user and only when the host
        // is a Dashboard; other hosts are left alone.
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin() && requireContext() instanceof app.com.brochill.ui.activity.Dashboard) {
            ((app.com.brochill.ui.activity.Dashboard) requireContext()).updateProfileIcon();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin() && requireContext() instanceof app.com.brochill.ui.activity.Dashboard) {
            ((app.com.brochill.ui.activity.Dashboard) requireContext()).updateProfileIcon();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.d("status", " onCreateView :  profile fragment");
        // Every later view access in this class goes through binding, so it must be inflated
        // before anything else touches the layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);

        type = AppPreferences.Companion.getInstance().getString("type");
        // Registering this fragment as listener routes header collapse and expand events into the
        // onTransition callbacks below.
        binding.constraintLayout13.setTransitionListener(this);
        // Created before bindViews because bindViews adds this child to the pager adapter.
        userProfileFragment = UserProfileFragment.newInstance(this, this);
        // When hosted in ProfileViewActivity the back-button placeholder shimmers instead of the
        // drawer one, matching what showProfile later reveals.
        if (getActivity() instanceof ProfileViewActivity) {
            binding.backToContentShimmer.setVisibility(View.VISIBLE);
            binding.drawShimmer.setVisibility(View.INVISIBLE);
        }
        binding.drawer.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof app.com.brochill.ui.activity.Dashboard) {
                ((app.com.brochill.ui.activity.Dashboard) requireActivity()).openDrawer(true);
            }
        });
        binding.backToContent.setOnClickListener(v -> {
            if (getActivity() instanceof ProfileViewActivity) {
                getActivity().finish();
            }
        });
        binding.profileViewpager.setBackgroundResource(R.drawable.profile_page_bottom);
        binding.options.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsActivity.class)));
        // langViewModel must exist before subscribeToLangs runs at the end of this method.
        langViewModel = ViewModelProviders.of(this, Injector.INSTANCE.languageViewFactory(getContext())).get(LanguageViewModel.class);
        Utils.Companion.log("ProfileFragment");
        View v = binding.getRoot();
        bindViews();
        // viewModel must be assigned before checkProfile and getProfile, which both use it.
        viewModel = ViewModelProviders.of(this, Injector.INSTANCE.profileViewFactory()).get(ProfileViewModel.class);
        // checkProfile shows cached values when all three are stored, and getProfile then
        // refreshes from the network either way.
        checkProfile();
        getProfile();

        binding.profilePicCon.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), TransparentActivity.class);
            intent.putExtra("imageUri", imageUri);
            // The shared-element name must match the one used by TransparentActivity for the photo
            // animation to connect.
            startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(getActivity(),
                            binding.profilePicCon,
                            "image_activity_transition")
                    .toBundle());
        });

        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();
            mTracker = AppController.Companion.getDefaultTracker();
            AnalyticsHelper analyticsHelper = new AnalyticsHelper();
            analyticsHelper.logScreenView(mTracker, getClass().getSimpleName(), "profile");
        }
        // Target size of the rounded avatar: 108 dp in pixels, truncated to an int; at density 3.0
        // that is 324 px.
        float dpAsPixels = (int) (108 * getResources().getDisplayMetrics().density);
        viewModel.getProfilePath().observe(getViewLifecycleOwner(), path -> {
            // Empty or null paths skip the image load, so the previous picture stays; the
            // broadcast below still fires on every emission.
            if (path != null && !path.equalsIgnoreCase(""))
                Glide
                        .with(requireContext())
                        .asBitmap()
                        .load(path)
                        .transform(new BitmapTransformer(dpAsPixels, dpAsPixels, BitmapImage.ROUNDED, requireContext()))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(binding.profilePicCon);

            sendLoginMessage();
        });

        viewModel.getProfileName().observe(getViewLifecycleOwner(), name -> {
            Log.e("loaddataafterinternet", "yes");
            // Empty names are ignored so a blank emission does not wipe the name already shown.
            if (name != null && !name.equalsIgnoreCase(""))
                binding.profileUserName.setText(name);

        });

        binding.updateUserProfile.setOnClickListener(view -> showUpdateProfile());
        binding.fab.setOnClickListener(view -> {
            // The sheet gets the current language list and this fragment as listener; the user's
            // choice comes back through onfilter.
            FilterBottomSheetDialogFragment filterBottomSheetDialogFragment = FilterBottomSheetDialogFragment.Companion.getInstance(listOfLangModel, this);
            filterBottomSheetDialogFragment.show(getChildFragmentManager(), null);

        });
        // This also starts the filter button's shimmer, which stays until setVisibility or
        // hideShimmerFab stops it.
        subscribeToLangs();
        return v;
    }

    public int deviceHeight() {
        // Reads the full display metrics of the host window and returns only the height in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        Log.e("device height ", "" + height);
        return height;
    }

    @Override
    public void onStart() {
        // Any client left from an earlier start is disconnected before a new one replaces it, so
        // only one client is connected at a time.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        // The sign-in options request the account email in addition to the default sign-in scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = (new GoogleApiClient.Builder(requireContext()))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onStart having run, since that is where the client is created.
        mGoogleApiClient.disconnect();
        mGoogleApiClient = null;
    }

    private void checkProfile() {
        // The three cached values are compared with equals, so the preference lookups must return
        // non-null strings.
        String name = AppPreferences.Companion.getInstance().getString("USER_PROFILE_NAME");
        String email = AppPreferences.Companion.getInstance().getString("USER_EMAIL");
        String profilePic = AppPreferences.Companion.getInstance().getString("USER_PROFILE_IMAGE");
        // The cache is used only when name, email and picture are all non-empty; any one missing
        // triggers a fresh request instead.
        if (!name.equals("") && !email.equals("") && !profilePic.equals("")) {
            binding.profileUserEmail.setText(email);
            viewModel.setProfileData(profilePic, name);
        } else {
            getProfile();
        }
    }

    public void getProfile() {
        // The middle shimmer stays visible until the delayed runnable below hides it.
        binding.shimMiddle.startShimmer();
        binding.shimMiddle.setVisibility(View.VISIBLE);
        viewModel.getProfile();
        // Clearing earlier observers first means repeated calls, such as from checkProfile and
        // onProfileChange, leave a single observer, so each emission is handled once.
        viewModel.getmProfileLiveEvent().removeObservers(getViewLifecycleOwner());
        viewModel.getmProfileLiveEvent().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // A success with no data updates nothing, but the delayed block below still
                    // runs and reveals the profile.
                    if (resource.data != null && ((ProfileResponse) resource.data).getData() != null) {
                        Log.d("satatus", " profile response : " + new Gson().toJson(resource.data));
                        binding.profileUserName.setText(((ProfileResponse) resource.data).getData().getName());
                        binding.profileUserEmail.setText(((ProfileResponse) resource.data).getData().getEmail());

                        // These keys are the ones checkProfile reads, so the next screen opening
                        // can show this profile without waiting for the network.
                        AppPreferences.Companion.getInstance().saveString("USER_ID", ((ProfileResponse) resource.data).getData().getId());
                        imageUri = ((ProfileResponse) resource.data).getData().getProfilePic();
                        AppPreferences.Companion.getInstance().saveString("USER_PROFILE_NAME", ((ProfileResponse) resource.data).getData().getName());
                        AppPreferences.Companion.getInstance().saveString("USER_PROFILE_DESIGNATION", ((ProfileResponse) resource.data).getData().getDesignation());
                        AppPreferences.Companion.getInstance().saveString("USER_PROFILE_IMAGE", ((ProfileResponse) resource.data).getData().getProfilePic());
                        AppPreferences.Companion.getInstance().saveString("USER_EMAIL", ((ProfileResponse) resource.data).getData().getEmail());

                        viewModel.setProfileData(((ProfileResponse) resource.data).getData().getProfilePic(), ((ProfileResponse) resource.data).getData().getName());

                        // Replaces the stored profile row with this response; see saveIntoDb.
                        saveIntoDb(((ProfileResponse) resource.data).getData());

                        // The following count arrives as a string and is parsed with
                        // Long.parseLong before formatting, then shown bold before the label.
                        if (((ProfileResponse) resource.data).getData().getTotal_following() != null) {
                            String following = "<b>" + NumberFormat.Companion.getInstance().getConvertedNumToString(Long.parseLong(((ProfileResponse) resource.data).getData().getTotal_following())) + "</b>";
                            Spanned followingCountText = Html.fromHtml(following + getResources().getString(R.string.studio_followings_));
                            binding.selfFollowingCountTv.setText(followingCountText);
                        } else {
                            // With no count the label is shown underlined with a trailing zero
                            // instead.
                            Spanned followingCountText = Html.fromHtml("<u>" + getResources().getString(R.string.studio_followings_) + "- 0</u>");
                            binding.selfFollowingCountTv.setText(followingCountText);
                        }
                    }
                    break;
                case LOADING:

                    break;
                case ERROR:
                    if (requireContext() != null) {
                        Toast.makeText(requireContext(), "" + resource.message, Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            // Runs after every status, including LOADING and ERROR, so the shimmer always ends and
            // the profile is revealed even when the request fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may have been destroyed during the delay; onDestroyView nulls
                    // binding, and this check skips the UI work in that case.
                    if (binding != null) {
                        binding.shimMiddle.stopShimmer();
                        binding.shimMiddle.setVisibility(View.GONE);
                        showProfile();
                        // Re-enables the header transition that bindViews disabled, so collapsing
                        // only becomes possible once content is visible.
                        binding.constraintLayout13.getTransition(R.id.transition).setEnable(true);
                    }

                }
            }, AppConstants.USER_PROFILE_SHIMMER - 2500);
        });
    }

    public void showProfile() {
        binding.view6.setVisibility(View.VISIBLE);
        binding.coverPic.setVisibility(View.VISIBLE);
        binding.options.setVisibility(View.VISIBLE);
        // The drawer button is shown only inside Dashboard, because only Dashboard has a drawer to
        // open.
        if (getActivity() instanceof app.com.brochill.ui.activity.Dashboard) {
            binding.drawer.setVisibility(View.VISIBLE);
        }
        binding.profilePicCon.setVisibility(View.VISIBLE);
        binding.updateUserProfile.setVisibility(View.VISIBLE);
        binding.changes.setVisibility(View.VISIBLE);
        binding.profileUserName.setVisibility(View.VISIBLE);
        binding.profileData.setVisibility(View.VISIBLE);
        // In ProfileViewActivity this block runs last, so the back button is shown and the drawer
        // is hidden.
        if (getActivity() instanceof ProfileViewActivity) {
            binding.backToContent.setVisibility(View.VISIBLE);
            binding.drawer.setVisibility(View.INVISIBLE);
        }
    }

    private void saveIntoDb(ProfileData profileData) {
        LoggedInUserDao loggedInUserDao = AppDatabase.getsInstance(getContext()).loggedInUserDao();
        // Logs the stored name before and after the write so the replacement can be followed in
        // the logs.
        if (loggedInUserDao.getProfileData() != null) {
            Utils.Companion.log("before updating db user name: " + loggedInUserDao.getProfileData().getProfileInfo().getName());
        } else {
            Utils.Companion.log("NO userData found in DB.");
        }
        // Deleting before inserting keeps the table at the single latest profile rather than
        // accumulating rows.
        loggedInUserDao.deteleProfileData();
        LoggedInUser loggedInUser = new LoggedInUser();
        loggedInUser.setProfileInfo(profileData);
        loggedInUserDao.insertProfileData(loggedInUser);
        if (loggedInUserDao.getProfileData() != null) {
            Utils.Companion.log("after updating db user name: " + loggedInUserDao.getProfileData().getProfileInfo().getName());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {

        // The referral menu is used only when referral config exists and is enabled; otherwise the
        // plain profile menu is inflated.
        ReferralDefaultData referralDefaultData = ReferralActivity.Companion.getReferralInfoConfig();

        if (referralDefaultData != null && referralDefaultData.enable) {
            inflater.inflate(R.menu.menu_referral_profile, menu);
        } else {
            inflater.inflate(R.menu.menu_profile, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile_setting:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;

            case R.id.referral:
                startActivity(new Intent(getContext(), ReferralActivity.class));
                break;

            default:
        }
        // Returns true for every item, including ids not handled above, so the selection is
        // treated as consumed.
        return true;
    }
    private void bindViews() {
        // The header cannot collapse until getProfile's delayed runnable enables the transition
        // again.
        binding.constraintLayout13.getTransition(R.id.transition).setEnable(false);
        // Tabs stay hidden until the posted runnable at the end of this method shows them after
        // setup.
        binding.profileTablayout.setVisibility(View.INVISIBLE);

        ProfileItem profileItem = profileInfo.getNon_creator_profile();
        Log.d("status", " getProfileTabs : " + new Gson().toJson(profileItem));
        // Tabs come from the non-creator section of the remote-config profile info, tagged with
        // their names.
        for (ProfileTabItem profileTabItem : profileInfo.getNon_creator_profile().getProfileTabs()) {
            Log.e("profileTab name", profileTabItem.getTabName());
            binding.profileTablayout.addTab(binding.profileTablayout.newTab().setTag(profileTabItem.getTabName()));
        }

        // The offscreen limit equals the configured tab count; with three tabs, three pages on
        // each side of the current one are kept alive.
        binding.profileViewpager.setOffscreenPageLimit(profileInfo.getNon_creator_profile().getProfileTabs().size());

        binding.profileTablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        adapter = new StoriesPagerAdapter(getChildFragmentManager());
        // The adapter holds one page, the saved-content child, titled from a string resource.
        adapter.addFragment(userProfileFragment, getString(R.string.social_saved));
        binding.profileViewpager.setAdapter(adapter);
        // setupWithViewPager repopulates the tab layout from the adapter's pages, so the tabs
        // shown follow the adapter.
        binding.profileTablayout.setupWithViewPager(binding.profileViewpager);
        // The pager's state is not saved or restored along with the parent view hierarchy.
        binding.profileViewpager.setSaveFromParentEnabled(false);

        binding.profileTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.getPosition();
            }
        });
        // A zero delay still posts to the queue, so the tabs become visible after the current
        // setup has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.profileTablayout.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only the edit-profile view is handled; clicks from other views do nothing.
            case R.id.profile_edit_profile: {
                showUpdateProfile();
                break;
            }
        }
    }

    private void showUpdateProfile() {
        UpdateProfileFragment updateProfileFragment = new UpdateProfileFragment();
        // Shown through the activity's fragment manager under a fixed tag, so getActivity must be
        // non-null here.
        updateProfileFragment.show(getActivity().getSupportFragmentManager(), "update_profile_fragment");
    }

    private void sendLoginMessage() {
        // A local broadcast with this action reaches only in-app receivers registered for it.
        Intent intent = new Intent("custom-event-name");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    @Override
    public void onUpdateResult(String result) {
        // Only the "success" result is acted on, and only by logging; result must be non-null for
        // equals.
        if (result.equals("success")) {
            Log.e(TAG, "onUpdateResult: calllled");
        }
    }

    public void onProfileChange() {
        // Re-fetches the profile; getProfile's observer reset keeps this from adding observers.
        getProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling binding here is what the null check in getProfile's delayed runnable depends on.
        binding = null;
    }

    private void setupRemoteConfigData() {
        Utils.Companion.log("from profileFragment set up remoteConfig");

        // Fills profileInfo from parsed remote-config JSON; the log line already requires its
        // non-creator section to be present.
        profileInfo = Utils.Companion.parseJsonProfileInfo();
        Utils.Companion.log("tab count from profileFragment: " + profileInfo.getNon_creator_profile().getTabCount());
    }

    private String getTabNameByLang(String langCode, ProfileTabItem tabItem) {
        Utils.Companion.log("profileFragment lang: " + langCode);
        String tagName = "";
        // The stored "locale" preference decides the branch, not langCode, which is only used to
        // pick a translation.
        if (AppPreferences.Companion.getInstance().getString("locale").equals("en")) {
            tagName = tabItem.getTabName();
        } else {
            if (tabItem.getTabNameLang() != null && !tabItem.getTabNameLang().isEmpty()) {
                // The last translation whose language matches langCode wins; if translations exist
                // but none match, the empty string is returned. For langCode "hi" with entries for
                // "en" and "hi", the "hi" name is returned.
                for (TabName tabName : tabItem.getTabNameLang()) {
                    if (tabName.getLang().equals(langCode)) {
                        Utils.Companion.log("lang: " + langCode + " tabnamebyLang:" + tabName.getTabNameByLang());
                        tagName = tabName.getTabNameByLang();
                    }
                }
            } else {
                Utils.Companion.log("profileFragment tabnameLang is empty so english name is returning.");
                tagName = tabItem.getTabName();
            }
        }
        return tagName;
    }

    private void shareApplication() {
        // The share content is chosen from remote config by the app language stored under
        // "languageName".
        ShareApkInfo shareApkInfo = Utils.Companion.getShareApkInfoFromRemConfig();
        String appLang = AppPreferences.Companion.getInstance().getString("languageName");
        ShareApkItem shareApkItem = getShareApkItem(appLang, shareApkInfo);
        Utils.Companion.log("sahrering app lang:" + appLang + " share for lang:" + shareApkItem.getShareApkButtonText());
        final Dialog dialog = new Dialog(getContext());
        // A dialog with no title bar that the back button cannot close; only the close icon or a
        // share button dismisses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_share_apk_dialog);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView share_button = dialog.findViewById(R.id.share_Bt);
        TextView share_app_link_button = dialog.findViewById(R.id.share_applink_bt);
        ImageView appImage = dialog.findViewById(R.id.imageView8);
        ImageView closedialog = dialog.findViewById(R.id.imageView7);
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Glide
                .with(appImage.getContext())
                .load(shareApkItem.getImageUrl())
                .into(appImage);

        share_app_link_button.setText(shareApkItem.getShareAppLinkButtonText());
        share_button.setText(shareApkItem.getShareApkButtonText());
        // One wrapped drawable is tinted with the remote-config colour and used as background for
        // both buttons; Color.parseColor throws on a colour string it cannot parse.
        Drawable wrapped = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.teal_bg_bt));
        DrawableCompat.setTint(wrapped, Color.parseColor(shareApkItem.getShareAppLinkButtonColor()));
        share_app_link_button.setBackground(wrapped);
        share_button.setBackground(wrapped);
        // The app-link button shares only text, the configured message, as text/plain.
        share_app_link_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String appPackageName = AccountKitController.getApplicationContext().getPackageName();
                Utils.Companion.log("sharing app link.");
                Intent appLinkIntent = new Intent();
                appLinkIntent.setAction(Intent.ACTION_SEND);
                appLinkIntent.putExtra(Intent.EXTRA_TEXT, shareApkItem.getTextForAppLinkShared());
                appLinkIntent.setType("text/plain");
                startActivity(appLinkIntent);
            }
        });

        String file;
        Context context = AccountKitController.getApplicationContext();
        // sourceDir is the path of the installed APK, which is copied below so it can be shared.
        ApplicationInfo apcinfo = context.getApplicationInfo();
        file = apcinfo.sourceDir;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        File fileToShare = new File(file);
        try {
            // The copy goes into an ExtractedApk folder under the external cache; if the folder
            // cannot be created the method returns without showing the dialog.
            File extractedApkFile = new File(getActivity().getExternalCacheDir() + "/" + "ExtractedApk");

            if (!extractedApkFile.isDirectory()) {
                if (!extractedApkFile.mkdirs()) {
                    return;
                }
            }

            // The file name is the app label without spaces and lowercased, so a label "My App"
            // gives myapp.apk.
            extractedApkFile = new File(extractedApkFile.getPath() + "/" + getString(apcinfo.labelRes).replace(" ", "").toLowerCase() + ".apk");
            // An existing copy is reused and overwritten; creation failure returns silently.
            if (!extractedApkFile.exists()) {
                if (!extractedApkFile.createNewFile()) {
                    return;
                }
            }
            InputStream in = new FileInputStream(fileToShare);
            OutputStream out = new FileOutputStream(extractedApkFile);


            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns 0 or -1 at the end of the file.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            System.out.println("File copied.");

            // FileProvider turns the cache file into a content URI that other apps can read; the
            // authority must match the provider declared for the app.
            Uri apkURI = FileProvider.getUriForFile(getActivity(), "app.com.brochill.fileprovider", extractedApkFile);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "asdf");
            intent.putExtra(Intent.EXTRA_STREAM, apkURI);

            // The dialog is shown only after the copy succeeded; an IOException logs the error and
            // no dialog appears.
            dialog.show();
            share_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.Companion.log("share apk...");
                    dialog.dismiss();
                    startActivity(Intent.createChooser(intent, "Share app via"));
                }
            });
            dialog.show();
        } catch (IOException e) {
            e.printStackTrace();
            Utils.Companion.log("exception wnhile sharing. " + e.getLocalizedMessage());
        }
    }

    private ShareApkItem getShareApkItem(String appLang, ShareApkInfo shareApkInfo) {
        ShareApkItem shareApkItem = new ShareApkItem();
        // With the English locale the entry labelled "english" is chosen; otherwise the entry
        // whose language equals appLang.
        if (AppPreferences.Companion.getInstance().getString("locale").equals("en")) {
            for (ShareApk shareApk : shareApkInfo.getListOfShareApkInfo()) {
                // Entries without a language are skipped, and a later match replaces an earlier
                // one.
                if (shareApk.getLang() != null) {
                    if (shareApk.getLang().equals("english")) {
                        shareApkItem = shareApk.getShareApkItem();
                    }
                }
            }
        } else {
            for (ShareApk shareApk : shareApkInfo.getListOfShareApkInfo()) {
                if (shareApk.getLang() != null) {
                    if (shareApk.getLang().equals(appLang)) {
                        shareApkItem = shareApk.getShareApkItem();
                    }
                }
            }

        }
        // With no match an empty new ShareApkItem is returned, not null.
        return shareApkItem;
    }


    @Override
    public void setVisibility(boolean filterVisible, boolean doFabVisible, String type) {
        // Each tab reports by type. With types A and B both visible, B turning off leaves A in the
        // list, so the button stays until every type has turned it off.
        if (filterVisible) {
            if (!listOfDynamicTab.contains(type)) {
                listOfDynamicTab.add(type);
            }
            // Showing the button also ends the placeholder shimmer started in subscribeToLangs or
            // loadAllSaveTabs.
            if (listOfDynamicTab.size() > 0) {
                binding.fab.setVisibility(View.VISIBLE);
                binding.shimmerFab.stopShimmer();
                binding.shimmerFab.setVisibility(View.GONE);
            }
        } else {
            listOfDynamicTab.remove(type);
            if (listOfDynamicTab.size() == 0) {
                binding.fab.setVisibility(View.GONE);
                binding.shimmerFab.stopShimmer();
                binding.shimmerFab.setVisibility(View.GONE);
            }
        }
    }

    public void loadAllSaveTabs() {
        // Without a connection nothing happens and the button keeps its current state.
        if (Utils.Companion.isInternetAvailable(requireContext())) {
            // INVISIBLE keeps the button's space while the shimmer stands in; setVisibility
            // restores it when the child reports back.
            binding.fab.setVisibility(View.INVISIBLE);
            binding.shimmerFab.startShimmer();
            binding.shimmerFab.setVisibility(View.VISIBLE);
            userProfileFragment.performLoad();
        }

    }

    public String allLangList(List<StudioVideoFragment.LangModel> list) {
        String allIds = "";
        for (StudioVideoFragment.LangModel langModel : list) {
            // Joins ids with commas and no trailing separator, so ids 1, 4 and 7 give "1,4,7" and
            // an empty list gives "".
            allIds += allIds.isEmpty() ? langModel.getLangId() : "," + langModel.getLangId();
        }
        return allIds;
    }
    private void subscribeToLangs() {
        // The shimmer runs until the child reports through setVisibility or hideShimmerFab is
        // called.
        binding.shimmerFab.startShimmer();
        binding.shimmerFab.setVisibility(View.VISIBLE);
        langViewModel.getmLanguagesItemLiveEvent().observe(this.getViewLifecycleOwner(), new Observer<List<LanguageItem>>() {
            @Override
            public void onChanged(final List<LanguageItem> languageItems) {
                // An empty emission is ignored, so the previous options stay available to the
                // filter sheet.
                if (languageItems.size() > 0) {
                    // The list is rebuilt from scratch on each non-empty emission; the contains
                    // check drops duplicates within one emission using LangModel's equality.
                    listOfLangModel.clear();

                    for (LanguageItem languageItem : languageItems) {
                        // Native and English names are both kept so the filter sheet can show
                        // either.
                        StudioVideoFragment.LangModel langModel = new StudioVideoFragment.LangModel();
                        langModel.setLangId(languageItem.getId());
                        langModel.setLangName(languageItem.getNativeName());
                        langModel.setLangEngName(languageItem.getName());
                        if (listOfLangModel == null) {
                            listOfLangModel = new ArrayList<>();
                            listOfLangModel.add(langModel);
                        } else {
                            if (!listOfLangModel.contains(langModel)) {
                                listOfLangModel.add(langModel);
                            }

                        }
                    }
                }
            }
        });
    }
    @Override
    public void onfilter(List<StudioVideoFragment.LangModel> langModels) {
        int count = 0;
        String allIds = "";
        for (StudioVideoFragment.LangModel langModel : langModels) {
            // Counts selected languages and joins their ids; selecting languages 2 and 5 gives a
            // count of 2 and "2,5".
            if (langModel.getSelected()) {
                count++;
                allIds += allIds.isEmpty() ? langModel.getLangId() : "," + langModel.getLangId();
            }
        }
        // The badge shows the selected count, including 0 when nothing is selected.
        binding.filterCountTv.setText(count + "");
        if (!allIds.isEmpty()) {
            userProfileFragment.filterVideos(allIds);
        } else {
            // With nothing selected the child is filtered by every known language; if no languages
            // are loaded either, no filter call is made.
            if (listOfLangModel != null && !listOfLangModel.isEmpty()) {
                allIds = allLangList(listOfLangModel);
                userProfileFragment.filterVideos(allIds);

            }
        }
    }

    public void hideShimmerFab() {
        // Stops the filter-button placeholder without changing the button's own visibility.
        binding.shimmerFab.stopShimmer();
        binding.shimmerFab.setVisibility(View.GONE);
    }
    /**
     * Start state of the most recent header transition, compared in onTransitionCompleted to tell
     * which way it went.
     */
    private int start = 0;
    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
       this.start = startId;
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float v) {
        Log.e("motion","onTransitionChange "+endId);
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        // A transition that ends in a state other than its start passes true to the child and
        // turns the name white; one that returns to its start passes false and restores the dark
        // colour.
        if (start != currentId) {
            userProfileFragment.performChanges(true);
            binding.profileUserName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        } else {
            userProfileFragment.performChanges(false);
            binding.profileUserName.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_saved));
        }

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

    }

    private String getTruncateName(String name) {
        // Returns the name unchanged.
        return name;
    }
}
