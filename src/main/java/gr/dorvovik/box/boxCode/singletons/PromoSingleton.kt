/*
 * Keeps the latest promo banner list in a lazily created shared instance and works out which
 * banners to show. Each read of topSectionPromos or promoToBeDisplayedAutomatically reruns
 * promosToShow. That getter drops new-user-only promos for users with orders, filters the rest
 * against the selected address, recent-order shops and grouping names, then sorts by newPosition.
 * Callers set timestamp, and shouldRefreshPromos checks it against a thirty-minute expiry.
 */
package gr.dorvovik.box.boxCode.singletons

import android.location.Location
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.newPosition
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.isEligible
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.isVisible
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.promoIsDisplayed
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.util.Date

class PromoSingleton {

    /**
     * The setter only stores the list; filtering and sorting happen later, on every read of
     * promosToShow.
     */
    var promos: ArrayList<KmmPromoBannerModel> = arrayListOf()
        set(value) {
            field = value
    }
    /**
     * Null means the promos were never stamped, and shouldRefreshPromos then returns true.
     */
    var timestamp: Long? = null

    /**
     * Returns a new list and leaves the input as it is. A promo is kept only if isEnabled on its
     * general filter and isVisible with the recent-order shop ids and grouping names both pass.
     */
    private fun filter(promos: ArrayList<KmmPromoBannerModel>, selectedAddress: UserAddressModel?): ArrayList<KmmPromoBannerModel> {
        val groupingSynergies = UserSingleton.sharedInstance.eligibleGroupingNames
        val recentOrderShops = ShopRepository.getRecentOrderShops(ShopsSingleton.sharedInstance.shops)
        val recentOrderShopIds = ArrayList(recentOrderShops.map { it.id })

        val location: Location?
        if (selectedAddress != null) {
            location = Location("")
            location.latitude = selectedAddress.latitude
            location.longitude = selectedAddress.longitude
            return promos.filter {
                it.isEligible(
                    location
                ) && it.generalFilterModel.isEnabled() && it.isVisible(
                    recentOrderShopIds,
                    groupingSynergies
                )
            }.toArrayList()
        } else {
            return promos.filter {
                it.generalFilterModel.isEnabled() && it.isVisible(
                    recentOrderShopIds,
                    groupingSynergies
                )
            }.toArrayList()
        }

    }

    private fun sortBanners(eligibleBanners: ArrayList<KmmPromoBannerModel>): ArrayList<KmmPromoBannerModel> {
        // sortedBy is stable, so banners with the same newPosition keep their filtered order.
        val sortedBanners: List<KmmPromoBannerModel> = eligibleBanners.sortedBy { it.newPosition }
        return ArrayList(sortedBanners)
    }

    private val promosToShow: ArrayList<KmmPromoBannerModel>
        get() {
            val addressManager = AddressManager.sharedInstance
            val selectedAddress = addressManager.selectedAddress

            var returningUserPromos: ArrayList<KmmPromoBannerModel>

            // A user with orders sees no promo whose onlyForNewUsers is true; any other user
            // passes every promo on to filtering.
            returningUserPromos = if (UserSingleton.sharedInstance.hasOrders) {
                promos.filterNotTo(arrayListOf(), { it.onlyForNewUsers })
            } else {
                promos.toArrayList()
            }


            // Filter
            val eligibleBannersArray = ArrayList(returningUserPromos)
            val eligibleBanners: ArrayList<KmmPromoBannerModel>
            eligibleBanners = filter(eligibleBannersArray, selectedAddress)
            return sortBanners(eligibleBanners)
        }

    val topSectionPromos: ArrayList<KmmPromoBannerModel>
        get() = promosToShow.toArrayList()

    fun promoToBeDisplayedAutomatically(): KmmPromoBannerModel? {
        // Takes the first promo in sorted order that opens automatically and whose
        // promoIsDisplayed is false, or null if there is none.
        return promosToShow.firstOrNull { it.opensAutomatically && !it.promoIsDisplayed() }
    }

    fun shouldRefreshPromos(): Boolean {
        val promoTimeStamp = timestamp ?: return true
        // Example: a timestamp of 1,000,000 gives a validity of 2,800,000, so the result is false
        // at 2,799,999 ms and true from 2,800,000 on.
        val promosValidity = promoTimeStamp + THIRTY_MINUTES_IN_MILLIS
        return Date().time >= promosValidity
    }

    companion object {
        private lateinit var instanceVar: PromoSingleton

        val sharedInstance: PromoSingleton
            get() {
                if (!::instanceVar.isInitialized) {
                    instanceVar = PromoSingleton()
                }
                return instanceVar
            }

        fun reset() {
            // Clear the "already displayed" flags of the current promos before replacing the instance
            if (::instanceVar.isInitialized) {
                // For each current promo, the flag is loaded with a default of false and written
                // back as false only when it is set.
                instanceVar.promos.forEach {
                    val promoDisplayKey = "promo_displayed_${it.id ?: ""}"
                    val promoDisplayValue = SharedPreferencesUtil.loadSharedPreference(promoDisplayKey, false)
                    if (promoDisplayValue) {
                        SharedPreferencesUtil.saveSharedPreference(false, promoDisplayKey)
                    }

                }
            }
            instanceVar = PromoSingleton()
        }

        /**
         * 60,000 ms per minute times 30 gives 1,800,000 ms.
         */
        private const val THIRTY_MINUTES_IN_MILLIS = 60000 * 30
    }
}
