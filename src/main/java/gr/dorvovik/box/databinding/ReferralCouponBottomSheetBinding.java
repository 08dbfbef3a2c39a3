/*
 * Binds a bottom sheet layout whose root is a FrameLayout to typed fields for a code entry area.
 * Alongside the widgets, it binds two ConstraintLayout helpers, a Guideline and a Barrier. inflate
 * inflates without attaching, attaches by hand on request and always ends in bind. bind checks the
 * six required children in a fixed order and throws naming the first absent one; only if all six
 * are found does it build the object. Once built, it holds only final references.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.InputCodeView;

public final class ReferralCouponBottomSheetBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other bindings, so getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout codeInputLayout;

  @NonNull
  public final InputCodeView inputCode;

  /**
   * A Guideline is itself a View, so it is found by id and null-checked like the widgets.
   */
  @NonNull
  public final Guideline inputCodeEnd;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final TextView referralInfoTextView;

  /**
   * Barrier is likewise a View, so a layout without it fails in bind even though it draws nothing.
   */
  @NonNull
  public final Barrier rightBarrier;

  /**
   * Private, so bind is the only source of instances; the arguments are positional and must match
   * the assignments below.
   */
  private ReferralCouponBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout codeInputLayout, @NonNull InputCodeView inputCode,
      @NonNull Guideline inputCodeEnd, @NonNull GenericProgressBar progressView,
      @NonNull TextView referralInfoTextView, @NonNull Barrier rightBarrier) {
    this.rootView = rootView;
    this.codeInputLayout = codeInputLayout;
    this.inputCode = inputCode;
    this.inputCodeEnd = inputCodeEnd;
    this.progressView = progressView;
    this.referralInfoTextView = referralInfoTextView;
    this.rightBarrier = rightBarrier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.referral_coupon_bottom_sheet, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCouponBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A break leaves id on the child just tried: with codeInputLayout found but inputCode absent,
    // the message names inputCode.
    missingId: {
      id = R.id.codeInputLayout;
      ConstraintLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.inputCode;
      InputCodeView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; the error message shows
      // the resource name, not the field name.
      id = R.id.input_code_end;
      Guideline inputCodeEnd = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEnd == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      // The FrameLayout cast runs only after all six lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new ReferralCouponBottomSheetBinding((FrameLayout) rootView, codeInputLayout,
          inputCode, inputCodeEnd, progressView, referralInfoTextView, rightBarrier);
    }
    // Reached only by break, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
