/*
 * Wraps an order rating's view tree: a LinearLayout root holding a label, a nested LinearLayout
 * and an AppCompatRatingBar, all required. Both inflate overloads end in bind, which looks the
 * three up by ID in order and throws a NullPointerException naming the first one missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the view_order_history_rating layout, an order rating: label and stars, all required.
 */
public final class ViewOrderHistoryRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * A LinearLayout found by ID below the root and distinct from rootView, since findChildViewById
   * never returns the root itself.
   */
  @NonNull
  public final LinearLayout labelWithRatingLinearLayout;

  /**
   * Typed as AppCompatRatingBar, so the view under this ID must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatRatingBar rating;

  private ViewOrderHistoryRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout labelWithRatingLinearLayout, @NonNull AppCompatRatingBar rating) {
    this.rootView = rootView;
    this.label = label;
    this.labelWithRatingLinearLayout = labelWithRatingLinearLayout;
    this.rating = rating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHistoryRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes LayoutInflater drop the root's layout_ attributes; a later addView gives
    // it the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderHistoryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_history_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderHistoryRatingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // The lookup order is label, labelWithRatingLinearLayout, rating. If only the last two are
      // missing, the exception names labelWithRatingLinearLayout.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelWithRatingLinearLayout;
      LinearLayout labelWithRatingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelWithRatingLinearLayout == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewOrderHistoryRatingBinding((LinearLayout) rootView, label,
          labelWithRatingLinearLayout, rating);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
