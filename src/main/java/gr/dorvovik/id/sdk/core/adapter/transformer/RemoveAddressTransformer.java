/*
 * Turns an accepted status response into an empty RemoveAddress; success is decided only by the
 * base class status check, and no response field is read.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.models.RemoveAddress;

public class RemoveAddressTransformer extends Transformer<StatusResponse, RemoveAddress> {

    @Override
    protected RemoveAddress doTransform(StatusResponse response) {
        return new RemoveAddress();
    }
}
