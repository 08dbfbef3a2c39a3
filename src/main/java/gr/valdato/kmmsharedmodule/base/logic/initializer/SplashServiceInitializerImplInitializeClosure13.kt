/*
 * Narrows an untyped KmmResult to a typed page of contests and forwards its items to the optional
 * callback, which is skipped for errors and for payloads that cannot be cast.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger

internal class SplashServiceInitializerImplInitializeClosure13(private val onContests: ((items: ArrayList<KmmContestModel>) -> Unit)?): (KmmResult<*>) -> Unit {

	override operator fun invoke(it: KmmResult<*>) {
		val result: KmmResult<EntitiesModel<KmmContestModel>> = try {
			when (it) {
				is KmmResult.Success<*> -> {
					val data = (it.data as EntitiesModel<KmmContestModel>)
					KmmResult.Success(data)
				}
				is KmmResult.Error<*> -> {
                    KmmResult.Error(it.error)
                }
			}

		} catch (e: Exception) {
			// Replaces any failure in the conversion, such as a null or non-EntitiesModel payload,
			// with a newly built error wrapper after logging it; that error is then ignored below.
			ILogger.e("handleFormat", e)
			KmmResult.Error(KmmErrorWrapperModel())
		}

		if (result is KmmResult.Success) {
            onContests?.invoke(result.data.items)
		}
	}
}
