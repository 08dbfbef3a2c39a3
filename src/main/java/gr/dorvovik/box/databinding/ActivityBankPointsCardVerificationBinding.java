/*
 * Builds a typed holder for R.layout.activity_bank_points_card_verification: inflate expands the
 * layout and hands the tree to bind, which looks up nine required child views by ID and stores
 * them in final fields alongside the ConstraintLayout root. Callers can inflate fresh views or
 * call bind on a tree they already have. Both paths end in bind, so the same missing-view check
 * applies to each. Once built, the holder never changes, and getRoot returns the view the caller
 * installs as content or adds to a container.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class ActivityBankPointsCardVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ButtonMainView confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ActivityBankPointsCardVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ButtonMainView confirmButton,
      @NonNull TextView description, @NonNull Button laterButton, @NonNull ImageView logo,
      @NonNull NavigationHeaderView navigationHeaderView, @NonNull TextView title,
      @NonNull LinearLayout topContainer, @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.confirmButton = confirmButton;
    this.description = description;
    this.laterButton = laterButton;
    this.logo = logo;
    this.navigationHeaderView = navigationHeaderView;
    this.title = title;
    this.topContainer = topContainer;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankPointsCardVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and nothing is
    // attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankPointsCardVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned View is the
    // layout's own root rather than the parent; a non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_bank_points_card_verification, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree, not only one from inflate; a root that is not a ConstraintLayout fails with
   * ClassCastException, but only after all nine lookups succeed.
   */
  @NonNull
  public static ActivityBankPointsCardVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is reassigned before each one, so on failure it
      // still holds the ID that was not found; e.g. if description is absent, id equals
      // R.id.description and later_button onward are never searched.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonMainView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      return new ActivityBankPointsCardVerificationBinding((ConstraintLayout) rootView,
          bottomContainer, confirmButton, description, laterButton, logo, navigationHeaderView,
          title, topContainer, viewStatusBarSpace);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing
    // view rather than a bare integer; the label and this local share a name without clashing
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
