/*
 * Binds the text_list_embedded_view layout: a ConstraintLayout root with an image child called
 * overlayView and a text child called textView. inflate creates the layout and passes its root to
 * bind. bind finds overlayView first, then textView, and throws naming the first one that is
 * absent.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;

public final class TextListEmbeddedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView overlayView;

  @NonNull
  public final AppCompatTextView textView;

  private TextListEmbeddedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView overlayView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListEmbeddedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextListEmbeddedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the layout root, which bind needs. The addView
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.text_list_embedded_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListEmbeddedViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so a break leaves it on the failing
    // child. For example, when overlayView is missing, textView is never searched and the message
    // names overlayView.
    missingId: {
      id = R.id.overlayView;
      AppCompatImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only once both children exist. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new TextListEmbeddedViewBinding((ConstraintLayout) rootView, overlayView, textView);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
