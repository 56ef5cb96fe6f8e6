/*
 * Hosts an image feed screen: it turns launch intent extras into arguments for a
 * CreateImageHomeFragment placed in frameLayout, after parsing remote config keys and registering
 * stored preferences and a callback object with the image library's Values holder. The fragment
 * calls back through that InterfaceForParent object to keep savedImages, preload and show ads, run
 * a timed saving dialog, and open the login, edit, profile and comment screens. Comment,
 * disabled-comment and reply fragments go into comment_container, and the parsed keys are handed
 * to them. On back, the fragment's paging state and an image list go into the shared
 * SearchActivityCenterlizeClass list, and the activity finishes with result code 24.
 */
package app.com.brochill.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.com.brochill.R
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.createvideo.DownDelayData
import app.com.brochill.ui.fragments.createvideo.RenderingDescriptions
import app.com.brochill.ui.fragments.createvideo.RenderingDialog
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.OpenEditText

import com.facebook.ads.BuildConfig
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.images.CreateImageHomeFragment
import com.image.stories.images.LoadAds
import com.image.stories.images.Utils.ImageAdPlacement
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.InterfaceForParent
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.AppPrefernceForImage
import com.image.stories.images.models.ImageShareRemoteConfig
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.StudioInfo

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Also receives comment reply taps through CommentClickedListener and social sign-in results
 * through LoginFrag.SocialLoginResult.
 */
