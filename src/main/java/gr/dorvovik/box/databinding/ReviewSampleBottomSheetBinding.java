/*
 * Binds the views of the review sample bottom sheet layout to typed fields. inflate builds
 * R.layout.review_sample_bottom_sheet and hands the root to bind. bind looks up each required
 * child by id. It either passes all of them to the private constructor or throws, naming the first
 * id it could not find. The root must be a FrameLayout, because bind casts it. Once built, the
 * binding only holds final references that are set once.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

/**
 * Holds one reference per required child view; an instance exists only after bind has found every
 * one of them, so no field is null.
 */
public final class ReviewSampleBottomSheetBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; it stays private and callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ConstraintLayout pickerHeaderLayout;

  @NonNull
  public final TextView pickerTitleTextview;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final BoxLoyaltyPointsView pointsView;

  @NonNull
  public final TextView pressSubmitText;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final RecyclerView questionsRecycler;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final TextView reviewText;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final ConstraintLayout startReviewLayout;

  @NonNull
  public final ButtonMainView submitButton;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView winPoints;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it just stores them.
   */
  private ReviewSampleBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttons, @NonNull ImageView closeButton,
      @NonNull NestedScrollView nestedScrollview, @NonNull ConstraintLayout pickerHeaderLayout,
      @NonNull TextView pickerTitleTextview, @NonNull LinearLayout pointsLayout,
      @NonNull BoxLoyaltyPointsView pointsView, @NonNull TextView pressSubmitText,
      @NonNull GenericProgressBar progressView, @NonNull RecyclerView questionsRecycler,
      @NonNull LinearLayout reviewLayout, @NonNull TextView reviewText, @NonNull View seperator,
      @NonNull TextView startButton, @NonNull ConstraintLayout startReviewLayout,
      @NonNull ButtonMainView submitButton, @NonNull CheckBox termsCheckBox,
      @NonNull LinearLayout termsLayout, @NonNull TextView termsLink,
      @NonNull TextView winPoints) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.closeButton = closeButton;
    this.nestedScrollview = nestedScrollview;
    this.pickerHeaderLayout = pickerHeaderLayout;
    this.pickerTitleTextview = pickerTitleTextview;
    this.pointsLayout = pointsLayout;
    this.pointsView = pointsView;
    this.pressSubmitText = pressSubmitText;
    this.progressView = progressView;
    this.questionsRecycler = questionsRecycler;
    this.reviewLayout = reviewLayout;
    this.reviewText = reviewText;
    this.seperator = seperator;
    this.startButton = startButton;
    this.startReviewLayout = startReviewLayout;
    this.submitButton = submitButton;
    this.termsCheckBox = termsCheckBox;
    this.termsLayout = termsLayout;
    this.termsLink = termsLink;
    this.winPoints = winPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSampleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSampleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params here. Attaching is
    // done by the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.review_sample_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ReviewSampleBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on any break id still names the view that was
    // missing; reaching the return skips the code after the block.
    missingId: {
      id = R.id.buttons;
      // Searches the children of rootView for this id; a null result means the inflated layout has
      // no view with it.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.picker_header_layout;
      ConstraintLayout pickerHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.picker_title_textview;
      TextView pickerTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleTextview == null) {
        break missingId;
      }

      id = R.id.pointsLayout;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.pointsView;
      // The lookup result is cast to the declared type by generic inference, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      BoxLoyaltyPointsView pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.pressSubmitText;
      TextView pressSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (pressSubmitText == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.questionsRecycler;
      RecyclerView questionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecycler == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.startButton;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startReviewLayout;
      ConstraintLayout startReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (startReviewLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonMainView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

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

      id = R.id.termsLink;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.winPoints;
      TextView winPoints = ViewBindings.findChildViewById(rootView, id);
      if (winPoints == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is any other kind of view.
      return new ReviewSampleBottomSheetBinding((FrameLayout) rootView, buttons, closeButton,
          nestedScrollview, pickerHeaderLayout, pickerTitleTextview, pointsLayout, pointsView,
          pressSubmitText, progressView, questionsRecycler, reviewLayout, reviewText, seperator,
          startButton, startReviewLayout, submitButton, termsCheckBox, termsLayout, termsLink,
          winPoints);
    }
    // Turns the numeric id back into its full resource name, so a missing close_button gives a
    // name ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the non-null contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
