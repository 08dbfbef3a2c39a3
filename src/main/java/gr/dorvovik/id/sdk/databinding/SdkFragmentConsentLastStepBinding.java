/*
 * Binds the final consent step layout, whose root is a LinearLayout, to typed fields for the
 * complete button, the two text views, the status bar spacer and a nested toolbar binding. All
 * five views are required, and bind checks them in a fixed order, throwing on the first one that
 * is absent. Callers get a binding from inflate, which inflates and then delegates to bind, or by
 * calling bind on a root inflated elsewhere.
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

public final class SdkFragmentConsentLastStepBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView consentFinalText;

  @NonNull
  public final TextView consentFinalTextTitle;

  @NonNull
  public final SdkViewToolbarBinding topBarLayout;

  @NonNull
  public final View viewStatusBarSpace;

  private SdkFragmentConsentLastStepBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeButton, @NonNull TextView consentFinalText,
      @NonNull TextView consentFinalTextTitle, @NonNull SdkViewToolbarBinding topBarLayout,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.consentFinalText = consentFinalText;
    this.consentFinalTextTitle = consentFinalTextTitle;
    this.topBarLayout = topBarLayout;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentConsentLastStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentConsentLastStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_consent_last_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentConsentLastStepBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id still holding the id just checked. If
    // complete_button and consent_final_text are found but consent_final_text_title is not, the
    // message names consent_final_text_title.
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.consent_final_text;
      TextView consentFinalText = ViewBindings.findChildViewById(rootView, id);
      if (consentFinalText == null) {
        break missingId;
      }

      id = R.id.consent_final_text_title;
      TextView consentFinalTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentFinalTextTitle == null) {
        break missingId;
      }

      View top_bar_layout;
      id = R.id.top_bar_layout;
      top_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (top_bar_layout == null) {
        break missingId;
      }
      // Wraps the found container in a toolbar binding, so its inner views are reached through
      // topBarLayout rather than through this class.
      SdkViewToolbarBinding topBarLayout = SdkViewToolbarBinding.bind(top_bar_layout);

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      return new SdkFragmentConsentLastStepBinding((LinearLayout) rootView, completeButton,
          consentFinalText, consentFinalTextTitle, topBarLayout, viewStatusBarSpace);
    }
    // Reached only through a break, with id set to the last required id assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
