/*
 * Turns an accepted status response into an empty SetConsent; only the base class status check
 * carries meaning.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.models.SetConsent;

public class SetConsentTransformer extends Transformer<StatusResponse, SetConsent> {
    @Override
    protected SetConsent doTransform(StatusResponse response) {
        return new SetConsent();
    }
}
