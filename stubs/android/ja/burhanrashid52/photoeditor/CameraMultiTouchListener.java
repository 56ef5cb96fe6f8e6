// Stand-in for the customised photo-editor library's touch handler for the camera editor's views
// (ja.burhanrashid52.photoeditor.CameraMultiTouchListener): as MultiTouchListener, but dragging onto the delete area
// removes a view only while IMAGE_DELETE_OPTION is on.
package ja.burhanrashid52.photoeditor;

import android.view.View;

public class CameraMultiTouchListener extends MultiTouchListener {
    public static boolean IMAGE_DELETE_OPTION = false;

    CameraMultiTouchListener(PhotoEditor editor, ViewType viewType, View deleteArea, View deleteBin, View deleteGroup,
                             View deleteImage, View deleteText) {
        super(editor, viewType, deleteArea, deleteBin, deleteGroup, deleteImage, deleteText, null);
    }

    @Override
    protected boolean canDelete() {
        return IMAGE_DELETE_OPTION && super.canDelete();
    }
}
