/*
 * Wires the open_address view inside an OpenAddressView to that view's openAddress method through
 * a debouncing click listener. The clicked view is kept so unbind can detach the listener. No
 * field of the target is assigned; only the click handler is bound.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class OpenAddressView_ViewBinding implements Unbinder {
    private OpenAddressView target;

    private View viewOpenAddress;

    @UiThread
    public OpenAddressView_ViewBinding(OpenAddressView target) {
        this(target, target);
    }

    @UiThread
    public OpenAddressView_ViewBinding(final OpenAddressView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.open_address, "method 'openAddress'");
        viewOpenAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openAddress(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenAddressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener stops the anonymous listener, which holds the final target, from
        // reaching the view after unbind.
        viewOpenAddress.setOnClickListener(null);
        viewOpenAddress = null;
    }
}
