/*
 * Shows a profile tab's shorts as a paged three-column grid, loaded through
 * UserProfileShortViewModel with a path and query map that newInstance parses from a url.
 * onCreateView registers an observer on the view model's shorts LiveData and then calls loadData.
 * performLoad and bindViews rebuild the RecyclerView with a fresh adapter, and scrolling to the
 * bottom calls againLoad for the next page. The shared page counter advances only when a non-empty
 * batch arrives, and filterShorts, the no-network view and a result from OneShortActivity reset it
 * to 1. A report flow runs from the adapter's onReport through a bottom sheet to suggestions,
 * cached in TinyDB or fetched, then to a list dialog that posts the report through CommentRepo.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.UserProfileShortAdapter
import app.com.brochill.ui.dialogFragments.UserProfileMoreBottomSheetDialog
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.listeners.SetFilterIconVisibility
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.UserProfileShortViewModel

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Acts as the click listener for UserProfileShortAdapter, so item taps, back-to-top and report
 * requests from grid cells arrive here.
 */
class ShortsFragment : Fragment(), UserProfileShortAdapter.onItemClickListener {

    lateinit var recycleView: RecyclerView
    lateinit var parentLinearLayout: LinearLayout
    /**
     * Root view inflated in onCreateView. The status views are swapped inside its profile_video_ll
     * child.
     */
    var v: View? = null
    /**
     * Inflated anew by every bindViews call. showServerIssue adds whichever instance the last
     * bindViews produced.
     */
    var serverIssue: View? = null
    private var rvLayout: View? = null
    var adapter: UserProfileShortAdapter? = null
    var userProfileShortViewModel: UserProfileShortViewModel? = null
    var shimmer: ShimmerFrameLayout? = null
    var setFilterIconVisibility: SetFilterIconVisibility? = null
    var userProfileFragment:ProfileFragment? = null
    /**
     * Language filter handed unchanged to fetchShorts. It is empty until filterShorts sets it, and
     * showNoDataAvailable hides the filter icon only while it is empty.
     */
    private var selectedLanguages = ""
    /**
     * Next page to request, starting at 1. The observer increments it after each non-empty batch,
     * so a repeated fetch of the same page is possible until that batch arrives.
     */
    var page = 1
    /**
     * Request path with no leading slash and no query string, as parsed by newInstance.
     */
    var url = ""
    var queryMap = mapOf<String, String>()

