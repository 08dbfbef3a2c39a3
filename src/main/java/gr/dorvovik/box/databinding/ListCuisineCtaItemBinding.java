/*
 * Binds the list_cuisine_cta_item layout, whose root is a CardView, to typed fields. inflate
 * creates the tree, optionally attaches it, and calls bind. bind casts the root and then looks up
 * the label and its background layout. The root is exposed both through getRoot and as the public
 * container field.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListCuisineCtaItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. It is filled from the cast root rather than a lookup, because
   * findChildViewById never matches the root itself.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout labelBg;

  private ListCuisineCtaItemBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull TextView label, @NonNull ConstraintLayout labelBg) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.labelBg = labelBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCuisineCtaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.list_cuisine_cta_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCuisineCtaItemBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a non-CardView root fails with
    // ClassCastException before any child is checked.
    CardView container = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelBg;
      ConstraintLayout labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      return new ListCuisineCtaItemBinding((CardView) rootView, container, label, labelBg);
    }
    // Only label or labelBg can get here, because container never goes through a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
