/*
 * Holds typed references to the views of the reward claim bottom sheet layout. inflate builds the
 * view tree from R.layout.reward_claim_bottom_sheet, attaches it to a parent on request and passes
 * the root to bind. bind looks up nine required child ids in a fixed order and either builds the
 * binding or throws on the first id it cannot find. Every field is final and set only by the
 * private constructor, so one binding instance stays tied to the single view tree it was bound
 * from.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

public final class RewardClaimBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot rather than as a public field; bind casts
   * the view it receives to FrameLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoxEditTextView contactPhoneEditText;

  @NonNull
  public final TextView contactPhoneLabel;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final LinearLayout rewardClaimLinearLayoutBg;

  @NonNull
  public final TextView rewardDescriptionText;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsText;

  private RewardClaimBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull BoxEditTextView contactPhoneEditText, @NonNull TextView contactPhoneLabel,
      @NonNull GenericProgressBar progressView, @NonNull LinearLayout reviewLayout,
      @NonNull LinearLayout rewardClaimLinearLayoutBg, @NonNull TextView rewardDescriptionText,
      @NonNull CheckBox termsCheckBox, @NonNull LinearLayout termsLayout,
      @NonNull TextView termsText) {
    this.rootView = rootView;
    this.contactPhoneEditText = contactPhoneEditText;
    this.contactPhoneLabel = contactPhoneLabel;
    this.progressView = progressView;
    this.reviewLayout = reviewLayout;
    this.rewardClaimLinearLayoutBg = rewardClaimLinearLayoutBg;
    this.rewardDescriptionText = rewardDescriptionText;
    this.termsCheckBox = termsCheckBox;
    this.termsLayout = termsLayout;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardClaimBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view yet, so bind receives the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.reward_claim_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardClaimBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit: a null result breaks out with id still
    // holding the id that failed, and only a complete set of views reaches the constructor call.
    missingId: {
      id = R.id.contactPhoneEditText;
      BoxEditTextView contactPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneEditText == null) {
        break missingId;
      }

      id = R.id.contactPhoneLabel;
      TextView contactPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneLabel == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.rewardClaimLinearLayoutBg;
      LinearLayout rewardClaimLinearLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (rewardClaimLinearLayoutBg == null) {
        break missingId;
      }

      id = R.id.rewardDescriptionText;
      TextView rewardDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescriptionText == null) {
        break missingId;
      }

      // Example: if the layout lacks terms_check_box, the six lookups before it succeed, the break
      // leaves id set to R.id.terms_check_box, and the thrown message names that resource.
      id = R.id.terms_check_box;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new RewardClaimBottomSheetBinding((FrameLayout) rootView, contactPhoneEditText,
          contactPhoneLabel, progressView, reviewLayout, rewardClaimLinearLayoutBg,
          rewardDescriptionText, termsCheckBox, termsLayout, termsText);
    }
    // getResourceName turns the numeric id into its readable package:type/name form so the
    // exception shows which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
