/*
 * Sends the available coupons from a response to an optional onAvailableCoupons callback after
 * checking that the success payload is an ArrayList, and drops errors without calling anything.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure8(private val onAvailableCoupons: ((List<KmmCouponModel>) -> Unit)?) :
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {

        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    // A List of another class fails this check and becomes an error, although the
                    // callback itself accepts any List.
                    val data = response.data as ArrayList<KmmCouponModel>
                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            // The tag handleFormat is shared with the other response closures in this package, so
            // the log line alone does not say which list failed.
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onAvailableCoupons?.invoke(handled.data as List<KmmCouponModel>)
        }
    }

}
