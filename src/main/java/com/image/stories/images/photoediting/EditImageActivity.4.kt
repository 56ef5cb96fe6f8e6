package com.image.stories.images.photoediting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.R
import com.image.stories.images.ImageHomeFragment
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.LoadAds
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.CreateVideoViewModel
import com.image.stories.images.viewmodel.EditImageViewModel
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(),
    OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, OnDragListener, MultiTouchListener.HandleViewPager {

    private lateinit var imageHomeViewModel: ImageHomeViewModel

    internal var viewModel: EditImageViewModel? = null
    private var locale: String? = null
    private var appLink: String? = null
    private var endpoint: String? = null
    private var languageName: String? = null
    private var isOnlyEnglish: Boolean = false
    private var createVideoViewModel: CreateVideoViewModel? = null

    private var path: String? = null
    private var pageNo: Int = 0
    internal var isDebug: Boolean = false

    private var content_dynamic_link_text: String? = null

    private lateinit var categoryAdapter: CategoriesAdapter

    var imagecategory_rv: RecyclerView? = null

    var adapter: ImageHomeAdapterNew? = null

    var currentItem: Int? = null

    private var videoPos: Int? = 0

    lateinit var viewPager2: ViewPager2

    private var emptyView: ConstraintLayout? = null

    private var emptyImage: ImageView? = null

    private var isCollection: Boolean = false
    private var isEndPoint: Boolean = false
    private var categoryId: String? = null

    private var notificationCollectionId: String? = null
    private var collectionId: String? = null
    private var quizId: String? = null

    private var extraBundle: Bundle? = null
    private var APPLICATION_ID: String? = null

    private var appVersion: String? = null

    var lastPageLoaded: Int = 0
    var cachedImage: Boolean = false
    private var currentPos: Int = 0
    private var targetImageModel: ImagesModel? = null
    private var targetCollection: String? = null
    private var language: String? = null
    private var languageId: String? = null
    private var link: String? = null
    private var remoteConfig: String? = null
    internal var showInstruction: Boolean = false
    private var showInstructionEmoji: Boolean = false
    private var showRewardedAdInEditImageScreen: Boolean = false
    private var show_loading_animation: String? = null

    // Reads the launch extras, then wires the image pager and the collection list
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image_2)

        val bundle = intent.extras


        // The shared search lists are emptied first, so nothing left from an earlier screen is
        // shown here.
        SearchActivityCenterlizeClass.listOfImages.clear()
        SearchActivityCenterlizeClass.listOfStudio.clear()
        // Intent extras must be present, since the bundle is dereferenced with !!; launching this
        // screen without extras throws before any view is wired.
        isDebug = bundle!!.getBoolean("isDebug")

        appVersion = bundle.getString("appVersion")
        val build = bundle.getString("build") ?: "0"

        // Everything below is read only when "extraBundle" was passed. Without it, videoPos stays
        // 0, lastPageLoaded stays 0 and targetCollection stays null.
        if (bundle.getBundle("extraBundle") != null) {
            quizId = bundle.getBundle("extraBundle")
                    ?.getString("quizId")

            notificationCollectionId = bundle.getBundle("extraBundle")
                ?.getString("notificationCollectionId")

            videoPos = bundle.getBundle("extraBundle")
                ?.getInt("videoPos", 0) ?: 0

            endpoint = bundle.getBundle("extraBundle")?.getString("endpoint")

            // Page numbering defaults to 1 when the key is missing from extraBundle.
            lastPageLoaded = bundle.getBundle("extraBundle")
                ?.getInt("lastPageNo", 1) ?: 1

            language = bundle.getBundle("extraBundle")
                ?.getString("language")
            // Falls back to the stored preference language when no languageId was passed.
            languageId = bundle.getBundle("extraBundle")
                ?.getString("languageId")
                ?: Values.appPrefernceForImage?.language
            isCollection = bundle.getBundle("extraBundle")
                ?.getBoolean("isCollection") ?: false
            isEndPoint = bundle.getBundle("extraBundle")
                ?.getBoolean("isEndPoint") ?: false

            // A missing target defaults to "all-images", and it seeds both categoryId and
            // collectionId.
            targetCollection = bundle.getBundle("extraBundle")
                ?.getString("targetCollection") ?: "all-images"
            categoryId = targetCollection
            collectionId = targetCollection
            extraBundle = bundle.getBundle("extraBundle")


        }
        if (bundle.containsKey("path"))
            path = bundle.getString("path")

        if (bundle.containsKey("pageNo"))
            pageNo = bundle.getInt("pageNo")


        // Refreshes only when the login state actually changes and the new state is logged in. A
        // repeated or logged-out value just updates the flag or does nothing.
        Values.isUserLoginLive?.observe(this, { it1 ->
            Utils.log("total comments from dashboard: $it1")
            if (Values.isUserLogedIn != it1) {
                Values.isUserLogedIn = it1
                if (Values.isUserLogedIn) {
                    refreshAgain()
                }

            }
        })


        // Runs in lifecycleScope, so the interstitial request is cancelled if the activity is
        // destroyed first. The completion callback is deliberately empty.
        lifecycleScope.launch {
            Values.interfaceForParent?.loadAds(
                this@EditImageActivity,
                LoadAds.INTERSTITIAL
            ) { }
        }


        remoteConfig = bundle.getString("remoteConfig")
        showRewardedAdInEditImageScreen = bundle.getBoolean("showRewardedAdInEditImageScreen")
        languageName = bundle.getString("languageName")
        isOnlyEnglish = bundle.getBoolean("isOnlyEnglish")
        showInstruction = bundle.getBoolean("showInstruction")
        showInstructionEmoji = bundle.getBoolean("showInstructionEmoji")
        content_dynamic_link_text = bundle.getString("content_dynamic_link_text")
        locale = bundle.getString("locale")
        appLink = bundle.getString("appLink")
        APPLICATION_ID = bundle.getString("APPLICATION_ID")
        show_loading_animation = bundle.getString("show_loading_animation")


        viewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
        viewModel?.setEditImageRepo(Values.imageApiClient)

        imageHomeViewModel = ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
        imageHomeViewModel.setApiClient(Values.imageApiClient)

        link = intent.getStringExtra("img_link")


        // appVersion and the stored preference language are both required here (!!). If either is
        // null, onCreate throws. "build" falls back to "0".
        createVideoViewModel = ViewModelProviders.of(
            this,
            Injector.createVideoFactory(
                this,
                appVersion!!,
                build,
                Values.appPrefernceForImage?.language!!
            )
        ).get(CreateVideoViewModel::class.java)

        logScreen()
        Utils.setBottomNavColors(window,this)

        subscribeToImages()

        subscrbeToImagesCategories()

        emptyImage = findViewById(R.id.no_saved_video_iv)
        emptyView = findViewById(R.id.empty_include)

        viewPager2 = findViewById(R.id.viewpager2)


        imagecategory_rv = findViewById(R.id.imagecategory_rv)


        val context = this
        // isLoggedIn is captured once at creation. Later login changes reach the screen through
        // refreshAgain, not through this argument.
        adapter = ImageHomeAdapterNew(
            context = this,
            listener = this,
            savedListener = this,
            reportListener = this,
            isLoggedIn = Values.isUserLogedIn,
            fragmentManager = this.supportFragmentManager,
            isVideoScreen = false
        )

        adapter?.setIsFromEditImageActvitity(true)

        adapter?.setImageHomeFragment(object :
            ImageHomeFragment.OnImageHomeFragment{
            override fun showCollection(ads: Boolean) {


                if (!ads) {
                    // Toggles the collection strip between shown and hidden, but only when the tap
                    // was not on an ad item.
                    if (!(imagecategory_rv?.visibility == View.VISIBLE)) {
                        animateAndShowCollection()
                    } else if(imagecategory_rv?.visibility == View.VISIBLE) {
                        animateAndHideCollection()
                    }
                }
            }


        })
        subscribeToSaveOrUnsave()

        // The pager starts from the list another screen stored in the shared class, so this list
        // must be filled before launch.
        val imagesListSavedInCenterlizeClass =
            SearchActivityCenterlizeClass.imageAdapterDataListForEditImage

        cachedImage = false

        adapter?.setDataSet(imagesListSavedInCenterlizeClass)
        viewPager2.adapter = adapter
        adapter?.notifyDataSetChanged()

        val context2 = context
        // Values.collectionLayout must already be set (!!), or creating the category adapter
        // throws.
        val collectionLayout = Values.collectionLayout!!
        categoryAdapter = CategoriesAdapter(
            collectionLayout,
            context2,
            object : CategoriesAdapter.imageCategoryListener {

                override fun getFromPreference(key: String): String? {
                    return Values.interfaceForParent?.fetchFromPreference(key)
                }

                override fun saveToPreference(key: String, value: Any) {
                    Values.interfaceForParent!!.setToPreference(key, value)
                }

                override fun tabClicked(
                    imagesCategoryModel: ImagesCategoryModel,
                    pos: Int
                ) {

                    // fromLast is read before categoryId and the paging flags are reset below.
                    val fromLast = checkFromFromLast()

                    // Only the first tab counts as the first collection.
                    firstCollection = pos == 0

                    currentPos = 0
                    categoryId = imagesCategoryModel.edge_category_id
                    noMoreData = false
                    // The checkFrom() path keeps the shared list. When that list is empty, paging
                    // restarts at page 1 and the adapter is emptied before the new fetch.
                    if (checkFrom()) {

                        val imagesListSavedInCenterlizeClass =
                            SearchActivityCenterlizeClass.imageAdapterDataListForEditImage

                        if (imagesListSavedInCenterlizeClass.isEmpty()) {
                            noMoreSelectedCatogoryImages = false
                            lastPageLoaded = 1
                            adapter?.setDataSet(imagesListSavedInCenterlizeClass)
                            adapter?.notifyDataSetChanged()
                            cachedImage = false
                        }

                        // Fetches only when connected; otherwise the no-internet state is shown
                        // and the current data is left as it is.
                        if (NetworkConnectionHelper().connectionStatus(this@EditImageActivity)) {
                            fetchImages(categoryId, false)
                        } else {
                            showNoInternet()
                        }
                    } else {
                        // Coming from the last position clears every copy of the data, including
                        // the images to be sent back. It then marks the category as exhausted
                        // before refetching.
                        if (fromLast) {
                            SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                            adapter?.clear()
                            imagesToBeSendBack.clear()
                            noMoreSelectedCatogoryImages = true
                            adapter?.changeDataSet(ArrayList())
                            adapter?.notifyDataSetChanged()
                        } else
                            adapter?.clear()

                        if (NetworkConnectionHelper().connectionStatus(this@EditImageActivity)) {
                            fetchImages(categoryId, true)
                        } else {
                            showNoInternet()
                        }

                    }


                }
            }
        )



        // Collections are requested up front only when online. Further pages load when the strip
        // is dragged.
        if (NetworkConnectionHelper().connectionStatus(context))
            fetchImagesCollections()
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManager = manager

        imagecategory_rv?.setLayoutManager(linearLayoutManager)
        imagecategory_rv?.setAdapter(categoryAdapter)


        imagecategory_rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacting to SCROLL_STATE_DRAGGING fires once per drag gesture, not on every
                // scroll offset. Paging stops once noMoreCollectionData is set.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!noMoreCollectionData) {
                        if (NetworkConnectionHelper().connectionStatus(this@EditImageActivity)) {
                            fetchImagesCollections()
                        }
                    }
                }
            }
        })


        // Images page vertically, one per screen.
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL


        // The "img_id" extra is required (!!). Its edge id selects the opening page within the
        // shared list.
        val integerCurrent = adapter?.getIndexByEdgeId(intent.getStringExtra("img_id")!!)
        currentItem = integerCurrent

        if (integerCurrent != null && integerCurrent >= -1) {
            targetImageModel = (adapter?.getItem(currentItem!!) as ImagesModel)
            adapter?.setEditImageAndMakeFocus(currentItem!!)
            // Jumps straight to the chosen image without a smooth scroll, so the pages in between
            // are not animated through.
            viewPager2.setCurrentItem(currentItem!!, false)

            viewPager2.post { runOnUiThread { } }


        }


    }
}
