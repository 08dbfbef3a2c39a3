/*
 * Binds the sdk_fragment_choose_authorization_of_multiple_assets layout, a LinearLayout root with
 * a separator, a next button, two AppCompat radio buttons, their radio group and a text view. Both
 * inflate overloads produce the root and pass it to bind. bind fetches each of the six views by id
 * in a fixed order, and every one of them is required. The first missing view ends the lookup with
 * a NullPointerException that names its id, so a binding that is returned has every field set.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentChooseAuthorizationOfMultipleAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View because only its presence is checked, not its class.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Button nextButton;

  /**
   * The radio buttons and radioGroup are looked up separately by id, so each is checked on its own
   * for being present.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonLegalRep;

  @NonNull
  public final AppCompatRadioButton radioButtonServiceUser;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  private SdkFragmentChooseAuthorizationOfMultipleAssetsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull Button nextButton,
      @NonNull AppCompatRadioButton radioButtonLegalRep,
      @NonNull AppCompatRadioButton radioButtonServiceUser, @NonNull RadioGroup radioGroup,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.nextButton = nextButton;
    this.radioButtonLegalRep = radioButtonLegalRep;
    this.radioButtonServiceUser = radioButtonServiceUser;
    this.radioGroup = radioGroup;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentChooseAuthorizationOfMultipleAssetsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentChooseAuthorizationOfMultipleAssetsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the root receives suitable layout params. false keeps the
    // inflated root as the return value for bind. Adding to parent happens afterwards, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_choose_authorization_of_multiple_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentChooseAuthorizationOfMultipleAssetsBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // The lookup order here decides which id the error reports. For example, if both
    // radioButtonServiceUser and textView are missing, the break happens at
    // radioButtonServiceUser, which is checked first, so only that id is named.
    missingId: {
      id = R.id.bottom_separator;
      // findChildViewById returns null when no view with this id is found. That null is what sends
      // control out of the block.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.radioButtonLegalRep;
      AppCompatRadioButton radioButtonLegalRep = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLegalRep == null) {
        break missingId;
      }

      id = R.id.radioButtonServiceUser;
      AppCompatRadioButton radioButtonServiceUser = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServiceUser == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and any other type throws ClassCastException here.
      return new SdkFragmentChooseAuthorizationOfMultipleAssetsBinding((LinearLayout) rootView,
          bottomSeparator, nextButton, radioButtonLegalRep, radioButtonServiceUser, radioGroup,
          textView);
    }
    // Reached only through a break, with id holding the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
