/*
 * Binds a view_line_campaigns layout: a ConstraintLayout root with three campaign indicator
 * images, a main image and a separator view. Instances come only from bind, reached directly or
 * through inflate, which inflates the layout and passes its root on. bind checks the five children
 * in a fixed order and fails on the first one absent, so a layout missing several views reports
 * just one of them. The separator is typed as plain View, so a view of any class with that id is
 * accepted.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewLineCampaignsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView campaignIndicator1;

  @NonNull
  public final ImageView campaignIndicator2;

  @NonNull
  public final ImageView campaignIndicator3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View separator;

  private ViewLineCampaignsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView campaignIndicator1, @NonNull ImageView campaignIndicator2,
      @NonNull ImageView campaignIndicator3, @NonNull ImageView image, @NonNull View separator) {
    this.rootView = rootView;
    this.campaignIndicator1 = campaignIndicator1;
    this.campaignIndicator2 = campaignIndicator2;
    this.campaignIndicator3 = campaignIndicator3;
    this.image = image;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params; attachToParent true needs a non-null
    // parent for the add below.
    View root = inflater.inflate(R.layout.view_line_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineCampaignsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's id; a break therefore leaves id on the missing
    // view, for example campaignIndicator2 when the first indicator was found but the second was
    // not.
    missingId: {
      id = R.id.campaignIndicator1;
      ImageView campaignIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (campaignIndicator1 == null) {
        break missingId;
      }

      id = R.id.campaignIndicator2;
      ImageView campaignIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (campaignIndicator2 == null) {
        break missingId;
      }

      id = R.id.campaignIndicator3;
      ImageView campaignIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (campaignIndicator3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ViewLineCampaignsBinding((ConstraintLayout) rootView, campaignIndicator1,
          campaignIndicator2, campaignIndicator3, image, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
