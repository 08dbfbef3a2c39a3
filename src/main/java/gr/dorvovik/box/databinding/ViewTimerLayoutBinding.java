/*
 * Binds the timer layout's three TimerCell indicators for hours, minutes and seconds, and the two
 * TextView separators. inflate builds R.layout.view_timer_layout and passes its root to bind. bind
 * requires all five ids and a LinearLayout root; otherwise it throws.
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

/**
 * Instances come only from bind, so all five view fields are non-null.
 */
public final class ViewTimerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimerCell hoursIndicator;

  @NonNull
  public final TimerCell minutesIndicator;

  @NonNull
  public final TimerCell secondsIndicator;

  /**
   * Typed as TextView, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final TextView seperator1;

  @NonNull
  public final TextView seperator2;

  private ViewTimerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TimerCell hoursIndicator,
      @NonNull TimerCell minutesIndicator, @NonNull TimerCell secondsIndicator,
      @NonNull TextView seperator1, @NonNull TextView seperator2) {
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
  public static ViewTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves it naming the first view that was missing.
    missingId: {
      id = R.id.hours_indicator;
      TimerCell hoursIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hoursIndicator == null) {
        break missingId;
      }

      id = R.id.minutes_indicator;
      TimerCell minutesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (minutesIndicator == null) {
        break missingId;
      }

      id = R.id.seconds_indicator;
      TimerCell secondsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondsIndicator == null) {
        break missingId;
      }

      id = R.id.seperator1;
      TextView seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.seperator2;
      TextView seperator2 = ViewBindings.findChildViewById(rootView, id);
      if (seperator2 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ViewTimerLayoutBinding((LinearLayout) rootView, hoursIndicator, minutesIndicator,
          secondsIndicator, seperator1, seperator2);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
