/*
 * Gives typed access to the sdk_horizontal_buttons_dialog_layout layout: a title, a message and
 * two buttons inside a FrameLayout root. inflate builds the tree and calls bind. bind finds the
 * four child views by id, reuses the root itself as parentLayout, and throws with the first
 * missing id.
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

public final class SdkHorizontalButtonsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView message;

  /**
   * Refers to the root itself, not to a child, so this field and getRoot() return the same
   * FrameLayout object.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView title;

  private SdkHorizontalButtonsDialogLayoutBinding(@NonNull FrameLayout rootView,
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
  public static SdkHorizontalButtonsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkHorizontalButtonsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sdk_horizontal_buttons_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkHorizontalButtonsDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out of the block with id still set to that view's id, and control
    // skips past the return.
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

      // No lookup here: the root is cast directly. A root that is not a FrameLayout throws
      // ClassCastException at this point, before second_button and title are checked.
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

      return new SdkHorizontalButtonsDialogLayoutBinding((FrameLayout) rootView, firstButton,
          message, parentLayout, secondButton, title);
    }
    // Reported in package:type/entry form, for example "<package>:id/second_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
