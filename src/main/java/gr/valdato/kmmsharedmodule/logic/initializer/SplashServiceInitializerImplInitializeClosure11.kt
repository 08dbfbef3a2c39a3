/*
 * Turns a rewards response into a list for an optional listener: a success whose data is an
 * ArrayList is handed on as List<RewardModel>, while errors and failed casts are dropped without
 * any callback.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure11(private val onRewards: ((List<RewardModel>) -> Unit)?):
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {
        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    // Erased generics mean only the ArrayList type is checked here, not its
                    // elements; null data also fails the cast and lands in the catch.
                    val data = response.data as ArrayList<RewardModel>
                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onRewards?.invoke(handled.data as List<RewardModel>)
        }
    }

}
