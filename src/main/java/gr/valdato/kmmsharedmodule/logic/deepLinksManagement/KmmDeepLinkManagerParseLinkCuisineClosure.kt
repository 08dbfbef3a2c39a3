/*
 * Stateless singleton that can be passed anywhere a (String) -> Boolean function value is
 * expected.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

internal object KmmDeepLinkManagerParseLinkCuisineClosure : (String) -> Boolean {
    override fun invoke(value: String)= value.isNotNullOrEmpty()

}
