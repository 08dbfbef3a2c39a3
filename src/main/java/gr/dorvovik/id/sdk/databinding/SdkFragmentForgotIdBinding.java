/*
 * Binds the forgot-ID layout to typed fields. The username form field, the submit button and the
 * text view are required, while the main layout and the toolbar container are optional. The root
 * stays an uncast View, so any root type is accepted. inflate delegates to bind, which checks the
 * required views in order and throws on the first one that is absent.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentForgotIdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FormLabelTextView idUsername;

  @Nullable
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  /**
   * Kept as a raw FrameLayout rather than a nested toolbar binding, so callers reach any content
   * inside it themselves.
   */
  @Nullable
  public final FrameLayout toolbarContainer;

  private SdkFragmentForgotIdBinding(@NonNull View rootView,
      @NonNull FormLabelTextView idUsername, @Nullable ConstraintLayout mainLayout,
      @NonNull Button submitButton, @NonNull TextView textView,
      @Nullable FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.idUsername = idUsername;
    this.mainLayout = mainLayout;
    this.submitButton = submitButton;
    this.textView = textView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentForgotIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentForgotIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_forgot_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentForgotIdBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups assign id before searching, and a break leaves id on the view that failed.
    // If submitButton is missing, the message names submitButton even though idUsername was found.
    missingId: {
      id = R.id.id_username;
      FormLabelTextView idUsername = ViewBindings.findChildViewById(rootView, id);
      if (idUsername == null) {
        break missingId;
      }

      // Optional: a null mainLayout is passed through, and this lookup does not touch id.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);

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

      // Optional and looked up last; if it is absent, toolbarContainer is null.
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbar_container);

      return new SdkFragmentForgotIdBinding(rootView, idUsername, mainLayout, submitButton, textView,
          toolbarContainer);
    }
    // Reached only through a break, with id naming the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
