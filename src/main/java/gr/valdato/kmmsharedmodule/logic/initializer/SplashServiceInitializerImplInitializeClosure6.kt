/*
 * Casts a successful KmmResult's payload straight to a coupon ArrayList, with no EntitiesModel
 * wrapper, and hands the list to the optional callback; errors and failed casts end silently.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class SplashServiceInitializerImplInitializeClosure6(private val onAvailableCoupons: ((items: ArrayList<KmmCouponModel>) -> Unit)?): (KmmResult<*>) -> Unit {

	override operator fun invoke(response: KmmResult<*>) {
		val result: KmmResult<ArrayList<KmmCouponModel>> = try {
			when (response) {
				is KmmResult.Success<*> -> {
					val data = (response.data as ArrayList<KmmCouponModel>)
					KmmResult.Success(data)
				}
				is KmmResult.Error<*> -> {
                    KmmResult.Error(response.error)
                }
			}

		} catch (e: Exception) {
			ILogger.e("handleFormat", e)
			KmmResult.Error(KmmErrorWrapperModel())
		}

		if (result is KmmResult.Success) {
            // Passes the list held by the result itself, and runs outside the try, so a throwing
            // callback reaches the caller.
            onAvailableCoupons?.invoke(result.data)
		}
	}
}
