/*
 * Keeps the app's shop list in one shared instance, stored by shop id so that each id appears only
 * once, and builds filtered views from it. setShops rebuilds the map from a list and keeps only
 * shops that pass shouldShow. addShop and every filter read through the shops property.
 * refreshShopsForSelectedAddress fetches the shops for the selected address on an IO thread and
 * hands them to its callback on the UI thread, but does not store them. reset replaces the shared
 * instance with an empty one.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.CuisinePromo
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAnyOfCuisines
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAnyOfPrimaryCuisines
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isOpen
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.shouldShow
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.status
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.toArrayList
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import org.joda.time.DateTime
import timber.log.Timber

class ShopsSingleton {

    /**
     * Null means no date has been chosen, and the deliveryDate getter then falls back to the
     * current time.
     */
    private var deliveryDateValue: DateTime? = null

    private var shopsHashMap = HashMap<String, ShopModel>()
        private set

    /**
     * Built from the map's values, so the order follows HashMap iteration and not the order of the
     * list given to setShops.
     */
    val shops: ArrayList<ShopModel>
        get() = shopsHashMap.values.toArrayList()

    /**
     * Replaces the whole map rather than merging into it. Shops that fail shouldShow are dropped,
     * and when two shops share an id the later one wins; for example, [A with id 1, B with id 1]
     * keeps only B.
     */
    fun setShops(shops: List<ShopModel>) {
        val hashMap = HashMap<String, ShopModel>()

        for (shop in shops) {
            if (shop.shouldShow()) {
                hashMap[shop.id] = shop
            }
        }

        shopsHashMap = hashMap
    }

    /**
     * Runs setShops over all current shops plus the new one. The new shop is therefore dropped if
     * it fails shouldShow, and it replaces any stored shop with the same id.
     */
    fun addShop(shop: ShopModel) {
        var allShops = shops
        allShops.add(shop)
        setShops(allShops)
    }

    companion object {
        /**
         * Declared as var so that reset can swap in a new instance; references to the old instance
         * taken elsewhere still point at the old data.
         */
        var sharedInstance = ShopsSingleton()

        fun reset() {
            sharedInstance = ShopsSingleton()
        }
    }

    /**
     * Setting null restores the fallback, and each read without a stored date returns a new
     * DateTime.now().
     */
    var deliveryDate: DateTime?
        get() = deliveryDateValue ?: DateTime.now()
        set(value) {
            deliveryDateValue = value
        }

    val foodShops: ArrayList<ShopModel>
        get() {
            return shops.filter { it.businessVerticalEnum == KmmBusinessTypeEnum.FOOD }.toArrayList()
        }

    val groceriesShops: ArrayList<ShopModel>
        get() {
            return shops.filter { it.businessVerticalEnum == KmmBusinessTypeEnum.GROCERIES }.toArrayList()
        }

    /**
     * Filters on the IO context. A null vertical returns every shop for which isOpen() is true;
     * otherwise a shop must also be in that vertical.
     */
    suspend fun getOpenShopsForBusinessVerticalOrAllOpenShops(businessVertical: KmmBusinessTypeEnum?) = wrapWithIOContext {
        if (businessVertical == null) {
            return@wrapWithIOContext shops.filter { it.isOpen() }.toArrayList()
        } else {
            return@wrapWithIOContext shops.filter {
                it.isOpen() && it.businessVerticalEnum == businessVertical
            }.toArrayList()
        }
    }


    /**
     * Returns null when no shop has this id.
     */
    fun getShop(id: String): ShopModel? {
        return try {
            shopsHashMap[id]
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }

    /**
     * A non-empty integrator takes precedence, and cuisineId is then ignored. Otherwise the method
     * keeps open shops with a cuisinesByMerchant entry whose cuisineId matches under
     * StringUtils.areEqual.
     */
    fun getShops(integrator: String = "", cuisineId: String = ""): ArrayList<ShopModel> {
        if (integrator.isNotEmpty()) {
            return openShops().filter { shopModel ->
                shopModel.company == integrator
            }.toArrayList()
        } else return openShops().filter { element ->
            val cuisineByMerchantModel = element.cuisinesByMerchant.firstOrNull { StringUtils.areEqual(it.cuisineId, cuisineId) }
            cuisineByMerchantModel != null
        }.toArrayList()
    }

    // Primary promos are matched against the shop's primary cuisines, the rest against any of its cuisines.
    fun getShopsWithCuisinePromos(shopModel: ShopModel, cuisines: ArrayList<CuisinePromo>): Boolean {
        // Only promos with primary == true count as primary, and only those with primary == null
        // count as secondary. A promo with primary == false lands in neither group and can never
        // match.
        val primaryCuisineNames = cuisines.filter { it.primary == true }.map { it.name }
        val primaryCuisineIds = ArrayList(CuisinesDatabase.getCuisinesWithKeys(ArrayList(primaryCuisineNames)).map { it._id })
        val secondaryCuisineNames = cuisines.filter { it.primary == null }.map { it.name }
        val secondaryCuisineIds = ArrayList(CuisinesDatabase.getCuisinesWithKeys(ArrayList(secondaryCuisineNames)).map { it._id })

        return shopModel.hasAnyOfCuisines(secondaryCuisineIds) || shopModel.hasAnyOfPrimaryCuisines(primaryCuisineIds)
    }

    /**
     * Keeps a shop once any one of offerTypes is found in its offerTypeEnums. With an empty
     * offerTypes no shop matches, so the method returns an empty list.
     */
    fun getShopsWithOfferTypes(shopsList: ArrayList<ShopModel>, offerTypes: ArrayList<String>): ArrayList<ShopModel> {
        return shopsList.filter { shop ->
            var result = false
            for (offerType in offerTypes) {
                if (shop.offerTypeEnums.contains(offerType)) {
                    result = true
                    break
                }
            }
            return@filter result
        }.toArrayList()
    }

    /**
     * Open is decided by the status extension here, as in openShops, while
     * getOpenShopsForBusinessVerticalOrAllOpenShops uses isOpen().
     */
    fun openFoodShops(): ArrayList<ShopModel> {
        return shops.filter {
            it.businessVerticalEnum == KmmBusinessTypeEnum.FOOD && it.status == KmmShopStatusEnum.OPEN
        }.toArrayList()
    }

    fun openShops(): ArrayList<ShopModel> {
        return shops.filter {
            it.status == KmmShopStatusEnum.OPEN
        }.toArrayList()
    }

    fun refreshShopsForSelectedAddress(onResult: (ArrayList<ShopModel>?) -> Unit) {
        val selectedAddress = AddressManager.sharedInstance.selectedAddress
        // With no address selected, the method returns without ever calling onResult.
        if (selectedAddress == null) {
            Timber.tag("ShopsSingleton").e("refreshShopsForSelectedAddress: selectedAddress == NULL")
            return
        }

        runOnIOThread {
            when (val networkResult = ShopRepository.getRemoteShopsForAddress(selectedAddress)) {
                is NetworkResult.Success -> {
                    runOnUIThread {
                        Timber.tag("ShopsSingleton").e("refreshShopsForSelectedAddress: Success (count = ${networkResult.data.size} ")
                        onResult(networkResult.data)
                    }
                }

                is NetworkResult.Error -> {
                    runOnUIThread {
                        Timber.tag("ShopsSingleton").e("refreshShopsForSelectedAddress: Server Error")
                        // onResult(null) signals a server error, as distinct from a successful
                        // call that returns an empty list.
                        onResult(null)
                    }
                }
            }
        }
    }
}
