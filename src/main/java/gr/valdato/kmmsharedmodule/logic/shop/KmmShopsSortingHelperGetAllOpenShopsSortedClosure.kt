package gr.valdato.kmmsharedmodule.logic.shop

/**
 * Returns short text description pairing the id with the hourly orders rate.
 * */
internal object KmmShopsSortingHelperGetAllOpenShopsSortedClosure : (KmmShopForSorting) -> CharSequence {
    /**
     * Produces text like "7 | hourlyOrdersAvg: 3.5" for a shop.
     */
    override fun invoke(shop: KmmShopForSorting): CharSequence {
        return "${shop.shopId} | hourlyOrdersAvg: ${shop.hourlyOrdersAvg}"
    }
}
