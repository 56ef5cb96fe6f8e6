/*
 * Stickers reach the grid by two paths that share stickerPageNo, query and the adapter. The first
 * page and scroll-driven later pages go through EditImageViewModel and its LiveData observer.
 * Search text is debounced through an RxJava PublishSubject that calls the sticker API directly. A
 * search resets paging to page 1 before its request, and a page-1 result on either path replaces
 * the adapter contents instead of appending. Both result handlers use the lateinit adapter and
 * scroll listener that initViews creates at the end of onCreateView, and the search subscription
 * ends in onDestroyView.
 */
package app.com.brochill.ui.fragments.images.photoediting

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.databinding.FragmentStickerBottomSheetDialogBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.StickerModel
import app.com.brochill.network.model.StickerResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.EditImageViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * A [Fragment] that lists stickers in a paged grid with search; a picked sticker
 * is passed on to the [StickerAdapter.StickerListener] and the fragment closes.
 */
class StickerBottomSheetDialog : Fragment(), StickerAdapter.StickerListener {

    /**
     * Set true when page 1 of a search comes back empty; cleared by each new search and by any
     * non-empty search page.
     */
    private var noMoreData: Boolean = false
    /**
     * Holds only the latest page received; the accumulated items live in the adapter.
     */
    private var listOfStickers: MutableList<StickerModel>? = null
    /**
     * Current search text, null until the first search. It is sent with every view-model fetch, so
     * scrolling loads further pages of the searched results.
     */
    private var query: String? = null
    private var param1: String? = null
    private lateinit var adapter: StickerAdapter
    /**
     * Set only by newInstance and not saved in the arguments, so it is null in an instance the
     * system recreates.
     */
    private var stickerListener: StickerAdapter.StickerListener? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    private var isLoadingFeed: Boolean = false
    private var totalItems: Int = 0
    private var scrollOutItems: Int = 0
    private var currentItems: Int = 0
    private var isScrolling: Boolean = false
    private var binding: FragmentStickerBottomSheetDialogBinding? = null
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    private var viewModel: EditImageViewModel? = null
    /**
     * Receives every trimmed edit of the search field; fetchStickerWithSearcch turns this stream
     * into API calls.
     */
    private var autoCompletePublishSubject: PublishSubject<String> = PublishSubject.create()
    private var searchDisposable: Disposable? = null

    /**
     * 1-based page to request next. Page 1 means replace the grid; later pages append.
     */
    private var stickerPageNo: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
        // A fragment the system recreates has no listener for the picked sticker, so it removes itself.
        if (stickerListener == null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Starts the first fetch, or shows the offline layout when there is no connection. The search
     * stream and LiveData observer are set up before initViews creates the adapter they write to.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_sticker_bottom_sheet_dialog,container,false)
        // The view model is scoped to this fragment, not to its activity.
        viewModel =ViewModelProviders.of(this).get(EditImageViewModel::class.java)

        if (Utils.isInternetAvailable(context)){
            fetchStickers()
        }else{
            showNoInternet()
        }

        fetchStickerWithSearcch()

        subscribeToStickers()

        initViews()




        binding?.imageView24?.setOnClickListener {
            closeFragment()
        }

