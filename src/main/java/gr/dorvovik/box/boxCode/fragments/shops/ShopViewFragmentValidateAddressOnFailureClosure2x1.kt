/*
 * Finishes the fragment's host activity; nothing happens when the fragment has no activity.
 */
package gr.dorvovik.box.boxCode.fragments.shops

class ShopViewFragmentValidateAddressOnFailureClosure2x1(
    private val fragment: ShopViewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
    }
}
