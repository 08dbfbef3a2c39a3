/*
 * Function object holding a fragment and an address; invoking it runs the fragment's
 * deleteAddressNow for that address.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal class SelectAddressFragmentDeleteAddressNowClosure2x2 constructor(
    private val fragment: SelectAddressFragment,
    private val address: UserAddressModel,
) :
    () -> Unit {

    override fun invoke() {
        fragment.deleteAddressNow(address)
    }

}
