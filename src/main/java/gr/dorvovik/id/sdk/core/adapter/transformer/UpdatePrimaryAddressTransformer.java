/*
 * Turns an accepted status response into an empty UpdatePrimaryAddress; the base class status
 * check alone signals success.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.models.UpdatePrimaryAddress;

public class UpdatePrimaryAddressTransformer extends Transformer<StatusResponse, UpdatePrimaryAddress> {
    @Override
    protected UpdatePrimaryAddress doTransform(StatusResponse response) {
        return new UpdatePrimaryAddress();
    }
}
