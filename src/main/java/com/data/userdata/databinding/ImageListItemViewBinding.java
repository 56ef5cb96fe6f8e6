/*
 * Binds the image_list_item_view layout: a ConstraintLayout root with a text view named background
 * and a RecyclerView named recycler. inflate creates the layout and passes its root to bind. bind
 * looks up the two children by id in order and returns a binding only when both exist.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;

public final class ImageListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView background;

  @NonNull
  public final RecyclerView recycler;

  private ImageListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView background,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.background = background;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root instead of the parent. Adding
    // the root to parent is then done by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break from this block leaves id naming the child that
    // was missing. For example, a layout without recycler yields an exception that names recycler,
    // not background.
    missingId: {
      id = R.id.background;
      AppCompatTextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ImageListItemViewBinding((ConstraintLayout) rootView, background, recycler);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
