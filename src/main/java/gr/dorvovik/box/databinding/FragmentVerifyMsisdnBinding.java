/*
 * Holds typed references to eleven public views of the fragment_verify_msisdn layout, among them a
 * phone input, a continue button, a progress view and a navigation header. inflate builds the tree
 * detached from parent, adds it if asked, and always ends in bind. bind checks ten child ids one
 * after another and casts the root in between. The first absent id stops the whole bind. All
 * fields are final and set once, so the holder reflects the tree only as it was when bound.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class FragmentVerifyMsisdnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed only as View, so callers who need layout-specific methods must cast it themselves.
   */
  @NonNull
  public final View frameLayout;

  @NonNull
  public final TextView helpMeText;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final FormLabelTextView phoneInput;

  @NonNull
  public final GenericProgressBar progressView;

  /**
   * Same object as rootView: bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView smIcon;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private, so every instance comes from bind, after each referenced view has been checked to be
   * non-null.
   */
  private FragmentVerifyMsisdnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull TextView descriptionText, @NonNull View frameLayout,
      @NonNull TextView helpMeText, @NonNull LinearLayout mainView,
      @NonNull NavigationHeaderView navigationHeaderView, @NonNull FormLabelTextView phoneInput,
      @NonNull GenericProgressBar progressView, @NonNull ConstraintLayout root,
      @NonNull ImageView smIcon, @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.frameLayout = frameLayout;
    this.helpMeText = helpMeText;
    this.mainView = mainView;
    this.navigationHeaderView = navigationHeaderView;
    this.phoneInput = phoneInput;
    this.progressView = progressView;
    this.root = root;
    this.smIcon = smIcon;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so parent only supplies layout params. attaching happens in the next
    // step and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_msisdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyMsisdnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break carries the failing id out of the
      // block. Lookups run in a fixed order and the first absent view is the one reported. For
      // example, if both helpMeText and sm_icon are missing, the message names helpMeText, because
      // it is checked first.
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.helpMeText;
      TextView helpMeText = ViewBindings.findChildViewById(rootView, id);
      if (helpMeText == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.phone_input;
      FormLabelTextView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast happens only after eight lookups have succeeded. A root that is not a
      // ConstraintLayout is therefore reported as a missing view if any of those eight is absent,
      // and raises ClassCastException only when all of them are present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sm_icon;
      ImageView smIcon = ViewBindings.findChildViewById(rootView, id);
      if (smIcon == null) {
        break missingId;
      }

      // Last check: if this spacer is missing, every earlier view has already been found, but
      // nothing is returned.
      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      return new FragmentVerifyMsisdnBinding((ConstraintLayout) rootView, continueButton,
          descriptionText, frameLayout, helpMeText, mainView, navigationHeaderView, phoneInput,
          progressView, root, smIcon, viewStatusBarSpace);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/sm_icon preceded by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
