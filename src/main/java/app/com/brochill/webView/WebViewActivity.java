/*
 * Shows a web address passed in the launching intent, either in an embedded WebView or in a Custom
 * Tab, and links the page's JavaScript to native login, comment, share and report screens.
 * getIntents builds the URL from intent extras and stored preferences, and loadDestination then
 * chooses between the two viewers. The page calls getWebDataToAndroid through the "webtoandroid"
 * bridge; getRequestData parses the JSON and caches LoginWeb, CommentsWeb or MoreWeb in fields
 * that later dialogs and callbacks read. Access tokens are appended to the URL or exposed to the
 * page only when the host matches the domain list loaded from preferences, and isTokenUrl enforces
 * that check. Back handling closes any open reply fragment first, then the comments fragment, and
 * only then leaves the screen.
 */
package app.com.brochill.webView;

import app.com.brochill.BuildConfig;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.R;
import app.com.brochill.databinding.ActivityWebViewBinding;
import app.com.brochill.dynamic_content.DynamicContent;
import app.com.brochill.dynamic_content.WebData;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.CommentListener;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.activity.CustomBaseActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.dialogFragments.MoreBottomSheetDialog;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.ui.fragments.VideoCommentReplyFragment;
import app.com.brochill.ui.fragments.VideoCommentsFragment;
import app.com.brochill.util.CustomTabHelper;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.webView.AndroidToWebData.CommentsWeb;
import app.com.brochill.webView.AndroidToWebData.LoginWeb;
import app.com.brochill.webView.AndroidToWebData.MoreWeb;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Acts as the login result receiver, the comment reply and close listener, and the web reload
 * callback, so the fragments it creates can report back to it.
 */
