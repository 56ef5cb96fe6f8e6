// Stand-in for com.smarthub.widgets.VideoDescriptionLayout: the vertical box holding a video's description
// (the app finds the views inside it and expands or collapses the text itself).
package com.smarthub.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VideoDescriptionLayout extends LinearLayout {

    public VideoDescriptionLayout(Context context) {
        this(context, null);
    }

    public VideoDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
