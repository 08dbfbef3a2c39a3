/*
 * Wraps a domain Address in the AddressRequest entity the adapter sends; the field mapping is left
 * to AddressRequest's constructor.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.AddressRequest;
import gr.dorvovik.id.sdk.core.models.Address;

public class AddressRequestTransformer {

    public AddressRequest transform(Address address) {
        return new AddressRequest(address);
    }
}
