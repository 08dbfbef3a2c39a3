/*
 * Wraps the views of the reward card list item. inflate builds the view tree from its layout and
 * hands it to bind, which looks up the single required RewardsPointsCard child. bind keeps that
 * card with the ConstraintLayout root in a binding, so callers can reuse it instead of repeating
 * id lookups.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.RewardsPointsCard;

public final class ListItemRewardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RewardsPointsCard card;

  private ListItemRewardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RewardsPointsCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only to give the root its layout parameters, and the
   * inflater is never told to attach. Attaching happens here through addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ListItemRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_reward_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRewardCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      RewardsPointsCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new ListItemRewardCardBinding((ConstraintLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
