/*
 * Shows one studio's profile screen: a MotionLayout header with name, thumbnail, verified badge,
 * follower counts and a follow button, above a TabLayout and ViewPager of per-tab content
 * fragments. onCreate resolves the studio from the host activity's intent. onCreateView binds that
 * intent data at once, asks StudioDetailViewModel for the live detail and observes it, then builds
 * the tabs from a synchronous Room read or, failing that, from Room LiveData queries. Follow
 * clicks flip the local follow flag and counter before FollowRespository sends the request, and
 * the back paths return that state to the caller as a StudioFollow with result code 101. Report,
 * block and share arrive through onClick from the studio bottom sheet, with a LoginFrag shown
 * first when no user is logged in; initViews must run before anything touches the lateinit views.
 */
package app.com.brochill.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.StudioTabResponse
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.databinding.FragmentStudioDetailMainBinding
import app.com.brochill.di.Injector
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.network.model.StudioDetailItem
import app.com.brochill.network.model.StudioDetailResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.FollowRespository
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.adapter.QuizPagerAdapter
import app.com.brochill.ui.adapter.shimmer_viewpager_adapter
import app.com.brochill.ui.dialogFragments.StudioScreenBottomSheetFragment
import app.com.brochill.ui.listeners.MoreOptionListenerStudio
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.SettingViewModel
import app.com.brochill.viewmodel.viewmodel.StudioDetailViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularimageview.CircularImageView
import java.io.Serializable
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.support.v4.onPageChangeListener

/**
 * Acts as LoginFrag.SocialLoginResult so a LoginFrag opened from a follow button reports back
 * here, and as MoreOptionListenerStudio so the StudioScreenBottomSheetFragment created in
 * bindDatatoUI can hand report, block and share choices to onClick.
 */
class StudioDetailMainFragment : Fragment(), LoginFrag.SocialLoginResult,MoreOptionListenerStudio {

    /**
     * Filled in onCreate from the "param1" and "param2" arguments that newInstance puts in the
     * bundle.
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var studioViewModel: StudioDetailViewModel
    lateinit var binding: FragmentStudioDetailMainBinding
    private lateinit var studioTabLayout: TabLayout
    private lateinit var optionsImageView : ImageView
    private var studioViewPager: ViewPager? = null
    private lateinit var studioThumbnailIv: CircularImageView
    private lateinit var studioNameTextView: TextView
    private lateinit var studioMoreOption: ImageView
    private lateinit var studioFollowingBt: LinearLayout
    private lateinit var studioFollowerBt: LinearLayout
    private lateinit var followBt : TextView
    private var followBtEnd : TextView? = null
    private lateinit var studioBackButton : ImageView
    private lateinit var studioBackButtonMotion : ImageView
    private lateinit var followBtMotion : TextView
    /**
     * Follow state shown by the buttons. It is flipped on click before the network answers,
     * replaced by the API value in bindStudioInfo and by updateStudioINfo, and sent back to the
     * caller on exit; only this class can write it.
     */
    var follow = false
        private set
    var settingViewModel : SettingViewModel? = null
    private var loginFragment: LoginFrag? = null
    lateinit var loginReportFragment: LoginFrag
    /**
     * Tab titles in pager order; initViewPager clears and refills it so index i matches dashboard
     * item i and the i-th page added to the adapter.
     */
    var listStringFragName : MutableList<String> = ArrayList()
    /**
     * Parcelable read from the intent extra "sudioDetail"; stays null when the screen is opened
     * with only an id, and the back icons read it again from the intent before building their
     * result.
     */
    private var studioDetail : StudioInfo ?= null
    var adapter : QuizPagerAdapter? = null
    /**
     * Items of the last successful detail fetch; until one arrives, follow clicks still send the
     * request but leave the follower counter untouched.
     */
    private var studioDetailResponse : List<StudioDetailItem>? = null
    /**
     * Starts at 0 and is replaced by studioFollowersCount on each successful fetch; once it is
     * null, clicks keep it null and bindFollowersCount shows "0".
     */
    private var totalFollowers : Int? = 0
    /**
     * Resolved in onCreate from the intent, then overwritten with the API's studioId in
     * bindStudioInfo; follow requests, tabs, blocking and the bottom sheet all use whatever value
     * it holds at that moment.
     */
    private var studioId : String ?= null
    private var appDatabase: AppDatabase? = null
    /**
     * Tab configuration read synchronously from Room in onCreateView; used only when it has a
     * non-empty dashboard and a numeric tabCount.
     */
    private var dashBoardResponse: StudioTabResponse? = null
    private var studioName : String ?= null
    /**
     * Holds the dynamic_link of the first detail item, or stays empty; the share action falls back
     * to AppConstants.appLink while it is empty.
     */
    var profileShareableLink : String = ""
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    /**
     * Guards getReportSuggestionsApi so its activity-scoped observer is registered once for this
     * fragment instance.
     */
    private var suggestionObserverAdded = false
    /**
     * Quiz id of the latest suggestion request; the single observer reads it so a later request
     * reports against the right quiz, not the one captured when the observer was added.
     */
    private var suggestionQuizId: String? = null
    /**
     * View lifecycle owner that reportCreator last registered its observer with; a recreated view
     * brings a new owner and therefore a fresh registration.
     */
    private var reportObserverOwner: LifecycleOwner? = null
    /**
     * Passed to the bottom sheet on each options click; computed once in onCreate from the stored
     * dynamic content.
     */
    var enableShare = true

