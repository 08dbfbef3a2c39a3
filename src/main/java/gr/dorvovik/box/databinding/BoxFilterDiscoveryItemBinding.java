/*
 * Binds a discovery filter item: a ConstraintLayout root holding a card, an image and label, a
 * collapsed image and layout, an arrow, a BoxTagView and a CampaignsPointsView. bind looks up
 * eight children in a fixed order, assigning the id before each lookup so a failure can report it.
 * It builds the binding only when every one is present. inflate is the usual entry point and
 * always ends in bind.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxTagView;
import gr.dorvovik.box.boxCode.customViews.CampaignsPointsView;

public final class BoxFilterDiscoveryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * boxTag and brandCampaignLabel are custom view types. The views under R.id.boxTag and
   * R.id.brand_campaign_label must be of these classes, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BoxTagView boxTag;

  @NonNull
  public final CampaignsPointsView brandCampaignLabel;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView collapsedImage;

  /**
   * This is a nested ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout collapsedLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  private BoxFilterDiscoveryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull BoxTagView boxTag,
      @NonNull CampaignsPointsView brandCampaignLabel, @NonNull CardView card,
      @NonNull ImageView collapsedImage, @NonNull ConstraintLayout collapsedLayout,
      @NonNull ImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.boxTag = boxTag;
    this.brandCampaignLabel = brandCampaignLabel;
    this.card = card;
    this.collapsedImage = collapsedImage;
    this.collapsedLayout = collapsedLayout;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFilterDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but never attached by the inflater;
    // the explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.box_filter_discovery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFilterDiscoveryItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The order here decides what is reported. With collapsed_image and label both missing, the
      // break happens at collapsed_image and the message names it.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.boxTag;
      BoxTagView boxTag = ViewBindings.findChildViewById(rootView, id);
      if (boxTag == null) {
        break missingId;
      }

      id = R.id.brand_campaign_label;
      CampaignsPointsView brandCampaignLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandCampaignLabel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.collapsed_image;
      ImageView collapsedImage = ViewBindings.findChildViewById(rootView, id);
      if (collapsedImage == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      ConstraintLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned views, and the root cast requires a
      // ConstraintLayout.
      return new BoxFilterDiscoveryItemBinding((ConstraintLayout) rootView, arrow, boxTag,
          brandCampaignLabel, card, collapsedImage, collapsedLayout, image, label);
    }
    // id holds the last value assigned before the break, which is the missing child's id, and
    // getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
