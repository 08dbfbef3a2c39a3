/*
 * Binds the sdk_component_address_open_primary layout: a LinearLayout root and one required button
 * found by R.id.open_address. It has the same shape as SdkComponentAddressOpenBinding and differs
 * only in the layout resource it inflates. bind checks only the root type and this id, so it would
 * accept a root inflated from either layout.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentAddressOpenPrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openAddress;

  private SdkComponentAddressOpenPrimaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button openAddress) {
    this.rootView = rootView;
    this.openAddress = openAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentAddressOpenPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentAddressOpenPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is the only difference from SdkComponentAddressOpenBinding's
    // inflate. parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.sdk_component_address_open_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentAddressOpenPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, so the constructor is reached only
    // with a non-null button.
    missingId: {
      id = R.id.open_address;
      Button openAddress = ViewBindings.findChildViewById(rootView, id);
      if (openAddress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new SdkComponentAddressOpenPrimaryBinding((LinearLayout) rootView, openAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
