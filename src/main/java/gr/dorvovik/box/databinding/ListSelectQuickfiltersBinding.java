/*
 * Binds the list_select_quickfilters layout, a CardView root holding an image, its
 * ConstraintLayout container and a FrameLayout for the selected state, to typed fields. inflate
 * creates the tree, optionally attaches it, and calls bind. bind mixes ID lookups with a cast of
 * the root and then builds the holder. A missing child ends binding with a NullPointerException
 * that names its ID.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListSelectQuickfiltersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * Same object as rootView; it comes from a cast in bind, not a lookup.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final FrameLayout selectedContainer;

  private ListSelectQuickfiltersBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageContainer, @NonNull CardView root,
      @NonNull FrameLayout selectedContainer) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.root = root;
    this.selectedContainer = selectedContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectQuickfiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.list_select_quickfilters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectQuickfiltersBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so that a break leaves the missing view's ID for the
    // message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing image or image_container is reported first, while
      // a wrong root type throws ClassCastException here before selected_container is checked.
      CardView root = (CardView) rootView;

      id = R.id.selected_container;
      FrameLayout selectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainer == null) {
        break missingId;
      }

      // rootView and root receive the same object, so both fields alias the CardView root.
      return new ListSelectQuickfiltersBinding((CardView) rootView, image, imageContainer, root,
          selectedContainer);
    }
    // Example: if only selected_container is missing, id holds R.id.selected_container here and
    // the message ends with id/selected_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
