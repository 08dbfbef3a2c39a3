/*
 * Binds R.layout.fragment_make_your_own_offer, whose root is a FrameLayout, to typed fields: a
 * product details view, a list, a shadow sub-layout wrapped in its own binding, and that shadow's
 * container. inflate creates the tree and defers to bind, which checks each id in order and throws
 * on the first one it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.MakeYourOwnProductDetailsView;

public final class FragmentMakeYourOwnOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MakeYourOwnProductDetailsView productDetailsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  /**
   * Private, so only bind creates instances, and only after all four lookups pass.
   */
  private FragmentMakeYourOwnOfferBinding(@NonNull FrameLayout rootView,
      @NonNull MakeYourOwnProductDetailsView productDetailsView,
      @NonNull RecyclerView recyclerView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer) {
    this.rootView = rootView;
    this.productDetailsView = productDetailsView;
    this.recyclerView = recyclerView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only provides layout parameters. When attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentMakeYourOwnOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_make_your_own_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeYourOwnOfferBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves the failing id for the error message, and
    // full success returns from inside the block.
    missingId: {
      id = R.id.productDetailsView;
      MakeYourOwnProductDetailsView productDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsView == null) {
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
      // Wraps the found view in its own binding, so the field exposes that sub-layout's views
      // rather than a raw View. This runs before the container lookup.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. It is reached only
      // after every id was found.
      return new FragmentMakeYourOwnOfferBinding((FrameLayout) rootView, productDetailsView,
          recyclerView, binding_simpleFragmentShadow, simpleFragmentShadowContainer);
    }
    // getResourceName turns the numeric id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
