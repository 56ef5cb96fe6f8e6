/*
 * Callback that delivers a whole list of GalleryImageData entries to its implementer in one call.
 */
package app.com.brochill.ui.fragments.camera_image_upload.listener;

import app.com.brochill.ui.fragments.camera_image_upload.models.GalleryImageData;

import java.util.ArrayList;

public interface ImageUploadFragmentListerner {
    void loadedAllImages(ArrayList<GalleryImageData> images);

}
