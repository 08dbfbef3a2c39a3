/*
 * Forwards each invocation to the held end callback without adding behavior.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverFoodFragmentShowTutorialsClosure1x5(private val onEnd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onEnd.invoke()
    }
}
