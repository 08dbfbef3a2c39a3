/*
 * Callback that receives the index of a chosen product category.
 */
package gr.dorvovik.box.boxCode.adapters

interface ProductCategoriesActivityCallback {
    fun categorySelected(index: Int)
}
