/*
 * Binds the parts of the labeled form input: the edit text, its TextInputLayout wrapper, the
 * separator, the right-hand icon, the password strength view and two optional underline texts. The
 * one-argument constructor searches the component itself. Unbind nulls every field and throws if
 * it is called again.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import gr.dorvovik.id.sdk.R;

public class FormLabelTextView_ViewBinding implements Unbinder {
  private FormLabelTextView target;

  public FormLabelTextView_ViewBinding(FormLabelTextView target) {
    this(target, target);
  }

  public FormLabelTextView_ViewBinding(FormLabelTextView target, View source) {
    this.target = target;

    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", AppCompatEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
    // Hint and note are optional: layouts without these ids leave the fields null, so code using
    // them must check for null.
    target.underlineHint = Utils.findOptionalViewAsType(source, R.id.form_label_underline_hint, "field 'underlineHint'", TextView.class);
    target.underlineNote = Utils.findOptionalViewAsType(source, R.id.form_label_underline_note, "field 'underlineNote'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button_view, "field 'rightButton'", ImageView.class);
    // This lookup is required, so each layout bound here must include a PasswordStrengthView at
    // this id.
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_strength, "field 'passwordView'", PasswordStrengthView.class);
  }

  @Override
  public void unbind() {
    FormLabelTextView target = this.target;
    // The first unbind nulls target, so a second call fails here rather than touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.textInputLayout = null;
    target.bottomSeparator = null;
    target.underlineHint = null;
    target.underlineNote = null;
    target.rightButton = null;
    target.passwordView = null;
  }
}
