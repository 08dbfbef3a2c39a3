/*
 * Binds a separator layout: a ConstraintLayout root holding one required child, boxSeparatorView,
 * typed as a plain View so that any view class under that ID is accepted. bind throws a
 * NullPointerException naming box_separator_view when no descendant has it.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so callers get only the base View methods unless they cast.
   */
  @NonNull
  public final View boxSeparatorView;

  private ViewSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View boxSeparatorView) {
    this.rootView = rootView;
    this.boxSeparatorView = boxSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView so that bind receives the root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeparatorBinding bind(@NonNull View rootView) {
    View boxSeparatorView = ViewBindings.findChildViewById(rootView, R.id.box_separator_view);
    if (boxSeparatorView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.box_separator_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewSeparatorBinding((ConstraintLayout) rootView, boxSeparatorView);
  }
}
