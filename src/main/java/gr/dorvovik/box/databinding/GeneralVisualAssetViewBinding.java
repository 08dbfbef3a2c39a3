/*
 * Binds the general_visual_asset_view layout, whose FrameLayout root holds an ImageView and a
 * LottieAnimationView. inflate creates the tree from the resource and passes it to bind. bind
 * collects both children by id, then returns a binding or throws with the name of the first
 * missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import gr.dorvovik.box.R;

public final class GeneralVisualAssetViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root view: bind sets it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final ImageView imageViewForGif;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private GeneralVisualAssetViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull ImageView imageViewForGif,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.imageViewForGif = imageViewForGif;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralVisualAssetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_visual_asset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralVisualAssetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout backgroundView = (FrameLayout) rootView;

      id = R.id.imageViewForGif;
      ImageView imageViewForGif = ViewBindings.findChildViewById(rootView, id);
      if (imageViewForGif == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new GeneralVisualAssetViewBinding((FrameLayout) rootView, backgroundView,
          imageViewForGif, lottieAnimationView);
    }
    // id still holds the last id tried, so the message names the missing view. For example, when
    // only the animation view is absent, getResourceName gives a package:type/name string ending
    // in id/lottieAnimationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
