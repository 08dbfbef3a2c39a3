/*
 * Wraps a layout whose LinearLayout root has no children bound by id, so the binding carries only
 * the root. inflate builds the view, and bind performs a null check and a cast.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.id.sdk.R;

/**
 * Provides access to the layout items of the "sdk_component_user_details_separator.xml" file
 */
public final class SdkComponentUserDetailsSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SdkComponentUserDetailsSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentUserDetailsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the separator detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentUserDetailsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_component_user_details_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentUserDetailsSeparatorBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to name, so a null root is reported as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new SdkComponentUserDetailsSeparatorBinding((LinearLayout) rootView);
  }
}
