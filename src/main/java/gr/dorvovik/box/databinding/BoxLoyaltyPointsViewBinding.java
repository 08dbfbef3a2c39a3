/*
 * Exposes the loyalty points view's three children, two TextViews and a CardView, beneath a
 * LinearLayout root. inflate creates the view tree and calls bind. bind resolves the children in a
 * fixed order and builds the holder only if all three are present; otherwise it throws.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxLoyaltyPointsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxakiPointsLabel;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final TextView signLabel;

  private BoxLoyaltyPointsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxakiPointsLabel, @NonNull CardView mainContainer,
      @NonNull TextView signLabel) {
    this.rootView = rootView;
    this.boxakiPointsLabel = boxakiPointsLabel;
    this.mainContainer = mainContainer;
    this.signLabel = signLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxLoyaltyPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params while attachToRoot stays false. The addView below
    // attaches the root and throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.box_loyalty_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxLoyaltyPointsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If mainContainer and signLabel are both absent, the
      // message names only mainContainer, since id still holds that value when the block is left.
      id = R.id.boxakiPointsLabel;
      TextView boxakiPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (boxakiPointsLabel == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      CardView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.signLabel;
      TextView signLabel = ViewBindings.findChildViewById(rootView, id);
      if (signLabel == null) {
        break missingId;
      }

      return new BoxLoyaltyPointsViewBinding((LinearLayout) rootView, boxakiPointsLabel,
          mainContainer, signLabel);
    }
    // getResourceName converts the missing id into its readable resource name, which is appended
    // to the fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
