/*
 * Binds the tr_fragment_manage_trackers layout, a ConstraintLayout root with a RecyclerView and
 * three ButtonMainView buttons, all of which bind must find by id before it returns. inflate
 * creates the views and defers to bind, which throws naming the first missing id, so callers never
 * receive a binding with absent children.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

/**
 * A view binding class for the tr_fragment_manage_trackers layout
 */
public final class TrFragmentManageTrackersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView acceptButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ButtonMainView rejectButton;

  /**
   * The same ConstraintLayout as rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ButtonMainView saveChangesButton;

  private TrFragmentManageTrackersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView acceptButton, @NonNull RecyclerView recyclerView,
      @NonNull ButtonMainView rejectButton, @NonNull ConstraintLayout root,
      @NonNull ButtonMainView saveChangesButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.recyclerView = recyclerView;
    this.rejectButton = rejectButton;
    this.root = root;
    this.saveChangesButton = saveChangesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrFragmentManageTrackersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; the root is attached below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tr_fragment_manage_trackers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrFragmentManageTrackersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves id pointing at the view that was not
      // found; with recyclerView missing, the message names recyclerView even if later buttons are
      // missing too.
      id = R.id.acceptButton;
      ButtonMainView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      ButtonMainView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The root needs no lookup, but the cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.saveChangesButton;
      ButtonMainView saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      return new TrFragmentManageTrackersBinding((ConstraintLayout) rootView, acceptButton,
          recyclerView, rejectButton, root, saveChangesButton);
    }
    // getResourceName expands the id to package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
