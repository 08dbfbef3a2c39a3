/*
 * Binds the history_reward_item layout, a LinearLayout root holding an icon ImageView and two
 * TextViews. Both inflate overloads end in bind. bind fetches the children by id in the order
 * icon, reward, rewardDescription. It returns a binding whose rewardContainer is the root itself,
 * or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class HistoryRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView reward;

  /**
   * Refers to the same LinearLayout as getRoot(); it has no id lookup of its own.
   */
  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final TextView rewardDescription;

  private HistoryRewardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView reward, @NonNull LinearLayout rewardContainer,
      @NonNull TextView rewardDescription) {
    this.rootView = rootView;
    this.icon = icon;
    this.reward = reward;
    this.rewardContainer = rewardContainer;
    this.rewardDescription = rewardDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static HistoryRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRewardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      // The cast happens here, after icon and reward were found, so a root of another type throws
      // ClassCastException only when those two exist.
      LinearLayout rewardContainer = (LinearLayout) rootView;
      id = R.id.rewardDescription;
      TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      return new HistoryRewardItemBinding((LinearLayout) rootView, icon, reward, rewardContainer,
          rewardDescription);
    }
    // For example, if reward and rewardDescription are both absent, id was last set to
    // R.id.reward, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
