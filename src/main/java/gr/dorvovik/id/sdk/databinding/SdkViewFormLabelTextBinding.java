/*
 * Binds the labelled text-field layout: it collects the input layout, value view, error and hint
 * rows, password-strength view, right-side button and separators into one object. Nine children
 * must be present and three may be absent (fake_left_view, form_label_underline_note,
 * show_password_button). Those three fields are null when the inflated layout lacks them, so
 * callers must null-check them. The root itself doubles as defaultFormLabelLayout. Both inflate
 * overloads funnel into bind, which throws on the first missing required child.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.PasswordStrengthView;

public final class SdkViewFormLabelTextBinding implements ViewBinding {
  /**
   * Outer LinearLayout; the same object is also exposed as defaultFormLabelLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  /**
   * Not a separate lookup: bind stores the root view here, so this is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout defaultFormLabelLayout;

  /**
   * Null when the inflated layout has no fake_left_view; bind does not require it.
   */
  @Nullable
  public final View fakeLeftView;

  @NonNull
  public final AppCompatTextView formLabelError;

  @NonNull
  public final LinearLayout formLabelErrorLayout;

  @NonNull
  public final AppCompatTextView formLabelUnderlineHint;

  /**
   * Null when the layout has no form_label_underline_note.
   */
  @Nullable
  public final TextView formLabelUnderlineNote;

  @NonNull
  public final PasswordStrengthView passwordStrength;

  @NonNull
  public final ImageView rightButtonView;

  /**
   * Null when the layout has no show_password_button, so password-toggle code must check it before
   * use.
   */
  @Nullable
  public final ImageView showPasswordButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Typed as a plain View, so callers cast it to the concrete widget type the layout uses.
   */
  @NonNull
  public final View value;

  private SdkViewFormLabelTextBinding(@NonNull LinearLayout rootView, @NonNull View bottomSeparator,
      @NonNull LinearLayout defaultFormLabelLayout, @Nullable View fakeLeftView,
      @NonNull AppCompatTextView formLabelError, @NonNull LinearLayout formLabelErrorLayout,
      @NonNull AppCompatTextView formLabelUnderlineHint, @Nullable TextView formLabelUnderlineNote,
      @NonNull PasswordStrengthView passwordStrength, @NonNull ImageView rightButtonView,
      @Nullable ImageView showPasswordButton, @NonNull TextInputLayout textInputLayout,
      @NonNull View value) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.defaultFormLabelLayout = defaultFormLabelLayout;
    this.fakeLeftView = fakeLeftView;
    this.formLabelError = formLabelError;
    this.formLabelErrorLayout = formLabelErrorLayout;
    this.formLabelUnderlineHint = formLabelUnderlineHint;
    this.formLabelUnderlineNote = formLabelUnderlineNote;
    this.passwordStrength = passwordStrength;
    this.rightButtonView = rightButtonView;
    this.showPasswordButton = showPasswordButton;
    this.textInputLayout = textInputLayout;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewFormLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewFormLabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.sdk_view_form_label_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewFormLabelTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id.
    int id;
    // id is reassigned before every lookup, including the optional ones. An optional lookup never
    // breaks, and the next required lookup overwrites id, so the error message always names the
    // required child that failed.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, before any further lookups; if the root is another
      // type, bind fails with a ClassCastException rather than the missing-view error.
      LinearLayout defaultFormLabelLayout = (LinearLayout) rootView;

      // Optional view, may be null
      id = R.id.fake_left_view;
      // Unlike the required lookups, a null result here is kept and stored as-is.
      View fakeLeftView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.form_label_error;
      AppCompatTextView formLabelError = ViewBindings.findChildViewById(rootView, id);
      if (formLabelError == null) {
        break missingId;
      }

      id = R.id.form_label_error_layout;
      LinearLayout formLabelErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLabelErrorLayout == null) {
        break missingId;
      }

      id = R.id.form_label_underline_hint;
      AppCompatTextView formLabelUnderlineHint = ViewBindings.findChildViewById(rootView, id);
      if (formLabelUnderlineHint == null) {
        break missingId;
      }

      // Optional view, may be null
      id = R.id.form_label_underline_note;
      // May be null, like fake_left_view; no break follows.
      TextView formLabelUnderlineNote = ViewBindings.findChildViewById(rootView, id);

      id = R.id.password_strength;
      PasswordStrengthView passwordStrength = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrength == null) {
        break missingId;
      }

      id = R.id.right_button_view;
      ImageView rightButtonView = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonView == null) {
        break missingId;
      }

      // Optional view, may be null
      id = R.id.show_password_button;
      // May be null; the last optional lookup. The required text_input_layout lookup that follows
      // resets id.
      ImageView showPasswordButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.value;
      View value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The required arguments are non-null here. The optional three pass through whatever the
      // lookups returned, including null.
      return new SdkViewFormLabelTextBinding((LinearLayout) rootView, bottomSeparator,
          defaultFormLabelLayout, fakeLeftView, formLabelError, formLabelErrorLayout,
          formLabelUnderlineHint, formLabelUnderlineNote, passwordStrength, rightButtonView,
          showPasswordButton, textInputLayout, value);
    }
    // For example, if password_strength is missing, id still holds R.id.password_strength, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
