/*
 * Binds the box_promo_list_header layout, a LinearLayout root containing a promo card with an
 * image container, a visual asset view and two ComposeView hosts. inflate creates the view tree
 * from the layout, and bind looks up the six children in a fixed order. The binding is constructed
 * only when every child is present; otherwise bind throws naming the first missing id. The
 * ComposeView fields are handed back as found, and this class sets no content on them.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxPromoListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView countDownComposeView;

  @NonNull
  public final ConstraintLayout promoContainer;

  @NonNull
  public final FrameLayout promoImageContainer;

  @NonNull
  public final CardView promoPromoCardView;

  @NonNull
  public final GeneralVisualAssetView promoVisualAssetView;

  @NonNull
  public final ComposeView richText;

  private BoxPromoListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView countDownComposeView, @NonNull ConstraintLayout promoContainer,
      @NonNull FrameLayout promoImageContainer, @NonNull CardView promoPromoCardView,
      @NonNull GeneralVisualAssetView promoVisualAssetView, @NonNull ComposeView richText) {
    this.rootView = rootView;
    this.countDownComposeView = countDownComposeView;
    this.promoContainer = promoContainer;
    this.promoImageContainer = promoImageContainer;
    this.promoPromoCardView = promoPromoCardView;
    this.promoVisualAssetView = promoVisualAssetView;
    this.richText = richText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters only, because attachToRoot is false. Passing attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static BoxPromoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_promo_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPromoListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which id is reported when several are absent.
      // countDownComposeView is checked first, so a layout missing both it and richText reports
      // countDownComposeView.
      id = R.id.countDownComposeView;
      ComposeView countDownComposeView = ViewBindings.findChildViewById(rootView, id);
      if (countDownComposeView == null) {
        break missingId;
      }

      // Ids here mix snake case and camel case: promo_container becomes the field promoContainer,
      // and promo_promoCardView becomes promoPromoCardView.
      id = R.id.promo_container;
      ConstraintLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = R.id.promo_image_container;
      FrameLayout promoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoImageContainer == null) {
        break missingId;
      }

      id = R.id.promo_promoCardView;
      CardView promoPromoCardView = ViewBindings.findChildViewById(rootView, id);
      if (promoPromoCardView == null) {
        break missingId;
      }

      id = R.id.promoVisualAssetView;
      GeneralVisualAssetView promoVisualAssetView = ViewBindings.findChildViewById(rootView, id);
      if (promoVisualAssetView == null) {
        break missingId;
      }

      id = R.id.richText;
      ComposeView richText = ViewBindings.findChildViewById(rootView, id);
      if (richText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayout.
      return new BoxPromoListHeaderBinding((LinearLayout) rootView, countDownComposeView,
          promoContainer, promoImageContainer, promoPromoCardView, promoVisualAssetView, richText);
    }
    // getResourceName gives the full name of the failed id, which is appended to a fixed message
    // in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
