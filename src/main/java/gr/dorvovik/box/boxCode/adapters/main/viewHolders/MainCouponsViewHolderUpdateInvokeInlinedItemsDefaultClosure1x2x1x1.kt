package gr.dorvovik.box.boxCode.adapters.main.viewHolders

// Default content type for list items: none.
object MainCouponsViewHolderUpdateInvokeInlinedItemsDefaultClosure1x2x1x1 : (Any?) -> Nothing? {
    /**
     * Returning null gives every item the same content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
