/*
 * Gives typed access to the cart_item_offer_description_view layout: a LinearLayout root with a
 * gift icon and two text views for the offer's name and description. inflate builds the tree and
 * passes it to bind. bind resolves the three children in order and throws if any one is missing.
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

public final class CartItemOfferDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView offerProductDescription;

  @NonNull
  public final TextView offerProductName;

  /**
   * Only bind calls this, so each field holds a view that has already been found.
   */
  private CartItemOfferDescriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftIcon, @NonNull TextView offerProductDescription,
      @NonNull TextView offerProductName) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.offerProductDescription = offerProductDescription;
    this.offerProductName = offerProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemOfferDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching happens below when
    // requested, and then a non-null parent is required.
    View root = inflater.inflate(R.layout.cart_item_offer_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemOfferDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order icon, description, name. If the description is absent, the
    // exception names offerProductDescription even when offerProductName is missing too.
    missingId: {
      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.offerProductDescription;
      TextView offerProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerProductDescription == null) {
        break missingId;
      }

      id = R.id.offerProductName;
      TextView offerProductName = ViewBindings.findChildViewById(rootView, id);
      if (offerProductName == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or this cast throws ClassCastException.
      return new CartItemOfferDescriptionViewBinding((LinearLayout) rootView, giftIcon,
          offerProductDescription, offerProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
