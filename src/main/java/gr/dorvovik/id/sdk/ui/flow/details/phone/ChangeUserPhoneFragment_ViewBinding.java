/*
 * Binds the recoverPhone input and submit button of a phone-change fragment, with debounced taps
 * on the button going to the fragment's submitClicked. Construction throws when either id is
 * missing from the layout or the view has the wrong type. unbind clears both fields, removes the
 * submit listener and unbinds the base, and a repeated call throws.
 */
package gr.dorvovik.id.sdk.ui.flow.details.phone;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public class ChangeUserPhoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangeUserPhoneFragment target;

  private View submitButtonView;

  public ChangeUserPhoneFragment_ViewBinding(final ChangeUserPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recoverPhone = Utils.findRequiredViewAsType(source, R.id.recoverPhone, "field 'recoverPhone'", FormLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'submitClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recoverPhone = null;
    target.submitButton = null;

    // The listener captures the fragment, so it is removed before the button reference is dropped.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
