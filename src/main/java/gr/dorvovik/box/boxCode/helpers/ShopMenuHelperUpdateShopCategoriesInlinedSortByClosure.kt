package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

import java.util.Comparator

/**
 * [Comparator] implementation that’s used to compare [ShopCategoryModel] items by their [ShopCategoryModel.categoryIndex] ascending.
 */
class ShopMenuHelperUpdateShopCategoriesInlinedSortByClosure<T> : Comparator<T> {
	/**
	 * A null categoryIndex sorts first, and any element that is not a ShopCategoryModel throws
	 * ClassCastException.
	 */
	override fun compare(o1: T, o2: T): Int = compareValues((o1 as ShopCategoryModel).categoryIndex, (o2 as ShopCategoryModel).categoryIndex)
}
