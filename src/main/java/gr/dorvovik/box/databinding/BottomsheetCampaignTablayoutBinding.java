/*
 * Binds the bottomsheet_campaign_tablayout layout, a FrameLayout root holding a CardView and a
 * LinearLayout named for tabs. inflate builds the view detached, adds it to the parent on request
 * and delegates to bind. bind finds both children by ID and returns a binding with both fields
 * set, or throws naming the first absent ID.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BottomsheetCampaignTablayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout tabsLinearLayout;

  private BottomsheetCampaignTablayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout tabsLinearLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tabsLinearLayout = tabsLinearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCampaignTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here; attaching is done manually afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_campaign_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCampaignTablayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides only which ID is reported: if both views are absent, cardView is
      // named.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tabsLinearLayout;
      LinearLayout tabsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLinearLayout == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout; a different root type throws a
      // ClassCastException.
      return new BottomsheetCampaignTablayoutBinding((FrameLayout) rootView, cardView,
          tabsLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
