/*
 * Binds the base_binding_fragment_v2 layout: a ConstraintLayout root with a nav bar area, a
 * content container, a navigation header, a progress bar, a status bar spacer and an included
 * shadow layout. inflate builds the tree detached, attaches it on request and calls bind. bind
 * resolves each child by ID and hands the included layout to BoxItemSimpleShadowBinding.bind,
 * which yields a nested binding. An absent child ends in a NullPointerException whose message
 * carries its resource name.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class BaseBindingFragmentV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout baseFragmentNavBarLayout;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final GenericProgressBar progressView;

  /**
   * Holds the same object as rootView, taken from the same cast in bind, so the root is reachable
   * both as this public field and through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding rather than a view; the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final View viewStatusBarSpace;

  private BaseBindingFragmentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout baseFragmentNavBarLayout, @NonNull LinearLayout containerContent,
      @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull GenericProgressBar progressView, @NonNull ConstraintLayout root,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.baseFragmentNavBarLayout = baseFragmentNavBarLayout;
    this.containerContent = containerContent;
    this.navigationHeaderView = navigationHeaderView;
    this.progressView = progressView;
    this.root = root;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBindingFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent contributes only layout parameters. It then
    // attaches manually, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_binding_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBindingFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_fragment_nav_bar_layout;
      LinearLayout baseFragmentNavBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseFragmentNavBarLayout == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // root needs no lookup because it is the root view itself. It cannot be missing, but the
      // cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.simple_fragment_shadow;
      // The include is found first as a plain View and only then bound. A missing include is
      // therefore reported here under simple_fragment_shadow, and any check of its contents
      // happens inside BoxItemSimpleShadowBinding.bind.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      return new BaseBindingFragmentV2Binding((ConstraintLayout) rootView, baseFragmentNavBarLayout,
          containerContent, navigationHeaderView, progressView, root, binding_simpleFragmentShadow,
          viewStatusBarSpace);
    }
    // id still holds the last ID assigned before the break, so the message names exactly the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
