package gr.dorvovik.box.boxCode.dataLayer.transformers.models

/**
 * Returns true only for a positive Int; null counts as 0, so it gives false.
 */
internal object ProductModelTransformerTransformClosure13 : (Int?) -> Boolean {
    override fun invoke(it: Int?): Boolean = (it ?: 0) > 0
}
