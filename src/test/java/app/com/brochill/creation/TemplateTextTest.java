package app.com.brochill.creation;

import static app.com.brochill.creation.TemplateVideoTest.openTemplateEditor;
import static app.com.brochill.creation.TemplateVideoTest.settle;
import static app.com.brochill.creation.TemplateVideoTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lansosdk.LanSongAe.LSOAeImageLayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.network.model.video_quiz.FontDetails;
import app.com.brochill.ui.activity.AddTextsActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.PreviewVideoFragmentArgs;
import app.com.brochill.ui.fragments.createvideo.CreateVideoNewFragment;

/** Template video: a photo, then the text typed on the text screen, go into the template, which renders (opened from the video page, without its watermark). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTextTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void photoThenTypedTextGoIntoTheRenderedTemplate() throws Exception {
        CreateVideoActivity activity = openTemplateEditor("q1");
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        CreateVideoNewFragment editorPage = (CreateVideoNewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragContainerCreate).getChildFragmentManager().getPrimaryNavigationFragment();

        // first the photo; the user looks at it in the template for a few seconds while it plays
        TemplateVideoTest.pickAndCrop(activity, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.id.createVideoNewFragment, nav.getCurrentDestination().getId());

        // then the template's text: typed on the text screen, which covers the editor until the user comes back
        TextView shownTexts = activity.findViewById(R.id.texts);
        Touch.tap(activity.findViewById(R.id.add_text_fields));
        TemplateVideoTest.editor.pause();
        Intent textsIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTextsActivity.class.getName(), textsIntent.getComponent().getClassName());
        AddTextsActivity texts = Robolectric.buildActivity(AddTextsActivity.class, textsIntent).setup().get();
        settle(300);
        ((EditText) texts.findViewById(R.id.text)).setText("Asha");
        Screens.save(texts, "creation-add-texts");
        Touch.tap(texts.findViewById(R.id.save));
        shadowOf(activity).receiveResult(textsIntent, shadowOf(texts).getResultCode(), shadowOf(texts).getResultIntent());
        TemplateVideoTest.editor.resume();

        // the template plays again with the photo and the text, then goes on to its export
        waitFor(nav, R.id.previewVideoFragment);
        assertTrue(shownTexts.getText().toString(), shownTexts.getText().toString().contains("Asha"));
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(activity, "creation-text-rendered");
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        PreviewVideoFragmentArgs args = PreviewVideoFragmentArgs.fromBundle(preview.requireArguments());
        assertTrue(args.getTextAvailable());
        FontDetails typed = args.getVideoQuizData().getInputTextData().get(0);
        assertEquals("Asha", typed.getUser_text());
        // the composition holds both: the photo in its image slot, the typed text inked in the text's colour in its box
        Bitmap photo = null, textBox = null;
        for (Object layer : editorPage.viewModel.getAeAsset().drawable1.getAllAeImageLayer()) {
            if ("image_0".equals(((LSOAeImageLayer) layer).imgId)) photo = ((LSOAeImageLayer) layer).bitmap;
            if ("text_0".equals(((LSOAeImageLayer) layer).imgId)) textBox = ((LSOAeImageLayer) layer).bitmap;
        }
        assertNotNull("the photo in the template's image slot", photo);
        assertEquals(Color.rgb(200, 60, 40), photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        assertNotNull("typed text in the template's text box", textBox);
        assertTrue("ink of the text's colour", pixelsOf(textBox, Color.parseColor(typed.getColor())) > 20);
        // the video page opens the editor without the watermark: the render is the template's video without it
        assertFalse(args.getWmVideo());
        assertArrayEquals(fetch(StubServer.start() + "/media/video_nowm.mp4"), Files.readAllBytes(new File(args.getVidPath()).toPath()));
    }

    /** how many opaque pixels of the picture are of the colour */
    private static int pixelsOf(Bitmap picture, int color) {
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) == (color | 0xFF000000)) n++;
            }
        }
        return n;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
