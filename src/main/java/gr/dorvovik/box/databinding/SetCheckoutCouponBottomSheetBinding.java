/*
 * Holds typed references to the coupon code bottom sheet: a ConstraintLayout with the code input,
 * a loyalty points view, a referral info text and two constraint helpers, a Guideline and a
 * Barrier. inflate builds the tree from R.layout.set_checkout_coupon_bottom_sheet and hands its
 * root to bind. bind looks up six ids in order and throws naming the first one it cannot find. The
 * layout root must be a LinearLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;

public final class SetCheckoutCouponBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout codeInputLayout;

  @NonNull
  public final BoxEditTextView inputCode;

  /**
   * Guideline and Barrier are constraint helpers that only position other views, but they carry
   * ids that bind requires, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline inputCodeEnd;

  @NonNull
  public final BoxLoyaltyPointsView pointsEarn;

  @NonNull
  public final TextView referralInfoTextView;

  @NonNull
  public final Barrier rightBarrier;

  private SetCheckoutCouponBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout codeInputLayout, @NonNull BoxEditTextView inputCode,
      @NonNull Guideline inputCodeEnd, @NonNull BoxLoyaltyPointsView pointsEarn,
      @NonNull TextView referralInfoTextView, @NonNull Barrier rightBarrier) {
    this.rootView = rootView;
    this.codeInputLayout = codeInputLayout;
    this.inputCode = inputCode;
    this.inputCodeEnd = inputCodeEnd;
    this.pointsEarn = pointsEarn;
    this.referralInfoTextView = referralInfoTextView;
    this.rightBarrier = rightBarrier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetCheckoutCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView below so that bind receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.set_checkout_coupon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetCheckoutCouponBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the failing view's id; only a full set of six views
    // reaches the constructor.
    missingId: {
      id = R.id.codeInputLayout;
      ConstraintLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.inputCode;
      BoxEditTextView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // input_code_end and right_barrier use snake_case ids while their fields are camelCase, so
      // renaming an id in the layout means updating the R.id reference here.
      id = R.id.input_code_end;
      Guideline inputCodeEnd = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEnd == null) {
        break missingId;
      }

      id = R.id.pointsEarn;
      BoxLoyaltyPointsView pointsEarn = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarn == null) {
        break missingId;
      }

      id = R.id.referralInfoTextView;
      TextView referralInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (referralInfoTextView == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; codeInputLayout is a separate ConstraintLayout
      // found by id inside it.
      return new SetCheckoutCouponBottomSheetBinding((LinearLayout) rootView, codeInputLayout,
          inputCode, inputCodeEnd, pointsEarn, referralInfoTextView, rightBarrier);
    }
    // Example: if right_barrier is absent, the five lookups before it succeed, id stays
    // R.id.right_barrier, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
