/*
 * Binds the views of R.layout.fragment_home to typed fields, including two nested bindings for the
 * sub-layouts found under main_shimmer_include and simple_fragment_shadow. inflate builds the tree
 * and passes it to bind. bind looks up each id in order, wraps the two sub-layout roots in their
 * own binding classes, and throws on the first absent view. The root ConstraintLayout is held
 * twice, as the private rootView returned by getRoot and as the public root field, both pointing
 * to the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CollectedDiscountView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.MainTopHeader;
import gr.dorvovik.box.boxCode.customViews.NotSupportedAddressView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollectedDiscountView collectedDiscountView;

  @NonNull
  public final ComposeView composeNotificationContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Holds a binding over the view found under main_shimmer_include, not the view itself, so that
   * sub-layout's own children are reached through this object.
   */
  @NonNull
  public final BoxMainViewShimmerBinding mainShimmerInclude;

  @NonNull
  public final NotSupportedAddressView notSupportedAddressViewContainer;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same instance as rootView, produced by a cast in bind. It is public, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Holds a binding around the view with id simple_fragment_shadow, created in bind once that view
   * is found.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MainTopHeader topHeaderContainer;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private, so bind is the only path that creates instances, and only after every lookup has
   * succeeded.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollectedDiscountView collectedDiscountView,
      @NonNull ComposeView composeNotificationContainer,
      @NonNull ConstraintLayout mainContainer,
      @NonNull BoxMainViewShimmerBinding mainShimmerInclude,
      @NonNull NotSupportedAddressView notSupportedAddressViewContainer,
      @NonNull GenericProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MainTopHeader topHeaderContainer,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.collectedDiscountView = collectedDiscountView;
    this.composeNotificationContainer = composeNotificationContainer;
    this.mainContainer = mainContainer;
    this.mainShimmerInclude = mainShimmerInclude;
    this.notSupportedAddressViewContainer = notSupportedAddressViewContainer;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topHeaderContainer = topHeaderContainer;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, so parent supplies layout parameters only. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirteen id lookups plus one cast of the root, and returns a binding over the results. It
   * throws NullPointerException naming the first id that is missing.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the missing view. For example,
    // with collectedDiscountView present but no composeNotificationContainer, the error names
    // composeNotificationContainer.
    missingId: {
      id = R.id.collectedDiscountView;
      CollectedDiscountView collectedDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (collectedDiscountView == null) {
        break missingId;
      }

      id = R.id.composeNotificationContainer;
      ComposeView composeNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeNotificationContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_shimmer_include;
      // Looked up as a plain View because the field stores the binding built from it, not this
      // view.
      View mainShimmerInclude = ViewBindings.findChildViewById(rootView, id);
      if (mainShimmerInclude == null) {
        break missingId;
      }
      // Bound right after the null check, so the nested bind is only called on a view that exists.
      // It runs before the remaining outer lookups, so anything it throws surfaces first.
      BoxMainViewShimmerBinding binding_mainShimmerInclude = BoxMainViewShimmerBinding.bind(mainShimmerInclude);

      id = R.id.notSupportedAddressViewContainer;
      NotSupportedAddressView notSupportedAddressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedAddressViewContainer == null) {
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

      // root needs no lookup because it is rootView itself. The cast throws ClassCastException
      // here if the passed view is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The field receives this nested binding, just as with the shimmer sub-layout, rather than
      // the raw view.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topHeaderContainer;
      MainTopHeader topHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderContainer == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // rootView is cast again here; root above already holds the same object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, collectedDiscountView,
          composeNotificationContainer, mainContainer, binding_mainShimmerInclude,
          notSupportedAddressViewContainer, progressView, recyclerView, root, shimmerFrameLayout,
          binding_simpleFragmentShadow, simpleFragmentShadowContainer, swipeRefreshLayout,
          topHeaderContainer, viewStatusBarSpace);
    }
    // Reached only through a break. getResourceName converts the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
