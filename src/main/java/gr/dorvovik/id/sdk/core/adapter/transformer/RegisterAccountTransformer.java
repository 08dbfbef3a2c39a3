/*
 * Maps a registration response to a RegisterAccount by copying only the guid and the one-time
 * password, after the base class has accepted the status code.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.RegisterAccountResponse;
import gr.dorvovik.id.sdk.core.models.RegisterAccount;

public class RegisterAccountTransformer extends Transformer<RegisterAccountResponse, RegisterAccount> {

    @Override
    protected RegisterAccount doTransform(RegisterAccountResponse response) {
        RegisterAccount registerAccount = new RegisterAccount();

        registerAccount.setGuid(response.getGuid());
        registerAccount.setOtp(response.getOtp());


        return registerAccount;
    }
}
