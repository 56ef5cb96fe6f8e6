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
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.create_video.AEAsset;
import app.com.brochill.network.model.video_quiz.FontDetails;
import app.com.brochill.ui.activity.AddTextsActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.PreviewVideoFragmentArgs;
import app.com.brochill.ui.fragments.createvideo.CreateVideoNewFragment;

/** Template video: the text typed on the text screen goes into the template, which renders (opened from the video page, without its watermark). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTextTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void typedTextGoesIntoTheRenderedTemplate() throws Exception {
        CreateVideoActivity activity = openTemplateEditor("q1");
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        CreateVideoNewFragment editorPage = (CreateVideoNewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragContainerCreate).getChildFragmentManager().getPrimaryNavigationFragment();

        // the template's text: typed on the text screen, which covers the editor until the user comes back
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

        // the template plays again with the text, then goes on to its export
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
        // the composition's text box (image text_0) holds the typed text, drawn as the app draws it
        AEAsset asset = editorPage.viewModel.getAeAsset();
        Bitmap textBox = null;
        for (Object layer : asset.drawable1.getAllAeImageLayer()) {
            if ("text_0".equals(((LSOAeImageLayer) layer).imgId)) textBox = ((LSOAeImageLayer) layer).bitmap;
        }
        assertNotNull("typed text in the template's text box", textBox);
        assertTrue(textBox.sameAs(asset.inputIextAsBitmap(typed)));
        // the video page opens the editor without the watermark: the render is the template's video without it
        assertFalse(args.getWmVideo());
        assertArrayEquals(fetch(StubServer.start() + "/media/video_nowm.mp4"), Files.readAllBytes(new File(args.getVidPath()).toPath()));
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
