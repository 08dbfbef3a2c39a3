/*
 * Turns an untyped KmmResult into a typed contest-participation result and passes its items to the
 * optional callback only on success; error results and payloads that fail the cast are swallowed
 * without calling it.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger

internal class SplashServiceInitializerImplInitializeClosure11(private val onContestParticipations: ((items: ArrayList<KmmContestParticipationModel>) -> Unit)?): (KmmResult<*>) -> Unit {

	override operator fun invoke(it: KmmResult<*>) {
		val result: KmmResult<EntitiesModel<KmmContestParticipationModel>> = try {
			when (it) {
				is KmmResult.Success<*> -> {
					// Unchecked cast: only EntitiesModel itself is verified, so a null or
					// differently typed payload throws here and lands in the catch.
					val data = (it.data as EntitiesModel<KmmContestParticipationModel>)
					KmmResult.Success(data)
				}
				is KmmResult.Error<*> -> {
                    KmmResult.Error(it.error)
                }
			}

		} catch (e: Exception) {
			ILogger.e("handleFormat", e)
			KmmResult.Error(KmmErrorWrapperModel())
		}

		if (result is KmmResult.Success) {
            // Sits outside the try, so an exception thrown by the callback reaches the caller.
            onContestParticipations?.invoke(result.data.items)
		}
	}
}
