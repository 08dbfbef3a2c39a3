/*
 * Binds the email-selection fragment's texts, list and two buttons on top of the base bindings,
 * and routes button clicks to the fragment's handlers. The constructor calls super first, so the
 * base fields are set before its own. Unbind reverses this, clearing its own fields and listeners
 * before calling super.unbind. The two clicked views are kept in fields only so that unbind can
 * detach their listeners.
 */
package gr.dorvovik.id.sdk.ui.common.login.selectemail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;

public class SelectLoginEmailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This is separate from the base class's target, so both must be cleared; each unbind clears
   * only its own.
   */
  private SelectLoginEmailFragment target;

  private View nextButtonView;

  private View newAccountButtonView;

  public SelectLoginEmailFragment_ViewBinding(final SelectLoginEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.newAccountDesc = Utils.findRequiredViewAsType(source, R.id.new_account_desc, "field 'newAccountDesc'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The view is fetched once, cast for the field, and reused to attach the listener.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNextButton'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a quick double tap reaches onNextButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newAccountButton, "field 'newAccountButton' and method 'onNewAccount'");
    target.newAccountButton = Utils.castView(view, R.id.newAccountButton, "field 'newAccountButton'", Button.class);
    newAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewAccount(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLoginEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.newAccountDesc = null;
    target.recycleView = null;
    target.nextButton = null;
    target.newAccountButton = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    newAccountButtonView.setOnClickListener(null);
    newAccountButtonView = null;

    super.unbind();
  }
}
