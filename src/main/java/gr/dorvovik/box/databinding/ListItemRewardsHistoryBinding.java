/*
 * Binds the rewards history list item. inflate creates the views and bind fetches the one required
 * BoxRewardsView, returning a binding that holds it beside the ConstraintLayout root. A layout
 * that lacks that view makes bind throw instead of returning a partial binding.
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
import gr.dorvovik.box.boxCode.customViews.BoxRewardsView;

public final class ListItemRewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxRewardsView boxRewardsView;

  private ListItemRewardsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxRewardsView boxRewardsView) {
    this.rootView = rootView;
    this.boxRewardsView = boxRewardsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_rewards_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRewardsHistoryBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after the break, the message can still
    // name the id that failed. With boxRewardsView missing, the text ends in that view's full
    // resource name, in the form package:id/boxRewardsView.
    int id;
    missingId: {
      id = R.id.boxRewardsView;
      BoxRewardsView boxRewardsView = ViewBindings.findChildViewById(rootView, id);
      if (boxRewardsView == null) {
        break missingId;
      }

      return new ListItemRewardsHistoryBinding((ConstraintLayout) rootView, boxRewardsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
