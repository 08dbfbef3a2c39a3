/*
 * Connects the new_authorization view inside a NewAuthorizationView to its onNewAuthorization
 * method, passing the clicked view along. The debouncing listener ignores further clicks, on this
 * or any other ButterKnife debounced view, until the main thread has run its posted re-enable
 * step, so a double tap calls the method once.
 */
package gr.dorvovik.id.sdk.ui.component.authorization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class NewAuthorizationView_ViewBinding implements Unbinder {
    private NewAuthorizationView target;

    private View viewNewAuthorization;

    @UiThread
    public NewAuthorizationView_ViewBinding(NewAuthorizationView target) {
        this(target, target);
    }

    @UiThread
    public NewAuthorizationView_ViewBinding(final NewAuthorizationView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.new_authorization, "method 'onNewAuthorization'");
        viewNewAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNewAuthorization(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAuthorizationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching first and then dropping the reference lets the target and its listener be
        // collected.
        viewNewAuthorization.setOnClickListener(null);
        viewNewAuthorization = null;
    }
}
