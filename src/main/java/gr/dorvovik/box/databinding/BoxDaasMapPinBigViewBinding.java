/*
 * Binds the box_daas_map_pin_big_view layout, which has a ConstraintLayout root, to nine typed
 * child references. These are three ImageViews, two nested ConstraintLayouts, two CardViews and
 * two FrameLayouts. inflate creates the tree and forwards the root to bind. bind looks up the
 * children in declaration order and throws a NullPointerException naming the first ID it cannot
 * find. It calls the private constructor only after all nine lookups have succeeded.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxDaasMapPinBigViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView crossImageView;

  @NonNull
  public final ConstraintLayout daasOrderResultLayout;

  @NonNull
  public final CardView errorView;

  @NonNull
  public final ImageView mapPinShopImageView;

  @NonNull
  public final FrameLayout mapPinSquareFrameLayout;

  @NonNull
  public final FrameLayout mapPinTriangleFrameLayout;

  @NonNull
  public final CardView successView;

  /**
   * bind calls this constructor only after every lookup has returned non-null, so all ten fields
   * are set once and stay unchanged.
   */
  private BoxDaasMapPinBigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageView, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView crossImageView, @NonNull ConstraintLayout daasOrderResultLayout,
      @NonNull CardView errorView, @NonNull ImageView mapPinShopImageView,
      @NonNull FrameLayout mapPinSquareFrameLayout,
      @NonNull FrameLayout mapPinTriangleFrameLayout, @NonNull CardView successView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.constraintLayout3 = constraintLayout3;
    this.crossImageView = crossImageView;
    this.daasOrderResultLayout = daasOrderResultLayout;
    this.errorView = errorView;
    this.mapPinShopImageView = mapPinShopImageView;
    this.mapPinSquareFrameLayout = mapPinSquareFrameLayout;
    this.mapPinTriangleFrameLayout = mapPinTriangleFrameLayout;
    this.successView = successView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDaasMapPinBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only supplies layout parameters and the call returns the
    // ConstraintLayout root instead of the parent.
    View root = inflater.inflate(R.layout.box_daas_map_pin_big_view, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDaasMapPinBigViewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine steps writes its ID into id before searching, so breaking out of the block
    // carries the failed ID to the exception below.
    missingId: {
      // Order matters for the error message: if checkImageView is present and both errorView and
      // successView are missing, the lookup stops at errorView, the fifth step, and reports only
      // errorView.
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.crossImageView;
      ImageView crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.daasOrderResultLayout;
      ConstraintLayout daasOrderResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (daasOrderResultLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      CardView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.mapPinShopImageView;
      ImageView mapPinShopImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapPinShopImageView == null) {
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

      id = R.id.successView;
      CardView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a missing child
      // is reported before a wrong root type could raise ClassCastException.
      return new BoxDaasMapPinBigViewBinding((ConstraintLayout) rootView, checkImageView,
          constraintLayout3, crossImageView, daasOrderResultLayout, errorView, mapPinShopImageView,
          mapPinSquareFrameLayout, mapPinTriangleFrameLayout, successView);
    }
    // Runs only on the break path; getResourceName turns id into the package:id/name string that
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
