/*
 * Removes every locally stored coupon whose code equals the given code and writes the remaining
 * list back as JSON, doing the encoding and the save on the background dispatcher.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils

import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

internal class CouponHelperRemoveCouponLocalClosure2(
    private val couponCode: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Matching is by exact code, so every entry with that code is dropped; an unknown code
        // leaves the list unchanged, yet it is still saved again.
        val updateList = CouponHelper.getLocalCoupons().filter { localCoupon ->
            localCoupon.code != couponCode
        }

        //Update local list without the user coupon
        val updatedLocalCoupons: MutableList<KmmCouponModel> = updateList.toMutableList()

        withContext(backgroundDispatcher) {
            // If encoding throws, the error is printed and nothing is saved, so the previously
            // stored list stays in place.
            val encodedCoupons: String? = try {
                JsonUtils.json.encodeToString<List<KmmCouponModel>?>(updatedLocalCoupons)
            } catch (e: Exception) {
                println(e)
                null
            }
            encodedCoupons?.let { encodedLocalCoupons ->
                ISharedPrefsUtils.save("USER_AVAILABLE_COUPONS", encodedLocalCoupons)
            }
        }
    }
}
