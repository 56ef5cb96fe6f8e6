/*
 * Shows a profile's images in a two-column grid that pages from UserProfileImageViewModel, and
 * lets the user open or report an image. newInstance splits the given url into a path and a query
 * map. onCreateView observes the view model's image list and starts the first load, and reaching
 * the end of the grid while it is idle asks for the next page. The loaders, the observer and the
 * scroll listener share the page number, the language filter and the noMoreData flag. Opening an
 * image hands the adapter's list to SearchActivityCenterlizeClass and starts CreateImageActivity
 * with request code 100; its result code 24 brings back the last page and the saved images.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SpacesItemDecoration
import app.com.brochill.network.api.APIClient
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.adapter.UserProfileImageAdapter
import app.com.brochill.ui.dialogFragments.UserProfileMoreBottomSheetDialog
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.listeners.SetFilterIconVisibility
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.UserProfileImageViewModel

import com.facebook.shimmer.ShimmerFrameLayout
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel

/**
 * Also acts as the adapter's click listener, so item taps, edits, back-to-top and report requests
 * arrive here.
 */
class ImageFragment : Fragment(), UserProfileImageAdapter.onItemClickListener {
    var shimmer: ShimmerFrameLayout? = null
    var serverIssue: View? = null
    lateinit var parentLinearLayout: LinearLayout
    lateinit var recycleView: RecyclerView
    var userProfileImageViewModel: UserProfileImageViewModel? = null
    var setFilterIconVisibility: SetFilterIconVisibility? = null
    var adapter: UserProfileImageAdapter? = null
    private var rvLayout: View? = null
    /**
     * Set once an empty page follows loaded items; while it is true the scroll listener stops
     * asking for further pages.
     */
    var noMoreData = false
    var userProfileFragment: ProfileFragment? = null
    /**
     * Returns the list position of the first ImagesModel whose edge_image_id matches, or -1 for a
     * null or empty list or no match; entries that are not images, such as the end marker, are
     * skipped.
     */
    fun isThisAvailableInList(edge_id: String, list: List<Any>?): Int {
        if (list == null || list.isEmpty())
            return -1
        for (item in list) {
            if(item is ImagesModel && item.edge_image_id == edge_id){
                return list.indexOf(item)
            }
        }
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates has none of the url, query and callbacks that
        // newInstance sets, so it removes itself; the profile's tabs add a new one in its place.
        if (setFilterIconVisibility == null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View? = inflater.inflate(R.layout.fragment_image, container, false)
        parentLinearLayout = rootView!!.findViewById(R.id.profile_video_ll)
        shimmer = rootView.findViewById(com.image.stories.R.id.shimmer)
        userProfileImageViewModel =
            ViewModelProviders.of(this)[UserProfileImageViewModel::class.java]
        // Each delivery is one page. A null on the first page means the server call failed, and a
        // non-empty list is appended; anything else (an empty list, or null on a later page) ends
        // the list.
        userProfileImageViewModel!!.watchOnImages().observe(
            viewLifecycleOwner
        ) { images ->
            shimmer?.stopShimmer()
            shimmer?.visibility = View.GONE
            if (images != null && images.isNotEmpty()) {
                val imageList = images as MutableList<ImagesModel>
                // Drops images the adapter already holds, so a page that overlaps earlier results
                // adds only the new ones, and marks each kept image as saved; onActivityResult
                // later keeps only images with is_saved set.
                val iterator = imageList.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val index = isThisAvailableInList(item.edge_image_id!!, adapter?.getData())
                    if (index != -1)
                        iterator.remove()
                    else item.is_saved = true
                }
                adapter?.addDataToDataset(imageList)
                // The filter icon is shown only after the first page arrives with data.
                if (page == 1) {
                    if (setFilterIconVisibility != null)
                        setFilterIconVisibility!!.setVisibility(true, true, "Image")
                }
            } else if (images == null && page == 1) {
                showServerIssue()
            } else {
                //to show you all caught message
                if (adapter?.getItemCount() == 0) {
                    showNoDataAvailable()
                } else {
                    showYouCaughtAll()
                    noMoreData = true
                }
            }
        }
        // Runs with whatever page the fragment holds, which is 1 on first creation.
        loadData()
        return rootView
    }

