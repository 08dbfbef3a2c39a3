/*
 * Binds the shop search screen's layout to typed references. inflate builds the view tree from the
 * layout resource and passes its root to bind, which finds each required child by id and wraps
 * them in one holder. Callers use getRoot as the fragment's view and the public fields to reach
 * the search box, cart, Compose host, result list, title and shadow. The shadow child is wrapped
 * in its own nested binding, not exposed as a plain view.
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
import gr.dorvovik.box.boxCode.customViews.BoxSearchView;
import gr.dorvovik.box.boxCode.customViews.CartView;
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView;

/**
 * Each reference is final and set once by the private constructor, so a holder never changes after
 * bind returns.
 */
public final class BoxFragmentShopSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxSearchView boxSearchView;

  @NonNull
  public final CartView cartContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SectionTitleView resultTitle;

  /**
   * This is a nested binding for the included shadow item, not the view itself.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private BoxFragmentShopSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxSearchView boxSearchView, @NonNull CartView cartContainer,
      @NonNull ComposeView composeView, @NonNull RecyclerView recyclerView,
      @NonNull SectionTitleView resultTitle, @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer) {
    this.rootView = rootView;
    this.boxSearchView = boxSearchView;
    this.cartContainer = cartContainer;
    this.composeView = composeView;
    this.recyclerView = recyclerView;
    this.resultTitle = resultTitle;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentShopSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params that fit that parent, while false keeps the
    // inflater from attaching it. Attaching is done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.box_fragment_shop_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are looked up after the optional attach, so a missing child still throws after the
    // root was added.
    return bind(root);
  }

  @NonNull
  public static BoxFragmentShopSearchViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.boxSearchView;
      BoxSearchView boxSearchView = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchView == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      SectionTitleView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The found shadow view becomes the root of its own binding.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new BoxFragmentShopSearchViewBinding((ConstraintLayout) rootView, boxSearchView,
          cartContainer, composeView, recyclerView, resultTitle, binding_simpleFragmentShadow,
          simpleFragmentShadowContainer);
    }
    // getResourceName turns the numeric id into its readable resource name, so if cartContainer
    // were missing the message would end with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
