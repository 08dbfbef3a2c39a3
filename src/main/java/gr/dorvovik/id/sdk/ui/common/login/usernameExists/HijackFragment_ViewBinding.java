/*
 * Binds the hijack fragment's two user-choice buttons, texts, password field and link buttons
 * after the base bindings. It wires two of these to no-argument handlers on the fragment. Unbind
 * clears the fields, detaches both click listeners, then calls super.unbind for the shared fields.
 * The how-to-register and forget views are stored only so their listeners can be removed.
 */
package gr.dorvovik.id.sdk.ui.common.login.usernameExists;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public class HijackFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HijackFragment target;

  private View howToRegView;

  private View forgetButtonView;

  public HijackFragment_ViewBinding(final HijackFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These two buttons are bound without a click listener.
    target.existingUserButton = Utils.findRequiredViewAsType(source, R.id.existing_user, "field 'existingUserButton'", Button.class);
    target.newUserButton = Utils.findRequiredViewAsType(source, R.id.new_user, "field 'newUserButton'", Button.class);
    // If the id is missing, the error message names both the field and the handler that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.tv_how_to_reg, "field 'tv_button' and method 'onHowToReg'");
    target.tv_button = Utils.castView(view, R.id.tv_how_to_reg, "field 'tv_button'", Button.class);
    howToRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is discarded, since onHowToReg takes no argument.
        target.onHowToReg();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.hijackMessageTextview = Utils.findRequiredViewAsType(source, R.id.textView_subtitle, "field 'hijackMessageTextview'", TextView.class);
    // This is typed as the custom FormLabelTextView, so the cast fails if the layout has another
    // class at this id.
    target.passwordEditbox = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditbox'", FormLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.forgetButton, "field 'forgetButton' and method 'onForgetButton'");
    target.forgetButton = Utils.castView(view, R.id.forgetButton, "field 'forgetButton'", Button.class);
    forgetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetButton();
      }
    });
    // Optional, so whatIsDorvovikIdButton may be null when the layout has no such id.
    target.whatIsDorvovikIdButton = Utils.findOptionalViewAsType(source, R.id.whatIsDorvovikId, "field 'whatIsDorvovikIdButton'", Button.class);
  }

  @Override
  public void unbind() {
    HijackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.existingUserButton = null;
    target.newUserButton = null;
    target.tv_button = null;
    target.textView = null;
    target.hijackMessageTextview = null;
    target.passwordEditbox = null;
    target.forgetButton = null;
    // The field is already null when the id was absent, so assigning null again has no effect.
    target.whatIsDorvovikIdButton = null;

    howToRegView.setOnClickListener(null);
    howToRegView = null;
    forgetButtonView.setOnClickListener(null);
    forgetButtonView = null;

    // It is called last, so the base target is cleared after this class's own; a second unbind
    // throws in this class first.
    super.unbind();
  }
}
