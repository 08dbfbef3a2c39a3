/*
 * Binding for the sdk_collaborations_card layout. It exposes no child views and only keeps and
 * returns the ConstraintLayout root. inflate creates the layout, and bind wraps whatever root it
 * is given without looking up any ids.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.id.sdk.R;

public final class SdkCollaborationsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SdkCollaborationsCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkCollaborationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkCollaborationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.sdk_collaborations_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkCollaborationsCardBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced when the code runs. This check is what
    // turns a null root into a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new SdkCollaborationsCardBinding((ConstraintLayout) rootView);
  }
}
