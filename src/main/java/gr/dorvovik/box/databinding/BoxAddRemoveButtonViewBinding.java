/*
 * Holds direct references to the views of an add/remove button layout whose root is a
 * LinearLayout, so callers look each one up only once. inflate builds the layout from
 * R.layout.box_add_remove_button_view and passes its root to bind; bind can also be called on a
 * view that was inflated elsewhere. bind looks up ten required child ids in a fixed order and
 * throws if any is missing, so every instance it returns has all its fields set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxAddRemoveButtonViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its type is LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final View addClickView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final LinearLayout borderViewLayout;

  @NonNull
  public final CardView buttonBgCardview;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final View minusVoidView;

  @NonNull
  public final View plusVoidView;

  @NonNull
  public final View removeClickView;

  /**
   * Only bind calls this, and only after it has found every view, so the constructor just stores
   * its arguments.
   */
  private BoxAddRemoveButtonViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull View addClickView, @NonNull TextView amountTextView,
      @NonNull LinearLayout borderViewLayout, @NonNull CardView buttonBgCardview,
      @NonNull CardView containerView, @NonNull ImageView minusButton,
      @NonNull View minusVoidView, @NonNull View plusVoidView, @NonNull View removeClickView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addClickView = addClickView;
    this.amountTextView = amountTextView;
    this.borderViewLayout = borderViewLayout;
    this.buttonBgCardview = buttonBgCardview;
    this.containerView = containerView;
    this.minusButton = minusButton;
    this.minusVoidView = minusVoidView;
    this.plusVoidView = plusVoidView;
    this.removeClickView = removeClickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxAddRemoveButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false so that it returns the layout's own root rather
    // than parent, which bind needs; parent is still passed so the root's layout parameters come
    // from it.
    View root = inflater.inflate(R.layout.box_add_remove_button_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxAddRemoveButtonViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id whose view was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below. Because lookups run in
    // the listed order, if amountTextView and minusButton are both missing, the error names
    // amountTextView.
    missingId: {
      id = R.id.addButton;
      // The generic result is cast to ImageView at this assignment, so a view that has this id but
      // a different type throws ClassCastException instead of breaking.
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addClickView;
      View addClickView = ViewBindings.findChildViewById(rootView, id);
      if (addClickView == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.border_view_layout;
      LinearLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.button_bg_cardview;
      CardView buttonBgCardview = ViewBindings.findChildViewById(rootView, id);
      if (buttonBgCardview == null) {
        break missingId;
      }

      id = R.id.containerView;
      CardView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.minusButton;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.minusVoidView;
      View minusVoidView = ViewBindings.findChildViewById(rootView, id);
      if (minusVoidView == null) {
        break missingId;
      }

      id = R.id.plusVoidView;
      View plusVoidView = ViewBindings.findChildViewById(rootView, id);
      if (plusVoidView == null) {
        break missingId;
      }

      id = R.id.removeClickView;
      View removeClickView = ViewBindings.findChildViewById(rootView, id);
      if (removeClickView == null) {
        break missingId;
      }

      return new BoxAddRemoveButtonViewBinding((LinearLayout) rootView, addButton, addClickView,
          amountTextView, borderViewLayout, buttonBgCardview, containerView, minusButton,
          minusVoidView, plusVoidView, removeClickView);
    }
    // Converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
