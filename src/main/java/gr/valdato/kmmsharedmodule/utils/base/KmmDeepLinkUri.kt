/*
 * Deep-link targets as a closed set, each with a fixed URI.
 */
package gr.valdato.kmmsharedmodule.utils.base

sealed class KmmDeepLinkUri {
    abstract val uri: String

    data object GoToDiscover : KmmDeepLinkUri() {
        override val uri: String = "foodbox://app/shops"

    }
}
