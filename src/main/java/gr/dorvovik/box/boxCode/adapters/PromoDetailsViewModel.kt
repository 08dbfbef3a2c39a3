/*
 * Wraps one promo details list entry, which can be a shop, a header or a footer.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel

/**
 * Each one-argument constructor sets exactly one field and leaves the other two null, and the
 * no-argument constructor leaves all three null. The private setters keep this fixed after
 * construction.
 */
class PromoDetailsViewModel {
    var shop: ShopCellViewModel? = null
        private set
    var header: PromoHeader? = null
        private set
    var footer: PromoFooter? = null
        private set

    constructor()

    constructor(shop: ShopCellViewModel) : this() {
        this.shop = shop
    }

    constructor(header: PromoHeader) : this() {
        this.header = header
    }

    constructor(footer: PromoFooter) : this() {
        this.footer = footer
    }
}
