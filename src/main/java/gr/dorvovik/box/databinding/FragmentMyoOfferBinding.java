/*
 * Maps the views of the fragment_myo_offer layout, whose root is a FrameLayout, to twenty public
 * final fields. inflate creates the layout detached, attaches it to the parent only on request,
 * and then hands the root to bind. bind looks up each ID under the root, one after another, and
 * builds the binding only if none is absent. Otherwise it turns the failing ID into a resource
 * name for the exception message. After construction, nothing changes the fields, so the
 * references stay valid as long as that view tree is in use.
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

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxCircleIndicator;
import gr.dorvovik.box.boxCode.customViews.CartView;
import gr.dorvovik.box.boxCode.customViews.button.ButtonWithBGView;

public final class FragmentMyoOfferBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and bind casts it to FrameLayout only when building the
   * instance.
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

  @NonNull
  public final ViewPager imagesViewPager;

  @NonNull
  public final BoxCircleIndicator indicator;

  @NonNull
  public final TextView offerLabel;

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
   * Private, so an instance exists only through bind, which passes in views that were each found
   * and non-null.
   */
  private FragmentMyoOfferBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout animationViewContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ButtonWithBGView backButton, @NonNull ConstraintLayout bgImageContainer,
      @NonNull ImageView bgImageGradient, @NonNull ImageView bgImageView,
      @NonNull View bgImageViewMock, @NonNull CartView boxCartView,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull FrameLayout containerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager imagesViewPager,
      @NonNull BoxCircleIndicator indicator, @NonNull TextView offerLabel,
      @NonNull ButtonWithBGView shareButton, @NonNull ImageView tearingImage,
      @NonNull TextView titleLabel, @NonNull Toolbar toolbar, @NonNull View toolbarBgView,
      @NonNull ConstraintLayout topBar) {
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
    this.imagesViewPager = imagesViewPager;
    this.indicator = indicator;
    this.offerLabel = offerLabel;
    this.shareButton = shareButton;
    this.tearingImage = tearingImage;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.toolbarBgView = toolbarBgView;
    this.topBar = topBar;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, the root a fragment would return as its
   * content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // itself even when a parent is given, which bind needs.
    View root = inflater.inflate(R.layout.fragment_myo_offer, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID; a view of the wrong type or a root
   * that is not a FrameLayout throws ClassCastException instead.
   */
  @NonNull
  public static FragmentMyoOfferBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds exactly the ID that failed and the error
    // path can name it.
    int id;
    // A failed lookup breaks out of this labeled block; falling past its end only happens on
    // failure, since success returns from inside it.
    missingId: {
      // Lookups run in the order of the field names, and the first absent ID is the one reported:
      // a layout missing both appBarLayout and toolbar reports appBarLayout.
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

      id = R.id.images_view_pager;
      ViewPager imagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesViewPager == null) {
        break missingId;
      }

      // If the view with this ID exists but is not a BoxCircleIndicator, the assignment throws
      // ClassCastException rather than taking the break; the message path below covers absent
      // views only.
      id = R.id.indicator;
      BoxCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.offer_label;
      TextView offerLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerLabel == null) {
        break missingId;
      }

      // shareButton and backButton share the ButtonWithBGView type but are separate lookups; each
      // needs its own ID present in the layout.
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

      // The cast to FrameLayout happens only here, so a root of another type fails after all
      // twenty children were already found.
      return new FragmentMyoOfferBinding((FrameLayout) rootView, animationViewContainer,
          appBarLayout, backButton, bgImageContainer, bgImageGradient, bgImageView, bgImageViewMock,
          boxCartView, collapseToolbar, containerView, coordinatorLayout, imagesViewPager,
          indicator, offerLabel, shareButton, tearingImage, titleLabel, toolbar, toolbarBgView,
          topBar);
    }
    // Example: if offer_label is absent, id stays R.id.offer_label, and getResourceName turns it
    // into its package:id/offer_label form for the message, so the failing view is named rather
    // than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
