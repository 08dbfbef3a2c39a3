/*
 * Wraps a shimmer_card_view layout whose root is itself the one exposed CardView, so getRoot and
 * shimmerCardView return the same object. Callers either inflate the layout through one of the two
 * inflate overloads or hand an existing view to bind.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.box.R;

/**
 * A view binding class for the shimmer_card_view layout
 */
public final class ShimmerCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView shimmerCardView;

  private ShimmerCardViewBinding(@NonNull CardView rootView, @NonNull CardView shimmerCardView) {
    this.rootView = rootView;
    this.shimmerCardView = shimmerCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CardView or this cast throws ClassCastException.
    CardView shimmerCardView = (CardView) rootView;

    return new ShimmerCardViewBinding((CardView) rootView, shimmerCardView);
  }
}
