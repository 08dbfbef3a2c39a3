package gr.valdato.kmmsharedmodule.communication.models

/**
 * By default an item is valid with zero remaining price, and every field stays mutable after
 * construction.
 */
class KmmCheckedCartItemModel(
    var productId: String = "",

    // if the product is valid/can be added
    var isValid: Boolean = true,

    // the remaining price needed to add this product
    var remainingPrice: Int = 0,

    // The name of the product to add
    var productName: String = ""
)
