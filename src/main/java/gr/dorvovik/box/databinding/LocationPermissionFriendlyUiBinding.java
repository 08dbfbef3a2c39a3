/*
 * Wraps an already inflated screen whose root is a ConstraintLayout, holding typed references to
 * its blurred background image, search view, navigation header and status bar spacer. The
 * constructor is private, so the static bind method is the only way to get an instance. bind finds
 * each child under the given root and reports the first absent one by resource name; otherwise it
 * returns an instance whose fields never change. There is no inflate helper here, so the caller
 * must inflate the layout first.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSearchView;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class LocationPermissionFriendlyUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurBackgroundView;

  @NonNull
  public final BoxSearchView boxSearchView;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final View viewStatusBarSpaceLocation;

  /**
   * Private, so every instance comes from bind with all four views already found and non-null.
   */
  private LocationPermissionFriendlyUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurBackgroundView, @NonNull BoxSearchView boxSearchView,
      @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull View viewStatusBarSpaceLocation) {
    this.rootView = rootView;
    this.blurBackgroundView = blurBackgroundView;
    this.boxSearchView = boxSearchView;
    this.navigationHeaderView = navigationHeaderView;
    this.viewStatusBarSpaceLocation = viewStatusBarSpaceLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionFriendlyUiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // A break from this labeled block skips the return and lands on the error path, with id still
    // naming the lookup that failed. Lookups run top to bottom, so if both the search view and the
    // header are absent, only the search view's name is reported.
    missingId: {
      id = R.id.blurBackgroundView;
      ImageView blurBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (blurBackgroundView == null) {
        break missingId;
      }

      id = R.id.boxSearchView;
      BoxSearchView boxSearchView = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchView == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space_location;
      View viewStatusBarSpaceLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpaceLocation == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all children were found.
      return new LocationPermissionFriendlyUiBinding((ConstraintLayout) rootView,
          blurBackgroundView, boxSearchView, navigationHeaderView, viewStatusBarSpaceLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
