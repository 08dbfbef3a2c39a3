/*
 * Binds the email-validation fragment's title, home button and optional info button after the base
 * bindings, and sends home-button clicks to returnToHome. Unbind clears these fields, detaches the
 * listener, then calls super.unbind.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;

public class EmailValidationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EmailValidationFragment target;

  private View goToHomeButtonView;

  public EmailValidationFragment_ViewBinding(final EmailValidationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A missing view is reported against the handler, while a wrong type is reported against
    // goToHome in the cast below.
    view = Utils.findRequiredView(source, R.id.goToHomeButton, "method 'returnToHome'");
    target.goToHome = Utils.castView(view, R.id.goToHomeButton, "field 'goToHome'", Button.class);
    goToHomeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnToHome();
      }
    });
    // Code that reads whatIsDorvovikIdButton must allow null, since layouts without this id leave
    // the field unset.
    target.whatIsDorvovikIdButton = Utils.findOptionalViewAsType(source, R.id.whatIsDorvovikId, "field 'whatIsDorvovikIdButton'", Button.class);
  }

  @Override
  public void unbind() {
    EmailValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.goToHome = null;
    target.whatIsDorvovikIdButton = null;

    goToHomeButtonView.setOnClickListener(null);
    goToHomeButtonView = null;

    super.unbind();
  }
}
