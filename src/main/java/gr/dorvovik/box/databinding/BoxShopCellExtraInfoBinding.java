/*
 * Binds a view tree that already exists and shows three info rows, delivery fee, delivery time and
 * minimum order, each made of a LinearLayout container, an icon and a label, under a LinearLayout
 * root. There is no inflate method, so callers must supply an inflated tree and call bind. bind
 * looks up all nine children in a fixed order, row by row as container, icon and label, and throws
 * on the first one missing.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 */
public final class BoxShopCellExtraInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deliveryFeeContainer;

  @NonNull
  public final ImageView deliveryFeeIcon;

  @NonNull
  public final TextView deliveryFeeLabel;

  @NonNull
  public final LinearLayout deliveryTimeContainer;

  @NonNull
  public final ImageView deliveryTimeIcon;

  @NonNull
  public final TextView deliveryTimeLabel;

  @NonNull
  public final LinearLayout minimumOrderContainer;

  @NonNull
  public final ImageView minimumOrderIcon;

  @NonNull
  public final TextView minimumOrderLabel;

  /**
   * Private; takes the nine children that bind has already confirmed non-null, in the same order
   * they are looked up.
   */
  private BoxShopCellExtraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deliveryFeeContainer, @NonNull ImageView deliveryFeeIcon,
      @NonNull TextView deliveryFeeLabel, @NonNull LinearLayout deliveryTimeContainer,
      @NonNull ImageView deliveryTimeIcon, @NonNull TextView deliveryTimeLabel,
      @NonNull LinearLayout minimumOrderContainer, @NonNull ImageView minimumOrderIcon,
      @NonNull TextView minimumOrderLabel) {
    this.rootView = rootView;
    this.deliveryFeeContainer = deliveryFeeContainer;
    this.deliveryFeeIcon = deliveryFeeIcon;
    this.deliveryFeeLabel = deliveryFeeLabel;
    this.deliveryTimeContainer = deliveryTimeContainer;
    this.deliveryTimeIcon = deliveryTimeIcon;
    this.deliveryTimeLabel = deliveryTimeLabel;
    this.minimumOrderContainer = minimumOrderContainer;
    this.minimumOrderIcon = minimumOrderIcon;
    this.minimumOrderLabel = minimumOrderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout that contains every one of the nine ids as a
   * descendant. Otherwise bind throws NullPointerException for a missing id or ClassCastException
   * for the wrong root type.
   */
  @NonNull
  public static BoxShopCellExtraInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the id variable carries state between steps. Each lookup overwrites it, so the code
      // after the labeled block reports the last id tried, which is the one that failed.
      id = R.id.delivery_fee_container;
      LinearLayout deliveryFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeContainer == null) {
        break missingId;
      }

      id = R.id.delivery_fee_icon;
      ImageView deliveryFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeIcon == null) {
        break missingId;
      }

      id = R.id.delivery_fee_label;
      TextView deliveryFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLabel == null) {
        break missingId;
      }

      id = R.id.delivery_time_container;
      LinearLayout deliveryTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeContainer == null) {
        break missingId;
      }

      id = R.id.delivery_time_icon;
      ImageView deliveryTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeIcon == null) {
        break missingId;
      }

      id = R.id.delivery_time_label;
      TextView deliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLabel == null) {
        break missingId;
      }

      // Reaching the minimum-order row means all six fee and time views were found.
      id = R.id.minimum_order_container;
      LinearLayout minimumOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderContainer == null) {
        break missingId;
      }

      id = R.id.minimum_order_icon;
      ImageView minimumOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderIcon == null) {
        break missingId;
      }

      id = R.id.minimum_order_label;
      TextView minimumOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderLabel == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a wrong root type is detected after,
      // not before, the missing-id checks.
      return new BoxShopCellExtraInfoBinding((LinearLayout) rootView, deliveryFeeContainer,
          deliveryFeeIcon, deliveryFeeLabel, deliveryTimeContainer, deliveryTimeIcon,
          deliveryTimeLabel, minimumOrderContainer, minimumOrderIcon, minimumOrderLabel);
    }
    // If only minimum_order_label is absent, eight lookups succeed and id holds
    // R.id.minimum_order_label, so the message ends with ":id/minimum_order_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
