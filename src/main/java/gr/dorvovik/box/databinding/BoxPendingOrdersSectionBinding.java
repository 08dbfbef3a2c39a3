/*
 * Gives typed access to a layout whose root is a FrameLayout wrapping a single RecyclerView.
 * inflate creates the tree and hands it to bind, which finds the RecyclerView by ID. bind returns
 * the binding only if that view exists and otherwise throws with the missing ID's name.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxPendingOrdersSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pendingOrderRecyclerView;

  private BoxPendingOrdersSectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pendingOrderRecyclerView) {
    this.rootView = rootView;
    this.pendingOrderRecyclerView = pendingOrderRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxPendingOrdersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while parent still informs layout params.
    // Attachment happens by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.box_pending_orders_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPendingOrdersSectionBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before the lookup lets the break leave it on the ID that was not found.
    missingId: {
      id = R.id.pending_order_recycler_view;
      RecyclerView pendingOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other root type.
      return new BoxPendingOrdersSectionBinding((FrameLayout) rootView, pendingOrderRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
