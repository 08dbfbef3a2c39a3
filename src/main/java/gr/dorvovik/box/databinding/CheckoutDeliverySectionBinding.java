/*
 * Gives typed access to the checkout_delivery_section layout, a LinearLayout root holding an
 * OrderTypeView and a title TextView. inflate produces the tree and hands it to bind. bind
 * resolves both children and throws if either is missing.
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
import gr.dorvovik.box.boxCode.customViews.OrderTypeView;

public final class CheckoutDeliverySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderTypeView deliveryType;

  @NonNull
  public final TextView title;

  private CheckoutDeliverySectionBinding(@NonNull LinearLayout rootView,
      @NonNull OrderTypeView deliveryType, @NonNull TextView title) {
    this.rootView = rootView;
    this.deliveryType = deliveryType;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDeliverySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the section's own root, sized by the parent's layout
    // params. A non-null parent is needed if attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_delivery_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDeliverySectionBinding bind(@NonNull View rootView) {
    int id;
    // deliveryType is checked before title, so it is the one reported when both are absent.
    missingId: {
      id = R.id.deliveryType;
      OrderTypeView deliveryType = ViewBindings.findChildViewById(rootView, id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new CheckoutDeliverySectionBinding((LinearLayout) rootView, deliveryType, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
