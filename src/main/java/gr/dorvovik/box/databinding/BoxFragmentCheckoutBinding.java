/*
 * Binds the checkout layout's views, several of them ComposeView hosts and custom checkout views,
 * to typed final fields. inflate creates the layout without attaching it, optionally adds it to
 * the parent, and passes the new root to bind; bind can also be used on a tree inflated elsewhere.
 * bind resolves nine required descendants in a fixed order. It either returns a fully populated
 * binding or throws, naming the first id it could not find. The root itself is not looked up but
 * cast to FrameLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxTipDonationInputView;
import gr.dorvovik.box.boxCode.customViews.checkout.CheckoutDeliveryView;
import gr.dorvovik.box.boxCode.customViews.checkout.CheckoutDiscountsView;
import gr.dorvovik.box.boxCode.customViews.PaymentCampaignView;

public final class BoxFragmentCheckoutBinding implements ViewBinding {
  /**
   * The bound tree's top-level view, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView cartButtonView;

  @NonNull
  public final ComposeView deliveryAddressAndTime;

  @NonNull
  public final CheckoutDeliveryView deliveryView;

  @NonNull
  public final CheckoutDiscountsView discountsView;

  @NonNull
  public final BoxTipDonationInputView donationView;

  @NonNull
  public final ComposeView notificationAlert;

  @NonNull
  public final PaymentCampaignView paymentCampaignView;

  @NonNull
  public final ComposeView paymentView;

  /**
   * Same view type as donationView but resolved from the separate id tip_view, so the two fields
   * refer to different views.
   */
  @NonNull
  public final BoxTipDonationInputView tipView;

  private BoxFragmentCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView cartButtonView, @NonNull ComposeView deliveryAddressAndTime,
      @NonNull CheckoutDeliveryView deliveryView, @NonNull CheckoutDiscountsView discountsView,
      @NonNull BoxTipDonationInputView donationView, @NonNull ComposeView notificationAlert,
      @NonNull PaymentCampaignView paymentCampaignView, @NonNull ComposeView paymentView,
      @NonNull BoxTipDonationInputView tipView) {
    this.rootView = rootView;
    this.cartButtonView = cartButtonView;
    this.deliveryAddressAndTime = deliveryAddressAndTime;
    this.deliveryView = deliveryView;
    this.discountsView = discountsView;
    this.donationView = donationView;
    this.notificationAlert = notificationAlert;
    this.paymentCampaignView = paymentCampaignView;
    this.paymentView = paymentView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated layout root instead of parent, which is
    // what bind needs to receive.
    View root = inflater.inflate(R.layout.box_fragment_checkout, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentCheckoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the exception below can name the view that
    // stopped the sequence.
    int id;
    missingId: {
      // If cartButtonView is absent, this first check already breaks out, and the exception names
      // cartButtonView even when later views are missing too.
      id = R.id.cartButtonView;
      ComposeView cartButtonView = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonView == null) {
        break missingId;
      }

      id = R.id.deliveryAddressAndTime;
      ComposeView deliveryAddressAndTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressAndTime == null) {
        break missingId;
      }

      id = R.id.deliveryView;
      CheckoutDeliveryView deliveryView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryView == null) {
        break missingId;
      }

      id = R.id.discountsView;
      CheckoutDiscountsView discountsView = ViewBindings.findChildViewById(rootView, id);
      if (discountsView == null) {
        break missingId;
      }

      id = R.id.donation_view;
      BoxTipDonationInputView donationView = ViewBindings.findChildViewById(rootView, id);
      if (donationView == null) {
        break missingId;
      }

      id = R.id.notificationAlert;
      ComposeView notificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlert == null) {
        break missingId;
      }

      id = R.id.paymentCampaignView;
      PaymentCampaignView paymentCampaignView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCampaignView == null) {
        break missingId;
      }

      id = R.id.paymentView;
      ComposeView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      BoxTipDonationInputView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a FrameLayout.
      return new BoxFragmentCheckoutBinding((FrameLayout) rootView, cartButtonView,
          deliveryAddressAndTime, deliveryView, discountsView, donationView, notificationAlert,
          paymentCampaignView, paymentView, tipView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
