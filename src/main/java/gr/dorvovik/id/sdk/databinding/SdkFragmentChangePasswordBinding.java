/*
 * Binds the sdk_fragment_change_password layout: a LinearLayout root holding a password field, a
 * submit button and a text view, plus an optional scroll view and an optional informative text.
 * inflate creates the views and bind resolves every id once into final fields. The order of
 * lookups in bind decides which id is reported when several are missing: only the first absent
 * required view is named.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the layout has no main_scrollview, so callers must check before use.
   */
  @Nullable
  public final ScrollView mainScrollview;

  @NonNull
  public final FormLabelTextView newPassword;

  /**
   * Optional like mainScrollview, and null when reset_password_informative_text is absent.
   */
  @Nullable
  public final TextView resetPasswordInformativeText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  private SdkFragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @Nullable ScrollView mainScrollview, @NonNull FormLabelTextView newPassword,
      @Nullable TextView resetPasswordInformativeText, @NonNull Button submitButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.mainScrollview = mainScrollview;
    this.newPassword = newPassword;
    this.resetPasswordInformativeText = resetPasswordInformativeText;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params. false keeps the returned view as the
    // new root, which bind expects. Attaching follows by hand, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Breaking out of this block skips the return and carries id to the throw below. For example,
    // with newPassword present but submitButton absent, the message names submitButton.
    missingId: {
      // Optional views are fetched without touching id, so their absence never reaches the throw.
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, R.id.main_scrollview);

      id = R.id.newPassword;
      FormLabelTextView newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      // Looked up between two required views, but as an optional one it cannot change which id is
      // reported.
      TextView resetPasswordInformativeText = ViewBindings.findChildViewById(rootView,
          R.id.reset_password_informative_text);

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new SdkFragmentChangePasswordBinding((LinearLayout) rootView, mainScrollview,
          newPassword, resetPasswordInformativeText, submitButton, textView);
    }
    // Runs only after a break, when id holds the first required view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
