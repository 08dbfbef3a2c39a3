/*
 * Binds a view_megabytes_reward layout to eight typed child fields under a ConstraintLayout root,
 * including custom views such as CardViewWithStroke and ButtonMainView. inflate builds the tree
 * and passes its root to bind, and bind is the only path to the private constructor. bind resolves
 * the children in a fixed sequence, from exchangeLabel to megabytesImageViewContainer, and on the
 * first lookup that finds nothing it leaves the block and throws a NullPointerException naming
 * that id. The fields are final and set once, so the binding keeps pointing at the views found
 * when it was built.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class ViewMegabytesRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView exchangeLabel;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView giftImageView;

  @NonNull
  public final CardViewWithStroke gigabytesRewardsViewContainer;

  @NonNull
  public final AppCompatTextView instructions;

  @NonNull
  public final ButtonMainView mainButton;

  @NonNull
  public final ImageView megabytesImageView;

  @NonNull
  public final FrameLayout megabytesImageViewContainer;

  /**
   * Receives views already checked non-null by bind; it only stores them.
   */
  private ViewMegabytesRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView exchangeLabel, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView giftImageView, @NonNull CardViewWithStroke gigabytesRewardsViewContainer,
      @NonNull AppCompatTextView instructions, @NonNull ButtonMainView mainButton,
      @NonNull ImageView megabytesImageView, @NonNull FrameLayout megabytesImageViewContainer) {
    this.rootView = rootView;
    this.exchangeLabel = exchangeLabel;
    this.frameLayout2 = frameLayout2;
    this.giftImageView = giftImageView;
    this.gigabytesRewardsViewContainer = gigabytesRewardsViewContainer;
    this.instructions = instructions;
    this.mainButton = mainButton;
    this.megabytesImageView = megabytesImageView;
    this.megabytesImageViewContainer = megabytesImageViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMegabytesRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually means parent is only used for layout params; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_megabytes_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMegabytesRewardBinding bind(@NonNull View rootView) {
    int id;
    // The label makes every missed lookup share one error path: id is reassigned before each
    // search, so after a break it names the failing view, for example giftImageView when
    // exchangeLabel and frameLayout2 were found.
    missingId: {
      id = R.id.exchangeLabel;
      AppCompatTextView exchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLabel == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.giftImageView;
      ImageView giftImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftImageView == null) {
        break missingId;
      }

      // The lookup uses the underscored id gigabytes_rewards_view_container, while the field
      // carries the camelCase name.
      id = R.id.gigabytes_rewards_view_container;
      // The declared type must match the view in the layout; a view of a different class there
      // causes a ClassCastException rather than a null.
      CardViewWithStroke gigabytesRewardsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gigabytesRewardsViewContainer == null) {
        break missingId;
      }

      id = R.id.instructions;
      AppCompatTextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.mainButton;
      ButtonMainView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.megabytesImageView;
      ImageView megabytesImageView = ViewBindings.findChildViewById(rootView, id);
      if (megabytesImageView == null) {
        break missingId;
      }

      id = R.id.megabytesImageViewContainer;
      FrameLayout megabytesImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (megabytesImageViewContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ViewMegabytesRewardBinding((ConstraintLayout) rootView, exchangeLabel,
          frameLayout2, giftImageView, gigabytesRewardsViewContainer, instructions, mainButton,
          megabytesImageView, megabytesImageViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
