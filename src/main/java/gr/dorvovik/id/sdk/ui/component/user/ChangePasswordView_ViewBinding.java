/*
 * Binds a ChangePasswordView's changePassword button as a field and routes its debounced clicks to
 * onChangePassword. Unbind clears the field and detaches the listener. The button is also kept in
 * viewChangePassword so the listener can still be removed after the target's field has been
 * nulled.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class ChangePasswordView_ViewBinding implements Unbinder {
    private ChangePasswordView target;

    private View viewChangePassword;

    @UiThread
    public ChangePasswordView_ViewBinding(ChangePasswordView target) {
        this(target, target);
    }

    @UiThread
    public ChangePasswordView_ViewBinding(final ChangePasswordView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.changePassword, "field 'changePassword' and method 'onChangePassword'");
        target.changePassword = Utils.castView(view, R.id.changePassword, "field 'changePassword'", Button.class);
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onChangePassword takes no argument, so the clicked view passed to doClick is
                // discarded.
                target.onChangePassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changePassword = null;

        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
    }
}
