/*
 * Function object that, when invoked, calls onBackPressed on the fragment it holds.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal class SelectAddressFragmentDeleteAddressNowClosure2x1 constructor(private val fragment: SelectAddressFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.onBackPressed()
    }

}
