package app.com.brochill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.LanguageSelectionActivity;

/** The app starts from its launcher and, on a first run, the splash hands over to the language pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void splashHandsOverToLanguagePick() throws Exception {
        ActivityController<SplashScreenNewActivity> splash =
                Robolectric.buildActivity(SplashScreenNewActivity.class).setup();
        Screens.save(splash.get(), "1-splash");
        Intent next = Launch.waitForNextActivity(splash.get(), 15, TimeUnit.SECONDS);
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        LanguageSelectionActivity languages = Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(languages, "2-language-pick");
    }
}
