/*
 * View binding for box_order_status_promo_banner_layout, whose root is a CardView that also serves
 * as bannerContainerView. bind takes that container straight from the root by cast, then resolves
 * the banner image, label, title, points view, cut image and linearLayout2 by id in that order.
 * The first child not found ends binding with a NullPointerException naming its id, so every
 * returned field is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;

public final class BoxOrderStatusPromoBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerContainerView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final TextView bannerLabel;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final BoxLoyaltyPointsView boxPointsView;

  @NonNull
  public final ImageView cutImageView;

  @NonNull
  public final LinearLayout linearLayout2;

  private BoxOrderStatusPromoBannerLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView bannerContainerView, @NonNull ImageView bannerImageView,
      @NonNull TextView bannerLabel, @NonNull TextView bannerTitle,
      @NonNull BoxLoyaltyPointsView boxPointsView, @NonNull ImageView cutImageView,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.bannerContainerView = bannerContainerView;
    this.bannerImageView = bannerImageView;
    this.bannerLabel = bannerLabel;
    this.bannerTitle = bannerTitle;
    this.boxPointsView = boxPointsView;
    this.cutImageView = cutImageView;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrderStatusPromoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the CardView root itself; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.box_order_status_promo_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderStatusPromoBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: findChildViewById searches only below the root, so the root's role as
      // container is taken by cast, and a non-CardView root fails with ClassCastException before
      // any id is set.
      CardView bannerContainerView = (CardView) rootView;

      // id is first assigned here, which is why the container step above can never reach the error
      // path.
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.bannerLabel;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.boxPointsView;
      BoxLoyaltyPointsView boxPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxPointsView == null) {
        break missingId;
      }

      id = R.id.cutImageView;
      ImageView cutImageView = ViewBindings.findChildViewById(rootView, id);
      if (cutImageView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new BoxOrderStatusPromoBannerLayoutBinding((CardView) rootView, bannerContainerView,
          bannerImageView, bannerLabel, bannerTitle, boxPointsView, cutImageView, linearLayout2);
    }
    // For example, with no cutImageView in the layout, the four earlier lookups succeed, id stays
    // R.id.cutImageView, and the message ends in id/cutImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
