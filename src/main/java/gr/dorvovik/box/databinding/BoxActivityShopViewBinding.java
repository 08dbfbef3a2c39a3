/*
 * Binds the box_activity_shop_view layout: a FrameLayout root holding a fragment container and a
 * GenericProgressBar. Unlike the other bindings here, it offers a one-argument inflate that uses
 * no parent. Both inflate overloads end in bind, which resolves the two children by ID and throws
 * an exception naming the first one missing.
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
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

public final class BoxActivityShopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GenericProgressBar genericProgressBar;

  private BoxActivityShopViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GenericProgressBar genericProgressBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.genericProgressBar = genericProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root's layout parameters are not resolved against any
   * container, and nothing is attached, so the caller places the returned root itself.
   */
  @NonNull
  public static BoxActivityShopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxActivityShopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards only on request. The one-argument overload
    // passes false, so it never reaches addView with its null parent.
    View root = inflater.inflate(R.layout.box_activity_shop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxActivityShopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fragment_container is checked before genericProgressBar, so if both are missing, the
      // exception names fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.genericProgressBar;
      GenericProgressBar genericProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (genericProgressBar == null) {
        break missingId;
      }

      return new BoxActivityShopViewBinding((FrameLayout) rootView, fragmentContainer,
          genericProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
