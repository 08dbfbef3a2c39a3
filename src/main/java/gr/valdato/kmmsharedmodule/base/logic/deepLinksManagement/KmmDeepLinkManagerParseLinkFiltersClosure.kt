/*
 * Singleton (String?) -> Boolean predicate that returns isNotNullOrEmpty for the given, possibly
 * null, filters value.
 */
package gr.valdato.kmmsharedmodule.base.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

internal object KmmDeepLinkManagerParseLinkFiltersClosure : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return value.isNotNullOrEmpty()
    }
}
