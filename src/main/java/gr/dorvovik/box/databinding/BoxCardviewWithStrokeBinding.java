/*
 * Binds a layout of two nested CardViews: the root card and an inner card found by id. bind throws
 * a NullPointerException naming inside_custom_card_view when that child is absent. Otherwise it
 * returns a binding whose root and outsideCustomCardView are the same object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxCardviewWithStrokeBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView insideCustomCardView;

  public final CardView outsideCustomCardView;

  private BoxCardviewWithStrokeBinding(final CardView rootView,
      final CardView insideCustomCardView, final CardView outsideCustomCardView) {
    this.rootView = rootView;
    this.insideCustomCardView = insideCustomCardView;
    this.outsideCustomCardView = outsideCustomCardView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BoxCardviewWithStrokeBinding inflate(final LayoutInflater inflater) {
    // No-parent form: nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static BoxCardviewWithStrokeBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.box_cardview_with_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoxCardviewWithStrokeBinding bind(final View rootView) {
    int id;
    id = R.id.inside_custom_card_view;
    final CardView insideCustomCardView = ViewBindings.findChildViewById(rootView, id);
    if (insideCustomCardView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.
          getResources().getResourceName(id)));
    }

    // outsideCustomCardView is the root cast to CardView, not a lookup. A root of another type
    // throws ClassCastException.
    final CardView outsideCustomCardView = (CardView) rootView;
    return new BoxCardviewWithStrokeBinding((CardView) rootView, insideCustomCardView,
        outsideCustomCardView);

  }
}
