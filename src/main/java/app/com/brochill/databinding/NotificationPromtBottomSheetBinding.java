/*
 * Gives typed access to four views of the notification_promt_bottom_sheet layout: a cancel text,
 * the icon, its parent and the permit button. It offers three ways to get an instance: inflate
 * into a container, inflate with no parent, or bind to a view that is already inflated. Each
 * public entry point supplies DataBindingUtil's default component and forwards to a deprecated
 * overload that takes an explicit component. That overload calls a private helper, which asks
 * ViewDataBinding for this layout id and casts the result to this type. A concrete subclass fills
 * the final fields through the protected constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class NotificationPromtBottomSheetBinding extends ViewDataBinding {

    /**
     * Subclasses pass views already cast from their bindings array. localFieldCount tells the base
     * class how many observable fields it must track for change callbacks.
     */
    protected NotificationPromtBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel, ImageView notificationIcon, LinearLayout notificationIconParent, AppCompatButton permit) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.notificationIcon = notificationIcon;
        this.notificationIconParent = notificationIconParent;
        this.permit = permit;
    }
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final LinearLayout notificationIconParent;
    @NonNull
    public final AppCompatButton permit;
    @NonNull
    public static NotificationPromtBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        // Fills in the default binding component so callers who have no custom component can use
        // the short form.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationPromtBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        return inflate_impl(inflater, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    private static NotificationPromtBottomSheetBinding inflate_impl(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer, Object myExtraCompile) {
        // The layout id fixes which XML is inflated. attachToContainer decides whether the new
        // tree is added to container or only uses it for layout parameters.
        return (NotificationPromtBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notification_promt_bottom_sheet, container, attachToContainer, myExtraCompile);
    }
    @NonNull
    public static NotificationPromtBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component forwarding as the three-argument form, but with no parent
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationPromtBottomSheetBinding inflate(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        return inflate_impl(inflater, myExtraCompile);
    }
    @NonNull
    private static NotificationPromtBottomSheetBinding inflate_impl(@NonNull LayoutInflater inflater, Object myExtraCompile) {
        // Inflates with a null parent and no attachment, so the root's XML layout parameters are
        // not resolved against any parent.
        return (NotificationPromtBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notification_promt_bottom_sheet, null, false, myExtraCompile);
    }
    @NonNull
    public static NotificationPromtBottomSheetBinding bind(@NonNull View view) {
        // Used when the view tree was inflated elsewhere and only the typed references are needed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationPromtBottomSheetBinding bind(@NonNull View view, Object myExtraCompile) {
        return bind_impl(view, myExtraCompile);
    }
    @NonNull
    private static NotificationPromtBottomSheetBinding bind_impl(@NonNull View view, Object myExtraCompile) {
        // Passes this layout id to the base bind so the binding built for the view matches this
        // class before the cast.
        return (NotificationPromtBottomSheetBinding) bind(myExtraCompile, view, R.layout.notification_promt_bottom_sheet);
    }
}
