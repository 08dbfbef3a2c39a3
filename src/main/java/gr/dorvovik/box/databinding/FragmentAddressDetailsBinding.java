/*
 * Holds typed references to the views of the address details screen: street, number, floor, bell,
 * postal code, locality and comment fields, an address selector, instructions, save and delete
 * buttons, a scroll view and an included shadow layout. inflate builds
 * R.layout.fragment_address_details, adds it to a parent when asked, and calls bind. bind resolves
 * each child by id in field order, wraps the included shadow view in its own binding, and throws
 * on the first absent view. getRoot and the public root field both return the ConstraintLayout at
 * the top of the tree.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.AddressSelectorView;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.button.DestructiveActionButtonView;
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView;

public final class FragmentAddressDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind; it is the same object later stored in root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxEditTextView addressComments;

  @NonNull
  public final AddressSelectorView addressSelector;

  @NonNull
  public final BoxEditTextView bellEditText;

  @NonNull
  public final DestructiveActionButtonView deleteAddress;

  @NonNull
  public final BoxEditTextView floorEditText;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final InstructionsView instructions;

  @NonNull
  public final BoxEditTextView localityEditText;

  @NonNull
  public final BoxEditTextView postalCodeEditText;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ButtonMainView saveAddress;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binding object for the included shadow layout, not the raw view; its children are reached
   * through it.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final BoxEditTextView streetNameEditText;

  @NonNull
  public final BoxEditTextView streetNumberEditText;

  /**
   * Private, so bind is the only caller; it stores the sixteen arguments unchanged.
   */
  private FragmentAddressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxEditTextView addressComments, @NonNull AddressSelectorView addressSelector,
      @NonNull BoxEditTextView bellEditText, @NonNull DestructiveActionButtonView deleteAddress,
      @NonNull BoxEditTextView floorEditText, @NonNull FrameLayout frameLayout9,
      @NonNull InstructionsView instructions, @NonNull BoxEditTextView localityEditText,
      @NonNull BoxEditTextView postalCodeEditText, @NonNull ConstraintLayout root,
      @NonNull ButtonMainView saveAddress, @NonNull NestedScrollView scrollView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull BoxEditTextView streetNameEditText, @NonNull BoxEditTextView streetNumberEditText) {
    this.rootView = rootView;
    this.addressComments = addressComments;
    this.addressSelector = addressSelector;
    this.bellEditText = bellEditText;
    this.deleteAddress = deleteAddress;
    this.floorEditText = floorEditText;
    this.frameLayout9 = frameLayout9;
    this.instructions = instructions;
    this.localityEditText = localityEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.root = root;
    this.saveAddress = saveAddress;
    this.scrollView = scrollView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.streetNameEditText = streetNameEditText;
    this.streetNumberEditText = streetNumberEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater with attachment off, so the root gets parent-suited layout
   * params, then addView attaches it once. attachToParent true needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static FragmentAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants and returns null when no view has the id. The cast
   * in each assignment checks the view's class, so a view of another type throws
   * ClassCastException rather than hitting the null check.
   */
  @NonNull
  public static FragmentAddressDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if the first eight lookups succeed but postalCode_edit_text is absent, id holds
    // R.id.postalCode_edit_text at the break, and the message names that id; save_address and the
    // later lookups never run.
    missingId: {
      id = R.id.address_comments;
      BoxEditTextView addressComments = ViewBindings.findChildViewById(rootView, id);
      if (addressComments == null) {
        break missingId;
      }

      id = R.id.address_selector;
      AddressSelectorView addressSelector = ViewBindings.findChildViewById(rootView, id);
      if (addressSelector == null) {
        break missingId;
      }

      id = R.id.bell_edit_text;
      BoxEditTextView bellEditText = ViewBindings.findChildViewById(rootView, id);
      if (bellEditText == null) {
        break missingId;
      }

      id = R.id.delete_address;
      DestructiveActionButtonView deleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.floor_edit_text;
      BoxEditTextView floorEditText = ViewBindings.findChildViewById(rootView, id);
      if (floorEditText == null) {
        break missingId;
      }

      id = R.id.frameLayout9;
      FrameLayout frameLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout9 == null) {
        break missingId;
      }

      id = R.id.instructions;
      InstructionsView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.locality_edit_text;
      BoxEditTextView localityEditText = ViewBindings.findChildViewById(rootView, id);
      if (localityEditText == null) {
        break missingId;
      }

      id = R.id.postalCode_edit_text;
      BoxEditTextView postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, and it does
      // so before the lookups that follow.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.save_address;
      ButtonMainView saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, then handed to the nested binding's
      // bind.
      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind runs on the included view only after the null check has passed.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.streetName_edit_text;
      BoxEditTextView streetNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetNameEditText == null) {
        break missingId;
      }

      id = R.id.streetNumber_edit_text;
      BoxEditTextView streetNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberEditText == null) {
        break missingId;
      }

      // Reached only when all fourteen id lookups succeeded; root and the first argument are the
      // same view.
      return new FragmentAddressDetailsBinding((ConstraintLayout) rootView, addressComments,
          addressSelector, bellEditText, deleteAddress, floorEditText, frameLayout9, instructions,
          localityEditText, postalCodeEditText, root, saveAddress, scrollView,
          binding_simpleFragmentShadow, streetNameEditText, streetNumberEditText);
    }
    // Reached only through a break; getResourceName turns the failing id into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
