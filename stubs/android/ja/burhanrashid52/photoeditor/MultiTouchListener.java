// Stand-in for the customised photo-editor library's touch handler (ja.burhanrashid52.photoeditor.MultiTouchListener)
// of the views PhotoEditor puts on the photo: drag moves the view, pinch scales it, a tap clicks it. While dragging it
// shows the app's delete area; letting go over it removes the view. The host hears of drags through OnDragListener and
// MultiTouchListener.HandleViewPager (so its pager stops taking swipes meanwhile).
package ja.burhanrashid52.photoeditor;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

public class MultiTouchListener implements View.OnTouchListener {

    public interface HandleViewPager {
        void handleViewPager(boolean state);
    }

    private final PhotoEditor editor;
    private final ViewType viewType;
    private final View deleteArea, deleteBin, deleteGroup, deleteImage, deleteText;
    private final OnDragListener dragListener;
    private final HandleViewPager pager;
    private ScaleGestureDetector scaleDetector;
    private float downX, downY, startTx, startTy;
    private boolean dragging, scaling;

    MultiTouchListener(PhotoEditor editor, ViewType viewType, View deleteArea, View deleteBin, View deleteGroup,
                       View deleteImage, View deleteText, OnDragListener dragListener) {
        this.editor = editor;
        this.viewType = viewType;
        this.deleteArea = deleteArea;
        this.deleteBin = deleteBin;
        this.deleteGroup = deleteGroup;
        this.deleteImage = deleteImage;
        this.deleteText = deleteText;
        this.dragListener = dragListener;
        this.pager = editor.context instanceof HandleViewPager ? (HandleViewPager) editor.context : null;
    }

    /** whether letting go over the delete area removes the view */
    protected boolean canDelete() {
        return deleteArea != null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (viewType == ViewType.TEXT && !editor.pinchTextScalable) return false;
                    // Two fingers only scale the view here, clamped to 0.3 to 5 times its size,
                    // whereas the library's listener also rotates the view with the same gesture.
                    float scale = Math.max(0.3f, Math.min(5f, view.getScaleX() * detector.getScaleFactor()));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    scaling = true;
                    return true;
                }
            });
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = view.getTranslationX();
                startTy = view.getTranslationY();
                dragging = scaling = false;
                view.bringToFront();
                editor.startChange(viewType);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) break;
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (dragListener != null) dragListener.isDragging(true, false);
                    if (pager != null) pager.handleViewPager(false);
                    if (canDelete() && deleteGroup != null) deleteGroup.setVisibility(View.VISIBLE);
                }
                if (dragging) {
                    view.setTranslationX(startTx + dx);
                    view.setTranslationY(startTy + dy);
                    boolean over = canDelete() && isOver(deleteArea, event);
                    for (View v : new View[]{deleteBin, deleteImage, deleteText}) if (v != null) v.setSelected(over);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging) {
                    if (canDelete() && deleteGroup != null) deleteGroup.setVisibility(View.GONE);
                    if (dragListener != null) dragListener.isDragging(false, true);
                    if (pager != null) pager.handleViewPager(true);
                    if (up && canDelete() && isOver(deleteArea, event)) editor.removeAddedView(view);
                } else if (up && !scaling) {
                    // A tap calls performClick, and a long press does nothing here, whereas the
                    // library's listener reports a long press to its gesture callback.
                    view.performClick();
                }
                editor.stopChange(viewType);
                break;
            default:
                break;
        }
        return true;
    }

    private static boolean isOver(View area, MotionEvent event) {
        if (area == null || !area.isShown()) return false;
        int[] at = new int[2];
        area.getLocationOnScreen(at);
        Rect r = new Rect(at[0], at[1], at[0] + area.getWidth(), at[1] + area.getHeight());
        return r.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
