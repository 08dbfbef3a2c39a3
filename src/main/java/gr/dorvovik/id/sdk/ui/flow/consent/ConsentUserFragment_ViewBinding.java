/*
 * Extends the consent bindings for a ConsentUserFragment. The parent constructor first binds the
 * base fragment views and consentContainer, and then this one binds the terms button and the
 * nested scroll view. Clicks on the terms button go to onShowTermAndConditions. unbind clears
 * these fields and the listener before handing over to the parent, which releases its own bindings
 * in turn.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class ConsentUserFragment_ViewBinding extends ConsentFragment_ViewBinding {
  /**
   * Shadows the parent's target field with the narrower type, so each class clears its own copy in
   * its own unbind.
   */
  private ConsentUserFragment target;

  private View showTermAndConditionsView;

  public ConsentUserFragment_ViewBinding(final ConsentUserFragment target, View source) {
    // The parent constructor needs a consent_container in the same layout, or construction fails
    // before the lines below run.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.showTermAndConditions, "field 'showTermAndConditions' and method 'onShowTermAndConditions'");
    target.showTermAndConditions = Utils.castView(view, R.id.showTermAndConditions, "field 'showTermAndConditions'", Button.class);
    showTermAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTermAndConditions();
      }
    });
    // This lookup runs after the listener is set, so a missing nested_scroll still throws, but
    // only once the button is already wired.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ConsentUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTermAndConditions = null;
    target.nestedScrollView = null;

    showTermAndConditionsView.setOnClickListener(null);
    showTermAndConditionsView = null;

    // The parent unbind checks its own target, so it throws only if it has itself already been
    // called.
    super.unbind();
  }
}
