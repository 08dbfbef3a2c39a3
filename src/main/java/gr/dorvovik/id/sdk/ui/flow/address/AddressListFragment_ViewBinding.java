/*
 * Binds an AddressListFragment's views after the superclass constructor has set up the base
 * fragment bindings. addressComponent and textView must exist in the layout. The two add-address
 * views may be missing and then stay null.
 */
package gr.dorvovik.id.sdk.ui.flow.address;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;
import gr.dorvovik.id.sdk.ui.component.address.AddAddressView;
import gr.dorvovik.id.sdk.ui.component.address.AddressTableView;

public class AddressListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddressListFragment target;

  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.addressComponent = Utils.findRequiredViewAsType(source, R.id.addressComponent, "field 'addressComponent'", AddressTableView.class);
    // Optional lookups return null instead of throwing when the id is absent, so code that uses
    // addAddressView or addAddressTvView must handle null.
    target.addAddressView = Utils.findOptionalViewAsType(source, R.id.address_add, "field 'addAddressView'", Button.class);
    target.addAddressTvView = Utils.findOptionalViewAsType(source, R.id.address_add_tv, "field 'addAddressTvView'", AddAddressView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment does not keep its destroyed
    // views alive.
    target.addressComponent = null;
    target.addAddressView = null;
    target.addAddressTvView = null;
    target.textView = null;

    // The base bindings are released last, in the reverse of the constructor's order.
    super.unbind();
  }
}
