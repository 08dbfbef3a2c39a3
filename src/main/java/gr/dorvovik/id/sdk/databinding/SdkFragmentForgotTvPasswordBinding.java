/*
 * Binds the TV password reset layout: a ConstraintLayout root, a required next button and text
 * view, and an optional progress bar region wrapped in its own binding. inflate delegates to bind,
 * which resolves the progress bar first without failing, then the two required views in order. A
 * missing required view ends binding with a NullPointerException that names it.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentForgotTvPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when circle_progress_bar_layout is absent; the nested binding is created only for a view
   * that was found.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textView;

  private SdkFragmentForgotTvPasswordBinding(@NonNull ConstraintLayout rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull Button nextButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.nextButton = nextButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentForgotTvPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentForgotTvPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_fragment_forgot_tv_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentForgotTvPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View circle_progress_bar_layout;
      // This optional lookup runs before id is first assigned and never breaks, so a required
      // lookup always sets id before any throw.
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout = ((circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, R.id.circle_progress_bar_layout)) == null) ? null : SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new SdkFragmentForgotTvPasswordBinding((ConstraintLayout) rootView, circleProgressBarLayout,
          nextButton, textView);
    }
    // id here is either nextButton or textView, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
