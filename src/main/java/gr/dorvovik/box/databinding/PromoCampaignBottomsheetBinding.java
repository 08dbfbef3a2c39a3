/*
 * Binds a campaign bottom sheet rooted in a NestedScrollView, whose children are a timer, a tab
 * layout, a recycler view, a ComposeView and an empty bottom view. inflate builds
 * R.layout.promo_campaign_bottomsheet and passes it to bind, which looks up the five children in
 * order and throws naming the first missing one. The scroll view field is not looked up at all: it
 * is the root itself, so getRoot and promoCampaignNestedScrollView return the same object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BottomSheetCampaignTabLayout;
import gr.dorvovik.box.boxCode.customViews.timer.SectionTimerLarge;

public final class PromoCampaignBottomsheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View camapignEmptyViewBottom;

  @NonNull
  public final SectionTimerLarge campaignTimer;

  @NonNull
  public final RecyclerView campaignsRecyclerView;

  @NonNull
  public final BottomSheetCampaignTabLayout campaignsTabLayout;

  /**
   * Hosts Compose content inside this view-based layout; the binding only exposes it and does not
   * set its content.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as rootView; see bind for why it is not looked up.
   */
  @NonNull
  public final NestedScrollView promoCampaignNestedScrollView;

  private PromoCampaignBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull View camapignEmptyViewBottom, @NonNull SectionTimerLarge campaignTimer,
      @NonNull RecyclerView campaignsRecyclerView,
      @NonNull BottomSheetCampaignTabLayout campaignsTabLayout, @NonNull ComposeView composeView,
      @NonNull NestedScrollView promoCampaignNestedScrollView) {
    this.rootView = rootView;
    this.camapignEmptyViewBottom = camapignEmptyViewBottom;
    this.campaignTimer = campaignTimer;
    this.campaignsRecyclerView = campaignsRecyclerView;
    this.campaignsTabLayout = campaignsTabLayout;
    this.composeView = composeView;
    this.promoCampaignNestedScrollView = promoCampaignNestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCampaignBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_campaign_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCampaignBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.camapignEmptyViewBottom;
      View camapignEmptyViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (camapignEmptyViewBottom == null) {
        break missingId;
      }

      id = R.id.campaignTimer;
      SectionTimerLarge campaignTimer = ViewBindings.findChildViewById(rootView, id);
      if (campaignTimer == null) {
        break missingId;
      }

      id = R.id.campaignsRecyclerView;
      RecyclerView campaignsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignsRecyclerView == null) {
        break missingId;
      }

      id = R.id.campaignsTabLayout;
      BottomSheetCampaignTabLayout campaignsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignsTabLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // No lookup is made here because findChildViewById searches only below the root and would
      // never return the root itself. The root is cast and reused directly instead.
      NestedScrollView promoCampaignNestedScrollView = (NestedScrollView) rootView;

      // This cast and the one above both require the root to be a NestedScrollView; a different
      // root type throws ClassCastException.
      return new PromoCampaignBottomsheetBinding((NestedScrollView) rootView,
          camapignEmptyViewBottom, campaignTimer, campaignsRecyclerView, campaignsTabLayout,
          composeView, promoCampaignNestedScrollView);
    }
    // A break from any of the five checks arrives here. For example, a missing composeView leaves
    // id at R.id.composeView, and getResourceName turns it into a package:id/composeView name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
