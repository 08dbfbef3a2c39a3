/*
 * Binds the shop order result layout: a shop image with success and error badges. inflate builds
 * the tree and passes it to bind, which finds all five children under the root or throws, naming
 * the first one it cannot find. Fields are final and assigned once, so the references stay
 * non-null. The binding does not choose between success and error; both views are held, and
 * visibility is set by whoever uses them.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_shop_order_view_layout layout, the shop order result: shop image with success and
 * error badges, all required.
 */
public final class BoxShopOrderViewLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, and the one getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ImageView crossImageView;

  /**
   * errorView and successView are both required, so a layout lacking either one fails to bind even
   * if only one state is ever shown.
   */
  @NonNull
  public final CardView errorView;

  @NonNull
  public final ImageView shopImageView;

  @NonNull
  public final CardView successView;

  private BoxShopOrderViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageView, @NonNull ImageView crossImageView,
      @NonNull CardView errorView, @NonNull ImageView shopImageView,
      @NonNull CardView successView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.crossImageView = crossImageView;
    this.errorView = errorView;
    this.shopImageView = shopImageView;
    this.successView = successView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxShopOrderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxShopOrderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_shop_order_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxShopOrderViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // The order is checkImageView, crossImageView, errorView, shopImageView, successView; the
      // first missing one stops the lookups.
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.crossImageView;
      ImageView crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.errorView;
      CardView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.shopImageView;
      ImageView shopImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopImageView == null) {
        break missingId;
      }

      id = R.id.successView;
      CardView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BoxShopOrderViewLayoutBinding((ConstraintLayout) rootView, checkImageView,
          crossImageView, errorView, shopImageView, successView);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies a name of the form package:id/errorView, so the exception points at
    // the exact view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
