/*
 * Binds the box_cuisine_chooser_layout_discover layout, whose root is a
 * LockableHorizontalScrollView holding a GridLayout. inflate builds the tree and calls bind, which
 * needs only one lookup because the scroll view field is simply the root itself. The rootView and
 * scrollView fields therefore both hold that same object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.LockableHorizontalScrollView;

public final class BoxCuisineChooserLayoutDiscoverBinding implements ViewBinding {
  @NonNull
  private final LockableHorizontalScrollView rootView;

  @NonNull
  public final GridLayout chooserGridLayout;

  @NonNull
  public final LockableHorizontalScrollView scrollView;

  private BoxCuisineChooserLayoutDiscoverBinding(@NonNull LockableHorizontalScrollView rootView,
      @NonNull GridLayout chooserGridLayout, @NonNull LockableHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chooserGridLayout = chooserGridLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LockableHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCuisineChooserLayoutDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout parameters while the call
    // still returns the scroll view root.
    View root = inflater.inflate(R.layout.box_cuisine_chooser_layout_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCuisineChooserLayoutDiscoverBinding bind(@NonNull View rootView) {
    // Only chooser_grid_layout is looked up; if it is missing, bind throws before the root is ever
    // cast.
    GridLayout chooserGridLayout = ViewBindings.findChildViewById(rootView, R.id.chooser_grid_layout);
    if (chooserGridLayout == null) {
      // Without the labeled block used elsewhere, the ID is named directly because only one lookup
      // can fail.
      String missingId = rootView.getResources().getResourceName(R.id.chooser_grid_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root view doubles as the scroll view
    LockableHorizontalScrollView scrollView = (LockableHorizontalScrollView) rootView;

    // The same instance is passed as both rootView and scrollView, so getRoot() and scrollView
    // refer to one view; a root of any other type fails the cast above with ClassCastException.
    return new BoxCuisineChooserLayoutDiscoverBinding(scrollView, chooserGridLayout, scrollView);
  }
}
