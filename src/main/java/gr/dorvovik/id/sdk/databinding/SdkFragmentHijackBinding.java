/*
 * Wraps an inflated sdk_fragment_hijack layout so callers reach its views through typed fields
 * instead of repeated lookups. Callers either use one of the inflate overloads, which hand the new
 * root to bind, or call bind directly on a root they already have. bind looks up each view by ID
 * under the root and throws a NullPointerException naming the first required view it cannot find.
 * Otherwise it builds one instance holding every reference. Fields marked Nullable hold null when
 * their view is absent, so code touching them must check first.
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
 * Holds final references fixed at construction; with the constructor private, instances come only
 * from bind.
 */
public final class SdkFragmentHijackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included progress-bar view in its own binding; null when no view with that ID exists
   * under the root.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final Button existingUser;

  @Nullable
  public final LinearLayout f2rDifferentOptionLine;

  @NonNull
  public final Button forgetButton;

  @Nullable
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Button newUser;

  @NonNull
  public final FormLabelTextView password;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSubtitle;

  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @Nullable
  public final FrameLayout toolbarContainer;

  @NonNull
  public final Button tvHowToReg;

  @Nullable
  public final Button whatIsDorvovikId;

  /**
   * Only stores the arguments; every check on which views must exist happens in bind before this
   * runs.
   */
  private SdkFragmentHijackBinding(@NonNull ConstraintLayout rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull Button existingUser, @Nullable LinearLayout f2rDifferentOptionLine,
      @NonNull Button forgetButton, @Nullable ConstraintLayout mainLayout, @NonNull Button newUser,
      @NonNull FormLabelTextView password, @NonNull TextView textView,
      @NonNull TextView textViewSubtitle, @Nullable SdkViewToolbarBinding toolbar,
      @Nullable FrameLayout toolbarContainer, @NonNull Button tvHowToReg,
      @Nullable Button whatIsDorvovikId) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.existingUser = existingUser;
    this.f2rDifferentOptionLine = f2rDifferentOptionLine;
    this.forgetButton = forgetButton;
    this.mainLayout = mainLayout;
    this.newUser = newUser;
    this.password = password;
    this.textView = textView;
    this.textViewSubtitle = textViewSubtitle;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.tvHowToReg = tvHowToReg;
    this.whatIsDorvovikId = whatIsDorvovikId;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentHijackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentHijackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a non-null parent still supplies layout params,
    // and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.sdk_fragment_hijack, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentHijackBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    // Every lookup stores its ID in id before searching, so when a required check breaks, id still
    // names the missing view. For example, with no existing_user view, id is R.id.existing_user
    // when the throw runs.
    missingId: {
      View circle_progress_bar_layout;
      // When the included view is found it gets its own binding; when absent the field stays null
      // and binding goes on.
      id = R.id.circle_progress_bar_layout;
      circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout;
      if (circle_progress_bar_layout != null) {
        circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      } else {
        circleProgressBarLayout = null;
      }

      // First required lookup: if it is absent, binding stops here and no later view is looked up.
      id = R.id.existing_user;
      Button existingUser = ViewBindings.findChildViewById(rootView, id);
      if (existingUser == null) {
        break missingId;
      }

      // Optional: kept as null when absent, with no break.
      id = R.id.f2r_different_option_line;
      LinearLayout f2rDifferentOptionLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.forgetButton;
      Button forgetButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetButton == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.new_user;
      Button newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.password;
      FormLabelTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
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

      id = R.id.tv_how_to_reg;
      Button tvHowToReg = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToReg == null) {
        break missingId;
      }

      id = R.id.whatIsDorvovikId;
      Button whatIsDorvovikId = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new SdkFragmentHijackBinding((ConstraintLayout) rootView, circleProgressBarLayout,
          existingUser, f2rDifferentOptionLine, forgetButton, mainLayout, newUser, password,
          textView, textViewSubtitle, toolbarBinding, toolbarContainer, tvHowToReg, whatIsDorvovikId);
    }
    // getResourceName gives the full package:type/entry name, used only to build the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
