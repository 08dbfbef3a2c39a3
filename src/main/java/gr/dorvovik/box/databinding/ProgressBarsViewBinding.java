/*
 * Binds a FrameLayout-rooted layout with two containers, found by ID: a LinearLayout for
 * backgrounds and a FrameLayout for content. inflate builds R.layout.progress_bars_view and passes
 * it to bind, which checks bg_container before content_container and throws on the first absent
 * one.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ProgressBarsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgContainer;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ProgressBarsViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bgContainer, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bars_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.bg_container;
      LinearLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; the two containers are searched for below it, not
      // matched against the root.
      return new ProgressBarsViewBinding((FrameLayout) rootView, bgContainer, contentContainer);
    }
    // For a missing content_container, id still holds R.id.content_container here, so the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
