/*
 * View binding for box_loyalty_info_view: it wraps the LinearLayout root with a
 * BoxLoyaltyPointsView and two label texts. inflate creates the tree unattached, optionally adds
 * it to parent, and passes the root to bind, which checks each child in field order.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;

public final class BoxLoyaltyInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxLoyaltyPointsView boxPointsView;

  @NonNull
  public final TextView labelPart1;

  @NonNull
  public final TextView labelPart2;

  private BoxLoyaltyInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull BoxLoyaltyPointsView boxPointsView, @NonNull TextView labelPart1,
      @NonNull TextView labelPart2) {
    this.rootView = rootView;
    this.boxPointsView = boxPointsView;
    this.labelPart1 = labelPart1;
    this.labelPart2 = labelPart2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxLoyaltyInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since a null parent is only
    // tolerated when attach is off.
    View root = inflater.inflate(R.layout.box_loyalty_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxLoyaltyInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error code with id
    // still naming that child.
    missingId: {
      id = R.id.boxPointsView;
      BoxLoyaltyPointsView boxPointsView = ViewBindings.findChildViewById(rootView, id);
      if (boxPointsView == null) {
        break missingId;
      }

      id = R.id.labelPart1;
      TextView labelPart1 = ViewBindings.findChildViewById(rootView, id);
      if (labelPart1 == null) {
        break missingId;
      }

      id = R.id.labelPart2;
      TextView labelPart2 = ViewBindings.findChildViewById(rootView, id);
      if (labelPart2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so none of the public fields is ever null.
      return new BoxLoyaltyInfoViewBinding((LinearLayout) rootView, boxPointsView, labelPart1,
          labelPart2);
    }
    // For example, if labelPart1 and labelPart2 are both absent, only labelPart1 is reported,
    // because checking stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
