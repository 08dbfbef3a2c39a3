/*
 * Binds the small variant of the shop menu suggestion item. It exposes the same five child fields
 * with the same ids as ListItemShopMenuSuggestionBinding but inflates
 * list_item_shop_menu_suggestion_small, and the two classes share no type beyond ViewBinding.
 * inflate either attaches nothing or adds the root to the given parent. bind then collects the
 * children, throwing if any is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ListItemShopMenuSuggestionSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout borderViewLayout;

  @NonNull
  public final ComposeView composeTimerView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView description;

  @NonNull
  public final GeneralVisualAssetView image;

  /**
   * Private, so instances come only from bind, which makes sure none of the arguments is null.
   */
  private ListItemShopMenuSuggestionSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout borderViewLayout, @NonNull ComposeView composeTimerView,
      @NonNull CardView container, @NonNull TextView description,
      @NonNull GeneralVisualAssetView image) {
    this.rootView = rootView;
    this.borderViewLayout = borderViewLayout;
    this.composeTimerView = composeTimerView;
    this.container = container;
    this.description = description;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent, the inflater ignores the root
   * element's layout attributes, so the returned root needs layout parameters from whoever adds
   * it.
   */
  @NonNull
  public static ListItemShopMenuSuggestionSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShopMenuSuggestionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.list_item_shop_menu_suggestion_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShopMenuSuggestionSmallBinding bind(@NonNull View rootView) {
    // The labeled block lets every failed lookup jump to one shared error path. The lookup order
    // border_view_layout, composeTimerView, container, description, image decides which id is
    // reported when several are missing.
    int id;
    missingId: {
      id = R.id.border_view_layout;
      LinearLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.composeTimerView;
      ComposeView composeTimerView = ViewBindings.findChildViewById(rootView, id);
      if (composeTimerView == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      GeneralVisualAssetView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ListItemShopMenuSuggestionSmallBinding((ConstraintLayout) rootView,
          borderViewLayout, composeTimerView, container, description, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
