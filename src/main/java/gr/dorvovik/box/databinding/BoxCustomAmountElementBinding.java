/*
 * Binds the box_custom_amount_element layout, whose FrameLayout root also serves as the
 * clickableArea field. inflate builds the tree and passes it to bind, which casts the root first
 * and then looks up five children in order: editIcon, euroLabel, input, priceValueContainer and
 * priceValueText. The first child that is not found aborts with a NullPointerException naming its
 * ID. When all are found, the root is passed twice to the constructor, so rootView and
 * clickableArea are one object and getRoot returns the same view as clickableArea.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditText;

public final class BoxCustomAmountElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same instance that getRoot returns, not a separate child view.
   */
  @NonNull
  public final FrameLayout clickableArea;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView euroLabel;

  @NonNull
  public final BoxEditText input;

  @NonNull
  public final LinearLayout priceValueContainer;

  @NonNull
  public final TextView priceValueText;

  private BoxCustomAmountElementBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clickableArea, @NonNull ImageView editIcon,
      @NonNull TextView euroLabel, @NonNull BoxEditText input,
      @NonNull LinearLayout priceValueContainer, @NonNull TextView priceValueText) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.editIcon = editIcon;
    this.euroLabel = euroLabel;
    this.input = input;
    this.priceValueContainer = priceValueContainer;
    this.priceValueText = priceValueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCustomAmountElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent provide layout parameters and
    // keeps the returned view the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.box_custom_amount_element, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCustomAmountElementBinding bind(@NonNull View rootView) {
    // The root view doubles as the clickable area
    FrameLayout clickableArea = (FrameLayout) rootView;
    // The root cast above runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-child check.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null and the block breaks, id names
      // the view that was missing; e.g. a missing euroLabel stops the search before input is
      // looked up.
      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.euroLabel;
      TextView euroLabel = ViewBindings.findChildViewById(rootView, id);
      if (euroLabel == null) {
        break missingId;
      }

      id = R.id.input;
      BoxEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.priceValueContainer;
      LinearLayout priceValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceValueContainer == null) {
        break missingId;
      }

      id = R.id.priceValueText;
      TextView priceValueText = ViewBindings.findChildViewById(rootView, id);
      if (priceValueText == null) {
        break missingId;
      }

      // The root is passed as both rootView and clickableArea, so the two fields always hold the
      // same view.
      return new BoxCustomAmountElementBinding(clickableArea, clickableArea, editIcon,
          euroLabel, input, priceValueContainer, priceValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
