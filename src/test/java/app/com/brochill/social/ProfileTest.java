/*
 * Drives Dashboard under Robolectric against a stub server that is started once for the class,
 * tapping bottom-bar tabs and checking which navigation destination the nav host lands on for
 * signed-out, signed-in and studio-owner users. Each test builds its own Dashboard through
 * Start.dashboard, calling Api.login first when it needs a user, and Activities.closeAll runs
 * after every test. Effects on the server are read back from the JSON that Api.state() returns,
 * such as the users array after a name edit. These checks sit beside text found in the view tree,
 * and a named capture is saved at each screen that is checked.
 */
package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.ui.fragments.creatorProfileFragment.CreatorImagesVideoFragment;
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileVideosFragment;

/** The Profile tab of Dashboard's bottom bar routes by sign-in state; the Notifications tab lists the server's notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @After
    public void close() {
        Activities.closeAll();
    }

    /**
     * Runs once before any test in the class, so every test talks to the same stub server and sees
     * the state earlier tests left in it.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Taps the given bottom-bar item, lets queued work run for up to three seconds, then returns
     * the nav controller's current destination id. Because it reads the destination rather than
     * the selected item, a tab that redirects shows up as its target: the Profile tab returns
     * nav_profile_sign when signed out.
     */
    private static int openTab(Dashboard dashboard, int tab) throws Exception {
        Touch.tap(((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).findViewById(tab));
        Launch.idle(3, TimeUnit.SECONDS);
        return Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    @Test
    public void loggedOutProfileTabOpensSignIn() throws Exception {
        // Both stored tokens are removed before the Dashboard starts, so the Profile tab sees no
        // signed-in user.
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_profile_sign, openTab(dashboard, R.id.nav_profile));
        Screens.save(dashboard, "social-profile-signin");
    }

    @Test
    public void loggedInProfileTabShowsTheServersProfile() throws Exception {
        // The login comes before Start.dashboard so the Dashboard starts already signed in.
        Api.login("profiled");
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_profile_edit, openTab(dashboard, R.id.nav_profile));
        // Views.await is used instead of an immediate find because the profile arrives from the
        // server after the destination opens; the awaited text is the name given to Api.login.
        assertTrue(Views.await(dashboard.findViewById(R.id.nav_host_fragment), "profiled"));
        Screens.save(dashboard, "social-profile");
    }

    /** The studio owner's Dashboard; on a new day the quote cards come first, and the user closes them. */
    private static Dashboard ownerDashboard() throws Exception {
        Api.login("owner");
        Dashboard dashboard = Start.dashboard();
        // Both null checks matter, because the fragment may not be added at all, or may have no
        // view yet. Only a card that is shown gets closed, so the bottom bar is reachable
        // afterwards.
        Fragment quotes = dashboard.getSupportFragmentManager().findFragmentByTag("quotesFragment");
        if (quotes != null && quotes.getView() != null && quotes.getView().isShown()) {
            Touch.tap(quotes.getView().findViewById(R.id.close));
        }
        return dashboard;
    }

    @Test
    public void creatorProfileTabOpensTheCreatorsStudioProfile() throws Exception {
        Dashboard dashboard = ownerDashboard();
        // A studio owner is routed to the creator destination, and the studio's name is awaited
        // inside the nav host.
        assertEquals(R.id.nav_profile_creator, openTab(dashboard, R.id.nav_profile));
        assertTrue(Views.await(dashboard.findViewById(R.id.nav_host_fragment), "Studio Owner"));
        Screens.save(dashboard, "social-profile-creator");
    }

    @Test
    public void notificationsTabListsTheServersNotifications() throws Exception {
        Dashboard dashboard = Start.dashboard();
        // The Notifications tab is expected to open nav_notifications itself, and the list text is
        // awaited inside notification_recycler.
        assertEquals(R.id.nav_notifications, openTab(dashboard, R.id.nav_notifications));
        assertTrue(Views.await(dashboard.findViewById(R.id.notification_recycler), "New birthday videos"));
        Screens.save(dashboard, "social-notifications");
    }

    /**
     * Walks the server's users array linearly for a matching user_id. A missing id fails the test
     * with an AssertionError rather than returning null, so callers can chain getString directly.
     */
    private static JSONObject user(String id) throws Exception {
        JSONArray all = Api.state().getJSONArray("users");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("user_id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no user " + id);
    }

    @Test
    public void nameEditedOnTheProfileIsHeldByTheServerAndShown() throws Exception {
        // Index 1 of the login result is the user id, the same value that user() matches against
        // user_id.
        String me = Api.login("renamer")[1];
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_profile_edit, openTab(dashboard, R.id.nav_profile));
        View host = dashboard.findViewById(R.id.nav_host_fragment);
        assertTrue(Views.await(host, "renamer"));
        Touch.tap(host.findViewById(R.id.update_user_profile));
        Launch.idle(1, TimeUnit.SECONDS);
        // The edit sheet is found by its fragment tag after a one-second idle; if it were not
        // added yet, getView would be called on null and the test would error.
        View sheet = dashboard.getSupportFragmentManager().findFragmentByTag("update_profile_fragment").getView();
        Touch.tap(sheet.findViewById(R.id.profile_edit));
        ((EditText) sheet.findViewById(R.id.nameedt)).setText("Renamed Fan");
        Screens.save(dashboard, "social-profile-edit");
        // Tapping change sends the edit, and the three-second idle lets the request reach the stub
        // server before its state is read.
        Touch.tap(sheet.findViewById(R.id.change));
        Launch.idle(3, TimeUnit.SECONDS);
        assertEquals("Renamed Fan", user(me).getString("name"));
        // Views.text(host) is the failure message, so a mismatch reports what was actually on
        // screen.
        assertTrue(Views.text(host), Views.await(host, "Renamed Fan"));
        Screens.save(dashboard, "social-profile-edited");
    }

    @Test
    public void creatorProfileTabsListTheStudiosWork() throws Exception {
        Dashboard dashboard = ownerDashboard();
        assertEquals(R.id.nav_profile_creator, openTab(dashboard, R.id.nav_profile));
        TabLayout tabs = dashboard.findViewById(R.id.profile_tablayout);
        ViewPager pager = dashboard.findViewById(R.id.profile_viewpager);
        StringBuilder names = new StringBuilder();
        // Each tab is selected in turn and its label appended with a trailing space. Four tabs
        // therefore give "Shorts Videos Collections Images ", the string compared at the end.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(tabs.getTabAt(i).getText()).append(' ');
            Touch.tap(tabs.getTabAt(i).view);
            Launch.idle(2, TimeUnit.SECONDS);
            if (i == 1) {
                // the Videos tab draws the studio's videos (CreatorQuizItem rows) in a list that fills the page
                Screens.save(dashboard, "social-profile-creator-videos");
                RecyclerView list = Views.fragmentView(dashboard, ProfileVideosFragment.class).findViewById(R.id.list);
                // A height over 100 pixels rules out a list that holds items but was measured to
                // almost nothing.
                assertTrue("list height " + list.getHeight(), list.getHeight() > 100);
                assertFalse(Views.text(list), Views.find(list, "Happy Birthday Video").isEmpty());
                // The text "Video title" must not appear, so the rows are bound from server data
                // rather than left with that text.
                assertTrue(Views.find(list, "Video title").isEmpty());
            }
            if (i == 2) {
                // the Collections tab: each of the studio's collections is a row whose "View all" opens it
                Screens.save(dashboard, "social-profile-creator-collections");
                // The first "View all" in the pager is tapped. Robolectric records the started
                // activity instead of launching it, so the shadow's next started activity is read
                // while the test stays on Dashboard.
                Touch.tap(Views.find(pager, "View all").get(0));
                assertEquals(QuizCollectionFeed.class.getName(),
                        shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            }
        }
        Screens.save(dashboard, "social-profile-creator-tabs");
        // the remote options' creator tabs, each listing the creator's studio (s1) from the server
        assertFalse(Views.find(pager, "Happy Birthday Video").isEmpty());
        assertFalse(Views.find(pager, "Birthday Wishes").isEmpty());
        assertEquals("Shorts Videos Collections Images ", names.toString());
    }

    /** The creator's Images tab: a language filter from the filter button reloads the list in place of adding to it. */
    @Test
    public void creatorImagesLanguageFilterReloadsTheList() throws Exception {
        Dashboard dashboard = ownerDashboard();
        assertEquals(R.id.nav_profile_creator, openTab(dashboard, R.id.nav_profile));
        TabLayout tabs = dashboard.findViewById(R.id.profile_tablayout);
        // Index 3 is the Images tab, by the label order asserted in the previous test.
        Touch.tap(tabs.getTabAt(3).view);
        Launch.idle(2, TimeUnit.SECONDS);
        RecyclerView list = Views.fragmentView(dashboard, CreatorImagesVideoFragment.class).findViewById(R.id.list);
        // The count before filtering is kept for comparison. An appending reload of the same
        // results would raise it, for example 4 images becoming 8, while a reload in place leaves
        // it equal.
        int shown = list.getAdapter().getItemCount();
        assertTrue("images shown " + shown, shown > 0);
        Touch.tap(dashboard.findViewById(R.id.fab));
        Launch.idle(2, TimeUnit.SECONDS);
        // Presses ok in the dialog that the fab opened, accepting the selection as it stands.
        Views.clickInDialogs(dashboard, R.id.ok);
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(dashboard, "social-profile-creator-images-filtered");
        assertEquals(shown, list.getAdapter().getItemCount());
    }
}
