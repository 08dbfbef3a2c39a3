/*
 * Binds the contest section list item, whose ConstraintLayout root is exposed both through getRoot
 * and as containerView. inflate creates the layout and passes it to bind. bind checks that the
 * contestView and view children exist before it constructs the holder.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ContestMainViewSectionItem;

public final class ListItemContestSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ContestMainViewSectionItem contestView;

  @NonNull
  public final View view;

  private ListItemContestSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ContestMainViewSectionItem contestView,
      @NonNull View view) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.contestView = contestView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContestSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only supplies layout params. addView below
    // attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_contest_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContestSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up.
      // ViewBindings.findChildViewById searches below the view it is given and would not return
      // the root.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.contestView;
      ContestMainViewSectionItem contestView = ViewBindings.findChildViewById(rootView, id);
      if (contestView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ListItemContestSectionBinding((ConstraintLayout) rootView, containerView,
          contestView, view);
    }
    // Only a break reaches this line, so id holds the lookup that returned null. For example, it
    // holds R.id.view when contestView was found but view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
