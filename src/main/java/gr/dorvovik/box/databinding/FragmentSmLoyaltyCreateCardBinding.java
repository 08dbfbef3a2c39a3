/*
 * Binds the children of the loyalty card creation form layout to typed fields. inflate builds the
 * tree and passes it to bind. bind checks each child in field-name order, and the first absent one
 * stops the search and triggers an exception naming its resource. Otherwise the found views go to
 * the private constructor, and getRoot and the root field return the same ConstraintLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

public final class FragmentSmLoyaltyCreateCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox confirmSaveCardCheckbox;

  @NonNull
  public final LinearLayout confirmSaveCardLayout;

  @NonNull
  public final TextView confirmSaveCardText;

  @NonNull
  public final ButtonMainView continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final BoxEditTextView input;

  /**
   * Refers to the layout's top view itself, not to a looked-up child, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView smIcon;

  /**
   * Reached only from bind after every child was found, so every argument is non-null.
   */
  private FragmentSmLoyaltyCreateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox confirmSaveCardCheckbox, @NonNull LinearLayout confirmSaveCardLayout,
      @NonNull TextView confirmSaveCardText, @NonNull ButtonMainView continueButton,
      @NonNull TextView description, @NonNull BoxEditTextView input,
      @NonNull ConstraintLayout root, @NonNull ImageView smIcon) {
    this.rootView = rootView;
    this.confirmSaveCardCheckbox = confirmSaveCardCheckbox;
    this.confirmSaveCardLayout = confirmSaveCardLayout;
    this.confirmSaveCardText = confirmSaveCardText;
    this.continueButton = continueButton;
    this.description = description;
    this.input = input;
    this.root = root;
    this.smIcon = smIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmLoyaltyCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind needs instead of
    // parent.
    View root = inflater.inflate(R.layout.fragment_sm_loyalty_create_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmLoyaltyCreateCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break carries the ID of the missing view to the
    // error path; for example, a missing input is reported even if sm_icon is missing too.
    missingId: {
      id = R.id.confirmSaveCardCheckbox;
      CheckBox confirmSaveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmSaveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.confirmSaveCardLayout;
      LinearLayout confirmSaveCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmSaveCardLayout == null) {
        break missingId;
      }

      id = R.id.confirmSaveCardText;
      TextView confirmSaveCardText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSaveCardText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ButtonMainView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.input;
      BoxEditTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this happens before
      // sm_icon is looked up, so that child's absence would then go unreported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sm_icon;
      ImageView smIcon = ViewBindings.findChildViewById(rootView, id);
      if (smIcon == null) {
        break missingId;
      }

      return new FragmentSmLoyaltyCreateCardBinding((ConstraintLayout) rootView,
          confirmSaveCardCheckbox, confirmSaveCardLayout, confirmSaveCardText, continueButton,
          description, input, root, smIcon);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
