/*
 * Wraps a layout whose root is itself the shadow ImageView. bind does no child lookups; it casts
 * the given view and stores that one object as both rootView and viewLayoutShadow, so the two
 * always refer to the same view.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BoxItemReverseShadowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView viewLayoutShadow;

  private BoxItemReverseShadowBinding(@NonNull ImageView rootView,
      @NonNull ImageView viewLayoutShadow) {
    this.rootView = rootView;
    this.viewLayoutShadow = viewLayoutShadow;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxItemReverseShadowBinding bind(@NonNull View rootView) {
    // This explicit check rejects null even when a caller ignores the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView viewLayoutShadow = (ImageView) rootView;

    return new BoxItemReverseShadowBinding((ImageView) rootView, viewLayoutShadow);
  }
}
