/*
 * View binding for checkout_comments_section: a LinearLayout root carrying a FormField for comment
 * text, a SwitchView, a title and an inner commentsView LinearLayout. inflate builds the tree
 * without attaching, adds it to parent on request and hands the root to bind; bind finds the four
 * children in order and builds the binding only when all exist.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.FormField;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class CheckoutCommentsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormField commentsEditText;

  @NonNull
  public final SwitchView commentsSwitch;

  @NonNull
  public final TextView commentsTitle;

  /**
   * An inner container looked up by id, distinct from the private root held in rootView.
   */
  @NonNull
  public final LinearLayout commentsView;

  private CheckoutCommentsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FormField commentsEditText, @NonNull SwitchView commentsSwitch,
      @NonNull TextView commentsTitle, @NonNull LinearLayout commentsView) {
    this.rootView = rootView;
    this.commentsEditText = commentsEditText;
    this.commentsSwitch = commentsSwitch;
    this.commentsTitle = commentsTitle;
    this.commentsView = commentsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCommentsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off the inflater returns the layout root, not parent, which bind needs;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.checkout_comments_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCommentsSectionBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the message after a break names the missing child.
    int id;
    missingId: {
      id = R.id.commentsEditText;
      FormField commentsEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditText == null) {
        break missingId;
      }

      id = R.id.commentsSwitch;
      SwitchView commentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentsSwitch == null) {
        break missingId;
      }

      id = R.id.commentsTitle;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.commentsView;
      LinearLayout commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CheckoutCommentsSectionBinding((LinearLayout) rootView, commentsEditText,
          commentsSwitch, commentsTitle, commentsView);
    }
    // For example, a layout lacking commentsSwitch passes commentsEditText, breaks on the second
    // check, and reports id/commentsSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
