// Stand-in for com.smarthub.widgets.textview.AutoScrollingTextView: a one-line TextView whose text scrolls
// sideways (marquee) by itself when it does not fit.
package com.smarthub.widgets.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollingTextView extends TextView {

    public AutoScrollingTextView(Context context) {
        this(context, null);
    }

    public AutoScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
