/*
 * Binds three required children of an AddressTableView into its fields when constructed: the
 * container, the title text and the coordinator layout. Unbind nulls them again. Lookups run
 * against the source view, so every ID must sit inside it, and unbind may run only once.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class AddressTableView_ViewBinding implements Unbinder {
    private AddressTableView target;

    @UiThread
    public AddressTableView_ViewBinding(AddressTableView target) {
        this(target, target);
    }

    @UiThread
    public AddressTableView_ViewBinding(AddressTableView target, View source) {
        this.target = target;

        // The quoted label only feeds ButterKnife's error message when the ID is absent or the
        // view has another type.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressTableView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
        target.coordinatorLayout = null;
    }
}
