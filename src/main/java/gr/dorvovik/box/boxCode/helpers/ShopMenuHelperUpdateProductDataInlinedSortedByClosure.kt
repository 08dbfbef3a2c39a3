package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

import java.util.Comparator

/**
 * [Comparator] implementation that’s used to compare [ProductSectionViewModel] items by the category index of their [ProductSectionViewModel.category] ascending.
 */
class ShopMenuHelperUpdateProductDataInlinedSortedByClosure<T> : Comparator<T> {
	/**
	 * A null categoryIndex sorts first, and sections with equal indexes keep their original order.
	 */
	override fun compare(o1: T, o2: T): Int = compareValues((o1 as ProductSectionViewModel).category.categoryIndex, (o2 as ProductSectionViewModel).category.categoryIndex)
}
