/*
 * Holds typed references to the custom_bottom_sheet_with_two_pickers layout: two NumberPicker
 * widgets, a scroll container, the layout wrapping the pickers, and a RadioGroup with two radio
 * buttons. inflate builds the tree detached from parent, optionally attaches it and hands the root
 * to bind. bind resolves the seven required children in a fixed order and stops at the first one
 * not found, throwing with its resource name, so a returned instance never holds a null field. All
 * fields are final and set once in the private constructor.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import gr.dorvovik.box.R;

@SuppressWarnings("ALL")
public final class CustomBottomSheetWithTwoPickersBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final NumberPicker datePicker;

  @androidx.annotation.NonNull
  public final NestedScrollView homeViewScrollview;

  @androidx.annotation.NonNull
  public final NumberPicker hourPicker;

  @androidx.annotation.NonNull
  public final LinearLayout pickersLayout;

  /**
   * radioSchedule and radioSoon are looked up separately from scheduleSelector; the binding does
   * not check where in the tree they sit relative to that group.
   */
  @androidx.annotation.NonNull
  public final AppCompatRadioButton radioSchedule;

  @androidx.annotation.NonNull
  public final AppCompatRadioButton radioSoon;

  @androidx.annotation.NonNull
  public final RadioGroup scheduleSelector;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded; the arguments
   * follow the order of the lookups.
   */
  private CustomBottomSheetWithTwoPickersBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull NumberPicker datePicker,
      @androidx.annotation.NonNull NestedScrollView homeViewScrollview,
      @androidx.annotation.NonNull NumberPicker hourPicker,
      @androidx.annotation.NonNull LinearLayout pickersLayout,
      @androidx.annotation.NonNull AppCompatRadioButton radioSchedule,
      @androidx.annotation.NonNull AppCompatRadioButton radioSoon,
      @androidx.annotation.NonNull RadioGroup scheduleSelector) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.homeViewScrollview = homeViewScrollview;
    this.hourPicker = hourPicker;
    this.pickersLayout = pickersLayout;
    this.radioSchedule = radioSchedule;
    this.radioSoon = radioSoon;
    this.scheduleSelector = scheduleSelector;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CustomBottomSheetWithTwoPickersBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent's type while returning
    // the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_with_two_pickers, parent, false);
    if (attachToParent) {
      // Calling addView requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CustomBottomSheetWithTwoPickersBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup sets id first and the error path reads id after a break. For example, with
    // date_picker, home_view_scrollview and hour_picker present but pickers_layout absent, the
    // message names pickers_layout and the later ids are never checked.
    missingId: {
      id = R.id.date_picker;
      NumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.home_view_scrollview;
      // The scroll view is resolved by id among descendants, so it is a child somewhere under the
      // LinearLayout root.
      NestedScrollView homeViewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeViewScrollview == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.pickers_layout;
      LinearLayout pickersLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickersLayout == null) {
        break missingId;
      }

      id = R.id.radioSchedule;
      // The generic findChildViewById result is cast to the declared type on assignment; a view of
      // another class under this id throws ClassCastException instead of the missing-view
      // exception.
      AppCompatRadioButton radioSchedule = ViewBindings.findChildViewById(rootView, id);
      if (radioSchedule == null) {
        break missingId;
      }

      id = R.id.radioSoon;
      AppCompatRadioButton radioSoon = ViewBindings.findChildViewById(rootView, id);
      if (radioSoon == null) {
        break missingId;
      }

      id = R.id.scheduleSelector;
      RadioGroup scheduleSelector = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelector == null) {
        break missingId;
      }

      return new CustomBottomSheetWithTwoPickersBinding((LinearLayout) rootView, datePicker,
          homeViewScrollview, hourPicker, pickersLayout, radioSchedule, radioSoon, scheduleSelector);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
