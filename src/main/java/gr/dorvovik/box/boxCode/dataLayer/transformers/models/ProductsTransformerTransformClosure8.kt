/*
 * Predicate that is true only for a positive quantity, treating null as zero.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

internal object ProductsTransformerTransformClosure8 : Function1<Int?, Boolean> {
    override fun invoke(maxQuantity: Int?): Boolean {

        return (maxQuantity ?: 0) > 0
    }
}
