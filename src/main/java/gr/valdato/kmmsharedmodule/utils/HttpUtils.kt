/*
 * Replaces the first "{key}" path segment of a Ktor request with the value's text; no match leaves
 * the path unchanged.
 */
package gr.valdato.kmmsharedmodule.utils

import io.ktor.client.request.HttpRequestBuilder

fun HttpRequestBuilder.pathParameter(key: String, value: Any) {
    val list = url.pathSegments.toMutableList()
    val idx = list.indexOf("{$key}")
    if (idx >= 0) {
        list[idx] = value.toString()
    }
    url.pathSegments = list
}
