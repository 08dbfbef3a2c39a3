// Stand-in for com.chrynan.uri:uri-core (not served by Maven Central): parses a URI string into
// host, path segments and query parameters, with only the members the shared module calls.
package com.chrynan.uri.core

/**
 * A parsed URI. The parts keep their encoded form, as callers undo the encodings they need.
 */
class Uri private constructor(
    val uriString: String,
    val host: String?,
    internal val path: String,
    internal val query: String?
) {

    override fun equals(other: Any?): Boolean = other is Uri && other.uriString == uriString

    override fun hashCode(): Int = uriString.hashCode()

    override fun toString(): String = uriString

    companion object {
        // The generic URI split of RFC 3986, appendix B: scheme, authority, path, query, fragment.
        private val URI_PARTS = Regex("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?")
        private val SCHEME = Regex("^[A-Za-z][A-Za-z0-9+.-]*$")

        internal fun parse(uriString: String): Uri {
            val match = URI_PARTS.find(uriString) ?: throw IllegalArgumentException("Not a URI: $uriString")
            val scheme = match.groups[2]?.value
            if (scheme != null && !SCHEME.matches(scheme)) {
                throw IllegalArgumentException("Invalid scheme in URI: $uriString")
            }
            val authority = match.groups[4]?.value
            val host = authority
                ?.substringAfterLast('@')
                ?.let { hostAndPort ->
                    if (hostAndPort.startsWith("[")) hostAndPort.substringBefore(']') + "]"
                    else hostAndPort.substringBefore(':')
                }
            return Uri(
                uriString = uriString,
                host = host,
                path = match.groups[5]?.value ?: "",
                query = match.groups[7]?.value
            )
        }
    }
}

/**
 * Parses [uriString]; throws IllegalArgumentException when it is not a URI.
 */
fun Uri.Companion.fromString(uriString: String): Uri = parse(uriString)

/**
 * Parses [uriString], or returns null when it is not a URI.
 */
fun Uri.Companion.fromStringOrNull(uriString: String): Uri? =
    try {
        parse(uriString)
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * The path split at every "/", empty segments included ("/a//b" gives "", "a", "", "b").
 */
val Uri.pathSegments: List<String>
    get() = if (path.isEmpty()) emptyList() else path.split('/')

/**
 * The query parameters in order; a parameter without "=" has a null value, and for a repeated key
 * the last one wins.
 */
fun Uri.queryParameters(): Map<String, String?> {
    val parameters = LinkedHashMap<String, String?>()
    val query = query ?: return parameters
    query.split('&').filter { it.isNotEmpty() }.forEach { pair ->
        val separator = pair.indexOf('=')
        if (separator < 0) {
            parameters[pair] = null
        } else {
            parameters[pair.substring(0, separator)] = pair.substring(separator + 1)
        }
    }
    return parameters
}
