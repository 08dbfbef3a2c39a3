/*
 * Binds the box_tip_donation_item_view layout, a FrameLayout root holding a container and a price
 * text, to two public fields. inflate passes its new root to bind, which requires both children
 * and throws, naming the first absent one.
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

public final class BoxTipDonationItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout priceValueContainer;

  @NonNull
  public final TextView priceValueText;

  private BoxTipDonationItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout priceValueContainer, @NonNull TextView priceValueText) {
    this.rootView = rootView;
    this.priceValueContainer = priceValueContainer;
    this.priceValueText = priceValueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxTipDonationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.box_tip_donation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxTipDonationItemViewBinding bind(@NonNull View rootView) {
    int id;
    // If priceValueContainer is absent, the message names it and priceValueText is never looked
    // up.
    missingId: {
      id = R.id.priceValueContainer;
      FrameLayout priceValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceValueContainer == null) {
        break missingId;
      }

      id = R.id.priceValueText;
      TextView priceValueText = ViewBindings.findChildViewById(rootView, id);
      if (priceValueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new BoxTipDonationItemViewBinding((FrameLayout) rootView, priceValueContainer,
          priceValueText);
    }
    // Turns the saved ID into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
