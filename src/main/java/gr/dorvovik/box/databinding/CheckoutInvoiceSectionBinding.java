/*
 * Keeps direct references to the views of the checkout_invoice_section layout, whose root is a
 * ConstraintLayout, so callers reach each child without repeated lookups. inflate builds the
 * layout and passes the new root to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind looks up all seven children by id and builds the object only if every one is
 * found. Otherwise it throws and names the first id that was absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class CheckoutInvoiceSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filledInvoice;

  @NonNull
  public final View invoiceButton;

  @NonNull
  public final View invoiceSeparator;

  @NonNull
  public final SwitchView invoiceSwitch;

  @NonNull
  public final TextView invoiceText;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  private CheckoutInvoiceSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filledInvoice, @NonNull View invoiceButton, @NonNull View invoiceSeparator,
      @NonNull SwitchView invoiceSwitch, @NonNull TextView invoiceText,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12) {
    this.rootView = rootView;
    this.filledInvoice = filledInvoice;
    this.invoiceButton = invoiceButton;
    this.invoiceSeparator = invoiceSeparator;
    this.invoiceSwitch = invoiceSwitch;
    this.invoiceText = invoiceText;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutInvoiceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, because LayoutInflater would
    // otherwise return the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.checkout_invoice_section, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutInvoiceSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search. If a search returns null, the break leaves id
    // naming that view, and the views after it are never looked up.
    missingId: {
      id = R.id.filled_invoice;
      TextView filledInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filledInvoice == null) {
        break missingId;
      }

      id = R.id.invoiceButton;
      View invoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (invoiceButton == null) {
        break missingId;
      }

      id = R.id.invoiceSeparator;
      View invoiceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSeparator == null) {
        break missingId;
      }

      id = R.id.invoice_switch;
      SwitchView invoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSwitch == null) {
        break missingId;
      }

      id = R.id.invoice_text;
      TextView invoiceText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceText == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      return new CheckoutInvoiceSectionBinding((ConstraintLayout) rootView, filledInvoice,
          invoiceButton, invoiceSeparator, invoiceSwitch, invoiceText, linearLayout11,
          linearLayout12);
    }
    // This line runs only after a break. getResourceName turns the integer into a
    // package:type/entry name, so a missing invoice_text is reported as a name ending in
    // id/invoice_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
