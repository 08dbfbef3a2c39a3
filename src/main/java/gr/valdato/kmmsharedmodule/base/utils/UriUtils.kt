/*
 * Turns a Uri's path and query into plain collections and passes each kept value through
 * replaceUrlEncodedSpace.
 */
package gr.valdato.kmmsharedmodule.base.utils

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.pathSegments
import com.chrynan.uri.core.queryParameters

fun Uri.extractPathSegments(): ArrayList<String> =
    ArrayList(this.pathSegments
        .mapNotNull { part -> if (part.isNotEmpty() && part != "/") part.replaceUrlEncodedSpace() else null })

fun Uri.extractQueryParameters(): Map<String, String> =
    this.queryParameters().map {
        // A query key with no value maps to an empty string.
        it.key to (it.value?.replaceUrlEncodedSpace() ?: "")
    }.toMap(HashMap())
