/*
 * Gives typed access to a small badge layout: a LinearLayout root holding a CardView, an ImageView
 * and a TextView. Both inflate overloads end in bind, which resolves the three children by ID. If
 * any is missing, bind throws and names the first one missing rather than return a partial
 * binding.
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

public final class BoxProductBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView badgeCardViewContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  private BoxProductBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView badgeCardViewContainer, @NonNull ImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.badgeCardViewContainer = badgeCardViewContainer;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so no layout params come from a parent and nothing is attached.
   */
  @NonNull
  public static BoxProductBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxProductBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_product_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxProductBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the break leaves it on the missing view. With no label
    // view, for instance, the message names label after badgeCardViewContainer and image were
    // found.
    missingId: {
      id = R.id.badgeCardViewContainer;
      CardView badgeCardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeCardViewContainer == null) {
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

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new BoxProductBadgeBinding((LinearLayout) rootView, badgeCardViewContainer, image,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
