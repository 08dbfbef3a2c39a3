/*
 * Routes clicks on complete_button in a ConsentLastStepFragment to onCompleteButton, on top of the
 * base fragment bindings. No field on the fragment receives the button. Only the listener is
 * attached, and unbind detaches it.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseFragment_ViewBinding;

public class ConsentLastStepFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConsentLastStepFragment target;

  private View completeButtonView;

  public ConsentLastStepFragment_ViewBinding(final ConsentLastStepFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The description names only the method, since the button is found solely to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.complete_button, "method 'onCompleteButton'");
    completeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is not passed on.
        target.onCompleteButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no fields to clear on the fragment, nulling target is what makes a repeated unbind
    // throw.
    target = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;

    super.unbind();
  }
}
