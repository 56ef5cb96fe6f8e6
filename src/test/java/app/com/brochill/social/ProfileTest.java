package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.Dashboard;

/** The Profile tab of Dashboard's bottom bar routes by sign-in state; the Notifications tab lists the server's notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @After
    public void close() {
        Activities.closeAll();
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static int openTab(Dashboard dashboard, int tab) throws Exception {
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(tab);
        Launch.idle(3, TimeUnit.SECONDS);
        return Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    @Test
    public void loggedOutProfileTabOpensSignIn() throws Exception {
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_profile_sign, openTab(dashboard, R.id.nav_profile));
        Screens.save(dashboard, "social-profile-signin");
    }

    @Test
    public void loggedInProfileTabShowsTheServersProfile() throws Exception {
        Api.login("profiled");
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_profile_edit, openTab(dashboard, R.id.nav_profile));
        assertTrue(Views.await(dashboard.findViewById(R.id.nav_host_fragment), "profiled"));
        Screens.save(dashboard, "social-profile");
    }

    @Test
    public void creatorProfileTabOpensTheCreatorsStudioProfile() throws Exception {
        Api.login("owner");
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_profile_creator, openTab(dashboard, R.id.nav_profile));
        assertTrue(Views.await(dashboard.findViewById(R.id.nav_host_fragment), "Studio Owner"));
        Screens.save(dashboard, "social-profile-creator");
    }

    @Test
    public void notificationsTabListsTheServersNotifications() throws Exception {
        Dashboard dashboard = Start.dashboard();
        assertEquals(R.id.nav_notifications, openTab(dashboard, R.id.nav_notifications));
        assertTrue(Views.await(dashboard.findViewById(R.id.notification_recycler), "New birthday videos"));
        Screens.save(dashboard, "social-notifications");
    }
}
