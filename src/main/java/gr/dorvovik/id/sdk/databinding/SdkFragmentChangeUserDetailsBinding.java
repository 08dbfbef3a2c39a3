/*
 * Binds the sdk_fragment_change_user_details layout, a LinearLayout root with six form fields,
 * three action buttons, a submit button, a text view and an optional scroll view. Both inflate
 * overloads produce the root and hand it to bind, which fetches each view by id in field order.
 * Eleven views are required, and bind throws on the first one it cannot find. mainScrollview is
 * the only view allowed to be null, and callers must check it before use. All references are final
 * once built, so the binding reflects the view tree as it was at bind time.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentChangeUserDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final Button changeRecoverEmailButton;

  @NonNull
  public final Button changeRecoverPhoneButton;

  @NonNull
  public final FormLabelTextView email;

  @NonNull
  public final FormLabelTextView firstName;

  @NonNull
  public final FormLabelTextView lastName;

  /**
   * The one nullable view in this binding: null when main_scrollview is not in the layout.
   */
  @Nullable
  public final ScrollView mainScrollview;

  @NonNull
  public final FormLabelTextView mobile;

  @NonNull
  public final FormLabelTextView pass;

  @NonNull
  public final FormLabelTextView recoveryDataField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance exists only after bind has confirmed every required view is present.
   */
  private SdkFragmentChangeUserDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePassword, @NonNull Button changeRecoverEmailButton,
      @NonNull Button changeRecoverPhoneButton, @NonNull FormLabelTextView email,
      @NonNull FormLabelTextView firstName, @NonNull FormLabelTextView lastName,
      @Nullable ScrollView mainScrollview, @NonNull FormLabelTextView mobile,
      @NonNull FormLabelTextView pass, @NonNull FormLabelTextView recoveryDataField,
      @NonNull Button submitButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.changeRecoverEmailButton = changeRecoverEmailButton;
    this.changeRecoverPhoneButton = changeRecoverPhoneButton;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mainScrollview = mainScrollview;
    this.mobile = mobile;
    this.pass = pass;
    this.recoveryDataField = recoveryDataField;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentChangeUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentChangeUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to shape the root's layout params. false keeps the return value as the
    // inflated root for bind. Attaching is then a separate addView, and it fails if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_change_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentChangeUserDetailsBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // The id variable is overwritten before each required lookup, so after a break it names
    // exactly the view that failed. Because lookups run top to bottom, if both email and pass are
    // missing, only email is reported, since it is checked first.
    missingId: {
      // The order of these checks fixes which missing id appears in the error. Reordering them
      // changes the message but not whether bind fails.
      id = R.id.changePassword;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.changeRecoverEmailButton;
      Button changeRecoverEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRecoverEmailButton == null) {
        break missingId;
      }

      id = R.id.changeRecoverPhoneButton;
      Button changeRecoverPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRecoverPhoneButton == null) {
        break missingId;
      }

      id = R.id.email;
      FormLabelTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      FormLabelTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      FormLabelTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // This optional lookup sits between required ones and leaves id untouched. A missing scroll
      // view therefore neither breaks out nor alters the reported id.
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, R.id.main_scrollview);

      id = R.id.mobile;
      FormLabelTextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.pass;
      FormLabelTextView pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.recoveryDataField;
      FormLabelTextView recoveryDataField = ViewBindings.findChildViewById(rootView, id);
      if (recoveryDataField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other view
      // type.
      return new SdkFragmentChangeUserDetailsBinding((LinearLayout) rootView, changePassword,
          changeRecoverEmailButton, changeRecoverPhoneButton, email, firstName, lastName,
          mainScrollview, mobile, pass, recoveryDataField, submitButton, textView);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
