/*
 * Gives typed access to the resource_downloading_bs layout: a nested binding for an included ad
 * layout, a Lottie loading animation and a progress bar. An instance is obtained by inflating into
 * a parent, inflating with none, or binding a view already inflated from this layout. Each public
 * entry point adds DataBindingUtil's default component, goes through a deprecated overload, and
 * reaches a private helper. That helper calls ViewDataBinding with this layout id and casts the
 * result. A concrete subclass provides the three fields through the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ResourceDownloadingBsBinding extends ViewDataBinding {

    /**
     * adLayout is a child binding rather than a view, so the subclass must create it from the
     * included layout before calling this constructor.
     */
    protected ResourceDownloadingBsBinding(Object bindingComponent, View root, int localFieldCount, CentralizedAdFullBinding adLayout, LottieAnimationView loadingAnimation, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.adLayout = adLayout;
        this.loadingAnimation = loadingAnimation;
        this.progressBar = progressBar;
    }
    /**
     * Views inside the included ad layout are reached through this nested binding's own fields.
     */
    @NonNull
    public final CentralizedAdFullBinding adLayout;
    /**
     * A LottieAnimationView from the Lottie library, exposed so callers can start or stop the
     * loading animation directly.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public static ResourceDownloadingBsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        // Fills in the default component so callers can use the three-argument form.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResourceDownloadingBsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        return inflate_impl(inflater, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    private static ResourceDownloadingBsBinding inflate_impl(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        // Inflates resource_downloading_bs. attachToContainer decides whether the root joins
        // container or container only supplies layout parameters.
        return (ResourceDownloadingBsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.resource_downloading_bs, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    public static ResourceDownloadingBsBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form that still uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResourceDownloadingBsBinding inflate(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        return inflate_impl(inflater, myExtraCompile);
    }
    @NonNull
    private static ResourceDownloadingBsBinding inflate_impl(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy.
        return (ResourceDownloadingBsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.resource_downloading_bs, null, false, myExtraCompile);
    }
    @NonNull
    public static ResourceDownloadingBsBinding bind(@NonNull View view) {
        // Wraps an existing view tree inflated from resource_downloading_bs.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResourceDownloadingBsBinding bind(@NonNull View view, Object myExtraCompile) {
        return bind_impl(view, myExtraCompile);
    }
    @NonNull
    private static ResourceDownloadingBsBinding bind_impl(@NonNull View view, Object myExtraCompile) {
        // The layout id lets the base bind create the binding for this layout before the cast.
        return (ResourceDownloadingBsBinding) bind(myExtraCompile, view, R.layout.resource_downloading_bs);
    }
}
