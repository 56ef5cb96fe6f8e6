/*
 * Shows the signed-in creator's profile: a header with name, email, avatar, studio name,
 * verification badge and follower counts, and a pager of tabs built from the profile config parsed
 * in onCreate. onCreateView inflates the binding and starts loading languages for the filter
 * sheet. It then adds the config tabs and creates the profile view model, and either fetches the
 * profile from the network or falls back to the profile cached in the local database. A successful
 * fetch is stored in the database and AppPreferences, then pushed into the view model, whose name
 * and image LiveData update the header. Tab selection decides which child FilterBaseFragment
 * receives the language filter chosen in the bottom sheet and returned through onfilter.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.ProfileData
import app.com.brochill.database.model.userData.LoggedInUser
import app.com.brochill.databinding.FragmentCreatorProfileBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.ProfileResponse
import app.com.brochill.network.model.referral.ReferralDefaultData
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.ReferralActivity
import app.com.brochill.ui.activity.SettingsActivity
import app.com.brochill.ui.activity.TransparentActivity
import app.com.brochill.ui.adapter.StoriesPagerAdapter
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.BaseFragment
import app.com.brochill.ui.fragments.StudioVideoFragment
import app.com.brochill.ui.fragments.studiodetail.FilterBottomSheetDialogFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel

import com.bumptech.glide.Glide
import com.google.android.gms.analytics.Tracker
import com.google.android.material.tabs.TabLayout

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts the profile screen and listens both for clicks on the edit button and for results from the
 * filter bottom sheet. Because it extends FilterBaseFragment, the listOfLangModel used here
 * without qualification is the inherited list.
 */
