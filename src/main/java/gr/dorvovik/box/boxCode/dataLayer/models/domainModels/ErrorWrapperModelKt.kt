/*
 * Classifies a throwable as a connection problem when it is one of seven socket, host, service or
 * channel exception types or a subclass of one, such as ConnectException; any other throwable
 * gives false.
 */
@file:JvmName("ErrorWrapperModelKt")

package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import java.net.BindException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.channels.ClosedChannelException

fun Throwable.isConnectionError() : Boolean {
    return when (this) {
        is SocketTimeoutException,
        is SocketException,
        is ConnectException,
        is UnknownHostException,
        is ClosedChannelException,
        is UnknownServiceException,
        is BindException -> true
        else -> false
    }

}
