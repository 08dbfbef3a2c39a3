/*
 * Maps the views of the fragment_myo_product layout to twenty-three public final fields on a
 * binding whose root is a FrameLayout. inflate creates the layout detached and attaches it only
 * when asked, then passes the root to bind. bind resolves every ID under the root, one at a time,
 * and builds the binding only when all are present. On the first absent ID, it stops and throws
 * with that ID's resource name. The fields never change after construction, so callers can hold
 * the binding for as long as the view tree lives and read the views directly.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxCircleIndicator;
import gr.dorvovik.box.boxCode.customViews.CartView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.button.ButtonWithBGView;

public final class FragmentMyoProductBinding implements ViewBinding {
  /**
   * The layout root; getRoot hands it out, and bind casts it to FrameLayout only when it builds
   * the instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout animationViewContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ButtonWithBGView backButton;

  @NonNull
  public final ConstraintLayout bgImageContainer;

  @NonNull
  public final ImageView bgImageGradient;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final View bgImageViewMock;

  @NonNull
  public final CartView boxCartView;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as a plain View, so callers get only base View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager imagesViewPager;

  @NonNull
  public final BoxCircleIndicator indicator;

  /**
   * A Material TabLayout; bind requires it to be present like every other field.
   */
  @NonNull
  public final TabLayout myoProductTabLayout;

  @NonNull
  public final TextView productOfferLabel;

  /**
   * A GenericProgressBar that bind requires under this layout's root, just as it does every other
   * view.
   */
  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final ButtonWithBGView shareButton;

  @NonNull
  public final ImageView tearingImage;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBgView;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so the only way to get an instance is bind, which passes in twenty-three found,
   * non-null views in field order.
   */
  private FragmentMyoProductBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout animationViewContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ButtonWithBGView backButton, @NonNull ConstraintLayout bgImageContainer,
      @NonNull ImageView bgImageGradient, @NonNull ImageView bgImageView,
      @NonNull View bgImageViewMock, @NonNull CartView boxCartView,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull FrameLayout containerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull ViewPager imagesViewPager, @NonNull BoxCircleIndicator indicator,
      @NonNull TabLayout myoProductTabLayout, @NonNull TextView productOfferLabel,
      @NonNull GenericProgressBar progressView, @NonNull ButtonWithBGView shareButton,
      @NonNull ImageView tearingImage, @NonNull TextView titleLabel, @NonNull Toolbar toolbar,
      @NonNull View toolbarBgView, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.animationViewContainer = animationViewContainer;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bgImageContainer = bgImageContainer;
    this.bgImageGradient = bgImageGradient;
    this.bgImageView = bgImageView;
    this.bgImageViewMock = bgImageViewMock;
    this.boxCartView = boxCartView;
    this.collapseToolbar = collapseToolbar;
    this.containerView = containerView;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.imagesViewPager = imagesViewPager;
    this.indicator = indicator;
    this.myoProductTabLayout = myoProductTabLayout;
    this.productOfferLabel = productOfferLabel;
    this.progressView = progressView;
    this.shareButton = shareButton;
    this.tearingImage = tearingImage;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.toolbarBgView = toolbarBgView;
    this.topBar = topBar;
  }

  /**
   * Returns the FrameLayout passed to bind, the single view a fragment would use as its content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root rather than the parent, which
    // is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_myo_product, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check; with false, parent only informs inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID; a found view of the wrong type, or a
   * root that is not a FrameLayout, throws ClassCastException instead.
   */
  @NonNull
  public static FragmentMyoProductBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still holds the ID that failed, which
    // the message is built from.
    int id;
    // A failed lookup breaks out of this labeled block; the code after it runs only on failure,
    // since success returns from inside the block.
    missingId: {
      // Lookups follow the order of the field names, so when several IDs are absent, only the
      // first in that order is reported, e.g. divider before toolbar.
      id = R.id.animationViewContainer;
      LinearLayout animationViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationViewContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ButtonWithBGView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bgImageContainer;
      ConstraintLayout bgImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgImageContainer == null) {
        break missingId;
      }

      id = R.id.bgImageGradient;
      ImageView bgImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgImageGradient == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgImageView_mock;
      View bgImageViewMock = ViewBindings.findChildViewById(rootView, id);
      if (bgImageViewMock == null) {
        break missingId;
      }

      id = R.id.boxCartView;
      CartView boxCartView = ViewBindings.findChildViewById(rootView, id);
      if (boxCartView == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget with this ID passes the type check at this
      // assignment.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.images_view_pager;
      ViewPager imagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      BoxCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // If the view with this ID is not a TabLayout, the assignment throws ClassCastException
      // instead of breaking, so the message below only covers absent views.
      id = R.id.myoProductTabLayout;
      TabLayout myoProductTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myoProductTabLayout == null) {
        break missingId;
      }

      id = R.id.product_offer_label;
      TextView productOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (productOfferLabel == null) {
        break missingId;
      }

      // Bound under the progressView ID, which bind requires to be present here, so a layout
      // without it fails rather than leaving the field null.
      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ButtonWithBGView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tearing_image;
      ImageView tearingImage = ViewBindings.findChildViewById(rootView, id);
      if (tearingImage == null) {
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

      id = R.id.toolbarBgView;
      View toolbarBgView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only here, after all twenty-three lookups passed, so a
      // root of another type fails only once every child was found.
      return new FragmentMyoProductBinding((FrameLayout) rootView, animationViewContainer,
          appBarLayout, backButton, bgImageContainer, bgImageGradient, bgImageView, bgImageViewMock,
          boxCartView, collapseToolbar, containerView, coordinatorLayout, divider, imagesViewPager,
          indicator, myoProductTabLayout, productOfferLabel, progressView, shareButton,
          tearingImage, titleLabel, toolbar, toolbarBgView, topBar);
    }
    // Example: if myoProductTabLayout is the first absent ID, id still equals
    // R.id.myoProductTabLayout, and getResourceName turns it into its
    // package:id/myoProductTabLayout form, so the message ends with that readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
