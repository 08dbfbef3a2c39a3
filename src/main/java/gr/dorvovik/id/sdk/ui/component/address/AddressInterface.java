package gr.dorvovik.id.sdk.ui.component.address;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;
import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.models.Address;

/**
 * Contract for the table of the user's addresses.
 */
interface AddressInterface extends BaseComponentView<ArrayList<Address>> {
}
