/*
 * Wraps an inflated sdk_fragment_login_account_info layout with one typed field per view it binds.
 * The inflate overloads create the view tree and pass its root to bind; bind can also be called on
 * an existing root. Lookups run in a fixed order, and the first required view found missing ends
 * binding with a NullPointerException naming that ID. Optional views, including the nested toolbar
 * and progress-bar bindings, just stay null. The root must be a ConstraintLayout, since bind casts
 * it before building the instance.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.user.SimpleUserAvatarView;

public final class SdkFragmentLoginAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required: bind throws if the avatar view is absent, so this is never null once constructed.
   */
  @NonNull
  public final SimpleUserAvatarView avatarComponent;

  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final Button newUser;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView textView;

  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @Nullable
  public final FrameLayout toolbarContainer;

  /**
   * May be null when the layout has no welcomeText view; check before use.
   */
  @Nullable
  public final TextView welcomeText;

  @Nullable
  public final Button whatIsDorvovikId;

  private SdkFragmentLoginAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleUserAvatarView avatarComponent,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull Button newUser, @NonNull Button next, @NonNull TextView textView,
      @Nullable SdkViewToolbarBinding toolbar, @Nullable FrameLayout toolbarContainer,
      @Nullable TextView welcomeText, @Nullable Button whatIsDorvovikId) {
    this.rootView = rootView;
    this.avatarComponent = avatarComponent;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.newUser = newUser;
    this.next = next;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.welcomeText = welcomeText;
    this.whatIsDorvovikId = whatIsDorvovikId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentLoginAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentLoginAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_fragment_login_account_info, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the view was inflated detached, so this is the single
      // place it joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentLoginAccountInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    missingId: {
      // Checked first, so a layout missing both avatarComponent and next reports avatarComponent.
      id = R.id.avatarComponent;
      SimpleUserAvatarView avatarComponent = ViewBindings.findChildViewById(rootView, id);
      if (avatarComponent == null) {
        break missingId;
      }

      View circle_progress_bar_layout;
      id = R.id.circle_progress_bar_layout;
      circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout;
      // The included layout gets its own binding only when its root view is found; otherwise the
      // nested binding field stays null rather than failing.
      if (circle_progress_bar_layout != null) {
        circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      } else {
        circleProgressBarLayout = null;
      }

      id = R.id.newUser;
      Button newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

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

      // welcomeText and whatIsDorvovikId are optional here; their IDs overwrite id but nothing
      // breaks afterward, so they never reach the error path.
      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.whatIsDorvovikId;
      Button whatIsDorvovikId = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all four required lookups succeeded.
      return new SdkFragmentLoginAccountInfoBinding((ConstraintLayout) rootView, avatarComponent,
          circleProgressBarLayout, newUser, next, textView, toolbarBinding, toolbarContainer,
          welcomeText, whatIsDorvovikId);
    }
    // id holds the failing ID here because each required check breaks right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
