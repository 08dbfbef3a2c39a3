/*
 * Binds the address form layout to typed fields: a LinearLayout root holding text fields, two
 * containers, a checkbox and a save button. Both inflate overloads inflate
 * sdk_fragment_address_add_or_edit unattached and pass the root to bind. Bind looks up fourteen
 * child views in a fixed order, and all of them are required. The first lookup that returns null
 * stops the search and is reported as a NullPointerException naming that resource id, so a
 * returned binding never holds a null field.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

/**
 * Instances exist only through bind, because the constructor is private and every field is final.
 */
public final class SdkFragmentAddressAddOrEditBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLabelTextView address;

  @NonNull
  public final FormLabelTextView addressNum;

  @NonNull
  public final FormLabelTextView bell;

  @NonNull
  public final FormLabelTextView comments;

  @NonNull
  public final ConstraintLayout fieldContainer;

  @NonNull
  public final FormLabelTextView floor;

  @NonNull
  public final FormLabelTextView name;

  @NonNull
  public final FormLabelTextView place;

  @NonNull
  public final FormLabelTextView postCode;

  @NonNull
  public final AppCompatCheckBox primary;

  @NonNull
  public final LinearLayout primaryContainer;

  @NonNull
  public final FormLabelTextView region;

  @NonNull
  public final Button saveAddress;

  @NonNull
  public final FormLabelTextView surname;

  /**
   * Stores views that bind has already found and checked, and does no checking itself.
   */
  private SdkFragmentAddressAddOrEditBinding(@NonNull LinearLayout rootView,
      @NonNull FormLabelTextView address, @NonNull FormLabelTextView addressNum,
      @NonNull FormLabelTextView bell, @NonNull FormLabelTextView comments,
      @NonNull ConstraintLayout fieldContainer, @NonNull FormLabelTextView floor,
      @NonNull FormLabelTextView name, @NonNull FormLabelTextView place,
      @NonNull FormLabelTextView postCode, @NonNull AppCompatCheckBox primary,
      @NonNull LinearLayout primaryContainer, @NonNull FormLabelTextView region,
      @NonNull Button saveAddress, @NonNull FormLabelTextView surname) {
    this.rootView = rootView;
    this.address = address;
    this.addressNum = addressNum;
    this.bell = bell;
    this.comments = comments;
    this.fieldContainer = fieldContainer;
    this.floor = floor;
    this.name = name;
    this.place = place;
    this.postCode = postCode;
    this.primary = primary;
    this.primaryContainer = primaryContainer;
    this.region = region;
    this.saveAddress = saveAddress;
    this.surname = surname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentAddressAddOrEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-specific layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentAddressAddOrEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attachment is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_fragment_address_add_or_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentAddressAddOrEditBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Each step sets id before its lookup, so a break reports exactly the view that was missing.
    // For example, if bell and surname are both absent, the search stops at bell and the message
    // names it.
    missingId: {
      id = R.id.address;
      // The generic lookup takes its type from the variable. A view with this id of another class
      // throws ClassCastException here, and only an absent view yields null.
      FormLabelTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressNum;
      FormLabelTextView addressNum = ViewBindings.findChildViewById(rootView, id);
      if (addressNum == null) {
        break missingId;
      }

      id = R.id.bell;
      FormLabelTextView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.comments;
      FormLabelTextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.field_container;
      // This one is looked up as a ConstraintLayout even though the root is a LinearLayout, so the
      // layout must declare field_container with that class.
      ConstraintLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.floor;
      FormLabelTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.name;
      FormLabelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place;
      FormLabelTextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.post_code;
      FormLabelTextView postCode = ViewBindings.findChildViewById(rootView, id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.primary;
      // Unlike the neighbouring form fields, this view is an AppCompatCheckBox, so a layout that
      // declares primary as another view class fails at this assignment.
      AppCompatCheckBox primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.primaryContainer;
      LinearLayout primaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryContainer == null) {
        break missingId;
      }

      id = R.id.region;
      FormLabelTextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.save_address;
      Button saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.surname;
      // The last required lookup, so reaching the return below means all fourteen views were
      // found.
      FormLabelTextView surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other root throws
      // ClassCastException before a binding is built.
      return new SdkFragmentAddressAddOrEditBinding((LinearLayout) rootView, address, addressNum,
          bell, comments, fieldContainer, floor, name, place, postCode, primary, primaryContainer,
          region, saveAddress, surname);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view as declared rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
