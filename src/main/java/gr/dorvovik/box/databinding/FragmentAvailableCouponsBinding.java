/*
 * Binds the available-coupons layout, whose root is a FrameLayout, to typed references for ten
 * required children. inflate creates the view tree and passes it to bind. bind checks each child
 * by ID in declaration order and stops at the first missing one with an exception naming its
 * resource. The shadow child is not kept as a view but wrapped in its own
 * BoxItemSimpleShadowBinding, so the nested layout is bound inside this bind. The resulting holder
 * exposes each child as a final field and the root through getRoot.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class FragmentAvailableCouponsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecondaryActionButtonView addCouponButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final Button notActiveButton;

  @NonNull
  public final LinearLayout notFoundContainer;

  @NonNull
  public final ImageView notFoundCouponImageView;

  @NonNull
  public final TextView notFoundTextView;

  /**
   * Holds the binding of an included layout rather than a view; reach the included root and its
   * children through this binding.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentAvailableCouponsBinding(@NonNull FrameLayout rootView,
      @NonNull SecondaryActionButtonView addCouponButton,
      @NonNull LinearLayout buttonsContainer, @NonNull ComposeView composeView,
      @NonNull NestedScrollView nestedScroll, @NonNull Button notActiveButton,
      @NonNull LinearLayout notFoundContainer, @NonNull ImageView notFoundCouponImageView,
      @NonNull TextView notFoundTextView, @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.addCouponButton = addCouponButton;
    this.buttonsContainer = buttonsContainer;
    this.composeView = composeView;
    this.nestedScroll = nestedScroll;
    this.notActiveButton = notActiveButton;
    this.notFoundContainer = notFoundContainer;
    this.notFoundCouponImageView = notFoundCouponImageView;
    this.notFoundTextView = notFoundTextView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters; attachment happens
    // below so that bind sees the layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_available_coupons, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableCouponsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it still holds the ID that failed and feeds
    // the error message.
    int id;
    missingId: {
      id = R.id.add_coupon_button;
      SecondaryActionButtonView addCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (addCouponButton == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.not_active_button;
      Button notActiveButton = ViewBindings.findChildViewById(rootView, id);
      if (notActiveButton == null) {
        break missingId;
      }

      id = R.id.not_found_container;
      LinearLayout notFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (notFoundContainer == null) {
        break missingId;
      }

      id = R.id.not_found_coupon_imageView;
      ImageView notFoundCouponImageView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundCouponImageView == null) {
        break missingId;
      }

      id = R.id.not_found_textView;
      TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTextView == null) {
        break missingId;
      }

      // The include is fetched as a plain View because its typed wrapper is built by the nested
      // bind on the next step.
      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind runs here, before swipeLayout is looked up, so whatever it does with the
      // include happens even when swipeLayout turns out to be missing.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all lookups have passed.
      return new FragmentAvailableCouponsBinding((FrameLayout) rootView, addCouponButton,
          buttonsContainer, composeView, nestedScroll, notActiveButton, notFoundContainer,
          notFoundCouponImageView, notFoundTextView, binding_simpleFragmentShadow, swipeLayout);
    }
    // Example: if both notFoundTextView and swipeLayout are absent, the first break fires at
    // not_found_textView, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
