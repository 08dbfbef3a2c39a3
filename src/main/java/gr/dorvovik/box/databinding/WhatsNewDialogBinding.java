/*
 * Binds the whats_new_dialog layout, a LinearLayout root holding a close button and its
 * FrameLayout background, a description and title TextView, a ShapeableImageView, an inner
 * LinearLayout and a CardViewWithStroke. Callers inflate the layout, with or without a parent, or
 * bind an existing tree. bind finds the seven looked-up children in a fixed order and exposes the
 * root a second time as parentLayout. It throws on the first child it cannot find, naming it by
 * resource name.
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

import com.google.android.material.imageview.ShapeableImageView;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class WhatsNewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonBg;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * Holds the same object as rootView; it is set by casting the root, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Despite its name this is a child found by lookup, not the binding's root; getRoot returns the
   * LinearLayout.
   */
  @NonNull
  public final CardViewWithStroke rootLayout;

  @NonNull
  public final TextView title;

  private WhatsNewDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout closeButtonBg, @NonNull TextView description,
      @NonNull ShapeableImageView image, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout parentLayout, @NonNull CardViewWithStroke rootLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonBg = closeButtonBg;
    this.description = description;
    this.image = image;
    this.linearLayout9 = linearLayout9;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached; the caller sizes
    // it when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.whats_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup records its ID so the missing view can be reported by name.
    int id;
    missingId: {
      // The order of the lookups sets which ID is reported: with both close_button and title
      // missing, the message names close_button.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        id = R.id.close_button;
        break missingId;
      }

      FrameLayout closeButtonBg = ViewBindings.findChildViewById(rootView, R.id.closeButtonBg);
      if (closeButtonBg == null) {
        id = R.id.closeButtonBg;
        break missingId;
      }

      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      ShapeableImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, R.id.linearLayout9);
      if (linearLayout9 == null) {
        id = R.id.linearLayout9;
        break missingId;
      }

      // This cast sits between lookups, so a non-LinearLayout root throws ClassCastException only
      // after the first five children were found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // rootLayout is searched for only after the root cast, so a missing rootLayout is reported
      // only when the root is a LinearLayout.
      CardViewWithStroke rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        id = R.id.rootLayout;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // All arguments are non-null here, so the constructor's @NonNull contract holds for every
      // field.
      return new WhatsNewDialogBinding((LinearLayout) rootView, closeButton, closeButtonBg,
          description, image, linearLayout9, parentLayout, rootLayout, title);
    }
    // Reached only through a break; id names the first missing child in lookup order, and
    // getResourceName turns it into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
