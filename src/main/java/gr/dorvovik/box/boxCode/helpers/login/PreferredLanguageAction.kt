/*
 * Stores the chosen language and marks the profile as fetched before re-checking whether all
 * services have finished, then requests user segments for the given assets.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.singletons.UserSingleton

internal class PreferredLanguageAction(private val manager: LoginManager, private val assets: ArrayList<String>) : (String) -> Unit {

    override fun invoke(language: String) {
        UserSingleton.getSharedInstance().setUserPreferredLanguage(language)
        manager.didGetProfileFromBox = true
        manager.informDelegateOrWaitForAllServices()
        manager.getUserSegments(assets)
    }
}
