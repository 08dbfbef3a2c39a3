/*
 * Gives typed, non-null access to the seven child views of
 * R.layout.box_order_status_title_subtitle, whose root must be a LinearLayout. Six of the children
 * are TextViews and one is a ProgressBarsView. inflate builds the hierarchy and hands the root to
 * bind, and bind can also wrap a root that already exists. bind resolves the ids in a fixed order
 * and returns an immutable binding only when all seven are found; otherwise it throws
 * NullPointerException naming the first absent id.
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
import gr.dorvovik.box.boxCode.customViews.ProgressBarsView;

/**
 * Only bind can build an instance, because the constructor is private. Each public view reference
 * is final, so it stays fixed once bound.
 */
public final class BoxOrderStatusTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boldSubtitle;

  @NonNull
  public final TextView boldTitle;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final ProgressBarsView pendingProgressBar;

  @NonNull
  public final TextView regularSubtitle;

  @NonNull
  public final TextView regularSubtitleSecond;

  @NonNull
  public final TextView regularTitle;

  private BoxOrderStatusTitleSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boldSubtitle, @NonNull TextView boldTitle, @NonNull TextView deliveryTime,
      @NonNull ProgressBarsView pendingProgressBar, @NonNull TextView regularSubtitle,
      @NonNull TextView regularSubtitleSecond, @NonNull TextView regularTitle) {
    this.rootView = rootView;
    this.boldSubtitle = boldSubtitle;
    this.boldTitle = boldTitle;
    this.deliveryTime = deliveryTime;
    this.pendingProgressBar = pendingProgressBar;
    this.regularSubtitle = regularSubtitle;
    this.regularSubtitleSecond = regularSubtitleSecond;
    this.regularTitle = regularTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use the root's layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static BoxOrderStatusTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it without attaching. The explicit
    // addView below then requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.box_order_status_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root may already be in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BoxOrderStatusTitleSubtitleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Checks follow the order written. If regular_subtitle and regular_title are both absent,
    // control breaks with id set to R.id.regular_subtitle, and only that id is reported.
    missingId: {
      id = R.id.bold_subtitle;
      TextView boldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (boldSubtitle == null) {
        break missingId;
      }

      id = R.id.bold_title;
      TextView boldTitle = ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.pending_progress_bar;
      // The generic lookup casts to ProgressBarsView, so a view of a different class under
      // pending_progress_bar throws ClassCastException.
      ProgressBarsView pendingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pendingProgressBar == null) {
        break missingId;
      }

      id = R.id.regular_subtitle;
      TextView regularSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (regularSubtitle == null) {
        break missingId;
      }

      id = R.id.regular_subtitle_second;
      TextView regularSubtitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (regularSubtitleSecond == null) {
        break missingId;
      }

      id = R.id.regular_title;
      TextView regularTitle = ViewBindings.findChildViewById(rootView, id);
      if (regularTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new BoxOrderStatusTitleSubtitleBinding((LinearLayout) rootView, boldSubtitle, boldTitle,
          deliveryTime, pendingProgressBar, regularSubtitle, regularSubtitleSecond, regularTitle);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
