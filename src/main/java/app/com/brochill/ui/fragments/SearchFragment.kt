/*
 * Runs a paged tag search. A typed query or spoken text sets the tag, resets the page counter to 1
 * and asks SearchViewModel for that page, and an endless-scroll listener asks for the following
 * pages as the user scrolls. Results come back through the view model's live event as Resource
 * states, which switch between the progress bars, the empty, no-result and no-internet layouts,
 * and the adapter's footer loader. pageNo, tagg and the scroll listener's state are shared by
 * every path that starts a search, so each new query sets all three before getSearchFeed runs. The
 * texts for the no-result layout are picked once in onCreate from the stored error config, by
 * language.
 */
package app.com.brochill.ui.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.databinding.FragmentSearch2Binding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.Eror
import app.com.brochill.network.model.ErrorItem
import app.com.brochill.network.model.ErrorRc
import app.com.brochill.network.model.FeedItem
import app.com.brochill.network.model.StoryItem
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.adapter.SearchAdapter
import app.com.brochill.ui.adapter.SearchFeedAdapter
import app.com.brochill.ui.dialogFragments.VoiceRecognizerDialogFragment
import app.com.brochill.ui.dialogFragments.VoiceRecognizerInterface
import app.com.brochill.util.AppController
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView
import app.com.brochill.viewmodel.viewmodel.SearchViewModel

import com.google.android.gms.analytics.Tracker

import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.JvmStatic

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions


// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Implements the EasyPermissions callbacks so that the microphone request for voice search reports
 * back here.
 */
class SearchFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreateView and cleared in onDestroyView, which is why view code goes through safe
     * calls; the !! uses assume the view exists.
     */
    private var binding: FragmentSearch2Binding? = null

    /**
     * Copied from the arguments in onCreate under the keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null

    private var TAG = "SearchFragment"
    private var isCancelled: Boolean = false
    /**
     * Only read by runFeedAdapter, which hands it to SearchFeedAdapter.
     */
    private var storyItemsList: MutableList<StoryItem> = ArrayList<StoryItem>()
    private var viewModel: SearchViewModel? = null
    private var adapter: SearchAdapter? = null
    private var searchList: MutableList<FeedItem> = ArrayList<FeedItem>()
    /**
     * Chosen in onCreate; its texts fill the no-result layout after a page-1 error, and while it
     * is null the layout keeps its own texts.
     */
    var errorItem: ErrorItem? = null

    private var storiesAdapter: SearchFeedAdapter? = null
    /**
     * Assigned in bindViews, which must run before the scroll listener is built around it.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * One-based page of the current query. Page 1 clears the adapter and uses the full-screen
     * progress bar; higher pages append and use the adapter's footer loader.
     */
    private var pageNo: Int = 1
    private var noMoreData = false
    private var isLoadingFeed: Boolean = false
    /**
     * Current query, sent with every page request; it becomes empty when the box is cleared to an
     * empty query.
     */
    private var tagg: String? = ""
    /**
     * Built in bindViews. resetState is called together with pageNo = 1 whenever a new query
     * starts, so its paging restarts with the fragment's.
     */
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    private var mTracker: Tracker? = null

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Reads the arguments and picks errorItem. When isOnlyEnglish is set it keeps the entry whose
     * lang is English, ignoring case; otherwise it keeps the entry matching the stored
     * languageName. If several entries match, the last one wins, and if none match errorItem stays
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        val errorRc: ErrorRc? = Utils.getErrorRc()


        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")!!) {
            if (errorRc != null) {
                if (errorRc.error != null) {
                    // Every entry is logged, but only a matching one replaces errorItem.
                    for (eror: Eror in errorRc.error) {
                        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")!!) {
                            if (eror.lang.equals("English", true)) {
                                errorItem = eror.erroritem
                            }
                        }
                        Utils.log("isonlyEnglish error by lang: " + eror.lang + " message: " + eror.erroritem?.message)
                    }
                }
            }
        } else {
            if (errorRc != null) {
                if (errorRc.error != null) {
                    for (eror: Eror in errorRc.error) {
                        Utils.log("error by lang: " + eror.lang + " message: " + eror.erroritem?.message)

                        // The comparison ignores case, so a stored languageName of english matches
                        // a lang of English.
                        if (eror.lang.equals(
                                AppPreferences.getInstance().getString("languageName"),
                                true
                            )
                        ) {
                            errorItem = eror.erroritem
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, runs bindViews and wires the controls. bindViews must come first
     * because the tag listener and the voice callback call resetState on the listener it creates.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search2, container, false);
        bindViews()

        val factory = Injector.searchViewFactory()

        // Scoping the view model to this fragment keeps it, and its live event, per fragment
        // instance.
        viewModel = ViewModelProviders.of(this, factory).get(SearchViewModel::class.java)

        binding?.floatingSearchView?.setDropDownBackgroundResource(R.color.light_gray)


        // Try again repeats the last request with the current pageNo and tagg.
        binding?.tryagainTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getSearchFeed()
            }
        })

        // Without RECORD_AUDIO, checkPermissions asks for it and onPermissionsGranted opens the
        // dialog later; with it, the dialog opens at once.
        binding?.voiceSearchIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermissions()
                } else {
                    openVoiceSearch()
                }
            }
        })

        // The listener receives both status words and real queries. "loading", "success", "empty"
        // and "no_result_found" only switch the progress bar and icons. Any other non-empty string
        // is a query that restarts at page 1, and a null or empty string also restarts page 1,
        // with an empty tag.
        binding?.floatingSearchView?.setTagListener(object :
            QuizSearchAutoCompleteView.OnTagSetListener {
            override fun onTagChange(query: String) {
                Utils.log("query:" + query)
                if (!query.isNullOrEmpty()) {
                    if (query.equals("loading")) {
                        hideNOResultFound()
                        binding?.progressBar3?.visibility = View.VISIBLE
                        binding?.clearIv?.visibility = View.GONE
                        binding?.searchBackIv?.visibility = View.VISIBLE
                    } else if (query.equals("success")) {
                        binding?.progressBar3?.visibility = View.GONE
                        binding?.clearIv?.visibility = View.VISIBLE
                        binding?.searchBackIv?.visibility = View.VISIBLE

                    } else if (query.equals("empty")) {
                        binding?.progressBar3?.visibility = View.GONE
                        binding?.clearIv?.visibility = View.GONE

                    } else if (query.equals("no_result_found")) {
                        binding?.progressBar3?.visibility = View.GONE
                        binding?.clearIv?.visibility = View.VISIBLE
                        binding?.searchBackIv?.visibility = View.VISIBLE
                    } else {
                        hideNOResultFound()
                        binding?.progressBar3?.visibility = View.GONE
                        binding?.clearIv?.visibility = View.VISIBLE
                        binding?.searchBackIv?.visibility = View.VISIBLE
                        // Order matters: pageNo and tagg are set and the listener is reset before
                        // getSearchFeed, which reads pageNo to decide whether to clear the list.
                        hideSoftKeyboard()
                        pageNo = 1
                        tagg = query
                        endlessRecyclerViewScrollListener.resetState()
                        getSearchFeed()
                    }
                } else {

                    // An empty query still fetches page 1, with tagg set to the empty query.
                    hideNOResultFound()
                    hideSoftKeyboard()
                    pageNo = 1
                    endlessRecyclerViewScrollListener.resetState()
                    tagg = query
                    getSearchFeed()

                }
            }
        })

        // Only empties the box and hides the clear icon; the results list is left as it is.
        binding?.clearIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding?.floatingSearchView?.text?.clear()
                binding?.clearIv?.visibility = View.GONE
            }
        })

        // Leaves search mode by hiding the list, the icons and the overlays. It passes false to
        // the Dashboard, undoing the true that getSearchFeed passes.
        binding?.searchBackIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                binding?.floatingSearchView?.text?.clear()
                binding?.clearIv?.visibility = View.GONE
                binding?.searchRecycler?.visibility = View.GONE
                binding?.progressBar3?.visibility = View.GONE
                binding?.searchBackIv?.visibility = View.GONE
                hideNOResultFound()
                hideSoftKeyboard()
                if (activity is Dashboard) {
                    (context as Dashboard).changeBottomNavBehaviour(false)
                }
            }
        })

        // Offline at creation shows the no-internet layout; getSearchFeed hides it again on the
        // next request.
        if (!NetworkConnectionHelper().connectionStatus(context)) {
            handleNoInternet()
        }

        if (activity != null) {
            // Requires the host's application to be AppController; the screen view is logged under
            // "search".
            mTracker = (activity?.application as AppController).getDefaultTracker()
            val analyticsHelper = AnalyticsHelper()
            analyticsHelper.logScreenView(mTracker, javaClass.simpleName, "search")
        }

        (activity as Dashboard?)!!.changeBottomNavigationTheme(false)
        // Returns null if the binding was not inflated.
        return binding?.getRoot()
    }

    /**
     * Shows the speech dialog as a child fragment. The spoken text goes into the box and starts a
     * page-1 search in the same order a typed query does.
     */
    private fun openVoiceSearch() {
        VoiceRecognizerDialogFragment.newInstance(object : VoiceRecognizerInterface {
            override fun spokenText(text: String) {
                Utils.log("stt: " + text)
                hideSoftKeyboard()
                binding?.floatingSearchView?.setText(text.toString())
                pageNo = 1
                tagg = text
                endlessRecyclerViewScrollListener.resetState()
                getSearchFeed()
            }
        }).show(childFragmentManager, null)
    }

    /**
     * Asks for RECORD_AUDIO through EasyPermissions with request code 103. The system's answer
     * reaches onRequestPermissionsResult, which forwards it to EasyPermissions, which then calls
     * onPermissionsGranted or onPermissionsDenied.
     */
    private fun checkPermissions() {
        val perms = arrayOf(Manifest.permission.RECORD_AUDIO);
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            openVoiceSearch()
        } else {
            AppPreferences.getInstance().getString("storage_perm_message")
            EasyPermissions.requestPermissions(
                this,
                "Permission to record voice is required to do voice search. Please go to settings and allow Microphone permission.",
                103,
                *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens voice search for any request code.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        openVoiceSearch()
    }

    /**
     * A permanent denial can only be undone in system settings, so the app settings dialog is
     * shown. A plain denial does nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Only request code 101 is handled, and only by logging the first recognised phrase; no search
     * starts from here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                        if (matches != null) {
                            Utils.log("voice search result: " + matches[0].toString())
                        } else {
                            Utils.log("voice seracch result empty")
                        }
                    } else {
                        Utils.log("data is null ")
                    }
                }
            }
        }
    }

    private fun showNOResultFound() {
        binding?.noResultsLayout?.visibility = View.VISIBLE
    }

    private fun hideNOResultFound() {
        binding?.noResultsLayout?.visibility = View.GONE
    }

    /**
     * Creates the layout manager, the SearchAdapter and the endless scroll listener that
     * getSearchFeed and the query handlers depend on.
     */
    private fun bindViews() {
        binding?.progressBar3?.visibility = View.GONE
        linearLayoutManager = LinearLayoutManager(getContext())

        binding!!.searchRecycler.setHasFixedSize(true)
        binding!!.searchRecycler.setLayoutManager(linearLayoutManager)
        adapter = SearchAdapter(getContext())
        binding!!.searchRecycler.setAdapter(adapter)

        endlessRecyclerViewScrollListener =
            object : KtEndlessRecyclerViewScrollListener(linearLayoutManager) {
                // The listener's page is shifted by one, so its page 1 requests pageNo 2, since
                // page 1 was the initial load. Page 0 is ignored.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (page != 0) {
                        pageNo = page + 1
                        Utils.log("lod more searches : " + pageNo + " q:" + tagg)
                        getSearchFeed()
                    }
                }
            }

        binding!!.searchRecycler.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    /**
     * Requests pageNo for tagg and renders the outcome. Page 1 shows progressBar4 and hides and
     * clears the list; later pages only add the footer loader, so the loaded rows stay visible.
     */
    private fun getSearchFeed() {
        binding?.noResultsLayout?.visibility = View.GONE
        if (pageNo > 1) {
            showLoader()
        }



        if (pageNo == 1) {
            binding?.progressBar4?.visibility=View.VISIBLE
            binding?.searchRecycler?.visibility=View.GONE
            adapter?.clearList()
        }

        // Passes true to the Dashboard while a search is shown; the back handler passes false.
        if (activity is Dashboard) {
            (context as Dashboard).changeBottomNavBehaviour(true)
        }

        binding?.includeNointernet?.visibility = View.GONE
        viewModel?.getSearchFeed(pageNo, tagg)

        // The observer is tied to this fragment's lifecycle and handles each Resource status.
        viewModel?.getmFeedsLiveEvent()?.observe(this, Observer { response ->
            val status: Resource.Status = response.status
            when (status) {
                Resource.Status.SUCCESS ->
                {
                    Utils.log("SUCCESS-- search video request.")
                    binding?.progressBar4?.visibility=View.GONE

                    // A null body or list only hides the progress bar.
                    if ((response.data != null) && response.data.data != null) {
                        // A non-empty page is appended. An empty page 1 shows the empty layout,
                        // and an empty later page ends the list with the footer message.
                        if (response.data.data.size > 0) {
                            showRV()
                            showQuizItems(response.data.data)
                        } else {
                            if (pageNo == 1) {
                                showEmpty()
                                binding!!.searchRecycler.visibility = View.GONE
                                binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                            } else {
                                adapter?.hideLoader()
                                showNoMoreDataMsgInList()
                                Utils.log("reached end of the list.")
                            }
                        }

                    }
                }
                // On page 1 an error swaps the list area for the no-result layout, filled from
                // errorItem when present. On later pages it only removes the footer loader,
                // keeping the loaded rows.
                Resource.Status.ERROR ->{
                    binding!!.includeEmpty.layoutEmpty.visibility = View.GONE
                    if (pageNo > 1) {
                        hideLoader()
                    } else if (pageNo == 1) {
                        binding?.noResultsLayout?.visibility = View.VISIBLE
                        if (errorItem != null) {
                            binding?.tryagainTv?.text = errorItem!!.bt_text
                            binding?.ohNoTv?.text = errorItem!!.title
                            binding?.noResultTv?.text = errorItem!!.message
                        }
                    }
                    binding?.progressBar4?.visibility=View.GONE
                    Utils.log("ERROR-- search video request. " + response.message)

                }
                // Page 1 already shows progressBar4, so only later pages add the footer loader.
                Resource.Status.LOADING -> {
                    if (pageNo > 1) {
                        showLoader()
                    }
                    Utils.log("loading-- search video request.")

                }
            }
        })
    }

    private fun showNoMoreDataMsgInList() {
        adapter?.showNoMoreDataMsg()
    }

    private fun showEmpty() {
        //showing empty view
        binding?.searchRecycler?.visibility = View.GONE
        binding?.includeEmpty?.layoutEmpty?.visibility=View.VISIBLE
        binding?.includeNointernet?.visibility=View.GONE
    }

    /**
     * Page 1 clears the adapter before adding, so a new query replaces the old results; later
     * pages append. For example, 20 rows on page 1 plus 20 on page 2 leave 40 rows.
     */
    private fun showQuizItems(data: List<FeedItem>) {
        if (pageNo > 1) {
            hideLoader()
        }
        val list: MutableList<Any> = ArrayList()
        if (pageNo == 1) {
            adapter?.clearList()
            list.addAll(data)
            adapter?.addFeedItems(list)
        } else {
            list.addAll(data)
            adapter?.addFeedItems(list)
        }
    }

    private fun hideLoader() {
        adapter?.hideLoader()
    }

    private fun showLoader() {
        adapter?.showLoader()
    }

    private fun showRV() {
        binding?.searchRecycler?.visibility = View.VISIBLE
        binding?.includeEmpty?.layoutEmpty?.visibility = View.GONE
        binding?.noResultsLayout?.visibility = View.GONE
    }

    private fun runAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Puts a SearchFeedAdapter over storyItemsList on the list; after that, calls on adapter no
     * longer change what the list shows.
     */
    private fun runFeedAdapter(){
        storiesAdapter = SearchFeedAdapter(storyItemsList, getContext())
        binding?.searchRecycler?.setAdapter(storiesAdapter)
        storiesAdapter!!.notifyDataSetChanged()
    }

    private fun handleNoInternet() {
        binding?.searchRecycler?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.VISIBLE
    }

    /**
     * Drops the binding with the view, so later safe calls on it do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Does nothing unless some view in the activity has focus, since its window token is needed to
     * hide the keyboard.
     */
    fun hideSoftKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            val inputMethodManager =
                (activity?.getSystemService(INPUT_METHOD_SERVICE)) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Stores the values under the keys that onCreate reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