class CreateImageActivity : AppCompatActivity(), CommentClickedListener,
    LoginFrag.SocialLoginResult {

    /**
     * The reply fragment that is open now; onUserWantsReply replaces it each time a reply is
     * requested.
     */
    private var videoReplyFragment: VideoCommentReplyFragment? = null
    /**
     * When true, onBackPressed opens Dashboard instead of returning a result to the caller.
     */
    var isFromMoreContext = false
    var loginFragment: LoginFrag? = null
    /**
     * True when the shared imageAdapterDataList already held items at creation; onBackPressed only
     * rewrites that list in this case when from is null.
     */
    private var cashedImage = false
    /**
     * Non-null while a comments fragment is open. It blocks a second one from opening, setupConfig
     * polls only while it is set, and its onClose callback resets it to null.
     */
    private var videoCommentsFragment: VideoCommentsFragment? = null
    private var disabledCommentsFragment: DisabledFragment? = null

    var imageHomeFragment: Fragment? = null
    var fragmentTransaction: FragmentTransaction? = null
    var frameLayout: FrameLayout? = null
    /**
     * Only whether this is null matters: it picks between imagesToBeSendBack and savedImages in
     * onBackPressed.
     */
    private var from: String? = null
    private var isCollection = false
    private var isEndPoint = false
    /**
     * Parsed in setupRemoteConfigData and stays null when that parse fails; handed to the comment,
     * disabled-comment and reply fragments.
     */
    private var remKeys: VideoREMKeys? = null
    /**
     * The pending setupConfig retry, kept so that only one retry is ever waiting.
     */
    private var configJob: Job? = null
    /**
     * Given to the image library through Values; onSigninResult posts true to it after a login.
     */
    var isUserLoginLive = MutableLiveData<Boolean>()
    /**
     * Images the fragment saves through the callback object; on back, when from is set, this list
     * becomes the shared adapter list.
     */
    var savedImages: MutableList<Any> = mutableListOf()

    /**
     * Total time of the saving dialog's progress run, split into 100 equal delay steps. It is read
     * from a JSON preference, and falls back to DownDelayData's default when the JSON gives null
     * or parsing throws.
     */
    val popupDelayTime  =
        try {
            val delayTime = Gson().fromJson(
                AppPreferences.getInstance().getString(AppConstants.download_popup_display_time),
                DownDelayData::class.java
            )

            (delayTime ?: DownDelayData()).display_time
        } catch (e: Exception) {
            // Any parse failure, including a missing or malformed preference, ends here with the
            // default.
            DownDelayData().display_time
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_image)
        val list = SearchActivityCenterlizeClass.imageAdapterDataList
        // Must be recorded before anything below touches the shared lists, because onBackPressed
        // uses it to decide whether to rewrite imageAdapterDataList.
        cashedImage = !list.isNullOrEmpty()

        // Config parsing and registration with Values both run before the home fragment is built
        // further down.
        setupRemoteConfigData()
        initSaveValueForImageHomeFragment()

        val bundle = Bundle()
        // quizId and videoPos are always put in the bundle; a missing videoPos becomes 0.
        bundle.putString("quizId", intent.getStringExtra("quizId"))
        bundle.putInt("videoPos", intent.getIntExtra("videoPos", 0))
        // Kept on the activity instead of in the bundle, because only onBackPressed uses it.
        if (intent.hasExtra("isFromMoreCollection")) {
            isFromMoreContext = intent.getBooleanExtra("isFromMoreCollection", false)
        }
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from")
        }
        if (intent.hasExtra("endpoint")) {
            bundle.putString("endpoint", intent.getStringExtra("endpoint"))
        }
        if (intent.hasExtra("lastPageNo")) {
            // The default of 1 applies only if the extra exists but cannot be read as an Int,
            // since the key is checked first.
            bundle.putInt("lastPageNo", intent.getIntExtra("lastPageNo", 1))
        }
        if (intent.hasExtra("collectionId")) {
            bundle.putString("collectionId", intent.getStringExtra("collectionId"))
        }
        if (intent.hasExtra("collectionId")) {
            bundle.putString("collectionId", intent.getStringExtra("collectionId"))
        }
        if (intent.hasExtra("title")) {
            bundle.putString("title", intent.getStringExtra("title"))
        }
        if (intent.hasExtra("loadMore")) {
            bundle.putBoolean("loadMore", intent.getBooleanExtra("loadMore", true))
        }

        if (intent.hasExtra("isCollection")) bundle.putBoolean(
            "isCollection",
            intent.getBooleanExtra("isCollection", false)
        )
        if (intent.hasExtra("isEndPoint")) bundle.putBoolean(
            "isEndPoint",
            intent.getBooleanExtra("isEndPoint", false)
        )
        // A language extra that reads as null is not copied, so the fragment sees the key as
        // absent.
        if (intent.hasExtra("language")) {
            val value = intent.getStringExtra("language")
            if (value != null) bundle.putString("language", value)
        }
        if (intent.hasExtra("languageId")) {
            val value = intent.getStringExtra("languageId")
            if (value != null) bundle.putString("languageId", value)
        }
        // These four flags are set to the same values on every launch, whatever the intent holds.
        bundle.putBoolean(
            "showQuizInstant",
            true
        )

        bundle.putBoolean(
            "noMoreSelectedCatogoryImages",
            false
        )


        bundle.putBoolean("removePadding", true)
        bundle.putBoolean("showBackBtn", true)

        // Empties the shared image and studio lists before the new home fragment is created.
        SearchActivityCenterlizeClass.listOfImages.clear()
        SearchActivityCenterlizeClass.listOfStudio.clear()

        frameLayout = findViewById(R.id.frameLayout)


        // The fragment gets every argument gathered above.
        imageHomeFragment = CreateImageHomeFragment().apply {
            arguments = bundle
        }

        fragmentTransaction = this.supportFragmentManager.beginTransaction()
        imageHomeFragment?.let {
            // replace, not add, removes whatever fragment frameLayout already holds.
            fragmentTransaction!!.replace(R.id.frameLayout, it)
        }
        fragmentTransaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction!!.commit()

    }

    /**
     * Shows LoginFrag as a dialog, using the caller's manager when given and the activity's own
     * otherwise. The fragment is built with this activity, so a finished login returns to
     * onSigninResult.
     */
    fun loginNow(manager: FragmentManager?) {
        loginFragment = LoginFrag.newInstance(this)
        if (manager != null) {
            manager.beginTransaction().also {
                loginFragment!!.show(it, loginFragment!!.tag)
            }
        } else {
            supportFragmentManager.beginTransaction().also {
                loginFragment!!.show(it, loginFragment!!.tag)
            }
        }
    }

    private fun setupRemoteConfigData() {
        try {
            // Only JSONException is caught. When it occurs remKeys stays null, and setupConfig
            // then keeps retrying for as long as a comments fragment is open.
            val jsonObject = JSONObject(RemoteConfigSingleton.videoRemConfig)
            val keys = VideoREMKeys()
            keys.setConfig(jsonObject)
            remKeys = keys
        } catch (e: JSONException) {
            Log.d("REM_CONFIG", " JSON ERROR" + RemoteConfigSingleton.videoRemConfig, e)
        }
    }

    /**
     * Polls every 500 ms while the comments fragment is open until remKeys exists, then hands the
     * keys over. If the config JSON never parsed, remKeys stays null and this keeps rescheduling
     * itself until the fragment closes. Only one retry is pending at a time; it runs on the main
     * thread and is cancelled when the activity is destroyed.
     */
    private fun setupConfig() {
        if (remKeys == null || videoCommentsFragment == null) {
            configJob?.cancel()
            if (videoCommentsFragment == null) return
            configJob = lifecycleScope.launch {
                delay(500)
                setupConfig()
            }
            return
        }

        videoCommentsFragment?.setRemKeys(this.remKeys)

    }

    /**
     * Converts this app's stored layout, language and ad-slot settings into the image library's
     * own model types, then registers them with Values. Also registered are the login state, the
     * version name, the default SharedPreferences, the callback object, the sharing text config,
     * the app link, the image API client and the isUserLoginLive LiveData.
     */
    fun initSaveValueForImageHomeFragment(){
        val layoutModel = AppPreferences.getInstance().getCollectionLayout()
        val layout = com.image.stories.images.models.CollectionLayout (
            layoutModel.circle_layout,
            layoutModel.curved_rectangle_layout  )
        val adPlacementModel: AdPlacementModel? = Gson().fromJson(
            AppPreferences.getInstance().getString("INFEED_IMAGES_ADSLOT"),
            AdPlacementModel::class.java
        )
        // Stays null when no INFEED_IMAGES_ADSLOT model is parsed, and is passed on as null in
        // that case.
        var myAdPlacementModel: ImageAdPlacement? = null
        if (adPlacementModel != null) {
            myAdPlacementModel = ImageAdPlacement(
                adPlacementModel.ad_unit_placement,
                adPlacementModel.ad_provider,
                adPlacementModel.type,
                adPlacementModel.native_ad_layout,
                adPlacementModel.ad_unit_id,
                adPlacementModel.ad_unit_status,
                adPlacementModel.custom_arguments,
                adPlacementModel.fallback_unit_id,
                adPlacementModel.fallback_network,
                adPlacementModel.fallback_type,
                adPlacementModel.fallback_native_ad_layout,
                adPlacementModel.native_ad_fallback_layout
            )
        }


        // Arguments are positional, so their order must match AppPrefernceForImage's constructor.
        val imageData = AppPrefernceForImage(

            layout,
            AppPreferences.getInstance().getString("language"),
            AppPreferences.getInstance().getSelectedLanguageId(),
            AppPreferences.getInstance().getString("languageName"),
            AppPreferences.getInstance().getBoolean("isOnlyEnglish"),
            AppPreferences.getInstance().getString("locale"),
            AppPreferences.getInstance().getString("content_dynamic_link_text"),
            AppConstants.shouldIShowAddAttribution(
                "google_admanager",
                "native"
            ),
            BuildConfig.DEBUG,
            AppPreferences.getInstance().showNativeInImageFeed(),
            AppPreferences.getInstance().nativeAdPosInImageFeed(),
            myAdPlacementModel
        )


        Values.setValuesForImageFrgament(
            AuthUtils().isUserLogin(),
            app.com.brochill.BuildConfig.VERSION_NAME,
            imageData,
            PreferenceManager.getDefaultSharedPreferences(this),
            object :InterfaceForParent{

                // Items added here can only be read back through getSavedList or sent back from
                // onBackPressed.
                override fun saveThisImage(imageItem: ImagesModel) {
                    savedImages.add(imageItem)
                }

                override fun getSavedList(): List<Any> {
                    return savedImages
                }

                // pos must be a valid index into savedImages, or removeAt throws.
                override fun deleteThisImage(pos: Int) {
                    savedImages.removeAt(pos)
                }

                override fun saveAllThisImage(imageItem: List<Any>) {
                    savedImages.addAll(imageItem)
                }

                override fun back() {
                    onBackPressed()
                }

                // Picks its work from the LoadAds value. In the cases below, dismiss is how the
                // caller learns that the ad or dialog step has finished.
                override fun loadAds(context: Activity?, ads: LoadAds, dismiss : (Boolean) -> Unit ) {
                    when(ads){
                        LoadAds.PRE_LOAD -> {
                            // preload the ads placed on the image fragment
                            try {
                                // Only the first ad screen entry whose place is IMAGE_FRAGMENT is
                                // used, and each of its placements is preloaded. Any exception is
                                // only logged.
                                AppController.getInstance().adScreenData().data?.firstOrNull {
                                    it.place == CentralizedAd.Pages.IMAGE_FRAGMENT
                                }?.let { ads ->
                                    ads.placements.forEach {
                                        AppController.getInstance().adsRepo.loadAd.preloadAds(it)
                                    }
                                }
                            } catch (e: Exception) {
                                Utils.vlogException("exception in preload ads collection activity")
                            }

                        }
                        LoadAds.INTERSTITIAL -> {
                            // This read is outside the try below, so an exception here escapes
                            // without calling dismiss.
                            val adPagesData = AppController.getInstance().adPagesData().data

                            // Within this try, every path calls dismiss(true): missing page data,
                            // no matching slot, no non-null placement, a reward, a close, no ads,
                            // or an exception.
                            try {
                                if(adPagesData != null) {
                                    val intAd = adPagesData.firstOrNull {
                                        it.place == CentralizedAd.AdsPlacements.IMAGE_EDITING_INTERSTITIAL_ADSLOT
                                    }
                                    if(intAd != null){
                                        // Only the first non-null placement of the interstitial
                                        // slot is shown.
                                        val placement = intAd.placements.firstOrNull{
                                            it != null
                                        }
                                        if(placement != null) {
                                            CentralizedAdHelper.showCentralizedAd(
                                                placement = placement,
                                                adLayout = null,
                                                context = this@CreateImageActivity,
                                                reward = {
                                                    dismiss(true)
                                                },
                                                closed = {
                                                    dismiss(true)
                                                },
                                                noAds = {
                                                    dismiss(true)
                                                },
                                            )
                                        } else dismiss(true)
                                    } else dismiss(true)
                                } else dismiss(true)
                            }catch (e:Exception){
                                dismiss(true)
                                Utils.vlogException("exception in show images inter ad ${e.printStackTrace()} :-: msg ${e.message}")
                            }
                        }
                        LoadAds.DOWNLOAD_POP_UP ->{
                            //show download popup and dismiss it
                            if(context != null) {
                                val dialog = RenderingDialog(
                                    context,
                                    RenderingDescriptions(
                                        "Image",
                                        "We are saving your Images…",
                                    ), AppController.getInstance().adPagesData()
                                )
                                dialog.show()
                                // Steps i from 1 to 100, waiting popupDelayTime/100 before each
                                // step; for example a display_time of 3000 gives 30 per step, and
                                // integer division truncates any remainder. lifecycleScope runs on
                                // the main thread, so the runOnUiThread blocks run at once. The
                                // loop stops if the activity is destroyed.
                                this@CreateImageActivity.lifecycleScope.launch {
                                    (1..100).forEach{ i ->
                                        delay(popupDelayTime/100)
                                        runOnUiThread {
                                            dialog.rdBinding.percent.text = i.toString()
                                            dialog.rdBinding.progress.progress = i

                                        }
                                        // The dialog closes after the 100th step has been drawn,
                                        // and only then is the caller told the step is done.
                                        if(i == 100){
                                            dialog.dismiss()
                                            runOnUiThread {
                                                dismiss(true)
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        else -> {

                        }
                    }

                }

                // Opens the collections list for images only, with fixed type, title and endpoint
                // extras.
                override fun launchMoreCollectionForImage() {
                    val intent = Intent(this@CreateImageActivity, ActivityMoreCollections::class.java)
                    intent.putExtra("type", "Image Collections")
                    intent.putExtra("title", "More")
                    intent.putExtra("imageSection", true)
                    intent.putExtra("type_end_point", "v2/collections?&access_type=images")
                    startActivity(intent)
                }

                override fun askForLogin(manager: FragmentManager) {
                    loginNow(manager)
                }

                override fun showSnakBar(message: String) {

                    // Anchored to the activity's content view, so it shows over whatever fragment
                    // is on screen.
                    val snackbar =
                        Snackbar.make(
                            findViewById<View>(android.R.id.content),
                            message, Snackbar.LENGTH_SHORT
                        )
                    // The white background is only set when RemoteConfigSingleton has a context;
                    // the text turns black either way.
                    RemoteConfigSingleton.getContext()?.let {
                        val color = ContextCompat.getColor(it, R.color.white)
                        snackbar.view.setBackgroundColor(color)
                    }
                    val snackbarTextId: Int = R.id.snackbar_text
                    // Assumes the Snackbar view contains a TextView with id snackbar_text; the
                    // cast throws otherwise.
                    val textView = snackbar.view.findViewById<View>(snackbarTextId) as TextView
                    textView.setTextColor(Color.BLACK)
                    snackbar.show()
                }

                override fun openCommentSection(
                    imgModel: ImagesModel,
                    holderView: ImageHomeAdapterNew.ImagesMainViewHolder?,
                    manager: FragmentManager?,
                    context: Context?
                ) {
                    // Passes the fragment's manager and context through, so the comment fragments
                    // join that manager's back stack.
                    this@CreateImageActivity.openCommentsForImages(imgModel,holderView, manager, context)
                }

                override fun fetchFromPreference(key: String): String {
                    return AppPreferences.getInstance().getString(key)
                }

                override fun launchEditText(img_id: String, img_url: String, img_link: String?) {
                    OpenEditText(this@CreateImageActivity).launchEditImageActivity(img_id,img_url,img_link)
                }

                // value must be a String; the cast throws on any other type.
                override fun setToPreference(key: String, value: Any) {
                    AppPreferences.getInstance().saveString(key,value as String)
                }

                // Comment reports need no action from this activity.
                override fun reportComment() {
                    //nothing to do here
                }

                override fun launchEditTextWithCrop(
                    context: Context?,
                    img_id: String,
                    img_url: String,
                    path: String?,
                    pageNo: Int,
                    noMoreData: Boolean,
                    bundle: Bundle,
                    requestCode: Int
                ) {
                    // Falls back to this activity when no context is given. Note that requestCode
                    // comes before bundle in the call, unlike this method's own parameters.
                    if(context != null)OpenEditText(context).launchEditImageActivityFromCrop(img_id,img_url,path,pageNo,noMoreData,requestCode,bundle)
                    else OpenEditText(this@CreateImageActivity).launchEditImageActivityFromCrop(img_id,img_url,path,pageNo,noMoreData,requestCode,bundle)
                }

                // Copies the library's StudioInfo field by field into the app's StudioInfo, which
                // is passed as a Parcelable extra. ctx must be an Activity for the cast below.
                override fun launchProfile(context: Context?, studioInfo: StudioInfo) {
                    val ctx = context ?: this@CreateImageActivity
                    val intent = Intent(ctx, StudioDetailActivity::class.java)
                    val sInfo = app.com.brochill.network.model.StudioInfo().apply {
                        thumb_url = studioInfo.thumb_url
                        name = studioInfo.name
                        isFollowing = studioInfo.isFollowing
                        is_verified = studioInfo.is_verified
                        studio_id = studioInfo.studio_id
                        thumb_image_bs2_url = studioInfo.thumb_image_bs2_url
                        totalFollowers = studioInfo.totalFollowers
                        totalFollowings = studioInfo.totalFollowings
                    }
                    // Request code 100 pairs with onActivityResult, which acts only when the
                    // result code is 101.
                    intent.putExtra("sudioDetail", sInfo as Parcelable)
                    (ctx as Activity).startActivityForResult(intent, 100)
                }

            },
            Gson().fromJson(RemoteConfigSingleton.getFirebaseRemoteConfig().getString("image_sharing_txt"), object : TypeToken<ImageShareRemoteConfig>() {}.type),
            AppConstants.appLink,
            RetrofitCallAPI.getInstanceOfAPIClientForImage()!!,
            layout,
            isUserLoginLive)
    }


    /**
     * Comments enabled: opens a VideoCommentsFragment unless one is already open, in which case
     * nothing happens. Comments disabled: shows a DisabledFragment every time. Either fragment
     * goes into comment_container on the given manager, or on the activity's own manager if it is
     * not destroyed. ctx must be a LifecycleOwner because the comment count observer is bound to
     * it.
     */
    fun openCommentsForImages(imgModel: ImagesModel, holderView: ImageHomeAdapterNew.ImagesMainViewHolder?, manager: FragmentManager?,context: Context?) {
        Utils.log("openCommentFor")
        val ctx = context ?: this@CreateImageActivity
        if (!imgModel.isIscommentDisable) {
            if (videoCommentsFragment == null) {
                val data = Data()
                // Data receives the raw count, but the fragment's own count below turns null into
                // 0.
                data.setTotalComments(imgModel.total_comments)
                videoCommentsFragment = (imgModel.total_comments ?: 0).let { totalComments ->
                    VideoCommentsFragment(
                        imgModel.edge_image_id, false, data,
                        totalComments,
                        object :
                            CommentListener {
                            // Clears the reference so that a later tap can open a new comments
                            // fragment. It pops from the same manager the fragment was added to.
                            override fun onClose() {
                                videoCommentsFragment = null
                                Utils.log("onClose comments in Dashboard")
                                if (manager != null)
                                    manager.popBackStack()
                                else if (!supportFragmentManager.isDestroyed) supportFragmentManager.popBackStack()
                            }

                        }, "img", true
                    )
                }
                // Runs after the field is set, because setupConfig stops at once when
                // videoCommentsFragment is null.
                setupConfig()
                // Each count change is written back to the image model and its list row through
                // onTotalCommentsChanged.
                videoCommentsFragment!!.totalCommentsLiveData.observe(
                    ctx as LifecycleOwner,
                    Observer { integer: Int? ->
                        onTotalCommentsChanged(
                            imgModel,holderView,
                            integer
                        )
                    })
                if (manager != null) {
                    val transaction = manager.beginTransaction()
                    transaction.replace(R.id.comment_container, videoCommentsFragment as Fragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else if (!supportFragmentManager.isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.comment_container, videoCommentsFragment as Fragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
                // Reached only when a new comments fragment was just built; a repeat tap while one
                // is open skips the whole block.
                Log.e("CreateImageActivity", "going and on and on")
            }
        } else {
            Log.e("CreateImageActivity", "comments are disable")
            // A new DisabledFragment is made on every call, even when one is already showing.
            disabledCommentsFragment =
                DisabledFragment(object : CommentListener {
                    override fun onClose() {
                        if (manager != null) {
                            manager.popBackStack()
                        } else supportFragmentManager.popBackStack()
                    }
                })
            // remKeys may still be null here; unlike the comments path, nothing waits for it.
            disabledCommentsFragment!!.setRemKeys(remKeys)
            if (manager != null) {
                val transaction = manager.beginTransaction()
                transaction.replace(
                    R.id.comment_container,
                    disabledCommentsFragment as Fragment
                )
                // Named "dashboard" on the back stack, while the comments fragment's entry has no
                // name.
                transaction.addToBackStack("dashboard")
                transaction.commit()
            } else if (!supportFragmentManager.isDestroyed) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.comment_container,
                    disabledCommentsFragment as Fragment
                )
                transaction.addToBackStack("dashboard")
                transaction.commit()
            }
        }
    }

    /**
     * Stores the new count on the model, so a rebound row shows it too. Only the two known holder
     * types are updated on screen; other holders and a null holder are skipped.
     */
    private fun onTotalCommentsChanged(
        imgModel: ImagesModel,
        holder: ImageHomeAdapterNew.ImagesMainViewHolder?,
        integer: Int?
    ) {
        Utils.log("total comments from dashboard: $integer")
        imgModel.total_comments = integer
        when (holder) {
            is ImageHomeAdapterNew.ImageViewHOlder -> holder.updateComment(integer!!)
            is ImageHomeAdapterNew.SearchImageViewHOlder -> holder.updateComment(integer!!)
            else -> {}
        }

    }

    /**
     * Sign-in completion is handled in onSigninResult instead.
     */
    override fun onSignin(status: String?) {

    }

    /**
     * Needs an open comments fragment, since its video id and instance are passed to the reply
     * fragment. add, unlike replace, keeps the comments fragment underneath, so popping the back
     * stack returns to it.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        Utils.log(
            "opening replyfragment for " + comment?.commentText + " videoCommentid: " + comment?.commentId + " imagesCommentId: " + comment?.imagecommentId
        )
        videoReplyFragment = VideoCommentReplyFragment(
            videoCommentsFragment!!.videoId, action, comment,
            videoCommentsFragment, position
        )
        // Bound to this activity's lifecycle. Each reply count change updates the comment at
        // position in the comments fragment.
        videoReplyFragment!!.replyCountLiveData.observe( this,
            Observer { integer: Int? ->
                    updateReplyCount(comment,this, position, integer!!)
            })
        videoReplyFragment!!.setRemKeys(remKeys)
        if (!supportFragmentManager.isDestroyed) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.comment_container, videoReplyFragment as Fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun updateReplyCount(item: CommentItem?, activity: CreateImageActivity, position: Int, integer: Int) {
        Utils.log("replyCountLiveData: " + integer + " " + item!!.commentText)
        // Needs the comments fragment to still be open when the reply count changes.
        activity.videoCommentsFragment!!.updateComment(item, integer, position)
    }

    /**
     * Returns paging state to the caller in result code 24. For example, lastPageLoaded 3 with
     * noMoreSelectedCatogoryImages false sends lastPageNo 3 and loadMore true. Launches from
     * more-collections skip all of this and open Dashboard without a result.
     */
    override fun onBackPressed() {
        var lastPageLoaded = 0
        val loadMore: Boolean
        val intent = Intent()
        if (isFromMoreContext) {
            startActivity(Intent(this, Dashboard::class.java))
            finish()
            return
        }
        if (imageHomeFragment is CreateImageHomeFragment) {
            (imageHomeFragment as CreateImageHomeFragment).adapter?.removeAds()
            lastPageLoaded = (imageHomeFragment as CreateImageHomeFragment).lastPageLoaded
            loadMore = !(imageHomeFragment as CreateImageHomeFragment).noMoreSelectedCatogoryImages
        } else {
            // With no home fragment to ask, the caller is told to keep loading, and lastPageNo
            // stays 0.
            loadMore = true
        }
        val imageAdapterDataList =
            SearchActivityCenterlizeClass.imageAdapterDataList
        if (from == null) {
            if (cashedImage) {
                // Clears the old list object before replacing the reference, so anyone still
                // holding that object sees it empty.
                imageAdapterDataList.clear()
                // Holds because onCreate always sets imageHomeFragment to a
                // CreateImageHomeFragment.
                val imagesToBeSendBack = (imageHomeFragment as CreateImageHomeFragment).imagesToBeSendBack
                if (imagesToBeSendBack != null && !imagesToBeSendBack.isEmpty()) {
                    // Only a non-empty list of images to send back is used; otherwise the shared
                    // list becomes a new empty list.
                    SearchActivityCenterlizeClass.imageAdapterDataList = imagesToBeSendBack
                } else {
                    SearchActivityCenterlizeClass.imageAdapterDataList = ArrayList()
                }
            }
        } else {
            // Here the shared list is replaced whether or not it had items at launch, taking
            // savedImages or a new empty list.
            imageAdapterDataList.clear()
            if (!savedImages.isEmpty()) {
                SearchActivityCenterlizeClass.imageAdapterDataList = savedImages
            } else SearchActivityCenterlizeClass.imageAdapterDataList = ArrayList()
        }
        intent.putExtra("lastPageNo", lastPageLoaded)
        intent.putExtra("loadMore", loadMore)
        setResult(24, intent)
        finish()
    }

    /**
     * postValue lets the image library see the login, and the login dialog is then closed.
     */
    override fun onSigninResult(status: String?) {
        isUserLoginLive.postValue(true)
        loginFragment?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 123 may come back without a result intent; its "page" extra defaults to 1.
        if(requestCode ==  123 && imageHomeFragment!= null && imageHomeFragment is CreateImageHomeFragment  ){
            (imageHomeFragment as CreateImageHomeFragment).updateDataSet(data?.getIntExtra("page",1) ?: 1)
        }
        // Result of the profile screen opened by launchProfile; a missing data intent makes the
        // follow flag null.
        if (requestCode == 100 && resultCode == 101) {
            val isFollow = data?.getBooleanExtra("isFollow",false)
            passValueToImageFragment(isFollow!!, data?.getStringExtra("studioId"))
        }
    }

    /**
     * Does nothing unless the home fragment is a CreateImageHomeFragment; otherwise it forwards
     * the follow state and studio id to it.
     */
    fun passValueToImageFragment(follow : Boolean, id : String?){
        if(imageHomeFragment!= null && imageHomeFragment is CreateImageHomeFragment  )(imageHomeFragment as CreateImageHomeFragment).updateFollow(follow, id)
    }
}
