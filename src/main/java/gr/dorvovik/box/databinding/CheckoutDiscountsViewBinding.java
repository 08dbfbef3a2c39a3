/*
 * Gives typed access to the checkout_discounts_view layout, a LinearLayout root that holds four
 * prompt and coupon views and a tearing image. inflate creates the tree and passes it to bind.
 * bind looks up all five children in a fixed order and returns a binding only when every one is
 * found; otherwise it throws, naming the first id that is missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxBankLoyaltyPromptView;
import gr.dorvovik.box.boxCode.customViews.BoxCheckoutCouponView;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPromptView;
import gr.dorvovik.box.boxCode.customViews.BoxSMLoyaltyPromptView;

public final class CheckoutDiscountsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxBankLoyaltyPromptView boxBankLoyaltyPromptView;

  @NonNull
  public final BoxCheckoutCouponView boxCheckoutCouponView;

  @NonNull
  public final BoxLoyaltyPromptView boxLoyaltyPromptView;

  @NonNull
  public final BoxSMLoyaltyPromptView boxSMLoyaltyPromptView;

  @NonNull
  public final ImageView tearingImageView;

  /**
   * Private so that the only way to get an instance is bind, which guarantees that all four custom
   * views and the image are non-null.
   */
  private CheckoutDiscountsViewBinding(@NonNull LinearLayout rootView,
      @NonNull BoxBankLoyaltyPromptView boxBankLoyaltyPromptView,
      @NonNull BoxCheckoutCouponView boxCheckoutCouponView,
      @NonNull BoxLoyaltyPromptView boxLoyaltyPromptView,
      @NonNull BoxSMLoyaltyPromptView boxSMLoyaltyPromptView,
      @NonNull ImageView tearingImageView) {
    this.rootView = rootView;
    this.boxBankLoyaltyPromptView = boxBankLoyaltyPromptView;
    this.boxCheckoutCouponView = boxCheckoutCouponView;
    this.boxLoyaltyPromptView = boxLoyaltyPromptView;
    this.boxSMLoyaltyPromptView = boxSMLoyaltyPromptView;
    this.tearingImageView = tearingImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDiscountsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attaching is left to the
    // step below so that the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.checkout_discounts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDiscountsViewBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides the error. For example, with boxBankLoyaltyPromptView and
    // boxCheckoutCouponView present but boxLoyaltyPromptView absent, id is left at
    // boxLoyaltyPromptView, and boxSMLoyaltyPromptView and tearing_image_view are never looked up.
    missingId: {
      id = R.id.boxBankLoyaltyPromptView;
      BoxBankLoyaltyPromptView boxBankLoyaltyPromptView = ViewBindings.findChildViewById(rootView, id);
      if (boxBankLoyaltyPromptView == null) {
        break missingId;
      }

      id = R.id.boxCheckoutCouponView;
      BoxCheckoutCouponView boxCheckoutCouponView = ViewBindings.findChildViewById(rootView, id);
      if (boxCheckoutCouponView == null) {
        break missingId;
      }

      id = R.id.boxLoyaltyPromptView;
      BoxLoyaltyPromptView boxLoyaltyPromptView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltyPromptView == null) {
        break missingId;
      }

      id = R.id.boxSMLoyaltyPromptView;
      BoxSMLoyaltyPromptView boxSMLoyaltyPromptView = ViewBindings.findChildViewById(rootView, id);
      if (boxSMLoyaltyPromptView == null) {
        break missingId;
      }

      id = R.id.tearing_image_view;
      ImageView tearingImageView = ViewBindings.findChildViewById(rootView, id);
      if (tearingImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException before any
      // binding is returned.
      return new CheckoutDiscountsViewBinding((LinearLayout) rootView, boxBankLoyaltyPromptView,
          boxCheckoutCouponView, boxLoyaltyPromptView, boxSMLoyaltyPromptView, tearingImageView);
    }
    // The failing numeric id is mapped to its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
