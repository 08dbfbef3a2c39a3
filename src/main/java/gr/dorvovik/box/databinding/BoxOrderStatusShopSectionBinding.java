/*
 * Gives typed, non-null access to the single BoxShopOrderView child of
 * R.layout.box_order_status_shop_section, whose root must be a LinearLayout. inflate builds the
 * hierarchy and delegates to bind, which returns a binding only when the shop_order view is found.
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
import gr.dorvovik.box.boxCode.customViews.BoxShopOrderView;

public final class BoxOrderStatusShopSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxShopOrderView shopOrder;

  private BoxOrderStatusShopSectionBinding(@NonNull LinearLayout rootView,
      @NonNull BoxShopOrderView shopOrder) {
    this.rootView = rootView;
    this.shopOrder = shopOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use the root's layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static BoxOrderStatusShopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.box_order_status_shop_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderStatusShopSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.shop_order;
      // The generic lookup casts the result to BoxShopOrderView, so a view of another class under
      // shop_order throws ClassCastException instead of reaching the null check.
      BoxShopOrderView shopOrder = ViewBindings.findChildViewById(rootView, id);
      if (shopOrder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new BoxOrderStatusShopSectionBinding((LinearLayout) rootView, shopOrder);
    }
    // With only one id checked, a failure here always names shop_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
