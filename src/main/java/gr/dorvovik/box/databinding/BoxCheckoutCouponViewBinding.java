/*
 * Gives typed access to the checkout coupon layout: a FrameLayout root with eleven required
 * children, among them a CardViewWithStroke, a SwitchView, and text, image and indicator views.
 * inflate builds the tree from R.layout.box_checkout_coupon_view and hands it to bind. bind
 * resolves the children in declaration order inside a labeled block. It either returns a fully
 * populated binding or throws one NullPointerException that names the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class BoxCheckoutCouponViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout boxCouponsBgContainer;

  @NonNull
  public final CardViewWithStroke boxCouponsCardView;

  @NonNull
  public final TextView boxCouponsCount;

  @NonNull
  public final FrameLayout boxCouponsIndicatorContainer;

  @NonNull
  public final SwitchView boxCouponsSwitch;

  @NonNull
  public final TextView boxCouponsTitle;

  @NonNull
  public final ImageView couponBannerImageView;

  @NonNull
  public final ImageView couponBannerImageViewCheck;

  @NonNull
  public final TextView couponDiscountTextView;

  /**
   * Declared as plain View, so the lookup accepts any view class under coupons_indicator_bg.
   */
  @NonNull
  public final View couponsIndicatorBg;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * Stores the views in the order bind passes them. Adjacent parameters such as
   * couponBannerImageView and couponBannerImageViewCheck share a type, so swapping arguments would
   * compile but bind the wrong view.
   */
  private BoxCheckoutCouponViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout boxCouponsBgContainer,
      @NonNull CardViewWithStroke boxCouponsCardView, @NonNull TextView boxCouponsCount,
      @NonNull FrameLayout boxCouponsIndicatorContainer, @NonNull SwitchView boxCouponsSwitch,
      @NonNull TextView boxCouponsTitle, @NonNull ImageView couponBannerImageView,
      @NonNull ImageView couponBannerImageViewCheck, @NonNull TextView couponDiscountTextView,
      @NonNull View couponsIndicatorBg, @NonNull LinearLayout linearLayout10) {
    this.rootView = rootView;
    this.boxCouponsBgContainer = boxCouponsBgContainer;
    this.boxCouponsCardView = boxCouponsCardView;
    this.boxCouponsCount = boxCouponsCount;
    this.boxCouponsIndicatorContainer = boxCouponsIndicatorContainer;
    this.boxCouponsSwitch = boxCouponsSwitch;
    this.boxCouponsTitle = boxCouponsTitle;
    this.couponBannerImageView = couponBannerImageView;
    this.couponBannerImageViewCheck = couponBannerImageViewCheck;
    this.couponDiscountTextView = couponDiscountTextView;
    this.couponsIndicatorBg = couponsIndicatorBg;
    this.linearLayout10 = linearLayout10;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCheckoutCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true. A non-null parent still supplies suitable layout params for the
    // root.
    View root = inflater.inflate(R.layout.box_checkout_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCheckoutCouponViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // Any null lookup breaks out of the block, skipping the return, and control falls to the
    // throw. Lookups follow declaration order: if boxCouponsSwitch and linearLayout10 are both
    // missing, the block breaks at boxCouponsSwitch and the message names that id alone.
    missingId: {
      id = R.id.boxCoupons_bg_container;
      FrameLayout boxCouponsBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (boxCouponsBgContainer == null) {
        break missingId;
      }

      id = R.id.boxCouponsCardView;
      CardViewWithStroke boxCouponsCardView = ViewBindings.findChildViewById(rootView, id);
      if (boxCouponsCardView == null) {
        break missingId;
      }

      id = R.id.boxCoupons_count;
      TextView boxCouponsCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCouponsCount == null) {
        break missingId;
      }

      id = R.id.boxCouponsIndicatorContainer;
      FrameLayout boxCouponsIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (boxCouponsIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.boxCouponsSwitch;
      // SwitchView is assigned from the generic lookup, so a view of another class under
      // boxCouponsSwitch throws ClassCastException here rather than the missing-view exception.
      SwitchView boxCouponsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boxCouponsSwitch == null) {
        break missingId;
      }

      id = R.id.boxCouponsTitle;
      TextView boxCouponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxCouponsTitle == null) {
        break missingId;
      }

      id = R.id.couponBannerImageView;
      ImageView couponBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerImageView == null) {
        break missingId;
      }

      id = R.id.couponBannerImageView_check;
      ImageView couponBannerImageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerImageViewCheck == null) {
        break missingId;
      }

      id = R.id.couponDiscountTextView;
      TextView couponDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountTextView == null) {
        break missingId;
      }

      id = R.id.coupons_indicator_bg;
      View couponsIndicatorBg = ViewBindings.findChildViewById(rootView, id);
      if (couponsIndicatorBg == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new BoxCheckoutCouponViewBinding((FrameLayout) rootView, boxCouponsBgContainer,
          boxCouponsCardView, boxCouponsCount, boxCouponsIndicatorContainer, boxCouponsSwitch,
          boxCouponsTitle, couponBannerImageView, couponBannerImageViewCheck, couponDiscountTextView,
          couponsIndicatorBg, linearLayout10);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package:type/name form, so the message shows the layout's own id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
