/*
 * Declares typed handles for the sticker bottom-sheet layout and the ways to obtain them. The
 * inflate overloads create the layout from R.layout.fragment_sticker_bottom_sheet_dialog, and bind
 * wraps a view already inflated from it. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. The view
 * fields are final and are set once by the protected constructor, which a concrete subclass calls
 * with the views it located in the layout.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

/**
 * Abstract: callers get instances from inflate or bind, never by constructing one.
 */
public abstract class FragmentStickerBottomSheetDialogBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, so the subclass must pass a real view for each
   * parameter.
   */
  @NonNull
  public final AppCompatButton goBackResult;

  @NonNull
  public final AppCompatButton gobackButton;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final LinearLayout nomatchTv;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final LinearLayout searchEptyIv;

  @NonNull
  public final LinearLayout stickerLO;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final EditText stickerSearcchEt;

  @NonNull
  public final AppCompatButton tryagainNoInternetBt;

  /**
   * _localFieldCount is the number of observed fields the base class tracks. Subclasses pass the
   * views in the order the parameters are declared, not in layout order.
   */
  protected FragmentStickerBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton goBackResult, AppCompatButton gobackButton,
      ImageView imageView24, LinearLayout noInternetLayout, LinearLayout nomatchTv,
      RecyclerView rvEmoji, ImageView searchClear, LinearLayout searchEptyIv,
      LinearLayout stickerLO, LinearLayout stickerLayout, EditText stickerSearcchEt,
      AppCompatButton tryagainNoInternetBt) {
    // Base setup runs first. The assignments that follow happen once, and the fields never change
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.goBackResult = goBackResult;
    this.gobackButton = gobackButton;
    this.imageView24 = imageView24;
    this.noInternetLayout = noInternetLayout;
    this.nomatchTv = nomatchTv;
    this.rvEmoji = rvEmoji;
    this.searchClear = searchClear;
    this.searchEptyIv = searchEptyIv;
    this.stickerLO = stickerLO;
    this.stickerLayout = stickerLayout;
    this.stickerSearcchEt = stickerSearcchEt;
    this.tryagainNoInternetBt = tryagainNoInternetBt;
  }

  @NonNull
  public static FragmentStickerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStickerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, cast to this type by the
    // type argument.
    return ViewDataBinding.<FragmentStickerBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_sticker_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStickerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStickerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater has no container to take layout params from, and the result
    // is not attached anywhere.
    return ViewDataBinding.<FragmentStickerBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_sticker_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static FragmentStickerBottomSheetDialogBinding bind(@NonNull View view) {
    // The view is expected to be the root of a hierarchy inflated from
    // fragment_sticker_bottom_sheet_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStickerBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up or builds the binding for this layout id. The cast assumes the view
    // came from this layout.
    return (FragmentStickerBottomSheetDialogBinding)bind(component, view, R.layout.fragment_sticker_bottom_sheet_dialog);
  }
}
