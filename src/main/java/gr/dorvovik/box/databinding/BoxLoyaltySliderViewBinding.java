/*
 * Holds typed references to the child views of the box_loyalty_slider_view layout, so callers
 * reach the seek bar, indicator texts and point views without repeated lookups. inflate builds the
 * layout, attaches it to parent only when asked, then hands the root to bind. bind looks up each
 * required child by id in a fixed order. It either returns a binding whose fields are all set or
 * throws NullPointerException naming the first id it could not find. All fields are final, so a
 * binding always refers to the same views it was built with.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;

/**
 * The constructor is private, so instances come only from bind (or inflate, which calls it), and
 * every field refers to a view found under the same root.
 */
public final class BoxLoyaltySliderViewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the incoming view to
   * LinearLayout, so a root of any other class never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomEndIndicator;

  @NonNull
  public final LinearLayout bottomIndicatorContainer;

  @NonNull
  public final TextView bottomStartIndicator;

  @NonNull
  public final TextView bottomStartIndicator2;

  @NonNull
  public final BoxLoyaltyPointsView boxLoyaltyPointsView;

  @NonNull
  public final TextView euroLabel;

  @NonNull
  public final TextView infoLabel;

  /**
   * Declared as plain View, so the lookup in bind accepts a view of any class with this id, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View maxAllowedPointsView;

  @NonNull
  public final LinearLayout pointInfoView;

  @NonNull
  public final AppCompatSeekBar slider;

  @NonNull
  public final ImageView sliderEndDot;

  @NonNull
  public final FrameLayout sliderIndicatorContainer;

  @NonNull
  public final TextView topEndIndicator;

  @NonNull
  public final LinearLayout topIndicatorContainer;

  @NonNull
  public final TextView topStartIndicator;

  @NonNull
  public final TextView topStartIndicator2;

  /**
   * Also a plain View, looked up last in bind; it has the same type rule as maxAllowedPointsView.
   */
  @NonNull
  public final View userEligiblePointsView;

  private BoxLoyaltySliderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomEndIndicator, @NonNull LinearLayout bottomIndicatorContainer,
      @NonNull TextView bottomStartIndicator, @NonNull TextView bottomStartIndicator2,
      @NonNull BoxLoyaltyPointsView boxLoyaltyPointsView, @NonNull TextView euroLabel,
      @NonNull TextView infoLabel, @NonNull View maxAllowedPointsView,
      @NonNull LinearLayout pointInfoView, @NonNull AppCompatSeekBar slider,
      @NonNull ImageView sliderEndDot, @NonNull FrameLayout sliderIndicatorContainer,
      @NonNull TextView topEndIndicator, @NonNull LinearLayout topIndicatorContainer,
      @NonNull TextView topStartIndicator, @NonNull TextView topStartIndicator2,
      @NonNull View userEligiblePointsView) {
    // Stores the references unchanged and checks nothing; bind has already rejected any child that
    // was not found.
    this.rootView = rootView;
    this.bottomEndIndicator = bottomEndIndicator;
    this.bottomIndicatorContainer = bottomIndicatorContainer;
    this.bottomStartIndicator = bottomStartIndicator;
    this.bottomStartIndicator2 = bottomStartIndicator2;
    this.boxLoyaltyPointsView = boxLoyaltyPointsView;
    this.euroLabel = euroLabel;
    this.infoLabel = infoLabel;
    this.maxAllowedPointsView = maxAllowedPointsView;
    this.pointInfoView = pointInfoView;
    this.slider = slider;
    this.sliderEndDot = sliderEndDot;
    this.sliderIndicatorContainer = sliderIndicatorContainer;
    this.topEndIndicator = topEndIndicator;
    this.topIndicatorContainer = topIndicatorContainer;
    this.topStartIndicator = topStartIndicator;
    this.topStartIndicator2 = topStartIndicator2;
    this.userEligiblePointsView = userEligiblePointsView;
  }

  /**
   * This root is the view to add to a hierarchy or use as content; the child fields all sit inside
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxLoyaltySliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout params for the root. The addView below does the attaching, which means attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.box_loyalty_slider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so if a required id is missing, the exception
    // comes after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static BoxLoyaltySliderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, and each one sets id before it searches. For example, if both
    // euroLabel and slider are missing, the search stops at euroLabel and the error names that id;
    // slider is never checked.
    missingId: {
      id = R.id.bottomEndIndicator;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches; that null ends the block with id left at R.id.bottomEndIndicator.
      TextView bottomEndIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomEndIndicator == null) {
        break missingId;
      }

      id = R.id.bottomIndicatorContainer;
      LinearLayout bottomIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.bottomStartIndicator;
      TextView bottomStartIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomStartIndicator == null) {
        break missingId;
      }

      id = R.id.bottomStartIndicator2;
      TextView bottomStartIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomStartIndicator2 == null) {
        break missingId;
      }

      id = R.id.boxLoyaltyPointsView;
      // The generic result is cast to the declared type on assignment. A view with this id whose
      // class is not BoxLoyaltyPointsView therefore throws ClassCastException here, not the
      // missing-id error.
      BoxLoyaltyPointsView boxLoyaltyPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltyPointsView == null) {
        break missingId;
      }

      id = R.id.euroLabel;
      TextView euroLabel = ViewBindings.findChildViewById(rootView, id);
      if (euroLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.maxAllowedPointsView;
      View maxAllowedPointsView = ViewBindings.findChildViewById(rootView, id);
      if (maxAllowedPointsView == null) {
        break missingId;
      }

      id = R.id.pointInfoView;
      LinearLayout pointInfoView = ViewBindings.findChildViewById(rootView, id);
      if (pointInfoView == null) {
        break missingId;
      }

      id = R.id.slider;
      // The same typed-assignment rule applies here: the view with id slider must be an
      // AppCompatSeekBar or a subclass of it.
      AppCompatSeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderEndDot;
      ImageView sliderEndDot = ViewBindings.findChildViewById(rootView, id);
      if (sliderEndDot == null) {
        break missingId;
      }

      id = R.id.sliderIndicatorContainer;
      FrameLayout sliderIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.topEndIndicator;
      TextView topEndIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topEndIndicator == null) {
        break missingId;
      }

      id = R.id.topIndicatorContainer;
      LinearLayout topIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (topIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.topStartIndicator;
      TextView topStartIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topStartIndicator == null) {
        break missingId;
      }

      id = R.id.topStartIndicator2;
      TextView topStartIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (topStartIndicator2 == null) {
        break missingId;
      }

      id = R.id.userEligiblePointsView;
      View userEligiblePointsView = ViewBindings.findChildViewById(rootView, id);
      if (userEligiblePointsView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a root of
      // another class passes all lookups and then throws ClassCastException.
      return new BoxLoyaltySliderViewBinding((LinearLayout) rootView, bottomEndIndicator,
          bottomIndicatorContainer, bottomStartIndicator, bottomStartIndicator2, boxLoyaltyPointsView,
          euroLabel, infoLabel, maxAllowedPointsView, pointInfoView, slider, sliderEndDot,
          sliderIndicatorContainer, topEndIndicator, topIndicatorContainer, topStartIndicator,
          topStartIndicator2, userEligiblePointsView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id with no resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
