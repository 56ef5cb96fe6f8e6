/*
 * Shows a bottom sheet of stickers in a three-column grid that loads page by page, with a search
 * box whose typed text replaces the results. Two request paths share the fields query and
 * stickerPageNo. The first load and every further page go through EditImageViewModel and come back
 * through its LiveData to bindDataToRv. Typed text goes through a debounced RxJava chain that
 * calls the ImageApiClient directly and fills the adapter itself. A search resets stickerPageNo to
 * 1, so pages the scroll listener asks for afterwards continue that query.
 */
package com.image.stories.images.photoediting

import android.app.Dialog
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.image.stories.R
import com.image.stories.databinding.FragmentStickerBottomSheetDialogActBinding
import com.image.stories.images.Utils.KtEndlessRecyclerViewScrollListener
import com.image.stories.images.Utils.Values
import com.image.stories.images.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import com.image.stories.images.helpers.Utils.Companion.log
import com.image.stories.images.helpers.Utils.Companion.showShortToast
import com.image.stories.images.models.StickerModel
import com.image.stories.images.models.StickerResponse
import com.image.stories.images.network.ImageApiClient
import com.image.stories.images.viewmodel.EditImageViewModel
import com.image.stories.images.viewmodel.StickerSharedViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

class EditImageActivityStickerBottomSheetDialog : BottomSheetDialogFragment(),
    StickerAdapter.StickerListener {
    private var param1: String? = null
    private var binding: FragmentStickerBottomSheetDialogActBinding? = null
    /**
     * Receives sticker picks and close events forwarded from this sheet. It is set only by
     * newInstance and is not stored in the arguments, so a recreated sheet has none.
     */
    private var stickerListener: StickerAdapter.StickerListener? = null
    /**
     * Set only by newInstance, as is language; an instance built any other way leaves both
     * uninitialized, and the first search or fetch throws. A sheet the system recreates has
     * neither, and removes itself in onCreate.
     */
    private lateinit var retofit: ImageApiClient
    /**
     * Created in initViews; both the paging path and the search path add stickers to it.
     */
    private lateinit var adapter: StickerAdapter
    private var isLoadingFeed: Boolean = false
    private var viewModel: EditImageViewModel? = null
    /**
     * Holds only the list from the latest non-empty response, not all pages so far. The go-back
     * button closes the sheet while this is still null, that is, before any stickers have arrived.
     */
    private var listOfStickers: MutableList<StickerModel>? = null
    /**
     * Page sent with the next request. Page 1 makes the results replace the adapter contents;
     * higher pages append. The scroll listener sets it, and each search resets it to 1.
     */
    private var stickerPageNo = 1
    private var myViewModel: StickerSharedViewModel? = null
    /**
     * Every text change pushes the trimmed text here, and the chain built in
     * fetchStickerWithSearcch consumes it.
     */
    private val autoCompletePublishSubject = PublishSubject.create<String>()
    /**
     * Created for each view in onCreateView and disposed in onDestroyView.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Null until the first search emission. After that it is the last searched text, including an
     * empty string after clearing, and every paging request sends it.
     */
    private var query: String? = null
    private lateinit var language: String
    private var noMoreData = false
    private var isScrolling: Boolean = false
    private var currentItems = 0
    private var totalItems: Int = 0
    private var scrollOutItems: Int = 0
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
        if (!::language.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sticker_bottom_sheet_dialog_act,
            container,
            false
        )
        // Scoped to this fragment, so it outlives a recreated view. Paging requests use
        // Values.imageApiClient, while searches use retofit.
        viewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
        viewModel?.setEditImageRepo(Values.imageApiClient)

        val networkHelper = NetworkConnectionHelper()
        // load stickers only when a connection is available
        val isConnectedToInternet: Boolean = networkHelper.connectionStatus(requireContext())
        // When offline the retry layout is shown instead, but the search chain and the observer
        // below are still set up.
        if (isConnectedToInternet) {
            binding?.stickerLO?.visibility = VISIBLE
            fetchStickers()
        } else {
            showNoInternet()
        }
        fetchStickerWithSearcch()
        // Attached after the first fetch has started. LiveData gives a newly active observer its
        // latest value, and it delivers only once the view lifecycle has started, by which point
        // initViews has created the adapter.
        subscribeToStickers()

        initViews()
        binding?.imageView24?.setOnClickListener {
            closeFragment()
        }

        binding?.gobackButton?.setOnClickListener {
            if (listOfStickers == null) {
                closeFragment()
            }
            // Clearing the field fires afterTextChanged with empty text, which sends "" through
            // the search chain. After the debounce, page 1 is fetched with an empty query and
            // replaces the current results. The same holds for the two clear buttons below.
            binding?.stickerSearcchEt?.text?.clear()
            binding?.searchClear?.visibility = GONE
        }
        binding?.goBackResult?.setOnClickListener {
            binding?.stickerSearcchEt?.text?.clear()
            binding?.searchClear?.visibility = GONE
        }
        binding?.searchClear?.setOnClickListener {
            binding?.stickerSearcchEt?.text?.clear()
            binding?.searchClear?.visibility = GONE
        }
        binding?.stickerSearcchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                log("onTextChanged $s")

            }

            override fun afterTextChanged(s: Editable?) {
                log("afterTextChanged $s")
                if (s?.isEmpty() == true) {
                    binding?.searchClear?.visibility = GONE
                } else {
                    binding?.searchClear?.visibility = VISIBLE
                }
                // Trimmed before emitting, so typing "  cat " searches for "cat".
                autoCompletePublishSubject.onNext(s.toString().trim())

            }

        })

        return binding?.root ?: null
    }

    override fun onDestroyView() {
        // Stops the search chain of this view so its callbacks no longer touch the destroyed view.
        // The LiveData observer needs no removal because it is bound to viewLifecycleOwner.
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    private fun fetchStickerWithSearcch() {
        // debounce emits only after 500 ms without new text. Typing "c", "ca", "cat" quickly
        // therefore sends one request for "cat". retry resubscribes after any upstream error, so
        // later typing still triggers searches.
        searchDisposable = autoCompletePublishSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap {
                query = it
                stickerPageNo = 1
                noMoreData = false

                retofit.fetchStickersList(language, query, stickerPageNo)
                    .subscribeOn(Schedulers.io())
            }

            .retry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val stickerResponse = it as StickerResponse?
                isLoadingFeed = false
                // A null response makes the nullable status null, and equals then gives false, so
                // the response is only logged.
                if (stickerResponse?.status.equals("success")) {
                    if (stickerResponse != null) {
                        if (!stickerResponse.listOfStickers.isNullOrEmpty()) {
                            binding?.searchEptyIv?.visibility = GONE
                            binding?.nomatchTv?.visibility = GONE
                            // When stickerPageNo is still 1, as the search left it, the previous
                            // stickers are removed from the adapter before the new ones are added.
                            if (stickerPageNo == 1) {
                                listOfStickers?.clear()
                                adapter.listOfSticker.clear()
                                adapter.notifyDataSetChanged()

                                // reset paging for the new query
                                endlessRecyclerViewScrollListener.resetState()
                            }
                            listOfStickers = stickerResponse.listOfStickers
                            showRV()
                            adapter.addSticckers(stickerResponse.listOfStickers!!)
                            log("success sticker list size: " + stickerResponse.listOfStickers!!.size)
                            noMoreData = false
                        } else {
                            // An empty first page shows the search-empty image and hides the grid.
                            // An empty later page only logs.
                            if (stickerPageNo == 1) {
                                binding?.searchEptyIv?.visibility = VISIBLE
                                binding?.rvEmoji?.visibility = GONE
                                noMoreData = true
                            } else {
                                log("last last item.")
                            }
                            log("success sticker list empty/null ")
                        }
                    } else {
                        log("success stickerResponse empty/null ")
                    }

                } else {
                    log("status:" + stickerResponse?.status)
                    log("status not success")
                }
            }, {
                isLoadingFeed = false
                log("Search Error$it")
            })
    }

    private fun initViews() {
        binding?.rvEmoji?.setHasFixedSize(true)
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding?.rvEmoji?.layoutManager = gridLayoutManager

        // Passing this as listener routes taps on a sticker to onStickerClick below.
        adapter = StickerAdapter(context, this)
        binding?.rvEmoji?.adapter = adapter
        // hide the keyboard when the sticker list is touched
        binding?.rvEmoji?.setOnTouchListener { view, motionEvent ->
            var inputMethodManager =
                requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            false
        }
        endlessRecyclerViewScrollListener =
            object : KtEndlessRecyclerViewScrollListener(gridLayoutManager) {

                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {

                    log("from rv scoller listener:  page: $page")
                    // Page 0 is ignored. For example, page 1 sets stickerPageNo to 2 and requests
                    // it with the current query, and the result arrives through
                    // subscribeToStickers.
                    if (page != 0) {
                        stickerPageNo = page + 1
                        log("pageNo from rv scoller listener: $stickerPageNo page: $page")
                        fetchStickers()
                    }
                }

            }

        binding?.rvEmoji?.addOnScrollListener(endlessRecyclerViewScrollListener)

    }

    /**
     * Uses the current query and stickerPageNo. The result comes back through the observer
     * registered in subscribeToStickers, not as a return value.
     */
    fun fetchStickers() {
        viewModel?.fetcStickers(query, stickerPageNo, language)

    }

    private fun subscribeToStickers() {
        viewModel?.observableResponseStickers?.observe(
            viewLifecycleOwner,
            Observer<Resource<StickerResponse>> { response ->
                when (response?.status) {

                    // A non-empty list shows the grid and goes to bindDataToRv. An empty first
                    // page goes to showEmpty, and an empty later page is only logged.
                    Resource.Status.SUCCESS -> {

                        val stickerResponse = response.data as StickerResponse?
                        if (stickerResponse != null) {
                            if (!stickerResponse.listOfStickers.isNullOrEmpty()) {
                                listOfStickers = stickerResponse.listOfStickers
                                showRV()
                                bindDataToRv(stickerResponse.listOfStickers)
                                log("success sticker list size: " + stickerResponse.listOfStickers!!.size)
                            } else {
                                if (stickerPageNo == 1) {
                                    // Unlike the search path, this shows nomatchTv and leaves the
                                    // grid as it was.
                                    showEmpty()
                                } else {
                                    log("last last item.")
                                }
                                log("success sticker list empty/null ")
                            }
                        } else {
                            log("success stickerResponse empty/null ")
                        }
                    }

                    Resource.Status.ERROR -> {
                        // Lets the user tap retry again; showNoInternet disables the button while
                        // its request runs.
                        binding?.tryagainNoInternetBt?.isClickable = true

                        log("ERROR stickerResponse")
                    }

                    Resource.Status.LOADING -> {
                        log("LOADING stickerResponse")
                    }
                    // A null response or status does nothing.
                    null -> {}
                }
            })
    }

    /**
     * Also hides stickerLO, which onCreateView shows while the first load runs.
     */
    private fun showRV() {
        binding?.noInternetLayout?.visibility = GONE
        binding?.stickerLayout?.visibility = VISIBLE
        binding?.searchEptyIv?.visibility = GONE
        binding?.nomatchTv?.visibility = GONE
        binding?.stickerLO?.visibility = GONE

        log("list of stickers: " + listOfStickers?.size)
        binding?.rvEmoji?.visibility = VISIBLE
    }

    private fun showEmpty() {
        binding?.stickerLO?.visibility = GONE
        binding?.nomatchTv?.visibility = VISIBLE
        binding?.searchEptyIv?.visibility = GONE
    }

    /**
     * Connectivity is checked again at tap time. On success the button stays disabled until an
     * error re-enables it, and showRV hides the whole layout once stickers arrive.
     */
    private fun showNoInternet() {
        binding?.noInternetLayout?.visibility = VISIBLE
        binding?.tryagainNoInternetBt?.visibility = VISIBLE
        binding?.tryagainNoInternetBt?.setOnClickListener {
            val networkHelper = NetworkConnectionHelper()
            val isConnectedToInternet = networkHelper.connectionStatus(requireContext())
            if (isConnectedToInternet) {
                binding?.tryagainNoInternetBt?.isClickable = false
                fetchStickers()
            } else {
                showShortToast(requireContext(), getString(R.string.check_internet))
            }
        }
    }

    /**
     * Page 1 replaces the contents and later pages append. For example, 30 stickers on page 1 and
     * then 30 on page 2 leave 60 in the adapter.
     */
    private fun bindDataToRv(list: List<StickerModel>?) {
        //Adding data to recycler view
        if (stickerPageNo == 1) {
            //clearing previous addition
            if (adapter.listOfSticker.isNotEmpty()) {
                adapter.listOfSticker.clear()
                adapter.notifyDataSetChanged()
            }
        }
        //adding new data
        list?.let { adapter.addSticckers(it) }
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"


        /**
         * Only param1 goes into the arguments Bundle; the listener, client and language are set
         * straight on fields.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: StickerAdapter.StickerListener,
            retofit: ImageApiClient,
            language: String,
        ): EditImageActivityStickerBottomSheetDialog {
            val fragment = EditImageActivityStickerBottomSheetDialog()
            fragment.stickerListener = param2
            fragment.retofit = retofit
            fragment.language = language
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The listener first gets the bitmap. closeFragment then also sends it onClose and removes the
     * sheet.
     */
    override fun onStickerClick(bitmap: Bitmap?) {
        stickerListener?.onStickerClick(bitmap)
        closeFragment()
    }

    /**
     * Forwards only; the sheet stays open.
     */
    override fun onClose() {
        stickerListener?.onClose()
    }

    /**
     * The listener is told first, even when the fragment has no activity. With an activity, the
     * keyboard opened by the search field is hidden before the sheet removes itself.
     */
    fun closeFragment() {
        stickerListener?.onClose()
        if (activity != null) {
            log("activity instance not null")
            val imm =
                requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                binding?.stickerSearcchEt?.applicationWindowToken,
                0
            )
            // commit is asynchronous, so the removal runs after the current callback returns.
            parentFragmentManager.beginTransaction().remove(this).commit()

        } else {
            log("activity instance NULL")
        }
        log("closeFragment")

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Setup waits until the dialog is shown, when its bottom-sheet container exists in the
        // view tree.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            setupBottomSheet(dialogInterface)
        }
        return dialog
    }

    /**
     * If the container is not found nothing changes. Otherwise its background becomes transparent,
     * so only the inflated layout's own background is drawn.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }


}
