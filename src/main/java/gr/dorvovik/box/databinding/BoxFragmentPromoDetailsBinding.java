/*
 * Binds box_fragment_promo_details to typed fields. inflate builds the tree and hands its root to
 * bind, which finds five views under it by id and passes them to the private constructor. The
 * simple_CTA_shadow view is wrapped as a BoxItemReverseShadowBinding, so its inner views are
 * reached through that nested binding. Lookups run in a fixed order, and the first absent id ends
 * binding with an exception naming it, so a returned instance has every field set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.VerticalRecycleViewWithShadow;

public final class BoxFragmentPromoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView footerButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final VerticalRecycleViewWithShadow recyclerView;

  /**
   * Nested binding over the included shadow layout, built in bind from the view found under
   * simple_CTA_shadow.
   */
  @NonNull
  public final BoxItemReverseShadowBinding simpleCTAShadow;

  private BoxFragmentPromoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView footerButton, @NonNull LinearLayout footerLayout,
      @NonNull FrameLayout frameLayout7, @NonNull VerticalRecycleViewWithShadow recyclerView,
      @NonNull BoxItemReverseShadowBinding simpleCTAShadow) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.footerLayout = footerLayout;
    this.frameLayout7 = frameLayout7;
    this.recyclerView = recyclerView;
    this.simpleCTAShadow = simpleCTAShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentPromoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params. addView below attaches
    // the root when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.box_fragment_promo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentPromoDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was not found; e.g.
    // if footerButton and footerLayout exist but frameLayout7 does not, id is R.id.frameLayout7
    // and recyclerView is never searched.
    int id;
    missingId: {
      id = R.id.footerButton;
      ButtonMainView footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts the found view to VerticalRecycleViewWithShadow, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      VerticalRecycleViewWithShadow recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_CTA_shadow;
      View simpleCTAShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleCTAShadow == null) {
        break missingId;
      }
      // Runs only after the raw view was found; errors from the nested bind propagate directly
      // instead of going through the missing-id message.
      BoxItemReverseShadowBinding binding_simpleCTAShadow = BoxItemReverseShadowBinding.bind(simpleCTAShadow);

      return new BoxFragmentPromoDetailsBinding((ConstraintLayout) rootView, footerButton,
          footerLayout, frameLayout7, recyclerView, binding_simpleCTAShadow);
    }
    // Resolves the failing id to its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
