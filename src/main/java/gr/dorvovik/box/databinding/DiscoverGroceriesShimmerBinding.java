/*
 * Holds typed references to a placeholder layout with two ShimmerCardView cards, an included
 * stores shimmer section and a LinearLayout. It has only bind and so wraps a view tree inflated
 * elsewhere. bind looks up the children in order, builds a nested DiscoverStoresShimmerBinding for
 * the included section and throws naming the first id it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShimmerCardView;

@SuppressWarnings("ALL")
public final class DiscoverGroceriesShimmerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ShimmerCardView cardView1;

  @androidx.annotation.NonNull
  public final ShimmerCardView cardView2;

  /**
   * Built from the included view by DiscoverStoresShimmerBinding.bind, so that section's root must
   * be a LinearLayout.
   */
  @androidx.annotation.NonNull
  public final DiscoverStoresShimmerBinding groceriesStoresSectionShimmer;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayout1;

  private DiscoverGroceriesShimmerBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ShimmerCardView cardView1,
      @androidx.annotation.NonNull ShimmerCardView cardView2,
      @androidx.annotation.NonNull DiscoverStoresShimmerBinding groceriesStoresSectionShimmer,
      @androidx.annotation.NonNull LinearLayout linearLayout1) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.groceriesStoresSectionShimmer = groceriesStoresSectionShimmer;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DiscoverGroceriesShimmerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView1;
      ShimmerCardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      ShimmerCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.groceries_stores_section_shimmer;
      // Kept as a plain View because the nested binding, not this class, checks and casts its
      // type.
      View groceriesStoresSectionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (groceriesStoresSectionShimmer == null) {
        break missingId;
      }
      // Lookups inside the nested bind are scoped to the included view, so its cardView7 and other
      // ids are resolved only within that section.
      DiscoverStoresShimmerBinding binding_groceriesStoresSectionShimmer = DiscoverStoresShimmerBinding.bind(groceriesStoresSectionShimmer);

      id = R.id.linearLayout1;
      // linearLayout1 is also an id in the included section; the match returned depends on the
      // order in which findChildViewById visits children.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      return new DiscoverGroceriesShimmerBinding((LinearLayout) rootView, cardView1, cardView2,
          binding_groceriesStoresSectionShimmer, linearLayout1);
    }
    // Runs only after a break, with id naming the first view missing in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
