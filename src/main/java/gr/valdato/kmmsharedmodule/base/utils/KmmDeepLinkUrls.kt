package gr.valdato.kmmsharedmodule.base.utils

object KmmDeepLinkUrls {

    /**
     * Deep link to the terms of use screen.
     */
    const val TERMS_OF_USE = "mealapp://app/termsOfUse"


}
