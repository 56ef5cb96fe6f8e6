/*
 * Runs an image feed: a vertical ViewPager2 of images under a strip of category tabs, with like,
 * follow, comment, save, report, download, share and crop-to-edit actions. The first tab page
 * picks the starting tab and starts fetchImages. Its responses reach bindDataToRv through
 * subscribeToImages, which appends them with ad placeholders and replays pending actions. While
 * checkFrom is true the feed continues the endpoint or collection it was opened with, paging by
 * lastPageLoaded; otherwise the selected category pages by pageNo. Downloads and shares save a
 * Glide bitmap under Downloads, falling back to the thumbnail, and isShareIntentStarted allows one
 * share screen until onResume.
 */
package com.image.stories.images

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.viewpager2.widget.ViewPager2
import app.com.brochill.helpers.Resource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.R
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.FileUtilities
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.component.CustomDialogListView
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.DynamicContent
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImageDeleteResponse
import com.image.stories.images.models.ImageSaveResponse
import com.image.stories.images.models.ImageShareRemoteConfig
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ReportItem
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.permissionimages.PermissionsImages
import com.image.stories.images.photoediting.EditImageActivity
import com.image.stories.images.repo.CommentRepo
import com.image.stories.images.repo.FollowRespository
import com.image.stories.images.repo.ReportSuggestionRepo
import com.image.stories.images.viewmodel.EditImageViewModel
import com.image.stories.images.viewmodel.QuizViewModel
import com.littlemango.stacklayoutmanager.StackLayoutManager
import com.zhihu.matisse.Matisse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

