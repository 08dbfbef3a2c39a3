/*
 * Binds the list_item_sample_review_question layout, exposing a question TextView and an
 * AppCompatRatingBar under a ConstraintLayout root. Both inflate overloads end in bind, which
 * finds the text first and then the rating bar. It throws NullPointerException naming the first id
 * that is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListItemSampleReviewQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  private ListItemSampleReviewQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionText, @NonNull AppCompatRatingBar ratingBar) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflater has no parent to build layout params for
   * the root, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ListItemSampleReviewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSampleReviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sample_review_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSampleReviewQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If only ratingBar is missing, the questionText check passes, id is left at R.id.ratingBar,
    // and the message names ratingBar.
    missingId: {
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The view with id ratingBar must be an AppCompatRatingBar or a subclass, or this assignment
      // throws ClassCastException.
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after both children are found.
      return new ListItemSampleReviewQuestionBinding((ConstraintLayout) rootView, questionText,
          ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
