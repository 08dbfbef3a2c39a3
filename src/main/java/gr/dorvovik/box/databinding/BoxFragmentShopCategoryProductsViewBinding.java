/*
 * Binds box_fragment_shop_category_products_view, exposing the root plus a GenericProgressBar and
 * a RecyclerView found by id. inflate builds the tree and passes the root to bind, which looks
 * both up in order. bind throws an exception naming the first one missing, so a returned instance
 * has both fields set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

public final class BoxFragmentShopCategoryProductsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericProgressBar loader;

  @NonNull
  public final RecyclerView productRecyclerView;

  private BoxFragmentShopCategoryProductsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericProgressBar loader, @NonNull RecyclerView productRecyclerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.productRecyclerView = productRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentShopCategoryProductsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only gives layout params; addView attaches the root when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.box_fragment_shop_category_products_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentShopCategoryProductsViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup; if loader is absent, it stays R.id.loader for the message
    // and product_recycler_view is never searched.
    missingId: {
      id = R.id.loader;
      GenericProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BoxFragmentShopCategoryProductsViewBinding((ConstraintLayout) rootView, loader,
          productRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
