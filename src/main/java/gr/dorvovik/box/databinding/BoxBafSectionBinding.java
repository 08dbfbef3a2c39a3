/*
 * Wraps a FrameLayout whose only required child is a BoxBafView found by its id. inflate builds
 * R.layout.box_baf_section and passes its root to bind, which throws if the child is missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxBafView;

public final class BoxBafSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoxBafView baf;

  private BoxBafSectionBinding(@NonNull FrameLayout rootView, @NonNull BoxBafView baf) {
    this.rootView = rootView;
    this.baf = baf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxBafSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_baf_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxBafSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baf;
      // The lookup searches below rootView; a view with this id that is not a BoxBafView fails the
      // cast at this assignment.
      BoxBafView baf = ViewBindings.findChildViewById(rootView, id);
      if (baf == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new BoxBafSectionBinding((FrameLayout) rootView, baf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
