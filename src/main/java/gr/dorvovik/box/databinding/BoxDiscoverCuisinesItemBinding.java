/*
 * Wraps an item layout with a LinearLayout root, exposing the root under two names and one cuisine
 * view child. inflate creates the tree and delegates to bind. bind looks up the single child by id
 * and throws with the resource name when it is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxCuisineView;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxDiscoverCuisinesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BoxCuisineView cuisine2;

  private BoxDiscoverCuisinesItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull BoxCuisineView cuisine2) {
    this.rootView = rootView;
    this.container = container;
    this.cuisine2 = cuisine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDiscoverCuisinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_discover_cuisines_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDiscoverCuisinesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      // This is the only lookup that can fail. If cuisine2 is not found among the root's
      // descendants, control breaks out of the labeled block with id still holding R.id.cuisine2.
      id = R.id.cuisine2;
      BoxCuisineView cuisine2 = ViewBindings.findChildViewById(rootView, id);
      if (cuisine2 == null) {
        break missingId;
      }

      // The cast would throw ClassCastException for a non-LinearLayout root, but it was already
      // done for container above, so this second cast cannot fail.
      return new BoxDiscoverCuisinesItemBinding((LinearLayout) rootView, container, cuisine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
