/*
 * Binds box_fragment_rewards to six typed view fields. inflate creates the tree and passes its
 * root to bind, which looks up each view by id under that root and builds the instance through the
 * private constructor. The fields are final and annotated non-null, and bind constructs only after
 * every lookup has returned a view, so callers can use them without null checks. The first id not
 * found stops the lookups and throws an exception naming that id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.components.TutorialBubble;
import gr.dorvovik.box.boxCode.customViews.BoxRewardsView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class BoxFragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxRewardsView boxRewardsView;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TutorialBubble tutorialBubble;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance; the constructor relies on bind having
   * already checked its arguments.
   */
  private BoxFragmentRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxRewardsView boxRewardsView, @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull GenericProgressBar progressView, @NonNull TabLayout tabLayout,
      @NonNull TutorialBubble tutorialBubble, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.boxRewardsView = boxRewardsView;
    this.navigationHeaderView = navigationHeaderView;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.tutorialBubble = tutorialBubble;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root with its ConstraintLayout type, which the cast in bind established.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the bare root; a given parent only provides
    // layout params, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.box_fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentRewardsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves it in place, so it names the missing view in
    // the error.
    int id;
    // Lookups run in this order and stop at the first failure; e.g. with boxRewardsView,
    // navigationHeaderView and progressView present but tab_layout absent, id ends as
    // R.id.tab_layout and the last two views are never searched.
    missingId: {
      id = R.id.boxRewardsView;
      BoxRewardsView boxRewardsView = ViewBindings.findChildViewById(rootView, id);
      if (boxRewardsView == null) {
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

      id = R.id.tab_layout;
      // Assigned as TabLayout, so a view of another class under this id throws ClassCastException
      // at this assignment instead of reaching the missing-id path.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tutorialBubble;
      TutorialBubble tutorialBubble = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBubble == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all six views found; the root cast fails with ClassCastException if bind
      // was given something other than a ConstraintLayout.
      return new BoxFragmentRewardsBinding((ConstraintLayout) rootView, boxRewardsView,
          navigationHeaderView, progressView, tabLayout, tutorialBubble, viewPager);
    }
    // Converts the numeric id into its full resource name so the message is readable; an id with
    // no name makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
