/*
 * Reads the coupon list stored as JSON under the given preferences key and decodes it, yielding an
 * empty list instead of failing when nothing usable is stored.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString

/**
 * Load local coupons. Returns empty list in case something went wrong.
 * */
class CouponHelperGetLocalCouponsInlinedGetDataAsListClosure(
    private val sharedPrefsKey: String
) : suspend (CoroutineScope) -> List<KmmCouponModel> {

    override suspend fun invoke(scope: CoroutineScope): List<KmmCouponModel> {
        val localStoredCoupons = ISharedPrefsUtils.load(sharedPrefsKey, "")

        val userLocalCoupons: List<KmmCouponModel>? = try {
            // The non-null assertion sits inside the try, so a null load result is caught like a
            // decode error and also ends as an empty list.
            JsonUtils.json.decodeFromString<List<KmmCouponModel>?>(localStoredCoupons!!)
        } catch (e: Exception) {
            println(e)
            null
        }

        // A null decode result becomes an empty list here, and callers get a fresh mutable copy.
        val updatedCouponList: MutableList<KmmCouponModel> = ArrayList(userLocalCoupons.orEmpty()).toMutableList()

        return updatedCouponList
    }
}
