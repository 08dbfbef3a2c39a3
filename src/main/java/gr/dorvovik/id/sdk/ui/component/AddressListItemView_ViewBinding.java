/*
 * Binds the address row's container, its edit and remove buttons, its text fields and its
 * separators, taken either from the view itself or from a given root. It nulls them on unbind.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class AddressListItemView_ViewBinding implements Unbinder {
  private AddressListItemView target;

  /**
   * For a view that has inflated its own children, the view is both the target and the search
   * root.
   */
  public AddressListItemView_ViewBinding(AddressListItemView target) {
    this(target, target);
  }

  public AddressListItemView_ViewBinding(AddressListItemView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // Both buttons are bound without listeners; this binding does not set up click handling.
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", AppCompatImageButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", AppCompatImageButton.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    // Separators are bound with no type cast, so any view class at these ids is accepted, but they
    // are still required.
    target.topSeparator = Utils.findRequiredView(source, R.id.top_separator, "field 'topSeparator'");
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
  }

  @Override
  public void unbind() {
    AddressListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.remove = null;
    target.edit = null;
    target.place = null;
    target.addressView = null;
    target.topSeparator = null;
    target.bottomSeparator = null;
  }
}
