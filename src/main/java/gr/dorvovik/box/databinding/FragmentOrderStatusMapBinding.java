/*
 * Gives typed access to the four child views of the fragment_order_status_map layout: an
 * ImageView, a BoxDaasMapPinBigView and two FrameLayouts. inflate creates the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves each id in turn
 * and builds the holder, whose fields are final and all non-null.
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
import gr.dorvovik.box.boxCode.customViews.BoxDaasMapPinBigView;

public final class FragmentOrderStatusMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView daasMapGradientImageView;

  @NonNull
  public final BoxDaasMapPinBigView daasMapPinView;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final FrameLayout mapImageLayout;

  private FragmentOrderStatusMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView daasMapGradientImageView, @NonNull BoxDaasMapPinBigView daasMapPinView,
      @NonNull FrameLayout mapFragmentContainer, @NonNull FrameLayout mapImageLayout) {
    this.rootView = rootView;
    this.daasMapGradientImageView = daasMapGradientImageView;
    this.daasMapPinView = daasMapPinView;
    this.mapFragmentContainer = mapFragmentContainer;
    this.mapImageLayout = mapImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater use it to build the root's
    // layout params, while the add to the parent happens only on request.
    View root = inflater.inflate(R.layout.fragment_order_status_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.daasMapGradientImageView;
      // findChildViewById takes its return type from the variable, so a view with this id but
      // another class fails with ClassCastException here instead of yielding null.
      ImageView daasMapGradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (daasMapGradientImageView == null) {
        break missingId;
      }

      id = R.id.daasMapPinView;
      BoxDaasMapPinBigView daasMapPinView = ViewBindings.findChildViewById(rootView, id);
      if (daasMapPinView == null) {
        break missingId;
      }

      // Lookups run in field order, so if both this view and mapImageLayout are missing, the
      // exception names only map_fragment_container and mapImageLayout is never searched.
      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mapImageLayout;
      FrameLayout mapImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapImageLayout == null) {
        break missingId;
      }

      return new FragmentOrderStatusMapBinding((ConstraintLayout) rootView,
          daasMapGradientImageView, daasMapPinView, mapFragmentContainer, mapImageLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
