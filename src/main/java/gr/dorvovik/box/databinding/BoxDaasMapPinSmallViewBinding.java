/*
 * Wraps the pin layout's root ConstraintLayout and its three required children, an ImageView and
 * two FrameLayouts, in one object. inflate builds the view tree from the layout, optionally adds
 * it to a parent, and hands it to bind. bind looks each child up by id and either returns a filled
 * binding or throws naming the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxDaasMapPinSmallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapPinSmallShopShapeableImageView;

  @NonNull
  public final FrameLayout mapPinSquareFrameLayout;

  @NonNull
  public final FrameLayout mapPinTriangleFrameLayout;

  private BoxDaasMapPinSmallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapPinSmallShopShapeableImageView,
      @NonNull FrameLayout mapPinSquareFrameLayout,
      @NonNull FrameLayout mapPinTriangleFrameLayout) {
    this.rootView = rootView;
    this.mapPinSmallShopShapeableImageView = mapPinSmallShopShapeableImageView;
    this.mapPinSquareFrameLayout = mapPinSquareFrameLayout;
    this.mapPinTriangleFrameLayout = mapPinTriangleFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDaasMapPinSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. The attach, if wanted, is done by hand just below.
    View root = inflater.inflate(R.layout.box_daas_map_pin_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDaasMapPinSmallViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id still names the
      // child that was not found. For example, if only the square layout is missing, id holds
      // R.id.mapPinSquareFrameLayout when the message is built.
      id = R.id.mapPinSmallShopShapeableImageView;
      ImageView mapPinSmallShopShapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapPinSmallShopShapeableImageView == null) {
        break missingId;
      }

      id = R.id.mapPinSquareFrameLayout;
      FrameLayout mapPinSquareFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPinSquareFrameLayout == null) {
        break missingId;
      }

      id = R.id.mapPinTriangleFrameLayout;
      FrameLayout mapPinTriangleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPinTriangleFrameLayout == null) {
        break missingId;
      }

      // All three children were found by this point, but the root must itself be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new BoxDaasMapPinSmallViewBinding((ConstraintLayout) rootView,
          mapPinSmallShopShapeableImageView, mapPinSquareFrameLayout, mapPinTriangleFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
