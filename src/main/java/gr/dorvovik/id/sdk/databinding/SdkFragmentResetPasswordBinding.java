/*
 * Binds the views of one inflated layout, rooted at a LinearLayout, to final fields. A next
 * button, a labeled password field and a text view are required, while a scroll view and an
 * informative text are optional. The inflate overloads inflate the layout and delegate to bind,
 * which throws with the missing view's resource name instead of returning a partly filled object.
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

public final class SdkFragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two Nullable fields are null when bind finds no matching child; the three NonNull ones are
   * checked before construction.
   */
  @Nullable
  public final ScrollView mainScrollview;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FormLabelTextView password;

  @Nullable
  public final TextView resetPasswordInformativeText;

  @NonNull
  public final TextView textView;

  private SdkFragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @Nullable ScrollView mainScrollview, @NonNull Button nextButton,
      @NonNull FormLabelTextView password, @Nullable TextView resetPasswordInformativeText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.mainScrollview = mainScrollview;
    this.nextButton = nextButton;
    this.password = password;
    this.resetPasswordInformativeText = resetPasswordInformativeText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentResetPasswordBinding bind(@NonNull View rootView) {
    // The scroll view and the informative text may be absent; the rest is required.
    int id;
    // Lookups run in alphabetical id order, so required checks interleave with optional ones:
    // main_scrollview, nextButton, password, reset_password_informative_text, textView.
    missingId: {
      id = R.id.main_scrollview;
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      FormLabelTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset_password_informative_text;
      // A miss here is ignored even though id was just reassigned; if textView is then missing, id
      // is overwritten again before the break, so the message still names textView.
      TextView resetPasswordInformativeText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new SdkFragmentResetPasswordBinding((LinearLayout) rootView, mainScrollview, nextButton,
          password, resetPasswordInformativeText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
