/*
 * Finds the recoverEmail and recoverPhone rows inside a UserRecoverTableView and assigns them to
 * its fields, and unbind nulls them again. Both lookups are required. A layout that lacks either
 * id, or holds a view there that is not a TableLineView, fails in the constructor with an
 * exception naming the field.
 */
package gr.dorvovik.id.sdk.ui.component.user.recover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.TableLineView;

public class UserRecoverTableView_ViewBinding implements Unbinder {
  private UserRecoverTableView target;

  public UserRecoverTableView_ViewBinding(UserRecoverTableView target) {
    this(target, target);
  }

  public UserRecoverTableView_ViewBinding(UserRecoverTableView target, View source) {
    this.target = target;

    target.recoverEmail = Utils.findRequiredViewAsType(source, R.id.recoverEmail, "field 'recoverEmail'", TableLineView.class);
    target.recoverPhone = Utils.findRequiredViewAsType(source, R.id.recoverPhone, "field 'recoverPhone'", TableLineView.class);
  }

  @Override
  public void unbind() {
    UserRecoverTableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.recoverEmail = null;
    target.recoverPhone = null;
  }
}
