/*
 * Wraps the layout for the payment campaign indicator, giving typed access to its nine child
 * views: three campaign images, a background fill image, an image container, two linear layouts,
 * and the multiplier and points text views. Unlike the LinearLayout and FrameLayout roots of the
 * other bindings here, its root is a ConstraintLayout. inflate produces the view tree, and bind
 * resolves all nine ids in a fixed order. It returns a binding only when each view is found and
 * otherwise throws with the name of the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewPaymentCampaignIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView campaignImageBottom;

  @NonNull
  public final ImageView campaignImageTop;

  @NonNull
  public final ImageView imageBgFill;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout multipleCampaignsLayout;

  @NonNull
  public final TextView multiplier;

  @NonNull
  public final TextView pointsAmount;

  @NonNull
  public final ImageView singleCampaignImage;

  /**
   * Private because bind is the only caller, and bind passes each view only after confirming it is
   * non-null.
   */
  private ViewPaymentCampaignIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView campaignImageBottom, @NonNull ImageView campaignImageTop,
      @NonNull ImageView imageBgFill, @NonNull ConstraintLayout imagesContainer,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout multipleCampaignsLayout,
      @NonNull TextView multiplier, @NonNull TextView pointsAmount,
      @NonNull ImageView singleCampaignImage) {
    this.rootView = rootView;
    this.campaignImageBottom = campaignImageBottom;
    this.campaignImageTop = campaignImageTop;
    this.imageBgFill = imageBgFill;
    this.imagesContainer = imagesContainer;
    this.linearLayout16 = linearLayout16;
    this.multipleCampaignsLayout = multipleCampaignsLayout;
    this.multiplier = multiplier;
    this.pointsAmount = pointsAmount;
    this.singleCampaignImage = singleCampaignImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentCampaignIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root instead of the
    // parent, which is what bind must receive; attaching happens below when requested.
    View root = inflater.inflate(R.layout.view_payment_campaign_indicator, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentCampaignIndicatorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups run in the order the fields are declared. If both multiplier and pointsAmount were
    // absent, the exception would name multiplier, since it is checked first.
    missingId: {
      id = R.id.campaignImageBottom;
      ImageView campaignImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBottom == null) {
        break missingId;
      }

      id = R.id.campaignImageTop;
      ImageView campaignImageTop = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageTop == null) {
        break missingId;
      }

      id = R.id.imageBgFill;
      ImageView imageBgFill = ViewBindings.findChildViewById(rootView, id);
      if (imageBgFill == null) {
        break missingId;
      }

      id = R.id.images_container;
      ConstraintLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.multipleCampaignsLayout;
      LinearLayout multipleCampaignsLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleCampaignsLayout == null) {
        break missingId;
      }

      id = R.id.multiplier;
      TextView multiplier = ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.pointsAmount;
      TextView pointsAmount = ViewBindings.findChildViewById(rootView, id);
      if (pointsAmount == null) {
        break missingId;
      }

      id = R.id.singleCampaignImage;
      ImageView singleCampaignImage = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast then fixes the root type, so a
      // root of any other class throws ClassCastException here.
      return new ViewPaymentCampaignIndicatorBinding((ConstraintLayout) rootView,
          campaignImageBottom, campaignImageTop, imageBgFill, imagesContainer, linearLayout16,
          multipleCampaignsLayout, multiplier, pointsAmount, singleCampaignImage);
    }
    // getResourceName converts the stored int id into its package:id/entry name, giving a readable
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
