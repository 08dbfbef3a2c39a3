/*
 * Remembers the chosen RecoverOption and keeps Next enabled only while an option is set.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.enumeration.RecoverOption;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for choosing what the user has forgotten: Next is enabled once an option is chosen.
 */
public class RecoverOptionPresenter extends BasePresenter<RecoverOptionView> {

    private RecoverOption recoverOption;

    @Override
    public void attachView(RecoverOptionView view) {
        super.attachView(view);
        // Syncs the button when the view is attached. Before any choice the option is null, so
        // Next starts disabled.
        getView().setNextButtonEnabled(recoverOption != null);
    }

    void optionSelected(RecoverOption recoverOption) {
        this.recoverOption = recoverOption;
        getView().setNextButtonEnabled(recoverOption != null);
    }

    void onNext() {
        // Also covers a tap that arrives before any option was chosen: nothing happens.
        if (recoverOption != null) {
            getView().openRecoverView(recoverOption);
        }
    }
}
