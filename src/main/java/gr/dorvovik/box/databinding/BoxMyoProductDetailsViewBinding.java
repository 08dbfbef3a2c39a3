/*
 * Gives typed access to the views of the box_myo_product_details_view layout under a LinearLayout
 * root. These are text labels for title, description, prices and units, a counter control, an
 * offer image and label, badges, and a nested environmental fee section. inflate builds the tree
 * detached, attaches it on request, and calls bind. bind checks fifteen child ids in a fixed order
 * and returns a binding only when every one is found. One child is not stored as a view: it is
 * wrapped in its own ViewEnvironmentalFeeBinding, so callers reach its contents through that
 * nested binding. Failure at any step throws and names the id that was missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView;
import gr.dorvovik.box.boxCode.customViews.BoxProductGroupBadgesView;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxMyoProductDetailsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with the LinearLayout type that bind casts the passed view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cuisineLabel;

  /**
   * Holds a binding object rather than a view, built from the child with id environmental_fee. It
   * gives access to that section's own children.
   */
  @NonNull
  public final ViewEnvironmentalFeeBinding environmentalFee;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final AddRemoveButtonView makeYourOwnCounterView;

  @NonNull
  public final TextView maxQuantityTextView;

  @NonNull
  public final TextView minOrder;

  @NonNull
  public final GeneralVisualAssetView offerLabelImage;

  @NonNull
  public final TextView offerLabelTextView;

  @NonNull
  public final BoxProductGroupBadgesView productBadges;

  @NonNull
  public final TextView productDescriptionLabel;

  @NonNull
  public final AppCompatTextView productOldPriceLabel;

  @NonNull
  public final AppCompatTextView productPriceLabel;

  @NonNull
  public final TextView productTitleLabel;

  @NonNull
  public final AppCompatTextView uomLabel;

  @NonNull
  public final AppCompatTextView uomMeasurement;

  private BoxMyoProductDetailsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cuisineLabel, @NonNull ViewEnvironmentalFeeBinding environmentalFee,
      @NonNull FrameLayout frameLayout5, @NonNull AddRemoveButtonView makeYourOwnCounterView,
      @NonNull TextView maxQuantityTextView, @NonNull TextView minOrder,
      @NonNull GeneralVisualAssetView offerLabelImage, @NonNull TextView offerLabelTextView,
      @NonNull BoxProductGroupBadgesView productBadges, @NonNull TextView productDescriptionLabel,
      @NonNull AppCompatTextView productOldPriceLabel, @NonNull AppCompatTextView productPriceLabel,
      @NonNull TextView productTitleLabel, @NonNull AppCompatTextView uomLabel,
      @NonNull AppCompatTextView uomMeasurement) {
    this.rootView = rootView;
    this.cuisineLabel = cuisineLabel;
    this.environmentalFee = environmentalFee;
    this.frameLayout5 = frameLayout5;
    this.makeYourOwnCounterView = makeYourOwnCounterView;
    this.maxQuantityTextView = maxQuantityTextView;
    this.minOrder = minOrder;
    this.offerLabelImage = offerLabelImage;
    this.offerLabelTextView = offerLabelTextView;
    this.productBadges = productBadges;
    this.productDescriptionLabel = productDescriptionLabel;
    this.productOldPriceLabel = productOldPriceLabel;
    this.productPriceLabel = productPriceLabel;
    this.productTitleLabel = productTitleLabel;
    this.uomLabel = uomLabel;
    this.uomMeasurement = uomMeasurement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxMyoProductDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. A non-null parent is
    // used only for layout params at this point.
    View root = inflater.inflate(R.layout.box_myo_product_details_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxMyoProductDetailsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup sets id first and breaks on null, so after a break id names the child that was
    // missing. The fifteen lookups run in declaration order, and only the first gap is reported.
    missingId: {
      id = R.id.cuisineLabel;
      TextView cuisineLabel = ViewBindings.findChildViewById(rootView, id);
      if (cuisineLabel == null) {
        break missingId;
      }

      // The resource id is environmental_fee, in snake case, while the field is environmentalFee.
      // The exception message uses the resource name, so search for the snake case form.
      id = R.id.environmental_fee;
      View environmentalFee = ViewBindings.findChildViewById(rootView, id);
      if (environmentalFee == null) {
        break missingId;
      }
      // The found view is passed to ViewEnvironmentalFeeBinding.bind before the remaining lookups,
      // so that nested bind runs ahead of the frameLayout5 check. The field keeps the resulting
      // binding, not the raw view.
      ViewEnvironmentalFeeBinding binding_environmentalFee = ViewEnvironmentalFeeBinding.bind(environmentalFee);

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.makeYourOwnCounterView;
      AddRemoveButtonView makeYourOwnCounterView = ViewBindings.findChildViewById(rootView, id);
      if (makeYourOwnCounterView == null) {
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

      // Like environmental_fee, this id is in snake case (product_badges) while the field is
      // productBadges.
      id = R.id.product_badges;
      BoxProductGroupBadgesView productBadges = ViewBindings.findChildViewById(rootView, id);
      if (productBadges == null) {
        break missingId;
      }

      id = R.id.productDescriptionLabel;
      TextView productDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.productOldPriceLabel;
      AppCompatTextView productOldPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (productOldPriceLabel == null) {
        break missingId;
      }

      id = R.id.productPriceLabel;
      AppCompatTextView productPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPriceLabel == null) {
        break missingId;
      }

      id = R.id.productTitleLabel;
      TextView productTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (productTitleLabel == null) {
        break missingId;
      }

      id = R.id.uomLabel;
      AppCompatTextView uomLabel = ViewBindings.findChildViewById(rootView, id);
      if (uomLabel == null) {
        break missingId;
      }

      id = R.id.uomMeasurement;
      AppCompatTextView uomMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (uomMeasurement == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new BoxMyoProductDetailsViewBinding((LinearLayout) rootView, cuisineLabel,
          binding_environmentalFee, frameLayout5, makeYourOwnCounterView, maxQuantityTextView,
          minOrder, offerLabelImage, offerLabelTextView, productBadges, productDescriptionLabel,
          productOldPriceLabel, productPriceLabel, productTitleLabel, uomLabel, uomMeasurement);
    }
    // The resource name is the full form including type, such as one ending in id/uomLabel, which
    // points straight at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
