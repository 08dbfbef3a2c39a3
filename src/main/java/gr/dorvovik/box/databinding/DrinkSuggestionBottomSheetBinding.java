/*
 * Holds typed references to the views of the drink suggestion bottom sheet layout, so callers can
 * reach each child without their own id lookups. inflate builds the view tree from
 * R.layout.drink_suggestion_bottom_sheet, adds it to a parent when asked, and passes it to bind.
 * bind looks up every required child by id, stops at the first one that is absent, and otherwise
 * hands all of them to the private constructor. The resulting object only stores references, and
 * getRoot returns the LinearLayout at the top of the tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class DrinkSuggestionBottomSheetBinding implements ViewBinding {
  /**
   * Top of the tree: getRoot returns it, and it is the view every lookup in bind searches from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralVisualAssetView bannerImageView;

  @NonNull
  public final LinearLayout borderViewLayout;

  @NonNull
  public final BoxLoyaltyPointsView boxPointsView;

  @NonNull
  public final CardViewWithStroke boxakiMainView;

  @NonNull
  public final FrameLayout campaignTitleContainer;

  @NonNull
  public final TextView couponBannerTitleLabel;

  @NonNull
  public final RecyclerView drinkRecyclerView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final FrameLayout pointsMultiplierContainer;

  @NonNull
  public final TextView pointsMultiplierLabel;

  @NonNull
  public final TextView pointsTextView;

  /**
   * Private, so bind is the only way to get an instance, and only once every view has been found.
   */
  private DrinkSuggestionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralVisualAssetView bannerImageView, @NonNull LinearLayout borderViewLayout,
      @NonNull BoxLoyaltyPointsView boxPointsView, @NonNull CardViewWithStroke boxakiMainView,
      @NonNull FrameLayout campaignTitleContainer, @NonNull TextView couponBannerTitleLabel,
      @NonNull RecyclerView drinkRecyclerView, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull NestedScrollView nestedScrollview,
      @NonNull FrameLayout pointsMultiplierContainer, @NonNull TextView pointsMultiplierLabel,
      @NonNull TextView pointsTextView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.borderViewLayout = borderViewLayout;
    this.boxPointsView = boxPointsView;
    this.boxakiMainView = boxakiMainView;
    this.campaignTitleContainer = campaignTitleContainer;
    this.couponBannerTitleLabel = couponBannerTitleLabel;
    this.drinkRecyclerView = drinkRecyclerView;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.nestedScrollview = nestedScrollview;
    this.pointsMultiplierContainer = pointsMultiplierContainer;
    this.pointsMultiplierLabel = pointsMultiplierLabel;
    this.pointsTextView = pointsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater while attachment stays false, so the root gets layout params
   * that suit the parent but is added once, by addView. When attachToParent is true, parent must
   * be non-null because addView is called on it directly.
   */
  @NonNull
  public static DrinkSuggestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drink_suggestion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups are the same whether or not the tree now has a
    // parent.
    return bind(root);
  }

  /**
   * Looks up the children in field order, each among rootView's descendants, and gets null when
   * none has the id. rootView itself must be a LinearLayout, or the cast in the final constructor
   * call throws ClassCastException.
   */
  @NonNull
  public static DrinkSuggestionBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if bannerImageView and border_view_layout are found but boxPointsView is not, id
    // still holds R.id.boxPointsView at the break, the ten later ids are never checked, and the
    // message names boxPointsView.
    missingId: {
      id = R.id.bannerImageView;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id but another class throws ClassCastException here instead of giving null.
      GeneralVisualAssetView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.border_view_layout;
      LinearLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.boxPointsView;
      BoxLoyaltyPointsView boxPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxPointsView == null) {
        break missingId;
      }

      id = R.id.boxakiMainView;
      CardViewWithStroke boxakiMainView = ViewBindings.findChildViewById(rootView, id);
      if (boxakiMainView == null) {
        break missingId;
      }

      id = R.id.campaign_title_container;
      FrameLayout campaignTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleContainer == null) {
        break missingId;
      }

      id = R.id.couponBannerTitleLabel;
      TextView couponBannerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerTitleLabel == null) {
        break missingId;
      }

      id = R.id.drinkRecyclerView;
      RecyclerView drinkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drinkRecyclerView == null) {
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

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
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

      id = R.id.points_textView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new DrinkSuggestionBottomSheetBinding((LinearLayout) rootView, bannerImageView,
          borderViewLayout, boxPointsView, boxakiMainView, campaignTitleContainer,
          couponBannerTitleLabel, drinkRecyclerView, linearLayout4, linearLayout5, nestedScrollview,
          pointsMultiplierContainer, pointsMultiplierLabel, pointsTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
