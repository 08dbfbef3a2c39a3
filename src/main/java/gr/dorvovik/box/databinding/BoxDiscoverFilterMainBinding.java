/*
 * Binds a card layout with a ConstraintLayout root, exposing a CardView, an ImageView and a tag
 * view. inflate builds the tree and delegates to bind. bind checks the three ids in declaration
 * order and throws on the first one absent. The root is cast only after all three are found, so a
 * root of another type fails with ClassCastException rather than the missing-id error.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxTagView;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxDiscoverFilterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoxTagView tagViewLeft;

  private BoxDiscoverFilterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView container, @NonNull ImageView image, @NonNull BoxTagView tagViewLeft) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.tagViewLeft = tagViewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDiscoverFilterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.box_discover_filter_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDiscoverFilterMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // The result type is inferred from the variable, so a view with this id that is not a
      // CardView fails this assignment with ClassCastException instead of breaking out.
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tagViewLeft;
      BoxTagView tagViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (tagViewLeft == null) {
        break missingId;
      }

      return new BoxDiscoverFilterMainBinding((ConstraintLayout) rootView, container, image,
          tagViewLeft);
    }
    // If container and image exist but tagViewLeft does not, id equals R.id.tagViewLeft at this
    // point and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
