/*
 * Base presenter for components, built on Mosby's null-object presenter, so getView() gives a
 * no-op view while none is attached.
 */
package gr.dorvovik.id.sdk.ui.component.common;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;

public abstract class BaseComponentPresenter<V extends BaseComponentView> extends MvpNullObjectBasePresenter<V> {

    public abstract void loadData();

    protected void showError(RequestFailedException requestFailedException) {
        // Without an exception the generic text is shown; otherwise the text comes from the
        // failure reason, under the same generic title.
        if (requestFailedException != null) {
            getView().showError(R.string.errorMessage_generic_error, requestFailedException.getReason().messageId);
        } else {
            getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
        }
    }
}
