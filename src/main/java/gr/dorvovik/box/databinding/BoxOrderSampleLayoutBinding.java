/*
 * Binds the box_order_sample_layout layout and exposes its CardView container and sample text as
 * typed fields. inflate creates the root without the inflater attaching it, adds it to parent on
 * request, and passes it to bind. bind checks both children in order and throws
 * NullPointerException naming the first missing id.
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

public final class BoxOrderSampleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView pointsViewContainer;

  @NonNull
  public final TextView sampleReceivedText;

  private BoxOrderSampleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView pointsViewContainer, @NonNull TextView sampleReceivedText) {
    this.rootView = rootView;
    this.pointsViewContainer = pointsViewContainer;
    this.sampleReceivedText = sampleReceivedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrderSampleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only supplies layout params here; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.box_order_sample_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderSampleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The layout id is points_view_container while the field is pointsViewContainer, so renaming
    // the id in the layout means changing this lookup too. If only sampleReceivedText is absent,
    // the first check passes and the message names sampleReceivedText.
    missingId: {
      id = R.id.points_view_container;
      CardView pointsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsViewContainer == null) {
        break missingId;
      }

      id = R.id.sampleReceivedText;
      TextView sampleReceivedText = ViewBindings.findChildViewById(rootView, id);
      if (sampleReceivedText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of another class
      // fails here with ClassCastException.
      return new BoxOrderSampleLayoutBinding((LinearLayout) rootView, pointsViewContainer,
          sampleReceivedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
