/*
 * Holds typed references to the six required descendant views of the
 * sdk_row_add_email_or_phone_entry layout and to its ConstraintLayout root. Callers either inflate
 * the layout, which passes the new root on to bind, or call bind on a root they already have. bind
 * looks up each child by ID in a fixed order and builds the binding only when all are found.
 * Otherwise it throws, naming the first missing ID. All fields are final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkRowAddEmailOrPhoneEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout mainInfo;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView verifiedInfo;

  private SdkRowAddEmailOrPhoneEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull TextView label, @NonNull ConstraintLayout mainInfo,
      @NonNull View separator, @NonNull TextView value, @NonNull TextView verifiedInfo) {
    this.rootView = rootView;
    this.delete = delete;
    this.label = label;
    this.mainInfo = mainInfo;
    this.separator = separator;
    this.value = value;
    this.verifiedInfo = verifiedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkRowAddEmailOrPhoneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkRowAddEmailOrPhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params, and the addView
    // below does the attaching. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.sdk_row_add_email_or_phone_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkRowAddEmailOrPhoneEntryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is set before each lookup, so on a break it still holds the ID that was not found. For
    // example, a missing label view leaves id at R.id.label, and the message ends with that
    // resource's name in the form package:id/label.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mainInfo;
      ConstraintLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.verifiedInfo;
      TextView verifiedInfo = ViewBindings.findChildViewById(rootView, id);
      if (verifiedInfo == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new SdkRowAddEmailOrPhoneEntryBinding((ConstraintLayout) rootView, delete, label,
          mainInfo, separator, value, verifiedInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