         // Every edit pushes text, including clearing the field, so an empty string also becomes a
         // search request once the debounce passes.
         binding?.stickerSearcchEt?.addTextChangedListener(object : TextWatcher{
             override fun afterTextChanged(s: Editable?) {
                 Utils.log("afterTextChanged "+s)
                 autoCompletePublishSubject.onNext(s.toString().trim())
             }

             override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
             }

             override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                 Utils.log("onTextChanged "+s)

             }
         })
        return binding?.root
    }

    /**
     * Debounce waits 500 ms after the last edit, so typing "cat" quickly sends one request for
     * "cat". switchMap drops an older search's response once a newer one starts. Unlimited retry
     * resubscribes after any error, so a failed call does not end searching, and the next edit
     * issues a new request.
     */
    private fun fetchStickerWithSearcch() {
        val stickerCallObservable = autoCompletePublishSubject.debounce(500, TimeUnit.MILLISECONDS)
            .switchMap {
                query = it
                stickerPageNo = 1
                noMoreData = false
                RetrofitCallAPI.getInstanceOfAPIClient()?.fetchStickersList(AppPreferences.getInstance().getString("language"), query, stickerPageNo)
            }.retry()

        // Disposes any earlier subscription so that a second call does not leave two search
        // streams running.
        searchDisposable?.dispose()
        searchDisposable = stickerCallObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Utils.log("status: ${it.status}")
                isLoadingFeed = false

                // Any status other than "success" only logs, and the screen is left unchanged.
                if (it.status.equals("success")){
                    if (it != null && it.listOfStickers != null && !it.listOfStickers!!.isEmpty()){
                        binding?.searchEptyIv?.visibility = View.GONE
                        binding?.nomatchTv?.visibility = View.GONE
                        // The search set stickerPageNo to 1, so a result normally clears the grid,
                        // notifies the adapter, and resets the scroll listener's paging before the
                        // new items are appended.
                        if (stickerPageNo == 1){
                            listOfStickers?.clear()
                            adapter.listOfSticker.clear()
                            adapter.notifyDataSetChanged()
                            endlessRecyclerViewScrollListener.resetState()
                        }
                        listOfStickers = it.listOfStickers
                        showRV()
                        adapter.addSticckers(it.listOfStickers!!)
                        Utils.log("success sticker list size: ${it.listOfStickers!!.size}")
                        noMoreData = false
                    }else{
                        // An empty first page shows the no-match message and hides the grid; an
                        // empty later page changes nothing on screen.
                        if (stickerPageNo == 1){
                            binding?.searchEptyIv?.visibility = View.VISIBLE
                            binding?.nomatchTv?.text = getString(R.string.no_match)
                            binding?.nomatchTv?.visibility = View.VISIBLE
                            binding?.rvEmoji?.visibility = View.GONE
                            noMoreData = true
                        }else{
                            Utils.log("last last item.")
                        }
                        Utils.log("success sticker list empty/null ")
                    }
                }else{
                    Utils.log("status:${it?.status}")
                    Utils.log("status not success"
                    )
                }
            },{
                isLoadingFeed = false
                Utils.log("Search Error"+it)
            })
    }


    /**
     * Ends the search subscription with the view, because its handlers write to binding and the
     * adapter.
     */
    override fun onDestroyView() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroyView()
    }

    /**
     * Sets up a 4-column vertical grid and attaches the endless scroll listener that requests
     * further pages.
     */
    private fun initViews() {
        binding?.rvEmoji?.setHasFixedSize(true)
        gridLayoutManager = GridLayoutManager(context,4,LinearLayoutManager.VERTICAL ,false)
        binding?.rvEmoji?.layoutManager = gridLayoutManager
        adapter = StickerAdapter(context,this)
        binding?.rvEmoji?.adapter = adapter

        endlessRecyclerViewScrollListener = object : KtEndlessRecyclerViewScrollListener(gridLayoutManager){
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                Utils.log("from rv scoller listener:  page: $page")
                // The listener's page is mapped to a 1-based request: a reported page of 1
                // requests page 2, and 2 requests 3. A page of 0 requests nothing, so the first
                // page is never fetched again from here.
                if (page != 0){
                    stickerPageNo = page + 1
                    Utils.log("pageNo from rv scoller listener: $stickerPageNo page: $page")
                    // Later pages go through the view model with the current query, so their
                    // results arrive in subscribeToStickers and are appended by bindDataToRv.
                    fetchStickers()
                }
            }

        }
        binding?.rvEmoji?.addOnScrollListener(endlessRecyclerViewScrollListener)
    }


    /**
     * The result comes back through the observer in subscribeToStickers, not as a return value.
     */
    fun fetchStickers(){
        viewModel?.fetcStickers(query, stickerPageNo)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops with the view. LOADING and ERROR
     * only log and leave the screen as it was.
     */
    private fun subscribeToStickers() {
        viewModel?.observableResponseStickers?.observe(viewLifecycleOwner,

            object : Observer<Resource<StickerResponse>>{
                override fun onChanged(resource: Resource<StickerResponse>) {
                    when(resource.status){
                        Resource.Status.SUCCESS->{
                            resource.data?.let {
                                // A non-empty page is shown and handed to bindDataToRv, which
                                // chooses between replacing and appending by stickerPageNo.
                                if (it.listOfStickers != null && !it.listOfStickers!!.isEmpty()){
                                    listOfStickers = it.listOfStickers
                                    showRV()
                                    bindDataToRv(it.listOfStickers)
                                    Utils.log("success sticker list size: ${it.listOfStickers!!.size}")
                                }else{
                                    // An empty page 1 shows the empty-feed image in the offline
                                    // layout. An empty later page is treated as the end of the
                                    // list and changes nothing.
                                    if (stickerPageNo == 1){
                                        showEmpty()
                                    }else{
                                        Utils.log("last last item.")
                                    }
                                    Utils.log("success sticker list empty/null ")

                                }
                            }?: Utils.log("success stickerResponse empty/null ")
                        }

                        Resource.Status.LOADING->{
                            Utils.log("LOADING stickerResponse")
                        }

                        Resource.Status.ERROR->{
                            Utils.log("ERROR stickerResponse")
                        }
                    }
                }
            })
    }

    /**
     * Hides the offline layout and the search empty-state views and shows the grid. Both result
     * paths call this before adding items, which undoes showEmpty, showNoInternet and a no-match
     * state.
     */
    private fun showRV() {
        binding?.noInternetLayout?.visibility = View.GONE
        binding?.stickerLayout?.visibility = View.VISIBLE
        //for search logic
        binding?.searchEptyIv?.visibility = View.GONE
        binding?.nomatchTv?.visibility = View.GONE
        binding?.rvEmoji?.visibility = View.VISIBLE
    }

    /**
     * Reuses the no-internet layout with the empty_feed image and hides its retry button, since
     * retrying would return the same empty page.
     */
    private fun showEmpty() {
        binding?.noInternetLayout?.visibility = View.VISIBLE
        binding?.stickerLayout?.visibility = View.GONE
        binding?.noInternetOrEmptyIv?.visibility = View.VISIBLE
        binding?.noInternetOrEmptyIv?.setImageDrawable(context?.let { ContextCompat.getDrawable(it,R.drawable.empty_feed) })
        binding?.tryagainNoInternetBt?.visibility = View.GONE
    }

    private fun showNoInternet(){
        binding?.noInternetLayout?.visibility = View.VISIBLE
        binding?.stickerLayout?.visibility = View.GONE
        binding?.noInternetOrEmptyIv?.setImageDrawable(context?.let { ContextCompat.getDrawable(it,R.drawable.no_internet)})
        binding?.tryagainNoInternetBt?.visibility = View.VISIBLE
        binding?.noInternetOrEmptyIv?.visibility = View.VISIBLE
        // The retry button checks connectivity again and fetches the current page. A successful
        // result reaches the observer, whose showRV hides this layout.
        binding?.tryagainNoInternetBt?.setOnClickListener {
            if (Utils.isInternetAvailable(context)){
                fetchStickers()
            }else{
                Utils.showShortToast(context,getString(R.string.check_internet))
            }
        }
    }






    /**
     * On page 1, existing items are cleared with a full notify before appending, so a new first
     * page replaces old results. On later pages items are only appended.
     */
    private fun bindDataToRv(itemStickers: MutableList<StickerModel>?) {
        if (stickerPageNo == 1){
            if (!adapter.listOfSticker.isEmpty()){
                adapter.listOfSticker.clear()
                adapter.notifyDataSetChanged()
            }
        }
        if (itemStickers != null){
            adapter.addSticckers(itemStickers)
        }
    }

    companion object {

        /**
         * Argument bundle keys, private to this class.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * The listener is kept on the instance, not in the Bundle, so only param1 survives
         * recreation. onCreate removes any instance whose listener is null.
         */
        @JvmStatic
        fun newInstance(param1:String,param2:StickerAdapter.StickerListener) =
            StickerBottomSheetDialog().apply {
                this.stickerListener = param2
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    /**
     * Forwards the bitmap from the adapter, which may be null, to the listener given to
     * newInstance, then closes this fragment.
     */
    override fun onStickerClick(bitmap: Bitmap?) {
        stickerListener?.onStickerClick(bitmap)
        closeFragment()
    }

    /**
     * Returns early when the fragment is not added, because parentFragmentManager throws when
     * there is no fragment manager. Otherwise it hides the keyboard opened by the search field,
     * then removes this fragment.
     */
    fun closeFragment(){
        if (!isAdded) return
        val inputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding?.stickerSearcchEt?.applicationWindowToken, 0)
        parentFragmentManager.beginTransaction().remove(this).commit()
        Utils.log("closeFragment")
    }
}
