/*
 * Binds the sdk_component_change_user_details layout: a LinearLayout root holding one required
 * button. inflate creates the layout and hands its root to bind. bind finds the button by
 * R.id.changeUserDetails and throws a NullPointerException with that id's resource name when it is
 * absent, so a binding that is returned always has a non-null button.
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

public final class SdkComponentChangeUserDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeUserDetails;

  private SdkComponentChangeUserDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeUserDetails) {
    this.rootView = rootView;
    this.changeUserDetails = changeUserDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentChangeUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentChangeUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it afterwards, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_component_change_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentChangeUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to R.id.changeUserDetails, so the
    // throw below reports that resource.
    missingId: {
      id = R.id.changeUserDetails;
      Button changeUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDetails == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new SdkComponentChangeUserDetailsBinding((LinearLayout) rootView, changeUserDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
