/*
 * Wraps a no-argument function and calls it unchanged each time this closure is invoked.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverGroceriesFragmentPrepareDataClosure1x3(
    private val function: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        function.invoke()
    }
}
