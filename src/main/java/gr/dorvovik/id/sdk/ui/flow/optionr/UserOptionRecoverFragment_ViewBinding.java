/*
 * Binds the phone and email text views and submit button of a recovery-option fragment, passing
 * debounced submit taps to onSubmitButton. The two text views are only stored on the fragment and
 * get no listener. unbind nulls all three fields, detaches the submit listener and unbinds the
 * base, throwing if bindings were already cleared.
 */
package gr.dorvovik.id.sdk.ui.flow.optionr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;

public class UserOptionRecoverFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserOptionRecoverFragment target;

  private View submitButtonView;

  public UserOptionRecoverFragment_ViewBinding(final UserOptionRecoverFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButton'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the handlers in the user-details bindings, this handler is given the tapped view
        // itself.
        target.onSubmitButton(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserOptionRecoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.phone = null;
    target.email = null;
    target.submitButton = null;

    // Only the submit button has a listener, so it is the only view kept and detached here.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
