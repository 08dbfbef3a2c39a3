/*
 * Gives typed access to the views of the view_campaign_benefit layout: a LinearLayout root and
 * five children found by id, four TextViews and one GeneralVisualAssetView. inflate builds the
 * layout detached, adds it to parent when asked and hands it to bind. bind can also wrap a tree
 * already inflated. bind resolves the children in a fixed order and either returns a binding with
 * none of them null or throws, naming the first id not found.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ViewCampaignBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignPointsLabel;

  @NonNull
  public final TextView campaignPointsSign;

  @NonNull
  public final TextView desctiption;

  /**
   * The lookup is generic, so a view with this id of another class fails with ClassCastException
   * at the assignment, not with the missing-id error below.
   */
  @NonNull
  public final GeneralVisualAssetView image;

  @NonNull
  public final TextView multiplierPointsLabel;

  private ViewCampaignBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView campaignPointsLabel, @NonNull TextView campaignPointsSign,
      @NonNull TextView desctiption, @NonNull GeneralVisualAssetView image,
      @NonNull TextView multiplierPointsLabel) {
    this.rootView = rootView;
    this.campaignPointsLabel = campaignPointsLabel;
    this.campaignPointsSign = campaignPointsSign;
    this.desctiption = desctiption;
    this.image = image;
    this.multiplierPointsLabel = multiplierPointsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating against parent without attaching lets the root get parent-suited layout params.
   * Attachment then happens only through addView when attachToParent is true.
   */
  @NonNull
  public static ViewCampaignBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_campaign_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id naming the view sought and jumps past the return. If
    // desctiption is missing, for example, the first two lookups have already succeeded and id
    // equals R.id.desctiption.
    missingId: {
      id = R.id.campaignPointsLabel;
      TextView campaignPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignPointsLabel == null) {
        break missingId;
      }

      id = R.id.campaignPointsSign;
      TextView campaignPointsSign = ViewBindings.findChildViewById(rootView, id);
      if (campaignPointsSign == null) {
        break missingId;
      }

      id = R.id.desctiption;
      TextView desctiption = ViewBindings.findChildViewById(rootView, id);
      if (desctiption == null) {
        break missingId;
      }

      id = R.id.image;
      GeneralVisualAssetView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.multiplierPointsLabel;
      TextView multiplierPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (multiplierPointsLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewCampaignBenefitBinding((LinearLayout) rootView, campaignPointsLabel,
          campaignPointsSign, desctiption, image, multiplierPointsLabel);
    }
    // getResourceName turns the stored int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
