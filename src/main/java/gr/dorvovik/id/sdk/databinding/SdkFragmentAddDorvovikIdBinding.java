/*
 * Binds the add-id layout to typed fields: a ConstraintLayout root holding a form field, a resend
 * button, a text view and a toolbar, plus a progress bar and a scroll view that may be absent.
 * Both inflate overloads end in bind, which searches in a fixed order and throws a
 * NullPointerException naming the first required view it cannot find. The nested toolbar and
 * progress layouts are wrapped in their own bindings, and only the progress binding and the scroll
 * view may end up null.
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

public final class SdkFragmentAddDorvovikIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when circle_progress_bar_layout is absent, because bind does not treat that as an error.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final FormLabelTextView dorvovikIdForResend;

  @NonNull
  public final Button resendCodeButton;

  /**
   * Null when scrollView is absent, because this lookup is never checked.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  /**
   * Required: a missing toolbar_container makes bind throw instead of leaving this null.
   */
  @NonNull
  public final SdkViewToolbarBinding toolbarContainer;

  private SdkFragmentAddDorvovikIdBinding(@NonNull ConstraintLayout rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull FormLabelTextView dorvovikIdForResend, @NonNull Button resendCodeButton,
      @Nullable ScrollView scrollView, @NonNull TextView textView,
      @NonNull SdkViewToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.dorvovikIdForResend = dorvovikIdForResend;
    this.resendCodeButton = resendCodeButton;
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
  public static SdkFragmentAddDorvovikIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentAddDorvovikIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches below by hand, so passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sdk_fragment_add_dorvovik_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentAddDorvovikIdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Required views are checked in this order: dorvovikIdForResend, resendCodeButton, textView,
    // toolbar_container. For example, if dorvovikIdForResend and textView are both missing, the
    // message names dorvovikIdForResend.
    missingId: {
      View circleProgressBarLayout;
      id = R.id.circle_progress_bar_layout;
      circleProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding binding_circleProgressBarLayout;
      // The optional progress bar is wrapped in its own binding only when found, and null is
      // carried forward otherwise.
      if (circleProgressBarLayout != null) {
        binding_circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circleProgressBarLayout);
      } else {
        binding_circleProgressBarLayout = null;
      }

      id = R.id.dorvovikIdForResend;
      FormLabelTextView dorvovikIdForResend = ViewBindings.findChildViewById(rootView, id);
      if (dorvovikIdForResend == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      Button resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Not null-checked, and id is overwritten by the next step, so a missing scrollView can
      // never appear in the error message.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      View toolbarContainer;
      id = R.id.toolbar_container;
      toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      SdkViewToolbarBinding binding_toolbarContainer;
      // The toolbar container is required, so its absence ends the search with id set to
      // toolbar_container.
      if (toolbarContainer != null) {
        binding_toolbarContainer = SdkViewToolbarBinding.bind(toolbarContainer);
      } else {
        id = R.id.toolbar_container;
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException for
      // any other root.
      return new SdkFragmentAddDorvovikIdBinding((ConstraintLayout) rootView,
          binding_circleProgressBarLayout, dorvovikIdForResend, resendCodeButton, scrollView,
          textView, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
