/*
 * Binds the sdk_row_recover_account layout, whose LinearLayout root carries a bottom separator and
 * a radio button. Unlike the other fields, container is not looked up: bind uses the root view
 * itself, so container and getRoot return the same object. inflate creates the root and passes it
 * to bind, which throws with the missing ID's resource name when a lookup fails.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkRowRecoverAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatRadioButton radioButton;

  private SdkRowRecoverAccountBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull LinearLayout container,
      @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.container = container;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkRowRecoverAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkRowRecoverAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.sdk_row_recover_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkRowRecoverAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // This step has no lookup and no break; the root doubles as the container, and the cast
      // throws ClassCastException if it is not a LinearLayout. id is left at bottom_separator,
      // which does no harm because it is reassigned before the next lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new SdkRowRecoverAccountBinding((LinearLayout) rootView, bottomSeparator, container,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
