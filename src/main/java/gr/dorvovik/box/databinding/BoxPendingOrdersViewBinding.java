/*
 * Gives typed access to a card layout whose root is a CardViewWithStroke, exposing two images, a
 * LinearLayout container, title and subtitle texts, and a ProgressBarsView. inflate produces the
 * tree and passes it to bind, which looks up each of the six children by ID in a fixed order. The
 * binding is built only when all six are found. Otherwise bind throws, naming the first ID in that
 * order that was missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.ProgressBarsView;

public final class BoxPendingOrdersViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot.
   */
  @NonNull
  private final CardViewWithStroke rootView;

  @NonNull
  public final ImageView pendingOrderArrowImage;

  @NonNull
  public final LinearLayout pendingOrderContainer;

  @NonNull
  public final ImageView pendingOrderShopImage;

  @NonNull
  public final TextView pendingOrderSubtitle;

  @NonNull
  public final TextView pendingOrderTitle;

  @NonNull
  public final ProgressBarsView pendingProgressBarView;

  private BoxPendingOrdersViewBinding(@NonNull CardViewWithStroke rootView,
      @NonNull ImageView pendingOrderArrowImage, @NonNull LinearLayout pendingOrderContainer,
      @NonNull ImageView pendingOrderShopImage, @NonNull TextView pendingOrderSubtitle,
      @NonNull TextView pendingOrderTitle, @NonNull ProgressBarsView pendingProgressBarView) {
    this.rootView = rootView;
    this.pendingOrderArrowImage = pendingOrderArrowImage;
    this.pendingOrderContainer = pendingOrderContainer;
    this.pendingOrderShopImage = pendingOrderShopImage;
    this.pendingOrderSubtitle = pendingOrderSubtitle;
    this.pendingOrderTitle = pendingOrderTitle;
    this.pendingProgressBarView = pendingProgressBarView;
  }

  @Override
  @NonNull
  public CardViewWithStroke getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxPendingOrdersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params. When
    // attachToParent is true, the manual addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.box_pending_orders_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPendingOrdersViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id on the view
    // that was not found. For example, if the title lookup fails, the message names the
    // pending_order_title resource even though the four earlier lookups succeeded.
    missingId: {
      id = R.id.pending_order_arrow_image;
      ImageView pendingOrderArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderArrowImage == null) {
        break missingId;
      }

      id = R.id.pendingOrderContainer;
      LinearLayout pendingOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderContainer == null) {
        break missingId;
      }

      id = R.id.pending_order_shop_image;
      ImageView pendingOrderShopImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderShopImage == null) {
        break missingId;
      }

      id = R.id.pending_order_subtitle;
      TextView pendingOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.pending_order_title;
      TextView pendingOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderTitle == null) {
        break missingId;
      }

      id = R.id.pending_progress_bar_view;
      ProgressBarsView pendingProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (pendingProgressBarView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast assumes the root is a
      // CardViewWithStroke and otherwise throws ClassCastException.
      return new BoxPendingOrdersViewBinding((CardViewWithStroke) rootView, pendingOrderArrowImage,
          pendingOrderContainer, pendingOrderShopImage, pendingOrderSubtitle, pendingOrderTitle,
          pendingProgressBarView);
    }
    // getResourceName turns the numeric ID into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
