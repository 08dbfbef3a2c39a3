/*
 * Separates food shop sections from supermarket sections; ProductSectionViewModel defaults to
 * FoodShop.
 */
package gr.dorvovik.box.boxCode.viewModels

enum class ProductSectionType {
    FoodShop,
    Supermarket
}
