/*
 * First authorization step. Every edit of the phone/AFM field goes to the presenter, which can
 * toggle Next through setNextButtonEnabled, and Next or done() submits the typed term. The
 * presenter answers through the view callbacks; each one records the latest response and forwards
 * the call to the hosting activity as a Step1Listener. The chooser's answer comes back through
 * proceedWithSelectedProcess, which reuses the stored searchTerm and previousResponse.
 * setPresenterData gives the presenter the NewAuthorization flow handler and the context.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1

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

/**
 * First step of authorizing an asset: the user types the phone number or AFM to look up, and
 * each result of the lookup is forwarded to the hosting activity.
 */
class AuthStep1Fragment : BaseFragment<AuthStep1View, AuthStep1Presenter>(), AuthStep1View {
    private var nextButton: Button? = null
    private var phoneOrAfmTextView: FormLabelTextView? = null
    private var textView: TextView? = null
    /**
     * authStep1Presenter is assigned by setPresenter, and every use is null-safe, so input and
     * submit calls made before then are dropped.
     */
    var authStep1Presenter: AuthStep1Presenter? = null

    /**
     * searchTerm is set when the term is submitted and kept for proceedWithSelectedProcess, which
     * runs after the chooser returns.
     */
    private var searchTerm: String? = null
    /**
     * previousResponse is overwritten by every forwarding callback, so it holds the response from
     * the most recent presenter answer.
     */
    private var previousResponse: ApiAddAssetResponse? = null

    override fun getPresenterInstance(): AuthStep1Presenter? {
        return authStep1Presenter
    }

    override fun setPresenter(presenterAuth: AuthStep1Presenter) {
        super.setPresenter(presenterAuth)
        authStep1Presenter = presenterAuth
    }

    override fun getLayoutId(): Int {
        return R.layout.sdk_fragment_new_authorization_step1
    }

    override fun initUI() {
        nextButton = view?.findViewById(R.id.nextButton)
        phoneOrAfmTextView = view?.findViewById(R.id.phoneOrAfm)
        textView = view?.findViewById(R.id.textView)
        // setPresenterData is called here so the presenter has its flow handler and context before
        // the watcher below can fire.
        setPresenterData()

        phoneOrAfmTextView?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(string: String) {
                authStep1Presenter?.inputDataChanged(string)
            }
        })

        nextButton?.isEnabled = false
        nextButton?.setOnClickListener { onNextButton() }
        setDoneFunctionality(phoneOrAfmTextView)
    }

    override fun getContextFromView(): Context? {
        return context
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

    override fun setPresenterData() {
        authStep1Presenter?.flowHandler = NewAuthorization.getInstance(context)
        authStep1Presenter?.context = context
    }

    override fun done() {
        // done submits only when Next is enabled, so it never accepts input the button would
        // refuse.
        if (nextButton?.isEnabled == true) onNextButton()
    }

    private fun onNextButton() {
        // With a null field, the nullable toString yields the text "null" rather than an empty
        // string.
        searchTerm = phoneOrAfmTextView?.text.toString()
        authStep1Presenter?.onSubmit(searchTerm)
    }

    override fun getDisableOnLoadingViews(): List<View?> {
        return listOf(nextButton, phoneOrAfmTextView)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        nextButton?.isEnabled = enabled
    }

    override fun showNotFoundAssets() {
        // The message uses the app name as its title, and the screen stays open so another term
        // can be tried.
        DialogUtils.showMessage(getString(R.string.app_name), getString(R.string.authorization_asset_not_found), context)
    }

    override fun proceedWithAsset(
        selectedMsisdn: Boolean?, input: AuthorizeFormInput?,
        searchTerm: String?, previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        // The hosting activity must implement Step1Listener, or the cast throws; a null activity
        // drops the call. This path passes null as the trailing filterTerm.
        this.previousResponse = previousResponse
        (activity as Step1Listener?)?.proceedWithAsset(selectedMsisdn, input, searchTerm, previousResponse, processType, null)
    }

    override fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        previousResponse = data
        (activity as Step1Listener?)?.proceedWithAsset(input, searchTerm, filterTerm, data, processType)
    }

    override fun showExtraSearchTermInput(searchTerm: String?, filterTerm: String?, data: ApiAddAssetResponse?) {
        previousResponse = data
        (activity as Step1Listener?)?.showExtraSearchTermInput(searchTerm, filterTerm, data)
    }

    override fun showSelectAsset(searchTerm: String?, data: ApiAddAssetResponse?, processType: AuthorizationProcessType?) {
        previousResponse = data
        (activity as Step1Listener?)?.showSelectAsset(searchTerm, data, processType)
    }

    /**
     * The process the user picked in the chooser: legal representative goes through the form
     * checks, service user straight to the validation.
     */
    override fun proceedWithSelectedProcess(processType: AuthorizationProcessType?) {
        // The term and response stored before the chooser was shown are used here. A null or any
        // other type does nothing and leaves the screen as it is.
        when (processType) {
            AuthorizationProcessType.LEGAL_REP_AUTHORIZATION ->
                authStep1Presenter?.proceedWithFormChecks(searchTerm, previousResponse)
            AuthorizationProcessType.SERVICE_USER_AUTHORIZATION ->
                authStep1Presenter?.authorizeServiceUser(searchTerm, previousResponse)
            else -> {}
        }
    }

    override fun showAuthorizationOfMultipleAssetsChooser(searchTerm: String?, filterTerm: String?, data: ApiAddAssetResponse?) {
        // The response is stored first, so a later proceedWithSelectedProcess can hand it back to
        // the presenter.
        previousResponse = data
        (activity as Step1Listener?)?.showAuthorizationOfMultipleAssetsChooser(searchTerm, filterTerm, data)
    }

    override fun showSelectContact(searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?) {
        this.previousResponse = previousResponse
        (activity as Step1Listener?)?.showSelectContact(searchTerm, filterTerm, previousResponse)
    }

    override fun userCompletedData(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        previousResponse = data
        (activity as Step1Listener?)?.userCompletedData(input, searchTerm, filterTerm, data, processType)
    }

    /**
     * Implemented by the hosting activity to navigate to the next screen for each search outcome.
     */
    interface Step1Listener {
        /**
         * In this overload filterTerm comes last, unlike the other overload where it follows
         * searchTerm; the fragment's only call passes null for it.
         */
        fun proceedWithAsset(
            selectedMsisdn: Boolean?,
            input: AuthorizeFormInput?,
            searchTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
            filterTerm: String?,
        )

        fun proceedWithAsset(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?
        )

        fun showExtraSearchTermInput(searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?)

        fun showSelectAsset(searchTerm: String?, previousResponse: ApiAddAssetResponse?, processType: AuthorizationProcessType?)

        fun showAuthorizationOfMultipleAssetsChooser(searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?)

        fun showSelectContact(searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?)

        fun userCompletedData(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?
        )
    }
}
