/*
 * Holds typed references to the thirteen child views of the sdk_fragment_new_authorization_step2
 * layout under a LinearLayout root: form fields, two field groups, a header, a scroll view and a
 * button. Both inflate overloads end in bind, which can also wrap an existing view. bind looks the
 * children up in a fixed order and throws a NullPointerException naming the first required id it
 * cannot find. phoneNumber is the only child allowed to be absent, so it is the only field callers
 * must null-check.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentNewAuthorizationStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLabelTextView accountNumber;

  @NonNull
  public final FormLabelTextView companyName;

  @NonNull
  public final LinearLayout fieldContainer;

  @NonNull
  public final FormLabelTextView firstName;

  @NonNull
  public final LinearLayout fiveFieldsLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final FormLabelTextView idNumber;

  @NonNull
  public final FormLabelTextView lastName;

  @NonNull
  public final NestedScrollView mainScrollview;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FormLabelTextView phone;

  /**
   * Null when bind finds no view with id phoneNumber. It is separate from the required phone
   * field, which bind always sets.
   */
  @Nullable
  public final FormLabelTextView phoneNumber;

  @NonNull
  public final LinearLayout twoFieldsLayout;

  /**
   * Takes the views exactly as bind found them. The constructor is private, so bind is the only
   * way to obtain an instance.
   */
  private SdkFragmentNewAuthorizationStep2Binding(@NonNull LinearLayout rootView,
      @NonNull FormLabelTextView accountNumber, @NonNull FormLabelTextView companyName,
      @NonNull LinearLayout fieldContainer, @NonNull FormLabelTextView firstName,
      @NonNull LinearLayout fiveFieldsLayout, @NonNull TextView header,
      @NonNull FormLabelTextView idNumber, @NonNull FormLabelTextView lastName,
      @NonNull NestedScrollView mainScrollview, @NonNull Button nextButton,
      @NonNull FormLabelTextView phone, @Nullable FormLabelTextView phoneNumber,
      @NonNull LinearLayout twoFieldsLayout) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.companyName = companyName;
    this.fieldContainer = fieldContainer;
    this.firstName = firstName;
    this.fiveFieldsLayout = fiveFieldsLayout;
    this.header = header;
    this.idNumber = idNumber;
    this.lastName = lastName;
    this.mainScrollview = mainScrollview;
    this.nextButton = nextButton;
    this.phone = phone;
    this.phoneNumber = phoneNumber;
    this.twoFieldsLayout = twoFieldsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // still provides layout params. Attachment, when asked for, is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sdk_fragment_new_authorization_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep2Binding bind(@NonNull View rootView) {
    // id is declared without a value. Every break follows an assignment to it, which is what
    // allows the error path after the block to read it.
    int id;
    missingId: {
      id = R.id.accountNumber;
      FormLabelTextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.companyName;
      FormLabelTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // Some ids differ from their field names: field_container and main_scrollview are bound to
      // fieldContainer and mainScrollview.
      id = R.id.field_container;
      LinearLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.firstName;
      FormLabelTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.fiveFieldsLayout;
      LinearLayout fiveFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveFieldsLayout == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. Only the first absent
      // one in this sequence reaches the message, so a missing header is reported ahead of a
      // missing nextButton.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.idNumber;
      FormLabelTextView idNumber = ViewBindings.findChildViewById(rootView, id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.lastName;
      FormLabelTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.main_scrollview;
      NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone;
      FormLabelTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Optional view; may be null.
      FormLabelTextView phoneNumber = ViewBindings.findChildViewById(rootView, R.id.phoneNumber);

      // id must be reassigned here because the optional phoneNumber lookup above leaves it at
      // R.id.phone. Without this line, a missing twoFieldsLayout would be reported as phone.
      id = R.id.twoFieldsLayout;
      LinearLayout twoFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoFieldsLayout == null) {
        break missingId;
      }

      // All thirteen views pass through in constructor order. The cast to LinearLayout throws
      // ClassCastException if the bound root is another type.
      return new SdkFragmentNewAuthorizationStep2Binding((LinearLayout) rootView, accountNumber,
          companyName, fieldContainer, firstName, fiveFieldsLayout, header, idNumber, lastName,
          mainScrollview, nextButton, phone, phoneNumber, twoFieldsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
