/*
 * Binds the brand-chooser layout, whose root is a LockableHorizontalScrollView that holds a
 * RecyclerView. inflate creates the tree and hands it to bind. bind finds the RecyclerView by id
 * and throws a NullPointerException naming brands_RecyclerView if it is absent; otherwise it
 * returns a binding of both views.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.LockableHorizontalScrollView;

public final class BoxBrandChooserViewBinding implements ViewBinding {
  private final LockableHorizontalScrollView rootView;

  public final RecyclerView brandsRecyclerView;

  public final LockableHorizontalScrollView nestedScrollView;

  private BoxBrandChooserViewBinding(final LockableHorizontalScrollView rootView,
      final RecyclerView brandsRecyclerView,
      final LockableHorizontalScrollView nestedScrollView) {
    this.rootView = rootView;
    this.brandsRecyclerView = brandsRecyclerView;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  public LockableHorizontalScrollView getRoot() {
    return rootView;
  }

  public static BoxBrandChooserViewBinding inflate(final LayoutInflater inflater) {
    // No-parent form: the root gets no parent layout params and is not attached, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static BoxBrandChooserViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true with a null parent throws a
    // NullPointerException there.
    final View root = inflater.inflate(R.layout.box_brand_chooser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoxBrandChooserViewBinding bind(final View rootView) {
    int id;
    id = R.id.brands_RecyclerView;
    final RecyclerView brandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (brandsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    // nestedScrollView is the root itself, obtained by a cast, so it and getRoot() are one object.
    // A root of another type throws ClassCastException.
    final LockableHorizontalScrollView nestedScrollView = (LockableHorizontalScrollView) rootView;
    return new BoxBrandChooserViewBinding((LockableHorizontalScrollView) rootView,
        brandsRecyclerView,
        nestedScrollView);

  }
}