    /**
     * Resolves the studio from the activity intent. The parcelable "sudioDetail" wins over the
     * "studioId" extra, and AppConstants.STUDIO then overrides studioId in both cases. Example:
     * with "sudioDetail" carrying id "A" and STUDIO set to "B", studioId becomes "B" while
     * studioDetail stays set, so onCreateView still fetches "A" because it prefers studioDetail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(requireActivity().intent.hasExtra("sudioDetail")){
                studioDetail = requireActivity().intent?.getParcelableExtra("sudioDetail")
            studioId = if (studioDetail?.studio_id == null)null else studioDetail?.studio_id
            Utils.log("studioDetailMainFragment has studioDetail")
        }else{
            if (requireActivity().intent.hasExtra("studioId")){
                studioId = requireActivity().intent.getStringExtra("studioId")
                Utils.log("studioDetailMainFragment has studioId")
            }
        }
        if (requireActivity().intent.hasExtra(AppConstants.STUDIO)){
            studioId = requireActivity().intent.getStringExtra(AppConstants.STUDIO)
            Utils.log("studioDetailMainFragment has studioId")
            Log.e("Studio", studioId!!)
        }
        // Gson needs the reflected Type from an anonymous TypeToken subclass to know it should
        // build a DynamicContent.
        val listType: Type = object : TypeToken<DynamicContent?>() {}.type
        // With no stored text sharing stays enabled, as it does unless some entry for the current
        // locale has share_studio_link set to false.
        val dynamicContent = Gson().fromJson<DynamicContent>(AppPreferences.getInstance().getString("content_dynamic_link_text"), listType)
        // A matching entry only ever clears the flag; a later entry for the same locale with
        // share_studio_link true does not restore it.
        for(i in dynamicContent?.studio_profile.orEmpty().indices){
            if(dynamicContent.studio_profile[i].lang == AppPreferences.getInstance().getString("locale") && !dynamicContent.studio_profile[i].share_studio_link){
                enableShare = false
            }
        }
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // The callback is added without a lifecycle owner, so it stays registered on the
        // activity's dispatcher independent of this fragment's view. Because it is enabled from
        // the start it consumes every back press and replaces the default behaviour with the
        // result and finish below.
        requireActivity().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                val intent = Intent()
                val data = StudioFollow()
                data.followersCount = totalFollowers
                data.isFollowing = follow
                // The cast selects the Serializable overload of putExtra, so StudioFollow has to
                // implement Serializable.
                intent.putExtra("studioFollow", data as Serializable)
                // Only a StudioDetailActivity host receives the state through its LiveData; any
                // other host gets it solely through the result intent.
                if(activity is StudioDetailActivity){
                    (activity as StudioDetailActivity).studioDetailLiveData.postValue(data)
                }
                intent.putExtra("isFollow", follow)
                // This id comes from studioDetail, so it is null when the screen was opened with
                // only a "studioId" or STUDIO extra.
                intent.putExtra("studioId",studioDetail?.studio_id)
                // The same result code 101 and the same three extras are used by the back icons,
                // so the caller sees one shape of result whichever way the user leaves.
                requireActivity().setResult(101, intent)
                requireActivity().finish()
            }
        })
    }

    /**
     * Steps run in a set order: inflate the binding, create the view model, assign the views in
     * initViews, bind the intent data, request the detail, then observe it. Observing after the
     * request still gets the result, because LiveData hands its latest value to a newly added
     * observer.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_studio_detail_main, container, false
        )
        // Scoped to this fragment, so the view model and its LiveData outlive recreation of the
        // fragment's view.
        studioViewModel = ViewModelProviders.of(this).get(StudioDetailViewModel::class.java)

        initViews()

        // Runs with a null studioDetail too; the name is then cleared and the placeholder
        // thumbnail loaded.
        bindDatatoUI(studioDetail)
        // The fetch prefers the parcelable's id over studioId; with neither, nothing is requested
        // and only debug builds show a toast.
        if (studioDetail != null) {
            studioViewModel.fetchStudioDetail(studioDetail?.studio_id!!)
        }else if (studioId != null && studioId!!.isNotEmpty()){
            studioViewModel.fetchStudioDetail(studioId!!)
        }else{
            if (Utils.isDebug())
                Utils.showShortToast(context,"studio Id is null or empty")
        }

        subscribeForStudioDetail()
        // Must be set before the next call, since getDashBoardRespFromDb dereferences appDatabase
        // with !!.
        appDatabase = AppDatabase.getsInstance(context)
        // The Room key is the stored "languageName" lowercased with the default locale, so
        // "English" becomes "english"; these queries run on the calling thread.
        dashBoardResponse = getDashBoardRespFromDb(AppPreferences.getInstance().getString("languageName").lowercase(Locale.getDefault()));

        var languageName = AppPreferences.getInstance().getString("languageName").lowercase(
            Locale.getDefault()
        )

        Log.e("TAG", languageName!!)

        // The repository comes from getInstance, and its follow and unfollow observers below use
        // the activity as lifecycle owner, so they stay active while the activity lives rather
        // than only while this view does.
        var followrepo = FollowRespository.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        followrepo.getFollowEvent().observe(requireActivity()) { response ->
            when (response?.status) {
                Resource.Status.SUCCESS -> {
                    run {
                        Utils.log("follow success")
                    }
                }

                Resource.Status.ERROR -> {
                    if(!response.message.isNullOrEmpty()){
                        Utils.showShortToast(context, response.message)
                    }else{
                        Utils.showShortToast(
                            context,
                            "Error occured while Following, please try again."
                        )
                    }
                    Utils.log("follow ERR: " + response.message)
                }

                Resource.Status.LOADING -> {
                    Utils.log("follow loading")
                }

                else -> {}
            }
        }
        // After each MotionLayout transition the follow styling is applied again to whichever
        // button is visible: followBt when it is VISIBLE, otherwise followBtMotion. The other
        // three callbacks only log.
        binding.motionLayoutStudioDetail.setTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                Log.e("TAG", "Trigger")
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                Log.e("TAG", "styart")
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                Log.e("TAG", "change")
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                Log.e("TAG", "complete")
                if (binding.followBt.visibility == View.VISIBLE){
                    if (follow) {
                        binding.followBt.setBackground(resources.getDrawable(R.drawable.following_bg_bt));
                        binding.followBt.setText("Following")
                        binding.followBt.setTextColor(Color.GREEN);
                    } else {
                        binding.followBt.setBackground(resources.getDrawable(R.drawable.follow_bg_bt));
                        binding.followBt.setText("Follow")
                        binding.followBt.setTextColor(Color.WHITE);
                    }
                }else{
                    // In the motion state both cases use the same drawable, so only the text tells
                    // following from not following.
                    if (follow) {
                        binding.followBtMotion.setBackground(resources.getDrawable(R.drawable.following_bg_bt_motion_end));
                        binding.followBtMotion.setText("Following");
                    } else {
                        binding.followBtMotion.setBackground(resources.getDrawable(R.drawable.following_bg_bt_motion_end));
                        binding.followBtMotion.setText("Follow");
                    }
                }
            }

        })
        followrepo.getUnFollowEvent().observe(requireActivity()) { response ->
            when (response?.status) {
                Resource.Status.SUCCESS -> {
                    Utils.log("Unfollow success")
                }
                Resource.Status.ERROR -> {
                    if(!response.message.isNullOrEmpty()){
                        Utils.showShortToast(context, response.message)
                    }else{
                        Utils.showShortToast(
                            context,
                            "Error occured while unfollowing, please try again."
                        )
                    }
                    Utils.log("unfollow ERR: " + response.message)
                }
                Resource.Status.LOADING -> {
                    Utils.log("Unfollow success")
                }
                else -> {}
            }
        }
        // The cached result is used only when it has items and its tabCount parses as an Int.
        // getDashBoardRespFromDb always appends a Shorts item, so the count decides: with no Room
        // row for the language, tabCount is the string "null", toIntOrNull gives null, and the
        // LiveData path runs.
        if (dashBoardResponse?.dashboard?.isNotEmpty() == true && dashBoardResponse?.tabCount?.toIntOrNull() != null){
            Utils.log("fetched studio tab detail from db")
            initViewPager(dashBoardResponse!!, RemoteConfigSingleton.shareVariant)

        }else{
            Utils.log("fetched studio tab detail from live")
            Utils.log(
                "lang: " + AppPreferences.getInstance().getString("languageName")
                    .lowercase(Locale.getDefault())
            )
            getDashBoardRespFromDbLive(AppPreferences.getInstance().getString("languageName").lowercase(
                Locale.getDefault()
            ));
        }

        // With the AppConstants.STUDIO extra this icon starts Dashboard without finishing;
        // otherwise it returns the same result as the system back callback, after reading
        // "sudioDetail" from the intent again.
        studioBackButtonMotion.setOnClickListener {
           if (requireActivity().intent.hasExtra(AppConstants.STUDIO)){
               val intent = Intent(activity, Dashboard::class.java)
               startActivity(intent)
           }else{
               val resultIntent = Intent()
               val data = StudioFollow()
               data.followersCount = totalFollowers
               data.isFollowing = follow
               resultIntent.putExtra("studioFollow", data as Serializable)
               studioDetail = requireActivity().intent?.getParcelableExtra("sudioDetail")
               resultIntent.putExtra("studioId",studioDetail?.studio_id)
               resultIntent.putExtra("isFollow", follow)
               requireActivity().setResult(101, resultIntent)
               requireActivity().finish()
           }
        }

        // Same behaviour as the motion-state back icon above; each header layout has its own back
        // view.
        studioBackButton.setOnClickListener {
           if (requireActivity().intent.hasExtra(AppConstants.STUDIO)){
               val intent = Intent(activity, Dashboard::class.java)
               startActivity(intent)
           }else{
               val resultIntent = Intent()
               val data = StudioFollow()
               data.followersCount = totalFollowers
               data.isFollowing = follow
               resultIntent.putExtra("studioFollow", data as Serializable)
               studioDetail = requireActivity().intent?.getParcelableExtra("sudioDetail")
               resultIntent.putExtra("studioId",studioDetail?.studio_id)
               resultIntent.putExtra("isFollow", follow)
               requireActivity().setResult(101, resultIntent)
               requireActivity().finish()
           }
        }
        // This icon only logs; the bottom sheet is opened from optionsImageView, wired in
        // bindDatatoUI.
        studioMoreOption.setOnClickListener {
            Utils.log("show bottomsheet fragment")
        }

        // Needs both network and a logged-in user. The flag flips first, the button is styled,
        // then the new value is sent; the counter moves only once a detail response exists.
        // Example: 10 followers and not following, one click gives follow true and shows 11, a
        // second click sends false and shows 10. Without login a LoginFrag is shown with this
        // fragment as listener, and its callbacks refetch the detail.
        followBtMotion.setOnClickListener {
            if (Utils.isInternetAvailable(context)) {
                if (AuthUtils().isUserLogin) {
                    //user login .hit follow api
                    follow = !follow
                    // setFollow picks the style from followBt's visibility, not from the view
                    // passed in.
                    setFollow(binding.followBtMotion)
                    Utils.log("requesting to " + follow)
                    followrepo.updateFollowFroStudio(studioId, follow)
                    if (studioDetailResponse != null) {
                        if (follow) {
                            // A null count stays null, which bindFollowersCount renders as "0".
                            totalFollowers = if (totalFollowers == null) null else totalFollowers!! + 1
                            bindFollowersCount(totalFollowers)
                            AppController.getInstance()
                                .putEvent(FirebaseEvents.creator_profile_follow_button_clicks.name)
                        } else {
                            totalFollowers = if (totalFollowers == null) null else totalFollowers!! - 1
                            bindFollowersCount(totalFollowers)
                            AppController.getInstance()
                                .putEvent(FirebaseEvents.creator_profile_unfollow_button_clicks.name)
                        }
                    }
                } else {
                    loginFragment = LoginFrag.newInstance(this)
                    loginFragment!!.show(childFragmentManager, loginFragment!!.getTag())
                }
            } else {
                Utils.showShortToast(context, "No Internet !")
            }
        }

        // Same flow as the motion-state button above, styling followBt instead of followBtMotion.
        followBt.setOnClickListener {
            if (Utils.isInternetAvailable(context)) {
                if (AuthUtils().isUserLogin) {
                    //user login .hit follow api
                    follow = !follow
                    setFollow(binding.followBt)
                    Utils.log("requesting to " + follow)
                    followrepo.updateFollowFroStudio(studioId, follow)
                    if (studioDetailResponse != null) {
                        if (follow) {
                            totalFollowers = if (totalFollowers == null) null else totalFollowers!! + 1
                            bindFollowersCount(totalFollowers)
                            AppController.getInstance()
                                .putEvent(FirebaseEvents.creator_profile_follow_button_clicks.name)
                        } else {
                            totalFollowers = if (totalFollowers == null) null else totalFollowers!! - 1
                            bindFollowersCount(totalFollowers)
                            AppController.getInstance()
                                .putEvent(FirebaseEvents.creator_profile_unfollow_button_clicks.name)
                        }
                    }
                } else {
                    loginFragment = LoginFrag.newInstance(this)
                    loginFragment!!.show(childFragmentManager, loginFragment!!.getTag())
                }
            } else {
                Utils.showShortToast(context, "No Internet !")
            }
        }

        // Built through Injector's factory and scoped to this fragment; only its block-creator
        // response is observed here, on the view lifecycle.
        settingViewModel = ViewModelProviders.of(
            this,
            Injector.settingViewFactory()
        )[SettingViewModel::class.java]
        settingViewModel?.getBlockCreatorResponseEvent()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Every block response, with an error message or not, ends in the same navigation. A
            // null message or the literal text "null" gets the success toast; any other message is
            // shown as given.
            it?.let { response ->
                Log.d("status", "response :" + Gson().toJson(response))
                if (response.message==null || response.message == "null")
                    Toast.makeText(requireContext(), "Successfully Blocked", Toast.LENGTH_LONG).show()
                else Toast.makeText(requireContext(), "" + response.message, Toast.LENGTH_LONG).show()

                val intent = Intent(requireActivity(),Dashboard::class.java)
                // CLEAR_TASK with NEW_TASK removes every activity in the task, this one included,
                // so Dashboard starts alone.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(intent)

            }
        })

        return binding.root
    }

    /**
     * Builds the placeholder pager shown while real tabs load: four pages whose view ids are
     * inserted in the same order as the tab shortcuts, so tapping a placeholder tab selects page 0
     * to 3. offscreenPageLimit 4 keeps every placeholder page alive.
     */
    private fun createTabShimmer() {
        binding.shimmerViewpager.onPageChangeListener {
            onPageSelected(TabShimmerVisibilityUpdater(this@StudioDetailMainFragment))
        }

        binding.shortVideoShimTab.setOnClickListener { binding.shimmerViewpager.currentItem = 0}
        binding.videoShimTab.setOnClickListener { binding.shimmerViewpager.currentItem = 1}
        binding.collectionShimTab.setOnClickListener { binding.shimmerViewpager.currentItem = 2}
        binding.imageShimTab.setOnClickListener { binding.shimmerViewpager.currentItem = 3}

        val adapter = shimmer_viewpager_adapter()

        adapter.insertViewId(binding.shortsShimmerTab.id)
        adapter.insertViewId(binding.videoShimmerTab.id)
        adapter.insertViewId(binding.collectionsShimmerTab.id)
        adapter.insertViewId(binding.imageShimmerTab.id)

        binding.shimmerViewpager.offscreenPageLimit = 4
        binding.shimmerViewpager.adapter = adapter
    }

