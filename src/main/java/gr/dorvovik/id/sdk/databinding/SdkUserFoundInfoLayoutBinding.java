/*
 * Wraps the sdk_user_found_info_layout layout, whose binding exposes no child views, only its
 * LinearLayout root. inflate creates that root and passes it to bind, which checks it for null and
 * casts it.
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

public final class SdkUserFoundInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SdkUserFoundInfoLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkUserFoundInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkUserFoundInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_user_found_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkUserFoundInfoLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected here by name. A
    // root that is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SdkUserFoundInfoLayoutBinding((LinearLayout) rootView);
  }
}
