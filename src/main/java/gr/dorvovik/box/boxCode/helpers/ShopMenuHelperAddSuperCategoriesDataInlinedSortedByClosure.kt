package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

import java.util.Comparator

/**
 * [Comparator] implementation that’s used to compare map entries by the [ShopCategoryModel.categoryIndex] of their [ShopCategoryModel] key ascending.
 */
class ShopMenuHelperAddSuperCategoriesDataInlinedSortedByClosure<T> : Comparator<T> {
    /**
     * A missing key or a null categoryIndex sorts before any entry with an index, since
     * compareValues ranks null lowest.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(((o1 as Map.Entry<*, *>).key as ShopCategoryModel?)?.categoryIndex, ((o2 as Map.Entry<*, *>).key as ShopCategoryModel?)?.categoryIndex)
}
