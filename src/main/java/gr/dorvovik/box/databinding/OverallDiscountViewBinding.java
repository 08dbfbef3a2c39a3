/*
 * Binds a price summary layout with 21 named children to typed fields: seventeen TextViews, an
 * info image, a breakdown block, a ConstraintLayout container and a separator. inflate always
 * inflates without attaching, attaches by hand when asked and then calls bind. bind looks up each
 * child under the root in the same order as the fields and throws naming the first absent one.
 * Only when all 21 are present does it build the object through the private constructor. The
 * result holds nothing but final references, so setting texts or visibility is left entirely to
 * callers.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class OverallDiscountViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view handed to bind, not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryFeeText;

  @NonNull
  public final TextView deliveryFeeValueLabel;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountValueLabel;

  @NonNull
  public final TextView donationLabel;

  @NonNull
  public final TextView donationValueLabel;

  @NonNull
  public final TextView envFeesText;

  @NonNull
  public final TextView envFeesValueLabel;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final LinearLayout priceBreakdownInfo;

  @NonNull
  public final TextView priceBreakdownTitle;

  @NonNull
  public final TextView priceValueLabel;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView serviceFeeText;

  @NonNull
  public final TextView serviceFeeValueLabel;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tipValueLabel;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalAfterDiscount;

  @NonNull
  public final TextView totalValueLabel;

  /**
   * Private, so bind is the only way in; the parameter list must stay aligned with the assignments
   * below. Seventeen parameters are TextViews, so a swapped pair still compiles but shows text in
   * the wrong place.
   */
  private OverallDiscountViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryFeeText, @NonNull TextView deliveryFeeValueLabel,
      @NonNull TextView discount, @NonNull TextView discountValueLabel,
      @NonNull TextView donationLabel, @NonNull TextView donationValueLabel,
      @NonNull TextView envFeesText, @NonNull TextView envFeesValueLabel,
      @NonNull ImageView infoButton, @NonNull LinearLayout priceBreakdownInfo,
      @NonNull TextView priceBreakdownTitle, @NonNull TextView priceValueLabel,
      @NonNull ConstraintLayout pricesContainer, @NonNull View separator,
      @NonNull TextView serviceFeeText, @NonNull TextView serviceFeeValueLabel,
      @NonNull TextView tip, @NonNull TextView tipValueLabel, @NonNull TextView total,
      @NonNull TextView totalAfterDiscount, @NonNull TextView totalValueLabel) {
    // Assignments follow the parameter order one to one; adding a child means a field, a
    // parameter, an assignment and a lookup in bind, all kept in step.
    this.rootView = rootView;
    this.deliveryFeeText = deliveryFeeText;
    this.deliveryFeeValueLabel = deliveryFeeValueLabel;
    this.discount = discount;
    this.discountValueLabel = discountValueLabel;
    this.donationLabel = donationLabel;
    this.donationValueLabel = donationValueLabel;
    this.envFeesText = envFeesText;
    this.envFeesValueLabel = envFeesValueLabel;
    this.infoButton = infoButton;
    this.priceBreakdownInfo = priceBreakdownInfo;
    this.priceBreakdownTitle = priceBreakdownTitle;
    this.priceValueLabel = priceValueLabel;
    this.pricesContainer = pricesContainer;
    this.separator = separator;
    this.serviceFeeText = serviceFeeText;
    this.serviceFeeValueLabel = serviceFeeValueLabel;
    this.tip = tip;
    this.tipValueLabel = tipValueLabel;
    this.total = total;
    this.totalAfterDiscount = totalAfterDiscount;
    this.totalValueLabel = totalValueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverallDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent provide layout params without attaching; the attach,
    // when wanted, is done by hand below.
    View root = inflater.inflate(R.layout.overall_discount_view, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverallDiscountViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // On any failed check the break skips the constructor call with id still set to the child just
    // tried; for example, if discount is found but discountValueLabel is not, the message names
    // discountValueLabel.
    missingId: {
      id = R.id.deliveryFeeText;
      TextView deliveryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeText == null) {
        break missingId;
      }

      id = R.id.deliveryFeeValueLabel;
      TextView deliveryFeeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeValueLabel == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountValueLabel;
      TextView discountValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountValueLabel == null) {
        break missingId;
      }

      id = R.id.donationLabel;
      TextView donationLabel = ViewBindings.findChildViewById(rootView, id);
      if (donationLabel == null) {
        break missingId;
      }

      id = R.id.donationValueLabel;
      TextView donationValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (donationValueLabel == null) {
        break missingId;
      }

      id = R.id.envFeesText;
      TextView envFeesText = ViewBindings.findChildViewById(rootView, id);
      if (envFeesText == null) {
        break missingId;
      }

      id = R.id.envFeesValueLabel;
      TextView envFeesValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (envFeesValueLabel == null) {
        break missingId;
      }

      id = R.id.infoButton;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not an ImageView throws ClassCastException at this line rather than breaking out.
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.priceBreakdownInfo;
      // Only the id is checked, not what the block contains; its children are looked up separately
      // by their own ids.
      LinearLayout priceBreakdownInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownInfo == null) {
        break missingId;
      }

      id = R.id.priceBreakdownTitle;
      TextView priceBreakdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.priceValueLabel;
      TextView priceValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceValueLabel == null) {
        break missingId;
      }

      id = R.id.pricesContainer;
      // Same rule as the ImageView above: a view with this id of another class fails with
      // ClassCastException, not the missing-view message.
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator id is also used by ListGiftCardItemBinding, but each lookup searches only
      // below the root passed in here, so the two bindings do not interfere.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.serviceFeeText;
      TextView serviceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeText == null) {
        break missingId;
      }

      id = R.id.serviceFeeValueLabel;
      TextView serviceFeeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeValueLabel == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipValueLabel;
      TextView tipValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipValueLabel == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalAfterDiscount;
      TextView totalAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (totalAfterDiscount == null) {
        break missingId;
      }

      id = R.id.totalValueLabel;
      // Last lookup: if only this child is absent, all twenty earlier lookups have already run
      // before the exception is thrown.
      TextView totalValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalValueLabel == null) {
        break missingId;
      }

      // The cast comes after every lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OverallDiscountViewBinding((LinearLayout) rootView, deliveryFeeText,
          deliveryFeeValueLabel, discount, discountValueLabel, donationLabel, donationValueLabel,
          envFeesText, envFeesValueLabel, infoButton, priceBreakdownInfo, priceBreakdownTitle,
          priceValueLabel, pricesContainer, separator, serviceFeeText, serviceFeeValueLabel, tip,
          tipValueLabel, total, totalAfterDiscount, totalValueLabel);
    }
    // Only reached through a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
