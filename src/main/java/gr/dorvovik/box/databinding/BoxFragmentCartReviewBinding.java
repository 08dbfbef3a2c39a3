/*
 * Binds the views of the cart review layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through inflate, which hands the new tree
 * to bind, or passes a tree inflated elsewhere straight to bind. bind looks up ten required
 * descendants by id in a fixed order and wraps the included shadow view in its own binding. It
 * then builds the object through the private constructor. If any lookup fails it throws instead of
 * returning a partly filled binding, so every final field holds the view found at bind time.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CartView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.customViews.VolumeMeterView;

public final class BoxFragmentCartReviewBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree. bind casts the passed view to ConstraintLayout, so
   * binding a tree whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appBarLayout;

  @NonNull
  public final CartView cartContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding object for the included shadow layout rather than the raw view. It is built by
   * BoxItemSimpleShadowBinding.bind from the view found under simple_fragment_shadow.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final View viewStatusBarSpace;

  @NonNull
  public final VolumeMeterView volumeMeterView;

  private BoxFragmentCartReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appBarLayout, @NonNull CartView cartContainer,
      @NonNull ComposeView composeView, @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull GenericProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer, @NonNull View viewStatusBarSpace,
      @NonNull VolumeMeterView volumeMeterView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cartContainer = cartContainer;
    this.composeView = composeView;
    this.navigationHeaderView = navigationHeaderView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.viewStatusBarSpace = viewStatusBarSpace;
    this.volumeMeterView = volumeMeterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentCartReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the new layout root instead of parent, and still
    // lets parent supply layout parameters. Attaching is done by hand below, so bind receives the
    // layout root either way.
    View root = inflater.inflate(R.layout.box_fragment_cart_review, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentCartReviewBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break id names the first required view
    // that was not found. Views later in the sequence are never checked.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. The root view itself is not a candidate.
      FrameLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cartContainer;
      CartView cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The shadow view is wrapped only after its null check, so the nested bind never receives
      // null.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      id = R.id.volumeMeterView;
      VolumeMeterView volumeMeterView = ViewBindings.findChildViewById(rootView, id);
      if (volumeMeterView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new BoxFragmentCartReviewBinding((ConstraintLayout) rootView, appBarLayout,
          cartContainer, composeView, navigationHeaderView, progressView, recyclerView,
          binding_simpleFragmentShadow, simpleFragmentShadowContainer, viewStatusBarSpace,
          volumeMeterView);
    }
    // Example: if app_bar_layout and cartContainer are found but composeView is not, id still
    // equals R.id.composeView here. The message then ends with its resource name, of the form
    // package:id/composeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
