/*
 * Wraps the show-info bottom sheet layout, holding typed references to its description text, its
 * scroll view and a background layout, so callers need no id lookups. inflate builds the view tree
 * and passes its root to bind. bind checks the three ids in order and throws, naming the first
 * missing one, so no field of a returned binding is null.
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

public final class ShowInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final NestedScrollView homeViewScrollview;

  @NonNull
  public final LinearLayout infoBottomsheetBg;

  private ShowInfoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull NestedScrollView homeViewScrollview,
      @NonNull LinearLayout infoBottomsheetBg) {
    this.rootView = rootView;
    this.description = description;
    this.homeViewScrollview = homeViewScrollview;
    this.infoBottomsheetBg = infoBottomsheetBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout's own root, which bind needs; the parent, if
    // any, only supplies layout params here.
    View root = inflater.inflate(R.layout.show_info_bottom_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowInfoBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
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

      id = R.id.info_bottomsheet_bg;
      LinearLayout infoBottomsheetBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomsheetBg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new ShowInfoBottomSheetBinding((LinearLayout) rootView, description,
          homeViewScrollview, infoBottomsheetBg);
    }
    // id still holds the failed lookup's value here, so the message names that view. For example,
    // if only the scroll view is absent, the message names home_view_scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
