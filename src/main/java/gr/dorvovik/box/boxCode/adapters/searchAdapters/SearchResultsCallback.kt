/*
 * Reports shop and product taps from search result rows to whatever hosts them.
 */
package gr.dorvovik.box.boxCode.adapters.searchAdapters

interface SearchResultsCallback {
    fun shopSelected(shopId: String?, shopTitle: String, position: Int)
    fun productSelected(shopId: String?, productId: String?, productName: String?, mode: Int?)
}
