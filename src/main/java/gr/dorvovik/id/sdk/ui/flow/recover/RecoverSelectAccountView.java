/*
 * Calls the presenter makes on RecoverSelectAccountFragment: the button state follows the
 * selection, and onCodeSent carries the sent suggestion together with SignIn's validation message.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for choosing which suggested account to recover.
 */
interface RecoverSelectAccountView extends BaseView {

    void setNextButtonEnabled(boolean enabled);

    void onCodeSent(RecoverSuggestion recoverSuggestion, ValidationMessage validationMessage);
}
