package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.LanguageSelectionActivity;

/** Dashboard builds its tabs, drawer and exit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void dashboardShowsTabsDrawerAndExitDialog() throws Exception {
        Dashboard dashboard = Session.dashboard();
        BottomNavigationView nav = dashboard.findViewById(R.id.dashboard_navigation);
        Menu menu = nav.getMenu();
        assertEquals(5, menu.size());
        assertEquals(R.id.nav_quiz, menu.getItem(0).getItemId());
        assertEquals(R.id.nav_quiz, Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        Screens.save(dashboard, "shell-dashboard");

        dashboard.findViewById(R.id.quizzes_toolbar_language).performClick();
        Session.drawFrames(dashboard, 30);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Screens.save(dashboard, "shell-dashboard-drawer");
        dashboard.onBackPressed();
        Session.drawFrames(dashboard, 30);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        dashboard.onBackPressed();
        Launch.idle(1, TimeUnit.SECONDS);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        assertTrue(exit.isShowing());
        assertEquals("Leaving already?", ((TextView) exit.findViewById(R.id.title)).getText().toString());
        assertFalse(dashboard.isFinishing());
    }
}
