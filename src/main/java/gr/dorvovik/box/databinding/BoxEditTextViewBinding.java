/*
 * Binds a text-entry layout: a LinearLayout root holding a TextInputLayout, a BoxTextInputEditText
 * and a tip TextView. inflate builds and optionally attaches the tree, then calls bind. bind
 * fetches the three children in order and either returns them together or throws naming the first
 * absent one.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxTextInputEditText;

public final class BoxEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editLayout;

  /**
   * This is typed as the app's own BoxTextInputEditText, so the view under R.id.editText must be
   * that class or a subclass.
   */
  @NonNull
  public final BoxTextInputEditText editText;

  @NonNull
  public final TextView editTextWritingTip;

  private BoxEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editLayout, @NonNull BoxTextInputEditText editText,
      @NonNull TextView editTextWritingTip) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.editText = editText;
    this.editTextWritingTip = editTextWritingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxEditTextViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.edit_layout;
      TextInputLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      // findChildViewById is generic, so the cast to BoxTextInputEditText happens on this
      // assignment. A view of another class with this id throws ClassCastException here rather
      // than breaking out.
      BoxTextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_writing_tip;
      TextView editTextWritingTip = ViewBindings.findChildViewById(rootView, id);
      if (editTextWritingTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The children were already found,
      // so a wrong root type is the last check that can fail.
      return new BoxEditTextViewBinding((LinearLayout) rootView, editLayout, editText,
          editTextWritingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
