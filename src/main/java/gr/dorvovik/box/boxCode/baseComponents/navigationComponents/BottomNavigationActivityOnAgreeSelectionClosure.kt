/*
 * Callback for a user lookup that takes the response, where it came from and two errors. It
 * updates the stored GDPR consent only for a result that came from the remote source.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.singletons.UserSingleton

internal object BottomNavigationActivityOnAgreeSelectionClosure :
    (GetUserResponse?, Repository.RepositoryResult?, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit {

    override fun invoke(response: GetUserResponse?, result: Repository.RepositoryResult?, localError: ErrorWrapperModel?,
                        remoteError: ErrorWrapperModel?) {
        // A null result or any result other than Remote leaves the consent unchanged. A Remote
        // result with a null response passes null to setGDPRConsent.
        when (result) {
            Repository.RepositoryResult.Remote -> {
                // We care only for the response returned from the remote
                UserSingleton.sharedInstance.setGDPRConsent(response?.gdprConsent)

            }
            else -> {
                // Ignore
            }
        }
    }

}
