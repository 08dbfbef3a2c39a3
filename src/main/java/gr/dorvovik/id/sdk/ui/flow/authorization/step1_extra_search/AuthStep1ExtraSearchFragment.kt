/*
 * Runs an extra search step of the authorization flow, where the user enters a second search
 * value, phone or AFM, to narrow an earlier search. Each edit of the input goes to the presenter,
 * which switches the Next button on or off. Next submits the earlier search term, the typed text
 * and the token of the last response. The presenter then calls back one of the view methods, each
 * of which stores the response it receives and hands the call on to the host activity through
 * Step1ExtraSearchListener. A presenter must be set before initUI runs, because initUI hands it
 * the flow handler and context.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.util.DialogUtils

class AuthStep1ExtraSearchFragment : BaseFragment<AuthStep1ExtraSearchView, AuthStep1ExtraSearchPresenter>(), AuthStep1ExtraSearchView {
    private var nextButton: Button? = null
    private var phoneOrAfmTextView: FormLabelTextView? = null
    private var textView: TextView? = null
    /**
     * Returned by getPresenterInstance, so that method gives null until setPresenter has run.
     */
    var authStep1ExtraSearchPresenter: AuthStep1ExtraSearchPresenter? = null

    /**
     * Search term from the earlier step, set only by newInstance. It is passed unchanged into
     * submit and into both branches of proceedWithSelectedProcess.
     */
    var searchTerm: String? = null
    /**
     * Latest response for this flow: newInstance seeds it and every view callback overwrites it.
     * Its token goes with the submit, and later branches in proceedWithSelectedProcess read it.
     */
    var previousResponse: ApiAddAssetResponse? = null

    override fun getPresenterInstance(): AuthStep1ExtraSearchPresenter? {
        return authStep1ExtraSearchPresenter
    }

    /**
     * Calls super first, so the base class and this field hold the same presenter instance.
     */
    override fun setPresenter(presenterAuth: AuthStep1ExtraSearchPresenter) {
        super.setPresenter(presenterAuth)
        authStep1ExtraSearchPresenter = presenterAuth
    }

    /**
     * Reuses the step-1 layout. initUI swaps in the hint and description for this second search
     * term.
     */
    override fun getLayoutId(): Int {
        return R.layout.sdk_fragment_new_authorization_step1
    }

    override fun initUI() {
        nextButton = view?.findViewById(R.id.nextButton)
        phoneOrAfmTextView = view?.findViewById(R.id.phoneOrAfm)
        textView = view?.findViewById(R.id.textView)
        // Runs before the listeners are attached, so the presenter already has its flow handler
        // and context when the first edit or click arrives.
        setPresenterData()

        phoneOrAfmTextView?.setHint(getString(R.string.add_auth_asset_searchterm2_hint))
        textView?.text = getString(R.string.add_auth_asset_searchterm2_description)
        phoneOrAfmTextView?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(string: String) {
                // Each edit is reported to the presenter, which answers through
                // setNextButtonEnabled.
                presenter!!.inputDataChanged(string)
            }
        })

        //  Disable next button
        nextButton?.isEnabled = false
        // The button stays off until the presenter enables it for valid input.
        nextButton?.setOnClickListener { onNextButton() }
        setDoneFunctionality(phoneOrAfmTextView)
    }

    override fun getContextFromView(): Context? {
        return context
    }

    override fun injectFragment(component: DIComponent?) {
        component?.inject(this)
    }

    override fun showBack(): Boolean{
        return true
    }
    override fun getToolbarTitle(): Int {
        return R.string.title_authorize_asset
    }

    override fun setPresenterData() {
        // Gets the flow handler from NewAuthorization.getInstance with the fragment's current
        // context.
        authStep1ExtraSearchPresenter?.setFlowHandler(NewAuthorization.getInstance(context))
        authStep1ExtraSearchPresenter?.context = context
    }

    private fun onNextButton() {
        // Sends three values: the stored search term, the typed text as the filter, and the token
        // of previousResponse. The token is null when no response is stored.
        authStep1ExtraSearchPresenter?.onSubmit(searchTerm, phoneOrAfmTextView?.text.toString(),
                previousResponse?.token)
    }



    /**
     * Called by the presenter after it checks the input.
     */
    override fun setNextButtonEnabled(enabled: Boolean) {
        nextButton?.isEnabled = enabled
    }

    /**
     * Shows a message dialog titled with the app name, so the user can edit the term and try
     * again.
     */
    override fun showNotFoundAssets() {
        val message = getString(R.string.authorization_asset_not_found)
        DialogUtils.showMessage(getString(R.string.app_name), message, context)
    }

    override fun showExtraSearchTermInput(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
    ) {
        // Stores the response before forwarding it, so the fragment keeps the latest data even if
        // the host handles nothing. The cast means the host activity must implement
        // Step1ExtraSearchListener. A null activity makes the call a no-op.
        this.previousResponse = previousResponse
        (activity as Step1ExtraSearchListener?)?.showExtraSearchTermInput(
            searchTerm,
            filterTerm,
            previousResponse)
    }

    override fun showAuthorizationOfMultipleAssetsChooser(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
    ) {
        previousResponse = data
        (activity as Step1ExtraSearchListener?)?.showAuthorizationOfMultipleAssetsChooser(searchTerm, filterTerm, previousResponse)
    }

    override fun proceedWithSelectedProcess(
        filterTerm: String?,
        processType: AuthorizationProcessType?,
    ) {
        // Takes searchTerm and previousResponse from the fragment's stored fields, not from the
        // caller. For example, LEGAL_REP_AUTHORIZATION runs the form checks,
        // SERVICE_USER_AUTHORIZATION authorizes the service user, and a null or other type does
        // nothing.
        when (processType) {
            AuthorizationProcessType.LEGAL_REP_AUTHORIZATION ->
                presenter!!.proceedWithFormChecks(searchTerm, filterTerm, previousResponse)
            AuthorizationProcessType.SERVICE_USER_AUTHORIZATION ->
                presenter!!.authorizeServiceUser(searchTerm, filterTerm, previousResponse)
            else -> {}
        }
    }

    override fun showSelectAsset(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
    ) {
        this.previousResponse = previousResponse
        (activity as Step1ExtraSearchListener?)?.showSelectAsset(searchTerm,
            filterTerm, previousResponse, processType)
    }

    /**
     * Unlike the overload below, this version also carries selectedMsisdn and passes filterTerm
     * last.
     */
    override fun proceedWithAsset(
        selectedMsisdn: Boolean?,
        input: AuthorizeFormInput?,
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        filterTerm: String?,
    ) {
        this.previousResponse = previousResponse
        (activity as Step1ExtraSearchListener?)?.proceedWithAsset(selectedMsisdn,
            input,
            searchTerm,
            previousResponse,
            processType,
            filterTerm)
    }

    override fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
    ) {
        // Stores the response first, then forwards with the same argument order this overload
        // receives.
        this.previousResponse = previousResponse
        (activity as Step1ExtraSearchListener?)?.proceedWithAsset(input,
            searchTerm,
            filterTerm,
            previousResponse,
            processType)
    }

    override fun userCompletedData(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
    ) {
        // Saves the completed data as the latest response before the host moves the flow on.
        previousResponse = data
        (activity as Step1ExtraSearchListener?)?.userCompletedData(input,
            searchTerm,
            filterTerm,
            previousResponse,
            processType)
    }

    override fun showSelectContact(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
    ) {
        this.previousResponse = previousResponse
        (activity as Step1ExtraSearchListener?)?.showSelectContact(searchTerm,
            filterTerm, previousResponse)
    }

    /**
     * Views the base class disables while a request is loading, so the input cannot change and
     * Next cannot be pressed twice.
     */
    override fun getDisableOnLoadingViews(): List<View?> {
        return listOf(nextButton, phoneOrAfmTextView)
    }

    /**
     * Contract the host activity must implement. Every navigation callback of this fragment lands
     * here with the search term, filter term and latest response.
     */
    interface Step1ExtraSearchListener {
        fun showExtraSearchTermInput(
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
        )

        fun showAuthorizationOfMultipleAssetsChooser(
            searchTerm: String?,
            filterTerm: String?,
            data: ApiAddAssetResponse?,
        )

        fun showSelectAsset(
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
        )

        fun proceedWithAsset(
            selectedMsisdn: Boolean?,
            input: AuthorizeFormInput?,
            searchTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
            passedFilterTerm: String?,
        )

        fun proceedWithAsset(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
        )


        fun userCompletedData(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            data: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
        )


        fun showSelectContact(
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
        )
    }

    companion object {
        /**
         * Writes searchTerm and previousResponse straight into the fragment's fields, so both hold
         * their values as soon as the fragment is created.
         */
        fun newInstance(
            searchTerm: String?,
            previousResponse: ApiAddAssetResponse?,
        ): AuthStep1ExtraSearchFragment {
            val fragment = AuthStep1ExtraSearchFragment()
            fragment.searchTerm = searchTerm
            fragment.previousResponse = previousResponse
            return fragment
        }
    }

}
