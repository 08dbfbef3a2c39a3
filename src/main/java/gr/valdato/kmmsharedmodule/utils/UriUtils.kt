/*
 * Turns a parsed Uri into plain collections, with replaceUrlEncodedSpace applied to each text:
 * path segments without empty or "/" entries, and a query-parameter map.
 */
package gr.valdato.kmmsharedmodule.utils

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.pathSegments
import com.chrynan.uri.core.queryParameters

fun Uri.extractPathSegments(): ArrayList<String> = pathSegments.mapNotNull {
    val notEmpty = it.isNotEmpty()
    val notSlash = it != "/"
    if (notEmpty && notSlash) {
        it.replaceUrlEncodedSpace()
    } else {
        null
    }
}.toCollection(ArrayList())

fun Uri.extractQueryParameters(): Map<String, String> =
    queryParameters().map { (key, value) ->
        val finalVal = value?.replaceUrlEncodedSpace().orEmpty()
        key to finalVal
    }.toMap(HashMap())
