/*
 * Gives typed access to the eight views of the quotes_collection_item_view layout: a profile image
 * and an overlay image, name and designation texts with their holders, and a quotes image.
 * Instances come from inflating the layout, into a parent or without one, or from binding a view
 * already inflated from it. Each public entry point adds DataBindingUtil's default component and
 * goes through a deprecated overload to a private helper. The helper calls ViewDataBinding with
 * this layout id and casts the result. A concrete subclass supplies the views through the
 * protected constructor, and the fields never change after that.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class QuotesCollectionItemViewBinding extends ViewDataBinding {

    /**
     * Stores each view exactly as passed, so the subclass must hand over the views in this
     * parameter order. localFieldCount sets how many observable fields the base class tracks.
     */
    protected QuotesCollectionItemViewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout13, ImageView profile, TextView profileDesignation, LinearLayout profileDetails, TextView profileName, ConstraintLayout profileNameHolder, ImageView quotes, ImageView transParentProfile) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout13 = constraintLayout13;
        this.profile = profile;
        this.profileDesignation = profileDesignation;
        this.profileDetails = profileDetails;
        this.profileName = profileName;
        this.profileNameHolder = profileNameHolder;
        this.quotes = quotes;
        this.transParentProfile = transParentProfile;
    }
    /**
     * Fields are public and final, so callers read the views directly and cannot swap them after
     * construction.
     */
    @NonNull
    public final ConstraintLayout constraintLayout13;
    @NonNull
    public final ImageView profile;
    @NonNull
    public final TextView profileDesignation;
    @NonNull
    public final LinearLayout profileDetails;
    @NonNull
    public final TextView profileName;
    @NonNull
    public final ConstraintLayout profileNameHolder;
    @NonNull
    public final ImageView quotes;
    /**
     * A second ImageView kept separately from profile, so callers can change the two images
     * independently.
     */
    @NonNull
    public final ImageView transParentProfile;
    @NonNull
    public static QuotesCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        // Forwards with the default component so callers without a custom component need only
        // inflater, parent and attach flag.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuotesCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        return inflate_impl(inflater, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    private static QuotesCollectionItemViewBinding inflate_impl(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        // Inflates quotes_collection_item_view. attachToContainer controls whether the root is
        // added to container or container only supplies layout parameters.
        return (QuotesCollectionItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quotes_collection_item_view, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    public static QuotesCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless form, which still routes through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuotesCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        return inflate_impl(inflater, myExtraCompile);
    }
    @NonNull
    private static QuotesCollectionItemViewBinding inflate_impl(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        // Uses a null parent and false for attachment, so the result stands alone until the caller
        // adds it to a hierarchy.
        return (QuotesCollectionItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quotes_collection_item_view, null, false, myExtraCompile);
    }
    @NonNull
    public static QuotesCollectionItemViewBinding bind(@NonNull View view) {
        // For a view tree that has already been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuotesCollectionItemViewBinding bind(@NonNull View view, Object myExtraCompile) {
        return bind_impl(view, myExtraCompile);
    }
    @NonNull
    private static QuotesCollectionItemViewBinding bind_impl(@NonNull View view, Object myExtraCompile) {
        // The layout id lets the base bind pick the binding class for this layout before the
        // result is cast.
        return (QuotesCollectionItemViewBinding) bind(myExtraCompile, view, R.layout.quotes_collection_item_view);
    }
}
