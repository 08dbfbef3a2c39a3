/*
 * Binds the sdk_fragment_choose_payment_card layout, which has a LinearLayout root and one
 * required RecyclerView for the card list. inflate builds the tree and bind resolves the list
 * view, throwing with its id if it is absent.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentChoosePaymentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView paymentCardsRecyclerView;

  private SdkFragmentChoosePaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paymentCardsRecyclerView) {
    this.rootView = rootView;
    this.paymentCardsRecyclerView = paymentCardsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentChoosePaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentChoosePaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. false keeps the new root as the return value for
    // bind. An attach request needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_fragment_choose_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentChoosePaymentCardBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // With a single required view, a break here always means payment_cards_recycler_view was not
    // found.
    missingId: {
      id = R.id.payment_cards_recycler_view;
      RecyclerView paymentCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SdkFragmentChoosePaymentCardBinding((LinearLayout) rootView,
          paymentCardsRecyclerView);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
