/*
 * Hosts an editor for several images at once. Each image path from the arguments becomes an
 * EditImageFragment page in a ViewPager2 that cannot be swiped, so a thumbnail strip switches and
 * removes pages. A cover-flow strip of frames applies the centred frame to the visible page and to
 * every other page that has no frame yet. Frames arrive page by page from a remote API, with
 * loading and end-of-data flags stopping repeat requests. Toolbar taps go to the visible page,
 * share goes to all pages, and back opens a save or discard dialog that ends by removing this
 * fragment.
 */
package app.com.brochill.ui.fragments.camera_image

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.interceptors.APIInterceptor
import app.com.brochill.ui.fragments.camera_image_upload.adapter.ImgesFramesAdapter
import app.com.brochill.ui.fragments.camera_image_upload.adapter.SelectedImageAdapter
import app.com.brochill.ui.fragments.camera_image_upload.fragment.CameraUploadBaseFragment
import app.com.brochill.ui.fragments.camera_image_upload.fragment.EditImageFragment
import app.com.brochill.ui.fragments.camera_image_upload.viewmodel.StickerSharedViewModel
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.EditImageViewModel

import com.google.gson.Gson
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ImagesResponse

import ja.burhanrashid52.photoeditor.CameraFilter
import ja.burhanrashid52.photoeditor.CameraMultiTouchListener

import recycler.coverflow.CoverFlowLayoutManger
import recycler.coverflow.RecyclerCoverFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements ImgesFramesAdapter.ImageFramesListener, so the frames adapter reports tapped frames
 * back through onItemSelected.
 */
class ImageUploadEditingFragment : Fragment(), ImgesFramesAdapter.ImageFramesListener {

    /**
     * Scoped to the activity, so its sticker state is shared with other fragments of that
     * activity. It is assigned in onViewCreated after the back callback is registered, and the
     * callback reads it only when back is later pressed.
     */
    private lateinit var viewModel: StickerSharedViewModel
    private var vp_images: ViewPager2? = null
    private var rvSelected: RecyclerView? = null
    private var rvFrames: RecyclerCoverFlow? = null

    private lateinit var cvUndo: ImageView
    lateinit var cvBack: CardView
    private lateinit var cvRedo: ImageView
    private lateinit var cvEmoji: ImageView
    private lateinit var cvSicter: ImageView
    private lateinit var cv_text: ImageView
    private lateinit var share_iv: ImageView

