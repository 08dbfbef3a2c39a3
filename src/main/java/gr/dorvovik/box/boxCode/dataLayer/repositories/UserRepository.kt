/*
 * Sends a GDPR consent change to the server and, on success, copies the new value into
 * UserSingleton and two analytics user properties. The public changeGdpr builds the request from a
 * boolean and hands it to the private overload. That overload shows a loader on the given fragment
 * or activity and hides it in both callbacks before reporting.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import com.moengage.core.analytics.MoEAnalyticsHelper
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.GdprChangeRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class UserRepository : gr.dorvovik.box.boxCode.dataLayer.repositories.Repository() {
    companion object {
        /**
         * Reports through four slots: RepositoryResult.Error with the third argument on transport
         * failure, ServerError with the fourth when the response carries an error, otherwise the
         * response with Remote.
         */
        private fun changeGdpr(request: GdprChangeRequest, results: (GetUserResponse?, gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult?, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit, fragment: BaseFragment? = null, activity: BaseActivity? = null) {
            startLoader(fragment, activity)
            Webservices.changeGdpr(request, object : BaseCallback<GetUserResponse, Throwable>() {
                override fun onFailure(cause: Throwable?) {
                    super.onFailure(cause)
                    hideLoader(fragment, activity)
                    results.invoke(null, RepositoryResult.Error, ErrorWrapperModel(cause), null)
                }

                override fun onResponse(response: GetUserResponse) {
                    super.onResponse(response)
                    // Hidden before any result is reported, so every outcome finds the loader
                    // already gone.
                    hideLoader(fragment, activity)

                    if (response.error != null) {
                        results.invoke(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response.error))
                    } else {
                        // Local consent and analytics change only when the response has no error;
                        // results runs before the two analytics calls.
                        UserSingleton.sharedInstance.setUserGDPR(request.accept)
                        results.invoke(response, RepositoryResult.Remote, null, null)
                        MoEAnalyticsHelper.setUserAttribute(DSQApplication.getContext(), "consent_granted", request.accept)
                        FirebaseUtilities.setUserProperty("consent_granted", request.accept.toString())
                    }
                }
            })
        }

        /**
         * Passes fragment and activity through unchanged; both default to null.
         */
        fun changeGdpr(accepted: Boolean, results: (GetUserResponse?, RepositoryResult?, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit, fragment: BaseFragment? = null, activity: BaseActivity? = null) {
            val request = GdprChangeRequest()
            request.accept = accepted

            changeGdpr(request, results, fragment, activity)
        }
    }
}
