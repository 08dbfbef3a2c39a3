/*
 * Gives typed access to the campaign-points layout, whose root is a LinearLayout. inflate builds
 * the tree from R.layout.box_campaign_points_view and forwards it to bind. bind looks up five
 * children in a fixed order and builds the binding through the private constructor. The first
 * lookup that fails throws at once with that id's resource name, so no partly filled binding is
 * ever returned.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxCampaignPointsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView boxakiPointsLabel;

  public final CardView mainContainer;

  public final FrameLayout multiplierLayout;

  public final TextView pointsLabel;

  public final TextView signLabel;

  private BoxCampaignPointsViewBinding(final LinearLayout rootView,
      final TextView boxakiPointsLabel, final CardView mainContainer,
      final FrameLayout multiplierLayout, final TextView pointsLabel, final TextView signLabel) {
    this.rootView = rootView;
    this.boxakiPointsLabel = boxakiPointsLabel;
    this.mainContainer = mainContainer;
    this.multiplierLayout = multiplierLayout;
    this.pointsLabel = pointsLabel;
    this.signLabel = signLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoxCampaignPointsViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches; addView does, so parent must be non-null whenever
    // attachToParent is true. Passing parent with false still gives the root layout params that
    // suit it.
    final View root = inflater.inflate(R.layout.box_campaign_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoxCampaignPointsViewBinding bind(final View rootView) {
    // id is reassigned before every lookup so that each throw can name the view that was not
    // found. Checks run in field order: with both mainContainer and signLabel absent, the message
    // names mainContainer.
    int id;
    id = R.id.boxakiPointsLabel;
    final TextView boxakiPointsLabel = ViewBindings.findChildViewById(rootView, id);
    if (boxakiPointsLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.mainContainer;
    final CardView mainContainer = ViewBindings.findChildViewById(rootView, id);
    if (mainContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.multiplierLayout;
    final FrameLayout multiplierLayout = ViewBindings.findChildViewById(rootView, id);
    if (multiplierLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.pointsLabel;
    final TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
    if (pointsLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    id = R.id.signLabel;
    final TextView signLabel = ViewBindings.findChildViewById(rootView, id);
    if (signLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    // The root is cast, not looked up. A root that is not a LinearLayout throws ClassCastException
    // here, and only after all five lookups have succeeded.
    return new BoxCampaignPointsViewBinding((LinearLayout) rootView, boxakiPointsLabel,
        mainContainer,
        multiplierLayout,
        pointsLabel,
        signLabel);
  }
}
