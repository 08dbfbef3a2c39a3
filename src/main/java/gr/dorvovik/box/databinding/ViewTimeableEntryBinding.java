/*
 * Binds the view_timeable_entry layout, a ConstraintLayout root with two TextViews, dayView and
 * timeView. inflate creates the tree and delegates to bind. bind checks dayView before timeView
 * and throws on the first absent one, naming it by resource name. The returned object gives direct
 * field access to both.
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

public final class ViewTimeableEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView timeView;

  private ViewTimeableEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeableEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params without adding the view, so addView
    // below is the only attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_timeable_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeableEntryBinding bind(@NonNull View rootView) {
    // Each failed lookup records its ID so the missing view can be reported by name.
    int id;
    missingId: {
      TextView dayView = ViewBindings.findChildViewById(rootView, R.id.dayView);
      if (dayView == null) {
        id = R.id.dayView;
        break missingId;
      }

      // Reached only after dayView was found, so a failure here names timeView.
      TextView timeView = ViewBindings.findChildViewById(rootView, R.id.timeView);
      if (timeView == null) {
        id = R.id.timeView;
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ViewTimeableEntryBinding((ConstraintLayout) rootView, dayView, timeView);
    }
    // id holds whichever lookup failed first; getResourceName converts it to readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
