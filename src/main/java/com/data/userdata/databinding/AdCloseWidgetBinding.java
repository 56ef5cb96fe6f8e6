/*
 * Binds the ad_close_widget layout, whose LinearLayoutCompat root must contain a descendant
 * AppCompatTextView with ID counter_text, exposed as counterText. Both inflate overloads end in
 * bind. bind looks the child up and, if it is absent, throws a NullPointerException naming the
 * missing ID.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;

public final class AdCloseWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView counterText;

  private AdCloseWidgetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView counterText) {
    this.rootView = rootView;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCloseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the layout params, while attaching
    // stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.ad_close_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.counter_text;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new AdCloseWidgetBinding((LinearLayoutCompat) rootView, counterText);
    }
    // This line is reached only through the break. id still holds counter_text, so the message
    // reads like "Missing required view with ID: <package>:id/counter_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
