/*
 * Binds an order-type selector whose root is a CardViewWithStroke. It combines two nested entry
 * bindings, delivery and takeaway, with plain views for a divider, two sliders, a guideline and
 * the inner ConstraintLayout. inflate builds the layout and passes it to bind, which finds each
 * outer child by ID. For the two included entries, bind hands the found view to
 * OrderTypeItemViewLayoutBinding.bind so their inner children are bound too. A missing outer view
 * ends in a NullPointerException naming it; a missing inner view fails inside the nested bind and
 * names the inner ID instead.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class OrderTypeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardViewWithStroke rootView;

  /**
   * Nested binding for the included entry; its getRoot is the view found under R.id.delivery.
   */
  @NonNull
  public final OrderTypeItemViewLayoutBinding delivery;

  @NonNull
  public final View divider;

  @NonNull
  public final View fullWidthSlider;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout orderTypeViewContainerLayout;

  @NonNull
  public final View slider;

  @NonNull
  public final OrderTypeItemViewLayoutBinding takeaway;

  private OrderTypeViewLayoutBinding(@NonNull CardViewWithStroke rootView,
      @NonNull OrderTypeItemViewLayoutBinding delivery, @NonNull View divider,
      @NonNull View fullWidthSlider, @NonNull Guideline guideline3,
      @NonNull ConstraintLayout orderTypeViewContainerLayout, @NonNull View slider,
      @NonNull OrderTypeItemViewLayoutBinding takeaway) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.divider = divider;
    this.fullWidthSlider = fullWidthSlider;
    this.guideline3 = guideline3;
    this.orderTypeViewContainerLayout = orderTypeViewContainerLayout;
    this.slider = slider;
    this.takeaway = takeaway;
  }

  @Override
  @NonNull
  public CardViewWithStroke getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTypeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_type_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTypeViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.delivery;
      // Looked up as a plain View because only its children are needed here. The nested bind casts
      // it to LinearLayout, so the included layout's root must be one.
      View delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }
      // Bound at once, before the remaining lookups, so if a later view is missing the method
      // throws after this work is done and the nested binding is dropped.
      OrderTypeItemViewLayoutBinding binding_delivery = OrderTypeItemViewLayoutBinding.bind(delivery);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.full_width_slider;
      View fullWidthSlider = ViewBindings.findChildViewById(rootView, id);
      if (fullWidthSlider == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.order_type_view_container_layout;
      ConstraintLayout orderTypeViewContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeViewContainerLayout == null) {
        break missingId;
      }

      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.takeaway;
      View takeaway = ViewBindings.findChildViewById(rootView, id);
      if (takeaway == null) {
        break missingId;
      }
      OrderTypeItemViewLayoutBinding binding_takeaway = OrderTypeItemViewLayoutBinding.bind(takeaway);

      // The root cast requires the layout's top element to be a CardViewWithStroke, else
      // ClassCastException is thrown.
      return new OrderTypeViewLayoutBinding((CardViewWithStroke) rootView, binding_delivery, divider,
          fullWidthSlider, guideline3, orderTypeViewContainerLayout, slider, binding_takeaway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
