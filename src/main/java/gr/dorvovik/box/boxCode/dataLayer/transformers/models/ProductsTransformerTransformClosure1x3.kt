package gr.dorvovik.box.boxCode.dataLayer.transformers.models

internal object ProductsTransformerTransformClosure1x3: Function1<Int?,Boolean> {

    /**
     * True only for a positive rating; a null rating counts as zero and gives false.
     */
    override fun invoke(porductImageRating: Int?): Boolean {
        return (porductImageRating ?: 0) > 0
    }
}