class CreatorProfileFragment : FilterBaseFragment(), View.OnClickListener,
    FilterBottomSheetDialogFragment.filterListener {
    /**
     * Created in onCreateView after bindViews, so checkProfile and getProfile must run after that
     * assignment; before it, their viewModel?. calls do nothing.
     */
    private var viewModel: ProfileViewModel? = null
    private var mTracker: Tracker? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so every binding!! access is only
     * valid while the view exists.
     */
    private var binding: FragmentCreatorProfileBinding? = null
    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView, where bindViews
     * and initRv read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var profileRemoteconfig: ProfileInfo
    private var adapter: StoriesPagerAdapter? = null
    var profileVideosFragment: ProfileVideosFragment? = null
    /**
     * Child tab that receives filter results. initRv sets it to the last "Videos" or image tab it
     * builds, and onTabSelected replaces it with whichever filterable tab the user picks.
     */
    var filterBaseFragment: FilterBaseFragment? = null
    /**
     * Profile picture URL from the last successful fetch, handed to TransparentActivity when the
     * avatar is tapped; the offline cached path never sets it, so it can still be null there.
     */
    private var imageUri: String? = null
    private var langViewModel: LanguageViewModel? = null
    /**
     * Languages offered by the filter sheet: first this fragment's own list once languages load,
     * then the list of the selected tab.
     */
    var localLangList: ArrayList<StudioVideoFragment.LangModel> = ArrayList()
    /**
     * Kept so initRv can remove the previous listener before adding a new one; each rebuild of the
     * tabs would otherwise stack another listener on the same TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * When the user is logged in and the host is Dashboard, asks it to refresh its profile icon;
     * onPause does the same, so the icon is refreshed both on entering and on leaving this screen.
     */
    override fun onResume() {
        super.onResume()
        if (AuthUtils().isUserLogin && requireContext() is Dashboard) {
            (requireContext() as Dashboard).updateProfileIcon()
        }
    }

    override fun onPause() {
        super.onPause()
        if (AuthUtils().isUserLogin && requireContext() is Dashboard) {
            (requireContext() as Dashboard).updateProfileIcon()
        }
    }

    /**
     * Enables the options menu, keeps the two newInstance arguments and parses the profile config
     * used to build the tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", " CreatorProfileFragment ")
        setHasOptionsMenu(true)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        profileRemoteconfig = Utils.parseJsonProfileInfo()
    }

    fun getLangs() {
        langViewModel!!.getLanguages()
    }

    /**
     * Observes the language list. A non-empty list shows the filter fab and rebuilds
     * listOfLangModel; an empty one hides the fab.
     */
    private fun subscribeToLangs() {
        langViewModel!!.getmLanguagesItemLiveEvent().observe(viewLifecycleOwner) { languageItemList ->
            if (languageItemList.isNotEmpty()) {
                binding!!.fab.visibility = View.VISIBLE
                // Clearing first makes each emission replace the list instead of appending to the
                // previous one.
                listOfLangModel.clear()
                for (item in languageItemList) {
                    val model = StudioVideoFragment.LangModel()
                    model.langId = item.id
                    model.langName = item.nativeName
                    model.langEngName = item.name
                    if (listOfLangModel == null) {
                        listOfLangModel = ArrayList()
                        listOfLangModel.add(model)
                    } else if (!listOfLangModel.contains(model)) {
                        listOfLangModel.add(model)
                    }
                }
                // Assigns the same list object, not a copy, so later changes to listOfLangModel
                // are also seen through localLangList.
                localLangList = listOfLangModel
            } else {
                binding!!.fab.visibility = View.GONE
            }
        }
    }


    /**
     * The order matters: the language observer is registered before the request, the tabs are
     * added before the profile is loaded, and the view model exists before checkProfile and
     * getProfile use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_creator_profile,
            container,
            false
        )
        // With a null activity the !! throws a NullPointerException, which is caught and printed,
        // so the view is still returned without the toolbar set as action bar.
        try {
            (activity as AppCompatActivity?)!!.setSupportActionBar(binding?.creatorToolbar)

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // Scoped to this fragment. subscribeToLangs runs before getLanguages so the observer is
        // already in place when the result is posted.
        langViewModel = ViewModelProviders.of(this, Injector.languageViewFactory(context))
            .get(LanguageViewModel::class.java)
        subscribeToLangs()
        langViewModel?.getLanguages()
        bindViews()
        viewModel =
            ViewModelProviders.of(this, Injector.profileViewFactory()).get(
                ProfileViewModel::class.java
            )
        // Uses the cached preference values when all three are present; otherwise it requests the
        // profile.
        checkProfile()
        // Online, the profile is fetched. Offline, the cached LoggedInUser is read from the
        // database synchronously, and its profile builds the tabs and the studio header.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            getProfile()
        } else {
            val loggedInUser =
                AppDatabase.getsInstance(context).loggedInUserDao().profileData
            val user = if (loggedInUser == null) {
                null
            } else loggedInUser.profileInfo
            if (user != null) {
                initRv(user)
                bindStudioInfo(user)
            } else {
                // Nothing is cached and there is no network, so only a toast is shown and the
                // pager stays without an adapter.
                Toast.makeText(context, "Please connect to Internet", Toast.LENGTH_SHORT).show()
            }


        }
        // Opens the full image with a shared element transition; the target activity has to give
        // its view the same transition name, "image_activity_transition", for the animation to
        // link.
        binding?.profileUserImage?.setOnClickListener {
            val intent = Intent(activity, TransparentActivity::class.java)
            intent.putExtra("imageUri", imageUri)
            val options =
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    binding?.profileUserImage,
                    "image_activity_transition"
                ).toBundle()
            startActivity(intent, options)
        }
        // Logs one screen view each time the view is created, as long as the fragment is attached.
        if (activity != null) {
            mTracker = AppController.getDefaultTracker()
            AnalyticsHelper().logScreenView(
                mTracker, javaClass.simpleName, "creatorProfile"
            )
        }

        // Both observers skip null or empty values, so an empty stored name or image does not
        // blank what is already shown; they are tied to the view lifecycle and stop with the view.
        viewModel!!.profilePath.observe(viewLifecycleOwner) { path: String? ->
            if (path != null && !path.equals("", ignoreCase = true)) {
                Glide.with(this).load(path).into(binding!!.profileUserImage)
            }
        }
        viewModel!!.profileName.observe(viewLifecycleOwner) { name: String? ->
            if (name != null && !name.equals("", ignoreCase = true)) {
                binding?.profileUserName?.text = name
            }
        }
        return binding?.root
    }

    /**
     * Registers the edit click and adds one TabLayout tab per configured tab. setupWithViewPager
     * in initRv later replaces these tabs with the adapter's pages.
     */
    private fun bindViews() {
        binding?.profileEditProfile?.setOnClickListener(this)

        profileRemoteconfig.creator_profile?.let {
            if (it.profileTabs != null) {
                for (item in it.profileTabs!!) {
                    binding?.profileTablayout?.addTab(
                        binding!!.profileTablayout.newTab().setTag(item.tabName)
                    )
                }
            }
        }

        // Keeps every tab page alive; for example, 3 configured tabs give a limit of 3. The config
        // must contain creator_profile with a tab list, because the !! throws otherwise.
        binding!!.profileViewpager.offscreenPageLimit =
            profileRemoteconfig.creator_profile?.profileTabs!!.size
        binding!!.profileTablayout.tabGravity = TabLayout.GRAVITY_FILL

        binding?.textView5?.visibility = View.GONE
    }

    /**
     * Uses the referral menu only when referral config exists and is enabled; otherwise the plain
     * profile menu is used.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val referralInfoConfig: ReferralDefaultData?

        referralInfoConfig = ReferralActivity.getReferralInfoConfig()
        if (referralInfoConfig != null && referralInfoConfig.enable) {
            inflater.inflate(R.menu.menu_referral_profile, menu)
        } else {
            inflater.inflate(R.menu.menu_profile, menu)
        }
    }

    /**
     * Starts settings or referral for the known items, and reports every item as handled,
     * including unknown ones.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.profile_setting -> {
                val intent = Intent(context, SettingsActivity::class.java)
                startActivity(intent)
            }
            R.id.referral -> {
                val intent = Intent(context, ReferralActivity::class.java)
                startActivity(intent)
            }
            else -> {
            }
        }
        return true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.profile_edit_profile -> showUpdateProfile()
            else -> {
            }
        }
    }

    /**
     * Shows the edit dialog through fragmentManager; when that is null, nothing happens.
     */
    private fun showUpdateProfile() {
        val fragment = UpdateProfileFragment()
        val fm = fragmentManager
        fm?.let { fragment.show(it, "update_profile_fragment") }
    }


    /**
     * Fetches when any of the three stored values is empty; for example, name "A", email "" and
     * image "x" still triggers getProfile. Otherwise it pushes the stored image and name into the
     * view model for the header.
     */
    private fun checkProfile() {
        val name = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
        val email = AppPreferences.getInstance().getString("USER_EMAIL")
        val image = AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")


        if (name == "" || email == "" || image == ""){
            getProfile()
        } else {
            viewModel?.setProfileData(image, name)
        }
    }


    /**
     * With shouldRefreshTab false the header, database and preferences are updated but the tabs
     * are not rebuilt. The observer uses the fragment, not the view lifecycle, as owner.
     */
    fun getProfile(shouldRefreshTab: Boolean = true) {
        // The request's result is delivered through mProfileLiveEvent.
        viewModel?.getProfile()
        viewModel?.getmProfileLiveEvent()
            ?.observe(this, { profileResponseResource: Resource<ProfileResponse?> ->
                when (profileResponseResource.status) {
                    Resource.Status.LOADING -> {
                    }
                    Resource.Status.SUCCESS -> {
                        // A success counts only when both the response and its data are present;
                        // otherwise nothing changes.
                        if (profileResponseResource.data != null && profileResponseResource.data!!.data != null) {
                            // Starts the database write on an IO coroutine; the UI updates below
                            // do not wait for it.
                            saveIntoDb(profileResponseResource.data!!)
                            if (shouldRefreshTab) {
                                initRv(profileResponseResource.data!!.data)
                            }
                            binding!!.profileUserEmail.text =
                                profileResponseResource.data!!.data.email
                            // Storing name, image and email lets checkProfile skip the request
                            // next time, once all three are non-empty.
                            AppPreferences.getInstance()
                                .saveString("USER_ID", profileResponseResource.data!!.data.id)
                            imageUri = profileResponseResource.data!!.data.profilePic
                            AppPreferences.getInstance().saveString(
                                "USER_PROFILE_NAME",
                                profileResponseResource.data!!.data.name
                            )
                            AppPreferences.getInstance().saveString(
                                "USER_PROFILE_IMAGE",
                                profileResponseResource.data!!.data.profilePic
                            )

                            AppPreferences.getInstance()
                                .saveString("USER_EMAIL", profileResponseResource.data!!.data.email)
                            // Feeds the LiveData observed in onCreateView, which then loads the
                            // avatar and sets the name.
                            viewModel?.setProfileData(
                                profileResponseResource.data!!.data.profilePic,
                                profileResponseResource.data!!.data.name
                            )
                            binding?.profileUserEmail?.text =
                                profileResponseResource.data!!.data.email
                            bindStudioInfo(profileResponseResource.data!!.data)
                        }
                    }
                    // Shows the message carried by the failed resource as a long toast.
                    Resource.Status.ERROR -> {
                        Toast.makeText(context, profileResponseResource.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    /**
     * Lighter than getProfile: it updates only the email and studio header, and does not touch the
     * database, preferences or tabs.
     */
    fun refreshProfile() {
        Utils.log("refreshProfile CPF")
        viewModel?.getRefresh()
        viewModel?.getmRefreshLiveEvent()?.observe(this, { profileResponseResource: Resource<ProfileResponse?> ->
            when (profileResponseResource.status) {
                Resource.Status.LOADING -> {
                }
                Resource.Status.SUCCESS -> {
                    if (profileResponseResource.data != null && profileResponseResource.data!!.data != null) {
                        binding!!.profileUserEmail.text = profileResponseResource.data!!.data.email
                        bindStudioInfo(profileResponseResource.data!!.data)
                    }
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(context, profileResponseResource.message, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Replaces the cached profile on an IO coroutine: it deletes the stored row, then inserts a
     * new LoggedInUser holding this data, so one profile is kept. It logs the name and studio
     * count before and after.
     */
    private fun saveIntoDb(data: ProfileResponse) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = AppDatabase.getsInstance(context).loggedInUserDao()
            if (dao.profileData != null) {
                Utils.log(
                    "before updating db user name: " + (dao
                        .profileData?.profileInfo?.name + " profile tab list size: "
                            + dao.profileData?.profileInfo?.listOfStudios?.size)
                )
            } else {
                Utils.log("NO userData found in DB.")
            }
            dao.deteleProfileData()
            val userDbData =
                LoggedInUser()
            userDbData.profileInfo = data.data
            dao.insertProfileData(userDbData)
            if (dao.profileData != null) {
                Utils.log(
                    "after updating db user name: " + (dao
                        .profileData?.profileInfo?.name + " profile tab list size: "
                            + dao.profileData?.profileInfo?.listOfStudios?.size)
                )
            }
        }
    }

    /**
     * Uses only the first studio. A non-null but empty studio list makes get(0) throw, so callers
     * need a profile with at least one studio or a null list.
     */
    private fun bindStudioInfo(data: ProfileData?) {
        val studioInfo = data?.listOfStudios?.get(0)

        binding?.creatorProfileStudioNameTv?.text = studioInfo?.name
        val isVerified = studioInfo?.is_verified
        // The badge is added only when is_verified is exactly "1".
        if (!isVerified.isNullOrEmpty() && isVerified == "1") {
           binding?.creatorProfileStudioNameTv?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_verified_18dp,
                    0
            )
        }
        binding?.creatorProfileFollowersCountTv?.text = studioInfo?.totalFollowers.toString()
        binding?.creatorProfileFollowingsCountTv?.text = studioInfo?.totalFollowings.toString()
        // The avatar is chosen in this order: a valid profile picture URL, then a valid studio
        // thumb URL, then the first letter of the studio name in the cvChar view.
        if (!data?.profilePic.isNullOrEmpty() && isValidUrl(data?.profilePic)) {
            binding?.cvChar?.visibility = View.GONE
            binding?.creatorProfileStudioThumbIv?.visibility = View.VISIBLE
            Glide.with(this).load(data?.profilePic).into(binding!!.creatorProfileStudioThumbIv)
            Log.d("pic", "bindStudioInfo: " + data?.profilePic)
        } else if (!studioInfo?.thumb_url.isNullOrEmpty()
            && isValidUrl(
                studioInfo?.thumb_url
            )
        ) {
            binding?.cvChar?.visibility = View.GONE
            binding?.creatorProfileStudioThumbIv?.visibility = View.VISIBLE
            Glide.with(this).load(studioInfo!!.thumb_url).into(binding!!.creatorProfileStudioThumbIv)

        } else {
            binding?.cvChar?.visibility = View.VISIBLE
            binding?.creatorProfileStudioThumbIv?.visibility = View.GONE
            if (!studioInfo?.name.isNullOrEmpty()) {
                if (studioInfo!!.name!!.isNotEmpty()) {
                    // Shows the first character of the studio name; for example, "Chill" shows
                    // "C".
                    binding?.tvChar?.text = studioInfo.name!![0].toString()
                }

            } else {
                Glide.with(this).load(R.drawable.ic_studio)
                        .into(binding!!.creatorProfileStudioThumbIv)
            }
        }
    }

    /**
     * A string is valid only when Patterns.WEB_URL matches all of it; null gives false.
     */
    private fun isValidUrl(url: String?): Boolean {
        return if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
            true
        } else {
            false
        }
    }

    /**
     * Builds a new pager adapter with one page per configured tab, picking the page type from the
     * tab's type and name, and then rewires the TabLayout and the filter target.
     */
    private fun initRv(data: ProfileData) {
        adapter = StoriesPagerAdapter(childFragmentManager)
        val profileInfo: ProfileInfo = profileRemoteconfig
        profileInfo.creator_profile?.let { info ->
            if (!info.profileTabs.isNullOrEmpty()) {
                // The filter bar is shown whenever any tab is configured; onTabSelected hides it
                // again for tabs that cannot be filtered.
                binding?.filterLayout?.visibility = View.VISIBLE
            }
            // The stored language name, lowercased, is the key matched against each tab's
            // localized names in getTabNameByLang.
            val lang = AppPreferences.getInstance().getString("languageName")
            val locLang = lang.lowercase(Locale.getDefault())
            Log.d("status", " creator tab count : " + info.tabCount)
            Utils.log("lang: $locLang")
            if (info.profileTabs != null && info.profileTabs!!.isNotEmpty()) {
                if (info.profileTabs != null) {
                    for (creatorTabItem in info.profileTabs!!) {
                        Log.d(
                            "status", " creator tab type : " + creatorTabItem.type
                                    + ", name : " + creatorTabItem.tabName
                        )
                        if (creatorTabItem.type != null) {
                            // The matches are exact and case-sensitive: type "video" with name
                            // "Shorts" or "Videos", type "collection", or type "image". Any other
                            // type gets a ProfileVideosFragment with an empty type argument, and a
                            // tab with a null type gets no page.
                            if (creatorTabItem.type.equals("video")
                                && creatorTabItem.tabName.equals("Shorts")) {
                                adapter?.addFragment(
                                    CreatorShortVideoFragment.newInstance(
                                        creatorTabItem.tabName!!,
                                        data.listOfStudios?.get(0),
                                        creatorTabItem
                                    ), getTabNameByLang(locLang, creatorTabItem)
                                )
                            } else if (creatorTabItem.type.equals("video")
                                && creatorTabItem.tabName.equals("Videos")) {
                                profileVideosFragment = ProfileVideosFragment.newInstance(
                                    "creator_profile",
                                    data.listOfStudios?.get(0),
                                    creatorTabItem,
                                    "video",
                                    ""
                                )
                                adapter?.addFragment(
                                    profileVideosFragment!!, getTabNameByLang(locLang, creatorTabItem)
                                )

                                // The Videos tab becomes the filter target and shares this
                                // fragment's counter view, so its filter count shows in the bar.
                                filterBaseFragment = profileVideosFragment
                                filterBaseFragment?.counterTextView = binding?.filterCountTv
                            } else if (creatorTabItem.type.equals("collection")) {
                                adapter?.addFragment(
                                    ProfileCollectionFragment.newInstance(
                                        "creator_profile",
                                        data.listOfStudios?.get(0),
                                        creatorTabItem
                                    ), getTabNameByLang(locLang, creatorTabItem)
                                )
                            } else if (creatorTabItem.type.equals("image")) {
                                val imagesFragment = CreatorImagesVideoFragment.newInstance(
                                    creatorTabItem.tabName!!,
                                    data.listOfStudios?.get(0),
                                    creatorTabItem
                                )
                                adapter?.addFragment(
                                    imagesFragment, getTabNameByLang(locLang, creatorTabItem)
                                )
                                // An image tab also becomes the filter target; whichever of these
                                // tabs comes later in the config wins.
                                filterBaseFragment = imagesFragment
                                filterBaseFragment?.counterTextView = binding?.filterCountTv
                            } else {
                                adapter?.addFragment(
                                    ProfileVideosFragment.newInstance(
                                        "creator_profile",
                                        data.listOfStudios?.get(0),
                                        creatorTabItem,
                                        "",
                                        ""
                                    ), getTabNameByLang(locLang, creatorTabItem)
                                )
                            }
                        }else{
                            Utils.log("tab-type is null")
                        }
                    }
                }
            }else{
                Utils.log("No Data available to display...")
            }
        }

       // Makes selected copies of the loaded languages.
       configLanglist()

        binding!!.profileViewpager.adapter = adapter
        // setupWithViewPager removes the tabs added in bindViews and creates tabs from the
        // adapter's pages.
        binding!!.profileTablayout.setupWithViewPager(binding!!.profileViewpager)

        // Keeps the pager out of the parent's saved and restored view state, so a rebuilt adapter
        // is not restored with stale page state.
        binding!!.profileViewpager.setSaveFromParentEnabled(false)
        // Removes the listener added by an earlier initRv call before a new one is added.
        tabSelectedListener?.let { binding!!.profileTablayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // A filterable page becomes the filter target, shows the filter bar, copies its
            // counter into the bar and gives the filter sheet its language list; any other page
            // hides the bar.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var frag: Fragment? = null
                if (adapter != null) {
                    frag = adapter!!.getItem(tab!!.position)
                }
                if (frag is FilterBaseFragment) {
                    filterBaseFragment = adapter?.getItem(tab!!.position) as FilterBaseFragment
                    binding?.filterLayout?.visibility = View.VISIBLE
                    val pos = tab!!.position
                    filterBaseFragment?.counterTextView = binding?.filterCountTv
                    if (filterBaseFragment?.counterTextView != null) {
                        filterBaseFragment?.counterTextView?.text =

                                (adapter?.getItem(pos) as FilterBaseFragment).counter.toString()

                    }
                    localLangList = filterBaseFragment?.listOfLangModel!!

                } else {
                    binding?.filterLayout?.visibility = View.GONE

                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Tapping the selected tab again asks its page to refresh through onBaseRefresh.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (adapter?.getItem(tab.position) is BaseFragment) {
                        (adapter?.getItem(tab.position) as BaseFragment).onBaseRefresh()
                    }
                }
            }
        }
        binding!!.profileTablayout.addOnTabSelectedListener(tabSelectedListener!!)
        // Opens the filter sheet with the current language list and this fragment as listener; the
        // chosen languages come back in onfilter.
        binding?.fab?.setOnClickListener {
            FilterBottomSheetDialogFragment.getInstance(
                localLangList, this
            ).show(childFragmentManager, null)
        }
    }

    // English locale uses the default tab name; otherwise the localized one if present
    private fun getTabNameByLang(lang: String, profileTabItem: ProfileTabItem): String? {
        // Looks for the first tabNameLang entry whose lang equals the lowercased language name.
        // For example, locale "hi" and language name "Hindi" look for "hindi". When no entry
        // matches, the default tabName is returned.
        val currentLocaleLang = AppPreferences.getInstance().getString("locale")
        if (currentLocaleLang == "en") {
            return profileTabItem.tabName
        }
        val tabNameLangs = profileTabItem.tabNameLang
        if (tabNameLangs != null) {
            for (item in tabNameLangs) {
                if (item.lang.equals(lang)) {
                    return item.tabNameByLang
                }
            }
        }
        return profileTabItem.tabName
    }


    /**
     * Drops the binding so the destroyed view is not held; observers tied to viewLifecycleOwner
     * stop at the same point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onBaseFragmentFilter(languages: String, counter: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Copies each loaded language into a new model with the same id and names, marked as selected.
     */
    fun configLanglist() {
        if (listOfLangModel.isNotEmpty()) {
            val list = ArrayList<StudioVideoFragment.LangModel>()
            for (model in listOfLangModel) {
                val fragmentModel = StudioVideoFragment.LangModel()
                fragmentModel.selected = true
                fragmentModel.langName = model.langName
                fragmentModel.langEngName = model.langEngName
                fragmentModel.langId = model.langId
                list.add(fragmentModel)
            }
        }
    }

    override fun onInItTab() {
        TODO("Not yet implemented")
    }

    /**
     * Joins the ids of the selected languages with commas and counts them; for example, ids 4, 7
     * and 9 with 4 and 9 selected give "4,9" and a counter of 2. That string and count go to the
     * current filter target and the count to the filter bar.
     */
    override fun onfilter(langDataList: MutableList<StudioVideoFragment.LangModel>) {
        var languageIds = ""
        var counter = 0
        var i = 0
        val langDataListSize = langDataList.size
        while (i < langDataListSize) {
            if (langDataList[i].selected) {
                counter++
                languageIds += if (languageIds.isEmpty()) langDataList[i].langId else "," + langDataList[i].langId
            }
            i++
        }
        if (languageIds.isNotEmpty()) {
            Log.d("status", " name : $languageIds")
            binding?.filterCountTv?.text = counter.toString()
            filterBaseFragment?.onBaseFragmentFilter(languageIds, counter)
        } else {
            // With no selection, the bar shows the total number of languages, and the target gets
            // an empty id string with that total.
            binding?.filterCountTv?.text = listOfLangModel.size.toString()
            filterBaseFragment?.onBaseFragmentFilter("",listOfLangModel.size)
        }
    }


    /**
     * Stores the two parameters as "param1" and "param2" arguments, which onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CreatorProfileFragment {
            val fragment = CreatorProfileFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
