/*
 * Binds box_fragment_shop_products_menu_layout to ten typed fields. They cover a cart view, a
 * categories button, a loader, two RecyclerViews, a ViewPager2, a navigation header, a shadow
 * view, an inner ConstraintLayout and a plain status-bar spacer view. inflate builds the tree and
 * passes its root to bind, which looks each one up by id under that root in a fixed order and
 * constructs the instance only when all are found. The first id not found stops the lookups and
 * throws an exception naming it, so any returned instance has every field non-null.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CartView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.customViews.SimpleShadowView;

public final class BoxFragmentShopProductsMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CartView cartContainer;

  @NonNull
  public final ImageButton categoriesButton;

  @NonNull
  public final GenericProgressBar loader;

  /**
   * A ConstraintLayout found by id under the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NavigationHeaderView navigationHeader;

  @NonNull
  public final RecyclerView productCategoryRecyclerView;

  @NonNull
  public final RecyclerView productSubCategory;

  @NonNull
  public final SimpleShadowView view2;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Typed as plain View; bind checks only that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private; bind is its only caller and passes only views it has already confirmed non-null.
   */
  private BoxFragmentShopProductsMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CartView cartContainer, @NonNull ImageButton categoriesButton,
      @NonNull GenericProgressBar loader, @NonNull ConstraintLayout mainLayout,
      @NonNull NavigationHeaderView navigationHeader,
      @NonNull RecyclerView productCategoryRecyclerView, @NonNull RecyclerView productSubCategory,
      @NonNull SimpleShadowView view2, @NonNull ViewPager2 viewPager2,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.cartContainer = cartContainer;
    this.categoriesButton = categoriesButton;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.navigationHeader = navigationHeader;
    this.productCategoryRecyclerView = productCategoryRecyclerView;
    this.productSubCategory = productSubCategory;
    this.view2 = view2;
    this.viewPager2 = viewPager2;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentShopProductsMenuLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params; addView attaches the
    // root afterwards when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.box_fragment_shop_products_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentShopProductsMenuLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the view that was missing.
    int id;
    // Lookups stop at the first absent id; e.g. if cartContainer through mainLayout are found but
    // navigationHeader is not, id ends as R.id.navigationHeader and the last five views are never
    // searched.
    missingId: {
      id = R.id.cartContainer;
      CartView cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.id.categoriesButton;
      ImageButton categoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (categoriesButton == null) {
        break missingId;
      }

      id = R.id.loader;
      GenericProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // Typed lookup: if the view with this id is not a ConstraintLayout, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navigationHeader;
      NavigationHeaderView navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.productCategoryRecyclerView;
      RecyclerView productCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_sub_category;
      RecyclerView productSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (productSubCategory == null) {
        break missingId;
      }

      id = R.id.view2;
      SimpleShadowView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      // Any View subclass satisfies this lookup, so this check fails only when the id is absent.
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // Reached only with all ten views found; the root cast throws ClassCastException if bind got
      // a root other than a ConstraintLayout.
      return new BoxFragmentShopProductsMenuLayoutBinding((ConstraintLayout) rootView, cartContainer,
          categoriesButton, loader, mainLayout, navigationHeader, productCategoryRecyclerView,
          productSubCategory, view2, viewPager2, viewStatusBarSpace);
    }
    // Turns the numeric id into its full resource name for the message; if the id has no name,
    // getResourceName throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
