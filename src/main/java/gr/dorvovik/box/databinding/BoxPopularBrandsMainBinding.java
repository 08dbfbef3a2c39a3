/*
 * Binds a brand card layout with a ConstraintLayout root, exposing a CardView container and an
 * ImageView. inflate builds the tree and hands it to bind. bind looks up both children in order
 * and either builds the binding or throws a NullPointerException naming the first missing id.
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

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxPopularBrandsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView image;

  /**
   * Private; bind is the only caller, and it calls only after both children are found.
   */
  private BoxPopularBrandsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView container, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxPopularBrandsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added to parent separately below, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.box_popular_brands_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPopularBrandsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only once container was found. A missing image leaves id at R.id.image for the
      // message below.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new BoxPopularBrandsMainBinding((ConstraintLayout) rootView, container, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
