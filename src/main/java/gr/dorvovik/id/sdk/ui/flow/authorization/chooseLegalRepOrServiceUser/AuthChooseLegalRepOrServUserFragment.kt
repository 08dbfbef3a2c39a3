/*
 * Fragment with two radio choices whose checked id is mapped to an AuthorizationProcessType. The
 * presenter stores that choice and switches Next on or off, and Next passes the stored choice to
 * the hosting activity. The presenter arrives through setPresenter, not field injection.
 * newInstance sets the search term and the previous response as plain properties rather than as
 * arguments.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.ui.base.BaseFragment

/**
 * Shown when the asset has several owners' roles: the user says whether they authorize as the
 * legal representative or as the service user, and the hosting activity goes on with that
 * process.
 */
class AuthChooseLegalRepOrServUserFragment :
    BaseFragment<AuthChooseLegalRepOrServUserView, AuthChooseLegalRepOrServUserPresenter>(), AuthChooseLegalRepOrServUserView {

    /**
     * chooseLegalRepOrServUserPresenter is assigned only by setPresenter; until then
     * getPresenterInstance returns null and the radio and Next handlers do nothing.
     */
    var chooseLegalRepOrServUserPresenter: AuthChooseLegalRepOrServUserPresenter? = null
    var searchTerm: String? = null
    var previousResponse: ApiAddAssetResponse? = null
    private var nextButton: Button? = null

    override fun setPresenter(presenterAuth: AuthChooseLegalRepOrServUserPresenter) {
        super.setPresenter(presenterAuth)
        chooseLegalRepOrServUserPresenter = presenterAuth
    }

    override fun getPresenterInstance(): AuthChooseLegalRepOrServUserPresenter? {
        return chooseLegalRepOrServUserPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.sdk_fragment_choose_authorization_of_multiple_assets
    }

    override fun injectFragment(component: DIComponent?) {
        component?.inject(this)
    }

    override fun showBack(): Boolean {
        return true
    }

    override fun getToolbarTitle(): Int {
        return R.string.title_authorize_asset
    }

    override fun getContextFromView(): Context? {
        return context
    }

    override fun setPresenterData() {
    }

    override fun initUI() {
        nextButton = view?.findViewById(R.id.nextButton)
        // Next stays disabled until a radio button is checked.
        nextButton?.isEnabled = false
        // Any id other than the two buttons maps to null, which clears the stored choice and
        // disables Next. This includes the -1 that RadioGroup reports when the group is cleared.
        view?.findViewById<RadioGroup>(R.id.radioGroup)?.setOnCheckedChangeListener { _, checkedId ->
            chooseLegalRepOrServUserPresenter?.onProcessChecked(
                when (checkedId) {
                    R.id.radioButtonLegalRep -> AuthorizationProcessType.LEGAL_REP_AUTHORIZATION
                    R.id.radioButtonServiceUser -> AuthorizationProcessType.SERVICE_USER_AUTHORIZATION
                    else -> null
                }
            )
        }
        // Next sends the presenter's stored choice, not a fresh read of the radio group. The
        // hosting activity must implement ChooseLegalRepOrServUserListener, or the cast throws; a
        // null activity skips the call.
        nextButton?.setOnClickListener {
            (activity as ChooseLegalRepOrServUserListener?)?.onProcessSelected(chooseLegalRepOrServUserPresenter?.selectedProcess)
        }
    }

    override fun getDisableOnLoadingViews(): List<View?> {
        // Only the Next button is returned here.
        return listOf(nextButton)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        nextButton?.isEnabled = enabled
    }

    /**
     * Implemented by the hosting activity.
     */
    interface ChooseLegalRepOrServUserListener {
        /**
         * authorizationProcessType is null only if Next is clicked with no stored choice.
         */
        fun onProcessSelected(authorizationProcessType: AuthorizationProcessType?)
    }

    companion object {
        fun newInstance(searchTerm: String?, previousResponse: ApiAddAssetResponse?): AuthChooseLegalRepOrServUserFragment {
            val fragment = AuthChooseLegalRepOrServUserFragment()
            fragment.searchTerm = searchTerm
            fragment.previousResponse = previousResponse
            return fragment
        }
    }
}
