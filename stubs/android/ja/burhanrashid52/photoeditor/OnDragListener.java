// Stand-in for the customised photo-editor library's drag callback (ja.burhanrashid52.photoeditor.OnDragListener):
// isDragging(true, false) when a view on the photo starts moving, isDragging(false, true) when it is let go;
// the second value says whether the host's pager may take swipes.
package ja.burhanrashid52.photoeditor;

public interface OnDragListener {
    void isDragging(Boolean isDragging, boolean viewPager);
}
