/*
 * Gives typed access to the box_offer_tag_view layout under a ConstraintLayout root: a shadow
 * view, a title image, a title label and a CardView. There are two inflate paths. The one-argument
 * form inflates with no parent, and the three-argument form can attach the result to a parent.
 * Both end in bind, which checks the four children in order and throws naming the first missing
 * id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxOfferTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final GeneralVisualAssetView tagTitleImage;

  @NonNull
  public final TextView tagTitleLabel;

  @NonNull
  public final CardView tagView;

  private BoxOfferTagViewBinding(@NonNull ConstraintLayout rootView, @NonNull View shadowView,
      @NonNull GeneralVisualAssetView tagTitleImage, @NonNull TextView tagTitleLabel,
      @NonNull CardView tagView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.tagTitleImage = tagTitleImage;
    this.tagTitleLabel = tagTitleLabel;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOfferTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, so the
    // caller must set layout params when adding the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxOfferTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.box_offer_tag_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOfferTagViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that child. For example, if tagTitleLabel is
    // missing, shadowView and tagTitleImage are found and the message names tagTitleLabel.
    missingId: {
      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tagTitleImage;
      GeneralVisualAssetView tagTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleImage == null) {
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

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new BoxOfferTagViewBinding((ConstraintLayout) rootView, shadowView, tagTitleImage,
          tagTitleLabel, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
