/*
 * Binds the coupon bottom-sheet layout, whose top view is a FrameLayout, to typed fields for a
 * secondary action button, that button's container and a ComposeView. inflate builds the view tree
 * detached, optionally attaches it, then calls bind. bind resolves the three children by id and
 * throws an exception naming the first id it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class FragmentSelectCouponBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; unlike the other layouts, no public root field
   * duplicates it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecondaryActionButtonView addCouponButton;

  @NonNull
  public final FrameLayout addCouponButtonContainer;

  @NonNull
  public final ComposeView composeView;

  private FragmentSelectCouponBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull SecondaryActionButtonView addCouponButton,
      @NonNull FrameLayout addCouponButtonContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.addCouponButton = addCouponButton;
    this.addCouponButtonContainer = addCouponButtonContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below so the returned view is always the FrameLayout top
    // view that bind expects.
    View root = inflater.inflate(R.layout.fragment_select_coupon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCouponBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the one that failed.
    int id;
    missingId: {
      id = R.id.add_coupon_button;
      SecondaryActionButtonView addCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (addCouponButton == null) {
        break missingId;
      }

      id = R.id.add_coupon_button_container;
      FrameLayout addCouponButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCouponButtonContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The top view is cast only after all three lookups pass; a top view that is not a
      // FrameLayout fails here with a cast error.
      return new FragmentSelectCouponBottomSheetBinding((FrameLayout) rootView, addCouponButton,
          addCouponButtonContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
