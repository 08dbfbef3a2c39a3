/*
 * Binds the consent_container group of a ConsentFragment after the base fragment bindings, and
 * unbind releases it before the base. ConsentUserFragment_ViewBinding extends this class, so this
 * constructor also runs for that screen.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;

public class ConsentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConsentFragment target;

  public ConsentFragment_ViewBinding(ConsentFragment target, View source) {
    super(target, source);
    this.target = target;

    // The id is required, and any ViewGroup subclass passes the type check.
    target.consentContainer = Utils.findRequiredViewAsType(source, R.id.consent_container, "field 'consentContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ConsentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consentContainer = null;

    // Subclasses call this unbind after clearing their own fields.
    super.unbind();
  }
}
