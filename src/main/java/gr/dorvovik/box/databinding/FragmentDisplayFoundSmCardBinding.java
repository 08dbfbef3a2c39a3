/*
 * Ties the views of the fragment_display_found_sm_card layout to typed final fields. inflate
 * builds that layout without attaching it, optionally adds it to the parent, and passes the root
 * to bind. bind looks up twelve required views beneath the root in a fixed order and, once all are
 * found, casts the root and calls the private constructor. A missing view makes bind throw a
 * NullPointerException naming that view, so a half-filled binding is never returned.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

/**
 * Created only through bind, so callers can rely on every public field being set. root and the
 * private rootView hold the same view.
 */
public final class FragmentDisplayFoundSmCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ButtonMainView continueButton;

  @NonNull
  public final TextView foundCardText;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ImageView pointCheck1;

  @NonNull
  public final ImageView pointCheck2;

  @NonNull
  public final TextView pointText1;

  @NonNull
  public final LinearLayout pointText1Container;

  @NonNull
  public final TextView pointText2;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Plain assignment of references that bind has already checked for null.
   */
  private FragmentDisplayFoundSmCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView cardNumber,
      @NonNull ConstraintLayout cardView, @NonNull ButtonMainView continueButton,
      @NonNull TextView foundCardText, @NonNull LinearLayout linearLayout7,
      @NonNull ImageView pointCheck1, @NonNull ImageView pointCheck2, @NonNull TextView pointText1,
      @NonNull LinearLayout pointText1Container, @NonNull TextView pointText2,
      @NonNull TextView pointsText, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.cardView = cardView;
    this.continueButton = continueButton;
    this.foundCardText = foundCardText;
    this.linearLayout7 = linearLayout7;
    this.pointCheck1 = pointCheck1;
    this.pointCheck2 = pointCheck2;
    this.pointText1 = pointText1;
    this.pointText1Container = pointText1Container;
    this.pointText2 = pointText2;
    this.pointsText = pointsText;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   * The returned binding is the same whether or not the root was added.
   */
  @NonNull
  public static FragmentDisplayFoundSmCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, which bind must receive.
    // Attaching is done by hand on the next line instead.
    View root = inflater.inflate(R.layout.fragment_display_found_sm_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayFoundSmCardBinding bind(@NonNull View rootView) {
    int id;
    // Single-exit block: a null lookup breaks out with id left at the view being sought, and the
    // lines after the block build the error from it.
    missingId: {
      // Setting id before each lookup keeps the error accurate. For example, if card_number were
      // missing, id would hold R.id.card_number when the break happens.
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ButtonMainView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.found_card_text;
      TextView foundCardText = ViewBindings.findChildViewById(rootView, id);
      if (foundCardText == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.point_check1;
      ImageView pointCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (pointCheck1 == null) {
        break missingId;
      }

      id = R.id.point_check2;
      ImageView pointCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (pointCheck2 == null) {
        break missingId;
      }

      id = R.id.point_text1;
      TextView pointText1 = ViewBindings.findChildViewById(rootView, id);
      if (pointText1 == null) {
        break missingId;
      }

      id = R.id.point_text1_container;
      LinearLayout pointText1Container = ViewBindings.findChildViewById(rootView, id);
      if (pointText1Container == null) {
        break missingId;
      }

      id = R.id.point_text2;
      TextView pointText2 = ViewBindings.findChildViewById(rootView, id);
      if (pointText2 == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, after all twelve lookups. A rootView that is
      // not a ConstraintLayout fails here with ClassCastException instead of the missing-view
      // error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Reached only when every lookup succeeded. rootView is passed both as the private root for
      // getRoot and, as root, for the public field.
      return new FragmentDisplayFoundSmCardBinding((ConstraintLayout) rootView, cardImage,
          cardNumber, cardView, continueButton, foundCardText, linearLayout7, pointCheck1,
          pointCheck2, pointText1, pointText1Container, pointText2, pointsText, root);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
