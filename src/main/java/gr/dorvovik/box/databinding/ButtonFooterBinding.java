/*
 * Gives typed access to a layout with a FrameLayout root and a single SecondaryActionButtonView
 * child. It offers only bind, with no inflate, so the caller must supply a view tree that is
 * already inflated.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class ButtonFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecondaryActionButtonView actionButton;

  private ButtonFooterBinding(@NonNull FrameLayout rootView,
      @NonNull SecondaryActionButtonView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFooterBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only id that can be reported as missing is actionButton.
    missingId: {
      id = R.id.actionButton;
      SecondaryActionButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The supplied root must be a FrameLayout, or the cast throws.
      return new ButtonFooterBinding((FrameLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
