/*
 * Binds the children of the loyalty one-time-code entry layout to typed fields. inflate builds the
 * tree and passes its root to bind. bind finds each child by ID in field-name order and throws
 * with the first missing ID's resource name, or else constructs the binding. getRoot and the root
 * field both return the top ConstraintLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class FragmentSmLoyaltyOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactShopText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View editTextUnderline;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView resendText;

  /**
   * Holds the same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sendOtpLink;

  @NonNull
  public final ImageView smIcon;

  private FragmentSmLoyaltyOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactShopText, @NonNull TextView descriptionText,
      @NonNull View editTextUnderline, @NonNull EditText input, @NonNull TextView resendText,
      @NonNull ConstraintLayout root, @NonNull TextView sendOtpLink, @NonNull ImageView smIcon) {
    this.rootView = rootView;
    this.contactShopText = contactShopText;
    this.descriptionText = descriptionText;
    this.editTextUnderline = editTextUnderline;
    this.input = input;
    this.resendText = resendText;
    this.root = root;
    this.sendOtpLink = sendOtpLink;
    this.smIcon = smIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmLoyaltyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind requires; parent, if given, still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_sm_loyalty_otp, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmLoyaltyOtpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id first, so the error path after a break names the view that
    // was absent.
    missingId: {
      id = R.id.contact_shop_text;
      TextView contactShopText = ViewBindings.findChildViewById(rootView, id);
      if (contactShopText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.edit_text_underline;
      View editTextUnderline = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnderline == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout, before send_otp_link
      // and sm_icon are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.send_otp_link;
      TextView sendOtpLink = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpLink == null) {
        break missingId;
      }

      id = R.id.sm_icon;
      ImageView smIcon = ViewBindings.findChildViewById(rootView, id);
      if (smIcon == null) {
        break missingId;
      }

      return new FragmentSmLoyaltyOtpBinding((ConstraintLayout) rootView, contactShopText,
          descriptionText, editTextUnderline, input, resendText, root, sendOtpLink, smIcon);
    }
    // Converts the missing ID into package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
