/*
 * Gives typed access to a reward card laid out in a ConstraintLayout. The card holds a check icon,
 * a logo on a CardView backing, counter, description, subtitle and title texts, a ProgressBar and
 * a CardViewWithStroke container. Either inflate overload ends in bind, which resolves the nine
 * children by ID one after another. Any missing child stops bind with a NullPointerException
 * before a binding exists, so a returned binding always has every field set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class BoxPointsRewardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView logoBackgroundCardView;

  @NonNull
  public final ProgressBar rewardProgressBar;

  @NonNull
  public final CardViewWithStroke rewardsCardViewContainer;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView title;

  private BoxPointsRewardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView counterText,
      @NonNull TextView descriptionTextView, @NonNull ImageView logo,
      @NonNull CardView logoBackgroundCardView, @NonNull ProgressBar rewardProgressBar,
      @NonNull CardViewWithStroke rewardsCardViewContainer, @NonNull TextView subTitleText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.counterText = counterText;
    this.descriptionTextView = descriptionTextView;
    this.logo = logo;
    this.logoBackgroundCardView = logoBackgroundCardView;
    this.rewardProgressBar = rewardProgressBar;
    this.rewardsCardViewContainer = rewardsCardViewContainer;
    this.subTitleText = subTitleText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent: layout params are not taken from any parent and
   * nothing is attached.
   */
  @NonNull
  public static BoxPointsRewardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxPointsRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches. Attachment happens below only when
    // asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.box_points_reward_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPointsRewardCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each lookup, it then holds the ID that failed: a missing logo reports
    // logo, while checkIcon, counterText and descriptionTextView were already found.
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_background_cardView;
      CardView logoBackgroundCardView = ViewBindings.findChildViewById(rootView, id);
      if (logoBackgroundCardView == null) {
        break missingId;
      }

      id = R.id.rewardProgressBar;
      ProgressBar rewardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rewardProgressBar == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView rather than rootView itself, so this
      // container must sit inside the ConstraintLayout, not be its root.
      id = R.id.rewards_card_view_container;
      CardViewWithStroke rewardsCardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCardViewContainer == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other type.
      return new BoxPointsRewardCardBinding((ConstraintLayout) rootView, checkIcon, counterText,
          descriptionTextView, logo, logoBackgroundCardView, rewardProgressBar,
          rewardsCardViewContainer, subTitleText, title);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
