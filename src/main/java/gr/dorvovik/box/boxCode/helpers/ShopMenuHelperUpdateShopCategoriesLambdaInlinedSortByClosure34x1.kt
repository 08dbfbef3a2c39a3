/*
 * Orders shop categories by ascending categoryIndex, casting each compared item to
 * ShopCategoryModel.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

class ShopMenuHelperUpdateShopCategoriesLambdaInlinedSortByClosure34x1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as ShopCategoryModel).categoryIndex, (b as ShopCategoryModel).categoryIndex)
}
