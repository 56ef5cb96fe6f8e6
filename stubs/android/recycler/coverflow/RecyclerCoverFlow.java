// Stand-in for RecyclerCoverFlow (recycler.coverflow.RecyclerCoverFlow): a RecyclerView laid out by a
// CoverFlowLayoutManger from the start.
package recycler.coverflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManger(false, false, false, 1f));
    }
}
