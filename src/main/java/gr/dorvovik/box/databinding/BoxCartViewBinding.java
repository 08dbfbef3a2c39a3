/*
 * Holds typed references to the eighteen child views of the cart layout, plus its LinearLayout
 * root. inflate builds the tree from R.layout.box_cart_view and passes it to bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException with the resource name of
 * the first one that is missing; otherwise it hands all of them to the private constructor. The
 * root is stored twice, as rootView_ for getRoot() and as the public rootView field, and both
 * always refer to the same LinearLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.SimpleShadowView;

public final class BoxCartViewBinding implements ViewBinding {
  /**
   * Backing field for getRoot(). The trailing underscore keeps it apart from the public rootView
   * field, which bind fills with the same object.
   */
  private final LinearLayout rootView_;

  public final FrameLayout cartCardView;

  public final ConstraintLayout cartContainerLayout;

  public final TextView cartTextView;

  public final CardView cartViewContainer;

  public final LinearLayout ingredientsContainerLayout;

  public final LinearLayout minimumPriceContainer;

  public final TextView minimumPriceLabel;

  public final SimpleShadowView minimumPriceLabelShadow;

  public final LinearLayout minimumPriceOfferContainerLayout;

  public final TextView minimumPriceOfferDescription;

  public final TextView myoIngredients;

  public final LinearLayout myoIngredientsContainer;

  public final TextView numOfProductsTextView;

  public final TextView priceTextView;

  public final TextView quantityText;

  /**
   * Public alias of the root. bind passes one LinearLayout for both this and rootView_, so
   * rootView == getRoot() holds for every binding built by bind.
   */
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class placed under the separator id satisfies the lookup.
   */
  public final View separator;

  public final ImageView shopImageView;

  public final TextView youHaveChosenTextview;

  /**
   * Stores the views exactly as bind passes them. Many neighbouring parameters share a type
   * (several TextViews and LinearLayouts in a row), so a change in order here or in bind's call
   * would still compile but wire the wrong view to a field.
   */
  private BoxCartViewBinding(final LinearLayout rootView_, final FrameLayout cartCardView,
      final ConstraintLayout cartContainerLayout, final TextView cartTextView,
      final CardView cartViewContainer, final LinearLayout ingredientsContainerLayout,
      final LinearLayout minimumPriceContainer, final TextView minimumPriceLabel,
      final SimpleShadowView minimumPriceLabelShadow,
      final LinearLayout minimumPriceOfferContainerLayout,
      final TextView minimumPriceOfferDescription, final TextView myoIngredients,
      final LinearLayout myoIngredientsContainer, final TextView numOfProductsTextView,
      final TextView priceTextView, final TextView quantityText, final LinearLayout rootView,
      final View separator, final ImageView shopImageView, final TextView youHaveChosenTextview) {
    this.rootView_ = rootView_;
    this.cartCardView = cartCardView;
    this.cartContainerLayout = cartContainerLayout;
    this.cartTextView = cartTextView;
    this.cartViewContainer = cartViewContainer;
    this.ingredientsContainerLayout = ingredientsContainerLayout;
    this.minimumPriceContainer = minimumPriceContainer;
    this.minimumPriceLabel = minimumPriceLabel;
    this.minimumPriceLabelShadow = minimumPriceLabelShadow;
    this.minimumPriceOfferContainerLayout = minimumPriceOfferContainerLayout;
    this.minimumPriceOfferDescription = minimumPriceOfferDescription;
    this.myoIngredients = myoIngredients;
    this.myoIngredientsContainer = myoIngredientsContainer;
    this.numOfProductsTextView = numOfProductsTextView;
    this.priceTextView = priceTextView;
    this.quantityText = quantityText;
    this.rootView = rootView;
    this.separator = separator;
    this.shopImageView = shopImageView;
    this.youHaveChosenTextview = youHaveChosenTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static BoxCartViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The inflater never attaches; attachment is left to addView, so attachToParent true with a
    // null parent throws a NullPointerException there. A non-null parent still shapes the root's
    // layout params.
    final View root = inflater.inflate(R.layout.box_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoxCartViewBinding bind(final View rootView) {
    // id is updated before each lookup so that the exception names the exact view that was not
    // found. Each findChildViewById result is assigned to a typed local, so a view of a different
    // class under that id throws ClassCastException at the assignment.
    int id;
    // Checks stop at the first failure: if both cartTextView and shopImageView are missing, only
    // cartTextView appears in the message.
    id = R.id.cartCardView;
    final FrameLayout cartCardView = ViewBindings.findChildViewById(rootView, id);
    if (cartCardView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.cartContainerLayout;
    final ConstraintLayout cartContainerLayout = ViewBindings.findChildViewById(rootView, id);
    if (cartContainerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.cartTextView;
    final TextView cartTextView = ViewBindings.findChildViewById(rootView, id);
    if (cartTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.cartViewContainer;
    final CardView cartViewContainer = ViewBindings.findChildViewById(rootView, id);
    if (cartViewContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.ingredientsContainerLayout;
    final LinearLayout ingredientsContainerLayout = ViewBindings.findChildViewById(rootView, id);
    if (ingredientsContainerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.minimumPriceContainer;
    final LinearLayout minimumPriceContainer = ViewBindings.findChildViewById(rootView, id);
    if (minimumPriceContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.minimumPriceLabel;
    final TextView minimumPriceLabel = ViewBindings.findChildViewById(rootView, id);
    if (minimumPriceLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.minimumPriceLabel_shadow;
    final SimpleShadowView minimumPriceLabelShadow = ViewBindings.findChildViewById(rootView, id);
    if (minimumPriceLabelShadow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.minimumPriceOfferContainerLayout;
    final LinearLayout minimumPriceOfferContainerLayout = ViewBindings.findChildViewById(rootView, id);
    if (minimumPriceOfferContainerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.minimumPriceOfferDescription;
    final TextView minimumPriceOfferDescription = ViewBindings.findChildViewById(rootView, id);
    if (minimumPriceOfferDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.myoIngredients;
    final TextView myoIngredients = ViewBindings.findChildViewById(rootView, id);
    if (myoIngredients == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.myoIngredientsContainer;
    final LinearLayout myoIngredientsContainer = ViewBindings.findChildViewById(rootView, id);
    if (myoIngredientsContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.numOfProductsTextView;
    final TextView numOfProductsTextView = ViewBindings.findChildViewById(rootView, id);
    if (numOfProductsTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.priceTextView;
    final TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
    if (priceTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.quantityText;
    final TextView quantityText = ViewBindings.findChildViewById(rootView, id);
    if (quantityText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    // The root cast sits between the quantityText and separator lookups. A root that is not a
    // LinearLayout throws ClassCastException here, before separator, shopImageView and
    // you_have_chosen_textview are checked, so an absence among those three goes unreported.
    final LinearLayout rootLayout = (LinearLayout) rootView;
    id = R.id.separator;
    final View separator = ViewBindings.findChildViewById(rootView, id);
    if (separator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.shopImageView;
    final ImageView shopImageView = ViewBindings.findChildViewById(rootView, id);
    if (shopImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.you_have_chosen_textview;
    final TextView youHaveChosenTextview = ViewBindings.findChildViewById(rootView, id);
    if (youHaveChosenTextview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    // rootLayout is passed twice, first as rootView_ and later as rootView, which makes the
    // binding's root and its public rootView field one object.
    return new BoxCartViewBinding(rootLayout, cartCardView, cartContainerLayout,
        cartTextView,
        cartViewContainer,
        ingredientsContainerLayout,
        minimumPriceContainer,
        minimumPriceLabel,
        minimumPriceLabelShadow,
        minimumPriceOfferContainerLayout,
        minimumPriceOfferDescription,
        myoIngredients,
        myoIngredientsContainer,
        numOfProductsTextView,
        priceTextView,
        quantityText,
        rootLayout,
        separator,
        shopImageView,
        youHaveChosenTextview);
  }
}
