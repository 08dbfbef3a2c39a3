/*
 * Wraps the shimmer placeholder layout that the shop view binding nests. bind finds the included
 * product-list layout and wraps it in its own binding, then finds a LinearLayout, and throws
 * naming the first ID it cannot find. The root must be a LinearLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxFragmentShopViewShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateProductListBinding shopViewIncludeLayout;

  @NonNull
  public final LinearLayout shopViewShimmerLayout1;

  private BoxFragmentShopViewShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateProductListBinding shopViewIncludeLayout,
      @NonNull LinearLayout shopViewShimmerLayout1) {
    this.rootView = rootView;
    this.shopViewIncludeLayout = shopViewIncludeLayout;
    this.shopViewShimmerLayout1 = shopViewShimmerLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentShopViewShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This included view is bound first, so a failure inside EmptyStateProductListBinding
      // surfaces before shopViewShimmerLayout1 is searched.
      id = R.id.shopViewIncludeLayout;
      View shopViewIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopViewIncludeLayout == null) {
        break missingId;
      }
      EmptyStateProductListBinding binding_shopViewIncludeLayout = EmptyStateProductListBinding.bind(shopViewIncludeLayout);

      id = R.id.shopViewShimmerLayout1;
      LinearLayout shopViewShimmerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shopViewShimmerLayout1 == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BoxFragmentShopViewShimmerBinding((LinearLayout) rootView,
          binding_shopViewIncludeLayout, shopViewShimmerLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
