// Stand-in for the customised photo-editor library's callbacks (ja.burhanrashid52.photoeditor.OnPhotoEditorListener).
package ja.burhanrashid52.photoeditor;

import android.view.View;

public interface OnPhotoEditorListener {
    /** a text view on the photo was tapped: the app opens its text editor with the text's current style */
    void onEditTextChangeListener(View rootView, String text, int colorCode, int gravity, TextData textData);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    /** addFullImageQuotes has shown its image at width x height (pixels) */
    default void update(int width, int height, String status, int position) {
    }
}
