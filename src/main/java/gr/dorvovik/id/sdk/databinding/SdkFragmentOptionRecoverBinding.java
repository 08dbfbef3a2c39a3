/*
 * Holds typed references to a RadioGroup, three AppCompatRadioButtons, a button and a TextView
 * from the sdk_fragment_option_recover layout, under a LinearLayout root. inflate builds the tree
 * and passes it to bind, which may also wrap an existing view. bind accepts a layout without
 * forgotAll and leaves that field null. For any other view it cannot find, it throws a
 * NullPointerException naming the first one missing.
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

public final class SdkFragmentOptionRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only nullable field, so callers must check it before use. The other two radio buttons are
   * always set by bind.
   */
  @Nullable
  public final AppCompatRadioButton forgotAll;

  @NonNull
  public final AppCompatRadioButton forgotPassword;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppCompatRadioButton noAccess;

  @NonNull
  public final TextView textView;

  private SdkFragmentOptionRecoverBinding(@NonNull LinearLayout rootView,
      @Nullable AppCompatRadioButton forgotAll, @NonNull AppCompatRadioButton forgotPassword,
      @NonNull RadioGroup group, @NonNull Button nextButton,
      @NonNull AppCompatRadioButton noAccess, @NonNull TextView textView) {
    this.rootView = rootView;
    this.forgotAll = forgotAll;
    this.forgotPassword = forgotPassword;
    this.group = group;
    this.nextButton = nextButton;
    this.noAccess = noAccess;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentOptionRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentOptionRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself instead of parent.
    // Attaching happens next by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_fragment_option_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentOptionRecoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view; may be null.
      AppCompatRadioButton forgotAll = ViewBindings.findChildViewById(rootView, R.id.forgotAll);

      // id gets its first value here because the optional forgotAll lookup above passes
      // R.id.forgotAll directly and never writes id. Every break follows an assignment, which lets
      // the error path read it.
      id = R.id.forgotPassword;
      AppCompatRadioButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noAccess;
      AppCompatRadioButton noAccess = ViewBindings.findChildViewById(rootView, id);
      if (noAccess == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // forgotAll is passed as found, possibly null. The root cast throws ClassCastException if
      // the bound view is not a LinearLayout.
      return new SdkFragmentOptionRecoverBinding((LinearLayout) rootView, forgotAll, forgotPassword,
          group, nextButton, noAccess, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
