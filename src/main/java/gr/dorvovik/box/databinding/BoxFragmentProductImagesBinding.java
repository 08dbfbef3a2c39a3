/*
 * Binds box_fragment_product_images, whose binding holds only its root. inflate creates the tree
 * and passes it to bind, which checks the root for null, casts it and wraps it. No child views are
 * looked up, so any non-null root that is a ConstraintLayout binds.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.box.R;

public final class BoxFragmentProductImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BoxFragmentProductImagesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentProductImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params; attaching happens below
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_fragment_product_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentProductImagesBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no child ids to find; a root that is not
    // a ConstraintLayout still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BoxFragmentProductImagesBinding((ConstraintLayout) rootView);
  }
}
