/*
 * Pushes the fragment's full cuisine list into the chooser view together with the optional
 * callback, and is skipped silently when the binding or chooser is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverGroceriesFragmentUpdateCuisineCountClosure1x1(
    private val fragment: DiscoverGroceriesFragment,
    private val callBack: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.boxGroceriesChooserView?.updateCuisines(
            fragment.allCuisines,
            callBack
        )
    }
}
