/*
 * Wraps a layout whose root is the shadow FrameLayout. bind performs no child lookups; it casts
 * the given view once and keeps it as both rootView and viewLayoutShadow, so both fields always
 * name one object.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BoxItemSimpleShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewLayoutShadow;

  private BoxItemSimpleShadowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewLayoutShadow) {
    this.rootView = rootView;
    this.viewLayoutShadow = viewLayoutShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxItemSimpleShadowBinding bind(@NonNull View rootView) {
    // This explicit check rejects null before the cast, even when a caller ignores the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a FrameLayout fails here with ClassCastException.
    FrameLayout viewLayoutShadow = (FrameLayout) rootView;

    return new BoxItemSimpleShadowBinding((FrameLayout) rootView, viewLayoutShadow);
  }
}
