/*
 * Binds the sdk_fragment_change_user_email layout: a LinearLayout root with a recovery email
 * field, a submit button and a text view. inflate creates the view tree and passes its root to
 * bind, which resolves the three views in order. If any of them is missing, bind throws naming the
 * first one that was not found. No view here is optional.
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

public final class SdkFragmentChangeUserEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLabelTextView recoverEmail;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  private SdkFragmentChangeUserEmailBinding(@NonNull LinearLayout rootView,
      @NonNull FormLabelTextView recoverEmail, @NonNull Button submitButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recoverEmail = recoverEmail;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root gets matching layout params. false keeps the returned view as
    // the new root that bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sdk_fragment_change_user_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentChangeUserEmailBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Each check stores its id first, so a break leaves id naming the failed view. For example, if
    // recoverEmail exists but submitButton does not, the error names submitButton.
    missingId: {
      id = R.id.recoverEmail;
      FormLabelTextView recoverEmail = ViewBindings.findChildViewById(rootView, id);
      if (recoverEmail == null) {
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

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new SdkFragmentChangeUserEmailBinding((LinearLayout) rootView, recoverEmail,
          submitButton, textView);
    }
    // Reached only by a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
