/*
 * Gives typed access to the views of the box_loyalty_prompt_view layout, whose root is a
 * FrameLayout. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks up each child by id in a fixed order. It
 * either returns a binding with every field filled, or throws and names the first id it could not
 * find. The constructor is private, so a binding comes only from these static methods, and its
 * final fields never change afterwards.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class BoxLoyaltyPromptViewBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot with the narrower FrameLayout type that
   * bind casts it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardViewWithStroke boxPoints;

  @NonNull
  public final ImageView boxakiLogoImageView;

  @NonNull
  public final SwitchView boxakiSwitch;

  @NonNull
  public final TextView boxakiTitle;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final TextView userPointsTextView;

  private BoxLoyaltyPromptViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardViewWithStroke boxPoints, @NonNull ImageView boxakiLogoImageView,
      @NonNull SwitchView boxakiSwitch, @NonNull TextView boxakiTitle,
      @NonNull LinearLayout linearLayout14, @NonNull TextView userPointsTextView) {
    this.rootView = rootView;
    this.boxPoints = boxPoints;
    this.boxakiLogoImageView = boxakiLogoImageView;
    this.boxakiSwitch = boxakiSwitch;
    this.boxakiTitle = boxakiTitle;
    this.linearLayout14 = linearLayout14;
    this.userPointsTextView = userPointsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxLoyaltyPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.box_loyalty_prompt_view, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxLoyaltyPromptViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block with id still holding the view that was
    // not found. For example, if boxakiSwitch is absent, boxPoints and boxakiLogoImageView are
    // found, id is left at R.id.boxakiSwitch, and that name ends up in the exception.
    missingId: {
      id = R.id.boxPoints;
      CardViewWithStroke boxPoints = ViewBindings.findChildViewById(rootView, id);
      if (boxPoints == null) {
        break missingId;
      }

      id = R.id.boxakiLogoImageView;
      ImageView boxakiLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (boxakiLogoImageView == null) {
        break missingId;
      }

      id = R.id.boxakiSwitch;
      SwitchView boxakiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boxakiSwitch == null) {
        break missingId;
      }

      id = R.id.boxakiTitle;
      TextView boxakiTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxakiTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.userPointsTextView;
      TextView userPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (userPointsTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws a ClassCastException if the
      // bound view is not a FrameLayout.
      return new BoxLoyaltyPromptViewBinding((FrameLayout) rootView, boxPoints, boxakiLogoImageView,
          boxakiSwitch, boxakiTitle, linearLayout14, userPointsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
