/*
 * Binds the tr_fragment_set_category_tracker layout, a ConstraintLayout root with, among its
 * descendants, a coordinator, an app bar, a collapsing toolbar, a RecyclerView, a tracker switch,
 * text views and a control container. inflate builds the view tree and calls bind, which looks up
 * nine children by id in a fixed order. It returns a binding only when all are present, and
 * otherwise throws with the first missing id's name. The root is available both through getRoot
 * and the public root field.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import gr.dorvovik.box.R;

/**
 * A view binding class for the tr_fragment_set_category_tracker layout
 */
public final class TrFragmentSetCategoryTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View activateButton;

  @NonNull
  public final TextView activationTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, set from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwitchCompat trackerSwitch;

  /**
   * Only bind constructs this, after all lookups succeed.
   */
  private TrFragmentSetCategoryTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activateButton, @NonNull TextView activationTextView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout controlContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView descriptionTextView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull SwitchCompat trackerSwitch) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activationTextView = activationTextView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.controlContainer = controlContainer;
    this.coordinator = coordinator;
    this.descriptionTextView = descriptionTextView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.trackerSwitch = trackerSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrFragmentSetCategoryTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses the parent only for layout params; the root
    // joins the parent through addView just when requested.
    View root = inflater.inflate(R.layout.tr_fragment_set_category_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrFragmentSetCategoryTrackerBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, the code after the labelled block knows
    // which id failed.
    int id;
    missingId: {
      // A failed lookup stops the search at once, so with activateButton and trackerSwitch both
      // missing only activateButton is named.
      id = R.id.activateButton;
      View activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activationTextView;
      TextView activationTextView = ViewBindings.findChildViewById(rootView, id);
      if (activationTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.controlContainer;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken from the argument itself, not looked up; a root of another type throws
      // ClassCastException here, before trackerSwitch is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.trackerSwitch;
      SwitchCompat trackerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackerSwitch == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the arguments follow the constructor's
      // order.
      return new TrFragmentSetCategoryTrackerBinding((ConstraintLayout) rootView, activateButton,
          activationTextView, appBarLayout, collapsingToolbarLayout, controlContainer, coordinator,
          descriptionTextView, recyclerView, root, trackerSwitch);
    }
    // Converts the failed id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
