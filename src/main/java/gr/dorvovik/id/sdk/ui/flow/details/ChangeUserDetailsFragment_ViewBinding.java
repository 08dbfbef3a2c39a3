/*
 * Binds the views of a user-details fragment layout into the fragment's fields and routes taps on
 * five of them to the fragment's click handlers. The constructor finds each view in the source
 * layout, stores it on the target, and keeps a private reference to each clickable view so unbind
 * can later detach its listener. unbind may run only once: it nulls the target's fields, removes
 * the five listeners, then unbinds the base binding.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public class ChangeUserDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangeUserDetailsFragment target;

  private View mobileView;

  private View emailView;

  private View passView;

  private View submitButtonView;

  private View changePasswordView;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the stated class, and
   * the quoted description names the field and method in that error.
   */
  public ChangeUserDetailsFragment_ViewBinding(final ChangeUserDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each clickable element: it is found as a plain View, cast for the target
    // field, and kept for listener removal.
    View view;
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", FormLabelTextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", FormLabelTextView.class);
    target.recoveryDataField = Utils.findRequiredViewAsType(source, R.id.recoveryDataField, "field 'recoveryDataField'", FormLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'mobileClicked'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", FormLabelTextView.class);
    mobileView = view;
    // The debouncing listener drops taps that follow one another too quickly, so a double tap does
    // not call mobileClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mobileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'emailClicked'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", FormLabelTextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'passClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", FormLabelTextView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.passClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'submitClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitClicked();
      }
    });
    // These two buttons are only stored on the fragment and get no listener here, so no View
    // reference is kept for them.
    target.changeRecoverEmailButton = Utils.findRequiredViewAsType(source, R.id.changeRecoverEmailButton, "field 'changeRecoverEmailButton'", Button.class);
    target.changeRecoverPhoneButton = Utils.findRequiredViewAsType(source, R.id.changeRecoverPhoneButton, "field 'changeRecoverPhoneButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.changePassword, "field 'changePassword' and method 'changePasswordClicked'");
    target.changePassword = Utils.castView(view, R.id.changePassword, "field 'changePassword'", Button.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changePasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserDetailsFragment target = this.target;
    // A second unbind fails here instead of reaching the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fragment's fields lets it release its views once unbound.
    target.firstName = null;
    target.lastName = null;
    target.recoveryDataField = null;
    target.mobile = null;
    target.email = null;
    target.pass = null;
    target.submitButton = null;
    target.changeRecoverEmailButton = null;
    target.changeRecoverPhoneButton = null;
    target.changePassword = null;

    // Each anonymous listener holds the target, so it is removed to keep the views from keeping
    // the fragment reachable.
    mobileView.setOnClickListener(null);
    mobileView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    passView.setOnClickListener(null);
    passView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;

    // The base binding is unbound only after this class has cleared its own fields.
    super.unbind();
  }
}
