/*
 * Gives named access to the ten child views of the cart suggestion list item, whose root is a
 * ConstraintLayout. The children are text labels, a stroked card container, an image view
 * alongside a CardView, and two LinearLayout groups. inflate creates the view tree and forwards it
 * to bind. bind resolves each child by id and returns a holder only when all ten exist; otherwise
 * it throws an exception naming the first id it could not resolve.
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
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxListItemCartSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout campaignPointsContainer;

  @NonNull
  public final TextView campaignPointsLabel;

  @NonNull
  public final CardViewWithStroke container;

  @NonNull
  public final GeneralVisualAssetView image;

  @NonNull
  public final CardView imageCardContainerView;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final TextView plusSign;

  @NonNull
  public final TextView showDrinksBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSmall;

  private BoxListItemCartSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout campaignPointsContainer, @NonNull TextView campaignPointsLabel,
      @NonNull CardViewWithStroke container, @NonNull GeneralVisualAssetView image,
      @NonNull CardView imageCardContainerView, @NonNull LinearLayout middleContainer,
      @NonNull TextView plusSign, @NonNull TextView showDrinksBtn, @NonNull TextView title,
      @NonNull TextView titleSmall) {
    this.rootView = rootView;
    this.campaignPointsContainer = campaignPointsContainer;
    this.campaignPointsLabel = campaignPointsLabel;
    this.container = container;
    this.image = image;
    this.imageCardContainerView = imageCardContainerView;
    this.middleContainer = middleContainer;
    this.plusSign = plusSign;
    this.showDrinksBtn = showDrinksBtn;
    this.title = title;
    this.titleSmall = titleSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxListItemCartSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent's layout params apply
    // without attaching. Attaching is done only by the addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.box_list_item_cart_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxListItemCartSuggestionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so at the throw after the block it still identifies the view
    // that came back null.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // image and titleSmall both absent, the message names image, because the block is left at
      // the first null.
      id = R.id.campaignPointsContainer;
      LinearLayout campaignPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignPointsContainer == null) {
        break missingId;
      }

      id = R.id.campaignPointsLabel;
      TextView campaignPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignPointsLabel == null) {
        break missingId;
      }

      // Here R.id.container is expected to be a CardViewWithStroke, while the invoice form binding
      // expects the same id on a LinearLayout. A view of another type carrying this id fails at
      // this assignment with ClassCastException.
      id = R.id.container;
      CardViewWithStroke container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      GeneralVisualAssetView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card_container_view;
      CardView imageCardContainerView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardContainerView == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.plus_sign;
      TextView plusSign = ViewBindings.findChildViewById(rootView, id);
      if (plusSign == null) {
        break missingId;
      }

      id = R.id.show_drinks_btn;
      TextView showDrinksBtn = ViewBindings.findChildViewById(rootView, id);
      if (showDrinksBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSmall;
      TextView titleSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleSmall == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root has another type,
      // even though all ten children were found.
      return new BoxListItemCartSuggestionBinding((ConstraintLayout) rootView,
          campaignPointsContainer, campaignPointsLabel, container, image, imageCardContainerView,
          middleContainer, plusSign, showDrinksBtn, title, titleSmall);
    }
    // The readable resource name is built only on this failure path and appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
