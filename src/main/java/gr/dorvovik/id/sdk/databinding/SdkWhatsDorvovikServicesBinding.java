/*
 * Binds a services card layout whose root is a CardView, exposing only that root. bind performs no
 * child lookups, only a null check and a cast.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.id.sdk.R;

public final class SdkWhatsDorvovikServicesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private SdkWhatsDorvovikServicesBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkWhatsDorvovikServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkWhatsDorvovikServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params for the card; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.sdk_whats_dorvovik_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkWhatsDorvovikServicesBinding bind(@NonNull View rootView) {
    // A null root throws immediately, with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a CardView root; any other view type throws a ClassCastException.
    return new SdkWhatsDorvovikServicesBinding((CardView) rootView);
  }
}
