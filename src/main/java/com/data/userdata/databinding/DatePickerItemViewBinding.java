/*
 * Binds the date_picker_item_view layout, whose LinearLayoutCompat root must hold a
 * TextInputEditText with ID inputEditText and a TextInputLayout with ID outlinedTextField. bind
 * searches the root's descendants for the edit text first and the layout second, and returns a
 * binding only when both are found. A miss ends in a NullPointerException carrying the resource
 * name of the missing ID.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DatePickerItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout outlinedTextField;

  private DatePickerItemViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout outlinedTextField) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.outlinedTextField = outlinedTextField;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so attachToParent true assumes a
    // non-null parent.
    View root = inflater.inflate(R.layout.date_picker_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // id is overwritten here so that a miss on this lookup is reported as outlinedTextField, not
      // inputEditText.
      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      return new DatePickerItemViewBinding((LinearLayoutCompat) rootView, inputEditText,
          outlinedTextField);
    }
    // Example: with inputEditText present and outlinedTextField absent, the second break fires and
    // the message ends in id/outlinedTextField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
