/*
 * Binding for the sdk_component_cards_bottom_actions layout. It holds no child views and only
 * keeps and returns the LinearLayout root. inflate creates the layout, and bind wraps the root it
 * is given without looking up any ids.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentCardsBottomActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SdkComponentCardsBottomActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentCardsBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentCardsBottomActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true then adds the root to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.sdk_component_cards_bottom_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentCardsBottomActionsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does nothing when the code runs. This explicit check is what makes a
    // null root fail with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than LinearLayout fails this cast with ClassCastException.
    return new SdkComponentCardsBottomActionsBinding((LinearLayout) rootView);
  }
}
