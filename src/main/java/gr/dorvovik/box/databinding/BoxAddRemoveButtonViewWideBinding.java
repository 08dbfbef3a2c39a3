/*
 * Binds the wide add/remove button layout, whose root is a ConstraintLayout and which has seven
 * required child views. It needs no button_bg_cardview, minusVoidView or plusVoidView, so it fits
 * a layout that lacks them. inflate creates R.layout.box_add_remove_button_view_wide and delegates
 * to bind, which resolves each id in turn and throws on the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxAddRemoveButtonViewWideBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to it. A root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final View addClickView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final LinearLayout borderViewLayout;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final View removeClickView;

  private BoxAddRemoveButtonViewWideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButton, @NonNull View addClickView, @NonNull TextView amountTextView,
      @NonNull LinearLayout borderViewLayout, @NonNull CardView containerView,
      @NonNull ImageView minusButton, @NonNull View removeClickView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addClickView = addClickView;
    this.amountTextView = amountTextView;
    this.borderViewLayout = borderViewLayout;
    this.containerView = containerView;
    this.minusButton = minusButton;
    this.removeClickView = removeClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxAddRemoveButtonViewWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root. Attaching
    // happens separately below, only on request.
    View root = inflater.inflate(R.layout.box_add_remove_button_view_wide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxAddRemoveButtonViewWideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so the throw after this block can name the view
    // that was not found.
    missingId: {
      id = R.id.addButton;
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

      id = R.id.removeClickView;
      View removeClickView = ViewBindings.findChildViewById(rootView, id);
      if (removeClickView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no constructor argument is null.
      return new BoxAddRemoveButtonViewWideBinding((ConstraintLayout) rootView, addButton,
          addClickView, amountTextView, borderViewLayout, containerView, minusButton,
          removeClickView);
    }
    // getResourceName gives the id's full resource name, and that name makes up the end of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
