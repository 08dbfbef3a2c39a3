/*
 * Holds typed references to the three child views of the sdk_fragment_new_authorization_step1
 * layout, whose root must be a LinearLayout. Both inflate overloads end in bind, which also serves
 * a view inflated elsewhere. bind looks each child up by id and stops at the first missing one
 * with a NullPointerException that names it.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentNewAuthorizationStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FormLabelTextView phoneOrAfm;

  @NonNull
  public final TextView textView;

  private SdkFragmentNewAuthorizationStep1Binding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull FormLabelTextView phoneOrAfm,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.phoneOrAfm = phoneOrAfm;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, while parent still supplies layout params. Attaching is done by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_new_authorization_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each required lookup so that after a break it names the missing view. For
      // example, if nextButton is found but phoneOrAfm is not, the message ends in id/phoneOrAfm.
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneOrAfm;
      FormLabelTextView phoneOrAfm = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrAfm == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // even though every child was found.
      return new SdkFragmentNewAuthorizationStep1Binding((LinearLayout) rootView, nextButton,
          phoneOrAfm, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
