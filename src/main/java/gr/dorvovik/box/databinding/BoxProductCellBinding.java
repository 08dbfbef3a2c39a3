/*
 * Holds direct references to the views of the box_product_cell layout so callers can fill a
 * product cell without repeated lookups. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up twenty-two child views by id in a fixed order, and either passes
 * them all to the private constructor or throws when one is absent. Callers reach the cell's
 * top-level ConstraintLayout through getRoot and the children through the public final fields,
 * which are assigned once in the constructor.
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
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView;
import gr.dorvovik.box.boxCode.customViews.BoxProductGroupBadgesView;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

/**
 * Instances come only from inflate or bind, since the constructor is private, and each one wraps
 * exactly one cell view tree.
 */
public final class BoxProductCellBinding implements ViewBinding {
  /**
   * The cell's top-level view, exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two add/remove controls are kept, one placed over the image and one plain, and bind fails
   * unless both ids exist in the layout.
   */
  @NonNull
  public final AddRemoveButtonView addRemoveButtonViewOverImage;

  @NonNull
  public final AddRemoveButtonView addRemoveButtonViewSimple;

  @NonNull
  public final View clickableView;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ConstraintLayout imageLayoutContainer;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final TextView maxQuantityTextView;

  @NonNull
  public final TextView minOrder;

  @NonNull
  public final GeneralVisualAssetView offerLabelImage;

  @NonNull
  public final TextView offerLabelTextView;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final ConstraintLayout pricesLabelLayoutContainer;

  @NonNull
  public final BoxProductGroupBadgesView productBadges;

  @NonNull
  public final LinearLayout productDetailsContainer;

  @NonNull
  public final GeneralVisualAssetView productImageView;

  @NonNull
  public final LinearLayout productTitleContainer;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final AppCompatTextView uom;

  @NonNull
  public final AppCompatTextView uomMeasurement;

  /**
   * Only stores the looked-up views and does no checks of its own, so the non-null guarantee on
   * every field rests on bind having rejected each null lookup.
   */
  private BoxProductCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddRemoveButtonView addRemoveButtonViewOverImage,
      @NonNull AddRemoveButtonView addRemoveButtonViewSimple, @NonNull View clickableView,
      @NonNull CardView imageContainer, @NonNull ConstraintLayout imageLayoutContainer,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull TextView maxQuantityTextView, @NonNull TextView minOrder,
      @NonNull GeneralVisualAssetView offerLabelImage, @NonNull TextView offerLabelTextView,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView price,
      @NonNull ConstraintLayout pricesLabelLayoutContainer,
      @NonNull BoxProductGroupBadgesView productBadges,
      @NonNull LinearLayout productDetailsContainer,
      @NonNull GeneralVisualAssetView productImageView,
      @NonNull LinearLayout productTitleContainer, @NonNull TextView subtitleLabel,
      @NonNull TextView titleLabel, @NonNull AppCompatTextView uom,
      @NonNull AppCompatTextView uomMeasurement) {
    this.rootView = rootView;
    this.addRemoveButtonViewOverImage = addRemoveButtonViewOverImage;
    this.addRemoveButtonViewSimple = addRemoveButtonViewSimple;
    this.clickableView = clickableView;
    this.imageContainer = imageContainer;
    this.imageLayoutContainer = imageLayoutContainer;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.maxQuantityTextView = maxQuantityTextView;
    this.minOrder = minOrder;
    this.offerLabelImage = offerLabelImage;
    this.offerLabelTextView = offerLabelTextView;
    this.oldPrice = oldPrice;
    this.price = price;
    this.pricesLabelLayoutContainer = pricesLabelLayoutContainer;
    this.productBadges = productBadges;
    this.productDetailsContainer = productDetailsContainer;
    this.productImageView = productImageView;
    this.productTitleContainer = productTitleContainer;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.uom = uom;
    this.uomMeasurement = uomMeasurement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false as attachToRoot makes the inflater return the cell root itself rather than the
   * parent. The parent, when given, only supplies layout parameters, and attaching is done
   * afterwards by addView. A true attachToParent therefore needs a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static BoxProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_product_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by id, in the order the fields are declared, and
   * builds the binding only when all are found; the first absent id stops the search and is
   * reported by name.
   */
  @NonNull
  public static BoxProductCellBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Leaving this block by break means a lookup returned null. Control never falls off its end,
    // because the block finishes with a return.
    missingId: {
      // id is set before each lookup, never after, so the error path names exactly the view that
      // was not found.
      id = R.id.addRemoveButtonViewOverImage;
      AddRemoveButtonView addRemoveButtonViewOverImage = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveButtonViewOverImage == null) {
        break missingId;
      }

      id = R.id.addRemoveButtonViewSimple;
      AddRemoveButtonView addRemoveButtonViewSimple = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveButtonViewSimple == null) {
        break missingId;
      }

      id = R.id.clickableView;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageLayoutContainer;
      ConstraintLayout imageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.maxQuantityTextView;
      TextView maxQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxQuantityTextView == null) {
        break missingId;
      }

      id = R.id.minOrder;
      TextView minOrder = ViewBindings.findChildViewById(rootView, id);
      if (minOrder == null) {
        break missingId;
      }

      id = R.id.offerLabelImage;
      GeneralVisualAssetView offerLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (offerLabelImage == null) {
        break missingId;
      }

      id = R.id.offerLabelTextView;
      TextView offerLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerLabelTextView == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricesLabelLayoutContainer;
      ConstraintLayout pricesLabelLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesLabelLayoutContainer == null) {
        break missingId;
      }

      // The resource id is snake case while the field is camel case; product_details_container and
      // product_title_container below map the same way.
      id = R.id.product_badges;
      BoxProductGroupBadgesView productBadges = ViewBindings.findChildViewById(rootView, id);
      if (productBadges == null) {
        break missingId;
      }

      id = R.id.product_details_container;
      LinearLayout productDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsContainer == null) {
        break missingId;
      }

      id = R.id.productImageView;
      GeneralVisualAssetView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_title_container;
      LinearLayout productTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (productTitleContainer == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.uom;
      AppCompatTextView uom = ViewBindings.findChildViewById(rootView, id);
      if (uom == null) {
        break missingId;
      }

      id = R.id.uomMeasurement;
      AppCompatTextView uomMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (uomMeasurement == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new BoxProductCellBinding((ConstraintLayout) rootView, addRemoveButtonViewOverImage,
          addRemoveButtonViewSimple, clickableView, imageContainer, imageLayoutContainer,
          linearLayout18, linearLayout19, maxQuantityTextView, minOrder, offerLabelImage,
          offerLabelTextView, oldPrice, price, pricesLabelLayoutContainer, productBadges,
          productDetailsContainer, productImageView, productTitleContainer, subtitleLabel,
          titleLabel, uom, uomMeasurement);
    }
    // Turns the numeric id into its full resource name. For example, a layout without a price view
    // passes the oldPrice check, sets id to R.id.price, gets null, breaks out, and throws with a
    // message ending in id/price. This local missingId does not clash with the label of the same
    // name, because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
