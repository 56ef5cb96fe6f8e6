/*
 * Drives the settings screen of a signed-in user against the stub server, which is started once
 * for the class. One test places a block through the API, opens the blocked list from settings,
 * unblocks the row and polls the server until that user's block list is empty, then checks the
 * empty-list view. The other confirms account deletion in its dialog and checks three things: the
 * app moves to the start screen, the server recorded a deletion request for that user, and the
 * stored access token is empty.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import app.com.brochill.ui.activity.BlockedUsersActivity;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.activity.StartActivity;

/** Settings of a signed-in user: the blocked studios list with unblock, and deletion of the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The studios the server holds as blocked by a user. */
    private static JSONArray blocked(String userId) throws Exception {
        // The server state is parsed afresh on every call. optJSONArray gives null when "blocks"
        // has no entry for the user, so a user who never blocked anything reads as an empty array
        // rather than throwing.
        JSONArray list = new JSONObject(StubServer.state()).getJSONObject("blocks").optJSONArray(userId);
        return list == null ? new JSONArray() : list;
    }

    @Test
    public void blockedStudioIsListedAndUnblocked() throws Exception {
        String userId = Session.login("fb-token-4");
        // The block is placed straight through the API before any screen is built, so the blocked
        // list's first load already holds studio s1.
        Session.request("POST", "users/me/block-studios", new JSONObject().put("studio_id", "s1"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screens.save(settings, "shell-settings");
        assertEquals("Build version: 1.0.54", ((TextView) settings.findViewById(R.id.version_string)).getText().toString());
        Touch.tap(settings.findViewById(R.id.settings_blocked_list));
        // Robolectric does not start the next activity by itself, so the tapped intent is captured
        // and the blocked-users screen is built from it by hand.
        Intent next = Launch.waitForNextActivity(settings, 2, TimeUnit.SECONDS);
        assertEquals(BlockedUsersActivity.class.getName(), next.getComponent().getClassName());
        BlockedUsersActivity screen = Robolectric.buildActivity(BlockedUsersActivity.class, next).setup().get();
        // Idling lets the list load before row 0 is read. findViewHolderForAdapterPosition gives
        // null for a row not yet laid out, and the next lines would then throw.
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(screen, "shell-blocked-users");
        RecyclerView list = screen.findViewById(R.id.list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Chill Studio", ((TextView) row.findViewById(R.id.text)).getText().toString());

        Touch.tap(row.findViewById(R.id.unblock_user));
        // The unblock request completes off the test thread, so the server is polled every 100 ms
        // for at most 30 rounds, about 3 s, stopping as soon as the list is empty.
        for (int i = 0; i < 30 && blocked(userId).length() > 0; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, blocked(userId).length());
        // After the server has dropped the block, one more second lets the screen redraw its list
        // before the empty-state view is checked.
        Launch.idle(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noUserFound).getVisibility());
    }

    @Test
    public void deletingTheAccountReachesTheServerAndLogsOut() throws Exception {
        String userId = Session.login("fb-token-5");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Touch.tap(settings.findViewById(R.id.settings_delete));
        // getLatestDialog returns the most recently shown dialog, which must be the confirmation
        // opened by the delete tap.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Session.save(confirm.getWindow().getDecorView(), "shell-delete-account");
        Touch.tap(confirm.findViewById(R.id.yesbtn));

        Intent next = Launch.waitForNextActivity(settings, 5, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Session.user(userId));
        // Only the newest entry of deletion_requests is compared, so older entries in the list do
        // not affect the result.
        JSONArray requests = new JSONObject(StubServer.state()).getJSONArray("deletion_requests");
        assertEquals(userId, requests.getJSONObject(requests.length() - 1).getString("user_id"));
        assertTrue(AppPreferences.getInstance().getString("accessToken").isEmpty());
    }
}
