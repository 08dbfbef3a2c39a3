package gr.dorvovik.box.boxCode.events

import gr.valdato.kmmsharedmodule.db.models.ShopModel

class ShopSelectedEvent {
    /**
     * The shop active in the current instance
     * retrieved and refreshed with API calls
     */
    var shopModel: ShopModel?

    init {
        // Starts with an empty ShopModel, so shopModel is non-null until reassigned.
        shopModel = ShopModel()
    }
}
