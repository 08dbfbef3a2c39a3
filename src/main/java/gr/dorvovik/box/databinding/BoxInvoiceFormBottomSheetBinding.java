/*
 * Collects the invoice bottom sheet's eleven children under a NestedScrollView root: ten
 * BoxEditTextView inputs for company, tax and address details, plus one LinearLayout container.
 * inflate produces the view tree and passes it to bind. bind resolves every child by id and
 * constructs the holder only when all are found; otherwise it throws. Each instance is tied to one
 * inflated tree, since every field is final and assigned once in the constructor.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;

public final class BoxInvoiceFormBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoxEditTextView address;

  @NonNull
  public final BoxEditTextView addressCity;

  @NonNull
  public final BoxEditTextView addressNo;

  @NonNull
  public final BoxEditTextView addressRegion;

  @NonNull
  public final BoxEditTextView addressZipcode;

  @NonNull
  public final BoxEditTextView companyActivity;

  @NonNull
  public final BoxEditTextView companyName;

  @NonNull
  public final BoxEditTextView companyPhone;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BoxEditTextView taxId;

  @NonNull
  public final BoxEditTextView taxOffice;

  private BoxInvoiceFormBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull BoxEditTextView address, @NonNull BoxEditTextView addressCity,
      @NonNull BoxEditTextView addressNo, @NonNull BoxEditTextView addressRegion,
      @NonNull BoxEditTextView addressZipcode, @NonNull BoxEditTextView companyActivity,
      @NonNull BoxEditTextView companyName, @NonNull BoxEditTextView companyPhone,
      @NonNull LinearLayout container, @NonNull BoxEditTextView taxId,
      @NonNull BoxEditTextView taxOffice) {
    this.rootView = rootView;
    this.address = address;
    this.addressCity = addressCity;
    this.addressNo = addressNo;
    this.addressRegion = addressRegion;
    this.addressZipcode = addressZipcode;
    this.companyActivity = companyActivity;
    this.companyName = companyName;
    this.companyPhone = companyPhone;
    this.container = container;
    this.taxId = taxId;
    this.taxOffice = taxOffice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxInvoiceFormBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflated root get matching layout params while attachToRoot stays
    // false. Attaching happens only through the explicit addView below, which fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.box_invoice_form_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxInvoiceFormBottomSheetBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it names the child
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If address_city and tax_office
      // are both absent, only address_city is reported, as "Missing required view with ID: "
      // followed by a name of the form package:id/address_city.
      id = R.id.address;
      BoxEditTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_city;
      BoxEditTextView addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.address_no;
      BoxEditTextView addressNo = ViewBindings.findChildViewById(rootView, id);
      if (addressNo == null) {
        break missingId;
      }

      id = R.id.address_region;
      BoxEditTextView addressRegion = ViewBindings.findChildViewById(rootView, id);
      if (addressRegion == null) {
        break missingId;
      }

      id = R.id.address_zipcode;
      BoxEditTextView addressZipcode = ViewBindings.findChildViewById(rootView, id);
      if (addressZipcode == null) {
        break missingId;
      }

      id = R.id.company_activity;
      BoxEditTextView companyActivity = ViewBindings.findChildViewById(rootView, id);
      if (companyActivity == null) {
        break missingId;
      }

      id = R.id.company_name;
      BoxEditTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_phone;
      BoxEditTextView companyPhone = ViewBindings.findChildViewById(rootView, id);
      if (companyPhone == null) {
        break missingId;
      }

      // container is required just like the inputs. A layout that has every input but lacks this
      // LinearLayout still fails here.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.taxId;
      BoxEditTextView taxId = ViewBindings.findChildViewById(rootView, id);
      if (taxId == null) {
        break missingId;
      }

      id = R.id.tax_office;
      BoxEditTextView taxOffice = ViewBindings.findChildViewById(rootView, id);
      if (taxOffice == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a view of any other type throws
      // ClassCastException after all lookups have succeeded.
      return new BoxInvoiceFormBottomSheetBinding((NestedScrollView) rootView, address, addressCity,
          addressNo, addressRegion, addressZipcode, companyActivity, companyName, companyPhone,
          container, taxId, taxOffice);
    }
    // The numeric id is turned into its resource name for the message. A missing child therefore
    // surfaces as NullPointerException rather than as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
