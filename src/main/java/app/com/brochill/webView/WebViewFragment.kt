/*
 * Shows web content inside the app, either in the fragment's own WebView or in a Custom Tab, and
 * lets the loaded pages call back into the app. onResume drives the flow: getUrl builds the
 * address from navigation arguments or a database lookup, and then either initWebView or
 * setupCustomTabs opens it. Pages send JSON requests through the "webtoandroid" bridge to open the
 * login sheet, the comments panel, or the report and share sheet. Pages on listed token domains
 * can also use "AndroidTokenInterface" to read the refresh token and store a new access token. The
 * token state is shared across methods: domainToken, shareToken, onTokenPage and tokenUpdated.
 */
package app.com.brochill.webView

import app.com.brochill.BuildConfig
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.databinding.FragmentWebViewBinding
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.UpdateLanguageActivity
import app.com.brochill.ui.dialogFragments.MoreBottomSheetDialog
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.QuizzesFragment
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.util.CustomTabHelper
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.webView.AndroidToWebData.CommentsWeb
import app.com.brochill.webView.AndroidToWebData.LoginWeb
import app.com.brochill.webView.AndroidToWebData.MoreWeb

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup

class WebViewFragment() : Fragment(), View.OnClickListener, LoginFrag.SocialLoginResult,
    CommentListener, CommentClickedListener, CommentsWebUpdate {
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before the view is created.
     */
    private lateinit var fragmentWebViewBinding: FragmentWebViewBinding
    private var customTabHelper = CustomTabHelper()
    val builder = CustomTabsIntent.Builder()
    /**
     * Cleared and rebuilt by each getUrl call, then read by initWebView, setupCustomTabs and the
     * sign-in fallback in onSigninResult.
     */
    private var url: String = ""
    /**
     * "nav_android_web_view" selects the in-app WebView and adds language and version parameters,
     * "nav_web_view" selects a Custom Tab, and an empty value lets Custom Tab availability decide.
     */
    var dest = ""
    /**
     * When not empty, this replaces the page title that initWebView fetches for the toolbar.
     */
    var tabName = ""
    lateinit var loginFragment:LoginFrag
    lateinit var noInterNet: AppCompatButton
    /**
     * Holds the most recent request parsed in getRequestData, which also fills loginWeb and
     * moreWeb; the report, share, sign-in and comment flows read these fields later.
     */
    var commentsWeb:CommentsWeb?=null
    var loginWeb:LoginWeb?=null
    var moreWeb:MoreWeb?=null
    /**
     * Domain entries read by getUrl from the preference "domains_to_access_user_token" and matched
     * against URLs by isTokenDomain.
     */
    private var domainToken = ArrayList<String>()
    /**
     * Becomes true once getUrl appends the access token to a matching URL, and nothing in this
     * class sets it back to false; it gates accessTokenModify saving and the tokenized redirect
     * after sign-in.
     */
    private var shareToken = false
    private var quizzesFragment: QuizzesFragment? = null
    private var openFor = ""
    /**
     * Copy of the stored refresh token taken in onCreateView and again after a successful sign-in;
     * token pages read it through the bridge.
     */
    private var refreshToken = ""
    /**
     * Set by storeToken, so the next swipe refresh loads a freshly built URL carrying the new
     * access token instead of just reloading the page.
     */
    private var tokenUpdated = false
    @Volatile private var onTokenPage = false
    /**
     * Non-null while the comments panel is open; onClose clears it so the next comments request
     * can open a new panel.
     */
    var videoCommentsFragment: VideoCommentsFragment? = null

    companion object {
        private var BroChill: String = AppPreferences.getInstance().getString("web_view_dynamic_link")!!
    }

    /**
     * openFor set to "WEB" keeps the toolbar hidden when the web view is shown.
     **/
    constructor(webTab: String, quizzesFragment: QuizzesFragment) :
            this() {
        this.openFor = webTab

    }

    /**
     * Inflates the layout, wires the retry button and registers this fragment as a JavaScript
     * bridge; nothing is loaded here, because onResume does the loading.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        refreshToken = getRefreshToken()
        fragmentWebViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)

        if(!Utils.isInternetAvailable(requireContext()))
        {
            showNoInternet()
        }
        // Retry reloads only once connectivity is back; otherwise it shows a toast and keeps the
        // offline view.
        fragmentWebViewBinding.noInternet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt).setOnClickListener{
            if(Utils.isInternetAvailable(requireContext())) {
                fragmentWebViewBinding.fragWebView.reload()
                showWebView()
            }
            else Toast.makeText(context,"No Internet",Toast.LENGTH_SHORT).show()
        }

        fragmentWebViewBinding.quizTrendingSwiperefresh.isRefreshing = false

        fragmentWebViewBinding.fragWebView.settings.javaScriptEnabled = true
        // Only methods marked @JavascriptInterface, here getWebDataToAndroid, can be called from
        // page script as window.webtoandroid. Registering before any load makes the bridge
        // available on the first page.
        fragmentWebViewBinding.fragWebView.addJavascriptInterface(this, "webtoandroid")

        return fragmentWebViewBinding.root
    }


    /**
     * This and showNoInternet toggle the same three views in opposite ways, so exactly one of the
     * offline view and the web content is visible.
     */
    private fun showWebView() {
        fragmentWebViewBinding.noInternet.visibility = View.GONE
        fragmentWebViewBinding.commentFragmentContainer.visibility = View.VISIBLE
        fragmentWebViewBinding.fragWebView.visibility = View.VISIBLE
    }

    private fun showNoInternet() {
        fragmentWebViewBinding.noInternet.visibility = View.VISIBLE
        fragmentWebViewBinding.commentFragmentContainer.visibility = View.GONE
        fragmentWebViewBinding.fragWebView.visibility = View.GONE
    }

    /**
     * Called from page script on a WebView background thread. Parsing happens here, and the result
     * is handled on the UI thread because dialogs and fragment transactions need the main thread.
     * For example, {"activity_screen":"login","redirect_url":"u"} becomes a LoginWeb request and
     * shows the login sheet.
     */
    @JavascriptInterface
    fun getWebDataToAndroid(access_token: String) {
        Log.d("WebToAndroid", "web data received")
         // A null result covers bad JSON, unknown screens and accessTokenModify, which is handled
         // entirely during parsing.
         val requestData=getRequestData(access_token) ?: return
        activity?.runOnUiThread {
        if(requestData is LoginWeb){
            if (requestData.activity_screen=="login"){
                loginFragment= LoginFrag.newInstance(this)
                loginFragment!!.show(
                    parentFragmentManager, loginFragment!!.tag
                )
            }
        }else if(requestData is CommentsWeb){
            // Only one comments panel is opened at a time; further comment requests are ignored
            // until onClose runs.
            if (videoCommentsFragment == null) {
                quizzesFragment=QuizzesFragment()
                videoCommentsFragment = VideoCommentsFragment("WEB",this,commentsWeb,this)
                videoCommentsFragment!!.setReplyListener(this)

                (requireActivity() as Dashboard).openCommentsForWeb(videoCommentsFragment!!)
            };

        }else if(requestData is MoreWeb){
            createMorePopUp()
        }
        }
    }

    /**
     * Maps the JSON's activity_screen to a request object and also stores it in the matching
     * field. getString throws JSONException when a key is missing, and that exception is caught
     * here, so any missing field yields null. For example,
     * {"activity_screen":"comments","type":"quiz","id":"42"} gives
     * CommentsWeb("","","42","","quiz").
     */
    private fun getRequestData(jsonString: String):Any? {
        try {
            val jsonObject=JSONObject(jsonString)
            val activityScreen = jsonObject.getString("activity_screen")
            activityScreen?.let {
                when (activityScreen) {
                    "comments" -> {
                     var type = jsonObject.getString("type")
                     var id = jsonObject.getString("id")
                       commentsWeb= CommentsWeb("","",id,"",type)
                     return commentsWeb
                    }
                    "more" -> {
                        var type = jsonObject.getString("type")
                        var id = jsonObject.getString("id")
                      var share_link= jsonObject.getString("share_link")
                        moreWeb = MoreWeb(id,type,share_link)
                        return moreWeb
                    }
                    "login" -> {
                        var redirect_url = jsonObject.getString("redirect_url")
                        loginWeb = LoginWeb(activityScreen,redirect_url)
                        return loginWeb
                    }
                    "accessTokenModify" -> {
                        var accessToken = jsonObject.getString("token")
                        // The token is saved only when the loaded URL matched a token domain and
                        // the page currently shown is also on one; otherwise it is dropped.
                        if (shareToken && onTokenPage) AppPreferences.getInstance().saveString("accessToken",accessToken)
                        return null

                    }
                    else -> {}
                }
            }
        } catch ( e: JSONException) {

            e.printStackTrace()
        }
        return null

    }

    /**
     * Opens the bottom sheet for the item from the last "more" request. Report uses cached
     * suggestions or fetches them first; the save action shares a link.
     */
    private fun createMorePopUp() {
        var db=TinyDB(context)


        val bottomSheetDialog = MoreBottomSheetDialog(object : MoreBottomSheetDialog.MoreBottomSheetDialogListener {
            override fun init(view: View) {
            }

            override fun clickedOnReport() {
                // Suggestions are cached in TinyDB as two parallel lists of names and ids. The
                // first report fetches them from the API, and later reports rebuild ReportItems
                // from the cache.
                if(db.getListString("report_suggestion_list_Web").isEmpty()){

                    getReportSuggestionsApi()

                }else{
                    var suggestionNames = db.getListString("report_suggestion_list_Web")
                    var suggestionIds = db.getListString("report_suggestion_list_id_Web")
                    var reportItems = ArrayList<ReportItem>()

                    // Iterates over the name indices and reads the id at the same index, so both
                    // cached lists must keep the same order and length.
                    for (item in suggestionNames.indices){
                        var reportItem = ReportItem()
                        reportItem.id= suggestionIds[item]
                        reportItem.suggestionName= suggestionNames[item]

                        reportItems.add(reportItem)

                    }

                    showReportSuggestionDialog(reportItems,moreWeb!!.id)

                }
            }

            // Shares text rather than saving it: moreWeb.share, or AppConstants.appLink when no
            // "more" request has arrived yet.
            override fun clickedOnSave() {
                var share_link: String? = ""
                if(moreWeb!=null) share_link=moreWeb!!.share
                else share_link = AppConstants.appLink
                val listType = object : TypeToken<DynamicContent?>() {}.type
                val content = Gson().fromJson<DynamicContent>(AppPreferences.getInstance().getString("content_dynamic_link_text"), listType)

                // Each web_data entry whose lang equals the saved locale prepends its description.
                // For example, description "Try this" with link L gives "Try this\nL".
                for (i in content?.web_data.orEmpty().indices) {
                    if (content.web_data[i].lang == AppPreferences.getInstance().getString("locale")) {
                        share_link=content.web_data[i].description+"\n"+share_link;
                    }
                }

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, share_link)
                shareIntent.type = "text/plain"

                startActivity(Intent.createChooser(shareIntent, "Share using.."))
            }

        },"WEB"
        )
        bottomSheetDialog.show(parentFragmentManager, "bottomSheet")

    }


    /**
     * Requests suggestions for the item type and observes the repository's LiveData with this
     * fragment as lifecycle owner. On success it caches names and ids in TinyDB and opens the
     * report dialog.
     */
    fun getReportSuggestionsApi() {

        val suggestionRepo = ReportSuggestionRepo.getInstance(
            RetrofitCallAPI.getInstanceOfAPIClient()
        )
        suggestionRepo.getReportSuggestions(moreWeb!!.type)

        suggestionRepo.suggestionEvent.observe(this) { response ->

            if (response.status == Resource.Status.SUCCESS) {

                val data = response.data as ReportSuggestionResponse?




                val items = ArrayList<String>()

                val itemIds = ArrayList<String>()


                val question = ArrayList<ReportItem>()

                // Builds the ReportItem list and the parallel name and id lists in one pass, so
                // index i refers to the same suggestion in all three.
                for (p in data!!.data.indices) {

                    val quiz = ReportItem()
                    quiz.id = data.data[p].id
                    quiz.suggestionName = data.data[p].suggestionName
                    question.add(quiz)

                    items.add(data.data[p].suggestionName)
                    itemIds.add(data.data[p].id)




                }
                var db=TinyDB(context)
                db.putListString("report_suggestion_list_Web",items)
                db.putListString("report_suggestion_list_id_Web",itemIds)

                    showReportSuggestionDialog(question,moreWeb!!.id);



            }else{
                // A failure is only logged, and no dialog appears.
                Utils.flog("ReportSuggestionsResponse: " + response.message)
            }




        }
    }
    /**
     * Lists the suggestion names plus a trailing "others" entry. Positions 0 to n-1 map to
     * response, while "others" goes through its own free-text callback. With three suggestions the
     * list has four rows, and tapping row 1 reports response[1].id with kind "static".
     */
    fun showReportSuggestionDialog(response: ArrayList<ReportItem>, quizId: String) {
        val itemIds = ArrayList<String>()
        for (i in response.indices) {
            itemIds.add(response[i].suggestionName)
        }
        itemIds.add("others")

        val customDialogList =
            CustomDialogListView(requireActivity(), itemIds, quizId, object : CustomDialogListView.OnDismiss {
                override fun cancelPopup() {

                }
            })
        customDialogList.show()
        customDialogList.setOnclickOthers { reason, quiz ->
            this@WebViewFragment.reportQuiz(
                reason,
                quiz,
                "others"
            )
        }
        // The position can index response directly because the names were added in the same order.
        customDialogList.setOnclick { position, _ ->
            val reason = response[position!!].id
            this@WebViewFragment.reportQuiz(reason, quizId, "static")
        }
        customDialogList.setCanceledOnTouchOutside(false)
    }

    /**
     * The first argument carries either a suggestion id or typed text, and the third is "static"
     * or "others"; moreWeb is sent along with the request.
     */
    private fun reportQuiz(reportItem: String, quizId: String, reason: String) {
        val repo =
            CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Drops earlier observers so repeated reports do not each show a toast for the same
        // result.
        repo.reportEvent.removeObservers(this)
        // LiveData delivers its current value to a newly added observer, so skipping that exact
        // instance means only the response to this report triggers a toast.
        val previous = repo.reportEvent.value
        repo.reportEvent.observe(
            this,
        ) { response: Resource<*> ->
            if (response === previous) return@observe
            if (response.status === Resource.Status.SUCCESS) {
                Log.d("WebToAndroid", "sucees =" + response.message)
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Log.d("WebToAndroid", "error =" + response.message)
                Utils.flog("reported error")
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }
        }

        repo.reportWebPolls(quizId, reportItem, reason,moreWeb)
    }

    /**
     * Rebuilds the URL on every resume, sets up swipe refresh and back navigation, then picks how
     * to display the page.
     */
    override fun onResume() {
        super.onResume()
        // The return value is unused; the call matters for setting url, dest, domainToken and
        // shareToken.
        getUrl()

        fragmentWebViewBinding.quizTrendingSwiperefresh.setOnRefreshListener {
            if (Utils.isInternetAvailable(requireContext())){
                fragmentWebViewBinding.quizTrendingSwiperefresh.isRefreshing=true
                // After storeToken, a full load of a rebuilt URL carries the new token; otherwise
                // a plain reload is enough.
                if(tokenUpdated) {
                    tokenUpdated = false
                    fragmentWebViewBinding.fragWebView.loadUrl(getUrl())
                }
                else fragmentWebViewBinding.fragWebView.reload()
                showWebView()
            }
            else {
                fragmentWebViewBinding.quizTrendingSwiperefresh.isRefreshing = false
                showNoInternet()
            }
        }

        bindViews()
        val appDatabase = AppDatabase.getsInstance(
            context
        )

        appDatabase.webNotifDao().updateWebNotif(0, 1)


        val packageName: String? =
            customTabHelper.getPackageNameToUse(requireContext(), url)


        // "nav_android_web_view" opens the WebView. "nav_web_view" opens a Custom Tab with the
        // found package, or "custom", which sets no package. Any other non-empty dest opens
        // nothing. An empty dest uses the WebView when no package is found and a Custom Tab
        // otherwise.
        if  (dest.isNotEmpty()) {
            if (dest == "nav_android_web_view")
                initWebView()
            else if (dest == "nav_web_view") {
                if(packageName!=null)
                    setupCustomTabs(packageName)
                else setupCustomTabs("custom")
            }
        }
        else{
            if (packageName == null) {
                initWebView()
            } else {
                setupCustomTabs(packageName)
            }

        }

    }

    /**
     * Without arguments, it looks up the link for the saved language name and dest in the
     * database. With arguments, URL and DEST must be present, because !! throws otherwise. It then
     * adds query parameters and, for token domains, the access token.
     */
    private fun getUrl(): String {

        this.url=""
        if(arguments == null)   {

            val appDatabase = AppDatabase.getsInstance(
                context
            )

            this.url = appDatabase.dashBottomNavDao()
                .getDashBottomNavWebLink(
                    AppPreferences.getInstance()
                        .getString("languageName")
                        .lowercase(Locale.getDefault()), dest
                )

        } else {
            this.url = requireArguments().getString("URL")!!
            dest = requireArguments().getString("DEST")!!

           if( requireArguments().getString("web_name") != null){
               this.tabName = requireArguments().getString("web_name")!!
           }
        }
        try {

            // Expects {"domains_list":[...]}; missing or malformed JSON leaves domainToken
            // unchanged.
            val jsonObject = JSONObject(AppPreferences.getInstance().getString("domains_to_access_user_token"))
            val jsonArray: JSONArray = jsonObject.getJSONArray("domains_list")
            for (i in 0 until jsonArray.length()) {
                domainToken.add(jsonArray.get(i).toString())
            }
        } catch (e: JSONException) {
        }


        if(dest == "nav_android_web_view") {
            if(!url.contains("?"))
            this.url= "$url?language_id=${getLanguageId()}&app_version=${getAppVersion()}"
            else this.url= "$url&language_id=${getLanguageId()}&app_version=${getAppVersion()}"
        }
        try{
            // The first matching domain wins, and the separator depends on whether the URL already
            // has a query. A match also enables token sharing and registers the token bridge.
            for (i in domainToken.indices) {
                if (isTokenDomain(url, domainToken[i]) && !url.contains("?")) {
                    // The second argument is the name that will appear within the JavaScript in which the interface is exposed.
                    shareToken=true
                    // WebView exposes a newly added interface to script only from the next page
                    // load on.
                    fragmentWebViewBinding.fragWebView.addJavascriptInterface(TokenJavaScriptInterface(), "AndroidTokenInterface")
                    url+="?access_token=${getAccessToken()}"
                    break
                }
                else if (isTokenDomain(url, domainToken[i])) {  // The second argument is the name that will appear within the JavaScript in which the interface is exposed.
                    shareToken=true
                    fragmentWebViewBinding.fragWebView.addJavascriptInterface(TokenJavaScriptInterface(), "AndroidTokenInterface")
                    url+="&access_token=${getAccessToken()}"
                    break
                }

            }}catch (e: Exception){
            e.printStackTrace()
            Log.d("WebToAndroid", "error =" + e.message)

        }

        // Logs only the part before "access_token=", which keeps the token value out of logcat.
        Log.d("WebToAndroid", "URL =" + url.substringBefore("access_token="))
        return url
    }



    private fun getAccessToken(): String {

        return AppPreferences.getInstance().getString("accessToken")
            .toString()

    }

    /**
     * Compares lowercase hosts, and the entry may be a full URL or a bare host with an optional
     * path or port. For example, link host "m.example.com" matches entry "example.com", but
     * "badexample.com" does not, since it lacks the leading dot. A link without a host, or an
     * empty entry, gives false.
     */
    private fun isTokenDomain(link: String, domain: String): Boolean {
        val host = Uri.parse(link).host?.lowercase(Locale.ROOT) ?: return false
        val entry = domain.trim().lowercase(Locale.ROOT)
        val domainHost = (if (entry.contains("://")) Uri.parse(entry).host
            else entry.substringBefore('/').substringBefore(':')) ?: return false
        if (domainHost.isEmpty()) return false
        return host == domainHost || host.endsWith(".$domainHost")
    }
    private fun getLanguageId(): String {

        return AppPreferences.getInstance().getString("language")
            .toString()

    }
    /**
     * Configures the shared builder and launches the Custom Tab on url with request code 1, which
     * onActivityResult handles. On API level M and above the menu PendingIntent is created
     * immutable.
     */
    private fun setupCustomTabs(packageName : String) {

        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        builder.addDefaultShareMenuItem()

        // A separate plain intent, used only as the target of the menu item's PendingIntent.
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val tabIntent = customTabsIntent.intent
        tabIntent.data = Uri.parse(url)
        //PendingIntent to launch itself
        val pendingIntent = PendingIntent.getActivity(
            requireContext(), 100, tabIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        //add menu item to Custom Tabs
        builder.addMenuItem("Sample item", pendingIntent)
        builder.setShowTitle(true)
        builder.setStartAnimations(requireContext(),
            android.R.anim.fade_in, android.R.anim.fade_out
        )
        builder.setExitAnimations(requireContext(),
            android.R.anim.fade_in, android.R.anim.fade_out
        )
        val mCustomTabsIntent = builder.build()
        // "custom" means no package is set, so the system chooses the handler.
        if (packageName != "custom") {
            //if we are sending some package name to package
            mCustomTabsIntent.intent.setPackage(packageName)
        }

        mCustomTabsIntent.intent.data = Uri.parse(url)

        startActivityForResult(mCustomTabsIntent.intent,1)

        // In this path the WebView loads nothing; this client only hides the loader.
        fragmentWebViewBinding.fragWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {

                fragmentWebViewBinding.webviewLoader.visibility = View.GONE
            }
        }
    }


    /**
     * Shows the toolbar unless openFor is "WEB", loads url, installs a client that tracks token
     * pages, and fetches the page title on a worker thread.
     */
    private fun initWebView() {

        if(openFor != "WEB" )  fragmentWebViewBinding.toolbar.visibility = View.VISIBLE

                fragmentWebViewBinding.fragWebView.settings.javaScriptEnabled = true
                fragmentWebViewBinding.fragWebView.loadUrl(url)

                fragmentWebViewBinding.fragWebView.webViewClient = object : WebViewClient() {

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        // Recomputed on every page start, so once the page leaves a token domain
                        // the token bridge methods and accessTokenModify stop acting, even though
                        // the bridge stays registered.
                        onTokenPage = domainToken.any { isTokenDomain(url, it) }
                    }

                    override fun onPageFinished(view: WebView, url: String) {

                        fragmentWebViewBinding.webviewLoader.visibility = View.GONE
                        fragmentWebViewBinding.quizTrendingSwiperefresh.isRefreshing = false
                    }
                }

        // Jsoup makes its own HTTP request off the main thread, since Android forbids network
        // calls there, and it is separate from the WebView's load.
        Thread {
            try {
                val doc = Jsoup.connect(url).get()
                val title = doc.title()
                // Posts back to the UI thread to set the title; tabName takes priority over the
                // fetched title.
                fragmentWebViewBinding.videoTitle.post {
                if (tabName.isNotEmpty()){
                    fragmentWebViewBinding.videoTitle.text = tabName
                }else{
                    fragmentWebViewBinding.videoTitle.text = title

                }
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

     private fun getRefreshToken():String{
        return AppPreferences.getInstance().getString("refreshToken")
     }

    /**
     * The back arrow goes to the quiz destination and selects the matching bottom navigation item
     * when hosted in Dashboard.
     */
    private fun bindViews() {
        fragmentWebViewBinding.imgBack.setOnClickListener {
            findNavController().navigate(R.id.nav_quiz)
            if (activity is Dashboard) (context as Dashboard).bottomNavigationView?.selectedItemId = R.id.nav_quiz
        }
    }



    override fun onClick(v: View?) {
        if (v!!.id == R.id.quizzes_toolbar_language) {
            startActivity(Intent(context, UpdateLanguageActivity::class.java))
        }
    }

    /**
     * Request code 1 means the Custom Tab has closed; the fragment then runs the same database
     * update as onResume and switches to the quiz tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1){

            val appDatabase = AppDatabase.getsInstance(
                context
            )

            appDatabase.webNotifDao().updateWebNotif(0, 1)
            findNavController().navigate(R.id.nav_quiz)
            if (activity is Dashboard) (context as Dashboard).bottomNavigationView?.selectedItemId = R.id.nav_quiz
        }
    }

    override fun onSignin(status: String?) {

    }

    override fun onSigninResult(status: String?) {
        loginFragment!!.dismiss()
        if(status=="success"){
         val redirect = loginWeb?.redirect_url
         if(shareToken && redirect != null && domainToken.any { isTokenDomain(redirect, it) }){
            // Re-read so the bridge hands out the value stored at this point.
            refreshToken=getRefreshToken()
             fragmentWebViewBinding.fragWebView.addJavascriptInterface(TokenJavaScriptInterface(), "AndroidTokenInterface")
             val sep = if (redirect.contains("?")) "&" else "?"
             Log.d("WebToAndroid", "URL loaded = "+ redirect+ "${sep}app_version=${getAppVersion()}")
             fragmentWebViewBinding.fragWebView.loadUrl(redirect+ "${sep}access_token=${getAccessToken()}&app_version=${getAppVersion()}")
            }else{
                 Log.d("WebToAndroid", "URL loaded = $url")
                 fragmentWebViewBinding.fragWebView.loadUrl(url)
             }
        }

    }

    override fun onClose() {
        videoCommentsFragment = null
    }

    /**
     * Opens a reply view for the tapped comment, passing the comments panel and this fragment so
     * that both can be updated.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        val videoCommentReplyFragment = VideoCommentReplyFragment("WEB",commentsWeb,comment!!, comment.commentId,position, videoCommentsFragment,this)

        (requireActivity() as Dashboard).openCommentsReplyForWeb(videoCommentReplyFragment)
    }

    /**
     * Called back from the comment fragments to refresh the page.
     */
    override fun reloadWebPage() {
        fragmentWebViewBinding.fragWebView.reload()
    }

    /**
     * Registered as "AndroidTokenInterface" only after a URL matched a token domain. Each method
     * checks onTokenPage, so pages from other hosts loaded later in the same WebView get an empty
     * string or no effect.
     */
    inner class TokenJavaScriptInterface {
        @JavascriptInterface
        fun getRefreshToken():String{
            return if (onTokenPage) refreshToken else ""
        }
        @JavascriptInterface
        fun storeToken(access_token: String) {
            if (!onTokenPage) return

            Log.d("WebToAndroid", "new acesss token stored")
            // Makes the next swipe refresh rebuild the URL so that it carries this token.
            tokenUpdated=true
            AppPreferences.getInstance().saveString("accessToken", access_token);

        }
    }

    private fun getAppVersion():String{

        return BuildConfig.VERSION_NAME
    }
}
