/*
 * Inflates or wraps a layout with a LinearLayout root and exposes its single button child as a
 * final field. inflate builds the view tree and hands it to bind. bind finds the child by id and
 * either returns a new binding or throws an exception that names the missing id.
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
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxAllShopsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonMainView allShopsButton;

  /**
   * Private, so instances come only from bind, after the child has been found.
   */
  private BoxAllShopsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonMainView allShopsButton) {
    this.rootView = rootView;
    this.allShopsButton = allShopsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxAllShopsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent without adding the view to it; adding happens in the next step.
    View root = inflater.inflate(R.layout.box_all_shops_button, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxAllShopsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the code after the labeled block can report which
      // child was missing.
      id = R.id.allShopsButton;
      ButtonMainView allShopsButton = ViewBindings.findChildViewById(rootView, id);
      if (allShopsButton == null) {
        break missingId;
      }

      return new BoxAllShopsButtonBinding((LinearLayout) rootView, allShopsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
