/*
 * Holds only the fragment reference and passes every invocation to its section update.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Updates the BAF section.
 */
class MyBoxFragmentInitRecyclerViewClosure2(
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() = fragment.updateBafSection()
}
