/*
 * Gives typed access to the views of the boxtagview_layout layout, which has a ConstraintLayout
 * root holding a card, a title label, an image and three plain views. inflate builds the view tree
 * and passes it to bind. bind looks up each child by id and either returns a binding that holds
 * all six or throws for the first one that is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxtagviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cornerPatchView;

  @NonNull
  public final View sideTagBg;

  @NonNull
  public final View slideAnimationView;

  @NonNull
  public final TextView tagTitleLabel;

  @NonNull
  public final CardView tagView;

  @NonNull
  public final ImageView triangleView;

  /**
   * Private, so instances come only from bind, after all six lookups have returned non-null views.
   */
  private BoxtagviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cornerPatchView, @NonNull View sideTagBg, @NonNull View slideAnimationView,
      @NonNull TextView tagTitleLabel, @NonNull CardView tagView, @NonNull ImageView triangleView) {
    this.rootView = rootView;
    this.cornerPatchView = cornerPatchView;
    this.sideTagBg = sideTagBg;
    this.slideAnimationView = slideAnimationView;
    this.tagTitleLabel = tagTitleLabel;
    this.tagView = tagView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxtagviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from it
    // and still return the inflated root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.boxtagview_layout, parent, false);
    // When attachToParent is true, a non-null parent must be given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxtagviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view. For
    // example, if cornerPatchView is found but sideTagBg is not, the message names sideTagBg and
    // the later views are never searched.
    missingId: {
      id = R.id.cornerPatchView;
      View cornerPatchView = ViewBindings.findChildViewById(rootView, id);
      if (cornerPatchView == null) {
        break missingId;
      }

      id = R.id.sideTagBg;
      View sideTagBg = ViewBindings.findChildViewById(rootView, id);
      if (sideTagBg == null) {
        break missingId;
      }

      id = R.id.slideAnimationView;
      View slideAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (slideAnimationView == null) {
        break missingId;
      }

      id = R.id.tagTitleLabel;
      TextView tagTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleLabel == null) {
        break missingId;
      }

      id = R.id.tagView;
      CardView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.triangleView;
      ImageView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException.
      return new BoxtagviewLayoutBinding((ConstraintLayout) rootView, cornerPatchView, sideTagBg,
          slideAnimationView, tagTitleLabel, tagView, triangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
