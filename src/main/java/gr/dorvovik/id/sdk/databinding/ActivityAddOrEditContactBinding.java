/*
 * Gives typed access to the views of the activity_add_or_edit_contact layout, whose root is a
 * LinearLayout holding a confirm button, a FormLabelTextView entry, a prompt text and an included
 * toolbar. inflate produces the view tree and passes its root to bind, which resolves each child
 * by id in a fixed order and either builds the binding or throws for the first view it cannot
 * find. The constructor is private, so inflate and bind are the only ways to obtain an instance.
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

public final class ActivityAddOrEditContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FormLabelTextView emailOrPhoneEntry;

  @NonNull
  public final TextView textPrompt;

  @NonNull
  public final SdkViewToolbarBinding toolbar;

  private ActivityAddOrEditContactBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull FormLabelTextView emailOrPhoneEntry,
      @NonNull TextView textPrompt, @NonNull SdkViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.emailOrPhoneEntry = emailOrPhoneEntry;
    this.textPrompt = textPrompt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrEditContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false here so the return value is the layout root that bind expects; with
    // attachToParent true, parent must be non-null because the root is added to it before binding.
    View root = inflater.inflate(R.layout.activity_add_or_edit_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrEditContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and the block is
    // left, id still names that missing view for the error message below.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.emailOrPhoneEntry;
      FormLabelTextView emailOrPhoneEntry = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhoneEntry == null) {
        break missingId;
      }

      id = R.id.textPrompt;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped in its own SdkViewToolbarBinding, so the
      // toolbar field exposes the included layout's binding rather than its container view.
      SdkViewToolbarBinding binding_toolbar = SdkViewToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout to match getRoot's return type; a root of any other class
      // makes this cast throw ClassCastException even when every child was found.
      return new ActivityAddOrEditContactBinding((LinearLayout) rootView, confirmButton,
          emailOrPhoneEntry, textPrompt, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
