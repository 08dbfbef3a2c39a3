/*
 * Binds one gift card list row's layout, with a cancel button, a card image and its container, a
 * date, a title and a separator, to typed fields. Either inflate overload funnels into bind, which
 * checks the six required children in a fixed order and throws on the first absent one. The
 * one-argument overload is a shorthand that inflates with no parent and no attaching. Once built,
 * the object only holds final references to the found views.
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

public final class ListGiftCardItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot; this is the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind; the three TextView parameters are positional, so
   * swapping two of them compiles but binds the wrong views.
   */
  private ListGiftCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull ImageView cardImage,
      @NonNull ConstraintLayout cardView, @NonNull TextView dateText, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardImage = cardImage;
    this.cardView = cardView;
    this.dateText = dateText;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the returned root
   * has none until a parent assigns them.
   */
  @NonNull
  public static ListGiftCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent still supplies layout params while the attach happens in the
    // next step.
    View root = inflater.inflate(R.layout.list_gift_card_item, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGiftCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Each break leaves id holding the child just tried: with cancelButton and card_image present
    // but card_view absent, the exception names card_view.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new ListGiftCardItemBinding((LinearLayout) rootView, cancelButton, cardImage, cardView,
          dateText, separator, title);
    }
    // Only reachable by break, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
