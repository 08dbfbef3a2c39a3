/*
 * Typed view binding for the base_fragment_layout resource: inflate builds the view tree and hands
 * it to bind, which resolves four required children by id and wraps them with the ConstraintLayout
 * root. A missing child stops binding with a NullPointerException naming that id, so a caller gets
 * either every field filled or no binding at all.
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

public final class BaseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final NavigationHeaderView navigationHeaderViewBase;

  @NonNull
  public final GenericProgressBar progressViewContainer;

  @NonNull
  public final View viewStatusBarSpaceBase;

  private BaseFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull NavigationHeaderView navigationHeaderViewBase,
      @NonNull GenericProgressBar progressViewContainer, @NonNull View viewStatusBarSpaceBase) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.navigationHeaderViewBase = navigationHeaderViewBase;
    this.progressViewContainer = progressViewContainer;
    this.viewStatusBarSpaceBase = viewStatusBarSpaceBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params from the XML
    // and returns the layout's own root; attachment, when asked for, is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentLayoutBinding bind(@NonNull View rootView) {
    // id records the resource being checked, so after a break it names exactly the first child
    // that was not found.
    int id;
    missingId: {
      id = R.id.baseContainer;
      FrameLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.navigationHeaderViewBase;
      NavigationHeaderView navigationHeaderViewBase = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderViewBase == null) {
        break missingId;
      }

      id = R.id.progressView_container;
      GenericProgressBar progressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressViewContainer == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space_base;
      View viewStatusBarSpaceBase = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpaceBase == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type fails here with
      // ClassCastException rather than the missing-id error.
      return new BaseFragmentLayoutBinding((ConstraintLayout) rootView, baseContainer,
          navigationHeaderViewBase, progressViewContainer, viewStatusBarSpaceBase);
    }
    // For example, without navigationHeaderViewBase the break leaves id at
    // R.id.navigationHeaderViewBase, and getResourceName turns it into a
    // package:id/navigationHeaderViewBase name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
