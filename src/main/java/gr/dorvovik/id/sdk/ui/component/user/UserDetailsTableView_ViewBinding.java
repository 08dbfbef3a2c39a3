/*
 * Binds five rows of a UserDetailsTableView, one TableLineView each for first name, last name,
 * mobile, email and password, and clears them on unbind. Each row is found by an ID equal to its
 * field name and must be a TableLineView, otherwise construction throws.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.TableLineView;

public class UserDetailsTableView_ViewBinding implements Unbinder {
    private UserDetailsTableView target;

    /**
     * The single-argument form uses the target itself as the lookup root, so the rows must lie
     * inside the UserDetailsTableView's own hierarchy.
     */
    @UiThread
    public UserDetailsTableView_ViewBinding(UserDetailsTableView target) {
        this(target, target);
    }

    @UiThread
    public UserDetailsTableView_ViewBinding(UserDetailsTableView target, View source) {
        this.target = target;

        target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TableLineView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", TableLineView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TableLineView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TableLineView.class);
        target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", TableLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailsTableView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstName = null;
        target.lastName = null;
        target.mobile = null;
        target.email = null;
        target.pass = null;
    }
}
