/*
 * Maps a ValidateResponse field for field into a new ValidationMessage. token, token_type and
 * ticket are set in turn, each taken as is, null included.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;

/**
 * The reply to an account confirmation code: the validation token it grants.
 */
public class ConfirmAccountTransformer extends Transformer<ValidateResponse, ValidationMessage> {

    @Override
    protected ValidationMessage doTransform(ValidateResponse source) {
        ValidationMessage message = new ValidationMessage();
        message.setToken(source.getToken());
        message.setToken_type(source.getToken_type());
        message.setTicket(source.getTicket());
        return message;
    }
}
