/*
 * Binds the form_field_view layout, a FrameLayout root, to its TextInputLayout and the
 * BoxTextInputEditText inside it. inflate creates the tree and delegates to bind. bind returns a
 * binding only when both views are found and otherwise throws with the missing id's resource name.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxTextInputEditText;

public final class FormFieldViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoxTextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FormFieldViewBinding(@NonNull FrameLayout rootView,
      @NonNull BoxTextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind is given the root itself. The parent, if any, is
    // used only for layout parameters until addView runs.
    View root = inflater.inflate(R.layout.form_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The edit text is looked up before the layout. If both are missing, the message names
    // textInputEditText.
    missingId: {
      id = R.id.textInputEditText;
      BoxTextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FormFieldViewBinding((FrameLayout) rootView, textInputEditText, textInputLayout);
    }
    // This line is reached only through a break, with id left on the failed lookup.
    // getResourceName then supplies its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
