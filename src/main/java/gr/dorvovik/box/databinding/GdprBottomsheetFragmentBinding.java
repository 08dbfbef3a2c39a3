/*
 * Binds the gdpr_bottomsheet_fragment layout under a ConstraintLayout root. The layout holds a
 * description text, an info-blocks container, a buttons container and yes, no and learn-more
 * buttons. bind finds the six child views in order, casts the root between the noButton and
 * yesButton lookups, and builds an immutable holder. The first absent id aborts the bind with a
 * NullPointerException naming it. inflate only creates the tree before handing it to bind.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.button.InsignificantButtonView;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class GdprBottomsheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout infoBlocksContainer;

  @NonNull
  public final InsignificantButtonView learnMore;

  @NonNull
  public final SecondaryActionButtonView noButton;

  /**
   * Same object as rootView: bind casts the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ButtonMainView yesButton;

  /**
   * Private, so every instance comes from bind with all six children found.
   */
  private GdprBottomsheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttons, @NonNull TextView descriptionTextView,
      @NonNull LinearLayout infoBlocksContainer, @NonNull InsignificantButtonView learnMore,
      @NonNull SecondaryActionButtonView noButton, @NonNull ConstraintLayout root,
      @NonNull ButtonMainView yesButton) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.descriptionTextView = descriptionTextView;
    this.infoBlocksContainer = infoBlocksContainer;
    this.learnMore = learnMore;
    this.noButton = noButton;
    this.root = root;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprBottomsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only supplies layout params. A true attachToParent with a null
    // parent fails at the addView below.
    View root = inflater.inflate(R.layout.gdpr_bottomsheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprBottomsheetFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // id is updated before each lookup, so the first absent view in this order is the one named.
      // For example, if buttons and yesButton are both missing, buttons is reported.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.infoBlocksContainer;
      LinearLayout infoBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoBlocksContainer == null) {
        break missingId;
      }

      id = R.id.learnMore;
      InsignificantButtonView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.noButton;
      SecondaryActionButtonView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // Cast after five lookups succeed. A missing yesButton is therefore reported only when the
      // root really is a ConstraintLayout; otherwise ClassCastException comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.yesButton;
      ButtonMainView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new GdprBottomsheetFragmentBinding((ConstraintLayout) rootView, buttons,
          descriptionTextView, infoBlocksContainer, learnMore, noButton, root, yesButton);
    }
    // getResourceName gives the package:type/entry form, so a missing noButton yields a message
    // ending in id/noButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
