/*
 * Binds the fragment_data_points_pager layout: a ConstraintLayout root with six required
 * descendants, namely two AppCompatImageViews, a MaterialButton, a LinearLayoutCompat, a
 * ProgressBar and a RecyclerView. bind resolves them by ID in a fixed order and returns the
 * binding only when none is null. On the first miss it stops and throws a NullPointerException
 * whose message is the resource name of the ID it was seeking. The inflate overloads inflate this
 * layout and pass it to bind.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDataPointsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final LinearLayoutCompat error;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView retry;

  @NonNull
  public final RecyclerView viewsRec;

  private FragmentDataPointsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull MaterialButton ctaButton,
      @NonNull LinearLayoutCompat error, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView retry, @NonNull RecyclerView viewsRec) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ctaButton = ctaButton;
    this.error = error;
    this.progressBar = progressBar;
    this.retry = retry;
    this.viewsRec = viewsRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataPointsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataPointsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here. Attaching happens in the addView below, which
    // assumes a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_points_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataPointsPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // id is updated before each lookup, so the error path after the block always knows which
    // lookup broke out.
    missingId: {
      id = R.id.bg_image;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayoutCompat error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.views_rec;
      RecyclerView viewsRec = ViewBindings.findChildViewById(rootView, id);
      if (viewsRec == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, so each argument is a non-null view from
      // this layout.
      return new FragmentDataPointsPagerBinding((ConstraintLayout) rootView, bgImage, ctaButton,
          error, progressBar, retry, viewsRec);
    }
    // Example: with bg_image, ctaButton and error found but progress_bar absent, id is
    // R.id.progress_bar and the message ends in id/progress_bar. retry and views_rec are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
