/*
 * Holds a typed reference to each view with an ID in the shop fragment layout, so callers do not
 * need repeated lookups. inflate builds the view tree without attaching it, optionally adds it to
 * a parent, and then passes it to bind. bind looks up each ID in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that ID. Otherwise it hands all the
 * views to the private constructor, with two of them first wrapped in their own nested binding
 * objects. All fields are final and set once, so the references never change after bind returns.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.components.TutorialBubble;
import gr.dorvovik.box.boxCode.customViews.BoxShopInfoView;
import gr.dorvovik.box.boxCode.customViews.BoxView;
import gr.dorvovik.box.boxCode.customViews.CartView;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.OrderTypeView;

/**
 * An instance exists only after every required lookup has succeeded, so none of its public fields
 * is ever null.
 */
public final class BoxFragmentShopViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it, and it is a different object
   * from the root field, which is a CoordinatorLayout found by ID inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final FrameLayout backButtonBg;

  @NonNull
  public final ImageView backButtonIcon;

  @NonNull
  public final GeneralVisualAssetView bgImageView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgImageViewMock;

  @NonNull
  public final BoxShopInfoView boxShopInfoView;

  @NonNull
  public final BoxView boxView;

  @NonNull
  public final CartView cartContainer;

  @NonNull
  public final LinearLayout categories;

  @NonNull
  public final ImageButton categoriesButton;

  @NonNull
  public final ImageView categoryShadow;

  /**
   * Filled from the ID collapse_toolbar; the field name is the camel-cased form of that ID.
   */
  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView daasDelivery;

  @NonNull
  public final CardView daasDeliveryByBoxContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * This is the ShimmerFrameLayout in this binding; shimmerFrameLayout below is a LinearLayout
   * despite its name.
   */
  @NonNull
  public final ShimmerFrameLayout emptyState;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final ConstraintLayout heroImageBgView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final OrderTypeView orderTypeView;

  @NonNull
  public final RecyclerView productCategoryRecyclerView;

  @NonNull
  public final RecyclerView productSubCategoryRecyclerView;

  @NonNull
  public final FrameLayout products;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final LinearLayout ratingContainer;

  /**
   * Filled from the ID ratings_and_daas_label_container.
   */
  @NonNull
  public final LinearLayout ratingsAndDaasLabelContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the view with ID recyclerView_shadow, not the raw view; reach that
   * view through the nested binding's getRoot.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding recyclerViewShadow;

  /**
   * The CoordinatorLayout with ID root, found inside the layout; do not confuse it with the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout searchButton;

  @NonNull
  public final FrameLayout searchButtonBg;

  @NonNull
  public final ImageView searchButtonIcon;

  /**
   * Typed as LinearLayout, so shimmer calls need the emptyState field instead.
   */
  @NonNull
  public final LinearLayout shimmerFrameLayout;

  /**
   * A nested binding built from the view with ID shimmerShopView; its own children are reached
   * through its fields.
   */
  @NonNull
  public final BoxFragmentShopViewShimmerBinding shimmerShopView;

  @NonNull
  public final ImageView shopInfoIcon;

  @NonNull
  public final AppCompatTextView shopName;

  @NonNull
  public final ImageView shopRatingImage;

  @NonNull
  public final TextView shopRatingText;

  @NonNull
  public final TextView shopSubtile;

  /**
   * Filled from the ID shop_topBar_Background.
   */
  @NonNull
  public final LinearLayout shopTopBarBackground;

  @NonNull
  public final ImageView tearing;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TutorialBubble tutorialBubble;

  /**
   * Typed as plain View, like bgImageViewMock.
   */
  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only way to create an instance. It just stores each argument in the
   * field of the same name, and bind passes the arguments in this declared order, so adding a view
   * means changing the parameter list, the field list and the call in bind together.
   */
  private BoxFragmentShopViewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout backButton, @NonNull FrameLayout backButtonBg,
      @NonNull ImageView backButtonIcon, @NonNull GeneralVisualAssetView bgImageView,
      @NonNull View bgImageViewMock, @NonNull BoxShopInfoView boxShopInfoView,
      @NonNull BoxView boxView, @NonNull CartView cartContainer, @NonNull LinearLayout categories,
      @NonNull ImageButton categoriesButton, @NonNull ImageView categoryShadow,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull ComposeView composeView,
      @NonNull FrameLayout containerView, @NonNull TextView daasDelivery,
      @NonNull CardView daasDeliveryByBoxContainer, @NonNull LinearLayout detailsContainer,
      @NonNull ShimmerFrameLayout emptyState, @NonNull FrameLayout frameLayout6,
      @NonNull ConstraintLayout heroImageBgView, @NonNull LinearLayout infoContainer,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull OrderTypeView orderTypeView, @NonNull RecyclerView productCategoryRecyclerView,
      @NonNull RecyclerView productSubCategoryRecyclerView, @NonNull FrameLayout products,
      @NonNull GenericProgressBar progressView, @NonNull LinearLayout ratingContainer,
      @NonNull LinearLayout ratingsAndDaasLabelContainer, @NonNull RecyclerView recyclerView,
      @NonNull BoxItemSimpleShadowBinding recyclerViewShadow, @NonNull CoordinatorLayout root,
      @NonNull FrameLayout searchButton, @NonNull FrameLayout searchButtonBg,
      @NonNull ImageView searchButtonIcon, @NonNull LinearLayout shimmerFrameLayout,
      @NonNull BoxFragmentShopViewShimmerBinding shimmerShopView, @NonNull ImageView shopInfoIcon,
      @NonNull AppCompatTextView shopName, @NonNull ImageView shopRatingImage,
      @NonNull TextView shopRatingText, @NonNull TextView shopSubtile,
      @NonNull LinearLayout shopTopBarBackground, @NonNull ImageView tearing,
      @NonNull TextView titleLabel, @NonNull Toolbar toolbar, @NonNull ConstraintLayout topBar,
      @NonNull TutorialBubble tutorialBubble, @NonNull View view3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.backButtonBg = backButtonBg;
    this.backButtonIcon = backButtonIcon;
    this.bgImageView = bgImageView;
    this.bgImageViewMock = bgImageViewMock;
    this.boxShopInfoView = boxShopInfoView;
    this.boxView = boxView;
    this.cartContainer = cartContainer;
    this.categories = categories;
    this.categoriesButton = categoriesButton;
    this.categoryShadow = categoryShadow;
    this.collapseToolbar = collapseToolbar;
    this.composeView = composeView;
    this.containerView = containerView;
    this.daasDelivery = daasDelivery;
    this.daasDeliveryByBoxContainer = daasDeliveryByBoxContainer;
    this.detailsContainer = detailsContainer;
    this.emptyState = emptyState;
    this.frameLayout6 = frameLayout6;
    this.heroImageBgView = heroImageBgView;
    this.infoContainer = infoContainer;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.orderTypeView = orderTypeView;
    this.productCategoryRecyclerView = productCategoryRecyclerView;
    this.productSubCategoryRecyclerView = productSubCategoryRecyclerView;
    this.products = products;
    this.progressView = progressView;
    this.ratingContainer = ratingContainer;
    this.ratingsAndDaasLabelContainer = ratingsAndDaasLabelContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewShadow = recyclerViewShadow;
    this.root = root;
    this.searchButton = searchButton;
    this.searchButtonBg = searchButtonBg;
    this.searchButtonIcon = searchButtonIcon;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerShopView = shimmerShopView;
    this.shopInfoIcon = shopInfoIcon;
    this.shopName = shopName;
    this.shopRatingImage = shopRatingImage;
    this.shopRatingText = shopRatingText;
    this.shopSubtile = shopSubtile;
    this.shopTopBarBackground = shopTopBarBackground;
    this.tearing = tearing;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tutorialBubble = tutorialBubble;
    this.view3 = view3;
  }

  /**
   * Returns the FrameLayout given to bind, which is the top of the inflated tree, so it is the
   * view to add to or return from a host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * directly.
   */
  @NonNull
  public static BoxFragmentShopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches the view; parent is still given, so the
    // root's layout parameters can be built for that parent type.
    View root = inflater.inflate(R.layout.box_fragment_shop_view, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required ID is missing the exception comes
      // after the tree is already in parent.
      parent.addView(root);
    }
    // Shares the same lookup and failure path as a direct bind call.
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first missing ID aborts the whole bind; views later
   * in the list are never searched in that case.
   */
  @NonNull
  public static BoxFragmentShopViewBinding bind(@NonNull View rootView) {
    // Always holds the ID tried last, so the code after the labelled block can name the lookup
    // that failed.
    int id;
    // Any break leaves this block past the return and lands on the throw. For example, if
    // appBarLayout is found but backButton is not, id still equals R.id.backButton at the break,
    // and the message ends with that ID's resource name.
    missingId: {
      id = R.id.appBarLayout;
      // Returns null when no matching view is found. The result type is inferred from the local
      // variable, so a view with this ID but another class fails with ClassCastException at the
      // assignment, not with the missing-ID message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backButtonBg;
      FrameLayout backButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (backButtonBg == null) {
        break missingId;
      }

      id = R.id.backButtonIcon;
      ImageView backButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (backButtonIcon == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      GeneralVisualAssetView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      // The ID bgImageView_mock maps to the field bgImageViewMock.
      id = R.id.bgImageView_mock;
      View bgImageViewMock = ViewBindings.findChildViewById(rootView, id);
      if (bgImageViewMock == null) {
        break missingId;
      }

      id = R.id.boxShopInfoView;
      BoxShopInfoView boxShopInfoView = ViewBindings.findChildViewById(rootView, id);
      if (boxShopInfoView == null) {
        break missingId;
      }

      id = R.id.boxView;
      BoxView boxView = ViewBindings.findChildViewById(rootView, id);
      if (boxView == null) {
        break missingId;
      }

      id = R.id.cartContainer;
      CartView cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.id.categories;
      LinearLayout categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.categoriesButton;
      ImageButton categoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (categoriesButton == null) {
        break missingId;
      }

      id = R.id.categoryShadow;
      ImageView categoryShadow = ViewBindings.findChildViewById(rootView, id);
      if (categoryShadow == null) {
        break missingId;
      }

      // The ID in the layout is collapse_toolbar, so search for that spelling, not the field name.
      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.daasDelivery;
      TextView daasDelivery = ViewBindings.findChildViewById(rootView, id);
      if (daasDelivery == null) {
        break missingId;
      }

      id = R.id.daasDeliveryByBoxContainer;
      CardView daasDeliveryByBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (daasDeliveryByBoxContainer == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ShimmerFrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.heroImageBgView;
      ConstraintLayout heroImageBgView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageBgView == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.orderTypeView;
      OrderTypeView orderTypeView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeView == null) {
        break missingId;
      }

      id = R.id.productCategoryRecyclerView;
      RecyclerView productCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.productSubCategoryRecyclerView;
      RecyclerView productSubCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productSubCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.products;
      FrameLayout products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // Snake-case ID mapped to a camel-case field, like collapse_toolbar above.
      id = R.id.ratings_and_daas_label_container;
      LinearLayout ratingsAndDaasLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsAndDaasLabelContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_shadow;
      // Fetched as a plain View because it is the root of an included layout, which gets its own
      // binding below.
      View recyclerViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShadow == null) {
        break missingId;
      }
      // The nested bind does its own required lookups. A missing child there throws from that
      // nested bind with an ID from the shadow layout, before any lookup below this point runs.
      BoxItemSimpleShadowBinding binding_recyclerViewShadow = BoxItemSimpleShadowBinding.bind(recyclerViewShadow);

      // A child with ID root, separate from the rootView parameter; the local name matches the
      // field it fills.
      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.searchButton;
      FrameLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchButtonBg;
      FrameLayout searchButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonBg == null) {
        break missingId;
      }

      id = R.id.searchButtonIcon;
      ImageView searchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonIcon == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      LinearLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerShopView;
      // Like recyclerView_shadow, this is an included layout's root, so it is taken as View and
      // bound separately.
      View shimmerShopView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerShopView == null) {
        break missingId;
      }
      // Can throw from BoxFragmentShopViewShimmerBinding.bind, or from the binding it nests in
      // turn, if their own IDs are missing.
      BoxFragmentShopViewShimmerBinding binding_shimmerShopView = BoxFragmentShopViewShimmerBinding.bind(shimmerShopView);

      id = R.id.shopInfoIcon;
      ImageView shopInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoIcon == null) {
        break missingId;
      }

      id = R.id.shopName;
      AppCompatTextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shopRatingImage;
      ImageView shopRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingImage == null) {
        break missingId;
      }

      id = R.id.shopRatingText;
      TextView shopRatingText = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingText == null) {
        break missingId;
      }

      id = R.id.shopSubtile;
      TextView shopSubtile = ViewBindings.findChildViewById(rootView, id);
      if (shopSubtile == null) {
        break missingId;
      }

      // The ID shop_topBar_Background becomes the field shopTopBarBackground.
      id = R.id.shop_topBar_Background;
      LinearLayout shopTopBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (shopTopBarBackground == null) {
        break missingId;
      }

      id = R.id.tearing;
      ImageView tearing = ViewBindings.findChildViewById(rootView, id);
      if (tearing == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tutorialBubble;
      TutorialBubble tutorialBubble = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBubble == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a FrameLayout
      // fails with ClassCastException, not with the missing-ID message.
      return new BoxFragmentShopViewBinding((FrameLayout) rootView, appBarLayout, backButton,
          backButtonBg, backButtonIcon, bgImageView, bgImageViewMock, boxShopInfoView, boxView,
          cartContainer, categories, categoriesButton, categoryShadow, collapseToolbar, composeView,
          containerView, daasDelivery, daasDeliveryByBoxContainer, detailsContainer, emptyState,
          frameLayout6, heroImageBgView, infoContainer, linearLayout, mainLayout, orderTypeView,
          productCategoryRecyclerView, productSubCategoryRecyclerView, products, progressView,
          ratingContainer, ratingsAndDaasLabelContainer, recyclerView, binding_recyclerViewShadow,
          root, searchButton, searchButtonBg, searchButtonIcon, shimmerFrameLayout,
          binding_shimmerShopView, shopInfoIcon, shopName, shopRatingImage, shopRatingText,
          shopSubtile, shopTopBarBackground, tearing, titleLabel, toolbar, topBar, tutorialBubble,
          view3);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so the message names the ID as it is written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so callers that catch it see a missing view the same way as a
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
