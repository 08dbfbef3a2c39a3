/*
 * Binds a shop-info layout with a ConstraintLayout root and thirteen required descendants: four
 * ImageViews, five TextViews, a FrameLayout, a CardView and two plain Views. Both inflate
 * overloads inflate the layout resource and hand the root to bind. bind looks each ID up in a
 * fixed order, records each ID before its lookup, and throws a NullPointerException with the
 * resource name of the first ID it does not find. Only a complete set of views reaches the private
 * constructor, and the final fields keep each binding tied to one view tree.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewShopInfoMainBinding implements ViewBinding {
  /**
   * Private root, returned typed as ConstraintLayout by getRoot and used as the cast target at the
   * end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView cash;

  @NonNull
  public final TextView cuisines;

  @NonNull
  public final TextView deliveryFeeInfo;

  @NonNull
  public final ImageView edenred;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final CardView mainBox2;

  @NonNull
  public final ImageView mainBoxImageView;

  @NonNull
  public final TextView minimumOrderInfo;

  @NonNull
  public final TextView name;

  /**
   * nextToImage and separator are typed as plain View, so any view class with those IDs binds
   * without a cast error.
   */
  @NonNull
  public final View nextToImage;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final View separator;

  /**
   * Only stores references; argument order must match the call at the end of bind, since several
   * parameters share a type (card, cash and edenred are all ImageViews) and a swap would compile.
   */
  private ViewShopInfoMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView card,
      @NonNull ImageView cash, @NonNull TextView cuisines, @NonNull TextView deliveryFeeInfo,
      @NonNull ImageView edenred, @NonNull FrameLayout image, @NonNull CardView mainBox2,
      @NonNull ImageView mainBoxImageView, @NonNull TextView minimumOrderInfo,
      @NonNull TextView name, @NonNull View nextToImage, @NonNull TextView paymentMethodLabel,
      @NonNull View separator) {
    this.rootView = rootView;
    this.card = card;
    this.cash = cash;
    this.cuisines = cuisines;
    this.deliveryFeeInfo = deliveryFeeInfo;
    this.edenred = edenred;
    this.image = image;
    this.mainBox2 = mainBox2;
    this.mainBoxImageView = mainBoxImageView;
    this.minimumOrderInfo = minimumOrderInfo;
    this.name = name;
    this.nextToImage = nextToImage;
    this.paymentMethodLabel = paymentMethodLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attach: with a null parent the inflater has nothing from which
   * to build layout params, so the root's layout_ attributes in the XML are not turned into
   * params.
   */
  @NonNull
  public static ViewShopInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done below with addView, so bind receives the new root rather
    // than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_shop_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopInfoMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    // Labeled block acting as the single failure exit; the success path returns from inside it, so
    // the code after the block runs only when a lookup failed.
    missingId: {
      id = R.id.card;
      // A view found under this ID must be an ImageView; any other class throws ClassCastException
      // at this assignment rather than the missing-ID error.
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cash;
      ImageView cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.cuisines;
      TextView cuisines = ViewBindings.findChildViewById(rootView, id);
      if (cuisines == null) {
        break missingId;
      }

      id = R.id.delivery_fee_info;
      TextView deliveryFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeInfo == null) {
        break missingId;
      }

      id = R.id.edenred;
      ImageView edenred = ViewBindings.findChildViewById(rootView, id);
      if (edenred == null) {
        break missingId;
      }

      id = R.id.image;
      FrameLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mainBox2;
      CardView mainBox2 = ViewBindings.findChildViewById(rootView, id);
      if (mainBox2 == null) {
        break missingId;
      }

      id = R.id.mainBoxImageView;
      ImageView mainBoxImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainBoxImageView == null) {
        break missingId;
      }

      id = R.id.minimum_order_info;
      TextView minimumOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_to_image;
      View nextToImage = ViewBindings.findChildViewById(rootView, id);
      if (nextToImage == null) {
        break missingId;
      }

      id = R.id.payment_method_label;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen IDs were found.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has passed, so a wrong root
      // type throws ClassCastException only when the children were all present.
      return new ViewShopInfoMainBinding((ConstraintLayout) rootView, card, cash, cuisines,
          deliveryFeeInfo, edenred, image, mainBox2, mainBoxImageView, minimumOrderInfo, name,
          nextToImage, paymentMethodLabel, separator);
    }
    // Converts the saved int ID to its package:type/entry resource name, for example ending in
    // id/card when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even if several are absent; throwing
    // keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
