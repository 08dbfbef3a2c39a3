/*
 * Binds a card whose CardView root holds a close icon and its container, a call-to-action
 * container, a description, an image and a title. inflate builds R.layout.box_baf_view and passes
 * its root to bind; bind resolves the six ids in a fixed order and throws NullPointerException
 * naming the first one it cannot find. Only a fully resolved set of views produces an instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxBafViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bafClose;

  @NonNull
  public final FrameLayout bafCloseContainer;

  @NonNull
  public final LinearLayout bafCtaContainer;

  @NonNull
  public final TextView bafDescription;

  @NonNull
  public final ImageView bafImage;

  @NonNull
  public final TextView bafTitle;

  private BoxBafViewBinding(@NonNull CardView rootView, @NonNull ImageView bafClose,
      @NonNull FrameLayout bafCloseContainer, @NonNull LinearLayout bafCtaContainer,
      @NonNull TextView bafDescription, @NonNull ImageView bafImage, @NonNull TextView bafTitle) {
    this.rootView = rootView;
    this.bafClose = bafClose;
    this.bafCloseContainer = bafCloseContainer;
    this.bafCtaContainer = bafCtaContainer;
    this.bafDescription = bafDescription;
    this.bafImage = bafImage;
    this.bafTitle = bafTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxBafViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the card itself; when attaching is requested
    // below, parent must be non-null.
    View root = inflater.inflate(R.layout.box_baf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxBafViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it set to the view that was not
    // found. If baf_close and baf_title are both missing, baf_close is reported because it is
    // searched first.
    missingId: {
      id = R.id.baf_close;
      ImageView bafClose = ViewBindings.findChildViewById(rootView, id);
      if (bafClose == null) {
        break missingId;
      }

      id = R.id.baf_close_container;
      FrameLayout bafCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (bafCloseContainer == null) {
        break missingId;
      }

      // This id uses a different spelling style from the others in this layout; it is taken
      // exactly as written in R.id.
      id = R.id.bafCtaContainer;
      LinearLayout bafCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (bafCtaContainer == null) {
        break missingId;
      }

      id = R.id.baf_description;
      TextView bafDescription = ViewBindings.findChildViewById(rootView, id);
      if (bafDescription == null) {
        break missingId;
      }

      id = R.id.baf_image;
      ImageView bafImage = ViewBindings.findChildViewById(rootView, id);
      if (bafImage == null) {
        break missingId;
      }

      id = R.id.baf_title;
      TextView bafTitle = ViewBindings.findChildViewById(rootView, id);
      if (bafTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new BoxBafViewBinding((CardView) rootView, bafClose, bafCloseContainer, bafCtaContainer,
          bafDescription, bafImage, bafTitle);
    }
    // The full resource name, rather than the bare integer, goes into the message so the missing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
