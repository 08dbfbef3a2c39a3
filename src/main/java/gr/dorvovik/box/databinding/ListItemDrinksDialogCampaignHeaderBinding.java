/*
 * Binds the drinks dialog campaign header layout, rooted at a FrameLayout, to nine typed child
 * view fields. Both inflate overloads lead into the three-argument one, which inflates the layout
 * and passes the root to bind. bind looks up the nine children in a fixed order and throws on the
 * first one that is absent, so a returned instance has every field set. The holder keeps no other
 * state, and its references are final.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ListItemDrinksDialogCampaignHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardViewWithStroke bannerCardBgWithStroke;

  @NonNull
  public final GeneralVisualAssetView bannerImageView;

  @NonNull
  public final BoxLoyaltyPointsView boxPointsView;

  @NonNull
  public final TextView couponBannerTitleLabel;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final FrameLayout pointsMultiplierContainer;

  @NonNull
  public final TextView pointsMultiplierLabel;

  @NonNull
  public final TextView pointsTextView;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private ListItemDrinksDialogCampaignHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CardViewWithStroke bannerCardBgWithStroke,
      @NonNull GeneralVisualAssetView bannerImageView,
      @NonNull BoxLoyaltyPointsView boxPointsView, @NonNull TextView couponBannerTitleLabel,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull FrameLayout pointsMultiplierContainer, @NonNull TextView pointsMultiplierLabel,
      @NonNull TextView pointsTextView) {
    this.rootView = rootView;
    this.bannerCardBgWithStroke = bannerCardBgWithStroke;
    this.bannerImageView = bannerImageView;
    this.boxPointsView = boxPointsView;
    this.couponBannerTitleLabel = couponBannerTitleLabel;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.pointsMultiplierContainer = pointsMultiplierContainer;
    this.pointsMultiplierLabel = pointsMultiplierLabel;
    this.pointsTextView = pointsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDrinksDialogCampaignHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDrinksDialogCampaignHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attaching happens below through
    // addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_drinks_dialog_campaign_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDrinksDialogCampaignHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so if both boxPointsView and pointsTextView are missing, the
    // error names boxPointsView and the later lookups never run.
    missingId: {
      id = R.id.bannerCardBgWithStroke;
      CardViewWithStroke bannerCardBgWithStroke = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardBgWithStroke == null) {
        break missingId;
      }

      id = R.id.bannerImageView;
      GeneralVisualAssetView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.boxPointsView;
      BoxLoyaltyPointsView boxPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxPointsView == null) {
        break missingId;
      }

      id = R.id.couponBannerTitleLabel;
      TextView couponBannerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerTitleLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.pointsMultiplierContainer;
      FrameLayout pointsMultiplierContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsMultiplierContainer == null) {
        break missingId;
      }

      id = R.id.pointsMultiplierLabel;
      TextView pointsMultiplierLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsMultiplierLabel == null) {
        break missingId;
      }

      // The layout id is spelled points_textView while the field is pointsTextView, and the lookup
      // must use the layout's spelling.
      id = R.id.points_textView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout runs only after all nine lookups succeed. A root of
      // another type therefore throws ClassCastException rather than the missing-view error.
      return new ListItemDrinksDialogCampaignHeaderBinding((FrameLayout) rootView,
          bannerCardBgWithStroke, bannerImageView, boxPointsView, couponBannerTitleLabel,
          linearLayout4, linearLayout5, pointsMultiplierContainer, pointsMultiplierLabel,
          pointsTextView);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
