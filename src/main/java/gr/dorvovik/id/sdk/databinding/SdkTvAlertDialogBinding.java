/*
 * Binds the sdk_tv_alert_dialog layout, a ConstraintLayout root with a message text view, a
 * negative button and a positive button. inflate creates the root and passes it to bind. bind
 * looks up the negative button, then the positive button, then the message, and builds the binding
 * only when all three are found. Any missing view ends bind with a NullPointerException naming
 * that ID's resource.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkTvAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the layout ID negative_dialog_button; positiveDialogButton likewise comes from
   * positive_dialog_button.
   */
  @NonNull
  public final Button negativeDialogButton;

  @NonNull
  public final Button positiveDialogButton;

  /**
   * Alert dialog message text view
   */
  @NonNull
  public final TextView textViewDialogMessage;

  private SdkTvAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button negativeDialogButton, @NonNull Button positiveDialogButton,
      @NonNull TextView textViewDialogMessage) {
    this.rootView = rootView;
    this.negativeDialogButton = negativeDialogButton;
    this.positiveDialogButton = positiveDialogButton;
    this.textViewDialogMessage = textViewDialogMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkTvAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkTvAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView below attaches it only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sdk_tv_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkTvAlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.negative_dialog_button;
      Button negativeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeDialogButton == null) {
        break missingId;
      }

      id = R.id.positive_dialog_button;
      Button positiveDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveDialogButton == null) {
        break missingId;
      }

      id = R.id.textView_dialog_message;
      TextView textViewDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogMessage == null) {
        break missingId;
      }

      return new SdkTvAlertDialogBinding((ConstraintLayout) rootView, negativeDialogButton,
          positiveDialogButton, textViewDialogMessage);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
