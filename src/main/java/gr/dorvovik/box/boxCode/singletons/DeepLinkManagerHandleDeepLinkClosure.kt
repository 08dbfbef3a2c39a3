/*
 * A suspend function of a CoroutineScope, so it can serve as a coroutine body; the scope is
 * ignored and the Uri is converted to a string before the prefix check.
 */
package gr.dorvovik.box.boxCode.singletons

import android.net.Uri

import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager
import gr.valdato.kmmsharedmodule.utils.orFalse

import kotlinx.coroutines.CoroutineScope

internal class DeepLinkManagerHandleDeepLinkClosure(private val link: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = link.toString()

        // The UTM event is only sent for links with the "foodbox" prefix
        if (url.startsWith("foodbox").orFalse()) {
            KmmDeepLinkManager.sharedInstance.sendUtmParametersEventIfNeeded(uriString = link.toString())
        }
    }
}
