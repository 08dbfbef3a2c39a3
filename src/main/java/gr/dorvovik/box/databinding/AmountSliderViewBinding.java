/*
 * Wraps the amount_slider_view layout in typed fields: a LinearLayout root holding a seek bar, two
 * dot images, three frame containers and two plain views. inflate builds the view tree without
 * attaching it, adds it to the parent on request, then delegates to bind. bind resolves eight
 * children in a fixed order and either returns a complete binding or throws an exception naming
 * the first missing ID. All fields are final and set once, so a binding keeps the views it was
 * built from.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class AmountSliderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomIndicatorContainer;

  @NonNull
  public final View maxAllowedPointsView;

  @NonNull
  public final AppCompatSeekBar slider;

  @NonNull
  public final ImageView sliderEndDot;

  @NonNull
  public final FrameLayout sliderIndicatorContainer;

  @NonNull
  public final ImageView sliderStartDot;

  @NonNull
  public final FrameLayout topIndicatorContainer;

  /**
   * Typed as a plain View, so callers must cast it before making any TextView-specific calls.
   */
  @NonNull
  public final View trackerDurationTextView;

  /**
   * Reached only from bind, after each of the eight lookups has succeeded.
   */
  private AmountSliderViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomIndicatorContainer, @NonNull View maxAllowedPointsView,
      @NonNull AppCompatSeekBar slider, @NonNull ImageView sliderEndDot,
      @NonNull FrameLayout sliderIndicatorContainer, @NonNull ImageView sliderStartDot,
      @NonNull FrameLayout topIndicatorContainer, @NonNull View trackerDurationTextView) {
    this.rootView = rootView;
    this.bottomIndicatorContainer = bottomIndicatorContainer;
    this.maxAllowedPointsView = maxAllowedPointsView;
    this.slider = slider;
    this.sliderEndDot = sliderEndDot;
    this.sliderIndicatorContainer = sliderIndicatorContainer;
    this.sliderStartDot = sliderStartDot;
    this.topIndicatorContainer = topIndicatorContainer;
    this.trackerDurationTextView = trackerDurationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountSliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here so the parent only supplies layout parameters, then done
    // manually when requested. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.amount_slider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountSliderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out of the block. When several views
    // are absent, only the earliest in this sequence is reported; for example,
    // bottomIndicatorContainer is named before slider.
    missingId: {
      id = R.id.bottomIndicatorContainer;
      FrameLayout bottomIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.maxAllowedPointsView;
      View maxAllowedPointsView = ViewBindings.findChildViewById(rootView, id);
      if (maxAllowedPointsView == null) {
        break missingId;
      }

      id = R.id.slider;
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

      id = R.id.sliderStartDot;
      ImageView sliderStartDot = ViewBindings.findChildViewById(rootView, id);
      if (sliderStartDot == null) {
        break missingId;
      }

      // The resource ID here is top_indicatorContainer, while the field is topIndicatorContainer,
      // so searching the layout for the field name will not find this ID.
      id = R.id.top_indicatorContainer;
      FrameLayout topIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (topIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.trackerDurationTextView;
      View trackerDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackerDurationTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type fails with a ClassCastException
      // instead of the missing-view exception.
      return new AmountSliderViewBinding((LinearLayout) rootView, bottomIndicatorContainer,
          maxAllowedPointsView, slider, sliderEndDot, sliderIndicatorContainer, sliderStartDot,
          topIndicatorContainer, trackerDurationTextView);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
