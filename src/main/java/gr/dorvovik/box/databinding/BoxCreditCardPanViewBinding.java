/*
 * Binds the box_credit_card_pan_view layout: a LinearLayout root holding three TextViews, a nested
 * LinearLayout pan_container and a plain under_line View. inflate builds the tree and forwards the
 * root to bind, which searches for the five views in the order endNumbers, label, pan_container,
 * startNumbers, under_line. The first failed lookup aborts with a NullPointerException naming that
 * ID, and only a complete set reaches the private constructor. The resulting holder's fields are
 * final, and getRoot returns the LinearLayout passed in.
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

public final class BoxCreditCardPanViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endNumbers;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout panContainer;

  @NonNull
  public final TextView startNumbers;

  @NonNull
  public final View underLine;

  private BoxCreditCardPanViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endNumbers, @NonNull TextView label, @NonNull LinearLayout panContainer,
      @NonNull TextView startNumbers, @NonNull View underLine) {
    this.rootView = rootView;
    this.endNumbers = endNumbers;
    this.label = label;
    this.panContainer = panContainer;
    this.startNumbers = startNumbers;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCreditCardPanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout parameters from that
    // parent; attaching follows only on request and throws if the parent is null.
    View root = inflater.inflate(R.layout.box_credit_card_pan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCreditCardPanViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before every lookup, the break path knows which view failed: if
    // only startNumbers is absent, the first three lookups pass and the message names
    // startNumbers.
    missingId: {
      id = R.id.endNumbers;
      TextView endNumbers = ViewBindings.findChildViewById(rootView, id);
      if (endNumbers == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.pan_container;
      LinearLayout panContainer = ViewBindings.findChildViewById(rootView, id);
      if (panContainer == null) {
        break missingId;
      }

      id = R.id.startNumbers;
      TextView startNumbers = ViewBindings.findChildViewById(rootView, id);
      if (startNumbers == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException for a root of any
      // other type even after all five children are found.
      return new BoxCreditCardPanViewBinding((LinearLayout) rootView, endNumbers, label,
          panContainer, startNumbers, underLine);
    }
    // The resource name lookup runs only on the failure path; id still holds the ID of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
