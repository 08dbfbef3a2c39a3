/*
 * Gives typed access to the views of the sdk_fragment_user_option_recover layout. inflate builds
 * the view tree from that layout resource, can attach it to a parent, and passes the root to bind.
 * bind looks up the phone field, the submit button and the text view by id, and builds the binding
 * only when all three are found. The root must be a LinearLayout.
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
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentUserOptionRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLabelTextView phone;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only path to an instance, and each field holds a view that bind
   * actually found.
   */
  private SdkFragmentUserOptionRecoverBinding(@NonNull LinearLayout rootView,
      @NonNull FormLabelTextView phone, @NonNull Button submitButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.phone = phone;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentUserOptionRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentUserOptionRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attaching happens
    // separately below. An attachToParent of true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.sdk_fragment_user_option_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentUserOptionRecoverBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so when a null result breaks out of this labeled block, id
    // still names the view that failed.
    missingId: {
      id = R.id.phone;
      FormLabelTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SdkFragmentUserOptionRecoverBinding((LinearLayout) rootView, phone, submitButton,
          textView);
    }
    // getResourceName returns the package:type/entry form, so a missing phone view is reported as
    // "Missing required view with ID: <package>:id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
