/*
 * Binds the list_item_shop_menu_coupon layout, exposing its ConstraintLayout root twice, through
 * getRoot and as couponContainer, plus the CouponWalletView inside it. bind casts the root first
 * and then looks up coupon_view; it throws NullPointerException with the id's resource name if
 * that view is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CouponWalletView;

public final class ListItemShopMenuCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so a change made through either reference affects the
   * same view.
   */
  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final CouponWalletView couponView;

  private ListItemShopMenuCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponContainer, @NonNull CouponWalletView couponView) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.couponView = couponView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShopMenuCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_shop_menu_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShopMenuCouponBinding bind(@NonNull View rootView) {
    // The root view is itself the coupon container.
    ConstraintLayout couponContainer = (ConstraintLayout) rootView;

    // Because the cast above runs before any lookup, a root that is not a ConstraintLayout throws
    // ClassCastException before coupon_view is searched for.
    int id;
    missingId: {
      id = R.id.coupon_view;
      // The view with id coupon_view must be a CouponWalletView, or this assignment throws
      // ClassCastException instead of the missing-id error.
      CouponWalletView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      return new ListItemShopMenuCouponBinding((ConstraintLayout) rootView, couponContainer,
          couponView);
    }
    // With only one lookup, reaching this line always means coupon_view was not found, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
