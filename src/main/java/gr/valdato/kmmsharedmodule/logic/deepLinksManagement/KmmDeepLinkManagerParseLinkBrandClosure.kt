/*
 * Singleton string predicate whose result comes entirely from the shared isNotNullOrEmpty helper.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

internal  object KmmDeepLinkManagerParseLinkBrandClosure:(String)->Boolean{
    override fun invoke(value: String) = value.isNotNullOrEmpty()

}
