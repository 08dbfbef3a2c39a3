/*
 * Holds typed references to the views of the checkout campaign banner list item, whose root is a
 * LinearLayout. inflate builds the layout and passes the new root to bind, and bind can also be
 * called on a view tree that already exists. bind looks up each required child by id and reaches
 * the private constructor only when every lookup succeeds, so a returned instance has all fields
 * set.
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
import gr.dorvovik.box.boxCode.customViews.CampaignsPointsView;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ListItemCheckoutCampaignBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CampaignsPointsView campaignPointsLabel;

  @NonNull
  public final GeneralVisualAssetView image;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView text;

  @NonNull
  public final View view;

  private ListItemCheckoutCampaignBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CampaignsPointsView campaignPointsLabel, @NonNull GeneralVisualAssetView image,
      @NonNull View separator, @NonNull TextView text, @NonNull View view) {
    this.rootView = rootView;
    this.campaignPointsLabel = campaignPointsLabel;
    this.image = image;
    this.separator = separator;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckoutCampaignBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params without attaching
    // the root. Attaching happens just below, so bind sees the same root either way. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_checkout_campaign_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckoutCampaignBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that failed. If
    // image is absent, id holds R.id.image and the three later lookups never run.
    missingId: {
      id = R.id.campaignPointsLabel;
      CampaignsPointsView campaignPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignPointsLabel == null) {
        break missingId;
      }

      id = R.id.image;
      GeneralVisualAssetView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ListItemCheckoutCampaignBannerBinding((LinearLayout) rootView,
          campaignPointsLabel, image, separator, text, view);
    }
    // getResourceName turns the int id into text of the form package:id/image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
