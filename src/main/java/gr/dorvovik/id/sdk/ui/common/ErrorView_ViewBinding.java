/*
 * Binds the ErrorView's retry button to its field and clears it on unbind.
 */
package gr.dorvovik.id.sdk.ui.common;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class ErrorView_ViewBinding implements Unbinder {
  private ErrorView target;

  /**
   * Uses the view itself as the search root, for a view that holds its own children.
   */
  public ErrorView_ViewBinding(ErrorView target) {
    this(target, target);
  }

  public ErrorView_ViewBinding(ErrorView target, View source) {
    this.target = target;

    // This lookup is required: a layout without this id throws rather than leaving the field null.
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.tryAgain, "field 'tryAgain'", Button.class);
  }

  @Override
  public void unbind() {
    ErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryAgain = null;
  }
}
