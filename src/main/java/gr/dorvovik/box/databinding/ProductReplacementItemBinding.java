/*
 * Binds a list item with a LinearLayout root, a title, a description and a radio button, found by
 * ID in bind. inflate builds R.layout.product_replacement_item without attaching it, optionally
 * adds it to the parent, then binds it. bind checks the description, then the radio button, then
 * the title, and either returns all three views or throws naming the first one it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ProductReplacementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Declared as AppCompatRadioButton, so if a view with this ID is of another class, bind fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatRadioButton replacementMethodCheckbox;

  @NonNull
  public final TextView title;

  private ProductReplacementItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description,
      @NonNull AppCompatRadioButton replacementMethodCheckbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.replacementMethodCheckbox = replacementMethodCheckbox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReplacementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params for it. Attachment, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.product_replacement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReplacementItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.replacement_method_checkbox;
      AppCompatRadioButton replacementMethodCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (replacementMethodCheckbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProductReplacementItemBinding((LinearLayout) rootView, description,
          replacementMethodCheckbox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
