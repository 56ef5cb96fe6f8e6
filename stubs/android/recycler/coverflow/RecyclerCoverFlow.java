// Stand-in for RecyclerCoverFlow (recycler.coverflow.RecyclerCoverFlow): a RecyclerView laid out by a
// CoverFlowLayoutManger from the start; it tells its listener which item sits in the centre once scrolling stops.
package recycler.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerCoverFlow extends RecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnItemSelectedListener listener;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManger(false, false, false, 1f));
    }

    /** Spacing between items as a share of an item's width; items keep their own width here. */
    public void setIntervalRatio(float ratio) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The adapter position of the item nearest the centre. */
    public int getSelectedPos() {
        float center = getWidth() / 2f;
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return Math.max(best, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listener != null) {
            listener.onItemSelected(getSelectedPos());
        }
    }
}
