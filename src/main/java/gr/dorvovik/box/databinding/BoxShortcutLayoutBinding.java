/*
 * Wraps the shortcut tile's view tree and exposes only its FrameLayout root. Both inflate
 * overloads end in bind, which rejects null and casts the view.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.box.R;

/**
 * Binds the box_shortcut_layout layout, the shortcut tile, which has no views with an ID.
 */
public final class BoxShortcutLayoutBinding implements ViewBinding {
  /**
   * Held as FrameLayout so getRoot() can narrow the View return type of ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  private BoxShortcutLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxShortcutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes LayoutInflater drop the root's layout_ attributes; a later addView gives
    // it the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxShortcutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_shortcut_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxShortcutLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null to FrameLayout succeeds in Java and would give a binding whose
    // getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new BoxShortcutLayoutBinding((FrameLayout) rootView);
  }
}
