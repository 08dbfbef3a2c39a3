/*
 * Binds a card list item whose LinearLayout root holds six children looked up by id: an ImageView,
 * a ConstraintLayout card view and four TextViews for card number, delete, points and title.
 * inflate creates the tree and bind pulls out all six children. Every field is final and non-null,
 * and a missing child stops construction with one exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListSmCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView deleteCard;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ListSmCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardNumber, @NonNull ConstraintLayout cardView,
      @NonNull TextView deleteCard, @NonNull TextView pointsText, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.cardView = cardView;
    this.deleteCard = deleteCard;
    this.pointsText = pointsText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSmCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_sm_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSmCardItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception after the block names the exact missing
    // view. For a layout without points_text, the lookups of card_image through deleteCard
    // succeed, then the break reports points_text.
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.deleteCard;
      TextView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type. The six children are
      // passed in the order the fields are declared.
      return new ListSmCardItemBinding((LinearLayout) rootView, cardImage, cardNumber, cardView,
          deleteCard, pointsText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
