/*
 * Unwraps a contest-participation response for an optional listener: a success whose data is an
 * EntitiesModel passes its items on, and an error or a data value that fails the cast ends with no
 * callback at all.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure13(private val onContestParticipations: ((List<KmmContestParticipationModel>) -> Unit)?) :
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {
        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    // Only EntitiesModel itself is checked at runtime, not its type argument; a
                    // null or differently typed value throws and becomes an error holding a
                    // default-built KmmErrorWrapperModel.
                    val data =
                        response.data as EntitiesModel<KmmContestParticipationModel>

                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onContestParticipations?.invoke(
                (handled.data as EntitiesModel<KmmContestParticipationModel>).items
            )
        }
    }

}
