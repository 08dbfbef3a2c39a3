/*
 * Wraps R.layout.activity_order_status, whose ConstraintLayout root holds a LinearLayout bottom
 * sheet, a CoordinatorLayout, four FrameLayout fragment containers, a NavigationHeaderView, a
 * GenericProgressBar and a spacer view. inflate expands the layout and passes it to bind. bind
 * fetches all nine views by ID in a fixed order and stores them in final fields. The first view
 * found missing aborts construction with a NullPointerException naming its ID.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class ActivityOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Typed as CoordinatorLayout; if the view with ID container_daas is another type, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout containerDaas;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainerDaas;

  @NonNull
  public final FrameLayout fragmentContainerDaasMap;

  @NonNull
  public final FrameLayout fragmentContainerRegular;

  @NonNull
  public final NavigationHeaderView navigationHeaderStatus;

  @NonNull
  public final GenericProgressBar progressBarView;

  @NonNull
  public final View viewStatusBarSpaceBase;

  /**
   * Private; bind is the only caller and passes a non-null view for every parameter.
   */
  private ActivityOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull CoordinatorLayout containerDaas,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentContainerDaas,
      @NonNull FrameLayout fragmentContainerDaasMap, @NonNull FrameLayout fragmentContainerRegular,
      @NonNull NavigationHeaderView navigationHeaderStatus, @NonNull GenericProgressBar progressBarView,
      @NonNull View viewStatusBarSpaceBase) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.containerDaas = containerDaas;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerDaas = fragmentContainerDaas;
    this.fragmentContainerDaasMap = fragmentContainerDaasMap;
    this.fragmentContainerRegular = fragmentContainerRegular;
    this.navigationHeaderStatus = navigationHeaderStatus;
    this.progressBarView = progressBarView;
    this.viewStatusBarSpaceBase = viewStatusBarSpaceBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a null result leaves the failing ID in id; e.g.
      // with fragment_container_daas absent, the error names it, and fragment_container_daas_map
      // through view_statusBar_space_base are never searched.
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.container_daas;
      CoordinatorLayout containerDaas = ViewBindings.findChildViewById(rootView, id);
      if (containerDaas == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are missing: the earliest
      // in this sequence wins.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_daas;
      FrameLayout fragmentContainerDaas = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerDaas == null) {
        break missingId;
      }

      id = R.id.fragment_container_daas_map;
      FrameLayout fragmentContainerDaasMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerDaasMap == null) {
        break missingId;
      }

      id = R.id.fragment_container_regular;
      FrameLayout fragmentContainerRegular = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerRegular == null) {
        break missingId;
      }

      id = R.id.navigationHeaderStatus;
      NavigationHeaderView navigationHeaderStatus = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      GenericProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space_base;
      View viewStatusBarSpaceBase = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpaceBase == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after every child lookup
      // succeeds.
      return new ActivityOrderStatusBinding((ConstraintLayout) rootView, bottomSheet, containerDaas,
          fragmentContainer, fragmentContainerDaas, fragmentContainerDaasMap,
          fragmentContainerRegular, navigationHeaderStatus, progressBarView, viewStatusBarSpaceBase);
    }
    // getResourceName yields the package:type/entry form, giving a readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
