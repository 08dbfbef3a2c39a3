/*
 * Binds the generic_progress_bar_view layout: a FrameLayout root containing a background View and
 * an ImageView. inflate loads the resource and passes it to bind. bind looks up both children in a
 * fixed order, then returns them wrapped with the root or throws naming the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class GenericProgressBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on the background.
   */
  @NonNull
  public final View progressBarBackground;

  @NonNull
  public final ImageView progressViewImageView;

  private GenericProgressBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull View progressBarBackground, @NonNull ImageView progressViewImageView) {
    this.rootView = rootView;
    this.progressBarBackground = progressBarBackground;
    this.progressViewImageView = progressViewImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericProgressBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_progress_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericProgressBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background first, then image. If both are missing, the error names only
    // progress_bar_background, because the block exits at the first null.
    missingId: {
      id = R.id.progress_bar_background;
      View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_view_image_view;
      ImageView progressViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressViewImageView == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new GenericProgressBarViewBinding((FrameLayout) rootView, progressBarBackground,
          progressViewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
