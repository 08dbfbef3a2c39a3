/*
 * Wraps the inflated search field layout in typed references. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by ID in a fixed order, then either returns
 * a binding holding them all or throws, naming the first one missing. The fields are final and set
 * only by the private constructor, so each reference stays non-null and unchanged for the life of
 * the binding. Callers place the tree through getRoot and reach the children through the public
 * fields.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_search_view layout, the search field: its text box, search and close buttons,
 * progress bar and the overlay that blocks clicks, all required.
 */
public final class BoxSearchViewBinding implements ViewBinding {
  /**
   * This is the view that was handed to bind, cast to CardView, and not a child found by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ProgressBar searchProgressIndicator;

  @NonNull
  public final View searchViewPreventClicksView;

  private BoxSearchViewBinding(@NonNull CardView rootView, @NonNull ImageView closeButton,
      @NonNull EditText editText, @NonNull ImageView searchButton,
      @NonNull ProgressBar searchProgressIndicator, @NonNull View searchViewPreventClicksView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editText = editText;
    this.searchButton = searchButton;
    this.searchProgressIndicator = searchProgressIndicator;
    this.searchViewPreventClicksView = searchViewPreventClicksView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // Lookups run in this order, so when several views are missing, the exception names the
      // first of them, for example closeButton ahead of editText.
      id = R.id.closeButton;
      // findChildViewById searches below rootView and returns null when no view there has the ID;
      // the assignment then fails with ClassCastException if that view is not an ImageView.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchProgressIndicator;
      ProgressBar searchProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressIndicator == null) {
        break missingId;
      }

      id = R.id.searchViewPreventClicksView;
      View searchViewPreventClicksView = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPreventClicksView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new BoxSearchViewBinding((CardView) rootView, closeButton, editText, searchButton,
          searchProgressIndicator, searchViewPreventClicksView);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in a resource name of the form package:id/searchButton, so it points at the
    // exact view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
