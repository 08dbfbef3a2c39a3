/*
 * Declares an empty final class with no fields or methods.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

public final class AddressUpdateHelper {
}
