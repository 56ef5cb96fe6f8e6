/*
 * Drives the app from its splash screen to a secondary screen with the data-points flag on,
 * against a stub HTTP server, and checks the questionnaire end to end. The signed-in test waits
 * for a sheet tagged DataPointsBottomSheet on that screen and taps the second gender option and
 * then submit. It then advances the main looper in five-second steps until the server's recorded
 * answers for that user grow by one. The signed-out test instead waits for an intent to
 * DataPointsLoginActivity and builds that activity from it. Preferences and Koin are cleared after
 * each test because both outlive one test's application.
 */
package app.com.brochill.datapoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.StubServer;
import app.com.brochill.dataPoints.DataPointsLoginActivity;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.util.AppController;

/**
 * With show_data_points set, a run from the launcher builds DataPoints once the ads info arrives; on a screen
 * visit the pending question shows in a bottom sheet, the answer goes to data_points.db and DataPointsWorker posts
 * it; a logged-out user is sent to DataPointsLoginActivity instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataPointsJobTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare();
    }

    @After
    public void release() {
        // The preferences outlive the test's application (AppPreferences keeps the first one it opened).
        for (String key : new String[]{"language", "languageName", "locale", "isLogin", "accessToken", "refreshToken", "show_data_points"}) {
            // Each key is overwritten with null so that neither test sees the other's login,
            // tokens, language or flag.
            AppPreferences.getInstance().saveString(key, null);
        }
        // DataPoints starts Koin once per process; each test starts a new application.
        GlobalContext.INSTANCE.stopKoin();
        Device.release();
    }

    @Test
    public void questionShownOnScreenVisitAndAnswerReachesServer() throws Exception {
        // A real login gives tokens the stub server accepts, and the user id that the recorded
        // answers are filtered by.
        JSONObject login = post(StubServer.start() + "/api/oauth/google?auth_code=dp-tester");
        String userId = login.getJSONArray("data").getJSONObject(0).getString("user_id");
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveString("language", "1");
        prefs.saveString("languageName", "English");
        prefs.saveString("locale", "en");
        prefs.saveString("isLogin", "true");
        prefs.saveString("accessToken", login.getString("access_token"));
        prefs.saveString("refreshToken", login.getString("refresh_token"));
        prefs.saveString("show_data_points", "true");

        FragmentActivity screen = startFromLauncher();
        DialogFragment sheet = null;
        // Up to 200 rounds of 100 ms, about 20 s of app time, wait for the sheet. find() also
        // searches child fragment managers, so a sheet added by a fragment is found as well as one
        // added by the activity.
        for (int i = 0; i < 200 && sheet == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            sheet = find(screen.getSupportFragmentManager(), "DataPointsBottomSheet");
        }
        assertNotNull("question sheet shown", sheet);
        // The sheet's views live in the dialog's own window, so its decor view is the root to
        // search, not the activity's hierarchy.
        View root = sheet.requireDialog().getWindow().getDecorView();
        RadioGroup options = null;
        // The group can exist before its options are added, so the loop waits until it has
        // children, for up to about 10 s.
        for (int i = 0; i < 100 && (options == null || options.getChildCount() == 0); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            options = root.findViewById(R.id.materialRadioGroup);
        }
        assertNotNull("the question's inputs shown", options);
        // Three options, with "Female" at index 1, are what the stub server's gender list is
        // expected to yield.
        assertEquals("options from user-data-lists/gender", 3, options.getChildCount());
        assertEquals("Female", ((RadioButton) options.getChildAt(1)).getText().toString());
        // Writes a PNG of the sheet under target/screens for inspection; none of the assertions
        // uses it.
        save(root, "datapoints-question");

        // Counting first means only an answer posted during this test ends the wait below, even if
        // the server already holds answers from this user.
        int answersBefore = answers(userId).length();
        options.getChildAt(1).performClick();
        // Idling between the tap and the submit lets the selection be stored before the button is
        // pressed.
        Launch.idle(1, TimeUnit.SECONDS);
        root.findViewById(R.id.ctaButton).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        assertFalse("sheet closed after submit", sheet.isAdded());

        // DataPointsWorker runs two minutes after the answer
        JSONArray answers = answers(userId);
        for (int i = 0; i < 100 && answers.length() == answersBefore; i++) {
            // idleFor moves the main looper's clock on by 5 s per round, so 100 rounds cover up to
            // 500 s of simulated time. The real 100 ms sleep gives background threads time to
            // reach the server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(100);
            answers = answers(userId);
        }
        assertEquals(answersBefore + 1, answers.length());
        // The last entry is taken as the newest because answers() keeps the server's order.
        JSONObject posted = answers.getJSONObject(answers.length() - 1);
        assertEquals("dp1", posted.getString("question_id"));
        assertTrue(posted.getBoolean("is_fully_answered"));
        // The option's label is "Female", but the posted value is the option id "female".
        assertEquals("female", posted.getJSONObject("answer_value").getJSONArray("gender").getString(0));
    }

    @Test
    public void loggedOutVisitOpensDataPointsLogin() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveString("language", "1");
        prefs.saveString("languageName", "English");
        prefs.saveString("locale", "en");
        // With the login keys cleared, the user counts as signed out when the question would be
        // asked.
        prefs.saveString("isLogin", null);
        prefs.saveString("accessToken", null);
        prefs.saveString("refreshToken", null);
        prefs.saveString("show_data_points", "true");

        FragmentActivity screen = startFromLauncher();
        Intent login = null;
        // getNextStartedActivity removes each intent it returns, so every round checks one started
        // activity and skips any that is not the login screen.
        for (int i = 0; i < 200 && login == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && DataPointsLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        assertNotNull("force-to-login screen opens DataPointsLoginActivity", login);
        // The default of false means this passes only if the intent carries cancellable set to
        // true.
        assertTrue(login.getBooleanExtra("cancellable", false));
        // Building the activity from the captured intent carries over its extras, as a real start
        // would.
        DataPointsLoginActivity loginScreen = Robolectric.buildActivity(DataPointsLoginActivity.class, login).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        // The login activity is expected to have added its sheet under the tag loginFragment once
        // the looper has been idled.
        assertNotNull("login sheet", loginScreen.getSupportFragmentManager().findFragmentByTag("loginFragment"));
    }

    /**
     * Splash (which asks for the ads info, after which the app builds DataPoints), the Dashboard it hands over to,
     * then the language screen that the Dashboard's language button opens: the screen the server's data names.
     */
    private static FragmentActivity startFromLauncher() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        // Waits up to 20 s for the intent splash starts; it is used below to build the Dashboard.
        Intent next = Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS);
        // Waits up to about 10 s for DataPoints, which can still be null when splash hands over;
        // without it no question could be asked.
        for (int i = 0; i < 100 && AppController.Companion.getInstance().getDataPoints() == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("DataPoints built", AppController.Companion.getInstance().getDataPoints());
        // setup() takes the Dashboard through create, start and resume, so it is the resumed
        // screen until it is paused below.
        ActivityController<Dashboard> dashboard = Robolectric.buildActivity(Dashboard.class, next).setup();
        Launch.idle(2, TimeUnit.SECONDS);
        dashboard.get().openDrawer(false);
        // The intent started after openDrawer(false) is the one UpdateLanguageActivity is built
        // from.
        Intent language = Launch.waitForNextActivity(dashboard.get(), 5, TimeUnit.SECONDS);
        // As on a device, the Dashboard pauses before the screen it opens resumes, and stops after: none of its
        // fragments or dialogs can resume (and count as the current screen) while the question waits to show.
        dashboard.pause();
        FragmentActivity screen = Robolectric.buildActivity(UpdateLanguageActivity.class, language).setup().get();
        dashboard.stop();
        return screen;
    }

    /**
     * Searches depth first: the manager's own tag lookup, then each fragment's child manager in
     * turn. A fragment under the tag that is not a DialogFragment is passed over and the search
     * goes on in the children. Returns null when no manager holds a dialog with that tag.
     */
    private static DialogFragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            DialogFragment found = find(child.getChildFragmentManager(), tag);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads the server's whole state on every call and keeps, in server order, the dp_answers
     * entries whose user_id equals the given one; entries without a user_id never match.
     */
    private static JSONArray answers(String user) throws Exception {
        JSONArray all = new JSONObject(StubServer.state()).getJSONArray("dp_answers");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (user.equals(all.getJSONObject(i).optString("user_id"))) mine.put(all.getJSONObject(i));
        }
        return mine;
    }

    private static void save(View root, String name) throws Exception {
        // Math.max(..., 1) keeps both sizes at least 1, since createBitmap rejects a zero width or
        // height, which a view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screens when it
        // is missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Package-visible so that DataPointsRulesTest logs in the same way. It POSTs an empty body and
     * parses the reply into one JSON object.
     */
    static JSONObject post(String url) throws Exception {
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
