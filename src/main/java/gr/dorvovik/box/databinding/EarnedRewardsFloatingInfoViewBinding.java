/*
 * Binds the earned_rewards_floating_info_view layout, a ConstraintLayout root, to nine final
 * fields. These include a clickable area, two HistoryRewardsView instances, a learn-more text, a
 * container, a close button, a header, a title and an icon. inflate creates the tree and always
 * passes its root to bind, and bind can also take an already inflated view. bind looks up the nine
 * children one after another. The binding exists only if all are found, so holders of an instance
 * can use every field without null checks.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.HistoryRewardsView;

public final class EarnedRewardsFloatingInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public final and set once in the private constructor, so they always refer to views
   * in the tree given to bind.
   */
  @NonNull
  public final LinearLayout clickableArea;

  @NonNull
  public final HistoryRewardsView eurosRewards;

  @NonNull
  public final HistoryRewardsView gbRewards;

  @NonNull
  public final TextView learnMoreRewardsText;

  @NonNull
  public final LinearLayout rewardsInfoContainer;

  @NonNull
  public final ImageView rewardsInfoFragmentCloseButton;

  @NonNull
  public final LinearLayout rewardsInfoHeader;

  @NonNull
  public final TextView rewardsInfoTitleTextView;

  @NonNull
  public final ImageView rewardsPartyIconImageView;

  private EarnedRewardsFloatingInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clickableArea, @NonNull HistoryRewardsView eurosRewards,
      @NonNull HistoryRewardsView gbRewards, @NonNull TextView learnMoreRewardsText,
      @NonNull LinearLayout rewardsInfoContainer,
      @NonNull ImageView rewardsInfoFragmentCloseButton,
      @NonNull LinearLayout rewardsInfoHeader, @NonNull TextView rewardsInfoTitleTextView,
      @NonNull ImageView rewardsPartyIconImageView) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.eurosRewards = eurosRewards;
    this.gbRewards = gbRewards;
    this.learnMoreRewardsText = learnMoreRewardsText;
    this.rewardsInfoContainer = rewardsInfoContainer;
    this.rewardsInfoFragmentCloseButton = rewardsInfoFragmentCloseButton;
    this.rewardsInfoHeader = rewardsInfoHeader;
    this.rewardsInfoTitleTextView = rewardsInfoTitleTextView;
    this.rewardsPartyIconImageView = rewardsPartyIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnedRewardsFloatingInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind. When
    // attaching is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.earned_rewards_floating_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnedRewardsFloatingInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. After a break, id names the view that was not found,
    // and no later lookups are attempted.
    missingId: {
      id = R.id.clickableArea;
      LinearLayout clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.eurosRewards;
      // findChildViewById is generic, so a view with this id that is not a HistoryRewardsView
      // throws ClassCastException at this assignment instead of being reported as missing.
      HistoryRewardsView eurosRewards = ViewBindings.findChildViewById(rootView, id);
      if (eurosRewards == null) {
        break missingId;
      }

      // For example, if gbRewards and learnMoreRewardsText were both absent, the search would stop
      // here. The message would name gbRewards only, because it comes first.
      id = R.id.gbRewards;
      HistoryRewardsView gbRewards = ViewBindings.findChildViewById(rootView, id);
      if (gbRewards == null) {
        break missingId;
      }

      id = R.id.learnMoreRewardsText;
      TextView learnMoreRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreRewardsText == null) {
        break missingId;
      }

      id = R.id.rewards_info_container;
      LinearLayout rewardsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfoContainer == null) {
        break missingId;
      }

      id = R.id.rewardsInfoFragmentCloseButton;
      ImageView rewardsInfoFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfoFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.rewardsInfoHeader;
      LinearLayout rewardsInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfoHeader == null) {
        break missingId;
      }

      id = R.id.rewardsInfoTitleTextView;
      TextView rewardsInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfoTitleTextView == null) {
        break missingId;
      }

      id = R.id.rewardsPartyIconImageView;
      ImageView rewardsPartyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPartyIconImageView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new EarnedRewardsFloatingInfoViewBinding((ConstraintLayout) rootView, clickableArea,
          eurosRewards, gbRewards, learnMoreRewardsText, rewardsInfoContainer,
          rewardsInfoFragmentCloseButton, rewardsInfoHeader, rewardsInfoTitleTextView,
          rewardsPartyIconImageView);
    }
    // The resource name makes the NullPointerException message readable. A missing
    // rewardsPartyIconImageView yields a name ending in id/rewardsPartyIconImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
