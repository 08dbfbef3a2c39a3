package gr.valdato.kmmsharedmodule.communication.models

/**
 * Both prices default to zero, and only minOrderItemsPrice can change after construction.
 */
class KmmUncheckedCartItemModel(
    val productId: String = "",
    val price: Int = 0,

    // the minimum order items price required to add this product
    var minOrderItemsPrice: Int = 0,

    // The name of the product to add
    val productName: String = ""
)
