/*
 * Binds the sdk_fragment_change_user_phone layout: a LinearLayout root holding a recovery phone
 * field, a submit button and a text view. Either inflate overload builds the tree and delegates to
 * bind. bind resolves all three required views in order and throws on the first one absent, so a
 * returned binding never holds a null view.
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

public final class SdkFragmentChangeUserPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLabelTextView recoverPhone;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  private SdkFragmentChangeUserPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull FormLabelTextView recoverPhone, @NonNull Button submitButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recoverPhone = recoverPhone;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentChangeUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentChangeUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. false makes inflate return the new root rather than
    // parent, and bind depends on that. When attaching by hand, parent must not be null.
    View root = inflater.inflate(R.layout.sdk_fragment_change_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentChangeUserPhoneBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // id is set before every lookup, so a break carries the missing view's id to the throw. For
    // example, with recoverPhone and submitButton present but textView absent, the message names
    // textView.
    missingId: {
      id = R.id.recoverPhone;
      FormLabelTextView recoverPhone = ViewBindings.findChildViewById(rootView, id);
      if (recoverPhone == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SdkFragmentChangeUserPhoneBinding((LinearLayout) rootView, recoverPhone,
          submitButton, textView);
    }
    // Runs only after a break. The numeric id is resolved to its name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
