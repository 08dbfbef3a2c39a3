/*
 * Wraps the box_void_view layout, which binds no child views, so the binding carries only its
 * LinearLayout root.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.box.R;

public final class BoxVoidViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BoxVoidViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxVoidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_void_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxVoidViewBinding bind(@NonNull View rootView) {
    // No child lookup runs, so this is the only place a null root is reported, with the message
    // rootView. A non-null root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BoxVoidViewBinding((LinearLayout) rootView);
  }
}
