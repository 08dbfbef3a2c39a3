/*
 * Holds typed references to the views of a bottom sheet whose root is a LinearLayout: a header
 * with a close button and product name, a scroll view, a recycler view, separators, and an add-new
 * button inside its frame. inflate builds the layout from R.layout.myo_bottom_sheet and hands the
 * result to bind. bind finds the nine children by ID in a fixed order and either returns a binding
 * with all of them or throws naming the first one missing. The fields are final and set once, so a
 * binding keeps pointing at the same view objects for its lifetime.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class MyoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addBtnFrameLayout;

  @NonNull
  public final SecondaryActionButtonView addNewButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final NestedScrollView homeViewScrollview;

  @NonNull
  public final ConstraintLayout pickerHeaderLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final FrameLayout separatorFrameLayout;

  /**
   * Private constructor; bind is the only caller, so no field is ever null.
   */
  private MyoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addBtnFrameLayout,
      @NonNull SecondaryActionButtonView addNewButton, @NonNull ImageView closeButton,
      @NonNull NestedScrollView homeViewScrollview,
      @NonNull ConstraintLayout pickerHeaderLayout, @NonNull TextView productName,
      @NonNull RecyclerView recyclerView, @NonNull View separator,
      @NonNull FrameLayout separatorFrameLayout) {
    this.rootView = rootView;
    this.addBtnFrameLayout = addBtnFrameLayout;
    this.addNewButton = addNewButton;
    this.closeButton = closeButton;
    this.homeViewScrollview = homeViewScrollview;
    this.pickerHeaderLayout = pickerHeaderLayout;
    this.productName = productName;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.separatorFrameLayout = separatorFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attachToParent false lets the inflater build layout
    // params for the root from parent's type. This keeps the root's layout width, height and
    // margins even when it is never attached.
    View root = inflater.inflate(R.layout.myo_bottom_sheet, parent, false);
    // Attachment is done by hand after inflation. When attachToParent is true the caller must pass
    // a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyoBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself. Its
    // generic return type means a view with the right ID but of another class fails with
    // ClassCastException at the assignment, rather than returning null.
    missingId: {
      id = R.id.addBtnFrameLayout;
      FrameLayout addBtnFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBtnFrameLayout == null) {
        break missingId;
      }

      id = R.id.addNewButton;
      SecondaryActionButtonView addNewButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.home_view_scrollview;
      NestedScrollView homeViewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeViewScrollview == null) {
        break missingId;
      }

      id = R.id.picker_header_layout;
      ConstraintLayout pickerHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorFrameLayout;
      FrameLayout separatorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (separatorFrameLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a LinearLayout. Otherwise a
      // ClassCastException is thrown once all children have been found.
      return new MyoBottomSheetBinding((LinearLayout) rootView, addBtnFrameLayout, addNewButton,
          closeButton, homeViewScrollview, pickerHeaderLayout, productName, recyclerView, separator,
          separatorFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
