/*
 * Shows a swipeable pager of quote cards taken from the fragment arguments. For a logged-in user,
 * each card carries the name, designation and picture stored in AppPreferences, and these can be
 * edited through bottom sheets or a gallery pick that goes through a crop screen. The current card
 * can be rendered to a PNG and then saved, shared through a chooser or sent to one app, and each
 * of these is reported to the view model. Network work runs in coroutines. LiveData observers
 * write the refreshed profile back to the preferences and redraw the cards. When storage
 * permission is missing, the request is parked in viewModel.shareData and replayed by
 * resumeShareState. Most exits go through closeQuotes, which restores the Dashboard, reschedules
 * the quotes and removes the fragment.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import app.com.brochill.R
import app.com.brochill.databinding.FragmentDailyQuotesBinding
import app.com.brochill.di.Injector
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.createvideo.ApplicationStatus
import app.com.brochill.ui.fragments.createvideo.Applications
import app.com.brochill.ui.fragments.createvideo.DownDelayData
import app.com.brochill.ui.fragments.createvideo.RenderingDescriptions
import app.com.brochill.ui.fragments.createvideo.RenderingDialog
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.dailyQuotes.bottomsheet.CloseForeverBottomSheet
import app.com.brochill.ui.fragments.dailyQuotes.bottomsheet.DailyQuotesBottomSheet
import app.com.brochill.ui.fragments.dailyQuotes.bottomsheet.DesignationBottomSheet
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.SharedFlow
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates
import app.com.brochill.ui.fragments.dailyQuotes.viewmodel.DailyQuotesViewModel
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * Receives login results from LoginFrag through onSigninResult and storage permission results
 * through EasyPermissions. It expects the argument bundle built by newInstance.
 */
