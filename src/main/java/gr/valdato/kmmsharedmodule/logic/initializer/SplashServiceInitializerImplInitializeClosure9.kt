/*
 * Casts a successful KmmResult's payload directly to an ArrayList of rewards and gives it to the
 * optional callback; error results and failed casts produce no callback call.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class SplashServiceInitializerImplInitializeClosure9(private val onRewards: ((items: ArrayList<RewardModel>) -> Unit)?): (KmmResult<*>) -> Unit {

	override operator fun invoke(response: KmmResult<*>) {
		val result: KmmResult<ArrayList<RewardModel>> = try {
			when (response) {
				is KmmResult.Success<*> -> {
					// Only ArrayList is checked at runtime, so a list holding other element types
					// passes here and fails later when its elements are read as RewardModel.
					val data = (response.data as ArrayList<RewardModel>)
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
            onRewards?.invoke(result.data)
		}
	}
}
