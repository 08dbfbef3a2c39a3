/*
 * Two-state outcome: Success holds the data, and Error holds a KmmErrorWrapperModel that defaults
 * to a fresh one.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel

sealed class KmmResult<out T> {
    data class Success<out T>(val data: T) : KmmResult<T>()
    data class Error<out T>(val error: KmmErrorWrapperModel = KmmErrorWrapperModel()) : KmmResult<T>()


}
