/*
 * Binds a badge discovery item whose ConstraintLayout root holds a card, an image, a label, a
 * remove view and a remove icon. inflate builds R.layout.box_badge_discovery_item and passes its
 * root to bind, which finds the five children in declaration order and throws NullPointerException
 * naming the first id it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxBadgeDiscoveryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView badgeDiscoveryItemCardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Declared as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View remove;

  @NonNull
  public final ImageView removeIcon;

  private BoxBadgeDiscoveryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView badgeDiscoveryItemCardView, @NonNull ImageView image,
      @NonNull TextView label, @NonNull View remove, @NonNull ImageView removeIcon) {
    this.rootView = rootView;
    this.badgeDiscoveryItemCardView = badgeDiscoveryItemCardView;
    this.image = image;
    this.label = label;
    this.remove = remove;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxBadgeDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_badge_discovery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxBadgeDiscoveryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment casts the lookup result to the declared type, so an id on a view of the
      // wrong type throws ClassCastException rather than breaking to the missing-id path.
      id = R.id.badge_discovery_item_card_view;
      CardView badgeDiscoveryItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDiscoveryItemCardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.remove;
      View remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new BoxBadgeDiscoveryItemBinding((ConstraintLayout) rootView,
          badgeDiscoveryItemCardView, image, label, remove, removeIcon);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
