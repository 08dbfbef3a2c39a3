/*
 * Binds a FrameLayout-rooted layout that holds a RecyclerView and a SimpleShadowView and exposes
 * both as final fields. inflate builds the tree from its layout resource and passes the root to
 * bind. bind requires both IDs and throws a NullPointerException naming the first one it cannot
 * find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.SimpleShadowView;

public final class ViewRecyclerViewWithShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView customRecyclerView;

  @NonNull
  public final SimpleShadowView customViewShadow;

  private ViewRecyclerViewWithShadowBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView customRecyclerView, @NonNull SimpleShadowView customViewShadow) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.customViewShadow = customViewShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerViewWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that the new root, not the parent, reaches bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_recycler_view_with_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerViewWithShadowBinding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each lookup, so a break leaves the missing view's ID in id; the
    // recycler view is checked first, so if both views are absent only custom_recycler_view is
    // reported.
    missingId: {
      id = R.id.custom_recycler_view;
      RecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.custom_view_shadow;
      SimpleShadowView customViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (customViewShadow == null) {
        break missingId;
      }

      return new ViewRecyclerViewWithShadowBinding((FrameLayout) rootView, customRecyclerView,
          customViewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
