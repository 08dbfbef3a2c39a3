/*
 * Binds the views of one inflated layout, rooted at a ConstraintLayout, to fields, including two
 * nested bindings: an optional progress-bar binding and a required toolbar binding. bind looks
 * each id up under the root and builds the nested bindings over the found views. It throws with
 * the resource name of the first missing required view. The two inflate overloads inflate the
 * layout and end in bind.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when no progress-bar child was found.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final FormLabelTextView password;

  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  /**
   * NonNull because bind breaks out before construction when the toolbar container child is
   * absent, and wraps it only after that check.
   */
  @NonNull
  public final SdkViewToolbarBinding toolbarContainer;

  private SdkFragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull Button finishButton, @NonNull FormLabelTextView password,
      @Nullable ScrollView scrollView, @NonNull TextView textView,
      @NonNull SdkViewToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.finishButton = finishButton;
    this.password = password;
    this.scrollView = scrollView;
    this.textView = textView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentSetPasswordBinding bind(@NonNull View rootView) {
    // The progress bar layout and the scroll view may be absent; the rest is required.
    int id;
    missingId: {
      // The progress-bar child is optional, so it is wrapped only when found and left null
      // otherwise; this lookup never breaks.
      id = R.id.circle_progress_bar_layout;
      View circleProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding binding_circleProgressBarLayout;
      if (circleProgressBarLayout != null) {
        binding_circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circleProgressBarLayout);
      } else {
        binding_circleProgressBarLayout = null;
      }

      id = R.id.finishButton;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.password;
      FormLabelTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Here the toolbar container is required: the null check comes before wrapping, so the
      // nested bind always receives a non-null view.
      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Built after every required check on this root has passed, so a missing required view here
      // is reported before the nested layout is inspected.
      SdkViewToolbarBinding binding_toolbarContainer = SdkViewToolbarBinding.bind(toolbarContainer);

      return new SdkFragmentSetPasswordBinding((ConstraintLayout) rootView,
          binding_circleProgressBarLayout, finishButton, password, scrollView, textView,
          binding_toolbarContainer);
    }
    // If finishButton and the toolbar container are both missing, the message names finishButton,
    // the first required check reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
