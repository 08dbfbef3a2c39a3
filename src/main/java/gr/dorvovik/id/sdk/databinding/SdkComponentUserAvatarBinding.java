/*
 * Binds the user avatar layout, whose root is a ShimmerFrameLayout. bind resolves five children by
 * id in a set order and stops at the first null, throwing with that id's resource name. The root
 * itself fills loadingViewContainer. After a successful inflate or bind, a caller can treat every
 * public field as non-null, and both inflate overloads share that path.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentUserAvatarBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarFrameLayout;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View idBorder;

  /**
   * Same object as getRoot(), assigned in bind rather than found by id.
   */
  @NonNull
  public final ShimmerFrameLayout loadingViewContainer;

  @NonNull
  public final TextView userInitials;

  @NonNull
  public final TextView welcome;

  private SdkComponentUserAvatarBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView avatar, @NonNull FrameLayout avatarFrameLayout, @NonNull View idBorder,
      @NonNull ShimmerFrameLayout loadingViewContainer, @NonNull TextView userInitials,
      @NonNull TextView welcome) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarFrameLayout = avatarFrameLayout;
    this.idBorder = idBorder;
    this.loadingViewContainer = loadingViewContainer;
    this.userInitials = userInitials;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here; the view joins it in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_component_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentUserAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_frameLayout;
      FrameLayout avatarFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameLayout == null) {
        break missingId;
      }

      id = R.id.id_border;
      View idBorder = ViewBindings.findChildViewById(rootView, id);
      if (idBorder == null) {
        break missingId;
      }

      // The cast sits between lookups, so with a root of the wrong class the avatar, frame and
      // border checks still run first, and an absent view among them is reported instead of the
      // cast failure.
      ShimmerFrameLayout loadingViewContainer = (ShimmerFrameLayout) rootView;

      id = R.id.user_initials;
      TextView userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      return new SdkComponentUserAvatarBinding((ShimmerFrameLayout) rootView, avatar,
          avatarFrameLayout, idBorder, loadingViewContainer, userInitials, welcome);
    }
    // id keeps the last value assigned: if avatar and avatar_frameLayout exist but id_border does
    // not, the message names id_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
