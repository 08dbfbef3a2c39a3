/*
 * Gives typed access to the views of an inflated sdk_fragment_login layout. The inflate overloads
 * call bind on the new root. bind walks the IDs in a fixed order and throws a NullPointerException
 * for the first required view that is absent, while each missing optional view or nested binding
 * is left null. Five views are required: forgotDorvovikId, nextButton, phone, textView and
 * whatIsDorvovikId. Everything else, including the activation, scan and toolbar pieces, may be
 * null, so callers must test those fields before use.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

/**
 * Binds the views of R.layout.sdk_fragment_login; whatIsDorvovikId is required here, unlike the
 * other login screens, and a missing one aborts binding.
 */
public final class SdkFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable, like activationLayout; bind looks each up on its own, so either can be present
   * without the other.
   */
  @Nullable
  public final Button activateButton;

  @Nullable
  public final LinearLayout activationLayout;

  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @Nullable
  public final LinearLayout f2rDifferentOptionLine;

  @NonNull
  public final Button forgotDorvovikId;

  /**
   * A LinearLayout under this ID; a view of another type there makes the assignment in bind throw
   * ClassCastException.
   */
  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FormLabelTextView phone;

  @Nullable
  public final Button scanButton;

  @NonNull
  public final TextView textView;

  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @Nullable
  public final FrameLayout toolbarContainer;

  @NonNull
  public final Button whatIsDorvovikId;

  private SdkFragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @Nullable Button activateButton, @Nullable LinearLayout activationLayout,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @Nullable LinearLayout f2rDifferentOptionLine, @NonNull Button forgotDorvovikId,
      @Nullable LinearLayout mainLayout, @NonNull Button nextButton, @NonNull FormLabelTextView phone,
      @Nullable Button scanButton, @NonNull TextView textView, @Nullable SdkViewToolbarBinding toolbar,
      @Nullable FrameLayout toolbarContainer, @NonNull Button whatIsDorvovikId) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activationLayout = activationLayout;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.f2rDifferentOptionLine = f2rDifferentOptionLine;
    this.forgotDorvovikId = forgotDorvovikId;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.phone = phone;
    this.scanButton = scanButton;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.whatIsDorvovikId = whatIsDorvovikId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.sdk_fragment_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    // Optional and required lookups are interleaved in one ID order; since only required failures
    // break, the reported ID is the first missing required view in that order.
    missingId: {
      // activateButton, activationLayout and the progress bar are optional, so they are looked up
      // without a null check.
      id = R.id.activateButton;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activationLayout;
      LinearLayout activationLayout = ViewBindings.findChildViewById(rootView, id);

      View circle_progress_bar_layout;
      id = R.id.circle_progress_bar_layout;
      circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout;
      if (circle_progress_bar_layout != null) {
        circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      } else {
        circleProgressBarLayout = null;
      }

      id = R.id.f2r_different_option_line;
      LinearLayout f2rDifferentOptionLine = ViewBindings.findChildViewById(rootView, id);

      // First required view: if it is missing, nothing after it is looked up.
      id = R.id.forgotDorvovikId;
      Button forgotDorvovikId = ViewBindings.findChildViewById(rootView, id);
      if (forgotDorvovikId == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The generic lookup result is cast to the declared type at each assignment, so a view of
      // another class under an ID throws ClassCastException rather than returning null.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone;
      FormLabelTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      SdkViewToolbarBinding toolbarBinding;
      if (toolbar != null) {
        toolbarBinding = SdkViewToolbarBinding.bind(toolbar);
      } else {
        toolbarBinding = null;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);

      // Last and required: a layout missing only whatIsDorvovikId still runs every earlier lookup
      // and nested bind before failing here.
      id = R.id.whatIsDorvovikId;
      Button whatIsDorvovikId = ViewBindings.findChildViewById(rootView, id);
      if (whatIsDorvovikId == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, else ClassCastException.
      return new SdkFragmentLoginBinding((ConstraintLayout) rootView, activateButton,
          activationLayout, circleProgressBarLayout, f2rDifferentOptionLine, forgotDorvovikId,
          mainLayout, nextButton, phone, scanButton, textView, toolbarBinding, toolbarContainer,
          whatIsDorvovikId);
    }
    // Resolves the failing ID to its resource name for the message; for example, a missing phone
    // view leaves id at R.id.phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
