/*
 * Binds a password-change fragment's hint text, new-password input and submit button, sending
 * debounced submit taps to onSubmitButton with the tapped view. The constructor throws if any of
 * the three ids is missing from the layout or has the wrong type. unbind nulls the three fields,
 * removes the submit listener and then unbinds the base, and it throws on a second call.
 */
package gr.dorvovik.id.sdk.ui.flow.pass;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public class ChangeUserPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangeUserPasswordFragment target;

  private View submitButtonView;

  public ChangeUserPasswordFragment_ViewBinding(final ChangeUserPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The hint field is found under the layout id textView, not an id matching its name, so
    // renaming the id requires changing this lookup too.
    target.changePasswordHintView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'changePasswordHintView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButton'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitButton(clickedView);
      }
    });
    // newPassword gets no listener; it is only stored here and nulled again in unbind.
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", FormLabelTextView.class);
  }

  @Override
  public void unbind() {
    ChangeUserPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.changePasswordHintView = null;
    target.submitButton = null;
    target.newPassword = null;

    // Removing the listener drops the handler's hold on the fragment before the view reference is
    // cleared.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
