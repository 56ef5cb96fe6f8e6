/*
 * Gives typed access to the views of the rendering_dialog layout: a message, a name, a percent
 * text, a progress bar, two linear containers, and two nested bindings for an included ad layout
 * placed at the top and at the bottom. Callers get an instance by inflating into a parent,
 * inflating with none, or binding an already inflated view. Each path adds DataBindingUtil's
 * default component, passes through a deprecated overload, and ends in a private helper that asks
 * ViewDataBinding for this layout and casts the result. A concrete subclass fills every field
 * through the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class RenderingDialogBinding extends ViewDataBinding {

    /**
     * The two ad parameters are bindings of included layouts rather than plain views. The subclass
     * passes them first, bottom before top, then the plain views in the order listed.
     */
    protected RenderingDialogBinding(Object bindingComponent, View root, int localFieldCount, CentralizedAdFullBinding adLayoutBottom, CentralizedAdFullBinding adLayoutTop, LinearLayoutCompat constraintLayout4, TextView message, TextView name, TextView percent, ProgressBar progress, LinearLayoutCompat progressLayout) {
        super(bindingComponent, root, localFieldCount);
        this.adLayoutBottom = adLayoutBottom;
        this.adLayoutTop = adLayoutTop;
        this.constraintLayout4 = constraintLayout4;
        this.message = message;
        this.name = name;
        this.percent = percent;
        this.progress = progress;
        this.progressLayout = progressLayout;
    }
    /**
     * A nested binding, so the ad views inside the included layout are reached through this
     * object's own fields rather than directly from here.
     */
    @NonNull
    public final CentralizedAdFullBinding adLayoutBottom;
    /**
     * Same included layout type as adLayoutBottom. The two are separate instances, so invalidating
     * or binding one does not touch the other unless the owning binding forwards the call.
     */
    @NonNull
    public final CentralizedAdFullBinding adLayoutTop;
    @NonNull
    public final LinearLayoutCompat constraintLayout4;
    /**
     * message, name and percent are text views the dialog code fills while rendering runs.
     */
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView percent;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayoutCompat progressLayout;
    @NonNull
    public static RenderingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        // Supplies the default component, so callers that need no custom component use this short
        // form.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RenderingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        return inflate_impl(inflater, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    private static RenderingDialogBinding inflate_impl(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        // Inflates rendering_dialog. attachToContainer decides whether the inflated root is added
        // to container or container only provides layout parameters.
        return (RenderingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rendering_dialog, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    public static RenderingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation, again with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RenderingDialogBinding inflate(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        return inflate_impl(inflater, myExtraCompile);
    }
    @NonNull
    private static RenderingDialogBinding inflate_impl(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        // Null parent and no attachment, so the root is detached until the caller adds it
        // somewhere.
        return (RenderingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rendering_dialog, null, false, myExtraCompile);
    }
    @NonNull
    public static RenderingDialogBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from rendering_dialog.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RenderingDialogBinding bind(@NonNull View view, Object myExtraCompile) {
        return bind_impl(view, myExtraCompile);
    }
    @NonNull
    private static RenderingDialogBinding bind_impl(@NonNull View view, Object myExtraCompile) {
        // Hands the layout id to the base bind so the binding matching this layout is created and
        // then cast.
        return (RenderingDialogBinding) bind(myExtraCompile, view, R.layout.rendering_dialog);
    }
}