    /**
     * When offline, nothing is fetched; the no-network layout is shown and the filter icon is
     * hidden.
     */
    fun loadData() {
        if (Utils.isInternetAvailable(requireContext())) {
            performLoad()
        } else {
            showNoInternetAvailable()
            if (setFilterIconVisibility != null)
                setFilterIconVisibility!!.setVisibility(false, false, "Image")
        }
    }

    //report suggestions
    private fun getReportSuggestions(quizId: String?) {
        val tinyDB = TinyDB(requireContext())

        // Suggestions are cached as two parallel lists, names and ids, paired by index. Only the
        // name list is checked, so the id list must hold at least as many entries;
        // getReportSuggestionsApi writes both together.
        if (tinyDB.getListString("report_suggestion_image_list").isEmpty()) {
            getReportSuggestionsApi(quizId)
        } else {
            val nameList: ArrayList<String> =
                tinyDB.getListString("report_suggestion_image_list")
            val idList: ArrayList<String> =
                tinyDB.getListString("report_suggestion_list_image_id")
            val response = ArrayList<ReportItem>()
            for (i in 0 until nameList.size) {
                val reportItem = ReportItem()
                reportItem.setId(idList[i])
                reportItem.setSuggestionName(nameList[i])
                response.add(reportItem)
            }
            showReportSuggestionDialog(response, quizId)
        }
    }

    /**
     * Starts the fetch, then observes the repository's event on the view lifecycle. On success it
     * builds ReportItems in server order, caches names and ids for later calls and opens the
     * dialog; any other status shows the message as a toast.
     */
    private fun getReportSuggestionsApi(quizId: String?) {
        val tinyDB = TinyDB(context)
        reportVidCommentsRepo.getReportSuggestions("image") // type of quiz
        reportVidCommentsRepo.getSuggestionEvent().observe(
            viewLifecycleOwner, { commentResponse ->
                if (commentResponse.status === Resource.Status.SUCCESS) {
                    reportSuggestionResponse = commentResponse.data as ReportSuggestionResponse
                    val nameList = ArrayList<String>()
                    val idList = ArrayList<String>()
                    val response = ArrayList<ReportItem>()
                    for (i in 0 until reportSuggestionResponse!!.getData().size) {
                        val reportItem = ReportItem()
                        reportItem.setId(reportSuggestionResponse!!.getData()[i].getId())
                        reportItem.setSuggestionName(reportSuggestionResponse!!.getData()[i].getSuggestionName())
                        response.add(reportItem)
                        nameList.add(reportSuggestionResponse!!.getData()[i].getSuggestionName())
                        idList.add(reportSuggestionResponse!!.getData()[i].getId())
                    }
                    tinyDB.putListString("report_suggestion_image_list", nameList)
                    tinyDB.putListString("report_suggestion_list_image_id", idList)
                    showReportSuggestionDialog(response, quizId)
                } else {
                    Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Appends the end marker unless the last adapter item is already the "YOU ALL CAUGHT" string,
     * so repeated empty pages add it only once.
     */
    private fun showYouCaughtAll() {
        var lastItem: Any? = null
        if (adapter != null) {
            lastItem = adapter!!.getItemAtPosition(adapter!!.getItemCount() - 1)
        }
        if (lastItem != null
            && (lastItem is String && lastItem == "YOU ALL CAUGHT")
        ) {
            return
        }
        adapter?.addYouCaughtAll()
    }

    /**
     * Replaces the grid with the no-data layout.
     */
    private fun showNoDataAvailable() {
        parentLinearLayout.removeAllViews()
        shimmer?.visibility = View.GONE
        shimmer?.stopShimmer()
        LayoutInflater.from(context)
            .inflate(R.layout.no_data_found, parentLinearLayout, false).also {
                parentLinearLayout.addView(
                    it
                )
            }
        // The filter icon is hidden only when the first page is empty and no language filter is
        // set; with a filter set, the icon stays so the user can change the filter.
        if (page == 1 && selectedLanguages == "") {
            if (setFilterIconVisibility != null) setFilterIconVisibility!!.setVisibility(
                false,
                false,
                "Image"
            )
        }
    }

    /**
     * Replaces the content with the no-network layout and sets page back to 1 so the next load
     * starts from the first page. Its try-again button calls loadAllSaveTabs on the profile
     * fragment, not loadData here.
     */
    private fun showNoInternetAvailable() {
        parentLinearLayout.removeAllViews()
        shimmer?.visibility = View.GONE
        shimmer?.stopShimmer()

        //reset page number
        page = 1
        LayoutInflater.from(context)
            .inflate(R.layout.no_network, parentLinearLayout, false)?.also {
                val tryAgainBt = it.findViewById<TextView>(R.id.tryAgain)
                tryAgainBt?.setOnClickListener { v: View? ->
                    userProfileFragment?.loadAllSaveTabs()
                }
                parentLinearLayout.addView(it)
            }
    }

    /**
     * Fetches the current page and filter without rebuilding the grid, so the results append; when
     * offline it does nothing and shows no message.
     */
    private fun againLoad() {
        if (Utils.isInternetAvailable(requireContext())) {
            Log.e("short queryMap", queryMap.toString())
            userProfileImageViewModel!!.fetchImages(url, queryMap, page, selectedLanguages)
        }
    }

    /**
     * Rebuilds the grid from scratch: it clears the container, inflates a fresh list and a fresh
     * server-issue layout, and attaches a new empty adapter, so any items shown before are
     * dropped. performLoad and filterShorts call it before fetching.
     */
    private fun bindViews() {
        parentLinearLayout.removeAllViews()
        rvLayout = LayoutInflater.from(context).inflate(R.layout.profile_rv, parentLinearLayout, false)
        serverIssue = LayoutInflater.from(context).inflate(R.layout.layout_server_issue, parentLinearLayout, false)
        recycleView = rvLayout!!.findViewById(R.id.video_rv)
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires when the list cannot scroll further down and has stopped, for example
                // after a fling ends at the last row; page is raised before againLoad reads it.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) { //Pagination here
                    if (!noMoreData) {
                        page++
                        againLoad()
                    }
                }
            }
        })
        // Pixel values: 20 on the left and right of the container, and 10 between cells.
        rvLayout?.setPadding(20, 0, 20, 0)
        recycleView.setLayoutManager(
            GridLayoutManager(
                context,
                2
            )
        )
        val margin = 10
        recycleView.addItemDecoration(SpacesItemDecoration(margin))
        parentLinearLayout.addView(rvLayout)
        adapter = UserProfileImageAdapter(
            requireContext(),
            ArrayList(),
            this
        )
        recycleView.setAdapter(adapter)
    }

