/*
 * Binds the card confirmation dialog layout, a LinearLayout root, to four required child views.
 * inflate creates the tree and calls bind. bind looks up the card number view, description text
 * and two edit fields by ID in turn and throws at the first one missing, naming it by resource
 * name.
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
import gr.dorvovik.box.boxCode.customViews.BoxCreditCardPanView;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;

public final class FragmentCardConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxCreditCardPanView boxCreditCardPanView;

  @NonNull
  public final TextView confirmationDescription;

  @NonNull
  public final BoxEditTextView dateOfBirth;

  @NonNull
  public final BoxEditTextView expirationDate;

  private FragmentCardConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BoxCreditCardPanView boxCreditCardPanView,
      @NonNull TextView confirmationDescription, @NonNull BoxEditTextView dateOfBirth,
      @NonNull BoxEditTextView expirationDate) {
    this.rootView = rootView;
    this.boxCreditCardPanView = boxCreditCardPanView;
    this.confirmationDescription = confirmationDescription;
    this.dateOfBirth = dateOfBirth;
    this.expirationDate = expirationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching afterwards keeps the view handed to
    // bind as the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.fragment_card_confirmation_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the ID that was not
    // found.
    missingId: {
      id = R.id.boxCreditCardPanView;
      BoxCreditCardPanView boxCreditCardPanView = ViewBindings.findChildViewById(rootView, id);
      if (boxCreditCardPanView == null) {
        break missingId;
      }

      id = R.id.confirmation_description;
      TextView confirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDescription == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      BoxEditTextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      BoxEditTextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout; it is reached only
      // after all four children are found.
      return new FragmentCardConfirmationDialogBinding((LinearLayout) rootView, boxCreditCardPanView,
          confirmationDescription, dateOfBirth, expirationDate);
    }
    // Example: if date_of_birth is missing, the break at that check means expiration_date is never
    // looked up and the message names only date_of_birth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
