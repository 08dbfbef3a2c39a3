/*
 * Binds the include_rating_empty_view layout: a ConstraintLayout root with an ImageView and two
 * InstructionsView children. inflate builds the tree, with or without a parent. bind resolves
 * image, instructions and title by id, then returns a binding whose root field repeats the root
 * view, or throws with the first id it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView;

public final class IncludeRatingEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final InstructionsView instructions;

  /**
   * The same ConstraintLayout as rootView and getRoot(), exposed as a separate public field that
   * bind sets by a cast.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final InstructionsView title;

  private IncludeRatingEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull InstructionsView instructions,
      @NonNull ConstraintLayout root, @NonNull InstructionsView title) {
    this.rootView = rootView;
    this.image = image;
    this.instructions = instructions;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRatingEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRatingEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_rating_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRatingEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.instructions;
      InstructionsView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // The root cast sits between the instructions and title lookups, so a wrong root type
      // surfaces only if image and instructions were both found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      InstructionsView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IncludeRatingEmptyViewBinding((ConstraintLayout) rootView, image, instructions,
          root, title);
    }
    // id names the lookup that failed; for example, a missing title yields a message ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
