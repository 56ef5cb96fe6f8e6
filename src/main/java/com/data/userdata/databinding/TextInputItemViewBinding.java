/*
 * Binds the text_input_item_view layout, whose root is a TextInputLayout containing a
 * TextInputEditText. inflate creates the layout and passes its root to bind. bind looks up only
 * the edit text; the root itself serves as outlinedTextField, so getRoot() and outlinedTextField
 * return the same object.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputItemViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout outlinedTextField;

  private TextInputItemViewBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout outlinedTextField) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.outlinedTextField = outlinedTextField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the TextInputLayout root rather than the parent.
    // Attaching follows by hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.text_input_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputItemViewBinding bind(@NonNull View rootView) {
    int id;
    // inputEditText is the only child looked up, so it is the only id this block can report as
    // missing.
    missingId: {
      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // outlinedTextField is the root itself, so no lookup happens and nothing can be missing
      // here. A root of another type throws ClassCastException.
      TextInputLayout outlinedTextField = (TextInputLayout) rootView;

      return new TextInputItemViewBinding((TextInputLayout) rootView, inputEditText, outlinedTextField);
    }
    // Gives the exception the resource name of the missing edit text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
