/*
 * Binds the payment-card RecyclerView of a CardManagementFragment on top of the base fragment
 * bindings, and releases it in unbind. A layout without payment_cards_recycler_view, or with a
 * different view type there, throws in the constructor.
 */
package gr.dorvovik.id.sdk.ui.flow.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;

public class CardManagementFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardManagementFragment target;

  public CardManagementFragment_ViewBinding(CardManagementFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payment_cards_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before super.unbind so teardown runs in the reverse order of
    // binding.
    target.recyclerView = null;

    super.unbind();
  }
}
