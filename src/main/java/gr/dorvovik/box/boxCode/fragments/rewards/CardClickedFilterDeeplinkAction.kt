/*
 * Lambda that asks the shared DeepLinkManager to parse a fixed filters link, reporting to
 * CardClickedFilterDeeplinkCallback.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.singletons.DeepLinkManager

val CardClickedFilterDeeplinkAction = {
    DeepLinkManager.sharedInstance.parseDeepLink(
        "foodbox://app/filters?id=",
        CardClickedFilterDeeplinkCallback
    )
    Unit
}
