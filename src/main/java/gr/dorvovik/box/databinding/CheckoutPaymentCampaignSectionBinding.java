/*
 * Gives typed access to the checkout_payment_campaign_section layout, a LinearLayout root that
 * holds one PaymentCampaignView. inflate builds the tree and passes it to bind. bind finds that
 * single child or throws, naming its id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.PaymentCampaignView;

public final class CheckoutPaymentCampaignSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaymentCampaignView paymentCampaigns;

  private CheckoutPaymentCampaignSectionBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentCampaignView paymentCampaigns) {
    this.rootView = rootView;
    this.paymentCampaigns = paymentCampaigns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentCampaignSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the section root as the value
    // returned, with layout params taken from the parent.
    View root = inflater.inflate(R.layout.checkout_payment_campaign_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentCampaignSectionBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup, so payment_campaigns is the only id the failure path can report.
    missingId: {
      id = R.id.payment_campaigns;
      PaymentCampaignView paymentCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (paymentCampaigns == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CheckoutPaymentCampaignSectionBinding((LinearLayout) rootView, paymentCampaigns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
