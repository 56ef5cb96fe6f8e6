package app.com.brochill.creation;

import static app.com.brochill.creation.TemplateVideoTest.openTemplateEditor;
import static app.com.brochill.creation.TemplateVideoTest.settle;
import static app.com.brochill.creation.TemplateVideoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.CreateVideoFragmentArgs;
import app.com.brochill.ui.fragments.PreviewVideoFragmentArgs;
import app.com.brochill.ui.fragments.createvideo.CropImageActivityNew;

/** Template video with a lens: rendered in the template editor, then edited in the lens editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LensVideoTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void lensVideoOpensInTheLensEditor() throws Exception {
        CreateVideoActivity activity = openTemplateEditor("q6");
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        activity.findViewById(R.id.addImages).performClick();
        settle(500);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Photos.write(activity, "photo.png"))));
        settle(1000);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        CropImageActivityNew cropper = Robolectric.buildActivity(CropImageActivityNew.class, crop).setup().get();
        settle(1000);
        shadowOf(cropper).clickMenuItem(R.id.menu_crop_image);
        settle(1000);
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle(1500);
        Screens.save(activity, "creation-lens-template");

        waitFor(nav, R.id.previewVideoFragment);
        Launch.idle(1, TimeUnit.SECONDS);
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        PreviewVideoFragmentArgs rendered = PreviewVideoFragmentArgs.fromBundle(preview.requireArguments());
        assertTrue(rendered.getLensData().getApplyFilter());
        assertTrue(new File(rendered.getVidPath()).length() > 0);
        ArrayList<View> edit = new ArrayList<>();
        preview.requireView().findViewsWithText(edit, activity.getString(R.string.menu_edit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        edit.get(0).performClick();
        waitFor(nav, R.id.createVideoFragment);
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(activity, "creation-lens-editor");
        // the lens editor gets the template's lens
        Fragment lensEditor = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("lens1", CreateVideoFragmentArgs.fromBundle(lensEditor.requireArguments()).getLensData().getLensData().getLens().getLense_id());
    }
}
