/*
 * Binds the fragment_product_ratings layout: a RatingEmptyView, a RecyclerView, a nested shadow
 * binding with its FrameLayout container, and the ConstraintLayout top view, which is also exposed
 * as root. inflate creates the tree and calls bind. bind looks each child up in order and builds
 * the holder, or throws naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.text.RatingEmptyView;

public final class FragmentProductRatingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set in bind by casting the argument, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  private FragmentProductRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_product_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductRatingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A failed lookup breaks out here with id still naming that view, skipping every later lookup.
    missingId: {
      id = R.id.emptyView;
      RatingEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed here, since root is the argument itself; id keeps its last value
      // because this step has no null result to report.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The shadow view becomes its own nested binding before the container is looked up, so this
      // call runs even when the container is missing.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      return new FragmentProductRatingsBinding((ConstraintLayout) rootView, emptyView, recyclerView,
          root, binding_simpleFragmentShadow, simpleFragmentShadowContainer);
    }
    // Only reached via a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
