/*
 * Binds the add-code layout to typed fields: a ConstraintLayout root with a code field, two
 * buttons, a text view, a toolbar, and progress and scroll views that may be absent. Both inflate
 * overloads end in bind, which looks views up in a fixed order and throws a NullPointerException
 * naming the first required one that is missing. The toolbar and the progress bar are nested
 * layouts, so bind hands their subtrees to SdkViewToolbarBinding and
 * SdkCircleProgressBarLayoutBinding.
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

public final class SdkFragmentAddCodeInitialisationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCodeButton;

  /**
   * Null when the layout has no circle_progress_bar_layout, because its absence is not treated as
   * an error.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final FormLabelTextView code;

  @NonNull
  public final Button resendCode;

  /**
   * Null when the layout has no scrollView, because bind never checks this lookup.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  /**
   * A required nested binding: a missing toolbar_container makes bind throw.
   */
  @NonNull
  public final SdkViewToolbarBinding toolbarContainer;

  private SdkFragmentAddCodeInitialisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCodeButton, @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull FormLabelTextView code, @NonNull Button resendCode, @Nullable ScrollView scrollView,
      @NonNull TextView textView, @NonNull SdkViewToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.addCodeButton = addCodeButton;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.code = code;
    this.resendCode = resendCode;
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
  public static SdkFragmentAddCodeInitialisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentAddCodeInitialisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches below with addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_add_code_initialisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentAddCodeInitialisationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups stop at the first missing required view. For example, with code and textView both
    // absent the message names code, because code is checked before textView.
    missingId: {
      id = R.id.add_code_button;
      Button addCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (addCodeButton == null) {
        break missingId;
      }

      View circleProgressBarLayout;
      id = R.id.circle_progress_bar_layout;
      circleProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding binding_circleProgressBarLayout;
      // The progress bar gets its own binding only when it is found. Otherwise null is passed
      // through and the search goes on.
      if (circleProgressBarLayout != null) {
        binding_circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circleProgressBarLayout);
      } else {
        binding_circleProgressBarLayout = null;
      }

      id = R.id.code;
      FormLabelTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.resendCode;
      Button resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // This lookup is not null-checked, and the next step overwrites id, so a missing scrollView
      // is never what the error reports.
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
      // Unlike the progress bar, the toolbar container is required, so its absence breaks out with
      // id set to toolbar_container.
      if (toolbarContainer != null) {
        binding_toolbarContainer = SdkViewToolbarBinding.bind(toolbarContainer);
      } else {
        id = R.id.toolbar_container;
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new SdkFragmentAddCodeInitialisationBinding((ConstraintLayout) rootView, addCodeButton,
          binding_circleProgressBarLayout, code, resendCode, scrollView, textView,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
