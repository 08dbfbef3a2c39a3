package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductModel

import java.util.Comparator

/**
 * [Comparator] implementation that’s used to compare [ProductModel] items by their [ProductModel.productIndex] ascending.
 */
class ShopMenuHelperSortByProductIndexInlinedSortByClosure<T> : Comparator<T> {
	/**
	 * A null productIndex sorts first, and equal indexes keep their input order.
	 */
	override fun compare(o1: T, o2: T): Int = compareValues((o1 as ProductModel).productIndex, (o2 as ProductModel).productIndex)
}
