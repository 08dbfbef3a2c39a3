/*
 * Binds the views of an inflated sdk_fragment_login_credentials layout into typed fields. The
 * inflate overloads create the tree and pass its root to bind, which can also take an existing
 * root. bind looks views up in a fixed ID order and throws a NullPointerException naming the first
 * required view it does not find. Optional views and the nested progress-bar and toolbar bindings
 * become null instead. The root is kept as a plain View, so bind accepts any root type without a
 * cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentLoginCredentialsBinding implements ViewBinding {
  /**
   * Plain View, returned as is by getRoot; no root type is enforced.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  /**
   * Required but typed only as View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View credentialsScrollview;

  @NonNull
  public final Button forgetButton;

  /**
   * Required, and typed as View like credentialsScrollview.
   */
  @NonNull
  public final View leftDummyView;

  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final FormLabelTextView password;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @Nullable
  public final FrameLayout toolbarContainer;

  /**
   * Optional here, so callers must null-check before wiring it.
   */
  @Nullable
  public final Button whatIsDorvovikId;

  private SdkFragmentLoginCredentialsBinding(@NonNull View rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull View credentialsScrollview, @NonNull Button forgetButton,
      @NonNull View leftDummyView, @Nullable LinearLayout mainLayout,
      @NonNull FormLabelTextView password, @NonNull Button submitButton,
      @NonNull TextView textView, @Nullable SdkViewToolbarBinding toolbar,
      @Nullable FrameLayout toolbarContainer, @Nullable Button whatIsDorvovikId) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.credentialsScrollview = credentialsScrollview;
    this.forgetButton = forgetButton;
    this.leftDummyView = leftDummyView;
    this.mainLayout = mainLayout;
    this.password = password;
    this.submitButton = submitButton;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.whatIsDorvovikId = whatIsDorvovikId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.sdk_fragment_login_credentials, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentLoginCredentialsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    // The ID of each lookup is stored first so the failure path below can name it.
    missingId: {
      View circle_progress_bar_layout;
      id = R.id.circle_progress_bar_layout;
      circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout;
      if (circle_progress_bar_layout != null) {
        circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      } else {
        circleProgressBarLayout = null;
      }

      // First required view; the progress-bar lookup above never breaks, so a missing scroll view
      // is the earliest possible failure.
      id = R.id.credentials_scrollview;
      View credentialsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (credentialsScrollview == null) {
        break missingId;
      }

      id = R.id.forgetButton;
      Button forgetButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetButton == null) {
        break missingId;
      }

      // A View-typed lookup needs no narrower type, so only absence can fail it.
      id = R.id.leftDummyView;
      View leftDummyView = ViewBindings.findChildViewById(rootView, id);
      if (leftDummyView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.password;
      FormLabelTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No lookup from here on breaks, so once textView is found no later view can end binding as
      // missing.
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

      id = R.id.whatIsDorvovikId;
      Button whatIsDorvovikId = ViewBindings.findChildViewById(rootView, id);

      // No cast: rootView is stored exactly as given.
      return new SdkFragmentLoginCredentialsBinding(rootView, circleProgressBarLayout,
          credentialsScrollview, forgetButton, leftDummyView, mainLayout, password, submitButton,
          textView, toolbarBinding, toolbarContainer, whatIsDorvovikId);
    }
    // For example, if password is missing, id equals R.id.password here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
