package gr.dorvovik.box.boxCode.dataLayer.transformers.models

internal object ProductsTransformerTransformClosure1x6: Function1<Int?,Boolean> {
    /**
     * True only for a positive quantity; null is taken as zero, so it gives false.
     */
    override fun invoke(maxQuantity: Int?): Boolean {
        return (maxQuantity ?: 0) > 0
    }
}
