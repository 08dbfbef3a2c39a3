/*
 * Callback that opens the fragment's address bottom sheet when invoked.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

class MyBoxFragmentUpdateHeaderAndRecyclerViewClosure2(private val fragment: MyBoxFragment) : () -> Unit {
    override fun invoke() = fragment.openAddressBottomSheet()
}
