/*
 * Gives typed access to the views of the campaigns-tab layout, so callers need not look them up by
 * id. inflate builds the view tree from R.layout.box_bottomsheet_campaigns_tab and passes it to
 * bind. bind finds four children by id, casts the root to FrameLayout and stores everything
 * through the private constructor. It stops at the first absent child with a NullPointerException
 * naming it, so any binding it returns has every field set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;
import gr.dorvovik.box.boxCode.customViews.text.ShadowTextView;

public final class BoxBottomsheetCampaignsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GeneralVisualAssetView campaignIconImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShadowTextView shadowTextView;

  @NonNull
  public final ImageView triangle1;

  @NonNull
  public final ImageView triangle2;

  private BoxBottomsheetCampaignsTabBinding(@NonNull FrameLayout rootView,
      @NonNull GeneralVisualAssetView campaignIconImageView, @NonNull FrameLayout frameLayout,
      @NonNull ShadowTextView shadowTextView, @NonNull ImageView triangle1,
      @NonNull ImageView triangle2) {
    this.rootView = rootView;
    this.campaignIconImageView = campaignIconImageView;
    this.frameLayout = frameLayout;
    this.shadowTextView = shadowTextView;
    this.triangle1 = triangle1;
    this.triangle2 = triangle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxBottomsheetCampaignsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does that instead. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException. A non-null parent
    // still lets the inflater give the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.box_bottomsheet_campaigns_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxBottomsheetCampaignsTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, past the return,
    // which only a full run reaches. Lookups run in this order, so if both shadowTextView and
    // triangle_2 are absent the message names shadowTextView.
    missingId: {
      id = R.id.campaignIconImageView;
      GeneralVisualAssetView campaignIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignIconImageView == null) {
        break missingId;
      }

      // frameLayout is the root itself, taken by a cast rather than by id lookup, so frameLayout
      // and getRoot() return the same object. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.shadowTextView;
      ShadowTextView shadowTextView = ViewBindings.findChildViewById(rootView, id);
      if (shadowTextView == null) {
        break missingId;
      }

      id = R.id.triangle_1;
      ImageView triangle1 = ViewBindings.findChildViewById(rootView, id);
      if (triangle1 == null) {
        break missingId;
      }

      id = R.id.triangle_2;
      ImageView triangle2 = ViewBindings.findChildViewById(rootView, id);
      if (triangle2 == null) {
        break missingId;
      }

      return new BoxBottomsheetCampaignsTabBinding((FrameLayout) rootView, campaignIconImageView,
          frameLayout, shadowTextView, triangle1, triangle2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
