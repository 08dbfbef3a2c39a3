/*
 * Holds typed references to the views of the delivery time bottom sheet, whose root is a
 * NestedScrollView. inflate builds the tree from R.layout.select_delivery_time_bottomsheet,
 * attaches it to a parent on request and passes the root to bind. bind looks up six required child
 * ids in a fixed order and throws on the first one it cannot find. The two NumberPicker fields
 * come from a third-party picker library rather than from the platform widgets.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import gr.dorvovik.box.R;

public final class SelectDeliveryTimeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NumberPicker datePicker;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayout pickersLayout;

  @NonNull
  public final AppCompatRadioButton radioSchedule;

  @NonNull
  public final AppCompatRadioButton radioSoon;

  @NonNull
  public final RadioGroup scheduleSelector;

  private SelectDeliveryTimeBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull NumberPicker datePicker, @NonNull NumberPicker hourPicker,
      @NonNull LinearLayout pickersLayout, @NonNull AppCompatRadioButton radioSchedule,
      @NonNull AppCompatRadioButton radioSoon, @NonNull RadioGroup scheduleSelector) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.hourPicker = hourPicker;
    this.pickersLayout = pickersLayout;
    this.radioSchedule = radioSchedule;
    this.radioSoon = radioSoon;
    this.scheduleSelector = scheduleSelector;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeliveryTimeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching happens below, so the
    // returned layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.select_delivery_time_bottomsheet, parent, false);
    // parent is declared @Nullable, but this branch requires it to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeliveryTimeBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the view that was not found; the constructor is
    // reached only when all six lookups return views.
    missingId: {
      id = R.id.date_picker;
      // Lookups match by id alone; a view that has this id but is not a NumberPicker fails with
      // ClassCastException at the assignment instead of reaching the null check.
      NumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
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

      // The cast requires the layout root to be a NestedScrollView.
      return new SelectDeliveryTimeBottomsheetBinding((NestedScrollView) rootView, datePicker,
          hourPicker, pickersLayout, radioSchedule, radioSoon, scheduleSelector);
    }
    // Example: if radioSoon is absent, the four lookups before it succeed, id stays
    // R.id.radioSoon, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
