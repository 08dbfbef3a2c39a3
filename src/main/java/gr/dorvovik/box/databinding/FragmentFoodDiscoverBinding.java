/*
 * Gives typed access to every required view of the fragment_food_discover layout, including three
 * included sub-layouts held as their own binding objects. inflate creates the layout and passes
 * its root to bind. bind looks up each id in a fixed order, wraps the included subtrees in their
 * nested bindings, and builds the instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was not found. All fields are final and are
 * assigned once by the private constructor, so an instance never holds a partial set of views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxBrandsChooserView;
import gr.dorvovik.box.boxCode.customViews.BoxCuisineChooserView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.customViews.NotSupportedAddressView;
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView;

public final class FragmentFoodDiscoverBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public root field, since bind passes the cast root
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BoxCuisineChooserView boxCuisineChooserView;

  @NonNull
  public final BoxBrandsChooserView brandChooser;

  @NonNull
  public final SectionTitleView brandSectionTitle;

  @NonNull
  public final LinearLayout brandsSection;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout disablingUiFoodForShimmer;

  @NonNull
  public final ConstraintLayout discoverFoodMainContainer;

  @NonNull
  public final RecyclerView filterTagRecycler;

  @NonNull
  public final NavigationHeaderView foodNavigationHeaderView;

  @NonNull
  public final SectionTitleView iLike;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final SectionTitleView more;

  @NonNull
  public final NotSupportedAddressView notSupportedAddressViewContainer;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final RecyclerView quickRecyclerView;

  @NonNull
  public final SectionTitleView resultTitle;

  /**
   * Identical to rootView; exposed publicly under this name while getRoot returns the private
   * copy.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding rather than a view: bind wraps the included subtree with
   * DiscoverFoodShimmerBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final DiscoverFoodShimmerBinding shimmerDiscoverFood;

  @NonNull
  public final ShimmerFrameLayout shimmerDiscoverFoodFrameLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerDiscoverFoodStoresFrameLayout;

  @NonNull
  public final FrameLayout shimmerDiscoverFoodStoresFrameLayoutContainer;

  /**
   * Like shimmerDiscoverFood, this holds the binding of an included subtree, built by
   * DiscoverStoresShimmerBinding.bind during bind.
   */
  @NonNull
  public final DiscoverStoresShimmerBinding shimmerDiscoverStoresIncludeLayout;

  @NonNull
  public final RecyclerView shopsRecyclerView;

  @NonNull
  public final LinearLayout showSortingInfo;

  /**
   * Another nested binding, built from the subtree found under simple_fragment_shadow. The
   * surrounding FrameLayout is bound separately as simpleFragmentShadowContainer.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final TextView sortingInfoTitle;

  @NonNull
  public final LinearLayout sortingView;

  @NonNull
  public final ImageView sortingViewIcon;

  @NonNull
  public final TextView sortingViewLabel;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private, so the only way to get an instance is bind. Several parameters share a type (four
   * SectionTitleView, three RecyclerView, four LinearLayout), so swapping two of them in bind's
   * call would still compile but wire the wrong views to fields.
   */
  private FragmentFoodDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BoxCuisineChooserView boxCuisineChooserView,
      @NonNull BoxBrandsChooserView brandChooser, @NonNull SectionTitleView brandSectionTitle,
      @NonNull LinearLayout brandsSection,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout disablingUiFoodForShimmer,
      @NonNull ConstraintLayout discoverFoodMainContainer, @NonNull RecyclerView filterTagRecycler,
      @NonNull NavigationHeaderView foodNavigationHeaderView, @NonNull SectionTitleView iLike,
      @NonNull ImageView infoButton, @NonNull SectionTitleView more,
      @NonNull NotSupportedAddressView notSupportedAddressViewContainer,
      @NonNull GenericProgressBar progressView, @NonNull RecyclerView quickRecyclerView,
      @NonNull SectionTitleView resultTitle, @NonNull ConstraintLayout root,
      @NonNull DiscoverFoodShimmerBinding shimmerDiscoverFood,
      @NonNull ShimmerFrameLayout shimmerDiscoverFoodFrameLayout,
      @NonNull ShimmerFrameLayout shimmerDiscoverFoodStoresFrameLayout,
      @NonNull FrameLayout shimmerDiscoverFoodStoresFrameLayoutContainer,
      @NonNull DiscoverStoresShimmerBinding shimmerDiscoverStoresIncludeLayout,
      @NonNull RecyclerView shopsRecyclerView, @NonNull LinearLayout showSortingInfo,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer, @NonNull TextView sortingInfoTitle,
      @NonNull LinearLayout sortingView, @NonNull ImageView sortingViewIcon,
      @NonNull TextView sortingViewLabel, @NonNull LinearLayout topContainer,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.boxCuisineChooserView = boxCuisineChooserView;
    this.brandChooser = brandChooser;
    this.brandSectionTitle = brandSectionTitle;
    this.brandsSection = brandsSection;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.disablingUiFoodForShimmer = disablingUiFoodForShimmer;
    this.discoverFoodMainContainer = discoverFoodMainContainer;
    this.filterTagRecycler = filterTagRecycler;
    this.foodNavigationHeaderView = foodNavigationHeaderView;
    this.iLike = iLike;
    this.infoButton = infoButton;
    this.more = more;
    this.notSupportedAddressViewContainer = notSupportedAddressViewContainer;
    this.progressView = progressView;
    this.quickRecyclerView = quickRecyclerView;
    this.resultTitle = resultTitle;
    this.root = root;
    this.shimmerDiscoverFood = shimmerDiscoverFood;
    this.shimmerDiscoverFoodFrameLayout = shimmerDiscoverFoodFrameLayout;
    this.shimmerDiscoverFoodStoresFrameLayout = shimmerDiscoverFoodStoresFrameLayout;
    this.shimmerDiscoverFoodStoresFrameLayoutContainer = shimmerDiscoverFoodStoresFrameLayoutContainer;
    this.shimmerDiscoverStoresIncludeLayout = shimmerDiscoverStoresIncludeLayout;
    this.shopsRecyclerView = shopsRecyclerView;
    this.showSortingInfo = showSortingInfo;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.sortingInfoTitle = sortingInfoTitle;
    this.sortingView = sortingView;
    this.sortingViewIcon = sortingViewIcon;
    this.sortingViewLabel = sortingViewLabel;
    this.topContainer = topContainer;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, which callers such as a fragment's view creation use as the content
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentFoodDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets the layout get params from the
    // parent while the call returns the layout root itself instead of the parent. Attaching is
    // done afterwards by addView when asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_food_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodDiscoverBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup stores its id in id before searching. A failed lookup breaks out, and the code
    // after the block reports that id. Lookups run in a fixed order, so the first absent view
    // wins. For example, if brand_chooser and sortingView are both missing, the message names
    // brand_chooser and sortingView is never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.boxCuisineChooserView;
      // findChildViewById casts its result to the declared type at this assignment. A view with
      // this id but of another class fails with ClassCastException, not with the missing-view
      // message.
      BoxCuisineChooserView boxCuisineChooserView = ViewBindings.findChildViewById(rootView, id);
      if (boxCuisineChooserView == null) {
        break missingId;
      }

      id = R.id.brand_chooser;
      BoxBrandsChooserView brandChooser = ViewBindings.findChildViewById(rootView, id);
      if (brandChooser == null) {
        break missingId;
      }

      id = R.id.brand_section_title;
      SectionTitleView brandSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandSectionTitle == null) {
        break missingId;
      }

      id = R.id.brands_section;
      LinearLayout brandsSection = ViewBindings.findChildViewById(rootView, id);
      if (brandsSection == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.disabling_ui_food_for_shimmer;
      FrameLayout disablingUiFoodForShimmer = ViewBindings.findChildViewById(rootView, id);
      if (disablingUiFoodForShimmer == null) {
        break missingId;
      }

      id = R.id.discover_food_main_container;
      ConstraintLayout discoverFoodMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoverFoodMainContainer == null) {
        break missingId;
      }

      id = R.id.filter_tag_recycler;
      RecyclerView filterTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterTagRecycler == null) {
        break missingId;
      }

      id = R.id.food_navigationHeaderView;
      NavigationHeaderView foodNavigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (foodNavigationHeaderView == null) {
        break missingId;
      }

      id = R.id.i_like;
      SectionTitleView iLike = ViewBindings.findChildViewById(rootView, id);
      if (iLike == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.more;
      SectionTitleView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.notSupportedAddressViewContainer;
      NotSupportedAddressView notSupportedAddressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedAddressViewContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.quickRecyclerView;
      RecyclerView quickRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      SectionTitleView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for. This cast runs after the lookups up to resultTitle, so
      // a root that is not a ConstraintLayout throws ClassCastException here, before any later ids
      // are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shimmerDiscoverFood;
      // The include is fetched as a plain View because its children are resolved by the nested
      // binding on the next line, not here.
      View shimmerDiscoverFood = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverFood == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method; it does
      // not pass through the missingId break.
      DiscoverFoodShimmerBinding binding_shimmerDiscoverFood = DiscoverFoodShimmerBinding.bind(shimmerDiscoverFood);

      id = R.id.shimmerDiscoverFoodFrameLayout;
      ShimmerFrameLayout shimmerDiscoverFoodFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverFoodFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerDiscoverFoodStoresFrameLayout;
      ShimmerFrameLayout shimmerDiscoverFoodStoresFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverFoodStoresFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerDiscoverFoodStoresFrameLayoutContainer;
      FrameLayout shimmerDiscoverFoodStoresFrameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverFoodStoresFrameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_discover_stores_include_layout;
      // Same pattern as shimmerDiscoverFood: find the include's root as a View, then hand it to
      // its own binding class.
      View shimmerDiscoverStoresIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverStoresIncludeLayout == null) {
        break missingId;
      }
      DiscoverStoresShimmerBinding binding_shimmerDiscoverStoresIncludeLayout = DiscoverStoresShimmerBinding.bind(shimmerDiscoverStoresIncludeLayout);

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
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested binding is built before simple_fragment_shadow_container is checked. If that
      // container is missing, this binding object is discarded with the rest.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.sorting_info_title;
      TextView sortingInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortingInfoTitle == null) {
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

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every id in the sequence resolved to a
      // non-null view.
      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the private rootView field and the
      // public root field refer to one object.
      return new FragmentFoodDiscoverBinding((ConstraintLayout) rootView, appBarLayout,
          boxCuisineChooserView, brandChooser, brandSectionTitle, brandsSection,
          collapsingToolbarLayout, coordinator, disablingUiFoodForShimmer,
          discoverFoodMainContainer, filterTagRecycler, foodNavigationHeaderView, iLike, infoButton,
          more, notSupportedAddressViewContainer, progressView, quickRecyclerView, resultTitle,
          root, binding_shimmerDiscoverFood, shimmerDiscoverFoodFrameLayout,
          shimmerDiscoverFoodStoresFrameLayout, shimmerDiscoverFoodStoresFrameLayoutContainer,
          binding_shimmerDiscoverStoresIncludeLayout, shopsRecyclerView, showSortingInfo,
          binding_simpleFragmentShadow, simpleFragmentShadowContainer, sortingInfoTitle,
          sortingView, sortingViewIcon, sortingViewLabel, topContainer, viewStatusBarSpace);
    }
    // Reached only through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
