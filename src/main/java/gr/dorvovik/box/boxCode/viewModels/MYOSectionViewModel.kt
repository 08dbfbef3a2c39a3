/*
 * Holds one of three kinds of section content; each constructor sets one property and leaves the
 * other two null.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel

class MYOSectionViewModel {
    /**
     * Callers can tell which kind an instance holds by checking which of these three properties is
     * non-null.
     */
    var selectionModel: ProductSelectionModel? = null
        private set
    var footerViewModel: FooterViewModel? = null
        private set
    var storeOfferGroupModel: StoreOfferGroupModel? = null
        private set

    constructor(selectionModel: ProductSelectionModel) {
        this.selectionModel = selectionModel
    }

    constructor(footerViewModel: FooterViewModel) {
        this.footerViewModel = footerViewModel
    }

    constructor(storeOfferGroupModel: StoreOfferGroupModel) {
        this.storeOfferGroupModel = storeOfferGroupModel
    }
}
