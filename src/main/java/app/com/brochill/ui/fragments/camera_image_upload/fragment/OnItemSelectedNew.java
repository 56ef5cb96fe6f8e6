/*
 * Callback that passes the chosen ToolType together with the view that was tapped.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment;

import android.view.View;

import com.image.stories.images.photoediting.tools.ToolType;

public interface OnItemSelectedNew {

    void onToolSelected(ToolType toolType, View v);
}
