/*
 * Gives typed access to the views of the view_button_main layout: a CardView root and one
 * AppCompatTextView child. inflate builds the layout detached, adds it to parent on request and
 * passes it to bind, which looks up the single child. bind returns the binding or throws, naming
 * that child's id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewButtonMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mainButton;

  /**
   * Same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final CardView mainButtonCardView;

  private ViewButtonMainBinding(@NonNull CardView rootView, @NonNull AppCompatTextView mainButton,
      @NonNull CardView mainButtonCardView) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.mainButtonCardView = mainButtonCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_button_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainButton;
      AppCompatTextView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      // Taken from the root by cast with no null check, so mainButton is the only view that can be
      // reported missing.
      CardView mainButtonCardView = (CardView) rootView;

      return new ViewButtonMainBinding((CardView) rootView, mainButton, mainButtonCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
