package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * One product row of the suggestion dialogs: the suggested product and how many of it the user
 * has picked there (the + and - buttons change [quantity]).
 */
class DrinkSuggestionCellViewModel(
    val product: ProductModel,
    var quantity: Int
)
