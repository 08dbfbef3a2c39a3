/*
 * Sets up the cuisine chooser from all cuisines when the binding exists, resets brands and filter
 * tags to empty, then organizes the data.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverFoodFragmentInitUIClosure5x2(private val fragment: DiscoverFoodFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            binding?.boxCuisineChooserView?.initState(allCuisines, this, this)
            updateBrands(null)
            setUpFilterTags(arrayListOf())
            organizeData()
        }
    }
}
