/*
 * Gives typed access to the button_with_bg_layout layout, a FrameLayout root holding a FrameLayout
 * background and an image. inflate creates the tree and passes it to bind. bind checks for both
 * children and throws for the first one that is absent.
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

import gr.dorvovik.box.R;

public final class ButtonWithBgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView image;

  private ButtonWithBgLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView image) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the new root, while the parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.button_with_bg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWithBgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // background is looked up first, so if both children are missing, the message names
    // background.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both the root and background are FrameLayouts, but only the root is cast here; background
      // was already typed by the lookup.
      return new ButtonWithBgLayoutBinding((FrameLayout) rootView, background, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
