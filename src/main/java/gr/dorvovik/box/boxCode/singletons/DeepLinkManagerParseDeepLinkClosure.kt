/*
 * A suspend coroutine body that passes its uri string, unfiltered and ignoring the scope, to the
 * shared KmmDeepLinkManager's UTM check.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager

import kotlinx.coroutines.CoroutineScope

internal class DeepLinkManagerParseDeepLinkClosure(private val uriString: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KmmDeepLinkManager.sharedInstance.sendUtmParametersEventIfNeeded(uriString = uriString)
    }
}
