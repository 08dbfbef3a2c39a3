/*
 * When invoked, asks the captured fragment to load its data from the API.
 */
package gr.dorvovik.box.boxCode.fragments.shops

internal class ShopViewFragmentOnViewCreatedClosure1x1(
    private val fragment: ShopViewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getDataFromAPI()
    }
}
