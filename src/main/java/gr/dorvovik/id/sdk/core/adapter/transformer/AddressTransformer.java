/*
 * Turns an address reply into a list that is never null. A null list becomes a new empty
 * ArrayList; otherwise the reply's own list instance is returned.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.adapter.entity.response.GetAddressesResponse;
import gr.dorvovik.id.sdk.core.models.Address;

public class AddressTransformer extends Transformer<GetAddressesResponse, ArrayList<Address>> {

    @Override
    protected ArrayList<Address> doTransform(GetAddressesResponse source) {
        return source.getAddresses() == null ? new ArrayList<>() : source.getAddresses();
    }
}
