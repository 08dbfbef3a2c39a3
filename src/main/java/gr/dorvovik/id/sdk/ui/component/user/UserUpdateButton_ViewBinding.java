/*
 * Binds the changeUserDetails button inside a UserUpdateButton: the constructor finds it, stores
 * it on the target's field and routes its clicks to onChangeUserDetails, and unbind reverses both
 * steps. The one-argument constructor searches the target itself, so the button must be a
 * descendant of that view.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class UserUpdateButton_ViewBinding implements Unbinder {
  private UserUpdateButton target;

  /**
   * Held apart from the target's field so that unbind can still detach the click listener after
   * that field has been nulled.
   */
  private View changeUserDetailsView;

  public UserUpdateButton_ViewBinding(UserUpdateButton target) {
    this(target, target);
  }

  public UserUpdateButton_ViewBinding(final UserUpdateButton target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.changeUserDetails, "field 'changeUserDetails' and method 'onChangeUserDetails'");
    target.changeUserDetails = Utils.castView(view, R.id.changeUserDetails, "field 'changeUserDetails'", Button.class);
    changeUserDetailsView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, and it passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeUserDetails(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserUpdateButton target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeUserDetails = null;

    changeUserDetailsView.setOnClickListener(null);
    changeUserDetailsView = null;
  }
}