    /**
     * Only the first item of a successful response is bound. With a null or empty list nothing is
     * bound and the shimmer keeps running; an ERROR hides the shimmer and shows the layout at
     * once, without the delay bindStudioInfo uses.
     */
    private fun subscribeForStudioDetail() {
        studioViewModel.liveDataStudioDetail.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    Utils.log("studio Info Success.")
                    studioDetailResponse = (response.data as StudioDetailResponse?)?.data
                    Utils.log(
                        "studio info fetched. size: " + studioDetailResponse?.size.toString()
                    )
                    if (studioDetailResponse.isNullOrEmpty()) {
                        Utils.log("studio Info not found.")
                    } else {
                        // A null dynamic_link becomes "" so that the share action falls back to
                        // AppConstants.appLink.
                        profileShareableLink = studioDetailResponse!![0].dynamic_link?:""
                        bindStudioInfo(studioDetailResponse!![0])
                    }
                }

                Resource.Status.ERROR -> {
                    Utils.log("studio Info Error.")
                    binding.shimmerStudio.stopShimmer()
                    binding.shimmerStudio.visibility = View.INVISIBLE
                    binding.motionLayoutStudioDetail.visibility = View.VISIBLE
                }

                Resource.Status.LOADING -> Utils.log("studio Info Loading")

