/*
 * Binds a view_input_code layout to typed fields for its BoxEditText and tip text under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which looks up edit_text
 * and then tip, and throws with the resource name of the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditText;

public final class ViewInputCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxEditText editText;

  @NonNull
  public final TextView tip;

  private ViewInputCodeBinding(@NonNull ConstraintLayout rootView, @NonNull BoxEditText editText,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.editText = editText;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is inflated unattached and
    // added with addView afterwards.
    View root = inflater.inflate(R.layout.view_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and lands on the throw below, with id still set
    // to the view that failed.
    missingId: {
      id = R.id.edit_text;
      BoxEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ViewInputCodeBinding((ConstraintLayout) rootView, editText, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
