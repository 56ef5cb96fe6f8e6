/*
 * Gives typed access to the single empty-state container, layoutEmpty, of the
 * search_result_data_not_found layout. An instance comes from inflating the layout into a parent,
 * inflating it with no parent, or binding a view already inflated from it. Each public entry point
 * adds DataBindingUtil's default component and forwards through a deprecated overload to a private
 * helper. That helper asks ViewDataBinding for this layout id and casts the result. A concrete
 * subclass sets the field through the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class SearchResultDataNotFoundBinding extends ViewDataBinding {

    /**
     * localFieldCount tells the base class how many observable fields to track; layoutEmpty is the
     * only view stored here.
     */
    protected SearchResultDataNotFoundBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.layoutEmpty = layoutEmpty;
    }
    /**
     * Public and final, so callers read it directly, for example to change its visibility, but
     * cannot replace it.
     */
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public static SearchResultDataNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        // Adds the default component so callers without a custom one can use the three-argument
        // form.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchResultDataNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        return inflate_impl(inflater, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    private static SearchResultDataNotFoundBinding inflate_impl(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        // Inflates search_result_data_not_found. attachToContainer decides whether the root is
        // added to container or container only supplies layout parameters.
        return (SearchResultDataNotFoundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_result_data_not_found, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    public static SearchResultDataNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form, again with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchResultDataNotFoundBinding inflate(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        return inflate_impl(inflater, myExtraCompile);
    }
    @NonNull
    private static SearchResultDataNotFoundBinding inflate_impl(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        // Null parent and no attachment, so the returned root is detached until the caller places
        // it.
        return (SearchResultDataNotFoundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_result_data_not_found, null, false, myExtraCompile);
    }
    @NonNull
    public static SearchResultDataNotFoundBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchResultDataNotFoundBinding bind(@NonNull View view, Object myExtraCompile) {
        return bind_impl(view, myExtraCompile);
    }
    @NonNull
    private static SearchResultDataNotFoundBinding bind_impl(@NonNull View view, Object myExtraCompile) {
        // The layout id lets the base bind create the binding for this layout before the cast.
        return (SearchResultDataNotFoundBinding) bind(myExtraCompile, view, R.layout.search_result_data_not_found);
    }
}
