/*
 * Wraps R.layout.activity_incognito_webview: inflate expands it, and bind fetches a FrameLayout
 * container, a NavigationHeaderView, a GenericProgressBar and a status bar spacer view, storing
 * them with the root in final fields. The root field and rootView hold the same ConstraintLayout,
 * because root comes from casting the root rather than from a lookup.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class ActivityIncognitoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final GenericProgressBar progressView;

  /**
   * Same instance as rootView and getRoot(), exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View viewStatusBarSpace;

  private ActivityIncognitoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull GenericProgressBar progressView, @NonNull ConstraintLayout root,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.container = container;
    this.navigationHeaderView = navigationHeaderView;
    this.progressView = progressView;
    this.root = root;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncognitoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncognitoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_incognito_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncognitoWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run container, navigationHeaderView, progressView, then view_statusBar_space, and
      // id always holds the one being tried; a missing progressView therefore reports
      // R.id.progressView, and the spacer is not searched.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the first three views are found and before the spacer is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      return new ActivityIncognitoWebviewBinding((ConstraintLayout) rootView, container,
          navigationHeaderView, progressView, root, viewStatusBarSpace);
    }
    // Resource name in package:type/entry form, used for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
