// Stand-in for the customised photo-editor library's text style (ja.burhanrashid52.photoeditor.TextStyleBuilder).
package ja.burhanrashid52.photoeditor;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public class TextStyleBuilder {
    private Integer textColor;
    private Typeface typeface;
    private Integer gravity;

    public void withTextColor(int color) {
        textColor = color;
    }

    public void withTextFont(Typeface typeface) {
        this.typeface = typeface;
    }

    public void withGravity(int gravity) {
        this.gravity = gravity;
    }

    void applyStyle(TextView textView) {
        if (textColor != null) textView.setTextColor(textColor);
        if (typeface != null) textView.setTypeface(typeface);
        // With no gravity set the text is still centred here; the library applies only the styles
        // that were set.
        textView.setGravity(gravity != null ? gravity : Gravity.CENTER);
    }
}
