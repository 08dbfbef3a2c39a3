/*
 * Holds typed references to a layout of ShimmerCardView placeholders and the stores shimmer
 * section it includes. There is no inflate method, so callers must pass an already inflated view
 * to bind. bind resolves three cards, the included stores section and two LinearLayouts in that
 * order; the included view is handed to DiscoverStoresShimmerBinding.bind, which performs its own
 * lookups. Any missing view stops the process with a NullPointerException naming its id.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShimmerCardView;

@SuppressWarnings("ALL")
public final class DiscoverFoodShimmerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ShimmerCardView cardView1;

  @androidx.annotation.NonNull
  public final ShimmerCardView cardView2;

  @androidx.annotation.NonNull
  public final ShimmerCardView cardView3;

  /**
   * Nested binding for the included stores shimmer, giving access to that section's views through
   * its own fields.
   */
  @androidx.annotation.NonNull
  public final DiscoverStoresShimmerBinding foodStoresSectionShimmer;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayout1;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayout3;

  private DiscoverFoodShimmerBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ShimmerCardView cardView1,
      @androidx.annotation.NonNull ShimmerCardView cardView2,
      @androidx.annotation.NonNull ShimmerCardView cardView3,
      @androidx.annotation.NonNull DiscoverStoresShimmerBinding foodStoresSectionShimmer,
      @androidx.annotation.NonNull LinearLayout linearLayout1,
      @androidx.annotation.NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.foodStoresSectionShimmer = foodStoresSectionShimmer;
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DiscoverFoodShimmerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // On any break, the code below reports the id last assigned, which identifies the first
    // missing view in lookup order.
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

      id = R.id.cardView3;
      ShimmerCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.food_stores_section_shimmer;
      // Looked up as a plain View because it is the root of an included layout; its type is
      // checked later by the nested bind's cast to LinearLayout.
      View foodStoresSectionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (foodStoresSectionShimmer == null) {
        break missingId;
      }
      // If the included layout lacks cardView7, constraintLayout1 or linearLayout1, the nested
      // bind throws before linearLayout1 is looked up here.
      DiscoverStoresShimmerBinding binding_foodStoresSectionShimmer = DiscoverStoresShimmerBinding.bind(foodStoresSectionShimmer);

      id = R.id.linearLayout1;
      // linearLayout1 is also an id looked up inside the included stores layout; findChildViewById
      // walks children in order, so which match is returned depends on where each sits in the
      // tree.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new DiscoverFoodShimmerBinding((LinearLayout) rootView, cardView1, cardView2, cardView3,
          binding_foodStoresSectionShimmer, linearLayout1, linearLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
