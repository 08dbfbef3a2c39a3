/*
 * Wraps the user's address list. AddressTransformer returns this list itself, or a new empty list
 * when it is null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.util.ArrayList;

public class GetAddressesResponse extends StatusResponse {

    private ArrayList<gr.dorvovik.id.sdk.core.models.Address> addresses;

    public ArrayList<gr.dorvovik.id.sdk.core.models.Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<gr.dorvovik.id.sdk.core.models.Address> addresses) {
        this.addresses = addresses;
    }

}
