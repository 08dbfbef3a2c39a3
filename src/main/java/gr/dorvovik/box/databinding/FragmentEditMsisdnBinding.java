/*
 * Gives typed access to the views of the fragment_edit_msisdn layout. inflate creates the layout
 * root and hands it to bind. bind looks up nine required descendant views in turn, takes the root
 * by casting, and passes everything to the private constructor. If any lookup returns null, bind
 * throws instead of returning, so every public field of a returned binding is set.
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
import gr.dorvovik.box.boxCode.customViews.BoxDrawerView;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

/**
 * Holds references only. root and the private rootView are the same object, and getRoot returns
 * the view a host attaches.
 */
public final class FragmentEditMsisdnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView deleteProfile;

  @NonNull
  public final LinearLayout deleteProfileLayout;

  @NonNull
  public final TextView deleteProfileTextview;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final BoxEditTextView phoneInput;

  @NonNull
  public final LinearLayout phoneInputLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ButtonMainView saveButton;

  @NonNull
  public final BoxDrawerView userMobileOptionsDrawer;

  /**
   * Stores the views bind found. The constructor is private, so no caller can pass null in place
   * of a view that bind would have rejected.
   */
  private FragmentEditMsisdnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView deleteProfile, @NonNull LinearLayout deleteProfileLayout,
      @NonNull TextView deleteProfileTextview, @NonNull TextView descriptionText,
      @NonNull LinearLayout linearLayout3, @NonNull BoxEditTextView phoneInput,
      @NonNull LinearLayout phoneInputLayout, @NonNull ConstraintLayout root,
      @NonNull ButtonMainView saveButton, @NonNull BoxDrawerView userMobileOptionsDrawer) {
    this.rootView = rootView;
    this.deleteProfile = deleteProfile;
    this.deleteProfileLayout = deleteProfileLayout;
    this.deleteProfileTextview = deleteProfileTextview;
    this.descriptionText = descriptionText;
    this.linearLayout3 = linearLayout3;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.root = root;
    this.saveButton = saveButton;
    this.userMobileOptionsDrawer = userMobileOptionsDrawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view, not the parent, comes back. If attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_edit_msisdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMsisdnBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block serving as one exit for all failed lookups. id keeps the last id searched,
    // which is the one reported.
    missingId: {
      // id is updated before each lookup, so a break names the missing view. For example, a
      // missing phone_input leaves id at R.id.phone_input.
      id = R.id.delete_profile;
      ButtonMainView deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.deleteProfileLayout;
      LinearLayout deleteProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileLayout == null) {
        break missingId;
      }

      id = R.id.delete_profile_textview;
      TextView deleteProfileTextview = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileTextview == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.phone_input;
      BoxEditTextView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      LinearLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, in the middle of the checks. A rootView of another type throws
      // ClassCastException here, before saveButton and userMobileOptionsDrawer are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.saveButton;
      ButtonMainView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.userMobileOptionsDrawer;
      BoxDrawerView userMobileOptionsDrawer = ViewBindings.findChildViewById(rootView, id);
      if (userMobileOptionsDrawer == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed. rootView is passed twice, as the private root
      // and as the public root field.
      return new FragmentEditMsisdnBinding((ConstraintLayout) rootView, deleteProfile,
          deleteProfileLayout, deleteProfileTextview, descriptionText, linearLayout3, phoneInput,
          phoneInputLayout, root, saveButton, userMobileOptionsDrawer);
    }
    // getResourceName yields the package:type/entry name of the id left in id, which becomes the
    // text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
