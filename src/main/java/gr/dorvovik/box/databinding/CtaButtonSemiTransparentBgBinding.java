/*
 * Binds the cta_button_semi_transparent_bg layout, whose FrameLayout root is exposed twice:
 * through getRoot and as ctaContainer. bind finds the button and then the semi-transparent
 * background among the root's descendants, and throws naming the first id that is missing. inflate
 * only creates the tree, optionally attaches it, and delegates to bind.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

@SuppressWarnings("ALL")
public final class CtaButtonSemiTransparentBgBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final Button ctaButton;

  /**
   * Same object as rootView; it is taken from the root rather than looked up.
   */
  @androidx.annotation.NonNull
  public final FrameLayout ctaContainer;

  @androidx.annotation.NonNull
  public final FrameLayout semiTransparentBg;

  private CtaButtonSemiTransparentBgBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull Button ctaButton, @androidx.annotation.NonNull FrameLayout ctaContainer,
      @androidx.annotation.NonNull FrameLayout semiTransparentBg) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.ctaContainer = ctaContainer;
    this.semiTransparentBg = semiTransparentBg;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CtaButtonSemiTransparentBgBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cta_button_semi_transparent_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CtaButtonSemiTransparentBgBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctaButton;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // No lookup here. findChildViewById only searches children, so the container, being the root
      // itself, is taken by casting rootView directly.
      FrameLayout ctaContainer = (FrameLayout) rootView;

      id = R.id.semiTransparentBg;
      // semiTransparentBg is a descendant FrameLayout distinct from the root container, found by
      // its own id.
      FrameLayout semiTransparentBg = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentBg == null) {
        break missingId;
      }

      return new CtaButtonSemiTransparentBgBinding((FrameLayout) rootView, ctaButton, ctaContainer,
          semiTransparentBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
