/*
 * Outcome type: Success holds the data, and Error holds a KmmErrorWrapperModel, built with no
 * arguments when none is given.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel

sealed class KmmResult<T> {

    data class Success<T>(val data: T) : KmmResult<T>()

    data class Error<T>(val error: KmmErrorWrapperModel = KmmErrorWrapperModel()) : KmmResult<T>()

}
