/*
 * Retypes a result's payload to T, passing errors through unchanged and turning any exception
 * raised during the conversion into an error result.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.utils.ILogger

inline fun <reified T> KmmResult<out Any?>.handleFormat(): KmmResult<T> {
    return try {
        when (this) {
            is KmmResult.Success -> KmmResult.Success(this.data as T)
            is KmmResult.Error -> KmmResult.Error(this.error)
        }
    } catch (e: Exception) {
        // A failed cast lands here and yields an error carrying a default-constructed wrapper
        // model instead of a success.
        ILogger.e("handleFormat", e)
        KmmResult.Error(
            KmmErrorWrapperModel()
        )
    }
}
