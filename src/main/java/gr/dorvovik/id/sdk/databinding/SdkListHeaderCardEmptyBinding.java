/*
 * Wraps the sdk_list_header_card_empty layout, which exposes no child views, so the binding
 * carries only its LinearLayout root. inflate builds the tree, can attach it to a parent, and
 * hands the root to bind.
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

public final class SdkListHeaderCardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SdkListHeaderCardEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkListHeaderCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkListHeaderCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.sdk_list_header_card_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkListHeaderCardEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root. Casting null succeeds in Java,
    // so without this check bind would return a binding whose getRoot() gives null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type throws ClassCastException.
    return new SdkListHeaderCardEmptyBinding((LinearLayout) rootView);
  }
}
