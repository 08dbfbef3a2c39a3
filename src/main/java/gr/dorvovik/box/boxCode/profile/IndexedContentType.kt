package gr.dorvovik.box.boxCode.profile

/**
 * Maps an item index to the content type of that item.
 */
class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
): (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException if the index is outside items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
