/*
 * Gives typed, non-null access to the seven child views of R.layout.box_order_shop_item_layout,
 * whose root must be a FrameLayout. A caller either calls inflate, which builds the hierarchy and
 * passes it on to bind, or calls bind directly on a root it already has. bind looks up every child
 * id in a fixed order and builds the object only once all of them are found, so a returned
 * instance never holds a null field. The fields are assigned once, in the private constructor, and
 * never change.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Only bind can create an instance, because the constructor is private, so every instance has
 * passed the full set of lookups.
 */
public final class BoxOrderShopItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final View rateTouchArea;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView shopImageView;

  @NonNull
  public final CardView shopImageViewContainer;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopRatingTitle;

  private BoxOrderShopItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull View rateTouchArea, @NonNull RatingBar ratingBar, @NonNull ImageView shopImageView,
      @NonNull CardView shopImageViewContainer, @NonNull TextView shopName,
      @NonNull TextView shopRatingTitle) {
    this.rootView = rootView;
    this.date = date;
    this.rateTouchArea = rateTouchArea;
    this.ratingBar = ratingBar;
    this.shopImageView = shopImageView;
    this.shopImageViewContainer = shopImageViewContainer;
    this.shopName = shopName;
    this.shopRatingTitle = shopRatingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrderShopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching is done separately below, so when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.box_order_shop_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderShopItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the order written, so when several are absent only the first is reported.
    // For example, with both ratingBar and shopName missing, control breaks at R.id.ratingBar and
    // the message names that id, not shopName.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.rate_touch_area;
      View rateTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (rateTouchArea == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.shopImageView;
      ImageView shopImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopImageView == null) {
        break missingId;
      }

      id = R.id.shopImageViewContainer;
      CardView shopImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopImageViewContainer == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shopRatingTitle;
      TextView shopRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type throws ClassCastException
      // here, even after every child was found.
      return new BoxOrderShopItemLayoutBinding((FrameLayout) rootView, date, rateTouchArea,
          ratingBar, shopImageView, shopImageViewContainer, shopName, shopRatingTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception text
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
