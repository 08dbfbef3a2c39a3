/*
 * Gives typed, non-null access to the four child views of
 * R.layout.box_order_status_notification_section, whose root must be a LinearLayout. The children
 * include a BoxSeparatorView and a FrameLayout. inflate produces the hierarchy and passes it to
 * bind. bind resolves the four ids in order and returns a binding only when every one is found;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView;

public final class BoxOrderStatusNotificationSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bellBackground;

  @NonNull
  public final TextView message;

  @NonNull
  public final BoxSeparatorView notificationSeparator;

  @NonNull
  public final TextView title;

  private BoxOrderStatusNotificationSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bellBackground, @NonNull TextView message,
      @NonNull BoxSeparatorView notificationSeparator, @NonNull TextView title) {
    this.rootView = rootView;
    this.bellBackground = bellBackground;
    this.message = message;
    this.notificationSeparator = notificationSeparator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use the root's layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static BoxOrderStatusNotificationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false keeps parent only for layout params. The explicit addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_order_status_notification_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderStatusNotificationSectionBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Checks stop at the first gap. With message and title both missing, id is R.id.message when
    // control breaks, so message is the id reported.
    missingId: {
      id = R.id.bell_background;
      FrameLayout bellBackground = ViewBindings.findChildViewById(rootView, id);
      if (bellBackground == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notification_separator;
      // The generic lookup casts the found view to BoxSeparatorView, so a view of another class
      // under this id throws ClassCastException.
      BoxSeparatorView notificationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (notificationSeparator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BoxOrderStatusNotificationSectionBinding((LinearLayout) rootView, bellBackground,
          message, notificationSeparator, title);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
