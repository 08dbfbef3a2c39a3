/*
 * Binds the view_tab_item layout: a ConstraintLayout root holding a TextView tabTitle and a plain
 * View tabUderlineView. inflate builds the tree and delegates to bind. bind looks up the children
 * in that order and throws on the first one it cannot find, naming it by resource name.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind sets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final View tabUderlineView;

  private ViewTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull TextView tabTitle, @NonNull View tabUderlineView) {
    this.rootView = rootView;
    this.root = root;
    this.tabTitle = tabTitle;
    this.tabUderlineView = tabUderlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still gives the root the parent's layout params, so the
    // explicit addView below adds it exactly once.
    View root = inflater.inflate(R.layout.view_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // Each failed lookup records its ID so the missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast before any child is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Here id is assigned before each lookup, so on a null result it already names the failing
      // view and the break needs no extra assignment.
      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tabUderlineView;
      View tabUderlineView = ViewBindings.findChildViewById(rootView, id);
      if (tabUderlineView == null) {
        break missingId;
      }

      return new ViewTabItemBinding((ConstraintLayout) rootView, root, tabTitle, tabUderlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
