/*
 * Binds the item_list_shop_menu_drink_suggestion_small layout. A ConstraintLayout root holds a
 * border layout, a loyalty points view, a card, a visual asset view, two TextViews and a Button.
 * inflate, with or without a parent, loads the resource and calls bind. bind finds the seven
 * children by id in a fixed order, then returns them with the root or throws naming the first
 * missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ItemListShopMenuDrinkSuggestionSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout borderViewLayout;

  @NonNull
  public final BoxLoyaltyPointsView campaignPointsLabel;

  /**
   * Found by card_view_container, not by the container id that the larger drink suggestion item
   * uses.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final GeneralVisualAssetView image;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final Button showDrinksBtn;

  @NonNull
  public final TextView youWinText;

  private ItemListShopMenuDrinkSuggestionSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout borderViewLayout,
      @NonNull BoxLoyaltyPointsView campaignPointsLabel, @NonNull CardView cardViewContainer,
      @NonNull GeneralVisualAssetView image, @NonNull TextView pointsText,
      @NonNull Button showDrinksBtn, @NonNull TextView youWinText) {
    this.rootView = rootView;
    this.borderViewLayout = borderViewLayout;
    this.campaignPointsLabel = campaignPointsLabel;
    this.cardViewContainer = cardViewContainer;
    this.image = image;
    this.pointsText = pointsText;
    this.showDrinksBtn = showDrinksBtn;
    this.youWinText = youWinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListShopMenuDrinkSuggestionSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShopMenuDrinkSuggestionSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so attaching depends only on attachToParent; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_shop_menu_drink_suggestion_small, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShopMenuDrinkSuggestionSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. A break leaves it on the id whose view was null, which
    // the error below reports.
    missingId: {
      id = R.id.border_view_layout;
      ConstraintLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.campaignPointsLabel;
      BoxLoyaltyPointsView campaignPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignPointsLabel == null) {
        break missingId;
      }

      id = R.id.card_view_container;
      CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      // R.id.image is also used by other layouts, but findChildViewById searches only under this
      // rootView, so views outside it are not matched.
      id = R.id.image;
      GeneralVisualAssetView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.show_drinks_btn;
      Button showDrinksBtn = ViewBindings.findChildViewById(rootView, id);
      if (showDrinksBtn == null) {
        break missingId;
      }

      // This is the last lookup. If both points_text and you_win_text are missing, only
      // points_text is reported, because the block ends at the first null.
      id = R.id.you_win_text;
      TextView youWinText = ViewBindings.findChildViewById(rootView, id);
      if (youWinText == null) {
        break missingId;
      }

      return new ItemListShopMenuDrinkSuggestionSmallBinding((ConstraintLayout) rootView,
          borderViewLayout, campaignPointsLabel, cardViewContainer, image, pointsText,
          showDrinksBtn, youWinText);
    }
    // For example, a layout without campaignPointsLabel gives a NullPointerException whose message
    // is the prefix followed by the package:id/campaignPointsLabel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
