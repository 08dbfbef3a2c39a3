/*
 * Binds the sdk_security_cid_recyler_layout layout, a LinearLayout root with an application name
 * text and a remove button. inflate creates the root, optionally adds it to parent and returns
 * bind's result. bind finds both views or throws with the missing ID's resource name.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkSecurityCidRecylerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applicationName;

  /**
   * Typed as Button, so the view with ID removeButton must be a Button or a subclass of it.
   */
  @NonNull
  public final Button removeButton;

  private SdkSecurityCidRecylerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applicationName, @NonNull Button removeButton) {
    this.rootView = rootView;
    this.applicationName = applicationName;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkSecurityCidRecylerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkSecurityCidRecylerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the view is attached only by the addView call below
    // and only when asked; parent still supplies layout params.
    View root = inflater.inflate(R.layout.sdk_security_cid_recyler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkSecurityCidRecylerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // applicationName is checked before removeButton, so if both are absent the message names
    // applicationName.
    missingId: {
      id = R.id.applicationName;
      TextView applicationName = ViewBindings.findChildViewById(rootView, id);
      if (applicationName == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new SdkSecurityCidRecylerLayoutBinding((LinearLayout) rootView, applicationName,
          removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
