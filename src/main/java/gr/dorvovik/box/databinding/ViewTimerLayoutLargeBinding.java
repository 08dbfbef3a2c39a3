/*
 * Binds the view_timer_layout_large layout: a LinearLayout root holding three TimerCell indicators
 * for hours, minutes and seconds, and two TextViews, seperator1 and seperator2. Callers inflate
 * the layout, with or without a parent, or bind an existing tree. bind looks the five children up
 * in a fixed order and throws on the first one it cannot find. No TimerCell method is called here;
 * the cells are only cast from the lookup result.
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
import gr.dorvovik.box.boxCode.customViews.timer.TimerCell;

public final class ViewTimerLayoutLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TimerCell is a custom view, so the layout must declare hours_indicator with that class; a
   * different view type fails the assignment's cast in bind.
   */
  @NonNull
  public final TimerCell hoursIndicator;

  @NonNull
  public final TimerCell minutesIndicator;

  @NonNull
  public final TimerCell secondsIndicator;

  @NonNull
  public final TextView seperator1;

  @NonNull
  public final TextView seperator2;

  private ViewTimerLayoutLargeBinding(@NonNull LinearLayout rootView,
      @NonNull TimerCell hoursIndicator, @NonNull TimerCell minutesIndicator,
      @NonNull TimerCell secondsIndicator, @NonNull TextView seperator1,
      @NonNull TextView seperator2) {
    this.rootView = rootView;
    this.hoursIndicator = hoursIndicator;
    this.minutesIndicator = minutesIndicator;
    this.secondsIndicator = secondsIndicator;
    this.seperator1 = seperator1;
    this.seperator2 = seperator2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimerLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are created and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimerLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_timer_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimerLayoutLargeBinding bind(@NonNull View rootView) {
    // Each failed lookup records its ID so the missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run hours, minutes, seconds, seperator1, seperator2; if both separators are
      // missing, only seperator1 is reported, because the first failure breaks out.
      TimerCell hoursIndicator = ViewBindings.findChildViewById(rootView, R.id.hours_indicator);
      if (hoursIndicator == null) {
        id = R.id.hours_indicator;
        break missingId;
      }

      TimerCell minutesIndicator = ViewBindings.findChildViewById(rootView, R.id.minutes_indicator);
      if (minutesIndicator == null) {
        id = R.id.minutes_indicator;
        break missingId;
      }

      TimerCell secondsIndicator = ViewBindings.findChildViewById(rootView, R.id.seconds_indicator);
      if (secondsIndicator == null) {
        id = R.id.seconds_indicator;
        break missingId;
      }

      TextView seperator1 = ViewBindings.findChildViewById(rootView, R.id.seperator1);
      if (seperator1 == null) {
        id = R.id.seperator1;
        break missingId;
      }

      TextView seperator2 = ViewBindings.findChildViewById(rootView, R.id.seperator2);
      if (seperator2 == null) {
        id = R.id.seperator2;
        break missingId;
      }

      // All five children are non-null here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ViewTimerLayoutLargeBinding((LinearLayout) rootView, hoursIndicator,
          minutesIndicator, secondsIndicator, seperator1, seperator2);
    }
    // The break leaves id set to the first missing view; getResourceName gives its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
