/*
 * Binds a stores shimmer placeholder made of one ShimmerCardView, a ConstraintLayout and a
 * LinearLayout under a LinearLayout root. It offers only bind, which the food and groceries
 * shimmer bindings call on their included section. bind looks up the three children in order and
 * throws naming the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShimmerCardView;

@SuppressWarnings("ALL")
public final class DiscoverStoresShimmerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ShimmerCardView cardView7;

  @androidx.annotation.NonNull
  public final ConstraintLayout constraintLayout1;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayout1;

  private DiscoverStoresShimmerBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ShimmerCardView cardView7,
      @androidx.annotation.NonNull ConstraintLayout constraintLayout1,
      @androidx.annotation.NonNull LinearLayout linearLayout1) {
    this.rootView = rootView;
    this.cardView7 = cardView7;
    this.constraintLayout1 = constraintLayout1;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DiscoverStoresShimmerBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is updated before each lookup so that the error path can report the exact view that
    // failed.
    int id;
    missingId: {
      id = R.id.cardView7;
      ShimmerCardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      // The lookup result is cast to ConstraintLayout on assignment; a different class under this
      // id throws ClassCastException rather than the missing-view exception.
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; nested use passes the included section's root here.
      return new DiscoverStoresShimmerBinding((LinearLayout) rootView, cardView7, constraintLayout1,
          linearLayout1);
    }
    // Resolves the failing int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
