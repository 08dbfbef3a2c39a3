/*
 * Orders TasteModel values by ascending position, comparing them with compareValues for use in
 * sorting.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.valdato.kmmsharedmodule.db.models.TasteModel

class ProductsTransformerTransformInlinedSortedByClosure<T> : Comparator<TasteModel> {
    override fun compare(a: TasteModel, b: TasteModel): Int = compareValues(a.position, b.position)
}
