// Stand-in for RecyclerCoverFlow's layout manager (recycler.coverflow.CoverFlowLayoutManger): a horizontal list whose
// items shrink (unless flat), fade (alphaItem) and lose colour (greyItem) the farther they are from the centre.
package recycler.coverflow;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CoverFlowLayoutManger extends LinearLayoutManager {
    private final boolean flat, greyItem, alphaItem;

    /** interval: spacing factor between items; items keep their own width here */
    public CoverFlowLayoutManger(boolean flat, boolean greyItem, boolean alphaItem, float interval) {
        super(null, HORIZONTAL, false);
        this.flat = flat;
        this.greyItem = greyItem;
        this.alphaItem = alphaItem;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    /**
     * The library's manager places the items itself, spaced by the interval around a centred one;
     * here LinearLayoutManager's side-by-side layout stays, and each child is only scaled, faded
     * or greyed by its distance from the centre.
     */
    private void transformChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || getWidth() == 0) continue;
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float d = Math.min(1f, Math.abs(childCenter - center) / getWidth());
            float scale = flat ? 1f : 1f - 0.3f * d;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (alphaItem) child.setAlpha(1f - 0.5f * d);
            if (greyItem) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(1f - d);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
    }
}
