package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * A product cell of the suggestion dialogs: the product and how many of it the user has chosen.
 */
class DrinkSuggestionCellViewModel(
    val product: ProductModel,
    var quantity: Int
)
