/*
 * Shows a profile's videos as a paged two-column grid, loaded through UserProfileVideoViewModel
 * from the path and query that newInstance parses out of a url. onCreateView starts observing the
 * view model's videos and then calls loadData. Each fetch runs bindViews first, which replaces the
 * list, the adapter and the server-issue view; the observer then appends each page to that adapter
 * and advances page. The shared fields page, isLoadingPage and selectedLanguages decide which page
 * is requested, whether a scroll to the bottom may request again, and whether an empty result
 * hides the filter icon. Items open CreateVideoActivity under request 101, and a successful return
 * reloads from page 1, while the report action runs a bottom sheet, then a suggestion list, then a
 * report call.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SpacesItemDecoration
import app.com.brochill.network.CreatorQuizItem
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.adapter.QuizSavedAdapter
import app.com.brochill.ui.adapter.UserProfileVideoAdapter
import app.com.brochill.ui.dialogFragments.UserProfileMoreBottomSheetDialog
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.listeners.SetFilterIconVisibility
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.UserProfileVideoViewModel

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Receives the adapter's item, back-to-top and report callbacks as its onItemClickListener.
 */
class VideoFragment : Fragment(), UserProfileVideoAdapter.onItemClickListener {
    lateinit var recycleView: RecyclerView
    private var rvLayout: View? = null
    /**
     * Next page to request. It starts at 1 and grows by one for each non-empty result. A new
     * filter, a successful return from the editor or the no-network screen set it back to 1.
     */
    var page: Int = 1
    /**
     * True from againLoad's request until the observer gets a result, so the scroll listener sends
     * no second request meanwhile; performLoad leaves it unchanged.
     */
    private var isLoadingPage = false
    var adapter: UserProfileVideoAdapter? = null
    lateinit var parentLinearLayout: LinearLayout
    var serverIssue: View? = null
    var setFilterIconVisibility: SetFilterIconVisibility? = null
    var userProfileFragment: ProfileFragment? = null
    var mShimmerViewContainer: ShimmerFrameLayout? = null
    /**
     * Path and query pairs for fetchVideos, set only by newInstance.
     */
    var url = ""
    var queryMap = mapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates has none of the url, query and callbacks that
        // newInstance sets, so it removes itself; the profile's tabs add a new one in its place.
        if (setFilterIconVisibility == null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("video fragment", "video fragment started")
        val view = inflater.inflate(R.layout.fragment_video, container, false)

        parentLinearLayout = view.findViewById(R.id.profile_video_ll)
        mShimmerViewContainer = view.findViewById(com.image.stories.R.id.shimmer)

        // The view model and its observer are set up before loadData, because every later fetch
        // goes through userProfileFragmentViewModel!! and its results reach the screen only
        // through this observer, which lives as long as the view.
        userProfileFragmentViewModel =
            ViewModelProviders.of(this).get(UserProfileVideoViewModel::class.java)
        userProfileFragmentViewModel!!.watchOnVideos()
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                isLoadingPage = false
                mShimmerViewContainer?.stopShimmer()
                mShimmerViewContainer?.visibility = View.GONE
                // A non-empty list is appended and moves page on: after pages 1 and 2 load, page
                // is 3 and the next bottom scroll asks for 3. A null on the first page means the
                // request failed. An empty list, or a null after page 1, ends the list: an empty
                // adapter gets the no-data screen, otherwise the end marker is appended.
                if (it?.isNotEmpty() == true) {
                    adapter?.addDataToDataset(it)
                    if (page == 1) {
                        Log.e("video fragment", "first page data loaded " + (setFilterIconVisibility != null).toString())
                        setFilterIconVisibility?.setVisibility(true, true, "Video")
                    }
                    page++
                } else if (it == null && page == 1) {
                    showServerIssue()
                } else {
                    if (adapter?.itemCount == 0) {
                        showNoDataAvailable()
                    } else
                        showYouCaughtAll()
                }
            })

        loadData()

        return view
    }

    private fun showYouCaughtAll() {
        // Skip if the end-of-list marker is already the last item
        if ((adapter?.getItemAtPosition(adapter?.itemCount!!.minus(1)) == "YOU ALL CAUGHT")
        ) return
        adapter?.addYouCaughtAll()
    }

    /**
     * Checks the network once; offline it shows the retry screen and hides the filter icon.
     */
    fun loadData() {
        if (Utils.isInternetAvailable(requireContext()))
            performLoad()
        else {
            showNoInternetAvailable()
            setFilterIconVisibility?.setVisibility(false, false, "Video")
        }
    }

    private fun showNoDataAvailable() {
        parentLinearLayout.removeAllViews()
        mShimmerViewContainer?.stopShimmer()
        mShimmerViewContainer?.visibility = View.GONE
        val noDataFound = LayoutInflater.from(context)
            .inflate(R.layout.no_data_found, parentLinearLayout, false)
        parentLinearLayout.addView(noDataFound)
        Log.e("page",page.toString())
        Log.e("selectedLanguages",selectedLanguages.toString())
        // With no language filter, an empty first page means the profile has no videos, so the
        // filter icon is hidden; with a filter set it stays, so the user can change the filter.
        if (page == 1 && selectedLanguages=="") {
            Log.e("it will solve",selectedLanguages.toString())
            setFilterIconVisibility?.setVisibility(false, false, "Video")
        }
    }

    private fun showNoInternetAvailable() {
        parentLinearLayout.removeAllViews()
        mShimmerViewContainer?.stopShimmer()
        mShimmerViewContainer?.visibility = View.GONE
        // Page goes back to 1 so the next load starts over.
        page = 1
        val noNetwork = LayoutInflater.from(context)
            .inflate(R.layout.no_network, parentLinearLayout, false)
        val tryAgain = noNetwork?.findViewById<TextView>(R.id.tryAgain)
        // Retry hands off to the parent profile fragment rather than reloading here.
        tryAgain?.setOnClickListener {
            userProfileFragment?.loadAllSaveTabs()
        }
        parentLinearLayout.addView(noNetwork)
    }

    private fun showServerIssue() {
        parentLinearLayout.removeAllViews()
        mShimmerViewContainer?.stopShimmer()
        mShimmerViewContainer?.visibility = View.GONE
        // serverIssue is inflated by bindViews, which runs before each fetch, so it is set by the
        // time the observer calls this; removeAllViews has already detached it from any earlier
        // add.
        parentLinearLayout.addView(serverIssue)
    }

    var userProfileFragmentViewModel: UserProfileVideoViewModel? = null

    /**
     * Loads the next page when the list reaches its bottom
     */
    private fun againLoad() {
        // Offline it does nothing and isLoadingPage stays false, so a later settle at the bottom
        // tries again.
        if (Utils.isInternetAvailable(requireContext())) {
            Log.e("video queryMap",queryMap.toString())
            isLoadingPage = true
            userProfileFragmentViewModel!!.fetchVideos(url,queryMap, page, selectedLanguages)
        }
    }

    /**
     * Load data from server
     */
    fun performLoad() {
        // Unlike againLoad, it neither checks the network nor sets isLoadingPage; loadData does
        // the check.
        mShimmerViewContainer?.startShimmer()
        mShimmerViewContainer?.visibility = View.VISIBLE
        bindViews()
        Log.e("video queryMap",queryMap.toString())
        userProfileFragmentViewModel!!.fetchVideos(url,queryMap, page, selectedLanguages)
    }

    private fun bindViews() {
        // Each call throws away the previous list, adapter and server-issue view and builds new
        // ones, so callers that reload reset page to 1 first and the empty adapter fills from the
        // start.
        parentLinearLayout.removeAllViews()

        rvLayout =
            LayoutInflater.from(context)
                .inflate(R.layout.profile_rv, parentLinearLayout, false)
        serverIssue =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_server_issue, parentLinearLayout, false)

        recycleView = rvLayout?.findViewById<RecyclerView>(R.id.rv)!!
        //List Scrolling callbacks
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The next page is requested only when the list cannot scroll further down and
                // scrolling has stopped. A settle at the bottom sends one request unless a page
                // request is still pending.
                if (!recyclerView.canScrollVertically(1)
                ) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingPage) {
                        againLoad()
                    }
                }
            }
        })

        // Horizontal padding of 2 * 10 = 20 pixels around a two-column grid, with
        // SpacesItemDecoration(10) between items.
        rvLayout?.setPadding(2 * 10, 0, 2 * 10, 0)
        recycleView.layoutManager = GridLayoutManager(context, 2)
        recycleView.addItemDecoration(SpacesItemDecoration(10))
        parentLinearLayout.addView(rvLayout)
        adapter = UserProfileVideoAdapter(
            requireContext(),
            ArrayList(),
            this
        )
        recycleView.adapter = adapter
    }

    /**
     * Language filter sent with every fetch; empty means no filter, which is what
     * showNoDataAvailable tests for.
     */
    private var selectedLanguages = ""


    /**
     * Starts the list over for a new language filter: page 1, fresh views, and a request through
     * againLoad so that isLoadingPage guards it.
     */
    fun filterVideos(languages: String) {
        selectedLanguages = languages
        page = 1
        mShimmerViewContainer?.startShimmer()
        mShimmerViewContainer?.visibility = View.VISIBLE
        bindViews()
        if (Utils.isInternetAvailable(requireContext()))
            againLoad()
        else
            showNoInternetAvailable()
    }


    companion object {
        @JvmStatic
        fun newInstance(
            setFilterIconVisibility: SetFilterIconVisibility,
            userProfileFragment: ProfileFragment,
            url: String?
        ): VideoFragment {
            val f = VideoFragment()
            f.setFilterIconVisibility = setFilterIconVisibility
            f.userProfileFragment = userProfileFragment
            try {
                // The url is split into a path and query pairs. For "/v/list?type=video&sort=new",
                // url becomes "v/list" and queryMap becomes {type=video, sort=new}, while a single
                // pair such as "?type=video" takes the else branch. Pairs without "=" are skipped,
                // "a=b=c" keeps only b, and a repeated key keeps its last value.
                f.url = url ?: ""

                Log.e("VideoFragment", url.toString())

                var value = f.url
                val thisQueryList: MutableMap<String, String> = java.util.HashMap()
                if (value != "") {
                    f.url = value.split("?")[0]
                    if (f.url.startsWith("/"))
                        f.url = f.url.drop(1)
                    Log.e("VideoFragment url", f.url)
                    // Without a "?" this index throws; the catch keeps url as the whole string
                    // with its leading slash removed and leaves queryMap empty.
                    value = value.split("?")[1]
                    if (value.isNotEmpty() && value.contains("&")) {
                        value.split("&").forEach {
                            if (it.contains("="))
                                thisQueryList[it.split("=")[0]] = it.split("=")[1]
                        }
                    } else if (value.contains("=")) {
                        thisQueryList[value.split("=")[0]] = value.split("=")[1]
                    }
                    f.queryMap = thisQueryList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return f
        }
    }
    // ---------------- interface callbacks ----------------

    override fun OnItemSelectedListener(item: CreatorQuizItem, position: Int) {
        Log.d("status", "onItemClickListener position : " + position)
        // Only items with a non-empty access key open the editor; request code 101 is the one
        // onActivityResult listens for.
        if (item.accessKey != null) {
            val accessKey = item.accessKey
            if (accessKey!!.isNotEmpty()) {
                val intent = Intent(context, CreateVideoActivity::class.java)
                intent.putExtra(QuizSavedAdapter.VIDEO_QUIZ_KEY, item.quizId)
                intent.putExtra(QuizSavedAdapter.ACCESS_KEY, item.accessKey)
                intent.putExtra("studio_detail", item.studio_info as Parcelable?)
                intent.putExtra("key_open_from","profile-saved")
                startActivityForResult(intent, 101)
            }
        }
    }


    override fun OnBackToTop() {
        Log.e("go to end", "ok")
        if (recycleView != null) {
            Log.e("is scrolling enable", recycleView.isNestedScrollingEnabled.toString())
            recycleView.smoothScrollToPosition(0)
        }

    }

    /**
     * Starts the report chain: bottom sheet, then suggestion list, then reportComment.
     */
    override fun onReport(quizId: String) {
        showBottomSheetDialog(quizId)
    }
    private fun showBottomSheetDialog(quizId: String) {
        val bottomSheet = UserProfileMoreBottomSheetDialog(object :
            UserProfileMoreBottomSheetDialog.UserProfileMoreBottomSheetListener {
            override fun clickedOnReport() {
                Log.d("status", "clickedOnReport")
                getReportSuggestions(quizId)
            }

            override fun cancel() {
                Log.d("status", "cancel")
            }
        })
        bottomSheet.show(childFragmentManager, "bottomSheet")
    }


    fun getReportSuggestions(quizId: String) {
        val tinyDB = TinyDB(requireContext())
        // Suggestion names and ids are cached in TinyDB as two lists paired by index, and an empty
        // name list means nothing is cached, so the API is asked instead. The loop walks the
        // names, so the id list must be at least as long.
        if (tinyDB.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(quizId)
        } else {
            val list = tinyDB.getListString("report_suggestion_list")
            val listId = tinyDB.getListString("report_suggestion_list_id")
            val reportSuggestionResponse: MutableList<ReportItem> = ArrayList()
            for (i in list.indices) {
                val reportSuggestionItem = ReportItem()
                reportSuggestionItem.id = listId[i]
                reportSuggestionItem.suggestionName = list[i]
                reportSuggestionResponse.add(reportSuggestionItem)
            }
            showReportSuggestionDialog(reportSuggestionResponse as ArrayList<ReportItem>, quizId)
        }
    }

    var alert: AlertDialog? = null
    private fun getReportSuggestionsApi(quizId: String) {
        val reportSuggestionRepo = ReportSuggestionRepo.getInstance(
            RetrofitCallAPI.getInstanceOfAPIClient()
        )
        reportSuggestionRepo.getReportSuggestions("quiz")
        // Clearing earlier observers first keeps repeated report taps from stacking observers that
        // would each open a dialog.
        reportSuggestionRepo.getSuggestionEvent().removeObservers(this)
        reportSuggestionRepo.getSuggestionEvent().observe(this,
            object : Observer<Resource<ReportSuggestionResponse>> {
                override fun onChanged(it: Resource<ReportSuggestionResponse>) {
                    if (it?.status == Resource.Status.SUCCESS) {
                        val data = it.data
                        val suggestionsName: ArrayList<String> = ArrayList()
                        val suggestionsId: ArrayList<String> = ArrayList()
                        val reportSuggestionResponse: MutableList<ReportItem> = ArrayList()
                        for (i in 0 until data!!.data.size) {
                            val reportSuggestionItem = ReportItem()
                            reportSuggestionItem.id = data.data[i].id
                            reportSuggestionItem.suggestionName = data.data[i].suggestionName
                            reportSuggestionResponse.add(reportSuggestionItem)
                            suggestionsName.add(data.data[i].suggestionName)
                            suggestionsId.add(data.data[i].id)
                        }
                        val tinyDB = TinyDB(context)
                        // The dialog is shown from the fresh list, and both lists are then stored
                        // in the same order so that getReportSuggestions can rebuild them next
                        // time without the API.
                        showReportSuggestionDialog(
                            reportSuggestionResponse as ArrayList<ReportItem>,
                            quizId
                        )
                        tinyDB.putListString("report_suggestion_list", suggestionsName)
                        tinyDB.putListString("report_suggestion_list_id", suggestionsId)
                    } else Utils.flog("ReportSuggestionsResponse: " + it?.message)
                }
            })
    }

    // ---------------- Report Suggestion Dialog ----------------
    private fun showReportSuggestionDialog(
        reportSuggestionResponse: ArrayList<ReportItem>,
        id: String
    ) {
        // Names are listed in the items' order, so the clicked position indexes straight back into
        // reportSuggestionResponse.
        val list = ArrayList<String>()
        for (i in reportSuggestionResponse.indices) {
            list.add(reportSuggestionResponse[i].suggestionName)
        }

        val customDialog = CustomDialogListView(requireActivity(), list, id,
            object : CustomDialogListView.OnDismiss {
                override fun cancelPopup() {
                }
            })


        customDialog.show()
        customDialog.setOnclickOthers { _, _ -> }
        customDialog.setOnclick { position, _ ->
            reportComment(reportSuggestionResponse.get(position!!), id)
        }
        customDialog
            .setCanceledOnTouchOutside(false)
    }

    /**
     * Colours the alert's positive button by whether an item is checked: an index of 0 or more
     * gets one colour, a negative index the other. Nothing happens while alert is null.
     */
    fun notifyPositiveBt(checkedItem: Int) {
        Log.d("status", "checkedItem :" + checkedItem)
        val positiveBt = alert?.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveBt?.setTextColor(
            if (checkedItem >= 0) Color.parseColor("#00DA4B") else Color.parseColor(
                "#606060"
            )
        )
        positiveBt?.invalidate()

    }

    private fun reportComment(reportSuggestionItem: ReportItem, mQuizId: String?) {
        val fId = reportSuggestionItem.id.toString()
        val repo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Old observers are removed and the current value is kept, because LiveData hands a new
        // observer its latest value at once. The identity check skips that leftover result, so
        // only the answer to this report shows a toast.
        repo.reportEvent.removeObservers(this)
        val previousResult = repo.reportEvent.value
        repo.reportEvent
            .observe(this) { commentResponseResource ->
                if (commentResponseResource === previousResult) return@observe
                if (commentResponseResource.status == Resource.Status.SUCCESS) {
                    Utils.log("reported Successfully")
                    Toast.makeText(
                        context,
                        "Reported Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Utils.log("reported error")
                    Toast.makeText(
                        context,
                        commentResponseResource.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        // The report is sent only with a quiz id and is tagged as a video; the observer above is
        // registered first, so it is in place when the result arrives.
        if (mQuizId != null) {
            Utils.log("caall report image comment")
            repo.reportQuiz(mQuizId, reportSuggestionItem, "video")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.e("return back2", data?.extras.toString())

        // A successful return from the editor opened under 101 reloads from page 1 with fresh
        // views; offline, the current list is left as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Log.e("return back", data?.extras.toString())
            if (Utils.isInternetAvailable(requireContext())) {
                page = 1
                mShimmerViewContainer?.startShimmer()
                mShimmerViewContainer?.visibility = View.VISIBLE
                bindViews()
                againLoad()
            }
        }
    }
}
