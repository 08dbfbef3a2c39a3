/*
 * Gives typed access to the boxview_rewards_layout layout, whose root is a CardView holding three
 * LinearLayouts, two HistoryRewardsView instances and a total TextView. inflate builds the tree
 * and passes it to bind. bind finds the six children in a fixed order and builds the binding only
 * if every one is present; otherwise it throws, naming the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.HistoryRewardsView;

public final class BoxviewRewardsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HistoryRewardsView eurosRewards;

  @NonNull
  public final HistoryRewardsView gbRewards;

  @NonNull
  public final LinearLayout rewardsBaseContainer;

  @NonNull
  public final LinearLayout rewardsContainer;

  @NonNull
  public final TextView youHaveWonTotalTextView;

  /**
   * Private; bind is the only caller, so the two HistoryRewardsView fields and the other views are
   * always non-null on a returned instance.
   */
  private BoxviewRewardsLayoutBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
      @NonNull HistoryRewardsView eurosRewards, @NonNull HistoryRewardsView gbRewards,
      @NonNull LinearLayout rewardsBaseContainer, @NonNull LinearLayout rewardsContainer,
      @NonNull TextView youHaveWonTotalTextView) {
    this.rootView = rootView;
    this.container = container;
    this.eurosRewards = eurosRewards;
    this.gbRewards = gbRewards;
    this.rewardsBaseContainer = rewardsBaseContainer;
    this.rewardsContainer = rewardsContainer;
    this.youHaveWonTotalTextView = youHaveWonTotalTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxviewRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so the returned view is the
    // CardView root, not the parent. A non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.boxview_rewards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxviewRewardsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the shared failure path below knows what was missing.
    // For example, if container and eurosRewards resolve but gbRewards does not, the break leaves
    // id at gbRewards, and rewards_base_container and the later views are never looked up.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.eurosRewards;
      HistoryRewardsView eurosRewards = ViewBindings.findChildViewById(rootView, id);
      if (eurosRewards == null) {
        break missingId;
      }

      id = R.id.gbRewards;
      HistoryRewardsView gbRewards = ViewBindings.findChildViewById(rootView, id);
      if (gbRewards == null) {
        break missingId;
      }

      id = R.id.rewards_base_container;
      LinearLayout rewardsBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsBaseContainer == null) {
        break missingId;
      }

      id = R.id.rewards_container;
      LinearLayout rewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsContainer == null) {
        break missingId;
      }

      id = R.id.you_have_won_total_textView;
      TextView youHaveWonTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (youHaveWonTotalTextView == null) {
        break missingId;
      }

      // The root passed to bind has to be a CardView; any other type throws ClassCastException
      // here.
      return new BoxviewRewardsLayoutBinding((CardView) rootView, container, eurosRewards,
          gbRewards, rewardsBaseContainer, rewardsContainer, youHaveWonTotalTextView);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
