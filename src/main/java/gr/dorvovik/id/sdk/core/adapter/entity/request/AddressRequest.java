/*
 * Request body wrapping a single Address; the constructor sets it, and the accessors let it be
 * replaced before sending.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

import gr.dorvovik.id.sdk.core.models.Address;

public class AddressRequest extends BaseRequest {

    private Address address;

    public AddressRequest(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

}
