/*
 * Binds a sub-item row of an offer product within an order: a ConstraintLayout root holding a
 * price text, a subtitle LinearLayout, a sum CardView and a sum TextView. inflate builds the tree
 * and bind collects the views. The root is exposed twice, through getRoot and as
 * productOfferCategoryLayout, so both refer to the same object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListSubitemOfferProductInOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView price;

  /**
   * Same instance as rootView, set in bind without any lookup. Changes made through either
   * reference affect the one root view.
   */
  @NonNull
  public final ConstraintLayout productOfferCategoryLayout;

  @NonNull
  public final LinearLayout subtitleLinearLayout;

  @NonNull
  public final CardView sumCardView;

  @NonNull
  public final TextView sumTextView;

  private ListSubitemOfferProductInOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView price,
      @NonNull ConstraintLayout productOfferCategoryLayout,
      @NonNull LinearLayout subtitleLinearLayout, @NonNull CardView sumCardView,
      @NonNull TextView sumTextView) {
    this.rootView = rootView;
    this.price = price;
    this.productOfferCategoryLayout = productOfferCategoryLayout;
    this.subtitleLinearLayout = subtitleLinearLayout;
    this.sumCardView = sumCardView;
    this.sumTextView = sumTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubitemOfferProductInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_subitem_offer_product_in_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubitemOfferProductInOrderBinding bind(@NonNull View rootView) {
    // Four of the five fields are searched by id and the fifth is the root. So only price,
    // subtitleLinearLayout, sumCardView and sumTextView can reach the missing-view exception.
    int id;
    missingId: {
      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root view itself is the product offer category layout.
      ConstraintLayout productOfferCategoryLayout = (ConstraintLayout) rootView;

      // id still holds R.id.price before this line, but the cast above needs no id because the
      // root cannot be missing. A wrong root type would throw a ClassCastException there instead.
      id = R.id.subtitleLinearLayout;
      LinearLayout subtitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.sumCardView;
      CardView sumCardView = ViewBindings.findChildViewById(rootView, id);
      if (sumCardView == null) {
        break missingId;
      }

      id = R.id.sumTextView;
      TextView sumTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumTextView == null) {
        break missingId;
      }

      // rootView is cast again and stored both as the root and as productOfferCategoryLayout; the
      // two casts yield the same object.
      return new ListSubitemOfferProductInOrderBinding((ConstraintLayout) rootView, price,
          productOfferCategoryLayout, subtitleLinearLayout, sumCardView, sumTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
