/*
 * Binds the sdk_component_change_password layout: a LinearLayout root with one required button.
 * Both inflate overloads funnel into bind. bind looks the button up by R.id.changePassword and
 * either returns a binding holding it or throws a NullPointerException naming that id's resource.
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

public final class SdkComponentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePassword;

  private SdkComponentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePassword) {
    this.rootView = rootView;
    this.changePassword = changePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToParent true calls parent.addView, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_component_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return and jumps to the throw, with id still R.id.changePassword for the
    // message.
    missingId: {
      id = R.id.changePassword;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even though
      // the button was found.
      return new SdkComponentChangePasswordBinding((LinearLayout) rootView, changePassword);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
