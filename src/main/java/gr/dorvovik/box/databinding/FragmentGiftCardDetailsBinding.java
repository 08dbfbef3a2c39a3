/*
 * Wires the views of the gift card details layout to typed fields, so callers reach them without
 * doing their own lookups. A caller either inflates the layout through inflate, which always ends
 * in bind, or passes an already inflated tree straight to bind. bind finds the seven required
 * children below the root and stops at the first absent one, throwing with its resource name. If
 * all seven are found, it hands them to the private constructor. Beyond these final references, an
 * instance holds no state.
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
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class FragmentGiftCardDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view handed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  /**
   * Separate from rootView: it is found by id below the root, so it is a descendant view rather
   * than the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private, so every instance comes from bind; the arguments are positional and two of them are
   * TextViews, so swapping those compiles but wires the wrong views.
   */
  private FragmentGiftCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage, @NonNull ConstraintLayout cardView,
      @NonNull TextView codeText, @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull LinearLayout rootLayout, @NonNull TextView termsText,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardView = cardView;
    this.codeText = codeText;
    this.navigationHeaderView = navigationHeaderView;
    this.rootLayout = rootLayout;
    this.termsText = termsText;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while
    // attaching is left to the step below so bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.fragment_gift_card_details, parent, false);
    // parent is nullable, but a null parent with attachToParent true reaches addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A failed check breaks out of this labeled block with id still holding the id just tried: if
    // card_image is found but card_view is not, id is R.id.card_view and the message names that
    // resource.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentGiftCardDetailsBinding((LinearLayout) rootView, cardImage, cardView,
          codeText, navigationHeaderView, rootLayout, termsText, viewStatusBarSpace);
    }
    // Reached only through a break, so id always holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