    /**
     * Shows the server-issue view inflated by the latest bindViews in place of the grid.
     */
    private fun showServerIssue() {
        parentLinearLayout.removeAllViews()
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        parentLinearLayout.addView(serverIssue)
    }

    /**
     * Used for the first load: shows the shimmer, builds an empty grid and requests page at its
     * current value.
     */
    fun performLoad() {
        shimmer?.visibility = View.VISIBLE
        shimmer?.startShimmer()
        bindViews()
        Log.e("short queryMap", queryMap.toString())
        userProfileImageViewModel!!.fetchImages(url, queryMap, page, selectedLanguages)
    }

    /**
     * The 1-based page passed to fetchImages. The scroll listener raises it; a new filter, the
     * no-network layout and an empty return set it back to 1.
     */
    var page = 1
    /**
     * The language filter sent with each fetch; the empty string counts as no filter in the
     * filter-icon check in showNoDataAvailable.
     */
    var selectedLanguages = ""
    /**
     * Applies a new language filter by restarting from page 1 on a fresh grid.
     */
    fun filterShorts(languages: String) {
        selectedLanguages = languages
        page = 1
        shimmer?.visibility = View.VISIBLE
        shimmer?.startShimmer()
        bindViews()
        againLoad()
    }

    /**
     * Holds the path without its leading slash or query, filled by newInstance; queryMap holds the
     * query's key/value pairs.
     */
    var url: String = ""
    var queryMap: Map<String, String> = emptyMap()
    var apiClient: APIClient? = RetrofitCallAPI.getInstanceOfAPIClient()
    var reportVidCommentsRepo: ReportSuggestionRepo = ReportSuggestionRepo(apiClient)
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    var alert: AlertDialog? = null
    /**
     * Guards reportQuiz so that its event observer is added only once.
     */
    private var reportObserverAdded = false

