/*
 * Initialises the fragment's grocery chooser view with all cuisines, passing the fragment for both
 * remaining parameters, and does nothing when the binding or chooser is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverGroceriesFragmentInitUIClosure4x2(
    private val fragment: DiscoverGroceriesFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.boxGroceriesChooserView?.initState(
            fragment.allCuisines,
            fragment,
            fragment
        )
    }
}