open class CreateImageHomeFragment : Fragment(), onCloseFragmentListener,
    ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    ImageHomeAdapterNew.SavedListener,
    LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks {
        /**
         * Item whose share is waiting for storage permission. Both permissionLauncher and
         * onPermissionsGranted with request code 11 resume the share with it and then clear it.
         */
        var pendingShareItem: ImagesModel? = null
        /**
         * futureLike, futureComment and futureFollow hold actions to replay on matching items
         * after the next page is bound. bindDataToRv looks each one up with
         * adapter.getIndexOfImage and clears it whether or not it was found.
         */
        var futureLike: ImagesModel? = null
        var futureComment: ImagesModel? = null
        var futureFollow: ImagesModel? = null
        private var param1: String? = null
        private var param2: String? = null
        var layoutManager: StackLayoutManager? = null
        lateinit var adapter: ImageHomeAdapterNew
        lateinit var pendingShareAction: String
    private lateinit var categoryAdapter: CategoriesAdapter
        private var categoryId: String? = null
        /**
         * Page number for the plain category feed. onPageSelected increments it at the last page,
         * and refershCode or fetchImages with shouldReset set it back to 1.
         */
        var pageNo = 1
        var noMoreData = false
        /**
         * Next page of category tabs to request. It only grows after a non-empty tab page, so 1
         * means no tab page has arrived yet, and 2 in onImagesCategoriesResult means the first
         * page just did.
         */
        var collectionPage = 1
        var quizId: String? = null
        var fromQuizId = ""
        var fromLanguage = ""
        var collectionId: String? = null
        /**
         * End flag for paging the endpoint or collection the fragment was opened with. Once it is
         * set, fetchImages no longer requests that source; in endpoint mode the plain category
         * request runs instead.
         */
        var noMoreSelectedCatogoryImages = false
        var showBackBtn = false
        var language: String? = null
        var languageId: String? = null
        var isCollection = false
        /**
         * Adapter position to open at in showSearchResultImage, taken from the "videoPos"
         * argument.
         */
        var videoPos: Int? = 0
        var endpoint: String? = null
        var removePadding = false
        private var imageItem: ImagesModel? = null
        private var selectedImage: ImagesModel? = null
        private var isShareIntentStarted = false
        private lateinit var viewModel: ImageHomeViewModel
    private var listOfCategories: List<ImagesCategoryModel> = mutableListOf()
        var imagesToBeSendBack: MutableList<Any> = ArrayList()
    /**
     * Page counter for the opening endpoint or collection. It starts at the "lastPageNo" argument
     * (default 1), so paging continues from where the caller left off.
     */
    var lastPageLoaded = 0
        /**
         * The shared cached list seeds the adapter at most once. fetchImages clears this flag
         * after using the cache, and refershCode and tabClicked clear it in opening mode.
         */
        private var cachedImage = true
        /**
         * Allows the jump to quizId only once, either in bindDataToRv or in the cache path of
         * fetchImages.
         */
        private var showInstantQuiz = true
        private var notificationId = 1
        private lateinit var binding: FragmentImageHomeBinding
        private var totalItems = 0
        private var scrollOutItems = 0
        private var isScrolling = false
        private var currentItems = 0
        /**
         * True while the first tab is selected. Endpoint mode applies only then, so moving to
         * another tab switches from endpoint paging to category paging.
         */
        var firstCollection = true
        private var loginFragment: LoginFrag? = null
        var isEndPoint = false
        private var lastEndPointTarget: String? = null
        lateinit var linearLayoutManager: LinearLayoutManager
        private var notificationManager: NotificationManager? = null
        lateinit var adLoader: AdLoader.Builder
        /**
         * After any native ad fails, loadAds returns at once for the rest of this fragment's life.
         */
        private var failedToLoadAd = false
        /**
         * previous and current hold the last two selected pager positions, so onPageSelected can
         * tell a forward move from a backward one.
         */
        private var previous = 0
        private var current = 0
        lateinit var alert: AlertDialog
        var isCollectionLoading = false
        var noMoreCollectionData = false
        private var currentPos = 0
        private var cureentSelectedItem: ImagesModel? = null
        private var lastSelectedItem = 0
        private var imageShareRemoteconfig: ImageShareRemoteConfig? = null
        private var reportSuggestionResponse: ReportSuggestionResponse? = null
        /**
         * Read once when the fragment object is built. It picks which shimmer layout shows while
         * tabs load, and it is passed to the category screen.
         */
        val collectionLayout = Values.appPrefernceForImage?.collectionLayout

        private var reportedImageId = ""
        private lateinit var imageViewModel: EditImageViewModel
    private lateinit var quizViewModel: QuizViewModel
    /**
     * Launcher for a single permission request; its answer goes to onPermissionResult, which pairs
     * it with permissionRequestCode.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    /**
     * Opens the system photo picker for images only; the chosen Uri goes to the crop screen as a
     * string extra.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            val intent = Intent(requireContext(), CropImageActivity::class.java)
            intent.putExtra("uri",uri.toString())
            // The crop screen also answers with result code 2000, and onActivityResult tests the
            // result code, not this request code.
            startActivityForResult(intent, 2000)
        }
    }

    /**
     * Handles a Matisse picker result: the first selected Uri becomes a file path that goes to the
     * crop screen. Any failure is only logged.
     */
    var pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                try {
                    // Only the first chosen Uri is used; an empty result throws into the catch
                    // below.
                    val realPath = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                    Log.d("status", "path : $realPath")
                    val intent = Intent(context, CropImageActivity::class.java)
                    intent.putExtra("uri", realPath)
                    startActivityForResult(intent, 2000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("status", " error : " + e.message)
                    Utils.log("EditImageActivity result bitmap3 exception$e")
                }
            }
        }
    }

    var permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                Utils.log("permission granted")
                // pendingShareItem holds the item that was waiting for permission. It is cleared after use
                // so a later grant does not share it again.
                if (pendingShareItem != null) {
                    pendingShareAction
                    // editable is false, so the image download-and-share path runs again now that
                    // the permission is granted.
                    downloadAndShareUncustomizedPhotos(pendingShareItem!!, false)
                    pendingShareItem = null
                }
            } else {
                Utils.log("permission denied")
            }
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                param1 = it.getString("param1")
                param2 = it.getString("param2")
            }

            // The fragment itself is the owner, so values arrive only once it has started. By then
            // onCreateView has set binding and adapter, which the callback uses.
            Values.isUserLoginLive?.observe(this, {
                Utils.log("total comments from dashboard: $it")
                // The shared login flag is updated before the refresh so that the fetches and the
                // adapter see the new state.
                Values.isUserLogedIn = it
                if (Values.isUserLogedIn) {
                    // refresh the page for the logged in user
                    binding.quizTrendingSwiperefresh.isRefreshing = true
                    refershCode()
                    adapter.isUserLogin = Values.isUserLogedIn
                }
            })

            // The feed's view model is scoped to this fragment, and the API client is handed over
            // only when one has been set.
            viewModel =
                ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
            Values.imageApiClient?.let { viewModel.setApiClient(it) }

            imageViewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
            Values.imageApiClient?.let { imageViewModel.setEditImageRepo(it) }

            // Scoped to the activity, so resetImageState is shared with other fragments of the
            // same activity.
            quizViewModel = ViewModelProviders.of(
                requireActivity(),
                Injector.quizViewFactory(context)
            ).get(QuizViewModel::class.java)
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_image_home, container, false)
            // The arguments decide the opening mode. quizId picks the page to jump to once,
            // collectionId or endpoint pick the source, and lastPageNo resumes paging.
            arguments?.apply {
                quizId = getString("quizId")
                collectionId = getString("collectionId")
                videoPos = getInt("videoPos", 0)
                endpoint = getString("endpoint")
                lastPageLoaded = getInt("lastPageNo", 1)
                // The caller sends whether more pages exist. It is stored inverted, so a missing
                // "loadMore" means no more data.
                noMoreData = !getBoolean("loadMore")
                removePadding = getBoolean("removePadding")
                language = getString("language", null)
                showBackBtn = getBoolean("showBackBtn")
                // Without a "languageId" argument the preference language is used, and the !!
                // requires that preference to be set.
                languageId = getString("languageId") ?: Values.appPrefernceForImage?.language!!
                isCollection = getBoolean("isCollection")
                isEndPoint = getBoolean("isEndPoint")

            }



            // A curved-rectangle layout without circles uses the second shimmer, and any other
            // layout uses the first. showNoInternet hides whichever one is shown, using the same
            // test.
            if (collectionLayout?.curved_rectangle_layout == true && collectionLayout.circle_layout != true) {
                binding.collectionShimmer1.visibility = View.GONE
                binding.collectionShimmer2.visibility = View.VISIBLE
            } else {
                binding.collectionShimmer1.visibility = View.VISIBLE
                binding.collectionShimmer2.visibility = View.GONE
            }


            binding.rvImageCollectionTabShimmer.startShimmer()
            binding.constraintLayout6.visibility = View.GONE
            // Starting category until the first tab page arrives and handleInitialCategoryLogic
            // replaces it.
            categoryId = "all-images"

            // initViews must run before the fetch and subscribe calls below, because they use
            // adapter and categoryAdapter.
            initViews()
            // Only the tab request starts here; the first images request follows from its SUCCESS
            // in onImagesCategoriesResult.
            if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                fetchImagesCollections()
            } else {
                showNoInternet()
                Utils.showShortToast(requireContext(), "Please connect to Internet.")
            }


            binding.imagesEmptyLayout.setOnClickListener {
                checkAndFetchImages()
            }


            binding.constraintLayout9.setOnClickListener {
                Utils.log("constainlayout9.")

            }


            // The observers are attached after the fetch starts. LiveData gives a newly attached
            // observer its latest value, so a response that arrived earlier is not lost.
            subscribeToImages()
            subscrbeToImagesCategories()
            subscribeToLikeorRemove()
            subscribeToSaveOrUnsave()
            subscribeToDirectShare()
            subscribeToResetState()

            binding.imageView23.setOnClickListener {
                // Where the activity asks for the back icon, the tap leaves the screen as system
                // Back does; otherwise it pops the activity's back stack.
                if (showBackBtn) requireActivity().onBackPressed()
                else requireActivity().supportFragmentManager.popBackStack()
            }


            return binding.root
        }

    /**
     * Opens the category screen in category_container with a slide animation and a "category"
     * back-stack entry. Nothing happens until tabs have loaded.
     */
    private fun openCategories(view: View) {
        Utils.log("open categories.")
        val transaction = childFragmentManager.beginTransaction()
        if (listOfCategories.isNotEmpty()) {
            val fragment = ImagesCategoryFragment.newInstance(
                Values.interfaceForParent!!,
                listOfCategories,
                this,
                collectionLayout!!
            )
            transaction.setCustomAnimations(
                com.image.stories.R.anim.enter_from_right,
                com.image.stories.R.anim.exit_to_right
            )
            transaction.replace(com.image.stories.R.id.category_container, fragment)
            transaction.addToBackStack("category")
            transaction.commit()
        }
    }

    /**
     * Sends a follow for the item's studio and watches the repository's follow event;
     * onFollowStudioResult then marks the studio followed in the adapter. Items without
     * studio_info send nothing.
     */
    private fun updateFollowStudio(video: ImagesModel) {
        val followRespository = FollowRespository.getInstance(Values.imageApiClient)
        video.studio_info?.let {
            Log.e("FOLLOW NOW", it.studio_id +" ")
            followRespository?.updateFollowFroStudio(it.studio_id, true)
            followRespository?.getFollowEvent()?.observe(this@CreateImageHomeFragment, Observer {
                onFollowStudioResult(it)
            })
        }
    }

    /**
     * Only SUCCESS matters. The studio id comes from selectedImage, which userWantsTo set to the
     * item that was followed.
     */
    private fun onFollowStudioResult(it: Resource<*>?) {
        if (it?.status == Resource.Status.SUCCESS) {
            adapter.updateFollow(true, selectedImage?.studio_info?.studio_id!!)
        }
    }

    /**
     * Shows the list, jumps to videoPos without animation, and adds the end-of-list row when no
     * more data is expected.
     */
    private fun showSearchResultImage() {
        showRV()
        lastEndPointTarget = endpoint!!
        if (videoPos != null) {
            binding.imageHomeRv?.setCurrentItem(videoPos!!, false)
        }
        if (noMoreData) {
            adapter.showNoMoreDataMsg()
        }
    }

    /**
     * Observed from the activity-scoped QuizViewModel, so another screen can send the feed back to
     * its first page.
     */
    private fun subscribeToResetState() {
        quizViewModel.resetImageState.observe(viewLifecycleOwner) {
            onResetState(it)
        }
    }

    private fun onResetState(it: Boolean) {
        if (it) {
            // The child count check skips the jump while the pager has nothing laid out.
            if (binding.imageHomeRv.childCount > 0) {
                binding.imageHomeRv.setCurrentItem(0, false)
            }
        }
    }

    private fun subscrbeToImagesCategories() {

        viewModel.imagesCategoryResponse.observe(viewLifecycleOwner) {
            onImagesCategoriesResult(it)
        }
    }

    /**
     * Swaps the tab shimmer for the real tab strip once tab data exists.
     */
    private fun showCategoryButton() {
        Log.e("showCategoryButton" , "hide now")
        binding.rvImageCollectionTabShimmer.visibility =  View.GONE
        binding.rvImageCollectionTab.visibility =  View.VISIBLE

    }

    private fun hideCategoryButton() {
        // Runs only before the first tab page arrives, so later failures keep the tabs already
        // shown.
        if (collectionPage == 1) {
            binding.rvImageCollectionTabShimmer.visibility =  View.VISIBLE

            binding.rvImageCollectionTabShimmer.startShimmer()
            binding.rvImageCollectionTab.visibility =  View.GONE
        }
    }

    /**
     * Shows the collection matching this id (or the first collection when there is no id)
     * and returns the index to select in the category tabs.
     */
    private fun String?.handleInitialCategoryLogic(listOfCollections: MutableList<ImagesCategoryModel>): Int {

        // An id that matches no collection selects the first entry. If several entries share the
        // id, the last one wins.
        var index = 0
        if (this != null) {
            listOfCollections.forEach {
                if (it.edge_category_id == this) {
                    index = listOfCollections.indexOf(it)
                }
            }
            // Example: with tabs [a, b, c], id "b" gives index 1 and categoryId "b", while id "x"
            // leaves index 0 and picks "a". The caller passes only non-empty lists, so index 0
            // exists.
            binding.collectionsName.setText(listOfCollections[index].english_title)
            categoryId = listOfCollections[index].edge_category_id
        } else {
            binding.collectionsName.setText(listOfCollections[0].english_title)
            categoryId = listOfCollections[0].edge_category_id
        }
        return index
    }

    private fun subscribeToSaveOrUnsave() {
        viewModel.imageSaveResponse.observe(viewLifecycleOwner) {
            onSaveResult(it)
        }
        viewModel.imageUnSaveResponse.observe(viewLifecycleOwner) {
            onUnsaveResult(it)
        }
    }

    /**
     * SUCCESS data must be an ImageSaveResponse, and its message is shown to the user. LOADING and
     * ERROR are only logged.
     */
    private fun onSaveResult(res: Resource<*>) {
        when (res.status) {

            Resource.Status.LOADING -> {
                Utils.log("like loading.")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("like SUCCESS.")
                Toast.makeText(
                    requireContext(),
                    (res.data as ImageSaveResponse).message, Toast.LENGTH_LONG
                )
                    .show()
            }
            Resource.Status.ERROR -> {
                Utils.log("like ERROR.")
            }
        }
    }

    /**
     * Same as onSaveResult, except that SUCCESS data must be an ImageDeleteResponse.
     */
    private fun onUnsaveResult(res: Resource<*>) {
        when (res.status) {

            Resource.Status.LOADING -> {
                Utils.log("like loading.")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("like SUCCESS.")
                Toast.makeText(
                    requireContext(),
                    (res.data as ImageDeleteResponse).message, Toast.LENGTH_LONG
                )
                    .show()
            }
            Resource.Status.ERROR -> {
                Utils.log("like ERROR.")
            }
        }
    }

    /**
     * Like and unlike results are only logged; userWantsTo has already flipped the item's is_liked
     * flag locally.
     */
    private fun subscribeToLikeorRemove() {
        viewModel.likeResponse.observe(viewLifecycleOwner) {
            onLikeResult(it)
        }
        viewModel.removeLikeResponse.observe(viewLifecycleOwner) {
            subscribeToLikeorRemoveObserver(it)
        }
    }

    /**
     * Handles each tab page. The first non-empty page chooses the starting tab and starts the
     * first image fetch, later pages extend the strip, and an empty page ends tab paging.
     */
    private fun onImagesCategoriesResult(it: Resource<*>) {
        // Read only when this result was the first page, and in that case
        // handleInitialCategoryLogic has already replaced this default.
        var indexToScrollTo = 1
        when (it.status) {
            Resource.Status.LOADING -> {
                // isCollectionLoading marks an open tab request; both SUCCESS and ERROR clear it.
                isCollectionLoading = true
                if (collectionPage == 1) {
                    hideCategoryButton()
                }
            }
            Resource.Status.SUCCESS -> {

                isCollectionLoading = false
                // The response may be null, and both null and empty lists go to the end-of-tabs
                // branch.
                val imagesCategoryResponse = it.data as ImageCategoriesResponse?
                if (imagesCategoryResponse?.listOfCollections != null &&
                    imagesCategoryResponse.listOfCollections!!.isNotEmpty()
                ) {
                    if (collectionPage == 1) {
                        indexToScrollTo = collectionId.handleInitialCategoryLogic(
                            imagesCategoryResponse.listOfCollections!!
                        )

                    }
                    // After the increment, collectionPage == 2 below means this result was the
                    // first page.
                    collectionPage++
                    showCategoryButton()

                    listOfCategories = imagesCategoryResponse.listOfCollections!!
                    if (listOfCategories.isNotEmpty()) {
                        // Only categories that contain items go into the tab list.
                        val newList: MutableList<ImagesCategoryModel> = mutableListOf()
                        // items_count is compared as text, so only the exact string "0" is
                        // dropped; every other value, including null, is kept.
                        listOfCategories.indices.forEach {
                            if (listOfCategories[it].items_count != "0") {
                                newList.add(listOfCategories[it])
                            }
                        }
                        // Tab pages are appended, so the strip grows as the user drags it.
                        categoryAdapter.listOfSelectedCategories.addAll(newList)
                        // The tab chosen from collectionId is selected only on the first page.
                        if (collectionPage == 2 && collectionId != null) categoryAdapter.selectedIndex =
                            indexToScrollTo

                        categoryAdapter.notifyDataSetChanged()
                    }

                    if (collectionPage == 2) {

                        // The first images fetch is posted so it runs after the view's pending
                        // layout, once the new tabs are in the adapter.
                        binding.imagecategoryRv.post {
                            fetchCategoryImagesAfterLayout()
                        }
                    }
                } else {
                    // A null or empty page ends tab paging, so the strip's drag listener stops
                    // asking for more.
                    noMoreCollectionData = true
                    // If tabs are already loaded, the strip stays and the adapter is told that no
                    // more tabs follow; if there are none, the shimmer shows again.
                    if (listOfCategories.isNotEmpty()) {
                        showCategoryButton()
                        categoryAdapter.addMoreCategory()

                    } else {
                        hideCategoryButton()
                    }
                    Utils.log("imagesCategoryResponse respone is null")
                }
            }
            Resource.Status.ERROR -> {
                isCollectionLoading = false
                binding.appCompatButton.visibility = View.GONE
                if (collectionPage == 1) {
                    // Only a failure of the first page replaces the feed. A "timeout" message,
                    // compared ignoring case, shows the offline screen, and any other message
                    // shows the server-down screen.
                    if (it.message.equals("timeout", false)) {
                        showNoInternet()
                    } else {
                        showServerDown()
                    }
                }
                // A non-empty error message is also shown as a toast, for every page.
                if (!it.message.isNullOrEmpty()) {
                    Utils.showShortToast(requireContext(), it.message)
                }
            }
        }
    }

    /**
     * Requests the selected category without a page reset, so pageNo decides which page comes
     * next.
     */
    private fun fetchCategoryImagesAfterLayout() {
        fetchImages(categoryId, false)
    }

    private fun onLikeResult(it: Resource<*>) {
        when (it.status) {

            Resource.Status.LOADING -> {
                Utils.log("like loading.")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("like SUCCESS.")
            }
            Resource.Status.ERROR -> {
                Utils.log("like ERROR.")
            }
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, and the first visible position of its
     * LinearLayoutManager is the page on screen. Returns -1 when that child or its layout manager
     * is not of the expected kind.
     */
    private fun getFirstVisibleItemInsideRecycleView(): Int {
        val view: View = binding.imageHomeRv.getChildAt(0)
        if (view is RecyclerView) {
            val layoutManager = view.layoutManager
            if (layoutManager is LinearLayoutManager) {
                return layoutManager.findFirstVisibleItemPosition()
            }
        }
        return -1
    }

    private fun subscribeToLikeorRemoveObserver(it: Resource<*>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                Utils.log("remove-like loading.")
                return
            }
            Resource.Status.SUCCESS -> {
                Utils.log("remove-like SUCCESS.")
                return
            }
            Resource.Status.ERROR -> {
                Utils.log("remove-like ERROR.")
                return
            }
        }
    }

    /**
     * Share results are only logged; the share count itself is sent from getShareMessage.
     */
    private fun subscribeToDirectShare() {
        imageViewModel.observableImageShare.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Utils.log("share loading.")
                }
                Resource.Status.SUCCESS -> {
                    Utils.log("share SUCCESS.")

                }
                Resource.Status.ERROR -> {
                    Utils.log("share ERROR.")
                }
            }
        })
    }

    /**
     * noMoreData stops further paging, and the list is emptied so the adapter's server-down row is
     * the only content.
     */
    private fun showServerDown() {
        noMoreData = true
        showRV()
        adapter.clear()
        adapter.notifyDataSetChanged()
        adapter.showServerDown()
        hideCategoryButton();
    }

    /**
     * Hides the loading shimmers, sets noMoreData so no page request follows, and shows the
     * adapter's offline row.
     */
    private fun showNoInternet() {
        noMoreData = true
        binding.rvImageCollectionTabShimmer.visibility = View.GONE
        if (collectionLayout != null && collectionLayout!!.curved_rectangle_layout && !collectionLayout!!.circle_layout) {
            binding.collectionShimmer2.visibility = View.GONE
        } else {
            binding.collectionShimmer1.visibility = View.GONE
        }
        showRV()
        showNoInternetInRv()
        hideCategoryButton();
    }

    /**
     * Hides the full-screen placeholder and shows the list container.
     */
    private fun showRV() {
        binding.imageView21.visibility = View.GONE
        binding.imagesEmptyLayout.visibility = View.GONE
        binding.linearLayoutImages.visibility = View.VISIBLE
    }

    /**
     * The adapter draws the empty state inside the list, not imagesEmptyLayout.
     */
    private fun showEmpty() {
        binding.imagesEmptyLayout.visibility = View.GONE
        adapter.showEmptyLayout()
    }

    /**
     * Restarts the feed from page 1. Before any tab page has arrived it restarts from the tab
     * request. Otherwise it refetches the selected category, first resetting the opening-mode
     * counters when that mode is active. When offline it only stops the spinner.
     */
    fun refershCode() {
        pageNo = 1;
        noMoreData = false
        // The pull spinner stops at once; the feed itself shows the loading state.
        binding.quizTrendingSwiperefresh.isRefreshing = false
        var networkConnectionHelper = NetworkConnectionHelper()
        if (networkConnectionHelper.connectionStatus(requireContext())) {
            adapter.hideNoInternet()
            if (collectionPage == 1) {
                noMoreSelectedCatogoryImages = false
                showInstantQuiz = false
                lastPageLoaded = 1
                if (!imagesToBeSendBack.isEmpty()) {
                    imagesToBeSendBack.clear()
                }
                // The shared cache list is cleared in place and then given to the adapter, so
                // every holder of that list sees it empty.
                val element = SearchActivityCenterlizeClass.imageAdapterDataList
                if (!element.isEmpty()) {
                    element!!.clear()
                }
                adapter.setDataSet(element)
                adapter.notifyDataSetChanged()
                fetchImagesCollections()
            } else {
                // In opening mode the cache is disabled too, so fetchImages requests page 1 from
                // the server instead of reusing shared items.
                if (checkFrom()) {
                    noMoreSelectedCatogoryImages = false
                    showInstantQuiz = false
                    lastPageLoaded = 1
                    cachedImage = false;
                    if (!imagesToBeSendBack.isEmpty()) {
                        imagesToBeSendBack.clear()
                    }
                    val element = SearchActivityCenterlizeClass.imageAdapterDataList
                    if (!element.isEmpty()) {
                        element!!.clear()
                    }
                    adapter.setDataSet(element)
                    adapter.notifyDataSetChanged()
                }
                // pageNo was already reset above, so no reset flag is needed.
                fetchImages(categoryId, false)
            }
        }

    }

    /**
     * Builds the tab adapter and the feed adapter and sets up the pager and tab-strip listeners.
     * It must run before any fetch, because the results use both adapters.
     */
    fun initViews() {
        binding.quizTrendingSwiperefresh.setOnRefreshListener(OnRefreshListener {
            refershCode()
        })
        if (removePadding) {
            binding.quizTrendingSwiperefresh.setPadding(0, 0, 0, 0)
        }

        categoryAdapter = CategoriesAdapter(Values.collectionLayout!!,requireContext(),object :CategoriesAdapter.imageCategoryListener{
            override fun tabClicked(imagesCategoryModel: ImagesCategoryModel, pos: Int) {
                // Evaluated before firstCollection changes on the next line, because it reads that
                // field.
                val checkFromFromLast = checkFromFromLast()
                // Tab 0 is the first collection. Endpoint paging in checkFrom and fetchImages
                // applies only while it is selected.
                firstCollection =pos ==0
                currentPos = 0
                categoryId =imagesCategoryModel.edge_category_id
                binding.collectionsName.setText(imagesCategoryModel.name)
                noMoreData = false
                // checkFrom sees the new firstCollection, so it tells whether the tapped tab
                // belongs to the opening endpoint or collection. That source then resumes from
                // lastPageLoaded.
                if (checkFrom()) {
                    val intent = SearchActivityCenterlizeClass.imageAdapterDataList
                    // When the shared list is empty, paging of the opening source restarts at page
                    // 1 and the cache is disabled.
                    if (intent.isEmpty()) {
                        noMoreSelectedCatogoryImages = false
                        lastPageLoaded = 1
                        adapter.setDataSet(intent)
                        adapter.notifyDataSetChanged()
                        cachedImage = false
                    }
                    var networkConnectionHelper = NetworkConnectionHelper()

                    if (networkConnectionHelper.connectionStatus(requireContext())) {

                        fetchImages(categoryId, false)
                    } else {
                        showNoInternet()
                    }
                } else {
                    // Leaving the opening source for another tab drops its cache and marks that
                    // source finished.
                    if (checkFromFromLast) {
                        SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                        adapter.clear()
                        imagesToBeSendBack.clear()
                        noMoreSelectedCatogoryImages = true
                        adapter.changeDataSet(ArrayList<Any>())
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.clear()

                    }
                    var networkConnectionHelper = NetworkConnectionHelper()

                    if (networkConnectionHelper.connectionStatus(requireContext())) {

                        // shouldReset true starts the new category at page 1.
                        fetchImages(categoryId, true)
                    } else {
                        showNoInternet()
                    }
                }
            }

            // Tab preferences are read and written through the parent interface held in Values.
            override fun getFromPreference(key: String): String? {
                return Values.interfaceForParent?.fetchFromPreference(key)
            }

            override fun saveToPreference(
                key: String,
                value: Any
            ) {
                Values.interfaceForParent!!.setToPreference(key,value)
            }


        })
        // The fragment is passed three times as the adapter's callback objects. The login flag is
        // read once here, and the login observer in onCreate updates it later.
        adapter = ImageHomeAdapterNew(
            requireContext(),
            this,
            false,
            this,
            this,
            requireActivity().supportFragmentManager,
            Values.isUserLogedIn
        )

        adapter.setParentFragment(this)

        // Ad attribution defaults to true when the preference or its field is missing.
        adapter.setAdAttribution(Values.appPrefernceForImage?.ad_attribution?:true)

        // The show argument is ignored: the strip slides in when it is not visible and slides out
        // when it is.
        adapter.setImageHomeFragment(object: ImageHomeFragment.OnImageHomeFragment{
            override fun showCollection(show: Boolean) {
                if (binding.rvImageCollectionTab.visibility != View.VISIBLE) {
                    animateAndShowCollection()
                } else {
                    if (binding.rvImageCollectionTab.visibility == View.VISIBLE) {
                        animateAndHideCollection()
                    }
                }
            }
        })


        binding.imageHomeRv.setAdapter(adapter)

        binding.imageHomeRv.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Example: with 10 items, selecting position 9 (itemCount == position + 1) requests
            // the next page. Which counter grows depends on the mode.
            override fun onPageSelected(position: Int) {

                previous = current
                current = position

                // Scrolling forward hides the tab strip; scrolling back leaves it as it is.
                if (current > previous) {
                    if (binding.rvImageCollectionTab.visibility == View.VISIBLE) {
                        animateAndHideCollection()

                    }
                }
                // Opening mode pages with lastPageLoaded until noMoreSelectedCatogoryImages is
                // set; otherwise pageNo pages until noMoreData is set.
                if (checkFrom() && !noMoreSelectedCatogoryImages
                    && adapter.itemCount == position + 1
                ) {
                    ++lastPageLoaded
                    fetchImages(categoryId, false)
                } else if (!noMoreData && adapter.itemCount == position + 1) {
                    // pageNo is raised before the request, and fetchImages then sends that page.
                    ++pageNo
                    fetchImages(categoryId, false)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Pages move vertically.
        binding.imageHomeRv.orientation = ViewPager2.ORIENTATION_VERTICAL

        with(binding.rvImageCollectionTab){
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
                // The same manager is also kept in linearLayoutManager.
                linearLayoutManager = this
            }
            adapter = categoryAdapter


            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Each drag of the tab strip asks for the next tab page while more exist and
                    // the device is online. collectionPage decides which page.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                        if(!noMoreCollectionData) {
                            val connectionHelper =  NetworkConnectionHelper()
                            if(connectionHelper.connectionStatus(requireContext())) {
                                fetchImagesCollections()
                            }
                        }
                    }
                }
            })

        }

    }

    /**
     * Makes the strip visible first, then slides it down from one strip height above into place
     * over 500 ms. A strip that was never laid out has height 0 and simply appears.
     */
    private fun animateAndShowCollection() {
        // Get the height of the recycler view
        val duration = 500 // Duration in milliseconds

        val height = binding.rvImageCollectionTab.height

        // Set the visibility to visible
        binding.rvImageCollectionTab.visibility = View.VISIBLE

        // Animate the RecyclerView from negative height (hidden) to 0 (visible)
        val slideDown = TranslateAnimation(0f, 0f, -height.toFloat(), 0f)
        slideDown.duration = duration.toLong()
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Start the animation
        binding.rvImageCollectionTab.startAnimation(slideDown)
    }

    // Function to animate and hide the RecyclerView
    private fun animateAndHideCollection() {
        // Get the height of the recycler view
        val duration = 500 // Duration in milliseconds

        // The view stays visible while it slides up by its own height. It is set to GONE only when
        // the animation ends, so the slide can be seen.
        val height = binding.rvImageCollectionTab.height

        // Animate the RecyclerView from 0 (visible) to negative height (hidden)
        val slideUp = TranslateAnimation(0f, 0f, 0f, -height.toFloat())
        slideUp.duration = duration.toLong()

        // Listen to animation completion to hide the view after the animation
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Set visibility to GONE after the animation ends
                binding.rvImageCollectionTab.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Start the animation
        binding.rvImageCollectionTab.startAnimation(slideUp)
    }

    private fun subscribeToImages() {
        // SUCCESS with images appends them, and an empty SUCCESS either retries from another
        // source or marks the end. LOADING shows a placeholder or a loader row, and ERROR replaces
        // the feed only for pageNo 1.
        viewModel.imagesResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.let { fetchedData ->
                        if (fetchedData.listOfImages != null && fetchedData.listOfImages!!.isNotEmpty()) {
                            // The work is posted to the pager so it runs after the current layout
                            // pass.
                            binding.imageHomeRv.post {
                                // Page 1 means fresh data, so paging is allowed again.
                                if (pageNo == 1) {
                                    noMoreData = false
                                }

                                // A later page removes the loader row that LOADING added.
                                if (pageNo > 1) {
                                    adapter.hideLoader()
                                }

                                //just in case
                                showRV()

                                val listOfImages = fetchedData.listOfImages

                                //code for save
                                if (!noMoreSelectedCatogoryImages) {
                                    // Each image is recorded for the caller and added to the
                                    // parent's saved list, unless an image with the same
                                    // edge_image_id is already there. This step is skipped
                                    // whenever noMoreSelectedCatogoryImages is set.
                                    listOfImages?.forEach { img ->
                                        imagesToBeSendBack.add(img)

                                        val listOfSavedImages =
                                            Values.interfaceForParent?.getSavedList()

                                        if (listOfSavedImages != null && img.edge_image_id != null && isThisAvailableInList(
                                                img.edge_image_id!!,
                                                listOfSavedImages
                                            ) == -1
                                        ) {
                                            Values.interfaceForParent?.saveThisImage(img)
                                        }
                                    }
                                }

                                // The cast lets bindDataToRv remove duplicates from the list in
                                // place.
                                bindDataToRv(listOfImages as MutableList<ImagesModel>?)
                            }
                        } else {
                            Utils.log("listOfimages is empty")

                            // In opening mode, an empty page means the source is exhausted.
                            if (checkFrom()) {
                                //first time this trying to load
                                if (!noMoreSelectedCatogoryImages) {
                                    // Set before the retry, so a second empty answer takes the
                                    // branch below.
                                    noMoreSelectedCatogoryImages = true

                                    // If the fragment was opened on a collection whose tab is
                                    // still selected, the images already shown stay, followed by
                                    // an end-of-list row. Otherwise the selected category is
                                    // requested again from page 1.
                                    if (collectionId != null && categoryAdapter.isSelected(
                                            collectionId!!
                                        ) && !isEndPoint
                                    ) {
                                        //show the previously loaded images and show no more data in the list
                                        showNoMoreDataMsgInList()
                                    } else {
                                        //empty so load the category again from the start
                                        fetchImages(categoryId, true)
                                    }
                                } else {
                                    //already tried...
                                    if (pageNo == 1) {
                                        // On a second empty answer at page 1, the list is cleared
                                        // and the empty row is shown. On later pages the loader is
                                        // removed and the end-of-list row is added.
                                        adapter.clear()
                                        noMoreData = true
                                        showRV()
                                        showEmpty()
                                        Utils.log("showEmpty.")
                                    } else {
                                        noMoreData = true
                                        if (pageNo > 1) {
                                            adapter.hideLoader()
                                        }

                                        showNoMoreDataMsgInList()
                                    }
                                }
                            } else {
                                // Category mode: an empty first page shows the empty row, and an
                                // empty later page ends paging with the end-of-list row.
                                if (pageNo == 1) {
                                    adapter.clear()
                                    noMoreData = true
                                    showRV()
                                    showEmpty()
                                    Utils.log("showEmpty.")
                                } else {
                                    noMoreData = true
                                    if (pageNo > 1) {
                                        adapter.hideLoader()
                                    }

                                    showNoMoreDataMsgInList()
                                    Utils.log("reached last item.")
                                }
                            }

                        }
                    } ?: run {
                        Utils.log("fetchimages respone is null")
                    }
                }

                // Opening mode checks lastPageLoaded and category mode checks pageNo. Page 1 shows
                // the full-screen placeholder, and later pages show a loader row at the end of the
                // list.
                Resource.Status.LOADING -> {
                    Utils.log("images loading...")
                    if (checkFrom()) {
                        lastPageLoaded?.let { lastPageLoaded ->
                            if (lastPageLoaded == 1) {
                                binding.imagesEmptyLayout.visibility = View.VISIBLE
                                binding.linearLayoutImages.visibility = View.GONE
                            } else {
                                //no empty
                                adapter.showLoader()
                            }
                        }
                    } else {
                        if (pageNo == 1) {
                            binding.imagesEmptyLayout.visibility = View.VISIBLE
                            binding.linearLayoutImages.visibility = View.GONE
                        } else if (pageNo > 1) {
                            adapter.showLoader()
                        }
                    }

                }

                // Errors on later pages leave the loaded list as it is. On page 1, a "timeout"
                // message (compared exactly) shows the offline screen, and any other message shows
                // the server-down screen.
                Resource.Status.ERROR -> {
                    if (pageNo == 1) {
                        if (it.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerDown()
                        }
                    }
                }
            }
        }
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }

    // False when the loaded images continue an already shown list (endpoint or selected collection),
    // so the adapter must not be cleared.
    fun clearIt(): Boolean {
        // Example: opened on an endpoint, not a collection, with lastPageLoaded 3 and the first
        // tab selected, this returns false, so bindDataToRv appends without clearing.
        if (endpoint != null && !isCollection && lastPageLoaded > 1 && firstCollection) {
            return false
        } else if (collectionId != null && !isEndPoint && lastPageLoaded > 1) {
            if (categoryAdapter.isSelected(collectionId!!)) {
                return false
            }
        }

        return true
    }

    /**
     * True while the feed shows the source the fragment was opened with. That is an endpoint while
     * the first tab is selected, or the opening collection while its tab is selected. Elsewhere in
     * the fragment, this result chooses lastPageLoaded paging over pageNo paging.
     */
    fun checkFrom(): Boolean {
        if (endpoint != null && !isCollection && firstCollection) {
            return true
        } else if (collectionId != null && !isEndPoint) {
            if (categoryAdapter.isSelected(collectionId!!)) {
                return true
            }
        }

        return false
    }

    /**
     * Same test as checkFrom, except that the collection case asks categoryAdapter.isLastSelected
     * instead of isSelected. tabClicked uses it to decide whether the opening source is being
     * left.
     */
    fun checkFromFromLast(): Boolean {
        if (endpoint != null && !isCollection && firstCollection) {
            return true
        } else if (collectionId != null && !isEndPoint) {
            if (categoryAdapter.isLastSelected(collectionId!!)) {
                return true
            }
        }

        return false
    }

    /**
     * Appends one page of images. It clears the adapter first on page 1 unless the page continues
     * an opening source, drops duplicates in opening mode, and places ad placeholders. It then
     * scrolls and replays pending actions.
     */
    private fun bindDataToRv(listOfImages: MutableList<ImagesModel>?) {
        val newData = mutableListOf<Any>()
        if (clearIt()) {
            if (pageNo == 1) {
                adapter.clear()
            }
        }
        // Opening mode may repeat images already seeded from the cache, so any image whose
        // edge_image_id is already in the adapter is removed from the page. Images without an id
        // are kept.
        if (checkFrom() && !listOfImages.isNullOrEmpty()) {
            val iterator = listOfImages.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val isQuizAvailable =
                    item.edge_image_id?.let { isThisAvailableInList(it, adapter.getDataSet()) }
                        ?: -1
                if (isQuizAvailable != -1) {
                    iterator.remove()
                }
            }
        }

        if (listOfImages != null && listOfImages.isNotEmpty()) {
            for (i in listOfImages.indices) {
                val item = listOfImages[i]
                newData.add(item)
            }
        }
        // Ads are placed after the images are added, because loadAds walks the whole adapter list.
        adapter.addImagesInAdapter(newData)

        loadAds()

        if (checkFrom()) {
            // The quiz jump is posted so it runs after the pager has taken the new items, and it
            // happens only once.
            if (showInstantQuiz && quizId != null) {
                showInstantQuiz = false
                binding.imageHomeRv.post {
                    // getIndexByEdgeId gives -1 when the quiz is not in the list, and then no jump
                    // happens.
                    val indexOfQuizInList = adapter.getIndexByEdgeId(quizId!!)

                    //after preparing the list... show the quiz
                    if (indexOfQuizInList != -1) {
                        binding.imageHomeRv.setCurrentItem(indexOfQuizInList, false)
                    }
                }
            } else {
                // Otherwise the first page scrolls to the top.
                if (lastPageLoaded == 1) {
                    if (adapter.itemCount >= 0) {
                        binding.imageHomeRv.setCurrentItem(0, false) // Scroll to the first item
                    }
                }
            }
        } else {
            if (pageNo == 1) {
                if (adapter.itemCount >= 0) {
                    binding.imageHomeRv.setCurrentItem(0, false) // Scroll to the first item
                }
            }
        }

        // A pending comment is replayed at the item's position, opening the comment screen there.
        if (futureComment != null) {
            val futureCommentPosition = adapter.getIndexOfImage(futureComment!!)
            futureComment = null
            if (futureCommentPosition > -1) {
                // The pager moves to the item before the comment screen opens, so openCommentsFor
                // finds that page on screen.
                binding.imageHomeRv.setCurrentItem(futureCommentPosition, false)
                //want comment on this pl!!
                val imageModel = adapter.getItem(futureCommentPosition) as ImagesModel
                userWantsTo(
                    "comment",
                    imageModel,
                    futureCommentPosition
                )
            }
        }
        // A pending follow runs only if the item's studio is not already followed.
        if (futureFollow != null) {
            //go to edge_id'd particular image and follow it
            val futureFollowPosition = adapter.getIndexOfImage(futureFollow!!)
            futureFollow = null
            if (futureFollowPosition > -1) {
                val imageModel = adapter.getItem(futureFollowPosition) as ImagesModel
                //don't want to follow already followed user pl
                if (!imageModel.is_following) {
                    userWantsTo(
                        Constants.ACTION_FOLLOW_USER,
                        imageModel,
                        futureFollowPosition
                    )
                }
            }
        }
        // A pending like runs only for an item not yet liked. The item is then marked liked and
        // its row refreshed.
        if (futureLike != null) {
            val futureLikePosition = adapter.getIndexOfImage(futureLike!!)
            futureLike = null
            if (futureLikePosition > -1) {
                val imageModel = adapter.getItem(futureLikePosition) as ImagesModel
                //don't want to like already liked image pl
                if (!imageModel.is_liked) {
                    //go to edge_id'd particular image and like that image
                    userWantsTo(
                        "like",
                        imageModel,
                        futureLikePosition
                    )
                    imageModel.is_liked = true
                    adapter.notifyItemChanged(futureLikePosition)
                }
            }
        }
    }

    /**
     * Places "show_native_ad" placeholders every nativeAdPosInImageFeed + 1 positions and starts
     * an ad load for each new one. Example: with a value of 3 and no ads yet, addAds is called at
     * positions 3, 7 and 11 in a long enough list. A value of 0 places none.
     */
    private fun loadAds() {
        if (failedToLoadAd) {
            return
        }

        // Check if we need to show native ads and if the position is valid
        if (Values.appPrefernceForImage != null && Values.appPrefernceForImage!!.showNativeInImageFeed) {
            val nativeAdPosInImageFeed =
                Values.appPrefernceForImage?.nativeAdPosInImageFeed ?: 0
            if (nativeAdPosInImageFeed == 0) {
                return
            }

            var i = 0
            var pos = nativeAdPosInImageFeed

            // itemCount is read on every pass, so rows added by addAds are walked too.
            while (i < adapter.itemCount) {
                // Nothing is placed at or after the end-of-list row.
                if (adapter.getItem(i) == "show_reach_last_item") {
                    // Stop processing ads if the last item message is displayed
                    return
                }

                val item = adapter.getItem(i)
                if (item != null) {
                    // A placeholder or a loaded NativeAd counts as an existing ad, and it also
                    // moves the next ad position on.
                    val isNativeAdShow = item == "show_native_ad" || item is NativeAd

                    // An existing ad, or an image at the next ad position, moves the next ad position on
                    if (isNativeAdShow || i == pos) {
                        if (!isNativeAdShow) {
                            // getNativeAd returns false only when the ad settings are missing,
                            // name an unsupported provider or have no unit id. In that case every
                            // placeholder is removed and ad placement stops for good.
                            adapter.addAds(i, "show_native_ad")

                            // If loading fails, set the flag to true
                            if (!getNativeAd()) {
                                failedToLoadAd = true
                                // Remove all native ads from the adapter
                                for (idx in 0 until adapter.itemCount) {
                                    if (adapter.getItem(idx) is String && (adapter.getItem(idx) == "show_native_ad")) {
                                        adapter.removeItem(idx)
                                    }
                                }

                                // Stop further processing if ad loading failed
                                return
                            }
                        }

                        // The next ad position is nativeAdPosInImageFeed + 1 past this one.
                        pos += nativeAdPosInImageFeed + 1
                    }
                }
                i++
            }
        }
    }

    /**
     * Starts one native ad load and returns true once the request is sent, not when an ad arrives.
     * It returns false when imagesAdsModel is missing, its provider is neither "google_admob" nor
     * "google_admanager", or it has no unit id.
     */
    private fun getNativeAd(): Boolean {
        var result: Boolean = false
        Utils.log("showNativeInImageFeed - true3")
        if ((Values.appPrefernceForImage != null) && (Values.appPrefernceForImage!!.imagesAdsModel != null)) {
            Utils.log("showNativeInImageFeed - true4")
            if ((Values.appPrefernceForImage!!.imagesAdsModel!!.ad_provider == "google_admob" || Values.appPrefernceForImage!!.imagesAdsModel!!.ad_provider == "google_admanager") && (Values.appPrefernceForImage!!.imagesAdsModel!!.ad_unit_id != null)) {

                Utils.log("showNativeInImageFeed - true5")
                result = true
                val adUnitId: String = Values.appPrefernceForImage!!.imagesAdsModel!!.ad_unit_id!!


                // A loaded ad replaces the first placeholder still in the list, so ads fill
                // placeholders in order.
                adLoader = ( AdLoader.Builder(requireContext(), adUnitId)
                    .forNativeAd { nativeAd ->

                        if (isDetached()) {
                            // An ad that arrives after the fragment is detached is destroyed
                            // instead of shown.
                            nativeAd.destroy()
                            return@forNativeAd
                        }
                        // put the loaded ad in place of the first native ad placeholder
                        for (index in 0 until adapter.getItemCount()) {
                            val item = adapter.getItem(index)
                            if (item is String && item == "show_native_ad") {
                                adapter.replaceItem(index, nativeAd)
                                break
                            }
                        }

                    }
                    .withAdListener(object : AdListener() {
                        // A failure removes one placeholder and sets failedToLoadAd, so loadAds
                        // places no more.
                        override fun onAdFailedToLoad(adError: LoadAdError) {

                            failedToLoadAd = true
                            // drop the native ad placeholder since no ad will fill it
                            for (i in 0 until adapter.getItemCount()) {
                                val item = adapter.getItem(i)
                                if (item is String && item == "show_native_ad") {
                                    adapter.removeItem(i)
                                    break
                                }
                            }

                        }
                    })
                    .withNativeAdOptions(NativeAdOptions.Builder().build()))


            // Video ads start muted; these options are added to the builder before it is built.
            val videoOptions: VideoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptions: com.google.android.gms.ads.formats.NativeAdOptions = com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

                adLoader.withNativeAdOptions(adOptions)


    // This local value shadows the adLoader field, which keeps the builder.
    val adLoader: AdLoader = adLoader.build()
            adLoader.loadAd(AdRequest.Builder().build())

            }
        }

        return result
    }

    /**
     * Empties the list so the adapter's offline row is the only content.
     */
    private fun showNoInternetInRv() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        adapter.showNoInternet()
    }

    /**
     * Chooses the source for the next page. Endpoint mode (first tab, not a collection) and
     * collection mode (opening collection selected, not an endpoint) first try the shared cache
     * once, then request by lastPageLoaded. Anything else requests categoryId by pageNo.
     */
    private fun fetchImages(
        categoryId:String?=null,
        shouldReset: Boolean = false) {

        // A reset starts category paging at page 1; lastPageLoaded is not touched.
        if(shouldReset)
            pageNo=1
        if(firstCollection && endpoint != null && !isCollection)
        {
        // This is the shared list from SearchActivityCenterlizeClass, the same one that
        // refershCode and tabClicked clear.
        val imageAdapterDataList = SearchActivityCenterlizeClass.imageAdapterDataList

            //has cache
            if (cachedImage && imageAdapterDataList.size > 0) {

                // The cache is used once, and the adapter is given the shared list.
                cachedImage = false
                adapter.setDataSet(imageAdapterDataList)

                val savedImages = mutableListOf<Any>()
                for (i in 0 until imageAdapterDataList.size) {
                    savedImages.add(imageAdapterDataList[i])
                }
                // Cached items are saved through the parent and recorded for the caller, as new
                // pages are in subscribeToImages.
                Values.interfaceForParent?.saveAllThisImage(savedImages)
                imagesToBeSendBack.addAll(savedImages)

                adapter.notifyDataSetChanged()


               // Ad placeholders are placed over the seeded list, as after a normal page.
               loadAds()
                //if true show instant quiz
                if (showInstantQuiz && quizId != null) {
                    binding.imageHomeRv.post {
                        binding.imageHomeRv.setCurrentItem(
                            adapter.getIndexByEdgeId(quizId!!),
                            false
                        )
                    }
                    //set show instant quiz to false
                    showInstantQuiz = false
                }

                lastEndPointTarget = endpoint!!

                return
            }
            //fetch only while more images are available
            if (!noMoreSelectedCatogoryImages) {
                // While the endpoint has more pages, lastPageLoaded is requested, with the
                // "language" argument sent in place of languageId when given. Once the endpoint
                // has ended, control leaves this block and falls through to the category request
                // at the end.
                if (language != null) {
                    viewModel.fetchSearchResultImage(
                        endpoint!!,
                        null, lastPageLoaded, language

                    )
                } else {
                    viewModel.fetchSearchResultImage(endpoint!!, languageId, lastPageLoaded)

                }

                lastEndPointTarget = endpoint!!
                return
            }
        }
       else if (collectionId != null && categoryAdapter.isSelected(collectionId!!) && !isEndPoint) {

            // Collection mode always returns from this branch, so the category request below does
            // not run here. Once the collection's images have ended, nothing is requested.
            val imageAdapterDataList = SearchActivityCenterlizeClass.imageAdapterDataList


            //has cache
            if (cachedImage && imageAdapterDataList.size > 0) {

                // Same as endpoint mode, except the cached items are not saved through the parent.
                cachedImage = false
                adapter.setDataSet(imageAdapterDataList)

                val savedImages = mutableListOf<Any>()
                for (i in 0 until imageAdapterDataList.size) {
                    savedImages.add(imageAdapterDataList[i])
                }

                imagesToBeSendBack.addAll(savedImages)

                adapter.notifyDataSetChanged()


               loadAds()


                //if true show instant quiz
                if (showInstantQuiz && quizId != null) {
                    binding.imageHomeRv.post {
                        binding.imageHomeRv.setCurrentItem(
                            adapter.getIndexByEdgeId(quizId!!),
                            false
                        )
                    }
                    //set show instant quiz to false
                    showInstantQuiz = false
                }




                lastEndPointTarget =
                    "collections/" + collectionId + "/images?type=customized%2Cuncustomized&language=" + Values.appPrefernceForImage?.selectedLanguageId!! + "&token=" + Values.isUserLogedIn + "&appVersion=" + Values.version!!
            }
            //fetch only while more images are available
            else if (!noMoreSelectedCatogoryImages) {
                // A collection opened through an endpoint keeps paging that endpoint; otherwise
                // the collection's images are requested by id.
                if (isCollection) {

                    if (language != null) {
                        viewModel.fetchSearchResultImage(
                            endpoint!!,
                            null, lastPageLoaded, language

                        )
                    } else {
                        viewModel.fetchSearchResultImage(endpoint!!, languageId, lastPageLoaded)

                    }

                    lastEndPointTarget = endpoint!!


                } else {
                    viewModel.fetchImagesFromCollections(
                        collectionId,
                        lastPageLoaded,
                        "customized,uncustomized",
                        Values.appPrefernceForImage?.selectedLanguageId!!,
                        Values.isUserLogedIn,
                        Values.version!!
                    )

                    lastEndPointTarget =
                        "collections/" + collectionId + "/images?type=customized%2Cuncustomized&language=" + Values.appPrefernceForImage?.selectedLanguageId!! + "&token=" + Values.isUserLogedIn + "&appVersion=" + Values.version!!
                }



            }

            return
        }


        // Plain category mode: categoryId may be one id or a comma-joined list from onClose, and a
        // null id requests nothing.
        if (categoryId != null) {
            viewModel.fetchImagesFromCollections(
                categoryId,
                pageNo,
                "customized,uncustomized",
                Values.appPrefernceForImage?.selectedLanguageId!!,
                Values.isUserLogedIn,
                Values.version!!
            )

            lastEndPointTarget =
                "collections/" + categoryId + "/images?type=customized%2Cuncustomized&language=" + Values.appPrefernceForImage?.selectedLanguageId!! + "&token=" + Values.isUserLogedIn + "&appVersion=" + Values.version!!
        }

    }

    /**
     * Requests tab page collectionPage of the images collections, passing collectionId along with
     * the page.
     */
    private fun fetchImagesCollections() {

        viewModel.fetchImagesCollections(
            "images_tab_bottom_collection_0th_item",
            "images",
            collectionPage,
            Values.appPrefernceForImage?.selectedLanguageId!!,
            Values.version!!, collectionId
        )


    }

    /**
     * Joins the edge ids of the selected categories with commas, in list order; for example,
     * selecting a and c gives "a,c". categoryId changes only when the join differs, and it becomes
     * null when nothing is selected. No fetch starts here.
     */
    override fun onClose(list: MutableList<ImagesCategoryModel>) {

        Utils.log("OnClose imagehomefrag")
          this.listOfCategories=list


        var langs:String?=null
         for(language in list) {
             if(language.isSelected)
             {
                 if(langs==null) {
                     Utils.log("tempLangs null")
                     langs = language.edge_category_id
                 }else
                 {
                     Utils.log("tempLangs not null")
                     langs="$langs,${language.edge_category_id}"
                 }
             }
         }

        // The same ids in the same order leave categoryId as it is.
        if(categoryId==langs) {
            Utils.log("list is same")
        }
        else {
            Utils.log("list is diff")
            categoryId=null
            for(language in list)
            {
                if(language.isSelected)
                {

                    if(categoryId==null) {
                        Utils.log("langs null")
                        categoryId = language.edge_category_id
                    }else
                    {
                        Utils.log("langs not null")
                        categoryId="$categoryId,${language.edge_category_id}"
                    }



                }
            }

            Utils.log("langs:$categoryId")
        }
    }

    /**
     * Dispatches an action from the feed, setting selectedImage first for the follow result. The
     * edit, WhatsApp, normal share and download actions use the page on screen instead of the item
     * argument. For an item with several images they use the page its inner pager shows.
     */
    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        selectedImage = item
        when {
            action == Constants.OPEN_FOLLOW_USER -> {
                Values.interfaceForParent?.launchProfile(null, item.studio_info!!)
            }

            action == Constants.ACTION_LIKE -> {
                if (Values.isUserLogedIn) {
                    // The like flag is flipped locally before the request, which carries the new
                    // state: true likes and false removes the like.
                    item.is_liked = !item.is_liked!!
                    if (item.is_liked!!) {
                        Utils.log("call like")
                        viewModel.likeOrRemove(
                            item.is_liked!!,
                            item.edge_image_id!!
                        )
                    } else {
                        viewModel.likeOrRemove(
                            item.is_liked!!,
                            item.edge_image_id!!
                        )
                        Utils.log("remove like.")
                    }
                } else {
                    // A logged-out user's like changes nothing and opens login instead.
                    Values.interfaceForParent?.askForLogin(requireActivity().supportFragmentManager)
                }
            }

            action == Constants.ACTION_COMMENT -> {
                Utils.log("open comments")
                openCommentsFor(item, adapter as ImageHomeAdapterNew, pos)
            }

            action == Constants.ACTION_EMPTY -> {
                Utils.log("empty space.")
                checkAndFetchImages()
            }

            // A retry refreshes when online; otherwise the offline row shows and a toast appears.
            action == Constants.ACTION_TRY_AGAIN -> {
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    binding.quizTrendingSwiperefresh.isRefreshing = true
                    refershCode()
                } else {
                    showNoInternet()
                    Utils.showShortToast(
                        requireContext(), getString(R.string.no_connection)
                    )
                }
            }

            // The item is held in pendingShareItem first, so a permission grant can resume this
            // share.
            action == Constants.ACTION_SHARE_IMAGE -> {
                pendingShareItem = item
                pendingShareAction = "ACTION_SHARE_IMAGE"
                downloadAndShareUncustomizedPhotos(item, false)
                Log.e("viva", item.thumb_url.toString())
            }

            action == Constants.ACTION_FOLLOW_USER -> {
                if (Values.isUserLogedIn) {
                    updateFollowStudio(item)
                } else {
                    Values.interfaceForParent?.askForLogin(requireActivity().supportFragmentManager)
                }
            }

            action == Constants.OPEN_EDIT_IMAGE -> {
                val pos = getFirstVisibleItemInsideRecycleView()
                val currentModel = (adapter.getItem(pos)!! as ImagesModel)
                var item: ImagesModel
                // With several images, the holder at the visible position is a carousel, and its
                // inner ViewPager2's current page picks the image to edit.
                if (currentModel.listOfImages != null && currentModel.listOfImages!!.size > 0) {
                    val holder =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = holder as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = currentModel.listOfImages!![currentPos!!]
                } else {
                    item = currentModel
                }
                navigateToEditImageScreen(item)

            }

            action == Constants.SHARE_WHATSAPP -> {
                val pos = getFirstVisibleItemInsideRecycleView()
                // If no page is on screen, there is nothing to share.
                if (pos == -1) return
                var item = adapter.getItem(pos)!! as ImagesModel
                if (item.listOfImages != null && item.listOfImages!!.size > 0) {
                    val holder =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = holder as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = item.listOfImages!![currentPos!!]
                }
                // The item is shared to WhatsApp only when the com.whatsapp package is installed.
                if (isPackageInstalled("com.whatsapp")) {
                    downloadAndShareUncustomizedPhotosToWhatsapp(item, "whatsapp")
                } else
                    Toast.makeText(
                        requireContext(),
                        "WhatsApp not found",
                        Toast.LENGTH_SHORT
                    ).show()
            }

            action == Constants.SHARE_NORMAL -> {
                val pos = getFirstVisibleItemInsideRecycleView()
                if (pos == -1) return
                var item = adapter.getItem(pos)!! as ImagesModel
                if (item.listOfImages != null && item.listOfImages!!.size > 0) {
                    val holder =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = holder as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = item.listOfImages!![currentPos!!]
                }
                pendingShareItem = item
                pendingShareAction = "shareUn"
                downloadAndShareUncustomizedPhotos(item, false)
            }

            action == Constants.DOWNLOAD -> {
                val pos = getFirstVisibleItemInsideRecycleView()
                var item = adapter.getItem(pos)!! as ImagesModel
                if (item.listOfImages != null && item.listOfImages!!.size > 0) {
                    val holder =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = holder as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = item.listOfImages!![currentPos!!]
                }
                // Saves the image to Downloads without sharing.
                downloadUncustomizedPhotos(item)
            }
        }
    }

    /**
     * Every call records a share count for the platform, downloads included. The message is the
     * share text kept in preferences, followed by the item's link. When no share config exists, it
     * is a fixed line plus dynamic_link instead.
     */
    fun getShareMessage(item: ImagesModel, platform: String): String {
        imageViewModel.addShareCount(item.edge_image_id!!, platform)
        Utils.log("share image")
        val shareMessage: String
        if (Values.imageShareRemoteConfig != null) {
            val currentLang = Values.appPrefernceForImage?.languageName
            // In English-only mode "English" is passed when the locale is "en", ignoring case. In
            // every case getShareMessagebyLang matches entries by locale, not by this name.
            if (Values.appPrefernceForImage?.isOnlyEnglish == true) {
                Utils.log("isOnlyEnglish imagehome")
                shareMessage =
                    if (Values.appPrefernceForImage?.locale.equals("en", true)) {
                        Utils.log("English imagehome")
                        getShareMessagebyLang("English", item)
                    } else {
                        Utils.log("not en imagehome")
                        getShareMessagebyLang(currentLang, item)
                    }
            } else {
                Utils.log("not isOnlyEnglish imagehome")
                shareMessage = getShareMessagebyLang(currentLang, item)
            }
        } else {
            Utils.log("imageShareRemoteconfig null imagehome")
            shareMessage = "Download the Snapvue app and create your own videos now.\n" + item.dynamic_link
        }
        return shareMessage
    }

    /**
     * Fallback for when the full image fails to load: loads the thumbnail, saves it under
     * Downloads with a name taken from elapsedRealtime, and shares it with the message.
     */
    fun trySendForThumb(item: ImagesModel, shareMessage: String) {
    val sdCardImageModel =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())

    if (!sdCardImageModel.exists()) sdCardImageModel.mkdirs()
    // Example: a thumb_url ending in ".JPEG" lowercases to ".jpeg" and gives ".jpg", while any
    // other ending gives ".png". saveBitmap picks the compress format from this extension.
    val ext = if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true
        || item.thumb_url?.lowercase()?.endsWith(".jpeg") == true
    ) ".jpg" else ".png"

    val imageFile = File(sdCardImageModel.toString(), "" + SystemClock.elapsedRealtime() + ext)

    // Glide loads asynchronously, and the callbacks below run later on the main thread.
    Glide.with(requireContext())
        .load(item.thumb_url)
        .into(object : CustomTarget<Drawable?>() {

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Toast.makeText(
                    requireContext(),
                    "Failed to loading image ",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResourceReady(
                resource: Drawable, transition: Transition<in Drawable?>?
            ) {
                // The folder is checked again because time passes between the request and the
                // callback.
                if (!sdCardImageModel.exists()) sdCardImageModel.mkdirs()
                val bitmapDrawable = resource as BitmapDrawable
                if (bitmapDrawable.bitmap != null) {
                    saveBitmap(bitmapDrawable.bitmap, imageFile, ext)
                }
                shareImageIntent(imageFile, shareMessage)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

    // The request code of the last permission request, for the launcher's answer.
    private var permissionRequestCode = 11

    // An allowed permission carries on as EasyPermissions' granted callback does for the same request code.
    private fun onPermissionResult(success: Boolean){
        if (success) onPermissionsGranted(permissionRequestCode, mutableListOf())
    }

    /**
     * Stores the request code for onPermissionResult, then asks PermissionHandleImages which media
     * permission applies. When its callback reports true, that permission is requested through
     * requestPermission. Otherwise EasyPermissions requests write and read storage, with the
     * rationale text, under the same code.
     */
    fun requestForPermission(requestCode: Int = 11) {
        permissionRequestCode = requestCode
        PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { granted, permission ->
            if (granted) {
               requestPermission.launch(permission)
            } else {
                EasyPermissions.requestPermissions(this, "Permission to write file (storage) is required to download/share image. Please go to settings and allow Storage permission.",
                    requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Same fallback as trySendForThumb, except the saved thumbnail is sent straight to WhatsApp.
     */
    fun trySendToWhatsappForThumb(item: ImagesModel, shareMessage: String){
        val mediaStorage =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs()
        }

        // JPEG thumbnails keep ".jpg", everything else is stored as PNG
        var ext = ".jpg"
        if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                ?.endsWith(
                    ".jpeg"
                ) == true) {
            ext = ".jpg"
        } else {
            ext = ".png"
        }

     val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

        Glide.with(requireContext()).load(item.thumb_url)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    Toast.makeText(requireContext(), "Failed to loading image ", Toast.LENGTH_SHORT).show()
                }
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!mediaStorage.exists()) {
                        mediaStorage.mkdirs()
                    }
                  val downloadedImage = resource as BitmapDrawable
                  if( downloadedImage.bitmap != null ){
                      downloadedImage.bitmap?.let {
                          saveBitmap(
                              it, mPath, ext,
                          )
                      }
                  }



                    shareWhatsAppImage(mPath, shareMessage)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Download fallback for when the full image fails. It saves the thumbnail under Downloads, and
     * only if saveBitmap returned a path does it show the download notification and a toast.
     */
    fun tryDownlaodForThumb(item: ImagesModel){
        val mediaStorage =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs()
        }

        var ext = ".jpg"
        if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                ?.endsWith(
                    ".jpeg"
                ) == true) {
            ext = ".jpg"
        } else {
            ext = ".png"
        }

        val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

        Glide.with(requireContext()).load(item.thumb_url)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    Toast.makeText(requireContext(), "Failed to loading image ", Toast.LENGTH_SHORT).show()
                }
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!mediaStorage.exists()) {
                        mediaStorage.mkdirs()
                    }
                    val finallink: String?
                    val downloadedImage = resource as BitmapDrawable
                    if( downloadedImage.bitmap != null ){
                        finallink = downloadedImage.bitmap?.let {
                            saveBitmap(
                                it, mPath, ext,
                            )
                        }

                        if (finallink != null) {
                            showDownloadNotification(finallink)
                            Toast.makeText(
                                requireContext(),
                                "Image Saved Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }


                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Downloads the full image into a new timestamped file under Downloads, trying the thumbnail
     * instead if the load fails. Without storage permission it asks for the permission and
     * returns.
     */
    private fun downloadUncustomizedPhotos(

        item: ImagesModel,
    ) {
        if(checkPermissions()){
            // Called for the share count it records under "download"; the message itself is not
            // used.
            getShareMessage(item, "download")
            val mediaStorage =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs()
            }

            var ext = ".jpg"
            if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                    ?.endsWith(
                        ".jpeg"
                    ) == true) {
                ext = ".jpg"
            } else {
                ext = ".png"
            }

            val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

            // The target file is created empty before the load, and saveBitmap fills it.
            if (!mPath.exists()) {
                mPath.createNewFile()
            }

            Glide.with(requireContext()).load(item.image_url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        tryDownlaodForThumb(item)
                    }
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        if (!mediaStorage.exists()) {
                            mediaStorage.mkdirs()
                        }
                        val finallink: String?
                      val downloadedImage = resource as BitmapDrawable
                      if( downloadedImage.bitmap != null ){
                          finallink = downloadedImage.bitmap?.let {
                              saveBitmap(
                                  it, mPath, ext
                              )
                          }

                          if (finallink != null) {
                              showDownloadNotification(finallink)
                              Toast.makeText(
                                  requireContext(),
                                  "Image Saved Successfully",
                                  Toast.LENGTH_SHORT
                              ).show()
                          }
                      }

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        else{
            requestForPermission()
         }

    }

    /**
     * Shares one image. When editable is false, the full image is saved to a new timestamped file
     * under Downloads and shared with the message, falling back to the thumbnail if the load
     * fails. Without permission it asks with code 11, and the share then resumes through
     * pendingShareItem. When editable is true, only the message is shared, as text.
     */
    private fun downloadAndShareUncustomizedPhotos(

        item: ImagesModel,
        editable: Boolean,
    ) {

        val shareMessage = getShareMessage(item, "others")

        Log.e("viva","inside")
        if (!editable) {
            if(checkPermissions()){
                val mediaStorage =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs()
                }

                var ext = ".jpg"
                if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                        ?.endsWith(
                            ".jpeg"
                        ) == true) {
                    ext = ".jpg"
                } else {
                    ext = ".png"
                }

                val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

                // The name holds the current elapsedRealtime, so an existing file is found only
                // when one with that exact name was already written.
                if (mPath.exists()) {
                    shareImageIntent(mPath, shareMessage)
                } else {
                    Glide.with(requireContext()).load(item.image_url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                trySendForThumb(item,shareMessage)

                            }
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                if (!mediaStorage.exists()) {
                                    mediaStorage.mkdirs()
                                }
                                val downloadedImage = resource as BitmapDrawable
                                if( downloadedImage.bitmap != null ){
                                    downloadedImage.bitmap?.let {
                                        saveBitmap(
                                            it, mPath, ext
                                        )
                                    }
                                }

                                shareImageIntent(mPath, shareMessage)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
            else{
                requestForPermission()
            }
        }
        else {

            // isShareIntentStarted lets only one share screen open until onResume clears it.
            if (isShareIntentStarted) {
                return
            }
            isShareIntentStarted = true
            // updateShare raises the visible item's share count in the adapter before the chooser
            // opens.
            updateShare()
            val share = Intent(Intent.ACTION_SEND)

            share.putExtra(Intent.EXTRA_TEXT, shareMessage)
            share.type = "text/plain"
            startActivity(Intent.createChooser(share, "Share using.."))

        }

    }

    /**
     * Same flow as downloadAndShareUncustomizedPhotos, but it sends the file to WhatsApp.
     * item.isEditable decides between an image share and a text share.
     */
    private fun downloadAndShareUncustomizedPhotosToWhatsapp(
        item: ImagesModel,
        platform: String,
    ) {
        val shareMessage = getShareMessage(item, platform)

        if (!item.isEditable) {
            if(checkPermissions()){

                val mediaStorage =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs()
                }

                var ext = ".jpg"
                if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                        ?.endsWith(
                            ".jpeg"
                        ) == true) {
                    ext = ".jpg"
                } else {
                    ext = ".png"
                }

                val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

                if (mPath.exists()) {
                    shareWhatsAppImage(mPath, shareMessage)
                } else {
                    Glide.with(requireContext()).load(item.image_url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                trySendToWhatsappForThumb(item,shareMessage)
                            }
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                if (!mediaStorage.exists()) {
                                    mediaStorage.mkdirs()
                                }
                               val downloadedImage = resource as BitmapDrawable
                                if( downloadedImage.bitmap != null ){
                                    downloadedImage.bitmap?.let {
                                        saveBitmap(
                                            it, mPath, ext
                                        )
                                    }
                                }

                                shareWhatsAppImage(mPath, shareMessage)


                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
            else{
                requestForPermission()
            }
        }
        else {
            if (isShareIntentStarted) {
                return
            }
            isShareIntentStarted = true
            updateShare()
            val share = Intent(Intent.ACTION_SEND)

            share.putExtra(Intent.EXTRA_TEXT, shareMessage)
            share.type = "text/plain"

            startActivity(Intent.createChooser(share, "Share using.."))
        }
    }

    /**
     * Creates the download channel on Android 8.0 and later, where notifications need a channel.
     * Creating it again with the same id does not make a second channel.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Picmoda Download"
            val description = "Photo download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                EditImageActivity.BroChillVid,
                name,
                importance
            )
            channel.description = description
            channel.enableLights(true)

            notificationManager =
                requireContext().getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * Posts a download notification that opens the saved image. Each call raises notificationId,
     * so every download gets its own notification, and any exception is only logged.
     */
    fun showDownloadNotification(mLocalPath: String?) {
        try {
            notificationId++
            createNotificationChannel()
            // FLAG_IMMUTABLE exists from API 23, so older versions use FLAG_CANCEL_CURRENT.
            val pendingFlags =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT
                else PendingIntent.FLAG_IMMUTABLE
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val uri = Uri.parse("file://$mLocalPath")
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.setDataAndType(uri, "image/*")
                viewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                val pendingIntent =
                    PendingIntent.getActivity(requireContext(), 0, viewIntent, pendingFlags)
                notificationManager =
                    requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder = NotificationCompat.Builder(
                    requireContext(),
                    EditImageActivity.BroChillVid
                )
                    .setSmallIcon(com.image.stories.R.drawable.brochill_icon)
                    .setContentTitle("BroChill")
                    .setContentText("Photo Downloaded")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                NotificationManagerCompat.from(requireContext())
                    .notify(notificationId, builder.build())
            } else {
                val file = File(mLocalPath)
                val uriForFile = FileProvider.getUriForFile(
                    requireContext(),
                    "app.com.brochill.fileprovider",
                    file
                )
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.setDataAndType(uriForFile, "image/*")
                viewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val pendingIntent =
                    PendingIntent.getActivity(requireContext(), 0, viewIntent, pendingFlags)
                val manager = requireContext().getSystemService(NotificationManager::class.java)
                val builder = Notification.Builder(
                    requireContext(),
                    EditImageActivity.BroChillVid
                )
                    .setSmallIcon(com.image.stories.R.drawable.brochill_icon)
                    .setContentTitle("BroChill")
                    .setContentText("Photo Downloaded")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // If manager is null, nothing is posted.
                manager?.notify(notificationId, builder.build())
            }
        } catch (e: Exception) {
            Log.e(Utils.TAG, "Notification $e")
        }
    }

    /**
     * Compresses the bitmap into memory as JPEG for ".jpg" and as PNG for anything else, at
     * quality 90 (which PNG ignores), then writes the bytes to imageFile. Returns the absolute
     * path, or null on any exception. Callers show the download notification only for a non-null
     * result.
     */
    fun saveBitmap(bitmap: Bitmap, imageFile: File, ext: String): String? {
        try {
            val stream = ByteArrayOutputStream()
            bitmap.compress(
                if (ext == ".jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG,
                90,
                stream
            )
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            val fileStream = FileOutputStream(imageFile)
            // use closes the stream even if write throws.
            fileStream.use { it.write(stream.toByteArray()) }
            return imageFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Opens the system chooser with the file, as a FileProvider content Uri with read permission,
     * plus the message as text. The second type assignment wins, so the intent is sent as
     * image/jpeg.
     */
    fun shareImageIntent(file: File, shareMessage: String) {
        if (isShareIntentStarted) {
            return
        }
        isShareIntentStarted = true
        updateShare()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(requireContext(), "app.com.brochill.fileprovider", file)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.type = "text/plain"
        shareIntent.type = "image/jpeg"
        startActivity(Intent.createChooser(shareIntent, "Share using.."))
    }

    /**
     * Asks the package manager for the package; a NameNotFoundException means it is not installed.
     */
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm: PackageManager = requireContext().packageManager
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true

    }

    /**
     * Sends the file and message straight to WhatsApp without a chooser. The later type assignment
     * wins, so the intent type is text/plain. The file still travels in EXTRA_STREAM with read
     * permission.
     */
    fun shareWhatsAppImage(file: File, shareMessage: String) {
        if (isShareIntentStarted) {
            return
        }
        if (isPackageInstalled("com.whatsapp"))  {
            updateShare()
            isShareIntentStarted = true
            val shareIntent = Intent("android.intent.action.SEND")
            shareIntent.type = "image/*"
            shareIntent.type = "text/plain"
            shareIntent.setPackage("com.whatsapp")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareMessage
            )
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(requireContext(), "app.com.brochill.fileprovider", file)
            )
            startActivity(shareIntent)
        } else {
            Toast.makeText(
                requireContext(),
                "WhatsApp not found",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returning to the fragment, as happens after a share screen closes, allows the next share.
     */
    override fun onResume() {
        super.onResume()
        if (isShareIntentStarted) {
            isShareIntentStarted = false
        }
    }

    /**
     * Raises the share count of the page on screen, but only when that page is an ImagesModel
     * rather than an ad or message row.
     */
    fun updateShare() {
        val firstVisibleItem = getFirstVisibleItemInsideRecycleView()
        if (firstVisibleItem > -1) {
            val item = adapter.getItem(firstVisibleItem)
            if (item != null && item is ImagesModel) {
                adapter.updateShare(firstVisibleItem)
            }
        }
    }

    /**
     * This variant has no message. The absolute path is parsed straight into a Uri, without
     * FileProvider and without a read grant.
     */
    fun shareImageIntent(file: File) {
        if (isShareIntentStarted) {
            return
        }
        isShareIntentStarted = true
        updateShare()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            Uri.parse(file.absolutePath)
        )
        shareIntent.type = "image/jpeg"
        startActivity(Intent.createChooser(shareIntent, "Share using.."))
    }

    /**
     * Parses the dynamic share text from preferences on each call. It returns the description of
     * the image entry whose lang equals the preference locale, followed by a line with
     * item.dynamic_link, or with Values.appLink when the link is null. With several matches the
     * last one wins. With no match, or no content, the result is empty.
     */
    private fun getShareMessagebyLang(currentLang: String?, item: ImagesModel): String {
        var message: String = ""
        val type = object : TypeToken<DynamicContent?>() {}.type
        val dynamicContent =
            Gson().fromJson<DynamicContent>(Values.appPrefernceForImage?.content_dynamic_link_text, type)
        Log.d("SHARE", "${item.dynamic_link}")
        for (i in dynamicContent?.image.orEmpty().indices) {
            // currentLang is not used for the match; only the preference locale is compared,
            // case-sensitively.
            if (dynamicContent.image.get(i)?.lang.equals(Values.appPrefernceForImage?.locale)) {
                if (item.dynamic_link != null)
                    message =
                        dynamicContent.image.get(i).description + "\n" + item.dynamic_link
                else
                    message =
                        dynamicContent.image.get(i).description + "\n" + Values.appLink

            }
        }
        return message
    }

    private fun checkPermissions(): Boolean {
        return PermissionHandleImages.storagePermissionAvailable(requireContext())
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Remembers the item and opens the photo picker. Without storage permission it requests code
     * 122 instead, and onPermissionsGranted opens the picker once the permission is allowed.
     */
    private fun navigateToEditImageScreen(item: ImagesModel?) {
        this.cureentSelectedItem = item
        item?.let {
            if (checkPermissions()) {
                pickMedia.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            } else {
                requestForPermission(122)
            }
        }
    }

    /**
     * Continues the edit flow after the crop screen, which sends its path in the "fileUri" extra.
     * The feed's items are handed to SearchActivityCenterlizeClass for the edit screen, and the
     * selected tab's id is stored as "targetCollection". The parent then launches the editor with
     * request code 123. Any failure, such as missing data or item ids, is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode,data )
        // The crop screen reports its result with code 2000
        if (resultCode == 2000){
            try {
                this.imageItem = cureentSelectedItem
                val fileUri = data!!.getStringExtra("fileUri")
                // The edit page holder is initialised before the feed's data set is placed into
                // it.
                SearchActivityCenterlizeClass.initImagePageForEditImage()
                SearchActivityCenterlizeClass.imageAdapterDataListForEditImage = this.adapter.getDataSet()
                // This writes into the fragment's own arguments bundle (given an empty one here when
                // the images tab created the fragment without), so targetCollection stays there for
                // later reads of requireArguments().
                var bundle = arguments ?: Bundle().also { arguments = it }
                bundle.putString(
                    "targetCollection",
                    categoryAdapter.listOfSelectedCategories[categoryAdapter.selectedIndex].edge_category_id
                )
                // The !! calls throw when the stored item or its ids are missing, and the catch
                // below logs that.
                Values.interfaceForParent?.launchEditTextWithCrop(
                    null,
                    imageItem?.edge_image_id!!,
                    imageItem?.image_url!!,
                    fileUri,
                    pageNo,
                    noMoreData,
                    requireArguments(),
                    123
                )
            }
            catch (e: Exception) {
                Log.e("status", " error : "+e.message)

            }
        }
    }

    /**
     * After an edit, clears isTargetEditImage on the edited item, refreshes its row, and tells the
     * adapter that the list changed.
     */
    fun updateDataSet(page:Int){
        this.imageItem?.let {
            it.isTargetEditImage = false
            this.adapter.let {
                it.notifyItemChanged(adapter.getIndexOfImage(imageItem!!))
            }
        }

        this.adapter.notifyChangesOfList()
    }

    /**
     * Opens comments for imageItem, using the page on screen to find the view holder that is
     * passed along. A user who is not logged in is asked to log in instead.
     */
    private fun openCommentsFor(imageItem: ImagesModel?, adapter: ImageHomeAdapterNew, pos: Int) {
        if (Values.isUserLogedIn) {
            val lastClicked = getFirstVisibleItemInsideRecycleView()
            val item = adapter.getItem(lastClicked)
            if (item != null && item is ImagesModel) {
                // Items with several images show a ViewPager2, so their holder is looked up inside
                // its internal RecyclerView at the pager's current page.
                if (item!!.listOfImages != null && item!!.listOfImages!!.size > 0) {
                    val item =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            lastClicked
                        ) as ImageHomeAdapterNew.CraousalImageViewHOlder?
                    val view = item?.viewPager2?.getChildAt(0)
                    val viewHolder =
                        (view as RecyclerView).findViewHolderForAdapterPosition(
                            item?.viewPager2?.currentItem ?: 0
                        ) as ImageHomeAdapterNew.ImagesMainViewHolder?
                    Values.interfaceForParent?.openCommentSection(
                        imageItem!!,
                        viewHolder,
                        null,
                        null
                    )


                } else {
                    // A single-image page's holder is taken straight from the pager's
                    // RecyclerView.
                    val viewHolder =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            lastClicked
                        ) as ImageHomeAdapterNew.ImagesMainViewHolder?

                    Values.interfaceForParent?.openCommentSection(
                        imageItem!!,
                        viewHolder,
                        null,
                        null
                    )

                }
            }

        } else {
            Values.interfaceForParent?.askForLogin(requireActivity().supportFragmentManager)
        }

    }

    protected fun showSnackbar(message: String) {
        Values.interfaceForParent?.showSnakBar(message)
    }

    fun checkStoragePermission():Boolean{
        return EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Reporting needs a logged-in user; anyone else is sent to login.
     */
    fun reportPopUp(view: View) {
        if (Values.isUserLogedIn) {
            Utils.log("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
            getReportSuggestions()
        } else {
            clickForLogin()
        }
    }

    /**
     * Uses report reasons cached in tinyDB when present; otherwise it fetches them. The names list
     * and the ids list are parallel, so index i of one matches index i of the other.
     */
    private fun getReportSuggestions() {
        if (Values.tinyDB?.getListString("report_suggestion_image_list")?.isEmpty() == true) {
            getReportSuggestionsApi()
        } else {
            val suggestion: ArrayList<String?>? =
                Values.tinyDB?.getListString("report_suggestion_image_list")
            val ids: ArrayList<String?>? =
                Values.tinyDB?.getListString("report_suggestion_list_image_id")
            val suggestionArray = ArrayList<ReportItem>()
            for (i in suggestion!!.indices) {
                val reportItem = ReportItem()
                reportItem.id=ids?.get(i)
                reportItem.suggestionName=suggestion[i]
                suggestionArray.add(reportItem)
            }
            showReportSuggestionDialog(suggestionArray)
        }
    }

    /**
     * On success the reasons are cached as two parallel lists, names and ids, before the dialog
     * opens. Any other status shows its message.
     */
    private fun getReportSuggestionsApi() {
        val repository=Values.imageApiClient?.let { ReportSuggestionRepo(it) }
        repository?.getReportSuggestions("image")
        repository?.getSuggestionEvent()?.observe(viewLifecycleOwner) { commentResponse: Resource<ReportSuggestionResponse>->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                reportSuggestionResponse = commentResponse.data
                val suggestion = ArrayList<String>()
                val ids = ArrayList<String>()
                val suggestionArray = ArrayList<ReportItem>()
                for (i in reportSuggestionResponse?.data?.indices!!) {
                    val reportItem = ReportItem()
                    reportItem.id = reportSuggestionResponse?.data?.get(i)?.id
                    reportItem.suggestionName =
                        reportSuggestionResponse?.data?.get(i)?.suggestionName
                    suggestionArray.add(reportItem)
                    reportSuggestionResponse?.data?.get(i)
                        ?.let { suggestion.add(it.suggestionName!!) }
                    reportSuggestionResponse?.data?.get(i)
                        ?.let { ids.add(it.id!!) }
                }
                Values.tinyDB?.putListString("report_suggestion_image_list", suggestion)
                Values.tinyDB?.putListString("report_suggestion_list_image_id", ids)
                showReportSuggestionDialog(suggestionArray)
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Lists the reasons plus a trailing "others" entry. Picking a listed reason reports with that
     * reason's id at the same index, while "others" reports the typed text instead.
     */
    private fun showReportSuggestionDialog(response: ArrayList<ReportItem>) {
        val suggestion=ArrayList<String>()
        for (i in 0 until response.size)
            suggestion.add(response[i].suggestionName!!)
        suggestion.add("others")
        val dialog = CustomDialogListView(
            requireActivity(),
            suggestion,
            "id",
            object : CustomDialogListView.OnDismiss {
                override fun cancelPopup() {}
            }
        )
        dialog.show()
        dialog.setOnclick { selectedId: Int, quiz: String ->
            reportComment(response[selectedId].id!!)
        }
        dialog.setOnclickOthers { reason: String, quiz: String ->
            reportCommentOthers(reason)
        }
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * The observer is attached before the request so its result is seen. Both report calls send
     * reportedImageId.
     */
    private fun reportCommentOthers(reason: String) {
        val repository=CommentRepo.getInstance(Values.imageApiClient)
        repository?.getReportEvent()?.observe(this) { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        }
        repository?.reportImageOthers(reportedImageId, reason)
    }

    fun clickForLogin() {
        if (Values.interfaceForParent != null) Values.interfaceForParent!!.askForLogin(requireActivity().supportFragmentManager)
    }

    /**
     * Same as reportCommentOthers, but it reports with the chosen reason's id.
     */
    private fun reportComment(reportItem: String) {
        val repository = CommentRepo.getInstance(Values.imageApiClient!!)
        repository?.getReportEvent()?.observe(this) { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        }
        repository?.reportImage(reportedImageId, reportItem)
    }

    override fun onToolSelected(id: String, view: View) {
        // reportedImageId must be set before the dialog opens; both report calls send it later from the dialog
        // callbacks.
        this.reportedImageId = id
        reportPopUp(view)
    }

    /**
     * Toggles the save state from the bottom sheet: the label, the server request, the local
     * is_saved flag and the parent's saved list all change together. The parent list gains the
     * image only if it is absent and loses it only if it is present, matched by edge_image_id.
     */
    @SuppressLint("SetTextI18n")

    override fun onSaveChange(type: String, view: View,doSave:ImagesModel,position:Int,bottomSheet:ImageScreenMenuBottomSheetFragment) {
        // The sheet closes first, whatever the outcome.
        bottomSheet.dismiss()
            if (Values.isUserLogedIn) {
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    if (doSave.edge_image_id!=null){
                        Log.e("doSave",""+type+" = "+doSave.is_saved)
                        val mSave=view as TextView
                        if (!doSave.is_saved!!){
                            mSave.text="Saved"
                                viewModel.saveOrUnSaveImage(true,doSave.edge_image_id!!)
                            doSave.is_saved=true
                            var isAvail=-1
                            if (Values.interfaceForParent!=null){
                                val savedList=Values.interfaceForParent!!.getSavedList()
                                if (savedList!=null){
                                    isAvail=isThisAvailableInList(doSave.edge_image_id!!,savedList)
                                    if (isAvail==-1)
                                        Values.interfaceForParent!!.saveThisImage(doSave)
                                }
                            }
                        }else{

                            mSave.text="Save to Profile"
                            viewModel.saveOrUnSaveImage(false,doSave.edge_image_id!!)
                            doSave.is_saved=false
                            var isAvail=-1
                            if (Values.interfaceForParent!=null){
                                val savedList=Values.interfaceForParent!!.getSavedList()
                                if (savedList!=null) {
                                    isAvail = isThisAvailableInList(doSave.edge_image_id!!, savedList)
                                    // isAvail is the image's index in the parent's list, which
                                    // deleteThisImage takes.
                                    if (isAvail != -1)
                                        Values.interfaceForParent!!.deleteThisImage(isAvail)
                                }
                            }
                        }

                    }


                }else Toast.makeText(requireContext(), "Internet not available", Toast.LENGTH_LONG).show()
            } //isLogededIn
            else {
                // Logged-out users are asked to log in, and nothing changes.
                if (Values.interfaceForParent!=null){
                    Values.interfaceForParent!!.askForLogin(requireActivity().supportFragmentManager)
                }
            }
    }

    /**
     * Linear search for an ImagesModel with the given edge id; other entry types are skipped.
     * Returns the index of the first match via indexOf, or -1 when there is none or the list is
     * empty.
     */
    fun isThisAvailableInList(edge_id:String,list:List<Any>):Int{
        if (list.isEmpty()){
            return -1
        }else{
            for (i in list) {
                if (i is ImagesModel ){
                    if(i.edge_image_id==edge_id)
                        return list.indexOf(i)
                }
            }
            return -1
        }
    }

    /**
     * A null studio id changes nothing.
     */
    fun updateFollow(type: Boolean, studioId: String?) {
        studioId?.let { adapter.updateFollow(type, it) }

    }

    override fun onSigninResult(status: String) {
    }

    override fun onSignin(status: String) {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
       // A share that was waiting for storage access (request code 11) goes ahead once it is
       // allowed.
       if (requestCode == 11 && pendingShareItem != null) {
           downloadAndShareUncustomizedPhotos(pendingShareItem!!, false)
           pendingShareItem = null
       }
       // Request code 122 continues only if cureentSelectedItem was set before the permission
       // request.
       if (requestCode==122){
           if (cureentSelectedItem!=null){
               imageItem = cureentSelectedItem
               pickMedia.launch(
                   PickVisualMediaRequest.Builder()
                       .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
               )
           }
       }
    }

    private fun checkAndFetchImages() {}

    private fun loadInterstitialAdForEdit() {}

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }
}
