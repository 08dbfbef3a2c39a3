/*
 * Gives typed, non-null access to the eight child views of R.layout.box_order_smloyalty_layout,
 * whose root must be a LinearLayout. inflate builds the hierarchy from that layout and then hands
 * its root to bind, and bind may also be called on its own for a root that already exists. bind
 * resolves the ids one at a time and constructs the object only after all eight are present.
 * Otherwise it throws, so callers never see a half-filled binding.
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

/**
 * Each public field is final and set once in the private constructor, so a binding always points
 * at the same views for its lifetime.
 */
public final class BoxOrderSmloyaltyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final TextView cardCreatedText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardLink;

  @NonNull
  public final CardView newCardViewContainer;

  @NonNull
  public final CardView pointsViewContainer;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView smSubtitle;

  private BoxOrderSmloyaltyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerImageView, @NonNull TextView cardCreatedText,
      @NonNull ImageView cardImage, @NonNull TextView cardLink,
      @NonNull CardView newCardViewContainer, @NonNull CardView pointsViewContainer,
      @NonNull TextView secondText, @NonNull TextView smSubtitle) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.cardCreatedText = cardCreatedText;
    this.cardImage = cardImage;
    this.cardLink = cardLink;
    this.newCardViewContainer = newCardViewContainer;
    this.pointsViewContainer = pointsViewContainer;
    this.secondText = secondText;
    this.smSubtitle = smSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use the root's layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static BoxOrderSmloyaltyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. parent is passed only so the root gets matching layout
    // params, and the explicit addView below does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.box_order_smloyalty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws here after the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static BoxOrderSmloyaltyLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null. With card_image and sm_subtitle both absent, id holds
    // R.id.card_image when control breaks out, so only that name appears in the exception.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.card_created_text;
      TextView cardCreatedText = ViewBindings.findChildViewById(rootView, id);
      if (cardCreatedText == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_link;
      TextView cardLink = ViewBindings.findChildViewById(rootView, id);
      if (cardLink == null) {
        break missingId;
      }

      id = R.id.new_card_view_container;
      CardView newCardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewContainer == null) {
        break missingId;
      }

      id = R.id.points_view_container;
      CardView pointsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsViewContainer == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.sm_subtitle;
      TextView smSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (smSubtitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that root type; a root of any other class throws
      // ClassCastException.
      return new BoxOrderSmloyaltyLayoutBinding((LinearLayout) rootView, bannerImageView,
          cardCreatedText, cardImage, cardLink, newCardViewContainer, pointsViewContainer,
          secondText, smSubtitle);
    }
    // Reports the id that failed as its resource name rather than as the raw integer, then signals
    // the failure with NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
