/*
 * Wraps the fragment's chooser update and deep-link handling as a no-argument function to run
 * later.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverFoodFragmentUpdateUIElementsClosure1x1(private val fragment: DiscoverFoodFragment) : () -> Unit {
    override fun invoke() {
        updateChooser()
    }

    fun updateChooser() = fragment.updateChooserAndHandleDeepLink()
}