    /**
     * Removes the end marker from the adapter's list before handing that list to
     * SearchActivityCenterlizeClass for the image viewer.
     */
    override fun OnItemSelectedListener(creatorQuizItem: ImagesModel, position: Int) {
        val dataList = adapter?.getData()!! as MutableList<Any>
        if(dataList.contains("YOU ALL CAUGHT")){
            dataList.remove("YOU ALL CAUGHT")
        }
        SearchActivityCenterlizeClass.initImagePage()
        SearchActivityCenterlizeClass.imageAdapterDataList = dataList

        // only the last query parameter is passed on
        var query = ""
        for (key in queryMap.keys) {
            query = key + "=" + queryMap[key]
        }
        // Example: url "user/images" with queryMap {type=saved} gives "user/images?type=saved"; an
        // empty queryMap gives "user/images?".
        val endPoint: String = url + "?" + query
        val videoPlayerIntent = Intent(requireContext(), CreateImageActivity::class.java)
        videoPlayerIntent.putExtra("quizId", creatorQuizItem.edge_image_id)
        videoPlayerIntent.putExtra("endpoint", endPoint)
        videoPlayerIntent.putExtra("languageId", selectedLanguages)
        // lastPageNo lets the viewer continue paging after the pages already loaded here;
        // onActivityResult matches request code 100.
        videoPlayerIntent.putExtra("lastPageNo", page)
        videoPlayerIntent.putExtra("isEndPoint", true)
        videoPlayerIntent.putExtra("from", "user_profile_section")
        startActivityForResult(videoPlayerIntent, 100)
    }

    /**
     * Only logs the base url; nothing is opened or sent.
     */
    override fun OnEditListener(creatorQuizItem: ImagesModel, position: Int) {
        Log.e("url", url)
        for (key in queryMap.keys) {
            "$key=${queryMap[key]}"
        }
    }

    override fun OnBackToTop() {
        Log.e("go to end","ok")
        if (recycleView != null) {
            Log.e("is scrolling enable",""+recycleView.isNestedScrollingEnabled())
            // Smooth-scrolls the grid to its first item.
            recycleView.smoothScrollToPosition(0);
        }
    }

    override fun onReport(quizId: String) {
        showBottomSheetDialog(quizId)
    }

    /**
     * The bottom sheet's report action starts the suggestion flow for this image; its cancel
     * action does nothing.
     */
    private fun showBottomSheetDialog(quizId: String?) {
        val bottomSheetDialog =
            UserProfileMoreBottomSheetDialog(object :
                UserProfileMoreBottomSheetDialog.UserProfileMoreBottomSheetListener {
                override fun clickedOnReport() {
                    Log.d("status", "clickedOnReport")
                    getReportSuggestions(quizId)
                }

                override fun cancel() {
                }
            })
        bottomSheetDialog.show(childFragmentManager, "bottomSheet")
    }


