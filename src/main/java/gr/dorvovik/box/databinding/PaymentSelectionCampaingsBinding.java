/*
 * Binds a LinearLayout-rooted layout that holds one PaymentCampaignView. inflate builds
 * R.layout.payment_selection_campaings, and bind wraps an existing view. bind throws a
 * NullPointerException naming the ID when the campaign view is not found under the root; otherwise
 * it returns a binding whose getRoot is the root passed in.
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

public final class PaymentSelectionCampaingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaymentCampaignView paymentCampaignView;

  private PaymentSelectionCampaingsBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentCampaignView paymentCampaignView) {
    this.rootView = rootView;
    this.paymentCampaignView = paymentCampaignView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSelectionCampaingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_selection_campaings, parent, false);
    // Passing true with a null parent throws here, since attachment is done by calling addView on
    // parent after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSelectionCampaingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.paymentCampaignView;
      PaymentCampaignView paymentCampaignView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCampaignView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new PaymentSelectionCampaingsBinding((LinearLayout) rootView, paymentCampaignView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
