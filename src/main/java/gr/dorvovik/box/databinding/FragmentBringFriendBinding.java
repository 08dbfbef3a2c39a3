/*
 * Binds the bring-a-friend layout to ten named child views and its ConstraintLayout root. inflate
 * creates the tree from the layout resource and passes it to bind. bind fetches each child by ID
 * in declaration order and builds the holder only when all are present; otherwise it throws with
 * the first missing ID. The public root field is the same view as getRoot returns, taken by
 * casting rather than by lookup.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

public final class FragmentBringFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bafImageView;

  @NonNull
  public final ButtonMainView bringFriendButton;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView codeValue;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView message;

  /**
   * Same instance as getRoot returns; set from the root by a cast, so there is no ID lookup for
   * it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BoxSeparatorView separator2;

  @NonNull
  public final TextView title;

  private FragmentBringFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bafImageView, @NonNull ButtonMainView bringFriendButton,
      @NonNull TextView codeTitle, @NonNull TextView codeValue, @NonNull CardView imageContainer,
      @NonNull TextView limitText, @NonNull TextView message, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView scrollView, @NonNull BoxSeparatorView separator2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bafImageView = bafImageView;
    this.bringFriendButton = bringFriendButton;
    this.codeTitle = codeTitle;
    this.codeValue = codeValue;
    this.imageContainer = imageContainer;
    this.limitText = limitText;
    this.message = message;
    this.root = root;
    this.scrollView = scrollView;
    this.separator2 = separator2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBringFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToParent false so the inflater can derive layout parameters,
    // while the returned view stays the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bring_friend, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBringFriendBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order, and the first null breaks out of this labeled block
    // with id still naming it.
    missingId: {
      id = R.id.bafImageView;
      ImageView bafImageView = ViewBindings.findChildViewById(rootView, id);
      if (bafImageView == null) {
        break missingId;
      }

      id = R.id.bringFriendButton;
      ButtonMainView bringFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (bringFriendButton == null) {
        break missingId;
      }

      id = R.id.code_title;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.code_value;
      TextView codeValue = ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast between the message and scroll_view lookups, so a root of the wrong type
      // throws ClassCastException once the first seven children are found and before the last
      // three are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator2;
      BoxSeparatorView separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eleven view references are final in the holder, so a screen that needs different views
      // needs a fresh bind.
      return new FragmentBringFriendBinding((ConstraintLayout) rootView, bafImageView,
          bringFriendButton, codeTitle, codeValue, imageContainer, limitText, message, root,
          scrollView, separator2, title);
    }
    // Example: if only separator2 is absent, the lookups before it succeed, id becomes
    // R.id.separator2, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
