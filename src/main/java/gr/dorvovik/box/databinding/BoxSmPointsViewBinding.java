/*
 * Binds the three child views of the box_sm_points_view layout to public fields under a
 * LinearLayout root: an image, the FrameLayout behind it and a points text. inflate passes its new
 * root to bind, which looks the three up in order and throws, naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxSmPointsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smImage;

  @NonNull
  public final FrameLayout smImageBackground;

  @NonNull
  public final TextView smPointsText;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private BoxSmPointsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView smImage,
      @NonNull FrameLayout smImageBackground, @NonNull TextView smPointsText) {
    this.rootView = rootView;
    this.smImage = smImage;
    this.smImageBackground = smImageBackground;
    this.smPointsText = smPointsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSmPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.box_sm_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSmPointsViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if sm_image is found but sm_image_background is not, id still holds
    // R.id.sm_image_background at the break. The message names that ID, and sm_points_text is
    // never looked up.
    missingId: {
      id = R.id.sm_image;
      ImageView smImage = ViewBindings.findChildViewById(rootView, id);
      if (smImage == null) {
        break missingId;
      }

      id = R.id.sm_image_background;
      FrameLayout smImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (smImageBackground == null) {
        break missingId;
      }

      id = R.id.sm_points_text;
      TextView smPointsText = ViewBindings.findChildViewById(rootView, id);
      if (smPointsText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even if all three children
      // were found.
      return new BoxSmPointsViewBinding((LinearLayout) rootView, smImage, smImageBackground,
          smPointsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
