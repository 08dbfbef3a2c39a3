/*
 * Copies the shared close, done and progress views of a BaseFragment from its inflated layout into
 * the fragment's fields, and unbind nulls them again. Subclass bindings run this constructor first
 * and this unbind last.
 */
package gr.dorvovik.id.sdk.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Optional lookups yield null when the layout lacks the id, so fragments without these
    // controls still bind.
    target.actionClose = Utils.findOptionalViewAsType(source, R.id.close, "field 'actionClose'", ImageView.class);
    target.actionDone = Utils.findOptionalViewAsType(source, R.id.done, "field 'actionDone'", ImageView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // This is a plain findViewById: it gives null if the id is absent, with no type check here.
    target.circleProgressBar = source.findViewById(R.id.circle_progress_bar_layout);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionClose = null;
    target.actionDone = null;
    target.progressBar = null;
    target.circleProgressBar = null;
  }
}
