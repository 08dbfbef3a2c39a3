/*
 * Feeds the items of a contest response to an optional callback in two passes: the first checks
 * the payload type and the second calls onContests only on success.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure15(private val onContests: ((List<KmmContestModel>) -> Unit)?) :
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {
        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    val data =
                        response.data as EntitiesModel<KmmContestModel>

                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        // The Error branch yields null and does nothing, so server errors and cast failures alike
        // never reach onContests; an exception thrown by the callback itself is outside the try
        // and propagates to the caller.
        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onContests?.invoke(
                (handled.data as EntitiesModel<KmmContestModel>).items
            )
        }
    }

}