                else -> {}
            }
        }
    }

    /**
     * Binds a live detail item and decides whether the follow button is shown at all: it is hidden
     * only when a creator is logged in and their stored studio id equals this studio's id,
     * compared case-sensitively. Example: stored "s1" and studio "S1" differ, so the button stays
     * visible. Counts, follow state, name and thumbnail are then replaced, and the content is
     * revealed 2000 ms later.
     */
    private fun bindStudioInfo(studioItem: StudioDetailItem) {
        Utils.log("from api response of studioDetail: ")
        Utils.log(
            "isFollowing:" + studioItem.isFollowingStudio + " url:" + studioItem.studioUrl + " studioId: " + studioItem.studioId
        )
        studioName = studioItem.studioName
        val isUserLogin = AppPreferences.getInstance().IsCreatorLogin()
        // Uses the creator login flag from AppPreferences, not the AuthUtils user login that the
        // follow buttons check.
        if (isUserLogin && AppPreferences.getInstance()
                .getStudioId() != null
        ) {
            Utils.log("logged in studio id: " + AppPreferences.getInstance().getStudioId())
            if (studioItem.studioId.equals(
                    AppPreferences.getInstance().getStudioId(),
                    false
                )
            ) {
                hideFollowButton();
                Utils.log("hideFollowButton")
            } else {
                showFollowButton();
                Utils.log("showFollowButton")
            }
        } else {
            showFollowButton();
            Utils.log("showFollowButton else")
        }
        binding.studioFollowerPb.visibility = View.GONE
        binding.studioFollowingPb.visibility = View.GONE
        binding.studioFollowersCountTv.visibility = View.VISIBLE
        binding.studioFollowingCountTv.visibility = View.VISIBLE
        // Both the counter and the label take the API value, discarding any local adjustment made
        // by earlier clicks.
        totalFollowers = studioItem.studioFollowersCount
        bindFollowersCount(studioItem.studioFollowersCount)
        // Formatted through NumberFormat as a Long; follow clicks never change this following
        // count.
        binding.studioFollowingCountTv.text =
            NumberFormat.getInstance().getConvertedNumToString(studioItem.studioTotalFollowingCount.toLong())

        // Only the exact string "1" means following; "0", null or any other text gives false.
        follow = studioItem.isFollowingStudio == "1"
        Utils.log("bindStudioInfo follow:$follow")
        // Must come after showFollowButton or hideFollowButton, because setFollow chooses its
        // style from followBt's visibility.
        setFollow(binding.followBt)
        studioId = studioItem.studioId
        studioName = studioItem.studioName
        studioNameTextView.text = studioName
        // The verified badge is only ever added here, never removed. bindDatatoUI compares
        // is_verified with the string "1", while this compares with the Int 1.
        if(studioItem.isVerified == 1)
        studioNameTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_verified_18dp,
            0
        )
        // A null or empty URL loads the placeholder drawable instead.
        if (studioItem.studioUrl != null && studioItem.studioUrl != "") {
            Glide.with(this).load(studioItem.studioUrl).into(studioThumbnailIv)
        } else {
            Glide.with(this).load(R.drawable.ic_studio).into(studioThumbnailIv)
        }

        // Hide the loading shimmer and show the content after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            binding.shimmerStudio.stopShimmer()
            binding.shimmerStudio.visibility = View.INVISIBLE
            binding.motionLayoutStudioDetail.visibility = View.VISIBLE

        },2000)
    }

    /**
     * The two methods differ only in the mode value written (0 here, 1 in hideFollowButton) and
     * the view visibility set afterwards; both write the start and end constraint sets so the
     * choice holds in either MotionLayout state.
     */
    private fun showFollowButton(){
        val button = binding.motionLayoutStudioDetail.findViewById<View>(R.id.follow_bt)
        binding.motionLayoutStudioDetail.getConstraintSet(R.id.start)
            .getConstraint(button.id).propertySet.mVisibilityMode = 0
        binding.motionLayoutStudioDetail.getConstraintSet(R.id.end)
            .getConstraint(button.id).propertySet.mVisibilityMode = 0
        button.setVisibility(View.VISIBLE)
    }

    private fun hideFollowButton(){
        val button = binding.motionLayoutStudioDetail.findViewById<View>(R.id.follow_bt)
        binding.motionLayoutStudioDetail.getConstraintSet(R.id.start)
            .getConstraint(button.id).propertySet.mVisibilityMode = 1
        binding.motionLayoutStudioDetail.getConstraintSet(R.id.end)
            .getConstraint(button.id).propertySet.mVisibilityMode = 1
        button.setVisibility(View.GONE)
    }
    /**
     * A null count renders as "0"; otherwise NumberFormat turns the count into its display string.
     */
    private fun bindFollowersCount(studioFollowersCount: Int?) {
        Utils.log("from bindFollowerscount: " + studioFollowersCount)
        if (studioFollowersCount != null) {
            binding.studioFollowersCountTv.text = NumberFormat.getInstance().getConvertedNumToString(studioFollowersCount.toLong())
        } else {
            binding.studioFollowersCountTv.text = "" + "0"
        }
    }

    /**
     * Writes the count unformatted into studioFollowersCountTv, so 1500 shows as "1500" and null
     * as "null".
     */
    private fun bindFollowersCountMotion(studioFollowersCount: Int?) {
        val studioFollowersCountTvMotion = binding.motionLayoutStudioDetail.findViewById<View>(R.id.followers_count_tv)
            binding.studioFollowersCountTv.text = studioFollowersCount.toString()
    }

    /**
     * Shows the intent's StudioInfo before the network answers; a null thumb_url loads the
     * placeholder with DiskCacheStrategy.DATA. It also wires the options icon, so it runs after
     * initViews in each onCreateView.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindDatatoUI(studioDetail: StudioInfo?) {
        val studioNameString: String? = studioDetail?.name
        studioNameTextView.text = studioNameString
        studioName = studioNameString
        if(studioDetail?.is_verified=="1")
        studioNameTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_verified_18dp,
            0
        )
        if (studioDetail?.thumb_url != null) {
            Glide.with(this).load(studioDetail.thumb_url)
                .into(studioThumbnailIv)
        } else {
            Glide.with(this).load(R.drawable.ic_studio).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(studioThumbnailIv)
        }

        // studioId is read when the icon is tapped, so it is the API's id once bindStudioInfo has
        // run; the sheet goes on the activity's fragment manager with this fragment as its
        // listener.
        optionsImageView.setOnClickListener { view ->
            StudioScreenBottomSheetFragment.instance(optionsImageView, studioId!!, this, enableShare).show(
                requireActivity().supportFragmentManager,
                "studio")
        }
    }


    /**
     * Styles the given view from follow. While followBt is visible the result is green "Following"
     * on following_bg_bt or white "Follow" on follow_bg_bt; otherwise both states use the
     * motion-end drawable and only the text changes.
     */
    private fun setFollow(view : TextView) {
        if (binding.followBt.visibility == View.VISIBLE) {
            if (follow) {
                view.setBackground(resources.getDrawable(R.drawable.following_bg_bt))
                view.setText("Following")
                view.setTextColor(Color.GREEN);
            } else {
                view.setBackground(resources.getDrawable(R.drawable.follow_bg_bt));
                view.setText("Follow")
                view.setTextColor(Color.WHITE);
            }
        }
        else {
            if (follow) {
                view.setBackground(resources.getDrawable(R.drawable.following_bg_bt_motion_end));
                view.setText("Following");
            } else {
                view.setBackground(resources.getDrawable(R.drawable.following_bg_bt_motion_end));
                view.setText("Follow");
            }
        }
    }

    /**
     * Caches view references from the binding; every other method relies on these lateinit fields,
     * so this runs first in onCreateView. followBtEnd and followBtMotion point at the same view.
     */
    private fun initViews() {
        studioTabLayout = binding.studioDetailTabLayout
        studioTabLayout.isTabIndicatorFullWidth = false
        studioViewPager = binding.studioDetailViewpager2
        studioThumbnailIv = binding.studioPpIv
        studioNameTextView = binding.studioNameTv
        studioMoreOption = binding.imageView5
        studioFollowerBt = binding.followersStudioBt
        studioFollowingBt = binding.followingStudioBt
        followBt = binding.followBt
        followBtMotion = binding.followBtMotion
        followBtEnd = binding.followBtMotion
        studioBackButton = binding.imgBack
        studioBackButtonMotion = binding.imgBackMotion
        optionsImageView = binding.optionsImageView
        // The follow button starts hidden and is shown only once bindStudioInfo knows whether the
        // studio belongs to the logged-in creator.
        hideFollowButton()
        createTabShimmer()
    }


    /**
     * Get the dashBoard response from the database and converting it into dashmain response.
     */
    private fun getDashBoardRespFromDb(languageName: String): StudioTabResponse? {
        // Both DAO calls run synchronously. With no tab row, tabCount becomes "null" and the
        // detail query gets a null id. Each stored row needs all six fields, since a null one
        // throws at its !!, and nothing in this method catches it.
        val dashBoardMainResponse = StudioTabResponse()
        val dashTabEntity = appDatabase!!.studioTabDao().getStudioTabByLan(languageName)
        dashBoardMainResponse.tabCount = dashTabEntity?.tabCount.toString()
        val listOfStudioTabDetailEntitiy =
            appDatabase!!.studioTabDetailDao().getStudioTabDetail(dashTabEntity?.id)
        val modelList: MutableList<DashboardItem> = ArrayList()
        if (!listOfStudioTabDetailEntitiy.isNullOrEmpty()) {
            for (i in listOfStudioTabDetailEntitiy.indices) {
                val model = DashboardItem()
                model.tabName = listOfStudioTabDetailEntitiy[i]!!.tabName!!
                model.tabNameEn = listOfStudioTabDetailEntitiy[i]!!.tabNameEn!!
                model.collectionsApiType = listOfStudioTabDetailEntitiy[i]!!.colTabType!!
                model.collectionsApiEndPoint = listOfStudioTabDetailEntitiy[i]!!.colTabEndPoint!!
                model.videosFeedEndPoint = listOfStudioTabDetailEntitiy[i]!!.vidTableEndPoint!!
                model.defaultThumbnailUrl = listOfStudioTabDetailEntitiy[i]!!.default_thumbnail_url!!
                modelList.add(model)
            }
        }
        // A Shorts item is always appended last. Example: three stored rows give four items, but
        // initViewPager builds only tabCount tabs, so with tabCount 3 the Shorts item is not
        // shown.
        val model = DashboardItem()
        model.tabName = "Shorts"
        model.tabNameEn = "Short Videos"
        model.collectionsApiType = ""
        model.collectionsApiEndPoint = ""
        model.videosFeedEndPoint = "quizzes/uncustomized?sortByColumn=updated_at&sortBy=desc&shuffle=true&page=1"
        model.defaultThumbnailUrl = ""
        modelList.add(model)
        dashBoardMainResponse.dashboard = modelList
        return dashBoardMainResponse
    }

    /**
     * Observes the language's tab row through LiveData and rebuilds the tabs on every emission.
     * The try block only covers registering the observer; exceptions thrown later inside the
     * callbacks do not reach its catch.
     */
    private fun getDashBoardRespFromDbLive(languageName: String) {
        try {
            //Constructing main response
            val dashBoardMainResponse = StudioTabResponse()
            appDatabase!!.studioTabDao().getStudioTabByLanLive(languageName)
                .observe(viewLifecycleOwner) { dashTabEntity ->
                    // dashTabEntity is response of studio tab

                    if (dashTabEntity != null) {
                        Utils.log(
                            "dashTabEntity not null, count: " + dashTabEntity.tabCount + " lang: " + dashTabEntity.language
                        )
                        dashBoardMainResponse.tabCount = dashTabEntity.tabCount.toString()
                        //get tab details from db by tab entity id
                        val listOfStudioTabDetailEntitiy =
                            appDatabase!!.studioTabDetailDao().getStudioTabDetail(dashTabEntity.id)
                        // Captured by the nested observer, which clears and refills this same
                        // list.
                        val modelList: MutableList<DashboardItem> = ArrayList()
                        // When no detail rows are stored yet, a LiveData query on the same entity
                        // id is observed. Its callback replaces dashboard and builds the tabs
                        // again from the rows it receives.
                        if (listOfStudioTabDetailEntitiy.isNullOrEmpty()) {
                            Utils.log("dashTabDetailEntity is null")
                            appDatabase!!.studioTabDetailDao()
                                .getStudioTabDetaillive(dashTabEntity.id!!)
                                .observe(viewLifecycleOwner) { listOfStudioTabDetailEntitiy1 ->
                                    if (listOfStudioTabDetailEntitiy1 == null || listOfStudioTabDetailEntitiy1.isEmpty()) {
                                        Utils.log("listOfStudioTabDetailEntitiy is empty")
                                    } else {
                                        Utils.log("1  is noy null")
                                        if (!listOfStudioTabDetailEntitiy1.isNullOrEmpty()) {
                                            Utils.log("2  is noy null")
                                            modelList.clear()
                                            for (i in listOfStudioTabDetailEntitiy1.indices) {
                                                val model = DashboardItem()
                                                model.tabName = listOfStudioTabDetailEntitiy1[i]!!.tabName!!
                                                model.tabNameEn = listOfStudioTabDetailEntitiy1[i]!!.tabNameEn!!
                                                model.collectionsApiType = listOfStudioTabDetailEntitiy1[i]!!.colTabType!!
                                                model.collectionsApiEndPoint = listOfStudioTabDetailEntitiy1[i]!!.colTabEndPoint!!
                                                model.videosFeedEndPoint = listOfStudioTabDetailEntitiy1[i]!!.vidTableEndPoint!!
                                                model.defaultThumbnailUrl = listOfStudioTabDetailEntitiy1[i]!!.default_thumbnail_url!!
                                                modelList.add(model)
                                            }
                                            val model = DashboardItem()
                                            model.tabName = "Shorts"
                                            model.tabNameEn = "Short Videos"
                                            model.collectionsApiType = ""
                                            model.collectionsApiEndPoint = ""
                                            model.videosFeedEndPoint = "quizzes/uncustomized?sortByColumn=updated_at&sortBy=desc&shuffle=true&page=1"
                                            model.defaultThumbnailUrl = ""
                                            modelList.add(model)
                                        }
                                    }
                                    // Also reached with an empty list; initViewPager then stops
                                    // after its empty check.
                                    dashBoardMainResponse.dashboard = modelList
                                    initViewPager(dashBoardMainResponse,RemoteConfigSingleton.shareVariant)
                                }
                        } else {
                            Utils.log("else part")
                            for (i in listOfStudioTabDetailEntitiy.indices) {
                                val model = DashboardItem()
                                model.tabName = listOfStudioTabDetailEntitiy[i]!!.tabName!!
                                model.tabNameEn = listOfStudioTabDetailEntitiy[i]!!.tabNameEn!!
                                model.collectionsApiType = listOfStudioTabDetailEntitiy[i]!!.colTabType!!
                                model.collectionsApiEndPoint = listOfStudioTabDetailEntitiy[i]!!.colTabEndPoint!!
                                model.videosFeedEndPoint = listOfStudioTabDetailEntitiy[i]!!.vidTableEndPoint!!
                                model.defaultThumbnailUrl = listOfStudioTabDetailEntitiy[i]!!.default_thumbnail_url!!
                                modelList.add(model)
                            }
                            val model: DashboardItem = DashboardItem()
                            model.tabName = "Shorts"
                            model.tabNameEn = "Short Videos"
                            model.collectionsApiType = ""
                            model.collectionsApiEndPoint = ""
                            model.videosFeedEndPoint = "quizzes/uncustomized?sortByColumn=updated_at&sortBy=desc&shuffle=true&page=1"
                            model.defaultThumbnailUrl = ""
                            modelList.add(model)
                            dashBoardMainResponse.dashboard = modelList
                            for (dashboard in dashBoardMainResponse.dashboard) {
                                Utils.log("tab name: " + dashboard.tabNameEn)
                            }
                        }
                        // Also reached in the empty-rows branch before the nested observer has
                        // delivered; that observer calls initViewPager again once rows arrive.
                        initViewPager(dashBoardMainResponse,RemoteConfigSingleton.shareVariant)
                    } else {
                        Utils.log("dashTabEntity is null")
                        // Shown when Room has no tab row for the language, on each such emission.
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Initializing the view pager here by putting the required fragments.
     */
    fun initViewPager(dashBoardResponse: StudioTabResponse, shareVariant: String) {
        Log.e("TAG",dashBoardResponse.dashboard.toString())
        if (dashBoardResponse.dashboard.isNullOrEmpty()) {
            Utils.log("studio tab list is empty")
        } else {
            Utils.log("studio tab list is not empty")
            try {
                listStringFragName.clear()
                studioTabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
                adapter = QuizPagerAdapter(
                    childFragmentManager, context
                )
                if (dashBoardResponse.tabCount.toInt() > 4) {
                    studioTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    studioTabLayout.tabMode = TabLayout.MODE_FIXED
                }
                Log.e("tab count",dashBoardResponse.tabCount.toInt().toString())
                for (i in 0 until dashBoardResponse.tabCount.toInt()) {
                    dashBoardResponse.dashboard.get(i)
                    // Titles use tabNameEn only when "isOnlyEnglish" is set and the locale is
                    // "en", compared ignoring case; every other case uses tabName.
                    if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                        if (AppPreferences.getInstance().getString("locale")
                                .equals("en", ignoreCase = true)
                        ) {
                            Utils.log("en " + dashBoardResponse.dashboard[i].tabName)
                            listStringFragName.add(dashBoardResponse.dashboard[i].tabNameEn)
                        } else {
                            Utils.log("en else " + dashBoardResponse.dashboard[i].tabName)
                            listStringFragName.add(dashBoardResponse.dashboard[i].tabName)
                        }
                    } else {
                        Utils.log("isOnlyEng not else " + dashBoardResponse.dashboard[i].tabName)
                        listStringFragName.add(dashBoardResponse.dashboard[i].tabName)
                    }
                    studioTabLayout.addTab(studioTabLayout.newTab().setTag("Tab"))

                    for (it in listStringFragName) {
                        Utils.log("before binding tab names are: $it ")
                    }


                    //add fragments
                    Utils.log("tabNameEn: " + dashBoardResponse.dashboard[i].tabNameEn)
                    // The fragment type is chosen from tabNameEn: "Videos" and "Collections" match
                    // exactly, "Short Videos" and "Images" ignoring case, and anything else gets a
                    // StudioVideoFragment. The last argument is string concatenation, so a
                    // tabCount of "4" gives "41" for the first three types and "4" for the rest.
                    if (dashBoardResponse.dashboard[i].tabNameEn == "Videos") {
                        Log.e("TAG",dashBoardResponse.dashboard[i].toString())
                        adapter!!.addFragment(
                            StudioVideoFragment.newInstance(
                                dashBoardResponse.dashboard[i].tabName,
                                dashBoardResponse.dashboard[i],
                                studioId,
                                studioName
                            ), listStringFragName[i], dashBoardResponse.tabCount + "1")
                    } else if(dashBoardResponse.dashboard[i].tabNameEn == "Collections"){
                        adapter!!.addFragment(
                            StudioCollectionFragment.newInstance(
                                dashBoardResponse.dashboard[i].tabName,
                                    dashBoardResponse.dashboard[i],
                                studioId
                            ), listStringFragName[i], dashBoardResponse.tabCount + "1")
                    }else if(dashBoardResponse.dashboard[i].tabNameEn.equals("Short Videos",true)){
                        val studioShortVideoFragment = StudioShortVideoFragment.newInstance(
                            dashBoardResponse.dashboard[i].tabName,
                            dashBoardResponse.dashboard[i],
                            studioId,
                            studioName
                        )
                        // The short-video page is given a reference back to this fragment.
                        studioShortVideoFragment.mainFragInstance(this)
                        adapter!!.addFragment(studioShortVideoFragment, listStringFragName[i], dashBoardResponse.tabCount + "1")
                    } else if(dashBoardResponse.dashboard[i].tabNameEn.equals("Images",true)){
                        val fragment = ImageStudioFragment.newInstance(
                            dashBoardResponse.dashboard[i].tabName,
                            dashBoardResponse.dashboard[i],
                            studioId

                        )
                        adapter!!.addFragment(fragment, listStringFragName[i], dashBoardResponse.tabCount)
                    }
                    else {
                        adapter!!.addFragment(
                            StudioVideoFragment.newInstance(
                                dashBoardResponse.dashboard[i].tabName,
                                dashBoardResponse.dashboard[i],
                                studioId,
                                studioName
                            ), listStringFragName[i], dashBoardResponse.tabCount
                        )
                    }
                }
                studioViewPager!!.adapter = adapter
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing
                // those added in the loop.
                studioTabLayout.setupWithViewPager(studioViewPager)
                // Each tab gets a TextView custom view holding its title; the first tab starts
                // styled as selected, matching the pager's initial page 0.
                for (i in 0 until studioTabLayout.tabCount) {
                    val tab = studioTabLayout.getTabAt(i)!!
                    if (tab != null) {
                        val textView = TextView(requireContext())
                        tab.customView = textView
                        // Setting customView first adds the TextView to the tab view, which gives
                        // it the layout params edited here.
                        textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        textView.text = tab.text
                        textView.typeface =
                            ResourcesCompat.getFont(requireContext(), R.font.poppins)
                        textView.setTextColor(resources.getColor(R.color.tabInactive))
                        textView.textSize = 14f
                        if (i == 0) {
                            textView.textSize = 16f
                            textView.setTextColor(resources.getColor(R.color.tab_color))
                            textView.typeface =
                                ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
                        }
                    }
                }
                // Selection and unselection restyle every TextView inside the tab's view, found
                // through the TabLayout's first child, the strip that holds the tab views.
                // Selected tabs get 16sp, tab_color and poppins_medium with right gravity;
                // unselected ones go back to 14sp, tabInactive and poppins, and keep the gravity.
                studioTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        val vg = studioTabLayout.getChildAt(0) as ViewGroup
                        val vgTab = vg.getChildAt(tab.position) as ViewGroup
                        val tabChildsCount = vgTab.childCount
                        for (i in 0 until tabChildsCount) {
                            val tabViewChild = vgTab.getChildAt(i)
                            if (tabViewChild is TextView) {
                                tabViewChild.apply {
                                    textSize = 16f
                                    setTextColor(resources.getColor(R.color.tab_color))
                                    typeface = ResourcesCompat.getFont(
                                        requireContext(),
                                        R.font.poppins_medium
                                    )
                                    gravity = Gravity.RIGHT
                                }

                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        val vgTabUnselected = studioTabLayout.getChildAt(0) as ViewGroup
                        val vgTab = vgTabUnselected.getChildAt(tab.position) as ViewGroup
                        val tabChildCountUnselected = vgTab.childCount
                        for (i in 0 until tabChildCountUnselected) {
                            val tabViewChildUnselected = vgTab.getChildAt(i)
                            if (tabViewChildUnselected is TextView) {
                                tabViewChildUnselected.apply {
                                    textSize = 14f
                                    typeface = ResourcesCompat.getFont(
                                        requireContext(),
                                        R.font.poppins
                                    )
                                    setTextColor(resources.getColor(R.color.tabInactive))

                                }
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
                binding.studioDetailTabLayout.visibility = View.VISIBLE
                binding.studioDetailViewpager2.visibility = View.VISIBLE
                Log.e("tabs ","tabs are comming from tema")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The detail is fetched again after login with studioId; nothing is fetched while it is null.
     */
    override fun onSignin(status: String?) {
        loginFragment?.dismiss()
        studioId?.let { studioViewModel.fetchStudioDetail(it) }
    }


    /**
     * Handled the same way as onSignin: the follow-flow login dialog is dismissed and the detail
     * fetched again, so the header is bound from a new response.
     */
    override fun onSigninResult(status: String?) {
        loginFragment?.dismiss()
        studioId?.let { studioViewModel.fetchStudioDetail(it) }
    }

    /**
     * Takes follow state from elsewhere in the app. A null followersCount keeps the current total,
     * while the follow flag is always replaced. Example: total 20 and a StudioFollow with a null
     * count and isFollowing true shows 20 with the Following style.
     */
    fun updateStudioINfo(studioFollow: StudioFollow) {
        if (studioFollow.followersCount != null) {
            this.totalFollowers = studioFollow.followersCount
        }
        this.follow = studioFollow.isFollowing
        bindFollowersCount(totalFollowers)
        setFollow(binding.followBt)
        Utils.log("updating in studioDetailMainFragment: " + studioFollow.isFollowing.toString() + " " + studioFollow.followersCount)
    }

    /**
     * Fetches the detail again for the current studioId; the response flows through
     * subscribeForStudioDetail as on first load, and a null studioId throws here.
     */
    fun refresh() {
        studioViewModel.fetchStudioDetail(studioId!!)
        Utils.log("refresh")
    }

    fun getReportSuggestionResponse(): ReportSuggestionResponse? {
        return reportSuggestionResponse
    }

    fun setReportSuggestionResponse(reportSuggestionResponse: ReportSuggestionResponse?) {
        this.reportSuggestionResponse = reportSuggestionResponse
    }

    /**
     * Uses two cached TinyDB lists, names and ids, matched by index; when the name list is empty
     * the API is called instead. Example: names "Spam" and "Abuse" with ids "3" and "7" give two
     * ReportItems, and the dialog adds "others" as a third row. The id list must be at least as
     * long as the name list.
     */
    fun getReportSuggestions(quizId : String){
        val db = TinyDB(context)
        if (db.getListString("report_suggestion_studio_list").isEmpty()) {
            getReportSuggestionsApi(quizId)
        }
        else {
            val dataItem = db.getListString("report_suggestion_studio_list")
            val dataItemId = db.getListString("report_suggestion_studio_list_id")
            val reportItemList: ArrayList<ReportItem> = ArrayList()
            for (i in dataItem.indices) {
                val reportItem = ReportItem()
                reportItem.id = dataItemId[i]
                reportItem.suggestionName = dataItem[i]
                reportItemList.add(reportItem)
            }
            showReportSuggestionDialog(reportItemList , quizId)
        }
    }

    /**
     * The request is sent on every call, even after the observer exists, so each call produces a
     * fresh result for the one shared observer.
     */
    private fun getReportSuggestionsApi(quizId : String) {
        val reportSuggestionsRepo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Set before the request so the shared observer reports against this quiz; the quizId
        // captured on the first call is only a fallback.
        suggestionQuizId = quizId
        reportSuggestionsRepo.getReportSuggestions("studio")

        // The observer is tied to the activity lifecycle rather than the view, and is added once.
        if (suggestionObserverAdded) return
        suggestionObserverAdded = true
        reportSuggestionsRepo.suggestionEvent.observe(requireActivity()) { response ->
            if (response?.status == Resource.Status.SUCCESS) {
                val reportSuggestionResponse: ReportSuggestionResponse = response.data!!
                val dataItem: MutableList<String> = ArrayList()
                val dataItemId: MutableList<String> = ArrayList()
                val reportItemList: ArrayList<ReportItem> = ArrayList()
                for (i in reportSuggestionResponse.data.indices) {
                    val reportItem: ReportItem = ReportItem()
                    reportItem.id = reportSuggestionResponse.data[i].id
                    reportItem.suggestionName = reportSuggestionResponse.data[i].suggestionName
                    reportItemList.add(reportItem)
                    dataItem.add(reportSuggestionResponse.data[i].suggestionName)
                    dataItemId.add(reportSuggestionResponse.data[i].id)
                }
                val db = TinyDB(context)
                showReportSuggestionDialog(reportItemList , suggestionQuizId ?: quizId)
                db.putListString("report_suggestion_studio_list", dataItem as ArrayList<String>?)
                db.putListString("report_suggestion_studio_list_id", dataItemId as ArrayList<String>?)
            } else {
                Utils.flog("ReportSuggestionsResponse: " + response?.message)
            }
        }
    }

    /**
     * reportItem is either a suggestion id or, for the "others" row, the reason string the dialog
     * returns, as passed from showReportSuggestionDialog.
     */
    private fun reportCreator(
        reportItem: String,
        quizId: String?
    ) {
        val commentRepository =  CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // The observer is registered once per view, before the request, so that the result is
        // seen. With a null quizId no report is sent, and the observer is still added.
        if (reportObserverOwner !== viewLifecycleOwner) {
            reportObserverOwner = viewLifecycleOwner
            commentRepository.reportEvent.observe(viewLifecycleOwner) { responseReport ->
                if (responseReport.status == Resource.Status.SUCCESS) {
                    Utils.flog("reported Successfully")
                    Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
                } else {
                    Utils.flog("reported error")
                    Toast.makeText(context, responseReport.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        if (quizId != null) {
            Utils.flog("caall report image comment")
            commentRepository.reportCreator(quizId,reportItem)
        }
    }

    /**
     * Sends studioId as it is, null included; the outcome arrives through the block observer set
     * up in onCreateView, which navigates to Dashboard.
     */
    private fun blockCreator()
    {
        settingViewModel?.blockCreator(studioId)
    }

    /**
     * Shows a popup with report and block actions anchored on the view; with no context no menu is
     * created. Logged-out users go through clickForLogin, which receives quizId only for
     * reporting, so the login result knows which action to resume.
     */
    fun createReport(view: View?,
                     quizId : String) {
        val popupMenu = context?.let { PopupMenu(it, view) }
        popupMenu?.inflate(R.menu.creator_report_menu)

        popupMenu?.setOnMenuItemClickListener { menuItem ->
            return@setOnMenuItemClickListener when (menuItem.itemId) {
                R.id.action_report_others_comment -> {
                    if (AuthUtils().isUserLogin) {
                        Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                        getReportSuggestions(quizId)
                    } else {
                        clickForLogin(view,quizId)
                    }
                    true
                }
                R.id.action_block_creator -> {
                    if (AuthUtils().isUserLogin) {
                        Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                        blockCreator()
                    } else {
                        clickForLogin(view)
                    }
                    true
                }
                else -> false
            }
        }

        popupMenu?.show()
    }

    /**
     * Opens a separate LoginFrag whose listener resumes the interrupted action when the status is
     * "success": with a quizId it reports, without one it blocks. Any other status only dismisses
     * the dialog.
     */
    fun clickForLogin(view: View?, quizId: String? = null){
        loginReportFragment = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult{
            override fun onSigninResult(status: String?) {
                (loginReportFragment).dismiss()
                if (status == "success") {
                    // getReportSuggestions returns Unit, so let yields a non-null value and the
                    // elvis branch runs only when quizId is null.
                    quizId?.let { getReportSuggestions(quizId) }?: blockCreator()
                }
            }

            override fun onSignin(status: String?) {
            }

        })
        val transaction = childFragmentManager.beginTransaction()
        loginReportFragment.show(transaction, loginReportFragment.tag)
    }

    /**
     * The option checks are independent ifs, so only the branch whose text matches runs and an
     * unknown option does nothing. Share builds the message from the locale's dynamic content and
     * opens a chooser.
     */
    override fun onClick(view: View, quizId: String, option: String) {
        if (option == "report")
        {
            if (AuthUtils().isUserLogin) {
                Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                getReportSuggestions(quizId)
            } else {
                clickForLogin(view,quizId)
            }
        }
        if (option == "block")
        {
            if (AuthUtils().isUserLogin) {
                Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                blockCreator()
            } else {
                clickForLogin(view)
            }
        }
        if (option == "share") {

            val link = profileShareableLink
            val listType: Type = object : TypeToken<DynamicContent?>() {}.type
            val dynamicContent = Gson().fromJson<DynamicContent>(
                AppPreferences.getInstance().getString("content_dynamic_link_text"), listType
            )
            var msgs = ""
            // The last entry for the current locale with sharing on and a description sets the
            // text. Example: description "Watch this" and an empty link give "Watch this" with
            // AppConstants.appLink on the next line, since trimIndent strips the indentation. With
            // no such entry the chooser opens with an empty text.
            for (i in dynamicContent?.studio_profile.orEmpty().indices) {
                if (dynamicContent.studio_profile[i].lang == AppPreferences.getInstance().getString("locale") && dynamicContent.studio_profile[i].share_studio_link && dynamicContent.studio_profile[i].description != null) {
                    if (link.isNotEmpty()) {
                            msgs = """
                ${dynamicContent.studio_profile[i].description}
                $link
                """.trimIndent()

                    } else {
                        msgs = """
                ${dynamicContent.studio_profile[i].description}
                ${AppConstants.appLink}
                """.trimIndent()
                    }
                }
            }

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, msgs)
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "Share using.."))
        }
    }

    /**
     * Row positions follow response order, so a tapped position indexes straight into response;
     * "others" is appended last, at index response.size, and reports with the reason passed to
     * setOnclickOthers.
     */
    private fun showReportSuggestionDialog(response: java.util.ArrayList<ReportItem>,
                                           quizId: String){
        val dataItemRO: ArrayList<String> = ArrayList()
        for (i in response.indices) {
            dataItemRO.add(response[i].suggestionName)
        }
        dataItemRO.add("others")
       // The dialog is shown first, and its listeners and outside-touch setting are applied to it
       // while it is already visible.
       val dialog = CustomDialogListView(requireActivity(), dataItemRO , quizId)
       dialog.show()
       dialog.setOnclick { position, quiz -> reportCreator(response[position].id, quiz) }
       dialog.setOnclickOthers { reason, quiz ->
           reportCreator(reason, quiz) }
       dialog.setCanceledOnTouchOutside(false)

    }

    /**
     * Forwards the page number to the adapter's image fragment; nothing happens before
     * initViewPager has created an adapter or when it yields no image fragment.
     */
    fun updateImageSection(pageNo: Int){
        val currentImageAdapter = adapter?.getImageFragment()
        currentImageAdapter?.updatePage(pageNo)
    }
    /**
     * newInstance stores both parameters as arguments, which onCreate copies into param1 and
     * param2.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StudioDetailMainFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
