/*
 * Binds the unavailable_products_bottom_sheet layout, a LinearLayout root with one RecyclerView
 * that bind must find by id. inflate creates the views and hands them to bind, so both entry
 * points end in the same check and yield either a complete binding or an exception.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * A view binding class for the unavailable_products_bottom_sheet layout
 */
public final class UnavailableProductsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView unavailableProductsRecyclerView;

  private UnavailableProductsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView unavailableProductsRecyclerView) {
    this.rootView = rootView;
    this.unavailableProductsRecyclerView = unavailableProductsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnavailableProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.unavailable_products_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnavailableProductsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so that after a break it names the RecyclerView in the
      // error.
      id = R.id.unavailableProductsRecyclerView;
      RecyclerView unavailableProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableProductsRecyclerView == null) {
        break missingId;
      }

      return new UnavailableProductsBottomSheetBinding((LinearLayout) rootView,
          unavailableProductsRecyclerView);
    }
    // getResourceName gives the package:id/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
