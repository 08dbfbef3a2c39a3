package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

/**
 * Orders shop categories by categoryIndex, lowest first; every element must be a ShopCategoryModel
 * or the cast throws ClassCastException.
 */
class ShopMenuHelperUpdateShopCategoriesLambdaInlinedSortByClosure34x1<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = compareValues((p0 as ShopCategoryModel).categoryIndex, (p1 as ShopCategoryModel).categoryIndex)
}
