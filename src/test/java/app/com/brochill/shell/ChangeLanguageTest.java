/*
 * Checks that picking the second row on UpdateLanguageActivity stores the new language keys, keeps
 * the old locale under previousLocale, starts Dashboard, and sets the signed-in user's language_id
 * on the stub server. Session.login signs in, English is stored as the starting language, the row
 * is tapped, and the test waits for the next activity before it reads preferences and server
 * state.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.UpdateLanguageActivity;

/** Change of language: the pick is saved, a signed-in user's language reaches the server, Dashboard restarts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeLanguageTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void pickingHindiSavesItAndPatchesTheUser() throws Exception {
        String userId = Session.login("fb-token-2");
        // English is stored explicitly so that previousLocale must read en after the switch.
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");

        UpdateLanguageActivity screen = Robolectric.buildActivity(UpdateLanguageActivity.class).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(screen, "shell-change-language");
        RecyclerView list = screen.findViewById(R.id.languages_recycler);
        // Row 1 is expected to be Hindi, which the checks on language 2, locale hi and name Hindi
        // below confirm.
        Touch.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_language_item));

        Intent next = Launch.waitForNextActivity(screen, 5, TimeUnit.SECONDS);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("2", AppPreferences.getInstance().getString("language"));
        assertEquals("hi", AppPreferences.getInstance().getString("locale"));
        assertEquals("en", AppPreferences.getInstance().getString("previousLocale"));
        assertEquals("Hindi", AppPreferences.getInstance().getString("languageName"));
        // The server-side value is read through Session.awaitUser, which is given the user id, the
        // field and the value 2 that is expected.
        assertEquals("2", Session.awaitUser(userId, "language_id", "2").getString("language_id"));
    }
}
