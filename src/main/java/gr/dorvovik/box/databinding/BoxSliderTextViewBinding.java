/*
 * Wraps the slider label's view tree: a FrameLayout root with one required TextView. Both inflate
 * overloads end in bind, which finds the TextView by ID below the root and then either builds the
 * binding or throws a NullPointerException naming the missing ID.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_slider_text_view layout, the slider label, all required.
 */
public final class BoxSliderTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once bind returns, since a missing view throws before the constructor runs.
   */
  @NonNull
  public final TextView textView;

  private BoxSliderTextViewBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSliderTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes LayoutInflater drop the root's layout_ attributes; a later addView gives
    // it the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSliderTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_slider_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSliderTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      id = R.id.textView;
      // findChildViewById searches only below the root, so an ID on the root itself is not found;
      // a match of another class throws ClassCastException on this assignment.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new BoxSliderTextViewBinding((FrameLayout) rootView, textView);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
