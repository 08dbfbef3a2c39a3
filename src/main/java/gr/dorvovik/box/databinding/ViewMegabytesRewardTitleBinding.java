/*
 * Binds a view_megabytes_reward_title layout, exposing eleven children under a ConstraintLayout
 * root, among them a nested ConstraintLayout for the mobile number, an InsignificantButtonView and
 * a Barrier. inflate creates the tree and passes its root to bind, the only way to reach the
 * private constructor. bind looks each child up in a fixed order and stops at the first absent
 * one, throwing with that id's resource name; the binding is built only when all eleven are found.
 * Fields are final, so a binding refers to the views found at bind time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.InsignificantButtonView;

public final class ViewMegabytesRewardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionLabel;

  @NonNull
  public final LinearLayout betterRewardReminder;

  @NonNull
  public final InsignificantButtonView changeNumber;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ConstraintLayout mobileNumberContainer;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final ImageView segmentIcon;

  /**
   * The Barrier is a ConstraintLayout helper view and is held like any other view found by id.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView topTitleLabel;

  @NonNull
  public final TextView topTitleLabelDetails;

  /**
   * Takes views that bind has already confirmed non-null and stores them as they are.
   */
  private ViewMegabytesRewardTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionLabel, @NonNull LinearLayout betterRewardReminder,
      @NonNull InsignificantButtonView changeNumber, @NonNull ImageView logoImageView,
      @NonNull ConstraintLayout mobileNumberContainer, @NonNull TextView reminderText,
      @NonNull ImageView segmentIcon, @NonNull Barrier titleBarrier,
      @NonNull LinearLayout titleContainer, @NonNull TextView topTitleLabel,
      @NonNull TextView topTitleLabelDetails) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.betterRewardReminder = betterRewardReminder;
    this.changeNumber = changeNumber;
    this.logoImageView = logoImageView;
    this.mobileNumberContainer = mobileNumberContainer;
    this.reminderText = reminderText;
    this.segmentIcon = segmentIcon;
    this.titleBarrier = titleBarrier;
    this.titleContainer = titleContainer;
    this.topTitleLabel = topTitleLabel;
    this.topTitleLabelDetails = topTitleLabelDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMegabytesRewardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_megabytes_reward_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMegabytesRewardTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before every lookup, so a break leaves it naming the missing view; for
    // example, if only segmentIcon is absent, the first six searches succeed and the error names
    // segmentIcon.
    missingId: {
      id = R.id.actionLabel;
      AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.betterRewardReminder;
      LinearLayout betterRewardReminder = ViewBindings.findChildViewById(rootView, id);
      if (betterRewardReminder == null) {
        break missingId;
      }

      id = R.id.changeNumber;
      InsignificantButtonView changeNumber = ViewBindings.findChildViewById(rootView, id);
      if (changeNumber == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.mobileNumberContainer;
      // This nested ConstraintLayout is looked up below the root, so it is a different object from
      // rootView.
      ConstraintLayout mobileNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberContainer == null) {
        break missingId;
      }

      // reminder_text and title_barrier are underscored resource ids mapped to camelCase fields;
      // the ids must match the layout.
      id = R.id.reminder_text;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.segmentIcon;
      ImageView segmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (segmentIcon == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topTitleLabel;
      TextView topTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLabel == null) {
        break missingId;
      }

      id = R.id.topTitleLabelDetails;
      TextView topTitleLabelDetails = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLabelDetails == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new ViewMegabytesRewardTitleBinding((ConstraintLayout) rootView, actionLabel,
          betterRewardReminder, changeNumber, logoImageView, mobileNumberContainer, reminderText,
          segmentIcon, titleBarrier, titleContainer, topTitleLabel, topTitleLabelDetails);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
