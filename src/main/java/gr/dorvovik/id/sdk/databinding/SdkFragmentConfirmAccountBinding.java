/*
 * Binds the sdk_fragment_confirm_account layout, exposing only its LinearLayout root and no child
 * views.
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

public final class SdkFragmentConfirmAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SdkFragmentConfirmAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentConfirmAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. false keeps the returned view as the root for bind.
    View root = inflater.inflate(R.layout.sdk_fragment_confirm_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentConfirmAccountBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is what rejects a null root. Casting null to
    // LinearLayout would not throw, so without it the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SdkFragmentConfirmAccountBinding((LinearLayout) rootView);
  }
}
