/*
 * Binds a UserCardTableView's container view group and its title text into its fields and clears
 * them on unbind.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class UserCardTableView_ViewBinding implements Unbinder {
    private UserCardTableView target;

    @UiThread
    public UserCardTableView_ViewBinding(UserCardTableView target) {
        this(target, target);
    }

    @UiThread
    public UserCardTableView_ViewBinding(UserCardTableView target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        // The view with the ID title is stored in tableTitleView. The label names the field, so a
        // lookup failure reports the field rather than the ID.
        target.tableTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'tableTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCardTableView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing the fields makes any repeat call hit the check
        // above.
        this.target = null;

        target.container = null;
        target.tableTitleView = null;
    }
}
