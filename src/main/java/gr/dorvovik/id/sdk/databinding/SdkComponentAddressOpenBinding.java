/*
 * Binds the sdk_component_address_open layout: a LinearLayout root holding one required button
 * with id open_address. inflate creates the view tree and passes its root to bind. bind either
 * returns the binding or throws naming the missing id.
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

public final class SdkComponentAddressOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openAddress;

  private SdkComponentAddressOpenBinding(@NonNull LinearLayout rootView,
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
  public static SdkComponentAddressOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentAddressOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_component_address_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentAddressOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no view under the root has this id, the lookup returns null and the break jumps to the
      // throw with id still R.id.open_address.
      id = R.id.open_address;
      Button openAddress = ViewBindings.findChildViewById(rootView, id);
      if (openAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException.
      return new SdkComponentAddressOpenBinding((LinearLayout) rootView, openAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
