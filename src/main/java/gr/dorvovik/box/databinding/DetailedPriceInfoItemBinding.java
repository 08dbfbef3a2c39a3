/*
 * Binds the detailed_price_info_item layout, a LinearLayout root with a description and a title
 * TextView. inflate creates the tree and passes its root to bind. bind looks up priceDescription,
 * then priceTitle, and throws naming the first one missing; otherwise it returns a binding with
 * both set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

@SuppressWarnings("ALL")
public final class DetailedPriceInfoItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView priceDescription;

  @androidx.annotation.NonNull
  public final TextView priceTitle;

  private DetailedPriceInfoItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView priceDescription,
      @androidx.annotation.NonNull TextView priceTitle) {
    this.rootView = rootView;
    this.priceDescription = priceDescription;
    this.priceTitle = priceTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DetailedPriceInfoItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that inflate returns this layout's root, not parent; it is attached
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.detailed_price_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DetailedPriceInfoItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.priceDescription;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout for the cast to succeed.
      return new DetailedPriceInfoItemBinding((LinearLayout) rootView, priceDescription,
          priceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
