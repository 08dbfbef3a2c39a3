/*
 * Gives typed access to the views of the view_cart_volume layout: a ConstraintLayout root and five
 * children found by id, including a ProgressBar inside card containers. inflate builds the layout
 * detached, adds it to parent when asked and delegates to bind. bind also accepts a tree inflated
 * elsewhere. bind resolves every child in a fixed order, then either constructs a binding whose
 * views are all non-null or throws, naming the first id that could not be found.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class ViewCartVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ProgressBar cartProgressBar;

  @NonNull
  public final ImageView flareImageView;

  /**
   * Must be a CardViewWithStroke, not just any CardView; a view of another class under this id
   * throws ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final CardViewWithStroke progressBarContainer;

  @NonNull
  public final AppCompatTextView title;

  private ViewCartVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewContainer, @NonNull ProgressBar cartProgressBar,
      @NonNull ImageView flareImageView, @NonNull CardViewWithStroke progressBarContainer,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.cartProgressBar = cartProgressBar;
    this.flareImageView = flareImageView;
    this.progressBarContainer = progressBarContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with parent only for layout params and is not attached. addView below
   * attaches it only when attachToParent is true, so it is never added twice.
   */
  @NonNull
  public static ViewCartVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartVolumeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at that view. If cartProgressBar and
    // title are both absent, the message names cartProgressBar, since it is checked first.
    missingId: {
      id = R.id.cardViewContainer;
      CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.cartProgressBar;
      ProgressBar cartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cartProgressBar == null) {
        break missingId;
      }

      id = R.id.flareImageView;
      ImageView flareImageView = ViewBindings.findChildViewById(rootView, id);
      if (flareImageView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      CardViewWithStroke progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all five lookups returned views. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewCartVolumeBinding((ConstraintLayout) rootView, cardViewContainer,
          cartProgressBar, flareImageView, progressBarContainer, title);
    }
    // Converts the failed int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
