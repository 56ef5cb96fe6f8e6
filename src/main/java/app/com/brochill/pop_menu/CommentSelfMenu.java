/*
 * A PopupMenu subclass that adds no behaviour of its own; it passes the context, anchor view and
 * optional gravity straight to the androidx PopupMenu constructors.
 */
package app.com.brochill.pop_menu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

public class CommentSelfMenu extends PopupMenu {

    public CommentSelfMenu(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
    }

    public CommentSelfMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
    }
}
