/*
 * Maps a validation response into a ValidationMessage and, as a side effect, stores the combined
 * auth token in the process-wide LoginSingleton for later requests.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse;
import gr.dorvovik.id.sdk.core.flow.LoginSingleton;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.util.StringUtils;

public class ValidateMessageTransformer extends Transformer<ValidateResponse, ValidationMessage> {

    @Override
    protected ValidationMessage doTransform(ValidateResponse response) {
        ValidationMessage validationMessage = new ValidationMessage();

        // Token and type are copied as-is even when empty; only the singleton update below needs
        // both of them.
        validationMessage.setToken(response.getToken());
        validationMessage.setToken_type(response.getToken_type());

        //Store the auth token as "<type> <token>"
        if (StringUtils.isNotEmpty(response.getToken_type()) && StringUtils.isNotEmpty(response.getToken())) {
            // For example, type Bearer and token abc store "Bearer abc". If either part is empty,
            // the singleton keeps its previous token.
            LoginSingleton.getInstance().setAuthToken(String.format("%s %s", response.getToken_type(), response.getToken()));
        }

        // A null ticket is not copied, so the ValidationMessage keeps its default ticket.
        if (response.getTicket() != null) {
            validationMessage.setTicket(response.getTicket());
        }

        return validationMessage;
    }
}
