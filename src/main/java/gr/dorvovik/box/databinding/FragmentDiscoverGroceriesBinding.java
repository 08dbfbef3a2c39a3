/*
 * Gives typed, non-null access to the views of the fragment_discover_groceries layout. inflate
 * builds the view tree from that layout and hands it to bind, which looks up each required child
 * by id and passes them all to the private constructor. bind checks the views one by one in a
 * fixed order and stops at the first one it cannot find, turning that id into a resource name for
 * the exception. Three of the looked-up views are included layouts; for those, the field holds a
 * nested binding built by that layout's own bind rather than the raw view.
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
import gr.dorvovik.box.boxCode.customViews.BoxCuisineChooserView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.customViews.NotSupportedAddressView;
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView;

/**
 * @noinspection unused
 */
public final class FragmentDiscoverGroceriesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object as the public root
   * field, since bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BoxCuisineChooserView boxGroceriesChooserView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout disablingUiGroceriesForShimmer;

  @NonNull
  public final ConstraintLayout discoverGroceriesMainContainer;

  @NonNull
  public final RecyclerView filterTagRecycler;

  @NonNull
  public final NavigationHeaderView groceriesNavigationHeaderView;

  @NonNull
  public final SectionTitleView iLike;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final NotSupportedAddressView notSupportedAddressViewContainer;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final SectionTitleView resultTitle;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Binding of an included layout, built by DiscoverGroceriesShimmerBinding.bind on the view found
   * under this id, so the include's children are reached through this object rather than through
   * fields of this class.
   */
  @NonNull
  public final DiscoverGroceriesShimmerBinding shimmerDiscoverGroceries;

  @NonNull
  public final ShimmerFrameLayout shimmerDiscoverGroceriesFrameLayout;

  /**
   * Nested binding for the second included layout, built by DiscoverStoresShimmerBinding.bind on
   * the view found under shimmer_discover_groceries_include_layout.
   */
  @NonNull
  public final DiscoverStoresShimmerBinding shimmerDiscoverGroceriesIncludeLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerDiscoverGroceriesStoresFrameLayout;

  @NonNull
  public final FrameLayout shimmerDiscoverGroceriesStoresFrameLayoutContainer;

  @NonNull
  public final RecyclerView shopsRecyclerView;

  @NonNull
  public final LinearLayout showSortingInfo;

  /**
   * Nested binding for the third included layout, built by BoxItemSimpleShadowBinding.bind on the
   * view found under simple_fragment_shadow.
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

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor only stores the references and does no checking of its own.
   */
  private FragmentDiscoverGroceriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BoxCuisineChooserView boxGroceriesChooserView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout disablingUiGroceriesForShimmer,
      @NonNull ConstraintLayout discoverGroceriesMainContainer,
      @NonNull RecyclerView filterTagRecycler,
      @NonNull NavigationHeaderView groceriesNavigationHeaderView, @NonNull SectionTitleView iLike,
      @NonNull ImageView infoButton,
      @NonNull NotSupportedAddressView notSupportedAddressViewContainer,
      @NonNull GenericProgressBar progressView, @NonNull SectionTitleView resultTitle,
      @NonNull ConstraintLayout root,
      @NonNull DiscoverGroceriesShimmerBinding shimmerDiscoverGroceries,
      @NonNull ShimmerFrameLayout shimmerDiscoverGroceriesFrameLayout,
      @NonNull DiscoverStoresShimmerBinding shimmerDiscoverGroceriesIncludeLayout,
      @NonNull ShimmerFrameLayout shimmerDiscoverGroceriesStoresFrameLayout,
      @NonNull FrameLayout shimmerDiscoverGroceriesStoresFrameLayoutContainer,
      @NonNull RecyclerView shopsRecyclerView, @NonNull LinearLayout showSortingInfo,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer, @NonNull TextView sortingInfoTitle,
      @NonNull LinearLayout sortingView, @NonNull ImageView sortingViewIcon,
      @NonNull TextView sortingViewLabel, @NonNull LinearLayout topContainer,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.boxGroceriesChooserView = boxGroceriesChooserView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.disablingUiGroceriesForShimmer = disablingUiGroceriesForShimmer;
    this.discoverGroceriesMainContainer = discoverGroceriesMainContainer;
    this.filterTagRecycler = filterTagRecycler;
    this.groceriesNavigationHeaderView = groceriesNavigationHeaderView;
    this.iLike = iLike;
    this.infoButton = infoButton;
    this.notSupportedAddressViewContainer = notSupportedAddressViewContainer;
    this.progressView = progressView;
    this.resultTitle = resultTitle;
    this.root = root;
    this.shimmerDiscoverGroceries = shimmerDiscoverGroceries;
    this.shimmerDiscoverGroceriesFrameLayout = shimmerDiscoverGroceriesFrameLayout;
    this.shimmerDiscoverGroceriesIncludeLayout = shimmerDiscoverGroceriesIncludeLayout;
    this.shimmerDiscoverGroceriesStoresFrameLayout = shimmerDiscoverGroceriesStoresFrameLayout;
    this.shimmerDiscoverGroceriesStoresFrameLayoutContainer = shimmerDiscoverGroceriesStoresFrameLayoutContainer;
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
    // Returns the same view that was passed to bind, which for inflate is the freshly inflated
    // layout root.
    return rootView;
  }

  /**
   * Inflates the layout and optionally adds it to parent; when attachToParent is true, parent is
   * dereferenced, so it must be non-null in that case.
   */
  @NonNull
  public static FragmentDiscoverGroceriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind needs
    // because it casts that root to ConstraintLayout; parent is still used for the generated
    // layout params.
    View root = inflater.inflate(R.layout.fragment_discover_groceries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws only after the tree has already
    // been attached to parent.
    return bind(root);
  }

  /**
   * Builds the binding for an already inflated tree and throws NullPointerException naming the
   * first missing id. rootView must be a ConstraintLayout, since it is cast to that type for both
   * getRoot and root.
   */
  @NonNull
  public static FragmentDiscoverGroceriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code below, with id still holding the id that failed. Lookups run in field order, so
    // if both infoButton and sortingView are absent, the message names infoButton, which is
    // checked first.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type on assignment, so a view with this id but another class raises ClassCastException
      // instead of the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.boxGroceriesChooserView;
      BoxCuisineChooserView boxGroceriesChooserView = ViewBindings.findChildViewById(rootView, id);
      if (boxGroceriesChooserView == null) {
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

      id = R.id.disabling_ui_groceries_for_shimmer;
      FrameLayout disablingUiGroceriesForShimmer = ViewBindings.findChildViewById(rootView, id);
      if (disablingUiGroceriesForShimmer == null) {
        break missingId;
      }

      id = R.id.discover_groceries_main_container;
      ConstraintLayout discoverGroceriesMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroceriesMainContainer == null) {
        break missingId;
      }

      id = R.id.filter_tag_recycler;
      RecyclerView filterTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterTagRecycler == null) {
        break missingId;
      }

      id = R.id.groceries_navigationHeaderView;
      NavigationHeaderView groceriesNavigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesNavigationHeaderView == null) {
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

      id = R.id.resultTitle;
      SectionTitleView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root is the passed view itself rather than a lookup, so it can never be reported
      // missing; a root of another class fails this cast with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shimmerDiscoverGroceries;
      View shimmerDiscoverGroceries = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverGroceries == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by its own binding class; the wrapper,
      // not the raw view, goes to the constructor.
      DiscoverGroceriesShimmerBinding binding_shimmerDiscoverGroceries = DiscoverGroceriesShimmerBinding.bind(shimmerDiscoverGroceries);

      id = R.id.shimmerDiscoverGroceriesFrameLayout;
      ShimmerFrameLayout shimmerDiscoverGroceriesFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverGroceriesFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_discover_groceries_include_layout;
      View shimmerDiscoverGroceriesIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverGroceriesIncludeLayout == null) {
        break missingId;
      }
      // Same pattern for the second include: the found view is wrapped by
      // DiscoverStoresShimmerBinding before construction.
      DiscoverStoresShimmerBinding binding_shimmerDiscoverGroceriesIncludeLayout = DiscoverStoresShimmerBinding.bind(shimmerDiscoverGroceriesIncludeLayout);

      id = R.id.shimmerDiscoverGroceriesStoresFrameLayout;
      ShimmerFrameLayout shimmerDiscoverGroceriesStoresFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverGroceriesStoresFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerDiscoverGroceriesStoresFrameLayoutContainer;
      FrameLayout shimmerDiscoverGroceriesStoresFrameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDiscoverGroceriesStoresFrameLayoutContainer == null) {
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
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // Third include, wrapped by BoxItemSimpleShadowBinding before construction.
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

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here and passed both as
      // the private rootView and, through root, as the public root field.
      return new FragmentDiscoverGroceriesBinding((ConstraintLayout) rootView, appBarLayout,
          boxGroceriesChooserView, collapsingToolbarLayout, coordinator,
          disablingUiGroceriesForShimmer, discoverGroceriesMainContainer, filterTagRecycler,
          groceriesNavigationHeaderView, iLike, infoButton, notSupportedAddressViewContainer,
          progressView, resultTitle, root, binding_shimmerDiscoverGroceries,
          shimmerDiscoverGroceriesFrameLayout, binding_shimmerDiscoverGroceriesIncludeLayout,
          shimmerDiscoverGroceriesStoresFrameLayout,
          shimmerDiscoverGroceriesStoresFrameLayoutContainer, shopsRecyclerView, showSortingInfo,
          binding_simpleFragmentShadow, simpleFragmentShadowContainer, sortingInfoTitle,
          sortingView, sortingViewIcon, sortingViewLabel, topContainer, viewStatusBarSpace);
    }
    // Reached only through a break, so id is the id of the view that was not found;
    // getResourceName turns it into a package:type/entry name, so a missing sortingView yields a
    // name ending in id/sortingView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; the exception is unchecked
    // and surfaces at the inflate or bind call unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
