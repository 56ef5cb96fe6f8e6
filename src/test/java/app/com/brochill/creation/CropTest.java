/*
 * Builds CropImageActivityNew with ImageCropData holding two holders of the same generated photo,
 * then taps the crop button that TemplateVideoTest.cropButton finds. It checks the list returned
 * under FINAL_LIST: result code 2000, two slots sharing one cropped path, and a decoded cropped
 * file that is square.
 */
package app.com.brochill.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;
import app.com.brochill.ui.fragments.createvideo.CreateVideoImageHolder;
import app.com.brochill.ui.fragments.createvideo.CropImageActivityNew;
import app.com.brochill.ui.fragments.createvideo.CropResultList;
import app.com.brochill.ui.fragments.createvideo.ImageCropData;

/** One photo picked for a template of several photos: its square crop fills every slot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    @Test
    public void onePhotoFillsEverySlot() throws Exception {
        // Photos.write makes a 120x160 PNG, so a square result can only come from cropping.
        String photo = Uri.fromFile(Photos.write(org.robolectric.RuntimeEnvironment.getApplication(), "photo.png")).toString();
        ImageCropData data = new ImageCropData(Arrays.asList(new CreateVideoImageHolder(photo, null),
                new CreateVideoImageHolder(photo, null)), 0, null, 2);
        CropImageActivityNew crop = Robolectric.buildActivity(CropImageActivityNew.class,
                new Intent().putExtra("crop_data", data)).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        Touch.tap(TemplateVideoTest.cropButton(crop));
        Launch.idle(1, TimeUnit.SECONDS);

        // The activity answers with code 2000, not RESULT_OK.
        assertEquals(2000, shadowOf(crop).getResultCode());
        CropResultList result = shadowOf(crop).getResultIntent().getParcelableExtra(CropImageActivityNew.FINAL_LIST);
        List<CreateVideoImageHolder> slots = result.getList();
        assertEquals(2, slots.size());
        String cropped = slots.get(0).getCroppedUrl();
        // Both slots point to the same file: the single crop is reused for every slot.
        assertEquals(cropped, slots.get(1).getCroppedUrl());
        Bitmap square = BitmapFactory.decodeFile(cropped);
        assertEquals(square.getWidth(), square.getHeight());
    }
}
