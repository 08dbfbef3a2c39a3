/*
 * Gives typed access to a layout whose root is a FrameLayout holding one BoxPendingOrdersView.
 * inflate builds the view tree and passes it to bind. bind can also be called on a tree inflated
 * elsewhere, and it either returns a binding or throws when the child is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxPendingOrdersView;

public final class BoxPendingOrderViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoxPendingOrdersView boxPendingOrdersView;

  private BoxPendingOrderViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull BoxPendingOrdersView boxPendingOrdersView) {
    this.rootView = rootView;
    this.boxPendingOrdersView = boxPendingOrdersView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxPendingOrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. The addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.box_pending_order_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPendingOrderViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the break carries the failing ID down to the error message.
    missingId: {
      id = R.id.boxPendingOrdersView;
      BoxPendingOrdersView boxPendingOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (boxPendingOrdersView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      return new BoxPendingOrderViewHolderBinding((FrameLayout) rootView, boxPendingOrdersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
