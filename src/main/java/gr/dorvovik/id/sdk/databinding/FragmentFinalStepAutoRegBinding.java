/*
 * Binds the fragment_final_step_auto_reg layout, in which three children are optional and four are
 * required. inflate creates the tree and calls bind. bind looks each id up in field order, wraps
 * the circle_progress_bar_layout child in its own SdkCircleProgressBarLayoutBinding when present,
 * and fails on the first absent required view. The root is kept as a plain View, so bind casts
 * nothing and accepts any root type.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class FragmentFinalStepAutoRegBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no circle_progress_bar_layout child; callers must check before use.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  /**
   * loading and nextButton may also be null, because bind stores them whether or not they were
   * found.
   */
  @Nullable
  public final ProgressBar loading;

  @Nullable
  public final Button nextButton;

  /**
   * This field and the three after it are non-null whenever construction succeeds, since bind
   * throws first if any of them is missing.
   */
  @NonNull
  public final Button resendButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView successIV;

  @NonNull
  public final TextView textView;

  private FragmentFinalStepAutoRegBinding(@NonNull View rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @Nullable ProgressBar loading, @Nullable Button nextButton, @NonNull Button resendButton,
      @NonNull TextView subtitle, @NonNull ImageView successIV, @NonNull TextView textView) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.loading = loading;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
    this.subtitle = subtitle;
    this.successIV = successIV;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinalStepAutoRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinalStepAutoRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_final_step_auto_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinalStepAutoRegBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, used for the error message.
    int id;
    missingId: {
      id = R.id.circle_progress_bar_layout;
      View circleProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding binding_circleProgressBarLayout;
      // The nested binding is built only when the child exists, so a layout without it still binds
      // and the field stays null.
      if (circleProgressBarLayout != null) {
        binding_circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circleProgressBarLayout);
      } else {
        binding_circleProgressBarLayout = null;
      }

      id = R.id.loading;
      // No null check here. Reassigning id for optional views does no harm, because a later break
      // only happens right after id is set to the required view that was missing.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);

      // Example: with both loading and subtitle absent, bind ignores loading, breaks at subtitle,
      // and the message names subtitle.
      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.successIV;
      ImageView successIV = ViewBindings.findChildViewById(rootView, id);
      if (successIV == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentFinalStepAutoRegBinding(rootView, binding_circleProgressBarLayout, loading,
          nextButton, resendButton, subtitle, successIV, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
