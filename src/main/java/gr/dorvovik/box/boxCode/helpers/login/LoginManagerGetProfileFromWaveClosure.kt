/*
 * Passes a profile response on to LanguageSelectionHelper. It sends the response's preferred
 * language, or null when there is no response, and a copy of the configured languages, which is
 * empty when the configuration or its list is null. It also hands over a RestartLanguageAction and
 * a PreferredLanguageAction, both built from the same flags and assets, as the two follow-up
 * actions.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.helpers.LanguageSelectionHelper
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository

internal class LoginManagerGetProfileFromWaveClosure(
    private val isFromOnBoarding: Boolean,
    private val userRepository: UserRepository,
    private val manager: LoginManager,
    private val assets: ArrayList<String>
) : (GetUserResponse?, Boolean, ErrorWrapperModel?) -> Unit {

    override fun invoke(response: GetUserResponse?, result: Boolean, error: ErrorWrapperModel?) {
        LanguageSelectionHelper.setUserPreferredLanguageAfterLogin(
            isFromOnBoarding,
            userRepository,
            response?.preferredLanguage,
            Singleton.getSharedInstance().configuration?.languages?.let { ArrayList(it) } ?: ArrayList(),
            RestartLanguageAction(isFromOnBoarding),
            PreferredLanguageAction(manager, assets)
        )
    }
}