    private fun showReportSuggestionDialog(
        response: ArrayList<ReportItem>,
        quizId: String?
    ) {

        // Names are added in response order, so the index the dialog returns picks the matching
        // ReportItem; quizId must be non-null here.
        val stringList: ArrayList<String> = ArrayList<String>()
        for (i in 0 until response.size) {
            stringList.add(response[i].getSuggestionName())
        }

        val reportDialog = CustomDialogListView(
            requireActivity(), stringList, quizId!!,
            object : CustomDialogListView.OnDismiss {
                override fun cancelPopup() {}
            }
        )
        reportDialog.show()

        // Taps on the dialog's others entry are ignored.
        reportDialog.setOnclickOthers { _, _ -> }
        reportDialog.setOnclick { itemText, _ ->
            val reportItem = response[itemText!!]
            reportQuiz(reportItem, quizId)
        }
        // Touching outside the dialog does not close it.
        reportDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Sends a report for the image with the chosen suggestion's id; the result appears as a toast.
     */
    private fun reportQuiz(reportItem: ReportItem, quizId: String?) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Observed once, with the fragment itself as lifecycle owner, not its view.
        if (!reportObserverAdded) {
            // The flag is set before observing, so later reports add no further observer; the one
            // observer lasts for the fragment's lifetime and shows a toast for each report result.
            reportObserverAdded = true
            commentRepo.reportEvent.observe(this, { commentResponse ->
                if (commentResponse.status === Resource.Status.SUCCESS) {
                    Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
        commentRepo.reportImage(quizId, reportItem.getId())
    }


    /**
     * Colours the dialog's positive button green once an item is checked (index 0 or more) and
     * grey for a negative index; nothing happens while alert is null.
     */
    fun notifyPositiveBt(checkedItem: Int) {
        Log.d("status", "checkedItem :$checkedItem")
        val positive = alert?.getButton(AlertDialog.BUTTON_POSITIVE)
        if (positive != null) {
            positive.setTextColor(if (checkedItem >= 0) Color.parseColor("#00DA4B") else Color.parseColor("#777777"))
        }
        if (positive != null) {
            positive.invalidate()
        }
    }


    /**
     * Sends the same image report as reportQuiz but registers a new observer on each call; a null
     * ReportItem sends a null id.
     */
    private fun reportComment(quizId: String?, reportItem: ReportItem?) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status === Resource.Status.SUCCESS) {
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        commentRepo.reportImage(quizId, reportItem?.getId())
    }


    companion object {
        @JvmStatic
        fun newInstance(
            setFilterIconVisibility: SetFilterIconVisibility, userProfileFragment: ProfileFragment, url : String?
        ): ImageFragment {
            // The callbacks are set on the instance rather than in arguments, so they exist only
            // on instances created here.
            val fragment = ImageFragment()
            fragment.setFilterIconVisibility = setFilterIconVisibility
            fragment.userProfileFragment = userProfileFragment
            try {
                fragment.url = url ?: ""
                val fullUrl = fragment.url
                Log.e("ShortFragment url", fragment.url.toString())
                val queryMap = HashMap<String, String>()
                // Example: "/user/images?type=saved&sort=new" gives url "user/images" and queryMap
                // {type=saved, sort=new}. A single "type=saved" takes the else-if branch, and
                // pairs without "=" are skipped.
                if (fullUrl != "") {
                    fragment.url = fullUrl.split("?")[0]

                    if (fragment.url.startsWith("/"))
                        fragment.url = fragment.url.drop(1)
                    Log.e("ShortFragment url", fragment.url.toString())
                    // With no "?" in the url, this index throws; the catch leaves url as the path
                    // with its slash removed and queryMap empty.
                    val query = fullUrl.split("?")[1]
                    if (!query.isNullOrEmpty() && query.contains("&")) {
                        val items = query.split("&")
                        for (pair in items) {
                            if (pair.contains("="))
                                queryMap[pair.split("=")[0]] = pair.split("=")[1]
                        }
                    } else if (query.contains("=")) {
                        queryMap[query.split("=")[0]] = query.split("=")[1]
                    }
                    fragment.queryMap = queryMap
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 24 from the viewer brings back the page it reached and the shared list it may
        // have changed.
        if (requestCode == 100) {
            if (resultCode == 24) {
                // The intent must be present; lastPageNo defaults to 1.
                val lastPageNoTemp = data?.getIntExtra("lastPageNo", 1)!!
                page = lastPageNoTemp
                noMoreData = false
                val dataList = SearchActivityCenterlizeClass.imageAdapterDataList

                //removing all images that are not saved
                val iterator = dataList.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item !is ImagesModel || item.is_saved )
                        continue
                    else iterator.remove()
                }

                // If anything is left, it replaces the adapter's data; otherwise paging restarts
                // from page 1 on an empty adapter, fetching only when connected.
                if (dataList != null && dataList.isNotEmpty()) {
                    adapter?.setDataSet(dataList)
                    adapter?.notifyDataSetChanged()
                } else {
                    page = 1
                    adapter?.clear()
                    if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                        againLoad()
                    }
                }
            }
        }
    }

}
