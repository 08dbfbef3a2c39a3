/*
 * Keeps one ShopInfoModel per collection type in Realm and uses its lastCartUpdate stamp to expire
 * carts. resetCartIfNeeded compares that stamp with the current time. Once more than four hours
 * have passed, it resets either the supermarket cart or the regular cart. updateLastCartUpdate
 * refreshes the stamp and creates the record if none exists. updateFrequentPlates only creates a
 * missing record. Realm write failures are logged and then rethrown to the caller.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import java.util.Date

object ShopInfoModelExt {

    /**
     * Four hours in milliseconds, which is 14,400,000.
     */
    private const val FOUR_HOURS = 1000 * 60 * 60 * 4

    fun getTimestamp(collectionType: Int) : Long {
        // A missing record gives 0.
        return ShopsDatabase.getShopInfoModel(collectionType)?.timestamp ?: 0
    }

    fun resetCart(collectionType: Int){
        ShopModelHelper.resetCart(collectionType)
    }

    /**
     * No record means no reset, because the elapsed time stays null. For example, a stamp five
     * hours old gives 18,000,000 ms, which exceeds the limit, so the cart is reset. A stamp
     * exactly four hours old does not trigger a reset.
     */
    fun resetCartIfNeeded(collectionType: Int, supermarketGroup: Int = 0){
        val shopInfo = ShopsDatabase.getShopInfoModel(collectionType)
        val timeSinceCartUpdate = shopInfo?.let { Date().time - shopInfo.lastCartUpdate }

        if (timeSinceCartUpdate != null) {
            if (timeSinceCartUpdate > FOUR_HOURS) {
                // With the default supermarketGroup of 0, the regular cart is reset.
                if (supermarketGroup > 0) {
                    resetSMCart(collectionType, supermarketGroup)
                }else{
                    resetCart(collectionType)
                }
            }
        }
    }

    fun resetSMCart(collectionType: Int, supermarketGroup: Int){
        ShopModelHelper.resetSMCart(collectionType, supermarketGroup)
    }

    fun updateFrequentPlates(collectionType: Int){
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // The lookup runs inside the write block. An existing record, including its
                // timestamp and lastCartUpdate, is left unchanged.
                if (ShopsDatabase.getShopInfoModel(collectionType) == null) {
                    val shopInfo = ShopInfoModel().apply {
                        this.collectionType = collectionType
                        this.lastCartUpdate = Date().time
                        this.timestamp = 0L
                    }
                    copyToRealmOrUpdate(this, shopInfo)
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            // The exception is rethrown after logging, so callers still see the failure.
            throw e
        }
    }


    fun updateLastCartUpdate(collectionType: Int){
        runOnIOThread {
            // The model is fetched before the write block starts. After its stamp is set, it is
            // saved back through copyToRealmOrUpdate.
            val model = ShopsDatabase.getShopInfoModel(collectionType)
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.writeBlocking {
                    if (model != null) {
                        model.lastCartUpdate = Date().time
                        copyToRealmOrUpdate(this, model)
                    }else{
                        // A new record starts with timestamp 0, the same value getTimestamp
                        // returns when no record exists.
                        val newModel = ShopInfoModel().apply {
                            this.collectionType = collectionType
                            this.lastCartUpdate = Date().time
                            this.timestamp = 0L
                        }
                        copyToRealmOrUpdate(this, newModel)
                    }
                }
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }


    }
}
