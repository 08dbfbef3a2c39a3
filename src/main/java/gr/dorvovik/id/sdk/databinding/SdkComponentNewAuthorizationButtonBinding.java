/*
 * Binds the new-authorization button layout: a LinearLayout root holding one required Button.
 * inflate creates the view tree and hands it to bind. bind resolves the button by id and either
 * builds the binding or throws naming the absent id.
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

public final class SdkComponentNewAuthorizationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.new_authorization among the root's children, and never null once the binding
   * exists.
   */
  @NonNull
  public final Button newAuthorization;

  private SdkComponentNewAuthorizationButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button newAuthorization) {
    this.rootView = rootView;
    this.newAuthorization = newAuthorization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentNewAuthorizationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentNewAuthorizationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_component_new_authorization_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentNewAuthorizationButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.new_authorization;
      // A null result means the inflated tree has no view with this id, so control jumps past the
      // constructor to the error.
      Button newAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (newAuthorization == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type surfaces as ClassCastException only
      // when the button was found.
      return new SdkComponentNewAuthorizationButtonBinding((LinearLayout) rootView,
          newAuthorization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
