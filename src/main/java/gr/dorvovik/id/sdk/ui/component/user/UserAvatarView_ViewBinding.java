/*
 * Binds a UserAvatarView's avatar image, Shimmer loading container, welcome text and initials text
 * into its fields, and clears them on unbind.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.id.sdk.R;

public class UserAvatarView_ViewBinding implements Unbinder {
    private UserAvatarView target;

    @UiThread
    public UserAvatarView_ViewBinding(UserAvatarView target) {
        this(target, target);
    }

    @UiThread
    public UserAvatarView_ViewBinding(UserAvatarView target, View source) {
        this.target = target;

        // The avatar ImageView has the ID avatar but is stored as avatarFromLayout.
        target.avatarFromLayout = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarFromLayout'", ImageView.class);
        // loading_view_container must be a ShimmerFrameLayout, not just any container, or the
        // typed lookup throws.
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
        // user_initials feeds avatarInitials. All four lookups are required, so each ID must be
        // present under the source view.
        target.avatarInitials = Utils.findRequiredViewAsType(source, R.id.user_initials, "field 'avatarInitials'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAvatarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarFromLayout = null;
        target.shimmerFrameLayout = null;
        target.welcome = null;
        target.avatarInitials = null;
    }
}
