/*
 * Turns an accepted status response into an empty RecoverAccountWithCode, so callers learn only
 * that the validation message request passed the base status check.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.models.RecoverAccountWithCode;

public class SendValidationMessageTransformer extends Transformer<StatusResponse, RecoverAccountWithCode> {
    @Override
    protected RecoverAccountWithCode doTransform(StatusResponse response) {
        return new RecoverAccountWithCode();
    }
}