class DailyQuotes : Fragment(), LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreateView only when the "quotesList" argument is present. The sheets and
     * initializeIntent index it by the pager's current item, so reading it before it is set
     * throws.
     */
    private lateinit var quotes: List<Data>
    /**
     * Must be supplied through setToggleEnable before the close button or the close-forever sheet
     * is used, because both read it without a check.
     */
    private lateinit var toggle: GetDailyQuotes
    /**
     * Opens the system photo picker. Its result is forwarded to CropImageActivity, and the cropped
     * file comes back in onActivityResult.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    fun setToggleEnable(toggle: GetDailyQuotes) {
        this.toggle = toggle
    }

    /**
     * Held so the getProfile observer can dismiss the sheet once the refreshed profile has been
     * stored.
     */
    private var dailyQuotes: DailyQuotesBottomSheet? = null
    private var designationBottomSheet: DesignationBottomSheet? = null
    /**
     * Name and designation held between picking a new image and the upload observer, which passes
     * them to updateImageId along with the uploaded path.
     */
    private var designation: String? = null
    private var name: String? = null
    /**
     * Assigned in createNotificationChannel on API 26 and above, or in the older-API branch of
     * showDownloadNotification, before any use.
     */
    private lateinit var notificationManager: NotificationManager
    /**
     * Holds the inflated layout from onCreateView. The binding property reads it, and it stays
     * null before the view is created.
     */
    private var bindingQuotes: FragmentDailyQuotesBinding? = null
    /**
     * Profile snapshot taken when the fragment is constructed. closeQuotes compares it with the
     * current preferences to decide whether the feed must refresh.
     */
    private val userDetails = Utils.getUserDetails()
    /**
     * Created in onCreate. Every call goes through ?., so calls made before then do nothing.
     */
    var viewModel: DailyQuotesViewModel? = null
    lateinit var loginFragment: LoginFrag
    lateinit var renderingDialog: RenderingDialog

    /**
     * Scope handed to the adapter for its own work. The fragment's hash code is added to the
     * coroutine name so that scopes of different instances can be told apart.
     */
    private val dailyQuoteScope: CoroutineScope by lazy {
        CoroutineScope(CoroutineName("dailyQuoteScope${this.hashCode()}"))
    }
    private var adapter: DailyQuotesAdapter? = null
    /**
     * Read from the "display_close_forever" flag in the config. It stays false when parsing fails
     * before that flag is reached.
     */
    private var closeForeverEnable: Boolean = false
    /**
     * Delay in milliseconds for which initiateDownloadDialog keeps the saving dialog open. A
     * missing or unparsable preference falls back to the default display_time of DownDelayData.
     */
    val popupDelayTime: Long =
        (try {
            val displayTime = Gson().fromJson(
                AppPreferences.getInstance()
                    .getString(AppConstants.download_popup_display_time),
                DownDelayData::class.java
            )
            displayTime
        } catch (e: Exception) {
            null
        } ?: DownDelayData()).display_time

    /**
     * Wires the whole screen: layout choice from config and arguments, toggle listeners, view
     * model observers, the pager and the click handlers. viewModel must already exist from
     * onCreate, or the observers are never attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingQuotes =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_daily_quotes,
                container,
                false
            )
        val string =
            AppPreferences.getInstance().getString("daily_quotes_config")

        // Created here because the download and share flows call show and dismiss on it without
        // checking that it was initialised.
        renderingDialog = RenderingDialog(
            requireActivity(),
            RenderingDescriptions(
                title = "image",
                descriptions = "We are Saving Your Images"
            ),
            AppController.getInstance().adPagesData()
        )

        // The interval array is read before the flag. If the array is missing, the JSONException
        // leaves closeData empty and closeForeverEnable false.
        try {
            val jsonObject = JSONObject(string)
            val array = jsonObject.getJSONArray("close_forever_intervals")
            closeForeverEnable = jsonObject.getBoolean("display_close_forever")
            for (key in 0 until array.length()) {
                // add(index, value) appends in order here because the index runs from 0 in step
                // with the list size.
                closeData.add(key, array.get(key).toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        (requireActivity() as Dashboard).disableNav(1)
        // Both casts expect newInstance to have put a Boolean under these keys. A missing key
        // makes the non-null cast throw.
        val drawerOptionEnable: Boolean =
            arguments?.getSerializable("navDrawer") as Boolean
        val isSlide: Boolean =
            arguments?.getSerializable("dynamicLinkForLayout") as Boolean
        (requireActivity() as Dashboard).switchQuotes()
        // Opened from a dynamic link: a user who earlier chose close forever, or a close timer,
        // sees the enable toggle. Otherwise the close button takes the close-forever spot. Outside
        // a link, the layout moves only when opened from the drawer or when close forever is off
        // in the config.
        if (isSlide) {
            if (AppPreferences.getInstance().getBoolean("closeForever") ||
                AppPreferences.getInstance().getBoolean("closeForever_timer")
            ) {
                binding!!.dailyQuotesToggle.visibility = View.VISIBLE
                binding!!.closeForever.visibility = View.GONE
            } else {
                binding!!.closeForever.visibility = View.GONE

                changeLayout()
            }
        } else if (drawerOptionEnable || !closeForeverEnable) {
            changeLayout()

        }

        // Turning the quotes switch on or off is delegated to Dashboard. Only enabling is logged
        // as an analytics event.
        binding!!.quotesToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Utils.log("checked")

                (requireActivity() as Dashboard).enable_quotes()
                AppController.getInstance()
                    .putEvent(FirebaseEvents.deep_link_daily_quote_enable.name)
            } else {
                Utils.log("Unchecked")

                (requireActivity() as Dashboard).disable_quotes()
            }

        }


        // The same list fills quoteId, which supplies ids by pager position, and quotes, which
        // supplies the card data. Without it the pager gets no adapter.
        val quoteList = arguments?.getSerializable("quotesList") as? List<Data>
        if (quoteList != null) {
            (requireActivity() as Dashboard).enable(0)
            quoteId.addAll(quoteList)

            recyclerView(quoteList)
            quotes = quoteList
        }
        // Set to checked before the listener is attached, so this initial state does not trigger
        // addUserDetails. Checked passes setPadding false and unchecked passes true.
        binding!!.quotesToggleDesignation.isChecked = true
        binding!!.quotesToggleDesignation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                addUserDetails(false)
            } else {
                addUserDetails(true)
            }
        }
        // A successful name update or details update only triggers a profile fetch. The getProfile
        // observer stores the result and redraws.
        viewModel?.mUpdateNameLiveEvent?.observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                updateProfile()
            }
        }
        viewModel?.mUpdateUserDetailsLiveEvent?.observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                updateProfile()
            }
        }
        // Takes the first uploaded entry and joins its relative path and file name. domain is
        // dereferenced with !!, so an upload response without urlDomain throws inside the
        // observer.
        viewModel?.mImageUploadLiveEvent?.observe(viewLifecycleOwner) { profile ->
            val data = profile.body()?.data?.firstOrNull() ?: return@observe
            Log.e("Updating Image", data.toString())
            val imageName = data.filename
            val imagePath = data.relativePath
            val domain = data.urlDomain
            Log.e("imagePath", domain)
            updateImageId(
                "$imagePath/$imageName",
                domain!!, name, designation
            )

        }
        // Redraws only the card currently shown. Other cards pick up changes through the adapter
        // when addUserDetails runs.
        viewModel?.profilePathLiveData?.observe(viewLifecycleOwner) {
            val currentView  = getCurrentView()
            if (currentView != null) {
                Glide.with(requireContext())
                    .load(it)
                    .into(
                        currentView.findViewById(
                            R.id.profile
                        ) as ImageView
                    )
            }
        }
        viewModel?.profileNameLiveData?.observe(viewLifecycleOwner) {

            val currentView = getCurrentView()
            if (currentView != null) {
                (currentView.findViewById(R.id.profile_name) as TextView).text = it
            }
        }


        // A picked image goes to the crop screen with request code 2000. onActivityResult matches
        // on the result code 2000 and reads the "fileUri" extra.
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                val mIntent =
                    Intent(requireContext(), CropImageActivity::class.java)
                mIntent.putExtra(
                    "uri", uri.toString()
                )
                startActivityForResult(
                    mIntent, 2000
                )
            }
        }
        // Stores name, picture, email and designation in the preferences that getUserDetails and
        // addUserDetails read. It then closes any open edit sheet and reapplies the details with
        // the current designation toggle state.
        viewModel?.getProfile?.observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                if (it.body() != null && it.body()!!.data != null) {
                    val profile = it.body()!!
                    AppPreferences.getInstance()
                        .saveString("USER_PROFILE_NAME", profile.data.name)

                    AppPreferences.getInstance()
                        .saveString("USER_PROFILE_IMAGE", profile.data.profilePic)

                    AppPreferences.getInstance()
                        .saveString("USER_EMAIL", profile.data!!.email)

                    AppPreferences.getInstance()
                        .saveString(
                            "USER_PROFILE_DESIGNATION",
                            profile.data!!.designation
                        )
                    dailyQuotes?.dismiss()
                    dailyQuotes = null

                    designationBottomSheet?.dismiss()
                    designationBottomSheet = null
                    addUserDetails(!binding!!.quotesToggleDesignation.isChecked)
                }
            }
        }
        // Each newly selected page is reported through tryAPi for logged-in users. The card
        // details are then reapplied on the main thread, so the new current item is passed to the
        // adapter.
        binding!!.quotesRecycler.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.d("Paging", " position =$position")
                if (Utils.isUserLogin()) {
                    tryAPi()
                }
                lifecycleScope.launch(Dispatchers.IO + handler) {
                    withContext(Dispatchers.Main) {
                        addUserDetails(!binding!!.quotesToggleDesignation.isChecked)
                    }
                }
            }


            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

        })
        // Switches the toggle off and clears both Dashboard entry flags. It then reports the close
        // for the current quote id in the background and tears the screen down.
        binding!!.close.setOnClickListener {
            toggle.setToggle(false)

            (requireActivity() as Dashboard).dynamicLink = false
            (requireActivity() as Dashboard).navDrawer = false
            GlobalScope.launch (Dispatchers.IO + handler){
                viewModel?.closeQuotes(quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
            }
            closeQuotes()
        }
        val shareLayout = binding!!.shareLayout
        // Only logged-in users proceed. createBitMap itself runs the save, dialog and
        // notification, or parks the request for permission. A non-null Uri is returned in both
        // cases, so the download is reported even while permission is still pending.
        shareLayout.download.setOnClickListener {
            if (checkUserLogin()) {
                lifecycleScope.launch(Dispatchers.IO + handler) {
                    withContext(Dispatchers.Main) {
                        val view: View? = getCurrentView()
                        if (view != null) {
                            val constraint =
                                view.findViewById(R.id.constraintLayout13) as ConstraintLayout
                            if (createBitMap(Applications.DOWNLOAD, constraint) != null)
                                sharePost(Applications.DOWNLOAD.postData, quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
                        }
                    }
                }

            }
        }
        // For SHARE, createBitMap only saves the image and scans it into the gallery. shareVia
        // then checks permission, the app and memory before launching. The share is reported as
        // soon as a Uri exists, whether or not the chooser completes.
        shareLayout.share.setOnClickListener {
            if (checkUserLogin()) {
                val view: View? = getCurrentView()
                // uri stays null when the current card's view is not laid out or its image could
                // not be written.
                var uri: Uri? = null
                if (view != null) {
                    val container =
                        view.findViewById(R.id.constraintLayout13) as ConstraintLayout
                    uri = createBitMap(Applications.SHARE, container)
                }

                if (uri != null) {
                    shareVia(Applications.SHARE, uri)
                    sharePost(Applications.SHARE.postData, quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
                }

            }
        }
        // Same flow as share, but shareVia targets the package id held by Applications.WHATSAPP
        // instead of opening a chooser.
        shareLayout.whatsappShare.setOnClickListener {
            if (checkUserLogin()) {
                val view: View? = getCurrentView()
                var uri: Uri? = null
                if (view != null) {
                    val constraint =
                        view.findViewById(R.id.constraintLayout13) as ConstraintLayout
                    uri = createBitMap(Applications.WHATSAPP, constraint)
                }

                if (uri != null) {
                    shareVia(Applications.WHATSAPP, uri)
                    sharePost(Applications.WHATSAPP.postData, quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
                }

            }
        }
        binding!!.closeForever.setOnClickListener {
            // The bottom sheet keeps the chosen interval in the preferences; this callback sends it
            // to the server and removes the fragment without rescheduling the quotes.
            val bottomSheet = CloseForeverBottomSheet(closeData, toggle) { status: String ->
                onStatusSelected(status)
            }
            bottomSheet.show(childFragmentManager, "bottomSheet")
        }
        // Login is required. The sheet starts from the stored profile and the current card's
        // text_properties, and its result updates only name and designation, with no image path or
        // domain.
        binding!!.designation.setOnClickListener {
            if(checkUserLogin()) {
                designationBottomSheet = DesignationBottomSheet(
                    getUserDetails(),
                    quotes[binding!!.quotesRecycler.currentItem].text_properties
                ) { update: UpdateQuotes ->
                    GlobalScope.launch(Dispatchers.IO + handler) {
                        viewModel?.updateUserDetails(null, null, update.profileName, update.designation)
                    }
                }
                designationBottomSheet?.show(childFragmentManager, "bottomSheet")
            }
        }
        return binding!!.root

    }

    /**
     * Intervals offered by the close-forever sheet, filled from the "close_forever_intervals"
     * array in onCreateView.
     */
    private val closeData = ArrayList<String>()

    /**
     * Preloads every ad placement configured for the daily-quote page. Any failure, including
     * missing ad data, is only logged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            AppController.getInstance().adScreenData().data?.find { it.place == CentralizedAd.Pages.DAILY_QUOTE_FRAGMENT }
                ?.let { adPlacesData ->
                    adPlacesData.placements.forEach { placementList ->
                        AppController.getInstance().adsRepo.loadAd.preloadAds(placementList)
                    }
                }

        } catch (e: Exception) {
            Utils.vlogException("exception in preload ads daily quotes fragment")
        }
    }

    /**
     * Hides the close-forever button and attaches the close button's end to the parent's end, so
     * it takes the freed position.
     */
    private fun changeLayout() {
        binding!!.closeForever.visibility = View.GONE
        val set = ConstraintSet()
        set.clone(binding!!.parentConstraint)
        set.connect(binding!!.close.id, ConstraintSet.END
            , binding!!.parentConstraint.id, ConstraintSet.END)
        set.applyTo(binding!!.parentConstraint)
    }


    /**
     * Ends the screen in a fixed order: release the Dashboard quote state, flag the feed if the
     * profile changed, restore navigation, reschedule the quotes from the stored "days" and
     * "interval", then remove this fragment. It calls requireActivity, so it throws once the
     * fragment is detached.
     */
    private fun closeQuotes() {


        (requireActivity() as Dashboard).nullQuotes()

        val name = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
        val image = AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")
        val designation = AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
        // Any difference between the construction-time snapshot and the stored name, designation
        // or picture posts true to updateQuotesInFeedFlow so the feed redraws its quotes.
        if (userDetails!!.name != name ||
            userDetails.designation != designation ||
            userDetails.profile != image
        ) {
            AppController.getInstance().updateQuotesInFeedFlow.postValue(true)
        }

        (requireActivity() as Dashboard).disableNav(0)

        val time = AppPreferences.getInstance().getString("interval")
        val days = AppPreferences.getInstance().getString("days")
        DailyQuotesShowInstance.changeStatus(days, time)

        (requireActivity() as Dashboard).enable(8)

        // Removal happens only when the fragment was added under the tag "quotesFragment". Under
        // any other tag the fragment stays.
        val activity = requireActivity()
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val fragment: Fragment? = fragmentManager.findFragmentByTag("quotesFragment")
        if (fragment != null) {
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commit()
        }

    }

    /**
     * Sends the uploaded image path and domain together with the held name and designation in one
     * details update.
     */
    private fun updateImageId(
        imagePath: String, urlDomain: String, name: String?,
        designation: String?
    ) {
        GlobalScope.launch(Dispatchers.IO + handler) {
            viewModel?.updateUserDetails(imagePath, urlDomain, name, designation)
        }
    }

    /**
     * Triggers a profile fetch. The getProfile observer handles the response.
     */
    private fun updateProfile(): Job {
        return GlobalScope.launch(Dispatchers.IO + handler) {
            viewModel?.getProfileData()
        }
    }

    /**
     * Reports a share, download or app share for one quote id. postData comes from the
     * Applications entry used.
     */
    fun sharePost(postData: String, dailyQuoteId : String) : Job{
        return GlobalScope.launch(Dispatchers.IO + handler) {
            viewModel?.postQuotesShares(shared = postData, quoteId = dailyQuoteId)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child index 0. The result is null
     * when the holder for the current position is not attached or is not a
     * DailyQuotesAdapter.ViewHolder.
     */
    fun getCurrentView(): View? {
        val position = binding!!.quotesRecycler.currentItem
        return (binding!!.quotesRecycler.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(position)
            ?.run { (this as? DailyQuotesAdapter.ViewHolder)?.itemView }
    }

    /**
     * Opens the profile editor for the current card. A NAME result always sends the name and
     * designation update. When the reported image string is non-empty, it also keeps name and
     * designation for the upload observer and uploads the image. Other result kinds are ignored.
     */
    private fun openDailyQuotesBottomSheet(
        name: TextView?,
        designation: TextView?
    ) {

        dailyQuotes = DailyQuotesBottomSheet(
            getUserDetails(),
            quotes[binding!!.quotesRecycler.currentItem].text_properties

        ) {
            when (it.application) {
                AdapterUpdates.NAME -> {
                    GlobalScope.launch(Dispatchers.IO + handler) {
                        viewModel?.updateUserDetails(null, null, it.profileName, it.designation)
                    }

                    if (it.profileImage.toString().isNotEmpty()) {
                        this.name = it.profileName
                        this.designation = it.designation
                        updateImagePath(it.profileImage!!)
                    }

                }
                else -> {

                }
            }
        }
        dailyQuotes?.show(childFragmentManager, "bottomSheet")

    }


    /**
     * Uploads the image. The observer registered in onCreateView links the uploaded file to the
     * profile. With relativePath "u/1" and filename "a.png", the stored path is "u/1/a.png".
     */
    private fun updateImagePath(imagePath: String) {
        GlobalScope.launch(Dispatchers.IO + handler) {
            viewModel?.updateProfileImage(imagePath)
        }
    }

    /**
     * Renders the card layout into an ARGB_8888 bitmap at its current size. The layout must
     * already be measured, because Bitmap.createBitmap throws for a width or height of zero.
     */
    fun createBitMap(
        appPackage: Applications,
        constraint: ConstraintLayout
    ): Uri? {
        val bitmap =
            Bitmap.createBitmap(
                constraint.width,
                constraint.height, Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        constraint.draw(canvas)
        val filename: String

        // Files go under the Downloads directory of shared external storage. mkdirs creates every
        // missing folder on the path.
        filename =
            Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images"
        val dir = File(filename)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The name is "BroChill_Images" plus a timestamp to the second. Two saves within the same
        // second use the same name, and the second write replaces the first file's content.
        val imageName = "BroChill_Images" + SimpleDateFormat(
            "yyyyMMddHHmmss'.png'", Locale.getDefault()
        ).format(Date())

        val file = File(
            "$dir/$imageName"
        )
        Utils.log(file.absolutePath)
        // An IOException is only printed. The length check below decides what happens next.
        try {
            file.createNewFile()
            val ostream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)
            ostream.flush()
            ostream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A write that fails leaves the file missing or empty. With storage access granted, null
        // is returned, so nothing is shared or reported as downloaded. Without it, the Uri is
        // still returned, so the download or share is parked and the permission asked for.
        if (file.length() == 0L && permissionAvailable()) return null
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        val bmpUri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "app.com.brochill.fileprovider", file
        )
        // DOWNLOAD with permission scans the file, shows the dialog, then posts the notification,
        // which closes the screen. Without permission it parks the request and asks either through
        // requestPermission or through EasyPermissions with request code 122. SHARE and app shares
        // only scan the file here.
        when (appPackage) {
            Applications.DOWNLOAD -> {
                if (permissionAvailable()) {
                    addToGallery(file.absolutePath)
                    initiateDownloadDialog {
                        showDownloadNotification(bmpUri)
                    }
                } else {
                    PermissionHandling.getMediaPermission(Permissions.MEDIA) {isRequired, permissionRequest ->
                        if (isRequired){
                            requestPermission.launch(permissionRequest)
                        }else {
                            EasyPermissions.requestPermissions(
                                requireActivity(),
                                AppPreferences
                                    .getInstance()
                                    .getString("storage_perm_message")
                                    .takeIf { message -> !message.equals("", ignoreCase = true) }
                                    ?: "Permission to write file (storage) is required. " +
                                    "We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission.",
                                122,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                    }
                    // Stored after the request is launched. The grant reaches requestPermission's
                    // callback later, so the parked request is already in place when
                    // resumeShareState reads it.
                    viewModel?.shareData = SharedFlow(appPackage, bmpUri, file.absolutePath)
                }
            } else -> {
            addToGallery(file.absolutePath)
        }
        }
        return bmpUri
    }


    /**
     * Broadcasts a media scan for the saved file so galleries list it. Nothing is sent when the
     * fragment has no context.
     */
    fun addToGallery(path: String) {
        val intent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri: Uri = Uri.fromFile(f)
        intent.data = contentUri
        context?.sendBroadcast(intent)
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires. A grant replays the parked request, and a denial does
     * nothing.
     */
    val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                resumeShareState()
            }
        }

    /**
     * Attached to most launches in this class. An exception from a view model call is printed
     * instead of reaching the thread's uncaught-exception handler.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    /**
     * Replays the parked request. DOWNLOAD scans the stored path (non-null only when createBitMap
     * parked it), shows the dialog, then notifies. Other kinds go back through shareVia, which
     * checks permission again.
     */
    fun resumeShareState() {
        Utils.log("Launching")
        lifecycleScope.launch(handler) {
            viewModel?.shareData?.let { sharedFlow ->
                if (sharedFlow.application.name == Applications.DOWNLOAD.name) {
                    addToGallery(sharedFlow.path!!)
                    initiateDownloadDialog {
                        showDownloadNotification(sharedFlow.uri)
                    }
                } else {
                    shareVia(sharedFlow.application, sharedFlow.uri)
                }
            }

        }
    }

    /**
     * Public variant of the close button. It reports the close and tears down, but leaves the
     * toggle and the Dashboard flags unchanged.
     */
    fun closeFragment() {
        GlobalScope.launch (Dispatchers.IO + handler) {
            viewModel?.closeQuotes(quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
        }
        closeQuotes()
    }

    /**
     * Runs on the main thread even when called from an IO coroutine. With a display_time of 1500,
     * the dialog stays for 1.5 s before the callback receives true.
     */
    private fun initiateDownloadDialog(dismiss: (Boolean) -> Unit) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Show the saving dialog for the configured delay, then continue
                renderingDialog.show()
                delay(popupDelayTime)
                renderingDialog.dismiss()
                dismiss(true)
            }
        }
    }

    /**
     * Runs on IO. Without permission it parks the share (with no path) and requests access. With
     * permission, a true memory check and an installed target show the dialog and then launch the
     * intent. A missing app gives a toast, and a false memory check gives a low-memory toast on
     * the main thread.
     */
    private fun shareVia(
        application: Applications,
        fileProvider: Uri
    ): Job {


        return lifecycleScope.launch(Dispatchers.IO + handler) {
            if (!permissionAvailable()) {
                viewModel?.shareData = SharedFlow(application, fileProvider, null)
                PermissionHandling.getMediaPermission(Permissions.MEDIA) { isRequired, permissionRequest ->
                    if (isRequired) {
                        requestPermission.launch(permissionRequest)
                    } else {
                        EasyPermissions.requestPermissions(
                            requireActivity(),
                            AppPreferences
                                .getInstance()
                                .getString("storage_perm_message")
                                .takeIf { message -> !message.equals("", ignoreCase = true) }
                                ?: "Permission to write file (storage) is required. " +
                                "We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission.",
                            122,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            } else {
                if (CommonUtils.getAvailableInternalMemorySize()) {
                    // isPackageInstalled returns only INSTALLED or NOT_INSTALLED, so the else
                    // branch covers any other ApplicationStatus value.
                    when (isPackageInstalled(application)) {
                        ApplicationStatus.INSTALLED -> {
                            initiateDownloadDialog {
                                initializeIntent(application, fileProvider)
                            }
                        }
                        ApplicationStatus.NOT_INSTALLED -> {
                            showPackageNotInstalledToast(application, requireContext())
                        }
                        else -> {
                        }
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "low memory in your device", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Builds the share text from the stored dynamic content for the current language. The locale
     * preference falls back to "en".
     */
    fun initializeIntent(appPackage: Applications, uri : Uri) {
        val content = Gson().fromJson(
            AppPreferences.getInstance()
                .getString("content_dynamic_link_text"), DynamicContent::class.java
        )

        val dynamicLink : String = quotes[binding!!.quotesRecycler.currentItem].dynamic_link
        val currentLang = AppPreferences.getInstance().getString("locale")
            ?: Locale.ENGLISH.language
        val dailyContent =
            content?.daily_quotes?.find { quote -> quote.lang == currentLang }
        // No entry for the language gives the app link. With share_quote_link set, the description
        // is followed by a newline and the card's dynamic link, so description "Hi" and link "L"
        // give "Hi\nL", or the app link when the dynamic link is empty. Otherwise the description
        // is used alone. A null result falls back to the app link.
        val msg = when {
            dailyContent == null -> {
                AppConstants.appLink
            }
            dailyContent.share_quote_link -> {

                if (dynamicLink.isNotEmpty()){
                    dailyContent.description + "\n" + dynamicLink

                }else {
                    dailyContent.description + "\n" + AppConstants.appLink

                }
            }
            else -> {
                dailyContent.description
            }
        } ?: AppConstants.appLink
        // SHARE opens a chooser. Every other kind targets its package directly and grants read
        // access to the FileProvider Uri. Both go through shareResultLauncher.
        when (appPackage) {
            Applications.SHARE -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, msg)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                shareResultLauncher.launch(
                    Intent.createChooser(intent, "Share via")
                )
            } else -> {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

            shareIntent.setPackage(appPackage.id)
            shareResultLauncher.launch(shareIntent)
        }
        }

    }



    /**
     * The screen closes only when the launched activity reports RESULT_OK. A cancelled share
     * leaves the fragment open.
     */
    private val shareResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {

            closeQuotes()
        }
    }



    /**
     * A blank id means no specific app is targeted, so the result is INSTALLED. getPackageInfo
     * throws NameNotFoundException for an absent package, which maps to NOT_INSTALLED. With no
     * context, pm is null and the result is INSTALLED.
     */
    fun isPackageInstalled(app: Applications): ApplicationStatus {
        return try {
            when {
                app.id.isBlank() -> {
                    ApplicationStatus.INSTALLED
                }
                else -> {
                    val pm: PackageManager? = context?.packageManager
                    pm?.getPackageInfo(app.id, 0)
                    ApplicationStatus.INSTALLED
                }
            }

        } catch (e: Exception) {
            ApplicationStatus.NOT_INSTALLED
        }
    }

    private fun permissionAvailable(): Boolean {
        return PermissionHandling.storagePermissionAvailable(requireContext())
    }

    private fun openGallery() {
        pickMedia.launch(
            PickVisualMediaRequest.Builder().setMediaType(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            ).build()
        )
    }

    /**
     * A user who is not logged in gets the login dialog, and false stops the caller. The outcome
     * arrives later in onSigninResult.
     */
    private fun checkUserLogin(): Boolean {
        val authUtils = AuthUtils()
        if (!authUtils.isUserLogin) {
            loginFragment = LoginFrag.newInstance(this)
            loginFragment.show(parentFragmentManager, loginFragment.tag)
            return false
        }
        return true
    }

    /**
     * The adapter receives the fragment scope, a click router that requires login, and a loader.
     * The loader fetches each quote image synchronously through Glide on IO and returns it as a
     * Deferred.
     */
    private fun recyclerView(quoteList: List<Data>) {
        adapter = DailyQuotesAdapter(
            dailyQuoteScope,
            {
                when (it.updates) {
                    AdapterUpdates.NAME -> {
                        if (checkUserLogin()) {
                            openDailyQuotesBottomSheet(it.name, it.designation)
                        }
                    }
                    AdapterUpdates.GALLERY -> {
                        if (checkUserLogin()) {
                            openGallery()
                        }
                    }
                    AdapterUpdates.QUOTES -> {
                        checkUserLogin()
                    }
                }
            }) { quote ->
            return@DailyQuotesAdapter lifecycleScope.async(Dispatchers.IO) {
                Glide.with(requireContext()).asBitmap().load(quote.image_url).submit().get()
            }
        }
        // Cached entries from the "bitmap" preference, keyed by Int. Gson yields null when the
        // preference is absent.
        val storedBitmaps = Gson().fromJson<MutableMap<Int, String>>(
            AppPreferences.getInstance().getString("bitmap"), object : TypeToken<MutableMap<Int, String>>() {}.type
        )
        // setDim is true only for the first build, and addUserDetails reads it before it is
        // cleared.
        adapter!!.addQuotes(quoteList, setDim, storedBitmaps)
        addUserDetails(false)
        setDim = false

        binding!!.quotesRecycler.adapter = adapter
        // Starts on the position passed as "daily-quotes". Without animation, no scroll from page
        // 0 is shown.
        binding!!.quotesRecycler.setCurrentItem(
            (arguments?.getSerializable("daily-quotes") as Int),
            false
        )
        // Keeps up to three pages bound on each side. With clipping off, neighbouring cards stay
        // visible around the current one.
        binding!!.quotesRecycler.offscreenPageLimit = 3
        binding!!.quotesRecycler.clipToPadding = false
        binding!!.quotesRecycler.clipChildren = false
        binding!!.quotesRecycler.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(40))
        // Scales height by distance from centre: position 0 gives 0.85 + 1 × 0.14 = 0.99, position
        // ±0.5 gives 0.92, and neighbours at ±1 give 0.85.
        compositePageTransformer.addTransformer(ViewPager2.PageTransformer { page, position ->
            val scaleY = 0.85f + (1 - abs(position)) * 0.14f
            page.scaleY = scaleY
        })
        binding!!.quotesRecycler.setPageTransformer(compositePageTransformer)
    }

    /**
     * Argument order is image, name, designation, the same order addUserDetails uses for
     * UserDetails.
     */
    fun getUserDetails(): UserDetails {
        val name = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
        val image = AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")
        val designation = AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
        return UserDetails(image, name, designation)
    }


    /**
     * Scoped to this fragment through the injected factory. It must exist before onCreateView
     * attaches its observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(
            this, Injector.quizViewFactoryDaily(requireContext())
        ).get(
            DailyQuotesViewModel::class.java
        )
    }

    /**
     * Posts the current card's quote id to postTryQuotes on the Default dispatcher.
     */
    private fun tryAPi(): Job {
        return GlobalScope.launch(Dispatchers.Default + handler) {
            viewModel?.postTryQuotes(quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
        }
    }

    /**
     * Supplies quote ids by pager position, so it must hold the same list, in the same order, as
     * the adapter.
     */
    val quoteId = ArrayList<Data>()
    /**
     * True until the first adapter build, then false for every later details update.
     */
    private var setDim = true


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The getter always returns bindingQuotes, so the backing field is never read. It is null
     * until onCreateView.
     */
    internal var binding: FragmentDailyQuotesBinding? = null
        get() = bindingQuotes


    override fun onSignin(status: String) {
    }

    /**
     * On "success": report the current quote, open the profile editor when no designation is
     * stored, redraw the details, then close the login dialog. designation is dereferenced with
     * !!, so a missing stored value throws.
     */
    override fun onSigninResult(status: String) {
        if (status == "success") {
            tryAPi()
            if (getUserDetails().designation!!.isEmpty()) {
                openDailyQuotesBottomSheet(
                    null,
                    null
                )
            }
            addUserDetails()
            loginFragment.dismiss()
        }
    }

    /**
     * Does nothing for users who are not logged in. Otherwise it shows the add-designation button
     * when the stored designation is empty and the designation-on view when it is not, then passes
     * the details, setDim, the current page and setPadding to the adapter.
     */
    private fun addUserDetails(setPadding: Boolean = false) {
        if (Utils.isUserLogin()) {
            val details = UserDetails(
                AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"),
                AppPreferences.getInstance().getString("USER_PROFILE_NAME"),
                AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
            )
            if (details.designation!!.isEmpty()) {
                binding!!.designation.visibility = View.VISIBLE
                binding!!.designationOn.visibility = View.GONE
            } else {
                binding!!.designationOn.visibility = View.VISIBLE
                binding!!.designation.visibility = View.GONE
            }
            adapter?.addUserDetails(
                details,
                setDim,
                binding!!.quotesRecycler.currentItem,
                setPadding
            )
        }
    }

    /**
     * Channel id shared by createNotificationChannel and the API 26+ notification builder.
     */
    private val BroChillVid: String = "brochill_vid_channel"

    /**
     * Only on API 26 and above. Creating a channel whose id already exists does not create a
     * second channel.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = requireContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                BroChillVid,
                "BroChill Download",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = "Photo download"
            notificationChannel.enableLights(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Posts a "Photo Downloaded" notification whose tap opens the image. Below API 26 it uses
     * NotificationCompat with id 1, and otherwise Notification.Builder with id 2. Any exception is
     * swallowed, so the toast and close still follow.
     */
    fun showDownloadNotification(mLocalPath: Uri): Job {
        return lifecycleScope.launch {

            try {
                createNotificationChannel()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    val photoIntent = Intent(Intent.ACTION_VIEW)
                    photoIntent.setDataAndType(mLocalPath, "image/*")
                    photoIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
                    // from here. In the API 26+ branch the SDK check always picks the
                    // FLAG_IMMUTABLE variant.
                    val photoPendingIntent = PendingIntent.getActivity(
                        requireContext(),
                        0, photoIntent,
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    notificationManager = requireContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notification = NotificationCompat.Builder(
                        requireContext(),
                        BroChillVid
                    ).setSmallIcon(R.drawable.brochill_icon)
                        .setContentTitle("BroChill").setContentText("Photo Downloaded")
                        .setAutoCancel(true).setContentIntent(photoPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    val notificationManagerCompat =
                        NotificationManagerCompat.from(requireContext())
                    notificationManagerCompat.notify(1, notification.build())
                } else {
                    val photoIntent = Intent(Intent.ACTION_VIEW)
                    photoIntent.setDataAndType(mLocalPath, "image/*")
                    photoIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val photoPendingIntent = PendingIntent.getActivity(
                        requireContext(), 0, photoIntent,
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val notificationManager =
                        requireContext().getSystemService(NotificationManager::class.java)
                    notificationManager.notify(
                        2, Notification.Builder(
                            requireContext(),
                            BroChillVid
                        )
                            .setSmallIcon(R.drawable.brochill_icon)
                            .setContentTitle("BroChill").setContentText("Photo Downloaded")
                            .setAutoCancel(true).setContentIntent(photoPendingIntent)
                            .setPriority(Notification.PRIORITY_DEFAULT).build()
                    )
                }
            } catch (e: Exception) {
            }

            // Waits 400 ms before the success toast, then closes the screen through closeQuotes.
            delay(400)
            Toast.makeText(requireContext(), "Downloaded successfully", Toast.LENGTH_SHORT)
                .show()
            closeQuotes()
        }
    }

    companion object {

        /**
         * Each value is stored with putSerializable under the key onCreateView reads. The list is
         * copied into an ArrayList because putSerializable needs a Serializable type and the List
         * interface is not one.
         */
        fun newInstance(quotesList: List<Data>, dynamicLink: Boolean, navDrawer: Boolean, position: Int): DailyQuotes {
            return DailyQuotes().apply {
                arguments = Bundle().apply {
                    putSerializable("quotesList", ArrayList(quotesList))
                    putSerializable("navDrawer", navDrawer)
                    putSerializable("dynamicLinkForLayout", dynamicLink)
                    putSerializable("daily-quotes", position)
                }
            }
        }
    }

    /**
     * Matches the crop screen's result code 2000. A missing "fileUri" extra throws at !!, and the
     * exception is caught and logged. Otherwise the current card's picture shows a spinner (the
     * empty load falls back to the placeholder) while the image uploads with the stored name and
     * designation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2000) {
            try {
                val uri = data?.getStringExtra("fileUri")!!
                if (uri.isNotEmpty()) {
                    val view  = getCurrentView()
                    if (view != null){
                        val circularProgressDrawable = CircularProgressDrawable(requireContext())
                        circularProgressDrawable.strokeWidth = 5f
                        circularProgressDrawable.centerRadius = 30f
                        circularProgressDrawable.setColorSchemeColors(Color.GREEN)
                        circularProgressDrawable.start()
                        Glide.with(requireContext())
                            .load("")
                            .placeholder(circularProgressDrawable)
                            .into(view.findViewById(R.id.profile) as ImageView)

                        name = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
                        designation = AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
                        updateImagePath(uri)
                    }
                }
            } catch (e: Exception) {
                Log.e("status", " error : " + e.message)
            }
        }
    }

    /**
     * Switches to the main thread because shareVia calls it from IO. The toast names the enum
     * constant.
     */
    private fun showPackageNotInstalledToast(
        applications: Applications,
        requireContext: Context
    ) {
        GlobalScope.launch (Dispatchers.Default + handler) {
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext, "${applications.name} is not installed", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Only logs. Parked requests are replayed through requestPermission's callback, not here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.e("Permisssion", "Granted daily quotes")
    }

    /**
     * Only logs the denial. Any parked shareData stays in the view model.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.e("Permisssion", "Granted denied")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