public class WebViewActivity extends CustomBaseActivity implements LoginFrag.SocialLoginResult,
        CommentClickedListener, CommentListener, CommentsWebUpdate {
    private ActivityWebViewBinding binding;
    LoginWeb loginWeb;
    CommentsWeb commentsWeb;
    private String uri;
    private String destination;
    private String title;
    /**
     * Set when the page stores a new access token through the token bridge, so the "try again"
     * button rebuilds the URL with that token instead of reloading the old one.
     */
    Boolean tokenUpdated = false;
    private CustomTabsIntent.Builder builder;
    private CustomTabHelper customTabHelper;
    // Code for Custom Tabs
    private static final int CUSTOM_TAB_REQUEST_CODE = 100;
    /**
     * True only when getIntents found the launch URL on the token domain list; after login, this
     * decides whether the redirect URL gets tokens appended.
     */
    Boolean shareToken = false;
    /**
     * Refresh token read at creation and reread after a successful login; the token bridge hands
     * it to the page.
     */
    String refresh = "";
    /**
     * Allowed host entries parsed from the "domains_to_access_user_token" preference. Each
     * getIntents call appends to it again, so entries can repeat; isTokenUrl only needs one match,
     * so repeats do not change its result.
     */
    private final ArrayList<String> domainToken = new ArrayList<>();
    /**
     * Non-null while the comments list is shown; a "comments" message creates the fragment only
     * when this is null.
     */
    VideoCommentsFragment videoCommentsFragment;
    /**
     * Reply fragment stacked over the comments list; back handling closes this first.
     */
    VideoCommentReplyFragment fragment;
    private LoginFrag loginFragment;
    String refreshToken;
    Toolbar toolbar;
    ImageView backImage;
    TextView videotitle;
    MoreWeb moreWeb;
    /**
     * Written by onPageStarted on the main thread and read by JavaScript bridge methods, which
     * WebView calls on a background thread; volatile makes the latest URL visible to those reads.
     */
    private volatile String currentPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customTabHelper = new CustomTabHelper();
        builder = new CustomTabsIntent.Builder();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        // Read before the page loads so the token bridge can serve it as soon as the page asks.
        refresh = getRefreshToken();
        // Only switches the views; the URL is still built and loaded below, so "try again" can
        // bring the page back later.
        if(!Utils.Companion.isInternetAvailable(getApplicationContext())){
            showNoInternet();
        }
        View mView  = binding.noInternet;
        View tryAgain = mView.findViewById(R.id.no_internet_tryagain_bt);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.Companion.isInternetAvailable(getApplicationContext())){
                    // A token stored by the page means the old URL carries a stale access_token,
                    // so getIntents rebuilds it with the current token; otherwise a plain reload
                    // is enough.
                    if(tokenUpdated){
                        tokenUpdated=false;
                        binding.webview.loadUrl(getIntents());
                    } else{
                        binding.webview.reload();
                    }
                    showWebView();
                } else{
                    Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Registers this activity under the name "webtoandroid", so the page can call
        // getWebDataToAndroid.
        binding.webview.addJavascriptInterface(this, "webtoandroid");
        binding.quizTrendingSwiperefresh.setRefreshing(false);
        binding.quizTrendingSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Utils.Companion.isInternetAvailable(getApplicationContext())){
                    binding.quizTrendingSwiperefresh.setRefreshing(true);
                    binding.webview.reload();
                    showWebView();
                } else{
                    binding.quizTrendingSwiperefresh.setRefreshing(false);
                    showNoInternet();
                }
            }
        });
        // Must run before loadDestination, because it fills uri, destination and domainToken,
        // which loadDestination and the WebView read.
        getIntents();
        loadDestination();

        toolbar = findViewById(R.id.toolbar);
        videotitle = toolbar.findViewById(R.id.video_title);
        backImage = toolbar.findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "notifications" extra without "dynamicLink" starts Dashboard and also finishes
                // this screen through the else below; with "dynamicLink", Dashboard starts and
                // this screen stays on the stack.
                if (getIntent().hasExtra("notifications")) {
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(intent);
                }
                if (getIntent().hasExtra("dynamicLink")) {
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    private void showWebView(){
        binding.noInternet.setVisibility(View.GONE);
        binding.commentFragmentContainer.setVisibility(View.VISIBLE);
        binding.webview.setVisibility(View.VISIBLE);
    }
    private void showNoInternet(){
        binding.noInternet.setVisibility(View.VISIBLE);
        binding.commentFragmentContainer.setVisibility(View.GONE);
        binding.webview.setVisibility(View.GONE);
    }

    /**
     * With no destination, the WebView is used when no Custom Tab package is available for the
     * URL, and a Custom Tab is used otherwise. "nav_android_web_view" always uses the WebView, and
     * "nav_web_view" always uses a Custom Tab, falling back to the "custom" marker so that no
     * package is set. Any other destination value loads nothing.
     */
    private void loadDestination() {
        String packageName = customTabHelper.getPackageNameToUse(WebViewActivity.this, uri);
        if (destination == null || destination.isEmpty()) {
            if (packageName == null) {
                initWebView();
            } else {
                setupCustomTabs(packageName);
            }
        } else {
            if (destination.equals("nav_android_web_view")) {
                initWebView();
            } else if (destination.equals("nav_web_view")) {
                if (packageName != null) {
                    setupCustomTabs(packageName);
                } else {
                    setupCustomTabs("custom"); /*Custom tab 'custom'  On this tab, Browser chooser pop up will come */
                }
            }
        }
    }

    @JavascriptInterface
    public void getWebDataToAndroid(String webData) {
        // The token value of an access token update is masked before logging
        Log.d("WebToAndroid", webData.replaceAll("\"token\"\\s*:\\s*\"[^\"]*\"", "\"token\":\"***\""));
        Object result = getRequestData(webData);
        runOnUiThread(() -> {
        if (result instanceof LoginWeb) {
            LoginWeb loginWeb = (LoginWeb) result;
            if (loginWeb.getActivity_screen().equals("login")) {
                loginFragment = LoginFrag.newInstance(this);
                loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
            }
        } else if (result instanceof CommentsWeb) {
            // Passes the commentsWeb field that getRequestData just filled, and replaces the
            // container contents with the list, adding it to the back stack.
            if (videoCommentsFragment == null) {
                videoCommentsFragment = new VideoCommentsFragment("WEB", WebViewActivity.this, commentsWeb, WebViewActivity.this);
                videoCommentsFragment.setReplyListener(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.commentFragmentContainer, videoCommentsFragment);
                fragmentTransaction.addToBackStack(String.valueOf(videoCommentsFragment.getId()));
                fragmentTransaction.commit();
            }

        } else if (result instanceof MoreWeb) {
            // The popup reads the moreWeb field that getRequestData set from this same message.
            createMorePopUp();
        }
        });
    }

    /**
     * Shows the report and share sheet for the item described by moreWeb. Report suggestions come
     * from a TinyDB cache when present, or from the API otherwise.
     */
    private void createMorePopUp(){
        TinyDB tinyDB = new TinyDB(WebViewActivity.this);
        MoreBottomSheetDialog bottomSheetDialogFragment = new MoreBottomSheetDialog(new MoreBottomSheetDialog.MoreBottomSheetDialogListener() {

            @Override
            public void clickedOnReport() {
                // An empty cached list triggers a network fetch, which also fills the cache for
                // later opens.
                if(tinyDB.getListString("report_suggestion_list_Web").isEmpty()) {
                    getReportSuggestionsApi();
                } else {
                    ArrayList<String>suggestionName = tinyDB.getListString("report_suggestion_list_Web");
                    ArrayList<String>suggestionId = tinyDB.getListString("report_suggestion_list_id_Web");
                    ArrayList<ReportItem> list = new ArrayList<>();
                    // Names and ids are stored together in getReportSuggestionsApi, so index i in
                    // both lists refers to the same suggestion.
                    for(int i=0;i<suggestionName.size();i++){
                        ReportItem item = new ReportItem();
                        item.setId(suggestionId.get(i));
                        item.setSuggestionName(suggestionName.get(i));
                        list.add(item);
                    }
                    showReportSuggestionDialog(list , moreWeb.getId());
                }
            }

            @Override
            public void clickedOnSave() {
                    String share;
                    // A missing or empty share link falls back to the app link.
                    if(moreWeb.getShare()==null || moreWeb.getShare().isEmpty()){
                        share = AppConstants.appLink;
                    }else{
                        share = moreWeb.getShare();
                    }
                    Type listType = new TypeToken<DynamicContent>() {}.getType();
                    DynamicContent dynamicContent = new Gson().fromJson(AppPreferences.getInstance().getString("content_dynamic_link_text"),listType);
                    // Every web_data entry whose language matches the saved locale is placed in
                    // front of the link. For example, link "L" with matching descriptions "A" then
                    // "B" gives "B\nA\nL". A missing or unparsable preference leaves only the
                    // link.
                    for(int i=0;dynamicContent != null && dynamicContent.getWeb_data() != null && i<dynamicContent.getWeb_data().size();i++){
                        if (dynamicContent.getWeb_data().get(i).getLang().equals(AppPreferences.getInstance().getString("locale"))) {
                            share = dynamicContent.getWeb_data().get(i).getDescription() + "\n" + share;
                        }
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, share);
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, "Share using.."));

            }

            @Override
            public void init(View holder) {

            }
        }, "WEB");
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "bottomSheet");

    }

    /**
     * Fetches suggestions for moreWeb's type from the shared repository, then observes its event
     * with this activity as the lifecycle owner. On success, the result is cached and the dialog
     * is shown; failures are only logged.
     */
    private void getReportSuggestionsApi() {
        ReportSuggestionRepo repo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        repo.getReportSuggestions(moreWeb.getType());

        repo.getSuggestionEvent().observe(this, new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> reportSuggestionsResponseResource) {

                if (reportSuggestionsResponseResource.status == Resource.Status.SUCCESS) {
                    ReportSuggestionResponse response = reportSuggestionsResponseResource.data;

                    ArrayList<String> suggestions = new ArrayList<>();
                    ArrayList<String> suggestionId = new ArrayList<>();
                    ArrayList<ReportItem> list = new ArrayList<>();

                    // Builds the dialog items and the two parallel cache lists in one pass, so
                    // their indexes stay aligned.
                    for (int i = 0; i < response.getData().size(); i++) {
                        ReportItem item = new ReportItem();
                        item.setId(response.getData().get(i).getId());
                        item.setSuggestionName(response.getData().get(i).getSuggestionName());
                        list.add(item);
                        suggestions.add(response.getData().get(i).getSuggestionName());
                        suggestionId.add(response.getData().get(i).getId());
                    }
                    TinyDB tinyDB = new TinyDB(getApplicationContext());
                    tinyDB.putListString("report_suggestion_list_Web", suggestions);
                    tinyDB.putListString("report_suggestion_list_id_Web", suggestionId);

                    showReportSuggestionDialog(list , moreWeb.getId());

                } else {
                    Utils.Companion.flog("ReportSuggestionsResponse: " + reportSuggestionsResponseResource.message);
                }
            }
        });
    }

    /**
     * Lists every suggestion name followed by an extra "others" entry. Positions 0..n-1 in the
     * dialog therefore map straight onto response, and the final entry goes through the separate
     * others callback.
     */
    private void showReportSuggestionDialog(final ArrayList<ReportItem> response, final String quizId) {

        ArrayList<String> suggestions = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            suggestions.add(response.get(i).getSuggestionName());
        }
        suggestions.add("others");

        CustomDialogListView dialogListView = new CustomDialogListView(WebViewActivity.this, suggestions, quizId, new CustomDialogListView.OnDismiss() {
            @Override
            public void cancelPopup() {

            }
        });
        dialogListView.show();

        dialogListView.setOnclickOthers(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String quizSkip, String otherMessage) {
                // The others callback receives two strings from the dialog and forwards them, with
                // the type "others", as the first two reportQuiz arguments.
                reportQuiz(quizSkip, otherMessage, "others");
                return null;
            }
        });

        dialogListView.setOnclick(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer position, String s) {
                // A fixed suggestion is reported by its id together with the item id, and the type
                // is "static".
                reportQuiz(response.get(position).getId(), quizId, "static");
                return null;
            }
        });
        dialogListView.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends a report for moreWeb through the shared CommentRepo and shows a toast with the
     * outcome.
     */
    private void reportQuiz(String reportResponseId, String quizId, String otherMessage) {
        CommentRepo repo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // The repository instance is shared, so earlier observers from this activity are removed
        // first; otherwise each report would add another observer and repeat the toasts.
        repo.getReportEvent().removeObservers(WebViewActivity.this);
        repo.getReportEvent().observe(WebViewActivity.this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> quizResponseResource) {
                if (quizResponseResource.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(getApplicationContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(getApplicationContext(), quizResponseResource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        repo.reportWebPolls(quizId, reportResponseId, otherMessage,moreWeb);
    }

    /**
     * Maps the page's JSON on "activity_screen" and caches the created object in its field. A
     * missing key throws JSONException, which makes the method return null; unknown screens also
     * return null.
     */
    private Object getRequestData(String data) {
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(data);
            String activity_screen = jObject.getString("activity_screen");
            if (activity_screen.equals("login")) {
                String redirect_url = jObject.getString("redirect_url");
                loginWeb = new LoginWeb(activity_screen, redirect_url);
                return loginWeb;
            } else if (activity_screen.equals("accessTokenModify")) {
                // A token update is accepted only while the current page's host is on the token
                // domain list; otherwise it is dropped.
                if (!isTokenUrl(currentPageUrl)) {
                    return null;
                }
                String access_token = null;
                access_token = jObject.getString("token");
                AppPreferences.getInstance().saveString("accessToken", access_token);
                // After saving the token, the cache and history are cleared and the URL is
                // rebuilt, so the page reloads with the new access_token. Returns null because no
                // further UI action is needed.
                runOnUiThread(() -> {
                    binding.webview.clearCache(true);
                    binding.webview.clearHistory();
                    binding.webview.loadUrl(getIntents());
                });
                return null;
            } else if (activity_screen.equals("comments")) {
                String type = jObject.getString("type");
                String id = jObject.getString("id");
                commentsWeb = new CommentsWeb("", "", id, "", type);
                return commentsWeb;
            } else if (activity_screen.equals("more")) {
                String type = jObject.getString("type");
                String id = jObject.getString("id");
                String url = jObject.getString("share_link");
                moreWeb = new MoreWeb(id, type ,url);
                return moreWeb;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     * Code for Custom Tabs
     */
    private void setupCustomTabs(String packageName) {

        /* Change the tool bar color here */
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = builder.build();

        // The "custom" marker leaves the intent without a package, so the system lets the user
        // choose a browser.
        if (packageName == "custom") {
            /* Custom tab with out package name */
        } else {
            customTabsIntent.intent.setPackage(packageName);
        }
        customTabsIntent.intent.setData(Uri.parse(uri));
        // And finally, open the url.
        startActivityForResult(customTabsIntent.intent, CUSTOM_TAB_REQUEST_CODE);

        // Hides the loader when a page finishes loading in the WebView.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.webviewLoader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads uri in the WebView and fetches the page title separately. onPageStarted keeps
     * currentPageUrl current, and that value is what gates the token bridge calls.
     */
    private void initWebView() {
        binding.webview.getSettings().setJavaScriptEnabled(true);
        /* Webview will handle the URL redirection on this same WebViewClient */
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded before any page script runs, so bridge calls made by this page are
                // checked against its own host.
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.webviewLoader.setVisibility(View.GONE);
                binding.quizTrendingSwiperefresh.setRefreshing(false);

            }
        });
        binding.webview.loadUrl(uri);
        // Jsoup performs a network request, which Android does not allow on the main thread, so it
        // runs on a separate thread. An IOException leaves the title unset.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String title = Jsoup.connect(uri).get().title();
                    Utils.Companion.log("title of the webpage: " + title);
                    bindTitle(title);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because it is called from the Jsoup thread. A non-empty "web_name"
     * extra wins, then a non-empty "title" extra, then the fetched page title. An empty "web_name"
     * uses the page title directly and does not check "title".
     */
    public void bindTitle(String title) {

        runOnUiThread(() -> {
                if(getIntent().hasExtra("web_name")) {
                    if (getIntent().getStringExtra("web_name") != null && !getIntent().getStringExtra("web_name").isEmpty()) {
                        videotitle.setText(getIntent().getStringExtra("web_name"));
                    } else {
                        videotitle.setText(title);
                    }
                }else if(getIntent().hasExtra("title")) {
                    if (getIntent().getStringExtra("title") != null && !getIntent().getStringExtra("title").isEmpty()) {
                        videotitle.setText(getIntent().getStringExtra("title"));
                    } else {
                        videotitle.setText(title);
                    }
                }else{
                    videotitle.setText(title);
                }
            }
        );
    }

    /**
     * Handles the back key on ACTION_DOWN and returns true so the key is consumed. It closes the
     * reply first, then the comments list, then leaves the screen: it goes to Dashboard when
     * opened from a notification or dynamic link, and finishes otherwise.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handle the back button
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //Close an open comment fragment first, otherwise leave the screen
                if (videoCommentsFragment != null) {
                    if (fragment != null) {
                        fragment.closeFragment();
                        fragment = null;
                    } else {
                        videoCommentsFragment.closeFragment();
                        videoCommentsFragment = null;
                    }
                }
                else if (fragment != null) {
                    fragment.closeFragment();
                    fragment = null;
                }
                else if (getIntent().hasExtra("notifications")) {
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(intent);
                }
                else if (getIntent().hasExtra("dynamicLink")) {
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                return true;
            }
        }
        //If it wasn't the Back key, bubble up to the default system behavior
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (videoCommentsFragment != null) {
            if (fragment != null) {
                fragment.closeFragment();
                fragment=null;
            } else {
                    videoCommentsFragment.closeFragment();
                    videoCommentsFragment = null;
                  }
                } else if (fragment != null) {
                    fragment.closeFragment();
                    fragment=null;
                } else if (getIntent().hasExtra("notifications")) {
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(intent);
                } else if (getIntent().hasExtra("dynamicLink")) {
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(intent);
                } else {
                    super.onBackPressed();
                }
                Log.e("onBackpressed","backPressed");
    }


    private String getIntents() {

        uri = "";
        /*token_access code*/
        try {
            String urls = AppPreferences.getInstance().getString("domains_to_access_user_token");
            JSONObject jObject = new JSONObject(urls);
            JSONArray jsonArray = jObject.getJSONArray("domains_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                domainToken.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // A missing or malformed domain preference leaves the list unchanged, so no URL counts
            // as a token URL.
            Log.d("WebToAndroid", "error " + e.getMessage());
        }

        uri = getIntent().getStringExtra("to");
        if (getIntent().getStringExtra("dest") != null) {
            destination = getIntent().getStringExtra("dest");
            if (destination.equals("nav_android_web_view")) {
                if (!uri.contains("?"))
                    uri = uri + "?language_id=" + getLanguageId() + "&app_version=" + getAppVersion();
                else
                    uri = uri + "&language_id=" + getLanguageId() + "&app_version=" + getAppVersion();
            }
        }

        if (isTokenUrl(uri)) {
            // Exposes the refresh token and token storage to the page only when the launch URL's
            // host is on the list.
            binding.webview.addJavascriptInterface(new TokenJavaScriptInterface(), "AndroidTokenInterface");
            shareToken = true;
            uri = uri + (uri.contains("?") ? "&" : "?") + "access_token=" + getAccessToken();
        }
        Log.d("WebToAndroid", "URL = " + String.valueOf(uri).replaceAll("access_token=[^&]*", "access_token=***"));
        return uri;
    }

    /**
     * Compares hosts, not prefixes. For the entry "example.com", the hosts "example.com" and
     * "m.example.com" match, but "notexample.com" does not, because a subdomain match needs the
     * leading dot. A null URL, or one without a host, is never a token URL.
     */
    private boolean isTokenUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase();
        for (int i = 0; i < domainToken.size(); i++) {
            String domain = domainToken.get(i);
            if (domain == null || domain.isEmpty()) {
                continue;
            }
            // Entries without a scheme have no parsed host, so the text before the first slash is
            // used: "example.com/path" gives "example.com". An entry such as "/path" gives an
            // empty host, which is skipped below.
            String domainHost = Uri.parse(domain).getHost();
            if (domainHost == null) {
                int slash = domain.indexOf('/');
                domainHost = slash >= 0 ? domain.substring(0, slash) : domain;
            }
            domainHost = domainHost.toLowerCase();
            if (!domainHost.isEmpty() && (host.equals(domainHost) || host.endsWith("." + domainHost))) {
                return true;
            }
        }
        return false;
    }

    private String getAccessToken() {
        return AppPreferences.getInstance().getString("accessToken");
    }

    private String getRefreshToken() {
        return AppPreferences.getInstance().getString("refreshToken");
    }

    private String getLanguageId() {
        return AppPreferences.getInstance().getString("language");
    }

    private String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item; only the home item has an action, and it finishes the
        // screen.
        return true;
    }

    @Override
    public void onSignin(String error) {

    }

    /**
     * Dismisses the login sheet. On success, if token sharing is on and the redirect host is
     * listed, the redirect URL is loaded with access_token, app_version and refresh_token
     * appended; otherwise the original uri is reloaded.
     */
    @Override
    public void onSigninResult(String status) {
        loginFragment.dismiss();
        if (status == "success") {
            if (shareToken && isTokenUrl(loginWeb.getRedirect_url())) {
                // Reread because login has just stored a new refresh token.
                refresh = getRefreshToken();
                binding.webview.addJavascriptInterface(new TokenJavaScriptInterface(), "AndroidTokenInterface");
                Log.d("WebToAndroid", "URL loaded = " + loginWeb.getRedirect_url() + "&app_version=" + getAppVersion());
                binding.webview.loadUrl(loginWeb.getRedirect_url() + (loginWeb.getRedirect_url().contains("?") ? "&" : "?") + "access_token=" + getAccessToken() + "&app_version=" + getAppVersion()+"&refresh_token="+refresh);

            } else {
                Log.d("WebToAndroid", "URL loaded = " + uri);
                binding.webview.loadUrl(uri);
            }
        }
    }

    @Override
    public void onUserWantsReply(@Nullable CommentItem comment, boolean status, int position) {
        Log.e("WEbViewtoandroid", String.valueOf(position));
        // Reads commentsWeb and videoCommentsFragment, which must already be set by an earlier
        // "comments" message.
        fragment = new VideoCommentReplyFragment("WEB", commentsWeb, comment, comment.getCommentId(), position, videoCommentsFragment, this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so the comments list stays underneath and reappears when
        // the reply is closed.
        fragmentTransaction.add(R.id.commentFragmentContainer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onClose() {
        // Clearing the reference lets the next "comments" message create a new fragment, and stops
        // back handling from closing one that is already gone.
        videoCommentsFragment = null;
    }

    @Override
    public void reloadWebPage() {
        binding.webview.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registered as "AndroidTokenInterface" only for listed URLs. Each call checks the host of the
     * page that is currently loaded, because navigation can move the WebView to a different host
     * after registration.
     */
    class TokenJavaScriptInterface {

        @JavascriptInterface
        public String getRefreshToken() {
            if (!isTokenUrl(currentPageUrl)) {
                // Pages on unlisted hosts receive an empty string instead of the refresh token.
                return "";
            }
            return refresh;
        }

        @JavascriptInterface
        public void storeToken(String access_token) {
            if (!isTokenUrl(currentPageUrl)) {
                return;
            }
            // Marks the URL as stale, so the "try again" button rebuilds it with this token.
            tokenUpdated = true;
            AppPreferences.getInstance().saveString("accessToken", access_token);
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("CURRENT_URL", url);
            if (url.startsWith("intent")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent.setData(Uri.parse(uri));
                }
                startActivity(intent);
                finish();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Custom Tab request is handled: when the tab returns, this screen goes to
        // Dashboard if opened from a notification, and finishes otherwise.
        if (requestCode == CUSTOM_TAB_REQUEST_CODE) {
            if (getIntent().hasExtra("notifications")) {
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(intent);
            } else {
                finish();
            }
        }
    }
}
