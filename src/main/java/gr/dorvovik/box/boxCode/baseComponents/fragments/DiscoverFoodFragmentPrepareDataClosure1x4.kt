/*
 * Wraps a no-argument function and runs it each time it is invoked.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverFoodFragmentPrepareDataClosure1x4(private val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        function.invoke()
    }

}
