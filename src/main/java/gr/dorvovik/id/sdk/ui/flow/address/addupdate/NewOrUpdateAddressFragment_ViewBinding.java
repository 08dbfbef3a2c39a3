/*
 * Binds the address form of a NewOrUpdateAddressFragment on top of the base fragment bindings. The
 * constructor fills the text fields, the primary checkbox and the save button, and it makes save
 * clicks call saveAddress. unbind nulls each of those fields, removes the listener and then
 * releases the base bindings. All lookups are required, so the constructor throws on a layout that
 * is missing any of these ids.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public class NewOrUpdateAddressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewOrUpdateAddressFragment target;

  /**
   * The raw save view is kept so unbind can remove its listener even after target.saveAddress is
   * cleared.
   */
  private View saveAddressView;

  public NewOrUpdateAddressFragment_ViewBinding(final NewOrUpdateAddressFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", FormLabelTextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", FormLabelTextView.class);
    target.addressNumView = Utils.findRequiredViewAsType(source, R.id.addressNum, "field 'addressNumView'", FormLabelTextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", FormLabelTextView.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.post_code, "field 'postCode'", FormLabelTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FormLabelTextView.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'surname'", FormLabelTextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", FormLabelTextView.class);
    target.primary = Utils.findRequiredViewAsType(source, R.id.primary, "field 'primary'", AppCompatCheckBox.class);
    // The view is looked up once and then cast. A missing id throws here, and a view that is not a
    // Button throws in castView.
    view = Utils.findRequiredView(source, R.id.save_address, "field 'saveAddress' and method 'saveAddress'");
    target.saveAddress = Utils.castView(view, R.id.save_address, "field 'saveAddress'", Button.class);
    saveAddressView = view;
    // The debouncing listener ignores repeat taps while a click is pending, which helps stop one
    // save from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  public void unbind() {
    NewOrUpdateAddressFragment target = this.target;
    // The check and the clearing of target happen before the work, so a second call fails at once
    // and does not touch already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.place = null;
    target.addressView = null;
    target.addressNumView = null;
    target.region = null;
    target.postCode = null;
    target.name = null;
    target.surname = null;
    target.comments = null;
    target.primary = null;
    target.saveAddress = null;

    // The listener is removed explicitly because its anonymous class holds the fragment, and the
    // view could otherwise keep it reachable.
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;

    super.unbind();
  }
}
