package com.image.stories.images

import android.app.NotificationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdLoader
import com.image.stories.R
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.ImageShareRemoteConfig
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.viewmodel.EditImageViewModel
import com.image.stories.images.viewmodel.QuizViewModel
import com.littlemango.stacklayoutmanager.StackLayoutManager
import pub.devrel.easypermissions.EasyPermissions

class CreateImageHomeFragment : Fragment(), onCloseFragmentListener,
    ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    ImageHomeAdapterNew.SavedListener,
    LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks {
        var tempItem: ImagesModel? = null
        var futureLike: ImagesModel? = null
        var futureComment: ImagesModel? = null
        var futureFollow: ImagesModel? = null
        private var param1: String? = null
        private var param2: String? = null
        var layoutManager: StackLayoutManager? = null

        lateinit var adapter: ImageHomeAdapterNew
        lateinit var lastTempItem: String
        private var categoryAdapter: CategoriesAdapter? = null
        private var categoryId: String? = null
        var pageNo = 1
        var noMoreData = false
        var collectionPage = 1
        var quizId: String? = null
        var fromQuizId = ""
        var fromLanguage = ""
        var collectionId: String? = null
        var noMoreSelectedCatogoryImages = false
        var showBackBtn = false
        var language: String? = null
        var languageId: String? = null
        var isCollection = false
        var videoPos: Int? = 0
        var endpoint: String? = null
        var removePadding = false
        private var imageItem: ImagesModel? = null
        private var selectedImage: ImagesModel? = null
        private var isShareIntentStarted = false
        private lateinit var viewModel: ImageHomeViewModel
        private var listOfCategories: MutableList<ImagesCategoryModel> = ArrayList()
        var imagesToBeSendBack: MutableList<Any> = ArrayList()
        private var lastPageLoaded = 1
        private var cachedImage = true
        private var showInstantQuiz = true
        private var notificationId = 1

        private lateinit var binding: FragmentImageHomeBinding
        private var totalItems = 0
        private var scrollOutItems = 0
        private var isScrolling = false
        private var currentItems = 0
        var firstCollection = true
        private var loginFragment: LoginFrag? = null
        var isEndPoint = false
        private var lastEndPointTarget: String? = null
        lateinit var linearLayoutManager: LinearLayoutManager
        private var notificationManager: NotificationManager? = null

        lateinit var adLoader: AdLoader.Builder
        private var failedToLoadAd = false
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
         * Read once when the fragment is constructed; later preference changes are not picked up
         * by this instance.
         */
        val collectionLayout = Values.appPrefernceForImage?.collectionLayout
        private var str = ""
        private lateinit var imageViewModel: EditImageViewModel

        override fun onStart() {
            super.onStart()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                param1 = it.getString("param1")
                param2 = it.getString("param2")
            }

            // Only a true value refreshes the page; false just updates Values.isUserLogedIn.
            // LiveData delivers only once this fragment is STARTED, which is after onCreateView
            // has assigned binding.
            Values.isUserLoginLive?.observe(this, {
                Utils.log("total comments from dashboard: $it")
                Values.isUserLogedIn = it
                if (Values.isUserLogedIn) {
                    // refresh the page for the logged in user
                    binding.quizTrendingSwiperefresh.isRefreshing = true
                    refershCode()
                    adapter.isUserLogin = Values.isUserLogedIn
                }
            })

            viewModel =
                ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
            Values.imageApiClient?.let { viewModel.setApiClient(it) }

            imageViewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
            Values.imageApiClient?.let { imageViewModel.setEditImageRepo(it) }

            // Scoped to the activity rather than this fragment, so every fragment of the same
            // activity using this factory shares one QuizViewModel. The other two view models live
            // only as long as this fragment.
            quizViewModel = ViewModelProviders.of(
                requireActivity(),
                Injector.quizViewFactory(context)
            ).get(QuizViewModel::class.java)
        }


        private var quizViewModel: QuizViewModel? = null
        /**
         * Result launchers are property initializers so they are registered while the fragment is
         * being constructed; registerForActivityResult must be called before the fragment is
         * created.
         */
        private val requestPermission =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {

                }
            }

        private val pickMedia =
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                onMediaPicked(uri)
            }

        private var pickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                onPickerResult(result)
            }

        private var permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                onPermissionResult(isGranted)
            }


        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Not attached to the container; the fragment manager adds the returned root itself.
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_image_home, container, false)
            arguments?.apply {
                quizId = getString("quizId")
                collectionId = getString("collectionId")
                videoPos = getInt("videoPos", 0)
                endpoint = getString("endpoint")
                // Defaults to page 1 when the caller passes no page number.
                lastPageLoaded = getInt("lastPageNo", 1)
                // Inverted flag: when the caller omits "loadMore", it reads as false, so
                // noMoreData becomes true and further pages are not loaded.
                noMoreData = !getBoolean("loadMore")
                removePadding = getBoolean("removePadding")
                // Stays null when the argument is absent.
                language = getString("language", null)
                showBackBtn = getBoolean("showBackBtn")
                // Falls back to the stored preference language; the !! throws NullPointerException
                // if neither the argument nor the preference is set.
                languageId = getString("languageId") ?: Values.appPrefernceForImage?.language!!
                isCollection = getBoolean("isCollection")
                isEndPoint = getBoolean("isEndPoint")

            }



            // The curved-rectangle shimmer shows only when that flag is true and circle_layout is
            // not true. A missing layout config, or both flags set, uses the first shimmer.
            if (collectionLayout?.curved_rectangle_layout == true && collectionLayout.circle_layout != true) {
                binding.collectionShimmer1.visibility = View.GONE
                binding.collectionShimmer2.visibility = View.VISIBLE
            } else {
                binding.collectionShimmer1.visibility = View.VISIBLE
                binding.collectionShimmer2.visibility = View.GONE
            }


            binding.rvImageCollectionTabShimmer.startShimmer()
            binding.constraintLayout6.visibility = View.GONE
            // Every new view starts on the "all-images" category, whatever was selected before.
            categoryId = "all-images"

            initViews()
            // Collections are requested only when a connection is present. Otherwise the
            // no-internet state is shown and tapping the empty layout calls checkAndFetchImages.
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


            subscribeToImages()
            subscrbeToImagesCategories()
            subscribeToLikeorRemove()
            subscribeToSaveOrUnsave()
            subscribeToDirectShare()
            subscribeToResetState()

            binding.imageView23.setOnClickListener {
                // Pops the activity's back stack, not the child fragment manager's.
                requireActivity().supportFragmentManager.popBackStack()
            }


            return binding.root
        }
    }
