/*
 * Uses TemplateVideoTest's helpers to open the template editor for "q6", pick and crop a photo,
 * and wait for navigation to reach the preview. It checks the lens frame file written to the files
 * dir and the preview's arguments. It then taps the Edit view and checks that the lens editor's
 * arguments carry lens "lens1".
 */
package app.com.brochill.creation;

import static app.com.brochill.creation.TemplateVideoTest.openTemplateEditor;
import static app.com.brochill.creation.TemplateVideoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.CreateVideoFragmentArgs;
import app.com.brochill.ui.fragments.PreviewVideoFragmentArgs;

/** Template video with a lens: rendered in the template editor, then edited in the lens editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LensVideoTest {
    @BeforeClass
    public static void server() {
        // Started once, before the template editor's requests.
        StubServer.start();
    }

    @Test
    public void lensVideoOpensInTheLensEditor() throws Exception {
        CreateVideoActivity activity = openTemplateEditor("q6");
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        TemplateVideoTest.pickAndCrop(activity, null, "creation-lens-template");

        waitFor(nav, R.id.previewVideoFragment);
        Launch.idle(1, TimeUnit.SECONDS);
        // The NavHost's primary navigation fragment is the fragment of the destination just
        // reached, so its arguments are the ones the navigation passed.
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        PreviewVideoFragmentArgs rendered = PreviewVideoFragmentArgs.fromBundle(preview.requireArguments());
        // the lens was applied to the photo before the export: its frame was read from the lens output and written
        File[] lensFrames = activity.getFilesDir().listFiles((dir, name) -> name.endsWith("snap.jpg"));
        assertEquals(1, lensFrames.length);
        assertNotNull("the lens frame is a picture", BitmapFactory.decodeFile(lensFrames[0].getPath()));
        assertTrue(rendered.getLensData().getApplyFilter());
        assertTrue(new File(rendered.getVidPath()).length() > 0);
        ArrayList<View> edit = new ArrayList<>();
        // The Edit control is matched by its content description against the menu_edit string;
        // get(0) takes the first match and fails if there is none.
        preview.requireView().findViewsWithText(edit, activity.getString(R.string.menu_edit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Touch.tap(edit.get(0));
        waitFor(nav, R.id.createVideoFragment);
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(activity, "creation-lens-editor");
        // the lens editor gets the template's lens
        Fragment lensEditor = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The lens id is read through the editor's nested lens data.
        assertEquals("lens1", CreateVideoFragmentArgs.fromBundle(lensEditor.requireArguments()).getLensData().getLensData().getLens().getLense_id());
    }
}
