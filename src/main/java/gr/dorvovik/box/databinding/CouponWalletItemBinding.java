/*
 * Wraps the coupon_wallet_item layout, a FrameLayout root hosting one ComposeView whose content
 * callers set through couponComposeView. inflate builds the tree and delegates to bind. bind finds
 * the ComposeView by id and throws with its resource name when it is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

@SuppressWarnings("ALL")
public final class CouponWalletItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Host view for Compose UI inside this View-based item; the binding only locates it and sets no
   * content.
   */
  @androidx.annotation.NonNull
  public final ComposeView couponComposeView;

  private CouponWalletItemBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ComposeView couponComposeView) {
    this.rootView = rootView;
    this.couponComposeView = couponComposeView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CouponWalletItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_wallet_item, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CouponWalletItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.couponComposeView;
      ComposeView couponComposeView = ViewBindings.findChildViewById(rootView, id);
      if (couponComposeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CouponWalletItemBinding((FrameLayout) rootView, couponComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
