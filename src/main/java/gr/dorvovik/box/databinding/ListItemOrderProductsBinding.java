/*
 * Binds the order products list item, whose FrameLayout root doubles as containerView. Its child
 * views are the payment type image and text, the total price text, a titled products RecyclerView
 * and the deal4U section. inflate passes the newly inflated root to bind, which checks each child
 * id in order and constructs the holder only when all are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListItemOrderProductsBinding implements ViewBinding {
  /**
   * This is the same object as containerView; both come from the rootView given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerLinear;

  /**
   * This field is not looked up by id: bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final LinearLayout deal4ULayout;

  @NonNull
  public final TextView deal4UTitle;

  @NonNull
  public final ImageView orderPaymentTypeImageView;

  @NonNull
  public final TextView orderTotalPriceTextView;

  @NonNull
  public final TextView paymentMethodTextView;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final TextView productsTitle;

  @NonNull
  public final LinearLayout titleLinear;

  private ListItemOrderProductsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerLinear, @NonNull FrameLayout containerView,
      @NonNull LinearLayout deal4ULayout, @NonNull TextView deal4UTitle,
      @NonNull ImageView orderPaymentTypeImageView, @NonNull TextView orderTotalPriceTextView,
      @NonNull TextView paymentMethodTextView, @NonNull RecyclerView productsRecyclerView,
      @NonNull TextView productsTitle, @NonNull LinearLayout titleLinear) {
    this.rootView = rootView;
    this.containerLinear = containerLinear;
    this.containerView = containerView;
    this.deal4ULayout = deal4ULayout;
    this.deal4UTitle = deal4UTitle;
    this.orderPaymentTypeImageView = orderPaymentTypeImageView;
    this.orderTotalPriceTextView = orderTotalPriceTextView;
    this.paymentMethodTextView = paymentMethodTextView;
    this.productsRecyclerView = productsRecyclerView;
    this.productsTitle = productsTitle;
    this.titleLinear = titleLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but stays detached until the addView
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_order_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderProductsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // container_linear is checked before the root is cast. With that child missing, the
      // missing-view error is thrown even when the root is not a FrameLayout.
      id = R.id.container_linear;
      LinearLayout containerLinear = ViewBindings.findChildViewById(rootView, id);
      if (containerLinear == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by casting. findChildViewById searches
      // below the view it is given and would not return it.
      FrameLayout containerView = (FrameLayout) rootView;

      id = R.id.deal4ULayout;
      LinearLayout deal4ULayout = ViewBindings.findChildViewById(rootView, id);
      if (deal4ULayout == null) {
        break missingId;
      }

      // Layout ids mix styles, such as deal4U_title, products_title and title_linear against
      // camelCase fields, so each lookup uses the id exactly as the layout spells it.
      id = R.id.deal4U_title;
      TextView deal4UTitle = ViewBindings.findChildViewById(rootView, id);
      if (deal4UTitle == null) {
        break missingId;
      }

      id = R.id.orderPaymentTypeImageView;
      ImageView orderPaymentTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentTypeImageView == null) {
        break missingId;
      }

      id = R.id.orderTotalPriceTextView;
      TextView orderTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalPriceTextView == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      TextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.products_title;
      TextView productsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsTitle == null) {
        break missingId;
      }

      id = R.id.title_linear;
      LinearLayout titleLinear = ViewBindings.findChildViewById(rootView, id);
      if (titleLinear == null) {
        break missingId;
      }

      // rootView and containerView are the same view passed twice, so the two fields stay
      // identical.
      return new ListItemOrderProductsBinding((FrameLayout) rootView, containerLinear, containerView,
          deal4ULayout, deal4UTitle, orderPaymentTypeImageView, orderTotalPriceTextView,
          paymentMethodTextView, productsRecyclerView, productsTitle, titleLinear);
    }
    // id holds the lookup that returned null; for example, R.id.title_linear when every other
    // child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
