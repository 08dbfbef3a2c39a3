/*
 * Binds a bottom sheet layout to two typed fields, a description TextView and a NestedScrollView.
 * inflate inflates without attaching, attaches by hand on request and always calls bind. bind
 * checks both children in order and throws naming the first absent one before building the object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class SortingInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final NestedScrollView homeViewScrollview;

  /**
   * Private, so instances only come from bind.
   */
  private SortingInfoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull NestedScrollView homeViewScrollview) {
    this.rootView = rootView;
    this.description = description;
    this.homeViewScrollview = homeViewScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent still provides layout params while attaching happens below.
    View root = inflater.inflate(R.layout.sorting_info_bottom_sheet, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // If description is present but home_view_scrollview is not, the break leaves id on the latter
    // and the message names it.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.home_view_scrollview;
      NestedScrollView homeViewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeViewScrollview == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here.
      return new SortingInfoBottomSheetBinding((LinearLayout) rootView, description,
          homeViewScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
