/*
 * Singleton (String?) -> Boolean predicate that returns isNotNullOrEmpty for the given, possibly
 * null, brand value.
 */
package gr.valdato.kmmsharedmodule.base.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

internal object KmmDeepLinkManagerParseLinkBrandClosure : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return value.isNotNullOrEmpty()
    }
}
