/*
 * Wraps R.layout.add_coupon_bottom_sheet, a LinearLayout holding a description TextView and a
 * BoxEditTextView; bind finds both by ID and stores them in final fields. Only the three-argument
 * inflate exists, so callers must state whether to attach and which parent to use.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;

public final class AddCouponBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCouponDescription;

  @NonNull
  public final BoxEditTextView couponCodeInput;

  private AddCouponBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCouponDescription, @NonNull BoxEditTextView couponCodeInput) {
    this.rootView = rootView;
    this.addCouponDescription = addCouponDescription;
    this.couponCodeInput = couponCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed when attachToParent is false; with true it must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static AddCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_coupon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCouponBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Looked up before coupon_code_input, so if both are missing the error names this ID.
      id = R.id.add__coupon_description;
      TextView addCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (addCouponDescription == null) {
        break missingId;
      }

      id = R.id.coupon_code_input;
      BoxEditTextView couponCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups succeed; any other root type throws
      // ClassCastException.
      return new AddCouponBottomSheetBinding((LinearLayout) rootView, addCouponDescription,
          couponCodeInput);
    }
    // The package:type/entry name of the failing ID, used for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
