/*
 * Wraps the views of the confirm layout in one object, so callers reach each view through a typed
 * field instead of repeated lookups. Callers either inflate the layout through an inflate overload
 * or pass an already inflated root to bind. Both paths end in bind, which resolves every field and
 * calls the private constructor. The toolbar and progress bar regions are exposed as their own
 * binding objects, built from the child view found here.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

/**
 * Binding for sdk_fragment_confirm_dorvovik_id. Fields marked Nullable are views that may be absent
 * from some variant of the layout; every NonNull field must exist or bind throws.
 */
public final class SdkFragmentConfirmDorvovikIdBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no circle_progress_bar_layout child; otherwise it wraps that child.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FormLabelTextView dorvovikIdfield;

  @NonNull
  public final FormLabelTextView name;

  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final FormLabelTextView surname;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SdkViewToolbarBinding toolbarContainer;

  private SdkFragmentConfirmDorvovikIdBinding(@NonNull ConstraintLayout rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull Button confirmButton, @NonNull FormLabelTextView dorvovikIdfield,
      @NonNull FormLabelTextView name, @Nullable ScrollView scrollView,
      @NonNull FormLabelTextView surname, @NonNull TextView textView,
      @NonNull SdkViewToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.confirmButton = confirmButton;
    this.dorvovikIdfield = dorvovikIdfield;
    this.name = name;
    this.scrollView = scrollView;
    this.surname = surname;
    this.textView = textView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentConfirmDorvovikIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentConfirmDorvovikIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while attaching is left to the explicit addView below. Parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sdk_fragment_confirm_dorvovik_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentConfirmDorvovikIdBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first and breaks out of this labeled block on null. That skips
    // the return and lands on the throw with id still naming the missing view; for example, if
    // name is absent, id is R.id.name when control reaches the message lookup.
    missingId: {
      View circle_progress_bar_layout;
      // Optional lookup: it neither sets id nor breaks, so an absent progress bar leaves the field
      // null and binding continues.
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout = ((circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, R.id.circle_progress_bar_layout)) == null) ? null : SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dorvovikIdfield;
      FormLabelTextView dorvovikIdfield = ViewBindings.findChildViewById(rootView, id);
      if (dorvovikIdfield == null) {
        break missingId;
      }

      id = R.id.name;
      FormLabelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Optional like the progress bar; a null result goes straight to the constructor.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      id = R.id.surname;
      FormLabelTextView surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      View toolbar_container;
      id = R.id.toolbar_container;
      toolbar_container = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_container == null) {
        break missingId;
      }
      // Binds the nested toolbar against the container found above, so the nested fields are
      // looked up inside that container.
      SdkViewToolbarBinding toolbarContainer = SdkViewToolbarBinding.bind(toolbar_container);

      return new SdkFragmentConfirmDorvovikIdBinding((ConstraintLayout) rootView, circleProgressBarLayout,
          confirmButton, dorvovikIdfield, name, scrollView, surname, textView, toolbarContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
