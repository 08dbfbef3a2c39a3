/*
 * Binds the item_list_shop_menu_drink_suggestion layout: a ConstraintLayout root holding a border
 * layout, a loyalty points view, a card, a visual asset view, two TextViews and a Button. The
 * one-argument inflate forwards to the three-argument one, which inflates detached, attaches if
 * asked, then calls bind. bind fetches the seven children by id in declaration order, then returns
 * them with the root or throws naming the first id not found.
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

public final class ItemListShopMenuDrinkSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout borderViewLayout;

  /**
   * A BoxLoyaltyPointsView from the app's own customViews package, looked up by the
   * campaignPointsLabel id.
   */
  @NonNull
  public final BoxLoyaltyPointsView campaignPointsLabel;

  @NonNull
  public final CardView container;

  /**
   * The lookup result is assigned to this type, so an id bound to some other view class fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final GeneralVisualAssetView image;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final Button showDrinksBtn;

  @NonNull
  public final TextView youWinText;

  private ItemListShopMenuDrinkSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout borderViewLayout,
      @NonNull BoxLoyaltyPointsView campaignPointsLabel, @NonNull CardView container,
      @NonNull GeneralVisualAssetView image, @NonNull TextView pointsText,
      @NonNull Button showDrinksBtn, @NonNull TextView youWinText) {
    this.rootView = rootView;
    this.borderViewLayout = borderViewLayout;
    this.campaignPointsLabel = campaignPointsLabel;
    this.container = container;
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
  public static ItemListShopMenuDrinkSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShopMenuDrinkSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent is used only for layout
    // parameters; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.item_list_shop_menu_drink_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShopMenuDrinkSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so at a break id holds exactly the id whose view was
    // null.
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

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // For example, if only show_drinks_btn is absent, the first five lookups succeed and the
      // break happens here. The message then ends in id/show_drinks_btn, and you_win_text is never
      // checked.
      id = R.id.show_drinks_btn;
      Button showDrinksBtn = ViewBindings.findChildViewById(rootView, id);
      if (showDrinksBtn == null) {
        break missingId;
      }

      id = R.id.you_win_text;
      TextView youWinText = ViewBindings.findChildViewById(rootView, id);
      if (youWinText == null) {
        break missingId;
      }

      // The root cast is last, so a root of another type is only detected after all seven children
      // exist.
      return new ItemListShopMenuDrinkSuggestionBinding((ConstraintLayout) rootView,
          borderViewLayout, campaignPointsLabel, container, image, pointsText, showDrinksBtn,
          youWinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
