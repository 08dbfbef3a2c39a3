/*
 * Binds a checkout campaign layout whose FrameLayout root contains a CardViewWithStroke, a
 * RecyclerView, a GeneralVisualAssetView, a close button group, LinearLayouts of TextViews and a
 * CampaignsPointsView. inflate creates the tree detached, optionally adds it to the parent, and
 * delegates to bind. bind resolves fifteen descendants by id in a fixed order. parentLayout is not
 * searched for; it reuses the root, so the root and parentLayout point at the same object. Any
 * missing id stops the lookups and raises an exception naming it; otherwise the private
 * constructor stores each view once in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CampaignsPointsView;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxFragmentCheckoutCampaignBinding implements ViewBinding {
  /**
   * The top-level FrameLayout; getRoot returns it, and parentLayout holds the very same reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardViewWithStroke backgroundView;

  @NonNull
  public final RecyclerView breakdownRecycler;

  @NonNull
  public final GeneralVisualAssetView centerImage;

  @NonNull
  public final FrameLayout closeButtonBg;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not found by id: bind sets it to the cast root view, because findChildViewById never matches
   * the root itself. A missing-view exception therefore never names it.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final LinearLayout singleCampaignLayout;

  @NonNull
  public final TextView singleCampaignText1;

  @NonNull
  public final TextView singleCampaignText2;

  @NonNull
  public final TextView singleCampaignText3;

  @NonNull
  public final TextView singleCampaignText4;

  @NonNull
  public final CampaignsPointsView singlePointsLabel;

  @NonNull
  public final LinearLayout sumLayout;

  @NonNull
  public final TextView text1;

  /**
   * Bound to the id named view and typed only as View, so callers that need a subtype must cast it
   * themselves.
   */
  @NonNull
  public final View view;

  private BoxFragmentCheckoutCampaignBinding(@NonNull FrameLayout rootView,
      @NonNull CardViewWithStroke backgroundView, @NonNull RecyclerView breakdownRecycler,
      @NonNull GeneralVisualAssetView centerImage, @NonNull FrameLayout closeButtonBg,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout container,
      @NonNull FrameLayout parentLayout, @NonNull LinearLayout singleCampaignLayout,
      @NonNull TextView singleCampaignText1, @NonNull TextView singleCampaignText2,
      @NonNull TextView singleCampaignText3, @NonNull TextView singleCampaignText4,
      @NonNull CampaignsPointsView singlePointsLabel, @NonNull LinearLayout sumLayout,
      @NonNull TextView text1, @NonNull View view) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.breakdownRecycler = breakdownRecycler;
    this.centerImage = centerImage;
    this.closeButtonBg = closeButtonBg;
    this.closeIcon = closeIcon;
    this.container = container;
    this.parentLayout = parentLayout;
    this.singleCampaignLayout = singleCampaignLayout;
    this.singleCampaignText1 = singleCampaignText1;
    this.singleCampaignText2 = singleCampaignText2;
    this.singleCampaignText3 = singleCampaignText3;
    this.singleCampaignText4 = singleCampaignText4;
    this.singlePointsLabel = singlePointsLabel;
    this.sumLayout = sumLayout;
    this.text1 = text1;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentCheckoutCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout root rather than parent, so bind
    // always gets the tree it expects.
    View root = inflater.inflate(R.layout.box_fragment_checkout_campaign, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentCheckoutCampaignBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so a break leaves the first missing view's id here,
    // and later views are not checked.
    int id;
    missingId: {
      id = R.id.backgroundView;
      // findChildViewById searches only the descendants of rootView and returns null when none
      // carries the id.
      CardViewWithStroke backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.breakdownRecycler;
      RecyclerView breakdownRecycler = ViewBindings.findChildViewById(rootView, id);
      if (breakdownRecycler == null) {
        break missingId;
      }

      id = R.id.centerImage;
      GeneralVisualAssetView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.closeButtonBg;
      FrameLayout closeButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBg == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root view itself is exposed as parentLayout
      FrameLayout parentLayout = (FrameLayout) rootView;

      // The root has already been cast to FrameLayout for parentLayout. A tree with another root
      // type therefore fails with ClassCastException after the first six lookups and never reaches
      // this one.
      id = R.id.singleCampaignLayout;
      LinearLayout singleCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignLayout == null) {
        break missingId;
      }

      id = R.id.singleCampaignText1;
      TextView singleCampaignText1 = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignText1 == null) {
        break missingId;
      }

      id = R.id.singleCampaignText2;
      TextView singleCampaignText2 = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignText2 == null) {
        break missingId;
      }

      id = R.id.singleCampaignText3;
      TextView singleCampaignText3 = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignText3 == null) {
        break missingId;
      }

      id = R.id.singleCampaignText4;
      TextView singleCampaignText4 = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignText4 == null) {
        break missingId;
      }

      // Typed as the custom CampaignsPointsView, so a view with this id but another class in the
      // layout fails here with ClassCastException rather than returning null.
      id = R.id.singlePointsLabel;
      CampaignsPointsView singlePointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (singlePointsLabel == null) {
        break missingId;
      }

      id = R.id.sumLayout;
      LinearLayout sumLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumLayout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The id named view is checked last, so it is reported only when every earlier view was
      // found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups passed; parentLayout and the root argument are the
      // same FrameLayout.
      return new BoxFragmentCheckoutCampaignBinding((FrameLayout) rootView, backgroundView,
          breakdownRecycler, centerImage, closeButtonBg, closeIcon, container, parentLayout,
          singleCampaignLayout, singleCampaignText1, singleCampaignText2, singleCampaignText3,
          singleCampaignText4, singlePointsLabel, sumLayout, text1, view);
    }
    // Example: if every view through singlePointsLabel exists but sumLayout does not, id equals
    // R.id.sumLayout at the break, and the message names sumLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
