/*
 * Binds the search shop products list item, whose LinearLayout root holds a ComposeView, an expand
 * TextView and a RecyclerView. inflate creates the tree from its layout and delegates to bind.
 * bind resolves the three children one after another and builds the binding only when all are
 * found, so each public field is non-null for the binding's lifetime.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListItemSearchShopProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeShop;

  @NonNull
  public final TextView expandBtn;

  @NonNull
  public final RecyclerView recycler;

  private ListItemSearchShopProductsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeShop, @NonNull TextView expandBtn,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.composeShop = composeShop;
    this.expandBtn = expandBtn;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchShopProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_shop_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchShopProductsBinding bind(@NonNull View rootView) {
    // The lookups run in the order composeShop, expandBtn, recycler and stop at the first null. If
    // both expandBtn and recycler are absent, the exception reports expandBtn, because id still
    // holds its value at the break.
    int id;
    missingId: {
      id = R.id.composeShop;
      ComposeView composeShop = ViewBindings.findChildViewById(rootView, id);
      if (composeShop == null) {
        break missingId;
      }

      id = R.id.expandBtn;
      TextView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ListItemSearchShopProductsBinding((LinearLayout) rootView, composeShop, expandBtn,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
