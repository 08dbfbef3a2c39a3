/*
 * Binds one table row: a label and a value text view between top and bottom separator views, all
 * inside a FrameLayout. inflate and bind both end with all four children checked as present. A
 * missing child makes bind throw with that child's resource name, so a binding never has null
 * fields.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkViewTableLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView label;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView value;

  /**
   * Called only from bind after every lookup succeeded, which keeps all fields non-null.
   */
  private SdkViewTableLineBinding(@NonNull FrameLayout rootView, @NonNull View bottomSeparator,
      @NonNull TextView label, @NonNull View topSeparator, @NonNull TextView value) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.label = label;
    this.topSeparator = topSeparator;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewTableLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewTableLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row matching layout params without attaching it; attachToParent adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_view_table_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewTableLineBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id.
    int id;
    // The order of checks is bottom separator, label, top separator, value; the first missing one
    // is reported and the rest are not searched.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout root, otherwise a ClassCastException replaces the
      // missing-view error.
      return new SdkViewTableLineBinding((FrameLayout) rootView, bottomSeparator, label, topSeparator, value);
    }
    // For example, with the label and value present but no top_separator, id stays
    // R.id.top_separator and the message ends in "id/top_separator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
