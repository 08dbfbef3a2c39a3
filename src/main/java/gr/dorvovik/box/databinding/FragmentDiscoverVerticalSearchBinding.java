/*
 * Connects the views of the fragment_discover_vertical_search layout to typed fields, so callers
 * need no findViewById calls of their own. inflate builds the layout and hands its root to bind.
 * bind looks up each required view under that root in a fixed order, wraps the
 * simple_fragment_shadow view in a BoxItemSimpleShadowBinding, and only then calls the private
 * constructor. If any required view is absent, bind stops at that view and throws, so a binding
 * object exists only when every field has been found. The fields are final and set once; the
 * object holds references and no other state.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView;

/**
 * Instances come only from bind or inflate, since the constructor is private. getRoot gives the
 * layout root that a host attaches, and the public fields give direct access to its descendants.
 */
public final class FragmentDiscoverVerticalSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes this same object as root, so rootView and the public root
   * field refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SecondaryActionButtonView discover;

  @NonNull
  public final RecyclerView filterTagRecycler;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final LinearLayout notFoundContainer;

  @NonNull
  public final ImageView notFoundIcon;

  @NonNull
  public final CardView notFoundImageBg;

  @NonNull
  public final SectionTitleView resultTitle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView searchInfoTitle;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final RecyclerView shopsRecyclerView;

  @NonNull
  public final LinearLayout showSortingInfo;

  /**
   * Nested binding for the view found under simple_fragment_shadow. Its inner views are reached
   * through this object, not through fields of this class. simpleFragmentShadowContainer below is
   * a separate lookup.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final LinearLayout sortingView;

  @NonNull
  public final ImageView sortingViewIcon;

  @NonNull
  public final TextView sortingViewLabel;

  private FragmentDiscoverVerticalSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout container, @NonNull ConstraintLayout content,
      @NonNull CoordinatorLayout coordinator, @NonNull SecondaryActionButtonView discover,
      @NonNull RecyclerView filterTagRecycler, @NonNull ImageView infoButton,
      @NonNull LinearLayout notFoundContainer, @NonNull ImageView notFoundIcon,
      @NonNull CardView notFoundImageBg, @NonNull SectionTitleView resultTitle,
      @NonNull ConstraintLayout root, @NonNull TextView searchInfoTitle,
      @NonNull TabLayout searchTabLayout, @NonNull RecyclerView shopsRecyclerView,
      @NonNull LinearLayout showSortingInfo,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer, @NonNull LinearLayout sortingView,
      @NonNull ImageView sortingViewIcon, @NonNull TextView sortingViewLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.content = content;
    this.coordinator = coordinator;
    this.discover = discover;
    this.filterTagRecycler = filterTagRecycler;
    this.infoButton = infoButton;
    this.notFoundContainer = notFoundContainer;
    this.notFoundIcon = notFoundIcon;
    this.notFoundImageBg = notFoundImageBg;
    this.resultTitle = resultTitle;
    this.root = root;
    this.searchInfoTitle = searchInfoTitle;
    this.searchTabLayout = searchTabLayout;
    this.shopsRecyclerView = shopsRecyclerView;
    this.showSortingInfo = showSortingInfo;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.sortingView = sortingView;
    this.sortingViewIcon = sortingViewIcon;
    this.sortingViewLabel = sortingViewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is then called
   * on it directly. With attachToParent false, parent may be null and the caller attaches
   * getRoot() later.
   */
  @NonNull
  public static FragmentDiscoverVerticalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root rather than
    // the parent, which is what bind needs. A non-null parent still lets the inflater give the
    // root layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_discover_vertical_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and reports only the first one missing. rootView must be the
   * root of this layout and a ConstraintLayout, or the cast below fails.
   */
  @NonNull
  public static FragmentDiscoverVerticalSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit. Each failed lookup breaks out with id still holding the
    // id being searched, and the code after the block turns that id into the exception message.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the view that
      // was not found.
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

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.discover;
      SecondaryActionButtonView discover = ViewBindings.findChildViewById(rootView, id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.filter_tag_recycler;
      RecyclerView filterTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterTagRecycler == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.not_found_container;
      LinearLayout notFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (notFoundContainer == null) {
        break missingId;
      }

      id = R.id.not_found_icon;
      ImageView notFoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFoundIcon == null) {
        break missingId;
      }

      id = R.id.not_found_image_bg;
      CardView notFoundImageBg = ViewBindings.findChildViewById(rootView, id);
      if (notFoundImageBg == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      SectionTitleView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root is not searched for; it is rootView cast. A rootView of another type throws
      // ClassCastException here, before the remaining ids from search_info_title onward are
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.search_info_title;
      TextView searchInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchInfoTitle == null) {
        break missingId;
      }

      id = R.id.searchTabLayout;
      TabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.shopsRecyclerView;
      RecyclerView shopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopsRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_sorting_info;
      LinearLayout showSortingInfo = ViewBindings.findChildViewById(rootView, id);
      if (showSortingInfo == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      // Looked up as a plain View because only its nested binding is kept. A null result still
      // fails here, with this id reported.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it raises comes ahead of a
      // missing simple_fragment_shadow_container or sorting view.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.sortingView;
      LinearLayout sortingView = ViewBindings.findChildViewById(rootView, id);
      if (sortingView == null) {
        break missingId;
      }

      id = R.id.sortingViewIcon;
      ImageView sortingViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortingViewIcon == null) {
        break missingId;
      }

      id = R.id.sortingViewLabel;
      TextView sortingViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortingViewLabel == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. rootView is passed twice: as the private
      // root returned by getRoot and, through root, as the public field.
      return new FragmentDiscoverVerticalSearchBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbarLayout, container, content, coordinator, discover, filterTagRecycler,
          infoButton, notFoundContainer, notFoundIcon, notFoundImageBg, resultTitle, root,
          searchInfoTitle, searchTabLayout, shopsRecyclerView, showSortingInfo,
          binding_simpleFragmentShadow, simpleFragmentShadowContainer, sortingView, sortingViewIcon,
          sortingViewLabel);
    }
    // getResourceName gives the full package:type/entry name. For example, if the container view
    // were absent, id would still be R.id.container and the message would end in id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
