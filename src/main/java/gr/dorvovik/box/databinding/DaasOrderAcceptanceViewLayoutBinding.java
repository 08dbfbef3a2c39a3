/*
 * Binds the daas_order_acceptance_view_layout, a ConstraintLayout root, to five final fields: a
 * button text, two pin images, a blurred map image and an inactive description. Two inflate
 * overloads feed bind. The one-argument overload creates the tree with no parent. bind resolves
 * all five children by id and constructs the binding only if every one exists. Otherwise it throws
 * with the missing id's resource name.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class DaasOrderAcceptanceViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeButton;

  @NonNull
  public final ImageView activePin;

  @NonNull
  public final ImageView blurredMapImage;

  @NonNull
  public final TextView inactiveDescription;

  @NonNull
  public final ImageView inactivePin;

  private DaasOrderAcceptanceViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeButton, @NonNull ImageView activePin,
      @NonNull ImageView blurredMapImage, @NonNull TextView inactiveDescription,
      @NonNull ImageView inactivePin) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.activePin = activePin;
    this.blurredMapImage = blurredMapImage;
    this.inactiveDescription = inactiveDescription;
    this.inactivePin = inactivePin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaasOrderAcceptanceViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached. It therefore gets no layout
    // parameters from a parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaasOrderAcceptanceViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daas_order_acceptance_view_layout, parent, false);
    // This branch is never taken from the one-argument overload, since that overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaasOrderAcceptanceViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and the first null stops the chain. If both activePin and
    // inactivePin were missing, only activePin would be reported.
    missingId: {
      id = R.id.activeButton;
      TextView activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = R.id.activePin;
      ImageView activePin = ViewBindings.findChildViewById(rootView, id);
      if (activePin == null) {
        break missingId;
      }

      id = R.id.blurred_map_image;
      ImageView blurredMapImage = ViewBindings.findChildViewById(rootView, id);
      if (blurredMapImage == null) {
        break missingId;
      }

      id = R.id.inactiveDescription;
      TextView inactiveDescription = ViewBindings.findChildViewById(rootView, id);
      if (inactiveDescription == null) {
        break missingId;
      }

      id = R.id.inactivePin;
      ImageView inactivePin = ViewBindings.findChildViewById(rootView, id);
      if (inactivePin == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DaasOrderAcceptanceViewLayoutBinding((ConstraintLayout) rootView, activeButton,
          activePin, blurredMapImage, inactiveDescription, inactivePin);
    }
    // getResourceName maps the id left from the failed lookup to its package:type/entry form, for
    // use in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
