/*
 * Holds the app-scheme deep link that opens the terms-of-use screen.
 */
package gr.valdato.kmmsharedmodule.utils

object KmmDeepLinkUrls {

    const val TERMS_OF_USE = "mealapp://app/termsOfUse"


}
