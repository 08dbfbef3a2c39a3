/*
 * Converts an untyped KmmResult into a typed promo-campaign result and, on success only, passes
 * its items to the optional callback; errors are never forwarded.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class SplashServiceInitializerImplInitializeClosure16(private val onPromoCampaigns: ((items: List<PromoCampaignModel>) -> Unit)?): (KmmResult<*>) -> Unit {

	override operator fun invoke(response: KmmResult<*>) {
		val result: KmmResult<EntitiesModel<PromoCampaignModel>> = try {
			when (response) {
				is KmmResult.Success<*> -> {
					// The generic argument is erased, so this checks only for EntitiesModel; a
					// null or other payload throws and is turned into an error below.
					val data = (response.data as EntitiesModel<PromoCampaignModel>)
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
            onPromoCampaigns?.invoke(result.data.items)
		}
	}
}
