/*
 * Shows a web page whose http or https address arrives in the launching intent, either in a Custom
 * Tab when the helper returns a package for it or otherwise in the embedded WebView. onCreate
 * reads the extras through getIntents, which stores the shared uri field that every display path
 * uses, and finishes the activity when the address is missing or not a web one. In the WebView
 * path a background thread fetches the page title with Jsoup and posts it to the toolbar on the UI
 * thread. Back navigation first steps back through WebView history, then either restarts Dashboard
 * as a fresh task for notification or custom-ad launches or simply finishes.
 */
package app.com.brochill.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityNotificationWebViewBinding;
import app.com.brochill.util.CustomTabHelper;
import app.com.brochill.util.Utils;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class NotificationWebView extends AppCompatActivity {
    private ActivityNotificationWebViewBinding binding;
    private String uri;
    private CustomTabHelper customTabHelper;
    private CustomTabsIntent.Builder builder;
    /**
     * Serves both as the extra key and as the value backImageClk compares the extra against.
     */
    public static final String FROM="notifications";
    Toolbar toolbar;
    ImageView backImage;
    TextView videotitle;
    /**
     * Set only when the extras contain the FROM key, so it stays null otherwise.
     */
    String isFromNotification;
    /**
     * Raw "CustomAds" extra; the back handlers compare it case-insensitively.
     */
    String fromCustomAds;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.Companion.log("NotificationWebView");

        binding = DataBindingUtil.setContentView(this,R.layout.activity_notification_web_view);
        customTabHelper = new CustomTabHelper();
        builder = new CustomTabsIntent.Builder();
        toolbar = findViewById(R.id.toolbar);
        videotitle = (TextView) toolbar.findViewById(R.id.video_title);
        backImage = (ImageView) toolbar.findViewById(R.id.img_back);
        Utils.Companion.setBottomNavColors(getWindow(),this);


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backImageClk();
            }
        });

        // getIntents may call finish(), but that does not stop onCreate, so the null check below
        // is what keeps the rest from running without a URL.
        getIntents();
        // no url: the activity is already finishing
        if(uri == null){
            return;
        }
        // A null package means no Custom Tab handler, so the page is shown in the in-app WebView
        // instead.
        String packageNameToUse = customTabHelper.getPackageNameToUse(this,uri);
        if(packageNameToUse == null){
            initWebView();
        }
        else{
            setupCustomTabs(packageNameToUse);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        binding.notificationWebView.getSettings().setJavaScriptEnabled(true);
        // MyBrowser keeps ordinary links inside this WebView and hands intent links to other apps.
        binding.notificationWebView.setWebViewClient(new MyBrowser());
        binding.notificationWebView.loadUrl(uri);
        // Jsoup performs blocking network I/O, which Android forbids on the main thread; this is a
        // second fetch separate from the WebView load, and on IOException the toolbar title is
        // simply left unchanged.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Document doc = Jsoup.connect(uri).get();
                    String title = doc.title();
                    Utils.Companion.log("title of the webpage: " + title);
                    bindTitle(title);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * Safe to call from any thread because the view update is posted to the UI thread.
     */
    public void bindTitle(final String t) {
        runOnUiThread(new Runnable() {
            public void run() {
                videotitle.setText(t);
            }
        });
    }
    private void setupCustomTabs(String packageNameToUse) {
        //set your custom tab style
        builder.setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimary));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(this,android.R.anim.fade_in,android.R.anim.fade_out);
        builder.setExitAnimations(this,android.R.anim.fade_in,android.R.anim.fade_out);
        CustomTabsIntent intent = builder.build();
        // Pins the tab to the chosen browser package rather than letting the system pick.
        intent.intent.setPackage(packageNameToUse); //for specific app
        intent.intent.setData(Uri.parse(uri));
        // Request code 1 is what onActivityResult checks to close this activity when the tab
        // returns.
        startActivityForResult(intent.intent, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: WebView history is used first, and in the Custom Tab path the
        // WebView never loaded, so canGoBack is false and onBackPressed runs.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (binding.notificationWebView.canGoBack()) {
                binding.notificationWebView.goBack();
            }
            else{
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getIntents()
    {
        // The URL is validated before any extra is stored, so on failure uri stays null.
        if(isWebUrl(getIntent().getStringExtra("url")))
        {
            uri=getIntent().getStringExtra("url");
            fromCustomAds=getIntent().getStringExtra("CustomAds");
            // getExtras() is non-null here because the url extra was just found.
            if(getIntent().getExtras().containsKey(FROM)){
                isFromNotification=getIntent().getStringExtra(FROM);
            }
        }
        else
        {
            Toast.makeText(NotificationWebView.this,"No url in intent",Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private static boolean isWebUrl(String url)
    {
        if(url == null){
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu selection reaches the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return true;
    }
    public void backImageClk(){
        // The notification check runs before the custom-ad check, so a launch carrying both extras
        // takes this branch.
        if(isFromNotification != null && !isFromNotification.isEmpty() && isFromNotification.equalsIgnoreCase(FROM)){
            Intent dashboardIntent = new Intent(getApplicationContext(), Dashboard.class);
            // NEW_TASK with CLEAR_TASK empties the existing task so Dashboard starts fresh, and
            // the builder adds Dashboard's declared parent activities beneath it.
            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(NotificationWebView.this);
            taskStackBuilder.addNextIntentWithParentStack(dashboardIntent);
            taskStackBuilder.startActivities();
            finish();
        }
        else if(fromCustomAds != null && !fromCustomAds.isEmpty() && fromCustomAds.equalsIgnoreCase("CustomAds")){
            Intent dashboardIntent = new Intent(getApplicationContext(), Dashboard.class);
            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(NotificationWebView.this);
            taskStackBuilder.addNextIntentWithParentStack(dashboardIntent);
            taskStackBuilder.startActivities();
            finish();
        }
        else{
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // Only the custom-ad flag is checked here; the notification flag affects only the toolbar
        // back image.
        if(fromCustomAds != null && !fromCustomAds.isEmpty() && fromCustomAds.equalsIgnoreCase("CustomAds")){
            Intent dashboardIntent = new Intent(getApplicationContext(), Dashboard.class);
            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(NotificationWebView.this);
            taskStackBuilder.addNextIntentWithParentStack(dashboardIntent);
            taskStackBuilder.startActivities();
            finish();
        }
        else{
            finish();
            super.onBackPressed();
        }
    }

    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("CURRENT_URL",url);
            // Links with an "intent" prefix are opened outside; when no activity resolves them,
            // the data is swapped back to the original page URL, so ACTION_VIEW opens that page in
            // another app, and this activity then finishes.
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
                // Returning false lets the WebView load every other URL itself.
                return false;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode,data);
        // Returning from the Custom Tab launched with code 1 closes this activity, so the unused
        // WebView screen is never shown.
        if (requestCode == 1){
            finish();
        }
        Utils.Companion.log("reqcode:"+requestCode+" resultcode:"+resultCode);
    }
}
