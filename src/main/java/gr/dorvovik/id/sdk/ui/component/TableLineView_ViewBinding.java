/*
 * Binds a table row's label and value texts and its top and bottom separators, and nulls them on
 * unbind.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class TableLineView_ViewBinding implements Unbinder {
  private TableLineView target;

  /**
   * The row view is its own search root.
   */
  public TableLineView_ViewBinding(TableLineView target) {
    this(target, target);
  }

  public TableLineView_ViewBinding(TableLineView target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // Separators are looked up without a type cast but are still required; a missing id throws.
    target.topSeparator = Utils.findRequiredView(source, R.id.top_separator, "field 'topSeparator'");
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
  }

  @Override
  public void unbind() {
    TableLineView target = this.target;
    // This guards against a second unbind, which would otherwise silently clear fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
    target.topSeparator = null;
    target.bottomSeparator = null;
  }
}
