package gr.dorvovik.box.boxCode.adapters.main.viewHolders

// Maps a list index to the content type of the item at that index.
class MainCouponsViewHolderUpdateInvokeInlinedItemsDefaultClosure1x2x1x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException if index is outside items; e.g. index 2 on a two-item list.
     */
    override operator fun invoke(index: Int): Any? =
        contentType(items[index])
}
