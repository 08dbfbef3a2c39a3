/*
 * Gives typed access to a LinearLayout root that holds one required ProgressBar. Both inflate
 * overloads end in bind, which finds the progress bar by id. If the bar is absent, bind throws a
 * NullPointerException naming its resource, so a binding that is built never carries a null view.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

/**
 * Represents the UI of sdk_circle_progress_bar_layout.xml
 */
public final class SdkCircleProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar circularProgressBar;

  private SdkCircleProgressBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar circularProgressBar) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkCircleProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from a container and is left for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkCircleProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is done by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_circle_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkCircleProgressBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break skips the return and falls through to the throw, with
    // id still set to R.id.circularProgressBar.
    missingId: {
      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type fails with
      // ClassCastException instead of the missing-view exception.
      return new SdkCircleProgressBarLayoutBinding((LinearLayout) rootView, circularProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
