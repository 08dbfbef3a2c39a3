/*
 * Binds the box_coupons_counter_view layout: inflate creates the tree and passes it to bind, which
 * requires a TextView coupons_count and a plain View coupons_indicator_icon under a FrameLayout
 * root before building the immutable holder.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxCouponsCounterViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView couponsCount;

  @NonNull
  public final View couponsIndicatorIcon;

  private BoxCouponsCounterViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView couponsCount, @NonNull View couponsIndicatorIcon) {
    this.rootView = rootView;
    this.couponsCount = couponsCount;
    this.couponsIndicatorIcon = couponsIndicatorIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCouponsCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here, the root gets layout parameters from the parent, and the returned
    // view is the layout root; a null parent with attachToParent true fails on the next addView.
    View root = inflater.inflate(R.layout.box_coupons_counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCouponsCounterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when coupons_count is missing the exception names
    // coupons_count and coupons_indicator_icon is never searched for.
    missingId: {
      id = R.id.coupons_count;
      TextView couponsCount = ViewBindings.findChildViewById(rootView, id);
      if (couponsCount == null) {
        break missingId;
      }

      id = R.id.coupons_indicator_icon;
      View couponsIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponsIndicatorIcon == null) {
        break missingId;
      }

      return new BoxCouponsCounterViewBinding((FrameLayout) rootView, couponsCount,
          couponsIndicatorIcon);
    }
    // getResourceName yields the full package:id/name form, which is appended to the message
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
