/*
 * Binds the detailed_prices_bottomsheet_fragment layout, whose ConstraintLayout root holds one
 * LinearLayout container for price blocks; the binding only locates it and adds nothing to it.
 * inflate builds the tree and delegates to bind, which throws naming the id when the container is
 * absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

@SuppressWarnings("ALL")
public final class DetailedPricesBottomsheetFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id among the root's descendants; callers add or read its children.
   */
  @androidx.annotation.NonNull
  public final LinearLayout detailedPricesBlocksContainer;

  private DetailedPricesBottomsheetFragmentBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout detailedPricesBlocksContainer) {
    this.rootView = rootView;
    this.detailedPricesBlocksContainer = detailedPricesBlocksContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DetailedPricesBottomsheetFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view returned here is the ConstraintLayout root itself, because attachment is deferred;
    // bind depends on that for its cast.
    View root = inflater.inflate(R.layout.detailed_prices_bottomsheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DetailedPricesBottomsheetFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailedPricesBlocksContainer;
      LinearLayout detailedPricesBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailedPricesBlocksContainer == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new DetailedPricesBottomsheetFragmentBinding((ConstraintLayout) rootView,
          detailedPricesBlocksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
