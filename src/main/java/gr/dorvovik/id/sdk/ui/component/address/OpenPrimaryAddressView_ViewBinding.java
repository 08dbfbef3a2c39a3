/*
 * Binds the open_address button of an OpenPrimaryAddressView both as the openAddress field and as
 * a click trigger for the openAddress method, and undoes both on unbind. The view is found once
 * and reused, so the field and the handler always refer to one widget.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class OpenPrimaryAddressView_ViewBinding implements Unbinder {
    private OpenPrimaryAddressView target;

    private View viewOpenAddress;

    @UiThread
    public OpenPrimaryAddressView_ViewBinding(OpenPrimaryAddressView target) {
        this(target, target);
    }

    @UiThread
    public OpenPrimaryAddressView_ViewBinding(final OpenPrimaryAddressView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.open_address, "field 'openAddress' and method 'openAddress'");
        // castView reuses the view already found and throws if it is not a Button, so the ID is
        // looked up once for both the field and the listener.
        target.openAddress = Utils.castView(view, R.id.open_address, "field 'openAddress'", Button.class);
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
        OpenPrimaryAddressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.openAddress = null;

        viewOpenAddress.setOnClickListener(null);
        viewOpenAddress = null;
    }
}