    companion object {
        @JvmStatic
        fun newInstance(setFilterIconVisibility: SetFilterIconVisibility,userProfileFragment:ProfileFragment,url:String?) =
            ShortsFragment().apply {
                this.setFilterIconVisibility = setFilterIconVisibility
                this.userProfileFragment = userProfileFragment
                // Any exception from the parsing is caught and printed, so url and queryMap may be
                // left partly set.
                try {
                    this.url = url?:""
                    val urlIs = this.url
                    Log.e("ShortFragment url",this.url.toString())
                    val map = HashMap<String, String>()
                    // split "path?key=value&key=value" into the path and its query parameters
                    if (urlIs != "") {
                        // Example: "/shorts/list?lang=hi&sort=new" gives url "shorts/list" and
                        // queryMap {lang=hi, sort=new}.
                        this.url = url?.split("?")!![0]
                        if(this.url.startsWith("/")){
                            this.url = this.url.drop(1)
                        }
                        Log.e("ShortFragment url",this.url)
                        // A url with no "?" has no element at index 1. That throws here after url
                        // already holds the path, so queryMap stays empty.
                        val query = urlIs?.split("?")!![1]
                        if (query != null && query.isNotEmpty() && query.contains("&")) {
                            val pairs: Array<String> = query.split("&").toTypedArray()
                            for (keyVal in pairs) {
                                if(keyVal.contains("=")){
                                    // Each pair keeps only the text before the first "=" as key
                                    // and the text between the first and second "=" as value.
                                    // Pairs without "=" are skipped.
                                    map[keyVal?.split("=")!![0]] = keyVal.split("=")!![1]
                                }
                            }
                        } else {
                            // Handles a single pair such as "lang=hi" when no "&" is present.
                            if(query.contains("=")){
                                map[query?.split("=")!![0]] = query.split("=")!![1]
                            }
                        }
                        queryMap = map
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Read only by notifyPositiveBt. While it is null, that method changes nothing.
     */
    var alert: AlertDialog? = null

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
        Log.e("short fragment","short fragment started")
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_shorts, container, false)
        parentLinearLayout = v!!.findViewById(R.id.profile_video_ll)
        shimmer = v!!.findViewById(com.image.stories.R.id.shimmer)
        // Scoped to the fragment rather than its view, so the view model outlives view recreation.
        userProfileShortViewModel = ViewModelProviders.of(this).get(UserProfileShortViewModel::class.java)
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        userProfileShortViewModel!!.watchOnShorts().observe(viewLifecycleOwner, { shorts ->
            shimmer?.stopShimmer()
            shimmer?.visibility = View.GONE
            // A non-empty batch is appended, and page 1 also shows the filter icon. A null result
            // on page 1 shows the server issue view. An empty or null result with an empty adapter
            // shows no data. Any other result adds the end footer: for example, an empty list for
            // page 3 after 40 items.
            if (shorts != null && !shorts.isEmpty()) {
                adapter?.addDataToDataset(shorts)
                if (page == 1) {
                    Log.e("short fragment","first page data loaded")
                    setFilterIconVisibility?.setVisibility(true,true,"Shorts")
                }
                page = page + 1
            } else if (shorts == null && page == 1) {
                showServerIssue()
            } else if (adapter!= null && (adapter!!.itemCount == 0)) {
                showNoDataAvailable()
            } else {
                showYouCaughtAll()
            }
        })
        // Called after the observer is registered, so the first result is not missed.
        loadData()
        return v
    }

    fun loadData() {
        // Offline, the no-network view replaces the list and the filter icon is hidden.
        if (Utils.isInternetAvailable(requireContext())) {
            performLoad()
        } else {
            showNoInternetAvailable()
            setFilterIconVisibility?.setVisibility(false,false,"Shorts")
        }
    }

    private fun showYouCaughtAll() {
        // Checks whether the last adapter item is already the "YOU ALL CAUGHT" marker, so repeated
        // end-of-list loads do not append the footer twice.
        val lastItem = adapter?.getItemAtPosition((adapter?.itemCount ?: 0) - 1)
        if (lastItem is String && lastItem == "YOU ALL CAUGHT") {
            return
        } else {
            adapter?.addYouCaughtAll()
        }
    }

    private fun showNoDataAvailable() {
        parentLinearLayout!!.removeAllViews()
        shimmer?.visibility = View.GONE
        shimmer?.stopShimmer()
        val changeStudentView = LayoutInflater.from(context).inflate(
            app.com.brochill.R.layout.no_data_found,
            parentLinearLayout, false
        )
        parentLinearLayout!!.addView(changeStudentView)
        // The filter icon is hidden only for an empty first page with no language filter. A filter
        // that returns nothing keeps the icon, so the user can change the filter.
        if(page == 1 && selectedLanguages == "")
        {
            setFilterIconVisibility?.setVisibility(false,false,"Shorts")
        }
    }

    private fun showNoInternetAvailable() {
        parentLinearLayout!!.removeAllViews()
        shimmer?.visibility = View.GONE
        shimmer?.stopShimmer()
        // Reset so that a retry starts again from the first page.
        page = 1
        val v: View? = LayoutInflater.from(context).inflate(
            app.com.brochill.R.layout.no_network,
            parentLinearLayout, false
        )
        val tryAgain = v?.findViewById<TextView>(R.id.tryAgain)
        // Retry goes through ProfileFragment.loadAllSaveTabs rather than reloading this fragment
        // directly.
        tryAgain?.setOnClickListener {
            userProfileFragment?.loadAllSaveTabs()
        }
        parentLinearLayout!!.addView(v)
    }

    private fun showServerIssue() {
        parentLinearLayout!!.removeAllViews()
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        parentLinearLayout!!.addView(serverIssue)
    }

    /**
     * Shows the shimmer, rebuilds the list with an empty adapter, then requests the current page.
     */
    fun performLoad() {
        shimmer?.visibility = View.VISIBLE
        shimmer?.startShimmer()
        bindViews()
        Log.e("short queryMap",queryMap.toString())
        userProfileShortViewModel!!.fetchShorts(url,queryMap,page, selectedLanguages)
    }


    /**
     * Requests the current page without rebuilding views, so new items append to the existing
     * adapter. Offline it does nothing.
     */
    private fun againLoad() {
        if (Utils.isInternetAvailable(requireContext())) {
            Log.e("short queryMap",queryMap.toString())
            userProfileShortViewModel!!.fetchShorts(url,queryMap,page, selectedLanguages)
        }
    }

    /**
     * Each call discards the previous RecyclerView and adapter, so callers that reset page to 1
     * start from an empty grid.
     */
    private fun bindViews() {
        parentLinearLayout!!.removeAllViews()
        rvLayout = LayoutInflater.from(context).inflate(
            app.com.brochill.R.layout.profile_rv,
            parentLinearLayout, false
        )
        recycleView = rvLayout!!.findViewById(R.id.profile_shorts_videos)
        serverIssue = LayoutInflater.from(context).inflate(
            R.layout.layout_server_issue,
            parentLinearLayout, false
        )
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A vertical check of false for direction 1 means the list is at its bottom.
                // Requiring SCROLL_STATE_IDLE fires this once the scroll settles, not on every
                // frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    againLoad()
                }
            }
        })
        // Padding values are raw pixels, not dp.
        rvLayout?.setPadding(20, 0, 20, 0)
        // Three columns per row.
        recycleView.layoutManager = GridLayoutManager(context, 3)
        recycleView.addItemDecoration(SpacesItemDecoration(10))
        parentLinearLayout!!.addView(rvLayout)

        adapter = UserProfileShortAdapter(requireContext(), ArrayList(), this)
        recycleView.adapter = adapter
    }

    // flush the old data and load new data
    fun filterShorts(languages: String) {
        // The languages string is passed as-is to fetchShorts on every later page until it is
        // changed again.
        selectedLanguages = languages
        page = 1
        shimmer?.visibility = View.VISIBLE
        shimmer?.startShimmer()
        bindViews()
        againLoad()
    }


    /**
     * Opens the short with request code 100. onActivityResult reloads the grid when that activity
     * answers with 101.
     */
    override fun OnItemSelectedListener(creatorQuizItem: CreatorQuizItem, position: Int) {
        val intent = Intent(context, OneShortActivity::class.java)
        intent.putExtra("current_page","Profile-ShortVideos")
        intent.putExtra("isFromSavedTab", true)
        intent.putExtra("type","saved")
        intent.putExtra("quizid", creatorQuizItem.quizId)
        intent.putExtra("share_variant", "")
        intent.putExtra("show_inter", false)
        intent.putExtra("key_open_from", "profile-saved")
        startActivityForResult(intent, 100)
    }

    /**
     * Smooth-scrolls the grid back to its first item.
     */
    override fun OnBackToTop() {
        Log.e("go to end","ok")
        if (recycleView != null) {
            Log.e("is scrolling enable",recycleView.isNestedScrollingEnabled.toString())
            recycleView.smoothScrollToPosition(0)
        }
    }

    override fun onReport(quizId: String) {
        showBottomSheetDialog(quizId)
    }

    /**
     * The quiz id is captured by the listener, so choosing report in the sheet carries it into
     * getReportSuggestions.
     */
    private fun showBottomSheetDialog(mQuizId :String) {
        val bottomSheet = UserProfileMoreBottomSheetDialog(object : UserProfileMoreBottomSheetDialog.UserProfileMoreBottomSheetListener {
            override fun clickedOnReport() {
                Log.d("status","clickedOnReport")
                getReportSuggestions(mQuizId)
            }

            override fun cancel() {
                Log.d("status","cancel")
            }

        })
        bottomSheet.show(childFragmentManager, "bottomSheet")
    }


    fun getReportSuggestions(quizId: String?)
    {
        val tinyDB  = TinyDB(requireContext());
        // use the cached suggestions when available, otherwise fetch them
        if (tinyDB.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(quizId)
        }else{
            val suggestionList = tinyDB.getListString("report_suggestion_list")
            val idList = tinyDB.getListString("report_suggestion_list_id")
            val suggestionItemList = ArrayList<ReportItem>()
            for (i in suggestionList.indices)
            {
                val reportItem = ReportItem()
                reportItem.id = idList[i]
                reportItem.suggestionName = suggestionList[i]
                suggestionItemList.add(reportItem)
            }
            // quizId must be non-null on this cached path.
            showReportSuggestionDialog(suggestionItemList,quizId!!)
        }

    }

    /**
     * Fetches suggestions of type "quiz" through the repository singleton. The observer uses the
     * fragment's lifecycle, not the view's.
     */
    private fun getReportSuggestionsApi(mQuizId: String?) {
        val reportViewModel: ReportSuggestionRepo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        reportViewModel.getReportSuggestions("quiz")
        reportViewModel.getSuggestionEvent().observe(this, Observer<Resource<ReportSuggestionResponse>> { response: Resource<ReportSuggestionResponse>? ->
            if (response != null && response.status === Resource.Status.SUCCESS) {
                val suggestionList: ArrayList<ReportItem> = ArrayList()
                val ids = ArrayList<String>()
                val suggestions = ArrayList<String>()
                // Each entry is copied into a new ReportItem carrying only its id and name. The
                // names and ids are also collected for the cache.
                val reportItem = response.data!!.data
                for (i in reportItem.indices)
                {
                    val reportObj = reportItem[i] as ReportItem

                    val reportItem = ReportItem()
                    reportItem.id  = reportObj.id
                    reportItem.suggestionName = reportObj.suggestionName
                    suggestionList.add(reportItem)
                    suggestions.add(reportObj.suggestionName)
                    ids.add(reportObj.id)
                }
                val tinyDB  = TinyDB(requireContext());
                // The dialog is shown before caching, and the cache lets later reports skip the
                // network. On failure only a log line is written and no dialog appears.
                showReportSuggestionDialog(suggestionList,mQuizId)
                tinyDB.putListString("report_suggestion_list",suggestions)
                tinyDB.putListString("report_suggestion_list_id",ids)
            } else {
                Utils.flog("ReportSuggestionsResponse: " + response?.message)
            }
        })
    }

    /**
     * Lists the suggestion names in order, so a tapped position indexes the same ReportItem in
     * response.
     */
    private fun showReportSuggestionDialog(response: java.util.ArrayList<ReportItem>, quizId: String?) {
        val suggestionList = ArrayList<String>()
        for (i in response.indices)
        {
            suggestionList.add(response[i].suggestionName)
        }
        val onDismiss = object : CustomDialogListView.OnDismiss {
            override fun cancelPopup() {
            }
        }
        val dialog = CustomDialogListView(requireActivity(), suggestionList, quizId!!, onDismiss)
        dialog.show()
        dialog.setOnclickOthers { _, _ ->

        }
        dialog.setOnclick { position, _ ->
            reportComment(response[position!!],quizId)
        }

        // Touching outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false)

    }

    /**
     * Colors the positive button of the dialog held in alert. A checkedItem of 0 or more gives
     * green, and a negative value such as -1 gives grey.
     */
    fun notifyPositiveBt(checkedItem: Int) {
        Log.d("status", "checkedItem :$checkedItem")
        val positiveButton: Button? = alert?.getButton(DialogInterface.BUTTON_POSITIVE)
        if (checkedItem >= 0) {
            positiveButton?.setTextColor(Color.parseColor("#00DA4B"))
        } else {
            positiveButton?.setTextColor(Color.parseColor("#606060"))
        }
        positiveButton?.invalidate()
    }

    private fun reportComment(reportItem: ReportItem,mQuizId :String?) {
        val cmtId = reportItem.id.toString()
        val commentReportRepo: CommentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Observers this fragment placed on the shared report event earlier are removed first, so
        // repeated reports do not stack toasts.
        commentReportRepo.getReportEvent().removeObservers(this@ShortsFragment)
        commentReportRepo.getReportEvent().observe(this@ShortsFragment,
            Observer { commentResponse ->
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.log("reported Successfully")
                    Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
                } else {
                    Utils.log("reported error")
                    Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
                }
            })
        // With a null quiz id the request is skipped, though the observer stays attached.
        if (mQuizId != null) {
            Utils.log("caall report image comment")
            // Sends the chosen suggestion as a report of type "video" for the quiz. The result
            // arrives through the observer above.
            commentReportRepo.reportQuiz(mQuizId, reportItem,"video")

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the short opened by OneShortActivity with code 100 and answered with result code
        // 101 triggers a reload.
        if (requestCode == 100 && resultCode == 101 && data !=  null) {
            // That result must include the isSavedFromShortProfileTab extra, or this line throws.
            // Its value is only logged.
            val isSaved = data.extras!!.get("isSavedFromShortProfileTab")!!
            Log.e("return back",isSaved.toString())
            if (Utils.isInternetAvailable(requireContext())) {
                // Reloads from the first page into a new adapter, and only when online.
                page = 1
                shimmer?.startShimmer()
                shimmer?.visibility = View.VISIBLE
                bindViews()
                againLoad()
            }
        }
    }

}
