/*
 * Lambda that asks the shared DeepLinkManager to parse a fixed filters link, reporting to
 * CardClickedDeeplinkCallback.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.singletons.DeepLinkManager

val CardClickedDeeplinkAction = {
    DeepLinkManager.sharedInstance.parseDeepLink(
        "foodbox://app/filters?id=",
        CardClickedDeeplinkCallback
    )
    Unit
}
