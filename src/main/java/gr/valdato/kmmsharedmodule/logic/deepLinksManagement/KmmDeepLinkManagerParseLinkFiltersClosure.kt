/*
 * Object predicate; Kotlin callers can never pass null, because the parameter is a non-nullable
 * String.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

internal object KmmDeepLinkManagerParseLinkFiltersClosure : (String) -> Boolean {

    override fun invoke(value: String) = value.isNotNullOrEmpty()

}
