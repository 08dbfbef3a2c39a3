/*
 * Shows the second step of an asset authorization flow in one of two layouts, chosen from the
 * previous response's form id. Form1, or form5 outside the add-contact-number flow, gets a single
 * account-number field; every other case gets a five-field legal representative form. newInstance
 * stores the arguments in public fields, setPresenterData pushes them onto the presenter, and
 * initUI binds the views, picks the layout, attaches text watchers that report the fields' current
 * text to the presenter, and refills fields from input. The next button builds a fresh
 * AuthorizeFormInput and calls authoriseV2, showOrSkipContractList or submitV2 on the presenter.
 * The presenter's view callbacks are forwarded to the hosting activity through Step2Listener, and
 * the presenter toggles the next button through setNextButtonEnabled.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.flow.authorization.AuthorizationForms
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView

import it.sephiroth.android.library.tooltip.Tooltip

class AuthStep2Fragment: BaseFragment<AuthStep2View, AuthStep2Presenter>(), AuthStep2View {

    /**
     * Keeps a typed reference alongside the base class's copy, because the rest of this fragment
     * calls presenter methods only through authStep2Presenter.
     */
    override fun setPresenter(presenterAuth: AuthStep2Presenter) {
        super.setPresenter(presenterAuth)
        this.authStep2Presenter = presenterAuth
    }

    /**
     * Returns null until setPresenter has run.
     */
    override fun getPresenterInstance(): AuthStep2Presenter? {
        return authStep2Presenter
    }

    companion object {
        /**
         * Assigns every argument straight to the public fields below, and sets no other state;
         * fixedBAInputFromFlow5AddContactNumberFlow defaults to null when omitted.
         */
        fun newInstance(
            selectedNumber: String?,
            searchTerm: String?, previousResponse: ApiAddAssetResponse?,
            filterTerm: String?,
            input: AuthorizeFormInput?,
            processType: AuthorizationProcessType?,
            isForm5AddContactNumberFlow: Boolean?,
            fixedBAInputFromFlow5AddContactNumberFlow: String? = null
        ): AuthStep2Fragment {
            val toReturn = AuthStep2Fragment()
            toReturn.searchTerm = searchTerm
            toReturn.previousResponse = previousResponse
            toReturn.filterTerm = filterTerm
            toReturn.processType = processType
            toReturn.input = input
            toReturn.selectedNumber = selectedNumber
            toReturn.isForm5AddContactNumberFlow = isForm5AddContactNumberFlow
            toReturn.fixedBAInputFromFlow5AddContactNumberFlow = fixedBAInputFromFlow5AddContactNumberFlow
            return toReturn
        }
    }
    var authStep2Presenter: AuthStep2Presenter? = null
    var searchTerm: String? = null
    var filterTerm: String? = null
    var selectedNumber: String? = null
    var previousResponse: ApiAddAssetResponse? = null
    var processType: AuthorizationProcessType? = null
    var input: AuthorizeFormInput? = null
    /**
     * Nullable, and only ever compared with == false. A null value therefore takes the same branch
     * as true: with formId form5 and this null, the check in initUI fails and the five-field
     * layout is shown.
     */
    var isForm5AddContactNumberFlow:  Boolean? = false
    /**
     * Written in onNextButton on the form5 single-field path from the typed account number. On the
     * five-field path, when non-null, it replaces input.accountNumber before submitV2.
     */
    var fixedBAInputFromFlow5AddContactNumberFlow:  String? = null

    private var nextButton: Button? = null
    private var headerTextview: TextView? = null
    private var twoFieldsLayout: LinearLayout? = null
    private var fiveFieldsLayout: LinearLayout? = null
    //Fields
    private var accountNumber: FormLabelTextView? = null
    private var firstName: FormLabelTextView? = null
    private var lastName: FormLabelTextView? = null
    private var phone: FormLabelTextView? = null
    private var idNumber: FormLabelTextView? = null
    private var companyName: FormLabelTextView? = null
    private var accountNumberTooltip: Tooltip.TooltipView? = null
    /**
     * Set and cleared only by the tooltip callbacks; onHintClicked reads it to avoid opening a
     * second tooltip, and the account number focus listener reads it to decide whether to hide the
     * open one.
     */
    internal var tooltipShown = false

    override fun injectFragment(component: DIComponent?) {
        component?.inject(this)
    }

    /**
     * tooltip is a layout resource used as the tooltip's custom view, and button is its anchor.
     * Returns at once while a tooltip is showing, so repeated taps do not stack tooltips.
     */
    override fun onHintClicked(tooltip: Int, button: View?, focusTarget: View?) {
        if (tooltipShown) return

        val parentScroller = view?.findViewById<NestedScrollView>(R.id.main_scrollview)
        // Scrolls the page to its bottom first; the tooltip is then built 180 ms later on the main
        // looper, so the anchor has had time to move before the tooltip is placed against it.
        parentScroller?.fullScroll(NestedScrollView.FOCUS_DOWN)

        Handler(Looper.getMainLooper()).postDelayed(
            {
                button?.announceForAccessibility(context?.getString(R.string.semantic_bill_number_instructions))

                // The tooltip closes on a touch inside or outside it, has an arrow and no overlay,
                // and its view is kept in accountNumberTooltip so the focus listener can hide it
                // later.
                accountNumberTooltip = Tooltip.make(
                    context,
                    Tooltip.Builder(71)
                        .anchor(button, Tooltip.Gravity.BOTTOM)
                        .withStyleId(R.style.SDKTheme_tooltip_style)
                        .closePolicy(Tooltip.ClosePolicy()
                                .insidePolicy(true, false)
                                .outsidePolicy(true, false), 0)
                        .text("")
                        .withCustomView(tooltip, false)
                        .withArrow(true)
                        .withOverlay(false)
                        .withCallback(object : Tooltip.Callback {
                            // Left empty; the shown flag is cleared in onTooltipHidden instead.
                            override fun onTooltipClose(tooltip: Tooltip.TooltipView?, fromUser: Boolean, containsTouch: Boolean) {
                            }

                            override fun onTooltipFailed(view: Tooltip.TooltipView?) {
                            }

                            // Set only once the library reports the tooltip visible, not when show
                            // is called, so a tap during the 180 ms delay can still pass the guard
                            // above.
                            override fun onTooltipShown(view: Tooltip.TooltipView?) {
                                tooltipShown = true
                            }

                            override fun onTooltipHidden(view: Tooltip.TooltipView?) {
                                tooltipShown = false
                            }
                        })
                        .build()
                )
                // Takes effect only if Tooltip.make returned a view; the safe call skips a null
                // result.
                accountNumberTooltip?.show()
            }, 180)
    }
    /**
     * Looks up every field on the fragment's root view. When view is null, all of them stay null,
     * and later safe calls on them do nothing.
     */
    private fun bindViews() {
        nextButton = view?.findViewById(R.id.nextButton)
        headerTextview = view?.findViewById(R.id.header)
        twoFieldsLayout = view?.findViewById(R.id.twoFieldsLayout)
        fiveFieldsLayout = view?.findViewById(R.id.fiveFieldsLayout)

        accountNumber = view?.findViewById(R.id.accountNumber)
        firstName = view?.findViewById(R.id.firstName)
        lastName = view?.findViewById(R.id.lastName)
        phone = view?.findViewById(R.id.phone)
        idNumber = view?.findViewById(R.id.idNumber)
        companyName = view?.findViewById(R.id.companyName)



    }

    /**
     * The lambda parameter input shadows the field input, so the field is not read here; every
     * value comes from the text fields or previousResponse.
     */
    private fun onNextButton() {
        // && binds tighter than ||, so this branch runs for form1 alone, or for form5 with the
        // add-contact flag exactly false. This must match the layout test in initUI so that the
        // fields read here are the ones on screen.
        AuthorizeFormInput().also { input ->

            if (previousResponse?.response?.formId == AuthorizationForms.form1 || previousResponse?.response?.formId == AuthorizationForms.form5 && isForm5AddContactNumberFlow == false) {
                // The account number is trimmed to null when blank. On this path the contact comes
                // from the previous response's phone rather than from a field.
                input?.accountNumber =
                    StringUtils.trimToNull(accountNumber?.text.toString())
                input?.authenticationContact =
                    previousResponse?.response?.phone

                if (previousResponse?.response?.formId == AuthorizationForms.form1) {
                    // Form1 is authorized directly with the account number.
                    authStep2Presenter?.authoriseV2(input, searchTerm, filterTerm, previousResponse, processType)
                }else{
                    input?.accountNumber =
                        StringUtils.trimToNull(accountNumber?.text.toString())
                    // Form5 stores the entered account number in the fragment field so
                    // showOrSkipContractList receives it and it can be reapplied when the
                    // five-field form is submitted later.
                    fixedBAInputFromFlow5AddContactNumberFlow =  input?.accountNumber

                    authStep2Presenter?.showOrSkipContractList(input,
                        searchTerm,
                        previousResponse,
                        processType,
                        true,
                        fixedBAInputFromFlow5AddContactNumberFlow)
                }
            }
            else {
                // Five-field path: the single phone field fills legalReprMobileNumber, phoneNumber
                // and authenticationContact alike.
                input?.companyName =
                    StringUtils.trimToNull(companyName?.text.toString())
                input?.legalReprFirstName =
                    StringUtils.trimToNull(firstName?.text.toString())
                input?.legalReprLastName =
                    StringUtils.trimToNull(lastName?.text.toString())
                input?.legalReprIdNumber =
                    StringUtils.trimToNull(idNumber?.text.toString())
                input?.legalReprMobileNumber =
                    StringUtils.trimToNull(phone?.text.toString())
                input?.phoneNumber =
                    StringUtils.trimToNull(phone?.text.toString())
                input?.authenticationContact =
                    StringUtils.trimToNull(phone?.text.toString())

                // An invalid phone shows the error on the phone field and returns before the
                // presenter is called, so nothing is submitted.
                if (!PhoneUtils.validPhoneNumber(input?.phoneNumber)) {
                    phone?.setError(R.string.add_asset_wrong_contact_phone)
                    return
                }
                // Carries the account number entered earlier in the form5 flow into this
                // submission.
                if (fixedBAInputFromFlow5AddContactNumberFlow !=  null) {

                    input?.accountNumber =  fixedBAInputFromFlow5AddContactNumberFlow
                }
                authStep2Presenter?.submitV2(
                    input,
                    searchTerm,
                    filterTerm,
                    previousResponse,
                    processType, isForm5AddContactNumberFlow
                )
            }

        }

    }

    /**
     * A null activity does nothing; an activity that does not implement Step2Listener makes the
     * cast throw ClassCastException. The same holds for the other forwarders below.
     */
    override fun doAuthorizeAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?
    ) {
        (activity as Step2Listener?)?.userCompletedData(
            input,
            searchTerm, filterTerm,
            data,
            processType,
            isForm5AddContactNumberFlow
        )
    }

    /**
     * Same as doAuthorizeAsset but without the add-contact flag.
     */
    override fun doAuthorizeFixedAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {

        (activity as Step2Listener?)?.userCompletedFixedData(input, searchTerm, filterTerm, data, processType)
    }

    override fun getLayoutId(): Int {
        return R.layout.sdk_fragment_new_authorization_step2
    }

    /**
     * Copies every value received in newInstance onto the presenter, then asks the base class to
     * have the accessibility reader announce the toolbar title.
     */
    override fun setPresenterData() {
        authStep2Presenter?.context = context
        authStep2Presenter?.searchTerm = searchTerm
        authStep2Presenter?.filterTerm = filterTerm
        authStep2Presenter?.setAuthorizeFormInput(input)
        authStep2Presenter?.setPreviousResponse(previousResponse)
        authStep2Presenter?.setProcessType(processType)
        authStep2Presenter?.setSelectedNumber(selectedNumber)
        authStep2Presenter?.setIsForm5AddContactNumberFlow(isForm5AddContactNumberFlow)
        authStep2Presenter?.setFixedBAInputFromFlow5AddContactNumberFlow(fixedBAInputFromFlow5AddContactNumberFlow)


        //a11y
        forceA11yReader(toolbarTitleView)
    }

    /**
     * Forwards with selectedMsisdn false and uses the fragment's own previousResponse and
     * filterTerm, not the data argument, together with the flow flag and account number passed in.
     */
    override fun showLegalRepForm(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?,
        fixedBAInputFromFlow5AddContactNumberFlow: String?
    ) {
        (activity as Step2Listener?)?.proceedWithAsset(
            false,
            input,
            searchTerm,
            previousResponse,
            processType,
            filterTerm,
            isForm5AddContactNumberFlow,
            fixedBAInputFromFlow5AddContactNumberFlow
        )
    }

    override fun showSelectAsset(input: AuthorizeFormInput?, searchTerm: String?, data: ApiAddAssetResponse?, processType: AuthorizationProcessType?) {

        (activity as Step2Listener?)?.showSelectAsset(input, searchTerm, data, processType)
    }

    /**
     * Writes only when the state differs; with no button bound, the safe call makes the write a
     * no-op.
     */
    override fun setNextButtonEnabled(enabled: Boolean) {
        if (nextButton == null || enabled != nextButton?.isEnabled) {
            nextButton?.isEnabled = enabled
        }
    }

    /**
     * Navigation callbacks that the hosting activity must implement to receive the results of this
     * step.
     */
    interface Step2Listener {
        fun showSelectAsset(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            data: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?
        )

        /**
         * fixedBAInput carries the account number captured in the form5 flow.
         */
        fun proceedWithAsset(
            selectedMsisdn: Boolean?,
            input: AuthorizeFormInput?,
            searchTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
            passedFilterTerm: String?,
            isForm5AddContactNumberFlow: Boolean?,
            fixedBAInput: String?
        )



        fun userCompletedData(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            data: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
            isForm5AddContactNumberFlow: Boolean?
        )

        fun userCompletedFixedData(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            data: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?
        )
    }

    override fun getToolbarTitle(): Int {
        return R.string.title_authorize_asset
    }

    override fun showBack(): Boolean  {
        return true
    }

    /**
     * Handed to the base class, which disables these views while loading; entries may be null if
     * bindViews found nothing.
     */
    override fun getDisableOnLoadingViews(): List<View?> {
        return listOf(nextButton,
                accountNumber,
                firstName,
                lastName,
                phone,
                idNumber,
                companyName)
    }

    override fun getContextFromView(): Context? {
        return context
    }

    /**
     * bindViews must run first, because every listener and visibility change below goes through
     * the bound views.
     */
    override fun initUI() {
        bindViews()

        nextButton?.setOnClickListener { onNextButton() }
        // Negation of the onNextButton test. Examples: form1 gives the two-field layout; form5
        // with the flag false gives the two-field layout; form5 with the flag true or null, or any
        // other form id, gives the five-field layout.
        if (!(previousResponse?.response?.formId == AuthorizationForms.form1 || (previousResponse?.response?.formId == AuthorizationForms.form5 && isForm5AddContactNumberFlow == false))) {

            headerTextview?.text = (resources.getString(R.string.authorization_secondstep_title_5))
            twoFieldsLayout?.visibility = View.GONE
            fiveFieldsLayout?.visibility = View.VISIBLE

            // Each watcher sends its own new text plus the current text of the other four fields
            // in a fixed order (first name, last name, phone, id, company), so the presenter
            // always judges the complete form.
            firstName?.addTextChangedListener(object : AppTextWatcher() {
                override fun onTextChanged(s: String) {
                    authStep2Presenter?.inputDataChanged(
                        s,
                        lastName?.text.toString(),
                        phone?.text.toString(),
                        idNumber?.text.toString(),
                        companyName?.text.toString()
                    )
                }
            })
            lastName?.addTextChangedListener(object : AppTextWatcher() {
                override fun onTextChanged(s: String) {
                    authStep2Presenter?.inputDataChanged(
                        firstName?.text.toString(),
                        s,
                        phone?.text.toString(),
                        idNumber?.text.toString(),
                        companyName?.text.toString()
                    )
                }
            })
            phone?.addTextChangedListener(object : AppTextWatcher() {
                override fun onTextChanged(s: String) {
                    authStep2Presenter?.inputDataChanged(
                        firstName?.text.toString(),
                        lastName?.text.toString(),
                        s,
                        idNumber?.text.toString(),
                        companyName?.text.toString()
                    )
                }
            })
            // Phone is the only field here given a format check and marked mandatory; the same
            // error string is reused by onNextButton.
            phone?.setValidityCheck(
                FormLabelTextView.ValidityCheckTypeEnum.PhoneNumber,
                R.string.add_asset_wrong_contact_phone
            )
            phone?.setMandatoryField(true)
            idNumber?.addTextChangedListener(object : AppTextWatcher() {
                override fun onTextChanged(s: String) {
                    authStep2Presenter?.inputDataChanged(
                        firstName?.text.toString(),
                        lastName?.text.toString(),
                        phone?.text.toString(),
                        s,
                        companyName?.text.toString()
                    )
                }
            })
            companyName?.addTextChangedListener(object : AppTextWatcher() {
                override fun onTextChanged(s: String) {
                    authStep2Presenter?.inputDataChanged(
                        firstName?.text.toString(),
                        lastName?.text.toString(),
                        phone?.text.toString(),
                        idNumber?.text.toString(),
                        s
                    )
                }
            })

            // Refills non-empty values from an earlier input. Inside apply, firstName, lastName
            // and companyName resolve to input's properties, so the views need the
            // this@AuthStep2Fragment qualifier.
            input?.apply {
                if (legalReprFirstName != null && legalReprFirstName!!.isNotEmpty()) {
                    this@AuthStep2Fragment.firstName?.setText(input?.legalReprFirstName)
                }
                if (legalReprLastName != null && legalReprLastName!!.isNotEmpty()) {
                    this@AuthStep2Fragment.lastName?.setText(input?.legalReprLastName)
                }
                if (legalReprMobileNumber != null && legalReprMobileNumber!!.isNotEmpty()) {
                    phone?.setText(input?.legalReprMobileNumber)
                }
                if (legalReprIdNumber != null && legalReprIdNumber!!.isNotEmpty()) {
                    idNumber?.setText(input?.legalReprIdNumber)
                }
                if (companyName != null && companyName!!.isNotEmpty()) {
                    this@AuthStep2Fragment.companyName?.setText(input?.companyName)
                }


            }

        } else {

            headerTextview?.text = (resources.getString(R.string.authorization_secondstep_title_2))
            twoFieldsLayout?.visibility = View.VISIBLE
            fiveFieldsLayout?.visibility = View.GONE

            // The single-field form reports only the account number text to the presenter.
            accountNumber?.addTextChangedListener(object : AppTextWatcher() {
                override fun onTextChanged(s: String) {
                    authStep2Presenter?.inputDataChanged(s)
                }
            })

            // Passes this fragment along with the tooltip layout, tying the label's hint to
            // onHintClicked's tooltip parameter.
            accountNumber?.setLabelTooltip(R.layout.accountcode_tooltip_layout, this)

            accountNumber?.setExtraFocusChangeListener(object : View.OnFocusChangeListener{
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // Focusing the field hides an open tooltip, and onTooltipHidden then clears
                    // the flag.
                    if (hasFocus && tooltipShown) {
                        accountNumberTooltip?.hide()
                    }
                }
            })


            input?.apply {
                // Inside apply, accountNumber is input's property, hence the qualified reference
                // to the view.
                if (accountNumber != null && accountNumber!!.isNotEmpty()) {
                    this@AuthStep2Fragment.accountNumber?.setText(input?.accountNumber)
                }

            }

        }

    }
}
