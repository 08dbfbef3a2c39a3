/*
 * Binds the box_circle_indicator_layout layout to typed fields. inflate builds the view tree and
 * passes its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * finds the three indicator views under a FrameLayout root and hands them, with the root, to the
 * private constructor. A holder therefore exists only when every lookup succeeded, and its fields
 * are final, so they keep the same references for its whole life.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

import me.relex.circleindicator.CircleIndicator;
import me.relex.circleindicator.CircleIndicator2;
import me.relex.circleindicator.CircleIndicator3;

public final class BoxCircleIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator boxViewIndicator;

  @NonNull
  public final CircleIndicator2 boxViewIndicator2;

  @NonNull
  public final CircleIndicator3 boxViewIndicator3;

  private BoxCircleIndicatorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator boxViewIndicator, @NonNull CircleIndicator2 boxViewIndicator2,
      @NonNull CircleIndicator3 boxViewIndicator3) {
    this.rootView = rootView;
    this.boxViewIndicator = boxViewIndicator;
    this.boxViewIndicator2 = boxViewIndicator2;
    this.boxViewIndicator3 = boxViewIndicator3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCircleIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the parent can supply layout parameters
    // while inflate still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.box_circle_indicator_layout, parent, false);
    if (attachToParent) {
      // Attaching is a separate step; with attachToParent true and a null parent this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCircleIndicatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view in lookup
    // order; if box_view_indicator2 and box_view_indicator3 are both absent, the message names
    // box_view_indicator2.
    missingId: {
      id = R.id.box_view_indicator;
      CircleIndicator boxViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boxViewIndicator == null) {
        break missingId;
      }

      id = R.id.box_view_indicator2;
      CircleIndicator2 boxViewIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (boxViewIndicator2 == null) {
        break missingId;
      }

      id = R.id.box_view_indicator3;
      CircleIndicator3 boxViewIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (boxViewIndicator3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a FrameLayout.
      return new BoxCircleIndicatorLayoutBinding((FrameLayout) rootView, boxViewIndicator,
          boxViewIndicator2, boxViewIndicator3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
