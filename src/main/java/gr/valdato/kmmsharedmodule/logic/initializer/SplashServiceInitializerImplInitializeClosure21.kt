/*
 * Hands promo banner items from a response to an optional listener, reached only when the response
 * is a success holding an EntitiesModel; an error response or a failed cast ends quietly.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure21(private val onPromoBanner: ((List<KmmPromoBannerModel>) -> Unit)?) :
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {
        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    val data =
                        response.data as EntitiesModel<KmmPromoBannerModel>

                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        // With a null onPromoBanner the safe call skips both the delivery and the evaluation of
        // its argument, but the EntitiesModel check in the first step has already run by then.
        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onPromoBanner?.invoke(
                (handled.data as EntitiesModel<KmmPromoBannerModel>).items
            )
        }
    }

}