    /**
     * Read from the "single" argument; when true, the thumbnail strip is hidden.
     */
    private var isSingle = false
    /**
     * Registered against the view lifecycle in onViewCreated and removed again in onDestroyView.
     */
    var callback: OnBackPressedCallback? = null
    /**
     * Image paths from the "imageList" argument. SlidePagerAdapter builds one page per entry, and
     * the thumbnail adapter shows the same entries in the same order.
     */
    private var imagesList: ArrayList<String> = ArrayList()
    private var selectedImageAdapter: SelectedImageAdapter? = null
    private var imgesFramesAdapter: ImgesFramesAdapter? = null
    /**
     * The page most recently acted on. Each toolbar action and each centred frame reassigns it
     * from the pager's current item; onItemSelected uses it without refreshing.
     */
    var currentFragment: CameraUploadBaseFragment? = null
    private var editImageViewModel: EditImageViewModel? = null
    private lateinit var pagerAdapter: SlidePagerAdapter
    private var notificationManager: NotificationManager? = null
    /**
     * True while a frames request is in flight, so scroll and tap triggers do not start a second
     * one.
     */
    private var isLoadingFeed = false
    /**
     * Set once a response comes back with no images; it stops all further paging.
     */
    private var noMoreData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields an empty list, which leaves the pager with no pages.
        imagesList = arguments?.getStringArrayList("imageList") ?: ArrayList()
        isSingle = arguments?.getBoolean("single") ?: false
        // A static flag, turned on while this screen exists and turned off in onDestroy.
        CameraMultiTouchListener.IMAGE_DELETE_OPTION = true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_image_upload_editing, container, false)
    }

    /**
     * Save calls onImageSaved on every page before removing this fragment, Discard removes it
     * without saving, and Cancel only closes the dialog. It reads pagerAdapter, so it must not run
     * before onViewCreated has built the pager.
     */
    fun showSaveDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.msg_save_image))
        builder.setPositiveButton("Save") { dialog, _ ->
            for (frag in pagerAdapter.allFragment) {
                (frag as CameraUploadBaseFragment).onImageSaved()
            }
            Toast.makeText(requireContext(), "Image saved!", Toast.LENGTH_SHORT).show()
            closeFragment()
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        builder.setNeutralButton("Discard") { _, _ ->
            closeFragment()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Parses the JSON filter config stored in preferences and returns the id of the first
     * default_frame_id entry whose lang matches the current locale. When isOnlyEnglish is set,
     * previousLocale is used instead. For example, locale "hi" with isOnlyEnglish true and
     * previousLocale "en" looks for the "en" entry. An empty config, a null parse or no match
     * falls back to the fixed id.
     */
    fun getDefaultFrameByLang(): String {
        val jsonVal = AppPreferences.getInstance().getString("camera_filter_config")
        Log.d("status", "camera_filter_config :" + jsonVal)
        var focusedSensor: CameraFilter? = null
        if (jsonVal.isNotEmpty()) {
            focusedSensor = Gson().fromJson(jsonVal, CameraFilter::class.java)

            if (focusedSensor != null) {
                for (defaultFrame in focusedSensor.default_frame_id) {
                    // Re-read on every iteration, but it yields the same value each time.
                    var currentLang = AppPreferences.getInstance().getString("locale")
                    if (AppPreferences.getInstance()
                            .getBoolean("isOnlyEnglish")
                    )
                        currentLang =
                            AppPreferences.getInstance().getString("previousLocale")
                    if (defaultFrame.lang == currentLang) {
                        Log.d("status", "lang:" + defaultFrame.lang + ",id: " + defaultFrame.id)
                        return defaultFrame.id
                    }
                }
            }
        }
        // The same value that strId starts with.
        return "cl3ifgqs30001v5p8plys3ipf"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled from the start, so every back press is intercepted while the view exists. It
        // first clears the shared sticker-open state, then asks whether to save.
        callback = (object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.isStickerOpened(false)
                showSaveDialog()
            }
        })
        // Tying the callback to viewLifecycleOwner also removes it automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback!!
        )
        // Must run before setOnClicks, setObserver and the adapters, because they use the lateinit
        // views it fills.
        initViews(view)
        viewModel = ViewModelProvider(requireActivity())[StickerSharedViewModel::class.java];
        editImageViewModel = ViewModelProvider(this)[EditImageViewModel::class.java]
        // Resets paging so a recreated view starts again from the first page of frames.
        page = 1

        val defaultFrameByLang = getDefaultFrameByLang()
        // Seeds the strip with a locally built default frame carrying the language default id, so
        // there is an entry before the API answers. A first-page response clears the list and
        // rebuilds this same entry.
        framesList.add(
            ImagesModel(
                null, "https://cdn.example/2022/07/12/14/guC6r8fyM.png", null, null,
                false, false, false,
                null, null, null, null, null, null, null,
                false,
                false, false,
                "https://cdn.example/2022/07/12/14/guC6r8fyM.png",
                null, null, defaultFrameByLang, null, null, false, false, null, null,
                false
            )
        )
        coverFlowLayoutManger =
            CoverFlowLayoutManger(false, false, false, 1.0F)
        // Stays null if the fragment has no context; this fragment is passed as the selection
        // listener.
        imgesFramesAdapter = context?.let { ImgesFramesAdapter(it, this) }
        rvFrames?.adapter = imgesFramesAdapter
        setOnClicks()
        // The response arrives asynchronously after onViewCreated has finished, by which time
        // pagerAdapter, which the first-page branch reads, is assigned.
        callFiltersAPI(page)
        setObserver()
        subscribeToDirectShare()

        //On below line we are adding scroll listener to our recycler view.
        rvFrames?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                //On below line we are checking if the user started dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The only place this flag is written.
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //On below line we are getting values of total
                //items and current items.

                currentItems = coverFlowLayoutManger.childCount
                totalItems = coverFlowLayoutManger.itemCount
            }
        })

        // Swiping is disabled, so pages change only when a thumbnail is clicked.
        vp_images?.isUserInputEnabled = false
        // Its init block reads imagesList, so the argument must already be parsed in onCreate.
        pagerAdapter = SlidePagerAdapter(activity = requireActivity())
        vp_images?.adapter = pagerAdapter
        setSelectedImageAdapter()
        selectedImageAdapter?.updateImageList(imagesList)
        if (isSingle) {
            rvSelected?.visibility = View.GONE
        }

        rvFrames?.setIntervalRatio(1.0f)
        // Acts only when the strip is idle and not laying out, since notifyDataSetChanged during a
        // layout pass is not allowed.
        rvFrames?.setOnItemSelectedListener { itemSelectedPosition ->
            Log.e(
                "asdfasdf", " rv filter pos: " + rvFrames?.selectedPos + " itemSelectedPosition: " + itemSelectedPosition
            )
            val centerPosition = rvFrames?.selectedPos
            if (centerPosition != null && !rvFrames!!.isComputingLayout && rvFrames!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.d(
                    "status",
                    "centerPosition : $centerPosition ,framesList.size: ${framesList.size}"
                )
                // Prefetches when the centre is within two items of the end. For example, with 12
                // frames the threshold is 10, so centring item 10 or 11 requests the next page.
                // The prefix ++ advances the page field before the call.
                if (!noMoreData && !isLoadingFeed && centerPosition >= framesList.size - 2) {
                    callFiltersAPI(++page)
                }
                imgesFramesAdapter?.updateSelectedIndex(centerPosition)
                // A full redraw, so the highlight moves to the newly centred frame.
                rvFrames?.adapter?.notifyDataSetChanged()
                // A 100 ms vibration as haptic feedback. It is skipped if the service is
                // unavailable.
                val v =
                    context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                v?.vibrate(100)
                if (vp_images != null) {
                    val current = vp_images!!.currentItem
                    // Assumes every page is a CameraUploadBaseFragment. The pages built in
                    // SlidePagerAdapter's init are EditImageFragment instances.
                    currentFragment = pagerAdapter.selectedList[current] as CameraUploadBaseFragment
                    currentFragment?.addFrameToFragment(framesList[itemSelectedPosition])
                    currentFragment?.imagesModel = framesList[itemSelectedPosition]
                    // Publishes the chosen frame id through the static companion field.
                    strId = framesList[itemSelectedPosition].frame_id.toString()
                    Log.d("status", "frame: ${framesList[itemSelectedPosition]}")

                }
                // Skips the visible page and gives the frame only to pages whose isFrameSelected
                // is false, so pages that already chose a frame keep it.
                for (i in 0 until pagerAdapter.selectedList.size) {
                    if (vp_images != null && (i == vp_images!!.currentItem)) continue
                    val otherFragment = pagerAdapter.selectedList[i] as CameraUploadBaseFragment
                    Log.d(
                        "asdfasdf",
                        "frame: " + framesList + "[position]"
                    )
                    if (!otherFragment.isFrameSelected)
                        otherFragment.addFrameToFragment(framesList[itemSelectedPosition])

                }
            }
        }
        // Keeps as many offscreen pages as there are initial images, so every page fragment stays
        // created for the save and share loops.
        vp_images?.offscreenPageLimit = imagesList.size
    }

    /**
     * When the shared model reports true, the back card and the frame strip are hidden; when it
     * reports false, they are shown again.
     */
    private fun setObserver() {
        viewModel.isClose().observe(viewLifecycleOwner) {
            if (it) {
                cvBack.visibility = View.GONE
                rvFrames?.visibility = View.GONE

            } else {
                cvBack.visibility = View.VISIBLE
                rvFrames?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called by the frames adapter on a tap. It records the frame id and model and scrolls the
     * strip to the tapped frame. Paging triggers only when pos equals exactly size minus 2; for
     * example, with 12 frames that is position 10.
     */
    override fun onItemSelected(pos: Int) {
        strId = framesList[pos].frame_id.toString()
        currentFragment?.imagesModel = framesList[pos]
        Log.d("status", "onItemSelected: " + framesList[pos])
        rvFrames?.layoutManager?.scrollToPosition(pos)
        if (pos == framesList.size - 2 && !noMoreData && !isLoadingFeed) {
            callFiltersAPI(++page)
        }
    }

    /**
     * The last frames page requested. It is incremented before each follow-up request and rolled
     * back on failure.
     */
    var page = 1

    /**
     * Each tool button resolves the pager's current page at click time and forwards the action to
     * it.
     */
    private fun setOnClicks() {
        cvUndo.setOnClickListener {
            if (vp_images != null) {
                val current = vp_images!!.currentItem
                currentFragment = pagerAdapter.selectedList[current] as CameraUploadBaseFragment
                val result = currentFragment?.onUndoClicked()
                Log.d("TAG", "setOnClicks: $result")
            }
        }
        cvRedo.setOnClickListener {
            if (vp_images != null) {
                val current = vp_images!!.currentItem
                currentFragment = pagerAdapter.selectedList[current] as CameraUploadBaseFragment
                val result = currentFragment?.onRedoClicked()
                Log.d("TAG", "setOnClicks: $result")
            }
        }
        cvEmoji.setOnClickListener {
            if (vp_images != null) {
                val current = vp_images!!.currentItem
                currentFragment = pagerAdapter.selectedList[current] as CameraUploadBaseFragment
                currentFragment?.onEmojiClicked()
            }
        }
        cvSicter.setOnClickListener {
            if (vp_images != null) {
                val current = vp_images!!.currentItem
                currentFragment = pagerAdapter.selectedList[current] as CameraUploadBaseFragment
                currentFragment?.onStickerClicked()
            }
        }
        cv_text.setOnClickListener {
            if (vp_images != null) {
                val current = vp_images!!.currentItem
                currentFragment = pagerAdapter.selectedList[current] as CameraUploadBaseFragment
                currentFragment?.onTextClicked(requireContext())
            }
        }
        // Shares from every page, each passing its own selected frame model.
        share_iv.setOnClickListener {
            for (frag in pagerAdapter.allFragment) {
                (frag as CameraUploadBaseFragment).onImageShare(frag.imagesModel)
            }
        }
        // Enlarges the icon on press and restores it on release using dimension resources.
        // Returning true consumes the touch, so the click listener runs only through performClick
        // on ACTION_UP.
        share_iv.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                share_iv.requestLayout()
                share_iv.layoutParams.height =
                    requireContext().resources.getDimension(R.dimen.share_height_clicked)
                        .toInt()
                share_iv.layoutParams.width =
                    requireContext().resources.getDimension(R.dimen.share_width_clicked).toInt()
            } else if (event.action == MotionEvent.ACTION_UP) {
                share_iv.requestLayout()
                share_iv.layoutParams.height =
                    requireContext().resources.getDimension(R.dimen.share_height_release)
                        .toInt()
                share_iv.layoutParams.width =
                    requireContext().resources.getDimension(R.dimen.share_width_release)
                        .toInt()
                share_iv.performClick()
            }
            true
        }
        cvBack.setOnClickListener {
            showSaveDialog()
        }
        // Uses the same press and release sizing as the share icon, with performClick driving the
        // save dialog.
        cvBack.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                cvBack.requestLayout()
                cvBack.layoutParams.height =
                    requireContext().resources.getDimension(R.dimen.edit_back_clicked).toInt()
                cvBack.layoutParams.width =
                    requireContext().resources.getDimension(R.dimen.edit_back_clicked).toInt()
            } else if (event.action == MotionEvent.ACTION_UP) {
                cvBack.requestLayout()
                cvBack.layoutParams.height =
                    requireContext().resources.getDimension(R.dimen.edit_back_release).toInt()
                cvBack.layoutParams.width =
                    requireContext().resources.getDimension(R.dimen.edit_back_release).toInt()
                cvBack.performClick()
            }
            true
        }
    }

    /**
     * Only logs the loading, success and error states of the direct-share resource.
     */
    private fun subscribeToDirectShare() {
        editImageViewModel?.observableImageShare?.observe(
            viewLifecycleOwner
        ) { imageCommonApiResource ->
            when (imageCommonApiResource.status) {
                Resource.Status.LOADING -> {
                    Utils.log("share loading.")
                }

                Resource.Status.SUCCESS -> {
                    Utils.log("share SUCCESS.")
                }

                Resource.Status.ERROR -> {
                    Utils.log("share ERROR.")
                }

                else -> {}
            }
        }
    }

    /**
     * Converts each bitmap to a Uri through FileUtilities and sends all of them in one
     * ACTION_SEND_MULTIPLE chooser with a wildcard MIME type. An empty input sends nothing, and
     * exceptions from starting the chooser are logged.
     */
    fun shareImages(bitmap: ArrayList<Bitmap>) {
        val uris: ArrayList<Uri> = ArrayList()
        for (index in bitmap.indices) {
            val img = bitmap[index]
            // Inserting at index while index equals the list size appends in order.
            uris.add(index, FileUtilities.getInstance().getBitmapFromUri(img, requireContext()))
        }
        Log.e("shaurabh", "shareImages: $uris")
        if (uris.isNotEmpty()) {
            try {
                val share = Intent(Intent.ACTION_SEND_MULTIPLE)
                share.setType("*/*")
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                requireContext().startActivity(
                    Intent.createChooser(share, getString(R.string.msg_share_image))
                )
            } catch (e: Exception) {
                Log.e("error", "shareImages: " + e.localizedMessage)
            }
        }
    }

    /**
     * Clears the static flag that onCreate set.
     */
    override fun onDestroy() {
        super.onDestroy()
        CameraMultiTouchListener.IMAGE_DELETE_OPTION = false
    }


    /**
     * commit() is asynchronous, so the removal happens after the current callback returns.
     */
    fun closeFragment() {
        parentFragmentManager.beginTransaction().remove(this).commit()
        Utils.log("closeFragment")
    }

    fun loadFrames() {
    }

    private fun initViews(view: View) {
        vp_images = view.findViewById(R.id.vp_images)
        rvSelected = view.findViewById(R.id.rvSelected)
        rvFrames = view.findViewById(R.id.rvfilter)
        cvUndo = view.findViewById(R.id.img_undo)
        cvRedo = view.findViewById(R.id.img_redo)
        cvBack = view.findViewById(R.id.cvBack)
        cvEmoji = view.findViewById(R.id.img_emoji)
        cvSicter = view.findViewById(R.id.img_sticker)
        cv_text = view.findViewById(R.id.img_text)
        share_iv = view.findViewById(R.id.share_iv)

    }

    /**
     * Removing a thumbnail deletes the pager page at the same position, so both lists must stay in
     * the same order. When the thumbnail adapter's list reaches zero, the screen closes and shows
     * a toast.
     */
    private fun setSelectedImageAdapter() {
        selectedImageAdapter =
            SelectedImageAdapter(requireContext(), object : SelectedImageAdapter.ImageSelectionListListioner {
                override fun onImageRemoved(path: String?, pos: Int) {
                    pagerAdapter.deletePage(pos)
                    if (selectedImageAdapter?.imagesList?.size == 0) {
                        closeFragment()
                        Toast.makeText(
                            context, "Please Select at least one Image", Toast.LENGTH_SHORT
                        ).show()


                    }
                }

                override fun onImageClicked(path: String?, pos: Int) {
                    // The only way to change pages, because user input on the pager is disabled.
                    vp_images?.setCurrentItem(pos)
                }

            })
        rvSelected?.adapter = selectedImageAdapter
    }

    /**
     * Inner so its init can read imagesList. It holds the page fragments itself, and
     * createFragment returns those instances rather than creating new ones.
     */
    private inner class SlidePagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        var selectedList = mutableListOf<Fragment>()
        /**
         * A second name for selectedList, not a copy.
         */
        val allFragment: MutableList<Fragment>
            get() = selectedList

        /**
         * Removes the page and notifies the pager, so later pages shift down. For example,
         * removing position 1 of 3 moves the old page 2 to position 1.
         */
        fun deletePage(position: Int) {
            selectedList?.get(position)?.onDestroyView()
            selectedList?.removeAt(position)

            notifyItemRemoved(position)
            notifyItemRangeChanged(position, selectedList?.size!!)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = selectedList.size!!
        override fun createFragment(position: Int): Fragment = selectedList?.get(position)!!
        /**
         * Uses the fragment instance's hashCode as its stable id. containsItem uses the same
         * mapping, so both must agree for FragmentStateAdapter to drop a removed page.
         */
        override fun getItemId(position: Int): Long {
            return selectedList?.get(position)!!.hashCode().toLong()
        }

        /**
         * Creates one EditImageFragment per path, in argument order.
         */
        init {
            for (i in imagesList.indices) {
                val fragment: EditImageFragment =
                    EditImageFragment.newInstance(imagesList[i])
                selectedList.add(i, fragment)
            }
        }

        /**
         * Answers from the live list, so a removed page's id is no longer reported.
         */
        override fun containsItem(itemId: Long): Boolean {
            return selectedList.any { it.hashCode().toLong() == itemId }
        }
    }


    private var isScrolling = false

    //number of child views currently laid
    //out by the frames layout manager.
    private var currentItems = 0

    //variable for counting our total
    //items in the recyclerview.
    private var totalItems = 0

    private var scrollOutItems = 0
    private lateinit var coverFlowLayoutManger: CoverFlowLayoutManger
    /**
     * A fixed list of five hex colours.
     */
    var filterColorList: ArrayList<String> =
        arrayListOf("#3064b8", "#b8308f", "#b84930", "#30b832", "#30aab8")
    /**
     * After any successful first-page response, index 0 is the default frame and API results
     * follow in page order. The adapter receives the whole list each time.
     */
    var framesList: MutableList<ImagesModel> = ArrayList()

    /**
     * Requests frames for the selected language id and the given page. An empty or missing list
     * marks the end of data. Otherwise each item's frame_id is copied into edge_image_id, and the
     * results are appended and pushed to the adapter.
     */
    fun callFiltersAPI(page: Int) {
        isLoadingFeed = true
        Log.e("page", "callFiltersAPI: $page")
        APIInterceptor.get()
            .getFrames(AppPreferences.getInstance().selectedLanguageId, page)
            .enqueue(object : Callback<ImagesResponse?> {

                override fun onResponse(
                    call: Call<ImagesResponse?>, response: Response<ImagesResponse?>
                ) {
                    Log.e(
                        "asdfasdf",
                        "ImageUploadEditingFragment onResponse" + response.body()?.listOfImages
                    )
                    isLoadingFeed = false
                    // Retrofit returns a null body for unsuccessful HTTP responses, so those also
                    // set noMoreData.
                    if (response.body()?.listOfImages.isNullOrEmpty()) {
                        noMoreData = true
                    } else {
                        // Writes each updated item back through a cast to MutableList.
                        for (i in 0 until response.body()!!.listOfImages!!.size) {
                            val imagesModel = response.body()!!.listOfImages!![i]
                            imagesModel.edge_image_id = imagesModel.frame_id
                            (response.body()!!.listOfImages as MutableList<ImagesModel>)[i] = imagesModel
                        }
                        //add extra default Model
                        if (page == 1) {
                            // On the first page the list is cleared, including the seed from
                            // onViewCreated, so the default frame appears once. It is then rebuilt
                            // and applied to the first pager page.
                            framesList.clear()
                            val defaultFrameByLang = getDefaultFrameByLang()
                            framesList.add(
                                ImagesModel(
                                    null,
                                    "https://cdn.example/2022/07/12/14/guC6r8fyM.png",
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    "https://cdn.example/2022/07/12/14/guC6r8fyM.png",
                                    null,
                                    null,
                                    defaultFrameByLang,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false
                                )
                            )
                            (pagerAdapter.selectedList[0] as CameraUploadBaseFragment?)!!.addFrameToFragment(framesList[0])

                        }
                        framesList.addAll(response.body()?.listOfImages!!)
                        imgesFramesAdapter?.updateData(framesList)
                    }
                }

                override fun onFailure(call: Call<ImagesResponse?>, t: Throwable) {
                    isLoadingFeed = false
                    // The parameter shadows the field, so this@ targets the field. For example, if
                    // a request for page 3 fails, the field becomes 2 and the next trigger's
                    // ++page asks for 3 again.
                    this@ImageUploadEditingFragment.page = page - 1
                    Log.e("asdfasdf", "ImageUploadEditingFragment onFailure")
                }
            })
    }

    companion object {
        /**
         * Static, so it is shared by all instances and outlives the fragment. It is overwritten
         * whenever a frame is centred or tapped.
         */
        var strId: String = "cl3ifgqs30001v5p8plys3ipf"
    }

    /**
     * Also removes the back callback explicitly, in addition to the lifecycle-bound removal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("asdfasdf", "ImageUploadEditingFragment onDestroy")
        callback?.remove()
    }
}
