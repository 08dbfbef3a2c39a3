/*
 * Binds the sdk_vertical_buttons_dialog_layout layout, a FrameLayout root with a title, a message
 * and two buttons. parentLayout is not looked up: bind assigns the root view itself, so
 * parentLayout and getRoot return the same object. inflate creates the root and hands it to bind.
 * bind finds first_button, message, second_button and title in that order, and throws with the
 * resource name of the first missing ID.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkVerticalButtonsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView title;

  private SdkVerticalButtonsDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button firstButton, @NonNull TextView message, @NonNull FrameLayout parentLayout,
      @NonNull Button secondButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.message = message;
    this.parentLayout = parentLayout;
    this.secondButton = secondButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkVerticalButtonsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkVerticalButtonsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The explicit
    // addView attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_vertical_buttons_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkVerticalButtonsDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This field has no lookup or break. The cast throws ClassCastException when the root is not
      // a FrameLayout, before the remaining lookups run.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Trace: with title missing, first_button, message and second_button are found, id ends at
      // R.id.title, and control jumps past this return to the throw.
      return new SdkVerticalButtonsDialogLayoutBinding((FrameLayout) rootView, firstButton, message,
          parentLayout, secondButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
