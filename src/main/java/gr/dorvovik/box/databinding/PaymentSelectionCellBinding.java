/*
 * Wraps the payment selection cell layout and holds typed references to its seven child views, so
 * callers need no repeated id lookups. Instances come only from bind, either called directly on an
 * existing view or through inflate, which inflates the layout and hands its root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find, so a returned binding never holds a null field.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.PaymentCampaignIndicator;

public final class PaymentSelectionCellBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires this view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxLoyaltyPointsView boxLoyaltyPointsView;

  @NonNull
  public final TextView disableLabel;

  @NonNull
  public final CardView disableLabelContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final PaymentCampaignIndicator pointsView;

  private PaymentSelectionCellBinding(@NonNull LinearLayout rootView,
      @NonNull BoxLoyaltyPointsView boxLoyaltyPointsView, @NonNull TextView disableLabel,
      @NonNull CardView disableLabelContainer, @NonNull ImageView imageView,
      @NonNull LinearLayout infoContainer, @NonNull TextView label,
      @NonNull PaymentCampaignIndicator pointsView) {
    this.rootView = rootView;
    this.boxLoyaltyPointsView = boxLoyaltyPointsView;
    this.disableLabel = disableLabel;
    this.disableLabelContainer = disableLabelContainer;
    this.imageView = imageView;
    this.infoContainer = infoContainer;
    this.label = label;
    this.pointsView = pointsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the call returns the
    // layout's own root, which bind needs, rather than the parent. The parent still supplies
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.payment_selection_cell, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws, so callers that attach
      // must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSelectionCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.boxLoyaltyPointsView;
      BoxLoyaltyPointsView boxLoyaltyPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltyPointsView == null) {
        break missingId;
      }

      id = R.id.disableLabel;
      TextView disableLabel = ViewBindings.findChildViewById(rootView, id);
      if (disableLabel == null) {
        break missingId;
      }

      id = R.id.disableLabelContainer;
      CardView disableLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (disableLabelContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.pointsView;
      PaymentCampaignIndicator pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new PaymentSelectionCellBinding((LinearLayout) rootView, boxLoyaltyPointsView,
          disableLabel, disableLabelContainer, imageView, infoContainer, label, pointsView);
    }
    // This line is reached only through a break, so id holds the lookup that failed.
    // getResourceName turns it into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
