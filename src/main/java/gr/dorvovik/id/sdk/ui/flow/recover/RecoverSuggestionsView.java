/*
 * The one call RecoverSuggestionsPresenter makes on its screen after a code was sent: the sent
 * suggestion and SignIn's validation message.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the screen offering to send a recovery code to the suggested contact.
 */
interface RecoverSuggestionsView extends BaseView {

    void onCodeSent(RecoverSuggestion recoverSuggestion, ValidationMessage validationMessage);
}
