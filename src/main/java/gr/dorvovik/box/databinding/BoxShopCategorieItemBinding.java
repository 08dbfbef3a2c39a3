/*
 * Binds one shop menu category row. inflate creates the view tree, and bind looks up five required
 * children under the root in a fixed order. It returns a binding only when all five exist and
 * otherwise throws, naming the first absent one. The fields are final and assigned once, so they
 * stay non-null and point at the same views while the binding lives.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_shop_categorie_item layout, a shop menu category row: image, title, arrow and
 * separator, all required.
 */
public final class BoxShopCategorieItemBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Typed only as View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private BoxShopCategorieItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView image, @NonNull FrameLayout imageContainer, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.imageContainer = imageContainer;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxShopCategorieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxShopCategorieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_shop_categorie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxShopCategorieItemBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // The order is arrow, image, imageContainer, separator, title; the first failure ends the
      // block, and later IDs are never looked up.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BoxShopCategorieItemBinding((ConstraintLayout) rootView, arrow, image,
          imageContainer, separator, title);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the kept ID into a name of the form package:id/imageContainer for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
