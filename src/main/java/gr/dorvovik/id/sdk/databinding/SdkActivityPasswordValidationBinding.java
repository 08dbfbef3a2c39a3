/*
 * Holds typed references to the views of the sdk_activity_password_validation layout, whose root
 * is a LinearLayout. Both inflate overloads create the layout and pass its root to bind, which
 * looks up four required children by id and builds the instance through the private constructor.
 * Callers holding an already inflated root can call bind directly. A binding that is returned
 * never holds a null view field, and getRoot gives back the same LinearLayout that bind received.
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

public final class SdkActivityPasswordValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLabelTextView currentPassword;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ScrollView mainScrollview;

  @NonNull
  public final Button submitButton;

  private SdkActivityPasswordValidationBinding(@NonNull LinearLayout rootView,
      @NonNull FormLabelTextView currentPassword, @NonNull TextView headerTextView,
      @NonNull ScrollView mainScrollview, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.currentPassword = currentPassword;
    this.headerTextView = headerTextView;
    this.mainScrollview = mainScrollview;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkActivityPasswordValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is not in any view hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkActivityPasswordValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is used only to build layout params. Attaching happens
    // in the next step through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_activity_password_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkActivityPasswordValidationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still set
    // to the id just tried. So the message names the first missing view in lookup order. For
    // example, if current_password is found but header_text_view is not, id is
    // R.id.header_text_view at the break, and main_scrollview and submitButton are never checked.
    missingId: {
      id = R.id.current_password;
      // findChildViewById returns null when no view under the root has this id, which is what the
      // null check relies on.
      FormLabelTextView currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.main_scrollview;
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root from a layout with another root type fails here
      // with ClassCastException, even after all four lookups succeeded.
      return new SdkActivityPasswordValidationBinding((LinearLayout) rootView, currentPassword,
          headerTextView, mainScrollview, submitButton);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception text
    // is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
