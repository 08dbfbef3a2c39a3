/*
 * Binds the show_bank_loyalty_selection_bottom_sheet layout. inflate turns the layout into views,
 * and bind then finds each of eleven required child views by id and keeps them in public final
 * fields beside the LinearLayout root. A binding is built only when every child is found;
 * otherwise bind throws and no partial object exists. The fields hold the slider, the price and
 * discount labels and their containers, so callers reach them without further lookups.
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

/**
 * A view binding class for the show_bank_loyalty_selection_bottom_sheet layout
 */
public final class ShowBankLoyaltySelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankLoyaltyDescription;

  @NonNull
  public final AmountSliderView boxLoyaltySliderView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountValueLabel;

  @NonNull
  public final CardView discountView;

  @NonNull
  public final TextView priceValueLabel;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalAfterDiscount;

  @NonNull
  public final TextView totalValueLabel;

  /**
   * Only bind calls this constructor, after checking that every argument was found, which is what
   * lets the fields be marked NonNull.
   */
  private ShowBankLoyaltySelectionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankLoyaltyDescription, @NonNull AmountSliderView boxLoyaltySliderView,
      @NonNull TextView discount, @NonNull TextView discountValueLabel,
      @NonNull CardView discountView, @NonNull TextView priceValueLabel,
      @NonNull ConstraintLayout pricesContainer, @NonNull View separator, @NonNull TextView total,
      @NonNull TextView totalAfterDiscount, @NonNull TextView totalValueLabel) {
    this.rootView = rootView;
    this.bankLoyaltyDescription = bankLoyaltyDescription;
    this.boxLoyaltySliderView = boxLoyaltySliderView;
    this.discount = discount;
    this.discountValueLabel = discountValueLabel;
    this.discountView = discountView;
    this.priceValueLabel = priceValueLabel;
    this.pricesContainer = pricesContainer;
    this.separator = separator;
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
  public static ShowBankLoyaltySelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from that
    // parent, when one is given, while leaving the root detached; the view is then added
    // explicitly only when the caller asked for it.
    View root = inflater.inflate(R.layout.show_bank_loyalty_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBankLoyaltySelectionBottomSheetBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the view whose lookup failed.
    int id;
    missingId: {
      // Each step sets id before searching, then breaks out at the first view not found among
      // rootView's descendants; lookup order decides which id is reported when several are
      // missing, e.g. with both discount and total absent the error names discount.
      id = R.id.bankLoyaltyDescription;
      TextView bankLoyaltyDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyDescription == null) {
        break missingId;
      }

      id = R.id.boxLoyaltySliderView;
      AmountSliderView boxLoyaltySliderView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltySliderView == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // Reached only when all eleven lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ShowBankLoyaltySelectionBottomSheetBinding((LinearLayout) rootView,
          bankLoyaltyDescription, boxLoyaltySliderView, discount, discountValueLabel, discountView,
          priceValueLabel, pricesContainer, separator, total, totalAfterDiscount, totalValueLabel);
    }
    // getResourceName turns the failed id into its full package:id/entry name so the exception
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
