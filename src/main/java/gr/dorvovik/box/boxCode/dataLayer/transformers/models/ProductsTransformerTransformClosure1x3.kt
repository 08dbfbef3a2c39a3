package gr.dorvovik.box.boxCode.dataLayer.transformers.models

internal object ProductsTransformerTransformClosure1x3: Function1<Int?,Boolean> {

    /**
     * True only for a positive quantity; a null quantity counts as zero and gives false.
     */
    override fun invoke(maxQuantity: Int?): Boolean {
        return (maxQuantity ?: 0) > 0
    }
}
