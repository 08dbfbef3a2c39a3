/*
 * Delivers promo campaigns from a response to an optional callback: the payload is checked to be
 * an EntitiesModel and wrapped again as a success, then its items are passed to onPromoCampaigns.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure18(private val onPromoCampaigns: ((List<PromoCampaignModel>) -> Unit)?) :
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {
        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    val data =
                        response.data as EntitiesModel<PromoCampaignModel>

                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            // Any exception from the cast, including one from null data, is logged under the tag
            // handleFormat and replaced by a KmmErrorWrapperModel built with no arguments, so the
            // original cause is not kept in the result.
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onPromoCampaigns?.invoke(
                (handled.data as EntitiesModel<PromoCampaignModel>).items
            )
        }
    }

}
