/*
 * Binds the drop_down_item_view layout, whose root is a TextInputLayout containing a
 * MaterialAutoCompleteTextView with ID autoCompleteTextView. bind requires that descendant and
 * throws a NullPointerException naming its ID when it is absent. The outlinedTextField field is
 * the root itself, so it needs no search. Both inflate overloads pass the inflated view to bind.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class DropDownItemViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputLayout outlinedTextField;

  private DropDownItemViewBinding(@NonNull TextInputLayout rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputLayout outlinedTextField) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.outlinedTextField = outlinedTextField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drop_down_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.autoCompleteTextView;
      // Only descendants of the root are searched, so this view must be a child of the root or
      // deeper, not the root itself.
      MaterialAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      // This is a cast, not a lookup: outlinedTextField and rootView are the same object. A root
      // of another type throws a ClassCastException.
      TextInputLayout outlinedTextField = (TextInputLayout) rootView;

      return new DropDownItemViewBinding((TextInputLayout) rootView, autoCompleteTextView,
          outlinedTextField);
    }
    // Only one lookup can fail, so the message always ends in id/autoCompleteTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
