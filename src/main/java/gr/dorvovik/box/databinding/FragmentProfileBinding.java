/*
 * Wraps an inflated profile layout, whose top view is a ConstraintLayout, and holds typed
 * references to its named child views so callers need no lookups of their own. inflate turns the
 * layout resource into a view tree without attaching it, optionally adds that tree to the given
 * parent, then hands it to bind. bind looks up each required child by resource id in field order
 * and builds the object only if every lookup succeeds. The first missing id stops the search, and
 * its resource name is reported in an exception.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the same object is also exposed through the
   * public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarView avatarComponent;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView guestUserImageView;

  @NonNull
  public final ComposeView menuItemListView;

  @NonNull
  public final CardView profileIconView;

  /**
   * Same instance as rootView, obtained in bind by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout userAvatarFrame;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final View viewStatusBarSpace;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarView avatarComponent, @NonNull FrameLayout avatarContainer,
      @NonNull ImageView guestUserImageView, @NonNull ComposeView menuItemListView,
      @NonNull CardView profileIconView, @NonNull ConstraintLayout root,
      @NonNull FrameLayout userAvatarFrame, @NonNull TextView userFullName,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.avatarComponent = avatarComponent;
    this.avatarContainer = avatarContainer;
    this.guestUserImageView = guestUserImageView;
    this.menuItemListView = menuItemListView;
    this.profileIconView = profileIconView;
    this.root = root;
    this.userAvatarFrame = userAvatarFrame;
    this.userFullName = userFullName;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters available to the inflater while leaving
    // attachment to the check below, so the returned view is the layout's own top view and never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. The view is added before bind runs, so
      // a missing child still throws after the view is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each failed lookup breaks out of this block instead of returning; only a full pass reaches
    // the return inside it.
    missingId: {
      id = R.id.avatarComponent;
      // findChildViewById searches inside rootView, and its generic result is cast to the declared
      // type on assignment. A view of another class under this id would therefore fail with a cast
      // error rather than reach the missing-id path.
      UserAvatarView avatarComponent = ViewBindings.findChildViewById(rootView, id);
      if (avatarComponent == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.guestUserImageView;
      ImageView guestUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestUserImageView == null) {
        break missingId;
      }

      id = R.id.menuItemListView;
      ComposeView menuItemListView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemListView == null) {
        break missingId;
      }

      id = R.id.profileIconView;
      CardView profileIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileIconView == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot take the missing-id path; a top view that is not a
      // ConstraintLayout fails here with a cast error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.userAvatarFrame;
      FrameLayout userAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarFrame == null) {
        break missingId;
      }

      id = R.id.user_full_name;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ConstraintLayout) rootView, avatarComponent,
          avatarContainer, guestUserImageView, menuItemListView, profileIconView, root,
          userAvatarFrame, userFullName, viewStatusBarSpace);
    }
    // Reached only through a break. For example, if userAvatarFrame is absent, id still holds
    // R.id.userAvatarFrame, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
