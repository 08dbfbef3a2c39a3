/*
 * Binds the sdk_security_msisdn_recyler_layout layout: a ConstraintLayout root with label, value
 * and underline texts, a separator and a remove button. inflate creates the root and hands it to
 * bind, which searches the root's descendants for five IDs in a fixed order. All five must be
 * present; the first one missing ends the search and is named, by resource name, in a
 * NullPointerException. A successful bind keeps the views in final fields, so the binding stays
 * tied to that one inflated row.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkSecurityMsisdnRecylerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button removeButton;

  /**
   * Declared as a plain View, so a view of any type with ID separator is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView underlineText;

  @NonNull
  public final TextView value;

  private SdkSecurityMsisdnRecylerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull Button removeButton, @NonNull View separator,
      @NonNull TextView underlineText, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.removeButton = removeButton;
    this.separator = separator;
    this.underlineText = underlineText;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkSecurityMsisdnRecylerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkSecurityMsisdnRecylerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // addView below does the attaching, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sdk_security_msisdn_recyler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkSecurityMsisdnRecylerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Trace: if label, removeButton and separator are found but underlineText is not, id holds
    // R.id.underlineText at the break and the value lookup never runs.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.underlineText;
      TextView underlineText = ViewBindings.findChildViewById(rootView, id);
      if (underlineText == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SdkSecurityMsisdnRecylerLayoutBinding((ConstraintLayout) rootView, label,
          removeButton, separator, underlineText, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
