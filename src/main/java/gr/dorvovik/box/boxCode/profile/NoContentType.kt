package gr.dorvovik.box.boxCode.profile

/**
 * Content type that is always null.
 */
object NoContentType: (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all rows in one shared content type for reuse.
     */
    override fun invoke(item: Any?): Nothing? = null
}
