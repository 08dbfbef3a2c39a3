/*
 * Wraps the one-time-code countdown's view tree: a LinearLayout root with three required
 * TextViews. Both inflate overloads end in bind, which finds label, resend and timeStatus by ID in
 * that order and throws a NullPointerException naming the first one missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the view_otp_count_down layout, the one-time-code countdown: label, time left and resend
 * link, all required.
 */
public final class ViewOtpCountDownBinding implements ViewBinding {
  /**
   * Held as LinearLayout so getRoot() can return the narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * resend and timeStatus are plain TextViews; the binding sets no text or listeners and leaves
   * that to whoever holds it.
   */
  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView timeStatus;

  /**
   * Private; bind supplies all three views after finding them.
   */
  private ViewOtpCountDownBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView resend, @NonNull TextView timeStatus) {
    this.rootView = rootView;
    this.label = label;
    this.resend = resend;
    this.timeStatus = timeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtpCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes LayoutInflater drop the root's layout_ attributes; a later addView gives
    // it the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtpCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_otp_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtpCountDownBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // Example: if resend and timeStatus are both absent, the message names resend, the earlier
      // lookup.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.timeStatus;
      TextView timeStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewOtpCountDownBinding((LinearLayout) rootView, label, resend, timeStatus);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
