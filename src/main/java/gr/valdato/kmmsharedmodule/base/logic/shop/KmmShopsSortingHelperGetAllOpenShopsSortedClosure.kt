/*
 * Turns a shop into one line of text holding its id and hourly orders average, which makes it
 * usable as a per-item text mapping.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

internal object KmmShopsSortingHelperGetAllOpenShopsSortedClosure : ((KmmShopForSorting) -> CharSequence) {
    override operator fun invoke(shop: KmmShopForSorting): CharSequence {
        return shop.run { "$shopId | hourlyOrdersAvg: $hourlyOrdersAvg" }
    }
}
