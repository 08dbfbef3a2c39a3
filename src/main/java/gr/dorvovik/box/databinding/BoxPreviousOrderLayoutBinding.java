/*
 * Gives typed access to a layout rooted in a LinearLayout that mixes classic views with a
 * ComposeView. The classic views are a bordered FrameLayout, a CardView, date, price and
 * selections texts, a points LinearLayout and a BoxSMPointsView. inflate creates the tree and
 * hands it to bind, which fetches the eight children by ID in sequence. bind returns a binding
 * only when all eight exist; otherwise the first absent one, in that sequence, is named in the
 * thrown exception.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSMPointsView;

public final class BoxPreviousOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout borderViewLayout;

  /**
   * Held as a plain view reference; this class sets no content on it.
   */
  @NonNull
  public final ComposeView boxLoyaltyPointsView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final CardView offerImageContainer;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final LinearLayout pointsViewContainer;

  @NonNull
  public final TextView selectionsLabel;

  @NonNull
  public final BoxSMPointsView smPointsView;

  private BoxPreviousOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout borderViewLayout, @NonNull ComposeView boxLoyaltyPointsView,
      @NonNull TextView dateLabel, @NonNull CardView offerImageContainer,
      @NonNull TextView orderPrice, @NonNull LinearLayout pointsViewContainer,
      @NonNull TextView selectionsLabel, @NonNull BoxSMPointsView smPointsView) {
    this.rootView = rootView;
    this.borderViewLayout = borderViewLayout;
    this.boxLoyaltyPointsView = boxLoyaltyPointsView;
    this.dateLabel = dateLabel;
    this.offerImageContainer = offerImageContainer;
    this.orderPrice = orderPrice;
    this.pointsViewContainer = pointsViewContainer;
    this.selectionsLabel = selectionsLabel;
    this.smPointsView = smPointsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxPreviousOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, with parent used only for layout params. The addView
    // below runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.box_previous_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPreviousOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten right before each lookup, so a break exits with the ID that just failed.
    // If, say, orderPrice is absent, the four lookups before it have succeeded and the remaining
    // three never run.
    missingId: {
      id = R.id.border_view_layout;
      FrameLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.boxLoyaltyPointsView;
      ComposeView boxLoyaltyPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltyPointsView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.offerImageContainer;
      CardView offerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerImageContainer == null) {
        break missingId;
      }

      id = R.id.orderPrice;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.points_view_container;
      LinearLayout pointsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsViewContainer == null) {
        break missingId;
      }

      id = R.id.selectionsLabel;
      TextView selectionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionsLabel == null) {
        break missingId;
      }

      id = R.id.sm_points_view;
      BoxSMPointsView smPointsView = ViewBindings.findChildViewById(rootView, id);
      if (smPointsView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a LinearLayout.
      return new BoxPreviousOrderLayoutBinding((LinearLayout) rootView, borderViewLayout,
          boxLoyaltyPointsView, dateLabel, offerImageContainer, orderPrice, pointsViewContainer,
          selectionsLabel, smPointsView);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
