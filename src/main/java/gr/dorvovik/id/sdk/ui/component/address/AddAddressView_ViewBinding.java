/*
 * Looks up the required container view group inside an AddAddressView and stores it in the view's
 * field, then clears that field again on unbind. The binding must be built after the layout is
 * inflated, because a missing or wrongly typed container throws.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class AddAddressView_ViewBinding implements Unbinder {
    private AddAddressView target;

    @UiThread
    public AddAddressView_ViewBinding(AddAddressView target) {
        this(target, target);
    }

    @UiThread
    public AddAddressView_ViewBinding(AddAddressView target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
