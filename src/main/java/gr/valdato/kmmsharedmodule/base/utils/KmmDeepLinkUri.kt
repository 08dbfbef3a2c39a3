/*
 * Closed set of in-app deep link targets, each carrying its URI.
 */
package gr.valdato.kmmsharedmodule.base.utils

sealed class KmmDeepLinkUri {
    abstract val uri: String

    data object GoToDiscover : KmmDeepLinkUri() {
        override val uri = "foodbox://app/shops"
    }
}
