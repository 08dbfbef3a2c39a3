/*
 * Binds the checkout_plastic_bags_section layout, a LinearLayout root with a SwitchView and two
 * TextViews, to final public fields. inflate creates the tree and hands its root to bind. bind
 * builds the binding only when all three children exist and otherwise throws NullPointerException
 * naming the absent view.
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
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class CheckoutPlasticBagsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView bagsSwitch;

  @NonNull
  public final TextView plasticBagsPriceText;

  @NonNull
  public final TextView plasticBagsText;

  private CheckoutPlasticBagsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView bagsSwitch, @NonNull TextView plasticBagsPriceText,
      @NonNull TextView plasticBagsText) {
    this.rootView = rootView;
    this.bagsSwitch = bagsSwitch;
    this.plasticBagsPriceText = plasticBagsPriceText;
    this.plasticBagsText = plasticBagsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPlasticBagsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.checkout_plastic_bags_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPlasticBagsSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is bagsSwitch, then plastic_bags_price_text, then plastic_bags_text. The
    // first null ends the search, and id keeps that view's id for the message.
    missingId: {
      id = R.id.bagsSwitch;
      SwitchView bagsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bagsSwitch == null) {
        break missingId;
      }

      id = R.id.plastic_bags_price_text;
      TextView plasticBagsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (plasticBagsPriceText == null) {
        break missingId;
      }

      id = R.id.plastic_bags_text;
      TextView plasticBagsText = ViewBindings.findChildViewById(rootView, id);
      if (plasticBagsText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CheckoutPlasticBagsSectionBinding((LinearLayout) rootView, bagsSwitch,
          plasticBagsPriceText, plasticBagsText);
    }
    // This line is reached only by a break out of the block above. It converts the stored integer
    // id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
