/*
 * Binds a layout with a LinearLayout root that holds one search view. inflate creates the tree and
 * passes it to bind. bind finds that single child by id and returns a binding, or throws with the
 * resource name if the child is absent.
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
import gr.dorvovik.box.boxCode.customViews.BoxSearchView;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxSearchShopsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxSearchView boxSearchViewMain;

  private BoxSearchShopsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull BoxSearchView boxSearchViewMain) {
    this.rootView = rootView;
    this.boxSearchViewMain = boxSearchViewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSearchShopsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is a separate step that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.box_search_shops_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSearchShopsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. A missing view breaks out with id still set to
      // R.id.boxSearchView_main, which the message then names.
      id = R.id.boxSearchView_main;
      BoxSearchView boxSearchViewMain = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchViewMain == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the child is found, so a root of another type throws
      // ClassCastException here.
      return new BoxSearchShopsButtonBinding((LinearLayout) rootView, boxSearchViewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
