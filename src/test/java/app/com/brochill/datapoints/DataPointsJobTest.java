package app.com.brochill.datapoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.util.AppController;

/** With show_data_points set, a run from the launcher asks the pending question on a screen visit and posts the answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataPointsJobTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void questionShownOnScreenVisitAndAnswerReachesServer() throws Exception {
        ShadowLog.stream = new PrintStream(new FileOutputStream("/tmp/t-datapoints/log.txt"), true);
        JSONObject login = post(StubServer.start() + "/api/oauth/google?auth_code=dp-tester");
        String userId = login.getJSONArray("data").getJSONObject(0).getString("user_id");
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveString("language", "en");
        prefs.saveString("isLogin", "true");
        prefs.saveString("accessToken", login.getString("access_token"));
        prefs.saveString("refreshToken", login.getString("refresh_token"));
        prefs.saveString("show_data_points", "true");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // WorkManager as the manifest's startup provider would start it, on Robolectric's clock and in the app's process.
        long wallAtStart = System.currentTimeMillis() - SystemClock.uptimeMillis();
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setClock(() -> wallAtStart + SystemClock.uptimeMillis())
                .setDefaultProcessName(RuntimeEnvironment.getApplication().getPackageName())
                .setMinimumLoggingLevel(android.util.Log.DEBUG) // TEMP
                .build());
        Activity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        Intent next = Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && AppController.Companion.getInstance().getDataPoints() == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("DataPoints built", AppController.Companion.getInstance().getDataPoints());
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> screen =
                (Class<? extends FragmentActivity>) Class.forName(next.getComponent().getClassName());
        FragmentActivity home = Robolectric.buildActivity(screen, next).setup().get();

        DialogFragment sheet = null;
        for (int i = 0; i < 200 && sheet == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            sheet = find(home.getSupportFragmentManager(), "DataPointsBottomSheet");
        }
        assertNotNull("question sheet shown", sheet);
        View root = sheet.requireDialog().getWindow().getDecorView();
        RadioGroup options = null;
        for (int i = 0; i < 100 && (options == null || options.getChildCount() == 0); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            options = root.findViewById(R.id.materialRadioGroup);
            androidx.recyclerview.widget.RecyclerView rec = root.findViewById(R.id.views_rec); // TEMP
            if (rec != null && rec.getLayoutManager() == null) rec.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(home)); // TEMP
        }
        assertEquals("options from user-data-lists/gender", 3, options.getChildCount());
        assertEquals("Female", ((RadioButton) options.getChildAt(1)).getText().toString());
        save(root, "datapoints-question");

        int answersBefore = answers(userId).length();
        options.getChildAt(1).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        root.findViewById(R.id.ctaButton).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        assertFalse("sheet closed after submit", sheet.isAdded());

        System.out.println("TEMP work " + androidx.work.WorkManager.getInstance(home).getWorkInfosByTag("data_points_post_answer_worker").get());
        // DataPointsWorker is enqueued two minutes ahead
        Launch.idle(2, TimeUnit.SECONDS);
        android.util.Log.i("TEMPT", "t0"); System.out.println("TEMP t0 " + System.currentTimeMillis());
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            android.util.Log.i("TEMPT", "i" + i);
            Thread.sleep(100);
        }
        android.util.Log.i("TEMPT", "t1"); System.out.println("TEMP t1 " + System.currentTimeMillis());
        JSONArray answers = answers(userId);
        for (int i = 0; i < 100 && answers.length() == answersBefore; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            answers = answers(userId);
        }
        System.out.println("TEMP work " + androidx.work.WorkManager.getInstance(home).getWorkInfosByTag("data_points_post_answer_worker").get());
        assertEquals(answersBefore + 1, answers.length());
        JSONObject posted = answers.getJSONObject(answers.length() - 1);
        assertEquals("dp1", posted.getString("question_id"));
        assertTrue(posted.getBoolean("is_fully_answered"));
        assertEquals("female", posted.getJSONObject("answer_value").getJSONArray("gender").getString(0));
    }

    private static JSONArray answers(String user) throws Exception {
        JSONArray all = new JSONObject(StubServer.state()).getJSONArray("dp_answers");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (user.equals(all.getJSONObject(i).optString("user_id"))) mine.put(all.getJSONObject(i));
        }
        return mine;
    }

    private static void save(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static DialogFragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            DialogFragment found = find(child.getChildFragmentManager(), tag);
            if (found != null) return found;
        }
        return null;
    }

    private static JSONObject post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = in.readLine()) != null; ) sb.append(l);
        }
        return new JSONObject(sb.toString());
    }
}
