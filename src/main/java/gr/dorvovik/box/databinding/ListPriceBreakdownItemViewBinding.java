/*
 * Binds one row of a price breakdown list: an icon, a title label, a price text and a LinearLayout
 * price container under a ConstraintLayout root. inflate turns the layout into views and passes
 * the root to bind. bind resolves the four children and throws a NullPointerException naming the
 * first one not found, so callers never see a half-filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListPriceBreakdownItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as AppCompatTextView, so the view found under the price id must be that class or a
   * subclass. A view of an unrelated type with this id fails the assignment in bind with a
   * ClassCastException rather than reaching the missing-view path.
   */
  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView titleLabel;

  private ListPriceBreakdownItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull AppCompatTextView price,
      @NonNull LinearLayout priceContainer, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.price = price;
    this.priceContainer = priceContainer;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPriceBreakdownItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes become layout parameters of that
    // parent's type.
    View root = inflater.inflate(R.layout.list_price_breakdown_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPriceBreakdownItemViewBinding bind(@NonNull View rootView) {
    // id starts unset and takes each id in turn before its lookup. If priceContainer is missing,
    // icon and price have already been found, and the message reports priceContainer.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ListPriceBreakdownItemViewBinding((ConstraintLayout) rootView, icon, price,
          priceContainer, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
