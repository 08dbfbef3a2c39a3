/*
 * Holds typed references to the eighteen views of the points selection bottom sheet, among them a
 * loyalty points view, an amount slider, discount and total labels and two separators. inflate
 * builds the tree from R.layout.select_points_bottom_sheet, attaches it on request and hands the
 * root to bind. bind checks the ids one by one in the order the fields are declared, stops at the
 * first it cannot find and reports it by resource name. Only when all eighteen are present does it
 * cast the root to LinearLayout and call the private constructor.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.AmountSliderView;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView;

public final class SelectPointsBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxLoyaltyPointsView boxLoyaltyPointsView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountValueLabel;

  @NonNull
  public final CardView discountView;

  @NonNull
  public final TextView euroLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final AmountSliderView loyaltySliderView;

  @NonNull
  public final LinearLayout pointInfoView;

  @NonNull
  public final TextView priceValueLabel;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final TextView redeemFirstText;

  @NonNull
  public final TextView redeemSecondText;

  /**
   * separator is typed as plain View, so any view class with that id is accepted, while
   * separatorView2 must be a BoxSeparatorView.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final BoxSeparatorView separatorView2;

  @NonNull
  public final TextView subtitle;

  /**
   * total, totalAfterDiscount and totalValueLabel are three separate TextViews with their own ids,
   * so the layout must declare all three for bind to succeed.
   */
  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalAfterDiscount;

  @NonNull
  public final TextView totalValueLabel;

  private SelectPointsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull BoxLoyaltyPointsView boxLoyaltyPointsView, @NonNull TextView discount,
      @NonNull TextView discountValueLabel, @NonNull CardView discountView,
      @NonNull TextView euroLabel, @NonNull TextView infoLabel,
      @NonNull AmountSliderView loyaltySliderView, @NonNull LinearLayout pointInfoView,
      @NonNull TextView priceValueLabel, @NonNull ConstraintLayout pricesContainer,
      @NonNull TextView redeemFirstText, @NonNull TextView redeemSecondText,
      @NonNull View separator, @NonNull BoxSeparatorView separatorView2, @NonNull TextView subtitle,
      @NonNull TextView total, @NonNull TextView totalAfterDiscount,
      @NonNull TextView totalValueLabel) {
    this.rootView = rootView;
    this.boxLoyaltyPointsView = boxLoyaltyPointsView;
    this.discount = discount;
    this.discountValueLabel = discountValueLabel;
    this.discountView = discountView;
    this.euroLabel = euroLabel;
    this.infoLabel = infoLabel;
    this.loyaltySliderView = loyaltySliderView;
    this.pointInfoView = pointInfoView;
    this.priceValueLabel = priceValueLabel;
    this.pricesContainer = pricesContainer;
    this.redeemFirstText = redeemFirstText;
    this.redeemSecondText = redeemSecondText;
    this.separator = separator;
    this.separatorView2 = separatorView2;
    this.subtitle = subtitle;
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
  public static SelectPointsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is not attached here so that bind gets the layout root; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.select_points_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPointsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left on the failing view; code after the
    // block runs only on failure.
    missingId: {
      id = R.id.boxLoyaltyPointsView;
      BoxLoyaltyPointsView boxLoyaltyPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltyPointsView == null) {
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

      id = R.id.discountView;
      CardView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.euroLabel;
      TextView euroLabel = ViewBindings.findChildViewById(rootView, id);
      if (euroLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.loyaltySliderView;
      AmountSliderView loyaltySliderView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySliderView == null) {
        break missingId;
      }

      id = R.id.pointInfoView;
      LinearLayout pointInfoView = ViewBindings.findChildViewById(rootView, id);
      if (pointInfoView == null) {
        break missingId;
      }

      id = R.id.priceValueLabel;
      TextView priceValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceValueLabel == null) {
        break missingId;
      }

      id = R.id.pricesContainer;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      // These two ids are snake_case while the fields are camelCase, so renaming either id in the
      // layout means changing the R.id reference here as well.
      id = R.id.redeem_first_text;
      TextView redeemFirstText = ViewBindings.findChildViewById(rootView, id);
      if (redeemFirstText == null) {
        break missingId;
      }

      id = R.id.redeem_second_text;
      TextView redeemSecondText = ViewBindings.findChildViewById(rootView, id);
      if (redeemSecondText == null) {
        break missingId;
      }

      // Because separator is a plain View, this lookup can fail only when the id is absent, never
      // because of the view's type.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorView2;
      BoxSeparatorView separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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
      TextView totalValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalValueLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eighteen
      // lookups have succeeded.
      return new SelectPointsBottomSheetBinding((LinearLayout) rootView, boxLoyaltyPointsView,
          discount, discountValueLabel, discountView, euroLabel, infoLabel, loyaltySliderView,
          pointInfoView, priceValueLabel, pricesContainer, redeemFirstText, redeemSecondText,
          separator, separatorView2, subtitle, total, totalAfterDiscount, totalValueLabel);
    }
    // Example: if totalAfterDiscount is absent, the sixteen lookups before it succeed, id stays
    // R.id.totalAfterDiscount, totalValueLabel is never looked up, and the message names
    // totalAfterDiscount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
