/*
 * Binds the box_rating_bar_with_title layout: a LinearLayout root with a RatingBar and a title
 * TextView. inflate builds the view tree, and bind fetches both children, returning the binding or
 * throwing with the name of the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxRatingBarWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingPromptTitle;

  private BoxRatingBarWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingPromptTitle) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingPromptTitle = ratingPromptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxRatingBarWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent. Attaching then relies on a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.box_rating_bar_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxRatingBarWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ratingBar is looked up before ratingPromptTitle, so if both are absent the error names
      // ratingBar.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingPromptTitle;
      TextView ratingPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new BoxRatingBarWithTitleBinding((LinearLayout) rootView, ratingBar, ratingPromptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
