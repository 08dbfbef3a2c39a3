/*
 * Immutable wrapper of the created Address, handed to EventBus subscribers; the reference is
 * stored exactly as given.
 */
package gr.dorvovik.id.sdk.core.event;

import gr.dorvovik.id.sdk.core.models.Address;

/**
 * Posted on the EventBus after the address service's call succeeded.
 */
public class AddressCreatedEvent {

    private final Address address;

    public AddressCreatedEvent(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
