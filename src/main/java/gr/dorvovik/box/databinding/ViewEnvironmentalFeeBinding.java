/*
 * Gives typed access to the views of the environmental fee layout: a LinearLayout root exposed
 * twice, an ImageView and a TextView found by id. Only bind is offered here, so the caller must
 * pass a view tree that is already inflated. bind returns a binding only when both children are
 * found; otherwise it throws, naming the missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewEnvironmentalFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView envFeeIV;

  @NonNull
  public final TextView envFeeTV;

  /**
   * Same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final LinearLayout envFeeView;

  private ViewEnvironmentalFeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView envFeeIV,
      @NonNull TextView envFeeTV, @NonNull LinearLayout envFeeView) {
    this.rootView = rootView;
    this.envFeeIV = envFeeIV;
    this.envFeeTV = envFeeTV;
    this.envFeeView = envFeeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnvironmentalFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.envFeeIV;
      ImageView envFeeIV = ViewBindings.findChildViewById(rootView, id);
      if (envFeeIV == null) {
        break missingId;
      }

      id = R.id.envFeeTV;
      TextView envFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (envFeeTV == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it has no missing-id branch.
      LinearLayout envFeeView = (LinearLayout) rootView;

      return new ViewEnvironmentalFeeBinding((LinearLayout) rootView, envFeeIV, envFeeTV,
          envFeeView);
    }
    // id still names the lookup that failed; getResourceName turns it into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
