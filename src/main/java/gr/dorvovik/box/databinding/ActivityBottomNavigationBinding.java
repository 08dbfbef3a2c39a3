/*
 * Wraps R.layout.activity_bottom_navigation: inflate expands it, and bind collects the
 * BottomNavigationView, its containers, a progress bar, a separator, a tab indicator and a
 * TutorialBubble into final fields. Unlike the other fields, container is not searched for; it is
 * the root itself, so container and getRoot() return the same object. bind runs the eight child
 * lookups in order and stops at the first absent one, reporting its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.components.TutorialBubble;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final LinearLayout navViewContainer;

  @NonNull
  public final FrameLayout navViewFrameLayoutContainer;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final View separatorNavView;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TutorialBubble tutorialBubble;

  private ActivityBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout containerView,
      @NonNull BottomNavigationView navView, @NonNull LinearLayout navViewContainer,
      @NonNull FrameLayout navViewFrameLayoutContainer, @NonNull GenericProgressBar progressView,
      @NonNull View separatorNavView, @NonNull View tabIndicator,
      @NonNull TutorialBubble tutorialBubble) {
    this.rootView = rootView;
    this.container = container;
    this.containerView = containerView;
    this.navView = navView;
    this.navViewContainer = navViewContainer;
    this.navViewFrameLayoutContainer = navViewFrameLayoutContainer;
    this.progressView = progressView;
    this.separatorNavView = separatorNavView;
    this.tabIndicator = tabIndicator;
    this.tutorialBubble = tutorialBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root takes no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so root is always the layout's own
    // root; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child is missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each findChildViewById call, so when a lookup returns null the block
      // exits with that ID; e.g. a missing navView leaves id at R.id.navView and skips the six
      // later searches.
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navView_container;
      LinearLayout navViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (navViewContainer == null) {
        break missingId;
      }

      id = R.id.navView_frame_layout_container;
      FrameLayout navViewFrameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (navViewFrameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.separator_navView;
      View separatorNavView = ViewBindings.findChildViewById(rootView, id);
      if (separatorNavView == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tutorialBubble;
      TutorialBubble tutorialBubble = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBubble == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one already stored in container, and both yield
      // the same reference.
      return new ActivityBottomNavigationBinding((ConstraintLayout) rootView, container,
          containerView, navView, navViewContainer, navViewFrameLayoutContainer, progressView,
          separatorNavView, tabIndicator, tutorialBubble);
    }
    // Converts the failing ID to its package:type/entry name so that the NullPointerException
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
