/*
 * Binds a success-tick layout whose only exposed view is its FrameLayout root. bind does no child
 * lookups, only a null check and a cast.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.id.sdk.R;

public final class SdkViewTickSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SdkViewTickSuccessBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewTickSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewTickSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; it must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.sdk_view_tick_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewTickSuccessBinding bind(@NonNull View rootView) {
    // A null root throws at once, naming the parameter, instead of failing later inside the cast
    // or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Needs a FrameLayout root; any other view type throws a ClassCastException here.
    return new SdkViewTickSuccessBinding((FrameLayout) rootView);
  }
}
