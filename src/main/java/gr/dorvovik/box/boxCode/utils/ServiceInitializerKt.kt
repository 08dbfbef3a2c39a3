/*
 * Converts a NetworkResult<Any> to NetworkResult<T>, keeping an Error's error and casting a
 * Success's data to T; any exception is logged and yields an Error with
 * ErrorWrapperModel.defaultError.
 */
@file:JvmName("ServiceInitializerKt")

package gr.dorvovik.box.boxCode.utils

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import timber.log.Timber

inline fun <reified T> NetworkResult<Any>.handleFormat(): NetworkResult<T> {

    val newResult = try {
        // T is reified, so the cast checks the data's runtime class; a mismatch throws here and
        // ends up in the catch below.
        when (this) {
            is NetworkResult.Error -> NetworkResult.Error(this.error)
            is NetworkResult.Success -> NetworkResult.Success(this.data as T)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        NetworkResult.Error(ErrorWrapperModel.defaultError)
    }

    return newResult
}
