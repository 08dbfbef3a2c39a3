/*
 * Unwraps promo banners from an untyped KmmResult and calls the optional callback with the item
 * list when the result is a success; failures leave the callback uncalled.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class SplashServiceInitializerImplInitializeClosure19(private val onPromoBanner: ((items: List<KmmPromoBannerModel>) -> Unit)?): (KmmResult<*>) -> Unit {

	override operator fun invoke(response: KmmResult<*>) {
		val result: KmmResult<EntitiesModel<KmmPromoBannerModel>> = try {
			when (response) {
				is KmmResult.Success<*> -> {
					val data = (response.data as EntitiesModel<KmmPromoBannerModel>)
					KmmResult.Success(data)
				}
				is KmmResult.Error<*> -> {
                    KmmResult.Error(response.error)
                }
			}

		} catch (e: Exception) {
			// Any exception in the cast, for example from a null or wrongly typed payload, is
			// logged and becomes an error result, which the success check below then skips.
			ILogger.e("handleFormat", e)
			KmmResult.Error(KmmErrorWrapperModel())
		}

		if (result is KmmResult.Success) {
            onPromoBanner?.invoke(result.data.items)
		}
	}
}
