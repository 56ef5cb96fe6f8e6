/*
 * Exercises Dashboard's outer frame under Robolectric: the bottom navigation and its start
 * destination, the drawer and its rows, the exit dialog on Back, the rate-us dialog, the language
 * sheet, and the notification prompts. Each test gets a signed-in Dashboard from Session.dashboard
 * and drives it with Touch taps. Between steps it calls Session.drawFrames or Launch.idle so
 * posted work can run before a dialog, sheet or fragment is read. Results are checked in started
 * intents, AppPreferences, or the stub server's state JSON.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.notification.LaunchNotificationPrompt;
import app.com.brochill.notification.NotificationPlacements;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.dialogFragments.LanguageSlectionBottomSheet;

/** Dashboard builds its tabs, drawer and exit dialog; the drawer's rows open their screens and sheets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    /**
     * Starts the stub server once for the class, before Session signs in.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void dashboardShowsTabsDrawerAndExitDialog() throws Exception {
        Dashboard dashboard = Session.dashboard();
        BottomNavigationView nav = dashboard.findViewById(R.id.dashboard_navigation);
        Menu menu = nav.getMenu();
        // There are five bottom tabs; the quiz tab comes first and is also the nav graph's current
        // destination when the Dashboard opens.
        assertEquals(5, menu.size());
        assertEquals(R.id.nav_quiz, menu.getItem(0).getItemId());
        assertEquals(R.id.nav_quiz, Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        Screens.save(dashboard, "shell-dashboard");

        Session.openDrawer(dashboard);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Screens.save(dashboard, "shell-dashboard-drawer");
        Touch.tap(dashboard.findViewById(R.id.ll_setting));
        // getNextStartedActivity returns the intent Robolectric recorded when the settings row was
        // tapped.
        assertEquals(SettingsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Frames are drawn between drawer steps so the drawer can move before its state is read or
        // changed again.
        Session.drawFrames(dashboard, 30);
        Session.openDrawer(dashboard);
        // With the drawer open, Back closes only the drawer. The second Back below then shows the
        // exit dialog while the activity stays open.
        dashboard.onBackPressed();
        Session.drawFrames(dashboard, 30);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        dashboard.onBackPressed();
        Launch.idle(1, TimeUnit.SECONDS);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        assertTrue(exit.isShowing());
        // The title text identifies the shown dialog as the exit dialog.
        assertEquals("Leaving already?", ((TextView) exit.findViewById(R.id.title)).getText().toString());
        Session.save(exit.getWindow().getDecorView(), "shell-exit-dialog");
        assertFalse(dashboard.isFinishing());
    }

    /** Rate us, from the drawer: the user sets stars with a finger and submits; the server hears those stars. */
    @Test
    public void drawerRateUsSendsTheStarsSet() throws Exception {
        Dashboard dashboard = Session.dashboard();
        Session.openDrawer(dashboard);
        Touch.tap(dashboard.findViewById(R.id.ll_rate_us));
        Session.drawFrames(dashboard, 20);
        Dialog rate = ShadowDialog.getLatestDialog();
        Session.save(rate.getWindow().getDecorView(), "shell-rate-us");
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        // A tap on the bar sets a rating above zero, as a finger would.
        Touch.tap(stars);
        assertTrue(stars.getRating() > 0);
        Touch.tap(rate.findViewById(R.id.rating_done_bt));
        JSONArray ratings = null;
        // Polls the server up to 50 times, 100 ms apart (about 5 seconds), until a rating appears.
        // If none arrives, ratings stays empty and reading its last entry fails.
        for (int i = 0; i < 50 && (ratings == null || ratings.length() == 0); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            ratings = new JSONObject(StubServer.state()).getJSONArray("ratings");
        }
        // A tolerance of 0.01 is used because the bar's float rating is compared with the double
        // parsed from JSON.
        assertEquals(stars.getRating(), ratings.getJSONObject(ratings.length() - 1).getDouble("rating"), 0.01);
    }

    @Test
    public void drawerLanguageSheetSwitchesTheLanguage() throws Exception {
        Dashboard dashboard = Session.dashboard();
        Session.openDrawer(dashboard);
        Touch.tap(dashboard.findViewById(R.id.ll_language));
        Session.drawFrames(dashboard, 20);
        // The sheet is found by its type among the activity's fragments rather than by a tag.
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LanguageSlectionBottomSheet).findFirst().get();
        Session.drawFrames(dashboard, 20);
        Session.save(sheet.getDialog().getWindow().getDecorView(), "shell-language-sheet");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_lang);
        // Row 1 is expected to be Hindi, matching the language 2 and locale hi asserted below.
        Touch.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Touch.tap(sheet.getDialog().findViewById(R.id.applyfilter_filter_bs));

        // Applying the language restarts the app on a new Dashboard, so the next started activity
        // is Dashboard again.
        Intent next = Launch.waitForNextActivity(dashboard, 5, TimeUnit.SECONDS);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("2", AppPreferences.getInstance().getString("language"));
        assertEquals("hi", AppPreferences.getInstance().getString("locale"));
    }

    /** The notification prompt, its learn-more and the revoke dialog, opened as the Dashboard opens them. */
    @Test
    public void notificationPromptsOfferTheirChoices() throws Exception {
        Dashboard dashboard = Session.dashboard();
        // The prompt needs a permission launcher; this one is registered under its own key and
        // ignores the result.
        ActivityResultLauncher<String> ask = dashboard.getActivityResultRegistry()
                .register("notification-permission", new ActivityResultContracts.RequestPermission(), granted -> { });
        // A one-element array lets the lambda store the answer that the prompt passes to the
        // banner callback, so the test can read it afterwards.
        String[] answer = new String[1];
        Function1<String, Unit> banner = a -> {
            answer[0] = a;
            return Unit.INSTANCE;
        };
        // The DASHBOARD placement with the "dashboard" source opens the prompt as the Dashboard
        // does; the dialog is then found by its tag NOTIFICATIONPROMPT.
        LaunchNotificationPrompt.INSTANCE.launch(dashboard, dashboard.getPackageName(), dashboard.getSupportFragmentManager(),
                ask, NotificationPlacements.DASHBOARD, false, "dashboard", banner);
        Launch.idle(500, TimeUnit.MILLISECONDS);
        Dialog prompt = ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("NOTIFICATIONPROMPT")).getDialog();
        Session.save(prompt.getWindow().getDecorView(), "shell-notification-prompt");
        Touch.tap(prompt.findViewById(R.id.learn_more));
        Dialog learnMore = ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("LEARNMORE")).getDialog();
        Session.save(learnMore.getWindow().getDecorView(), "shell-notification-learn-more");
        Touch.tap(learnMore.findViewById(R.id.dont_allow));
        assertEquals("granted", answer[0]);

        // With POST_NOTIFICATIONS granted, the REVOKE placement shows the dialog tagged revoke.
        // Its button opens the app's details page in system settings.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LaunchNotificationPrompt.INSTANCE.launch(dashboard, dashboard.getPackageName(), dashboard.getSupportFragmentManager(),
                ask, NotificationPlacements.REVOKE, false, "validation_not_needed", banner);
        Launch.idle(500, TimeUnit.MILLISECONDS);
        Dialog revoke = ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("revoke")).getDialog();
        Session.save(revoke.getWindow().getDecorView(), "shell-notification-revoke");
        Touch.tap(revoke.findViewById(R.id.revoke));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
    }
}
