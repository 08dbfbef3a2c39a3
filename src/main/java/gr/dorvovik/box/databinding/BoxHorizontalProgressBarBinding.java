/*
 * Holds direct references to the five named children of the horizontal progress bar layout, whose
 * root is a FrameLayout. inflate builds the view tree and delegates to bind, which finds each
 * child by id and constructs the holder only when all five are present. The fields are final and
 * set once in the constructor, so each instance stays tied to the single tree it was bound from.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.box.R;

public final class BoxHorizontalProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View boxHorizontalProgressBarOutline;

  @NonNull
  public final CardView progressBarSolid;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CardView shimmerCardView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  private BoxHorizontalProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull View boxHorizontalProgressBarOutline, @NonNull CardView progressBarSolid,
      @NonNull FrameLayout progressContainer, @NonNull CardView shimmerCardView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.boxHorizontalProgressBarOutline = boxHorizontalProgressBarOutline;
    this.progressBarSolid = progressBarSolid;
    this.progressContainer = progressContainer;
    this.shimmerCardView = shimmerCardView;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxHorizontalProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while deferring the add
    // to the explicit addView below. That addView throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.box_horizontal_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxHorizontalProgressBarBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // could not be found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both progressBarSolid and
      // shimmerFrameLayout are absent, the exception names only progressBarSolid.
      id = R.id.box_horizontal_progress_bar_outline;
      View boxHorizontalProgressBarOutline = ViewBindings.findChildViewById(rootView, id);
      if (boxHorizontalProgressBarOutline == null) {
        break missingId;
      }

      id = R.id.progressBarSolid;
      CardView progressBarSolid = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSolid == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.shimmerCardView;
      CardView shimmerCardView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when every child
      // was found.
      return new BoxHorizontalProgressBarBinding((FrameLayout) rootView,
          boxHorizontalProgressBarOutline, progressBarSolid, progressContainer, shimmerCardView,
          shimmerFrameLayout);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, so the
    // failure names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
