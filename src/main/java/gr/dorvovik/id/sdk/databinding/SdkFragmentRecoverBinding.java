/*
 * Binds the three views of one inflated layout, a button, a custom labeled text field and a text
 * view, to final fields. All three are required, so a returned object never holds null. Both
 * inflate overloads end in bind, which throws with the resource name of the first absent view.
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

public final class SdkFragmentRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FormLabelTextView phoneOrEmail;

  @NonNull
  public final TextView textView;

  private SdkFragmentRecoverBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull FormLabelTextView phoneOrEmail, @NonNull TextView textView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.phoneOrEmail = phoneOrEmail;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but never attached by the inflater, so
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sdk_fragment_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentRecoverBinding bind(@NonNull View rootView) {
    int id;
    // Required views are checked in the order nextButton, phoneOrEmail, textView; if the last two
    // are both missing, the error names phoneOrEmail because the first failing check breaks out
    // with id still set to it.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneOrEmail;
      FormLabelTextView phoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmail == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another class throws
      // ClassCastException here.
      return new SdkFragmentRecoverBinding((LinearLayout) rootView, nextButton, phoneOrEmail,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
