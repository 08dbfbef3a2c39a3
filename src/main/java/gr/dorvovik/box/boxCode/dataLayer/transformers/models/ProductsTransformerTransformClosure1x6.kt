package gr.dorvovik.box.boxCode.dataLayer.transformers.models

internal object ProductsTransformerTransformClosure1x6: Function1<Int?,Boolean> {
    /**
     * True only for a positive rating; null is taken as zero, so it gives false.
     */
    override fun invoke(rating: Int?): Boolean {
        return (rating ?: 0) > 0
    }
}
