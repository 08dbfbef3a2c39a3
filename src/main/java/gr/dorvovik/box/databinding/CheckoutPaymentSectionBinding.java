/*
 * Binds the checkout_payment_section layout, a LinearLayout root, to four final fields for its
 * image, label, method container and section title. Callers create it with inflate, which
 * delegates to bind, or call bind on an existing tree. Construction happens only after every child
 * id resolves. Otherwise bind reports the first missing id by its resource name.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class CheckoutPaymentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paymentImageView;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final LinearLayout paymentMethodContainer;

  @NonNull
  public final TextView paymentSectionTitle;

  private CheckoutPaymentSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paymentImageView, @NonNull TextView paymentLabel,
      @NonNull LinearLayout paymentMethodContainer, @NonNull TextView paymentSectionTitle) {
    this.rootView = rootView;
    this.paymentImageView = paymentImageView;
    this.paymentLabel = paymentLabel;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentSectionTitle = paymentSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so that the root's layout parameters can be generated from it.
    // Attaching is done separately below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.checkout_payment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first. This keeps the failure path below correct whichever lookup
    // breaks out of this block.
    missingId: {
      id = R.id.paymentImageView;
      // findChildViewById returns a generic type, so a view with this id that is not an ImageView
      // fails with ClassCastException at this assignment rather than returning null.
      ImageView paymentImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentImageView == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      LinearLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_section_title;
      TextView paymentSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSectionTitle == null) {
        break missingId;
      }

      return new CheckoutPaymentSectionBinding((LinearLayout) rootView, paymentImageView,
          paymentLabel, paymentMethodContainer, paymentSectionTitle);
    }
    // If payment_method_container were absent, this line would yield a name ending in
    // id/payment_method_container, and the message would read "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
