/*
 * Binds a button layout whose root is a CardView and whose text sits in a descendant TextView with
 * the ID label. bind requires only that label, then reuses the root as the second field, so
 * secondaryButtonCardBg and getRoot return the same object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewSecondaryActionButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final CardView secondaryButtonCardBg;

  private ViewSecondaryActionButtonBinding(@NonNull CardView rootView, @NonNull TextView label,
      @NonNull CardView secondaryButtonCardBg) {
    this.rootView = rootView;
    this.label = label;
    this.secondaryButtonCardBg = secondaryButtonCardBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondaryActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done with addView rather than by the inflater, so bind gets the new root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_secondary_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single required child is checked inline without the labeled block; the root must be a
   * CardView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ViewSecondaryActionButtonBinding bind(@NonNull View rootView) {
    TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(R.id.label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root card itself serves as the button background.
    CardView secondaryButtonCardBg = (CardView) rootView;

    // The same cast view is passed twice, so a change made through either field affects the one
    // card.
    return new ViewSecondaryActionButtonBinding((CardView) rootView, label, secondaryButtonCardBg);
  }
}
