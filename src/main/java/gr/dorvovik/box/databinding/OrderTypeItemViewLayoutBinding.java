/*
 * Holds typed references to one order-type entry under a LinearLayout root: its label, plus
 * containers with an icon and a text for the delivery fee and for the minimum order price. Only
 * bind is offered, so the view must already exist; OrderTypeViewLayoutBinding calls it once for
 * each included copy of this layout. bind looks up the eight children in a fixed order, throws on
 * the first absent one, and otherwise returns a binding with every field set.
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

public final class OrderTypeItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deliveryFeeContainer;

  @NonNull
  public final LinearLayout extraInfoContainer;

  @NonNull
  public final ImageView iconDeliveryFee;

  @NonNull
  public final ImageView iconOrderPrice;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout minimumOrderPriceContainer;

  @NonNull
  public final TextView textDeliveryFee;

  @NonNull
  public final TextView textOrderPrice;

  /**
   * Private; the only caller is bind, after every lookup has returned a non-null view.
   */
  private OrderTypeItemViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deliveryFeeContainer, @NonNull LinearLayout extraInfoContainer,
      @NonNull ImageView iconDeliveryFee, @NonNull ImageView iconOrderPrice,
      @NonNull TextView label, @NonNull LinearLayout minimumOrderPriceContainer,
      @NonNull TextView textDeliveryFee, @NonNull TextView textOrderPrice) {
    this.rootView = rootView;
    this.deliveryFeeContainer = deliveryFeeContainer;
    this.extraInfoContainer = extraInfoContainer;
    this.iconDeliveryFee = iconDeliveryFee;
    this.iconOrderPrice = iconOrderPrice;
    this.label = label;
    this.minimumOrderPriceContainer = minimumOrderPriceContainer;
    this.textDeliveryFee = textDeliveryFee;
    this.textOrderPrice = textOrderPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTypeItemViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // Each null check breaks out of this block before the return, so the code after the block only
    // runs for a missing view, with id left at that view's ID. If label and text_order_price are
    // both absent, label is reported because it is checked first.
    missingId: {
      id = R.id.delivery_fee_container;
      LinearLayout deliveryFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeContainer == null) {
        break missingId;
      }

      id = R.id.extra_info_container;
      LinearLayout extraInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoContainer == null) {
        break missingId;
      }

      id = R.id.icon_delivery_fee;
      ImageView iconDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (iconDeliveryFee == null) {
        break missingId;
      }

      id = R.id.icon_order_price;
      ImageView iconOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderPrice == null) {
        break missingId;
      }

      // The search is scoped to this rootView, so the same IDs can appear in several included
      // copies of the layout and each bind still picks up the views of its own copy.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.minimum_order_price_container;
      LinearLayout minimumOrderPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderPriceContainer == null) {
        break missingId;
      }

      id = R.id.text_delivery_fee;
      TextView textDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryFee == null) {
        break missingId;
      }

      id = R.id.text_order_price;
      TextView textOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOrderPrice == null) {
        break missingId;
      }

      return new OrderTypeItemViewLayoutBinding((LinearLayout) rootView, deliveryFeeContainer,
          extraInfoContainer, iconDeliveryFee, iconOrderPrice, label, minimumOrderPriceContainer,
          textDeliveryFee, textOrderPrice);
    }
    // getResourceName turns the numeric ID into a full resource name of the form
    // package:type/entry, for example ending in id/label. The exception message appends it to
    // "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
