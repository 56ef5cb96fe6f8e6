/*
 * A package-level ClickableSpan whose onClick does nothing, so a tap on text carrying it triggers
 * no action.
 */
package app.com.brochill.util;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class ClickableSpanInterface extends ClickableSpan {
    @Override
    public void onClick(@NonNull View view) {


    }
}
