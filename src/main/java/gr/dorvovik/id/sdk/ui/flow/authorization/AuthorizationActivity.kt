/*
 * Runs the authorization flow as a series of fragments swapped in one container, starting with
 * AuthStep1Fragment and moving on each time a step fragment calls one of the listener methods
 * implemented here. Each callback saves the latest form input, search term, filter term, previous
 * response and process type in fields. It then either shows the next fragment or launches
 * OTPActivity for phone validation. The OTP result only sets one of two flags, which onResume
 * reads to show either the final step or a success dialog. Confirming that dialog ends the flow
 * through onSuccess.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor
import gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser.AuthChooseLegalRepOrServUserFragment
import gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Fragment
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactFragment
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchFragment
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectFragment
import gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Fragment
import gr.dorvovik.id.sdk.ui.flow.authorization.stepCheckRouter.AuthStepPlaceholderFragment
import gr.dorvovik.id.sdk.ui.flow.authorization.step_final.AuthStepFinalFragment
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.JsonUtils

/**
 * The step fragments reach this activity through these listener interfaces, so every navigation
 * decision for the flow is made in the overrides below rather than inside the fragments.
 */
class AuthorizationActivity : BaseActivity(),
    AuthStep1Fragment.Step1Listener,
    AuthStep1ContactFragment.Step1ContactListener,
    AuthStep1ExtraSearchFragment.Step1ExtraSearchListener,
    AuthChooseLegalRepOrServUserFragment.ChooseLegalRepOrServUserListener,
    AuthStep1SelectFragment.Step1SelectListener,
    AuthStep2Fragment.Step2Listener,
    AuthStepFinalFragment.StepFinalListener{

    /**
     * The chooser fragment is added on top of step 1 rather than replacing it, so here it is
     * removed and the choice is handed back to the step 1 fragment, which is found by the tag it
     * was given in onCreate.
     */
    override fun onProcessSelected(authorizationProcessType: AuthorizationProcessType?) {
        this.processType = authorizationProcessType
        val chooseLegalRepOrAssetFragment = supportFragmentManager.findFragmentByTag(CHOOSE_LEGAL_REP_OR_ASSET_FRAGMENT_TAG)
        if (chooseLegalRepOrAssetFragment != null && chooseLegalRepOrAssetFragment is AuthChooseLegalRepOrServUserFragment) {
            supportFragmentManager.beginTransaction().remove(chooseLegalRepOrAssetFragment).commit()
        }
        val step1SelectFragment = supportFragmentManager.findFragmentByTag(STEP_1_SELECT_FRAGMENT_TAG)
        // The tag lookup can return some other fragment type or nothing; the type check makes the
        // forwarding a no-op in those cases.
        if (step1SelectFragment != null && step1SelectFragment is AuthStep1Fragment) {
            step1SelectFragment.proceedWithSelectedProcess(authorizationProcessType)
        }
    }

    private var pin: String? = null
    /**
     * Shared by both OTP launches and the result branch in onActivityResult, so a result is only
     * acted on when it comes back with this code.
     */
    private val REQUEST_CODE__PHONE_VALIDATION: Int = 1001
    /**
     * Set by onActivityResult and consumed and cleared by onResume; after a successful OTP result
     * exactly one of this flag and showSuccessModal is true.
     */
    private var showSuccessScreen: Boolean = false
    private var showSuccessModal: Boolean = false

    private var processType: AuthorizationProcessType? = null
    private var input: AuthorizeFormInput? = null
    private var searchTerm: String? = null
    private var filterTerm: String? = null
    private var previousResponse :ApiAddAssetResponse? = null

    /**
     * onCreate adds the first AuthStep1Fragment under this tag, and onProcessSelected looks it up
     * again with it.
     */
    private val STEP_1_SELECT_FRAGMENT_TAG = "STEP_1_SELECT_FRAGMENT_TAG"
    /**
     * showAuthorizationOfMultipleAssetsChooser adds the chooser under this tag so
     * onProcessSelected can find and remove it.
     */
    private val CHOOSE_LEGAL_REP_OR_ASSET_FRAGMENT_TAG = "CHOOSE_LEGAL_REP_OR_ASSET_FRAGMENT_TAG"

    /**
     * When returning from OTPActivity this runs before onResume, so it only records the outcome as
     * flags and leaves all fragment changes to onResume. Any result other than RESULT_OK leaves
     * both flags false, so the current step stays on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE__PHONE_VALIDATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The OTP screen asks to close: show the modal instead of the final screen
                    if (data != null && data.getBooleanExtra("CLOSE_ACTIVITY", false)) {
                        showSuccessModal = true
                        showSuccessScreen = false;
                    } else {
                        showSuccessScreen = true
                        showSuccessModal = false;
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_fragment)

        // Step 1 is placed with replace and without addToBackStack, so it is the bottom of the
        // flow and pressing back from it leaves the activity.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            AuthStep1Fragment(),
            STEP_1_SELECT_FRAGMENT_TAG
        ).commit()
    }

    override fun onResume() {
        super.onResume()

        // The final fragment is pushed onto the back stack, so back returns to the step that
        // launched the OTP screen.
        if (showSuccessScreen) {
            val fragment = AuthStepFinalFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        }
        if (showSuccessModal) {
            // Tapping OK calls onSuccess, which reports success and finishes the activity.
            DialogUtils.showMessageWithClose(
                resources.getString(R.string.auth_success_modal_title),
                resources.getString(R.string.auth_success_modal_message),
                this,
                "OK",
                object: DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        onSuccess()
                    }
                })
        }
        // Both flags are cleared after use, so a later resume, for example after the app returns
        // from the background, does not show the final screen or dialog a second time.
        showSuccessScreen = false
        showSuccessModal = false
    }

    override fun onSuccess() {
        // If getInstance returns null or has no callback, nothing is notified, but the activity
        // still finishes.
        val newAuthorizationCallback = NewAuthorization.getInstance(this)?.newAuthorizationCallback
        newAuthorizationCallback?.onSuccess(null, null)
        finish();
    }

    override fun proceedWithAsset(input: AuthorizeFormInput?, searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?, processType: AuthorizationProcessType?) {
        this.searchTerm = searchTerm
        this.filterTerm = filterTerm
        this.previousResponse = previousResponse
        this.input = input
        this.processType = processType

        // The safe-call chain makes a null response, a null inner response or a null askMore count
        // as false. For example, askMore = true opens step 2; askMore = null goes straight to the
        // OTP screen.
        val hasMultipleAssets = previousResponse?.response?.askMore == true
        if (hasMultipleAssets) {
            // This overload always passes false as the last argument, unlike the overload that
            // takes isForm5AddContactNumberFlow.
            val fragment = AuthStep2Fragment.newInstance(
                null,
                searchTerm,
                previousResponse,
                filterTerm,
                input,
                processType,
                false
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit()
        } else {
            userCompletedData(input, searchTerm, filterTerm, previousResponse, processType)
        }
    }

    override fun showAuthorizationOfMultipleAssetsChooser(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?
    )
    {
        this.searchTerm = searchTerm
        this.filterTerm = filterTerm
        this.previousResponse = previousResponse
        val fragment = AuthChooseLegalRepOrServUserFragment.newInstance(
            searchTerm,
            previousResponse
        )
        // Uses add instead of replace so the step 1 fragment stays underneath; onProcessSelected
        // later removes this chooser by its tag.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                fragment,
                CHOOSE_LEGAL_REP_OR_ASSET_FRAGMENT_TAG
            )
            .addToBackStack(null)
            .commit()
    }

    override fun showExtraSearchTermInput(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?
    )
    {
        this.searchTerm = searchTerm
        this.filterTerm = filterTerm
        this.previousResponse = previousResponse

        // Only the search term and previous response are passed to the extra search fragment; the
        // filter term is kept in the field only.
        val fragment = AuthStep1ExtraSearchFragment.newInstance(
            searchTerm = searchTerm,
            previousResponse = previousResponse
        )
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                fragment
            )
            .addToBackStack(null)
            .commit()
    }

    override fun showSelectAsset(
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?)
    {
        this.searchTerm = searchTerm
        this.previousResponse = previousResponse
        this.processType = processType

        // Opens the contact fragment with no input and no filter term; only the search term,
        // response and process type reach it.
        val fragment = AuthStep1ContactFragment.newInstance(
            input = null,
            previousSearchTerm = searchTerm,
            previousResponse = previousResponse,
            filterTerm = null,
            processType = processType,
        )
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                fragment
            )
            .addToBackStack(null)
            .commit()
    }

    override fun showSelectContact(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?)
    {
        this.searchTerm = searchTerm
        this.previousResponse = previousResponse
        this.filterTerm = filterTerm
        // The filter term is stored in the field but not passed on; the fragment gets null for
        // both filter term and process type.
        val fragment = AuthStep1ContactFragment.newInstance(
            input = null,
            previousSearchTerm = searchTerm,
            previousResponse = previousResponse,
            filterTerm = null,
            processType = null,
        )
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
    }

    override fun userCompletedData(input: AuthorizeFormInput?, searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?, processType: AuthorizationProcessType?)
    {
        // Same as the six-argument overload with isForm5AddContactNumberFlow set to false.
        openOtpActivity(input, searchTerm, filterTerm, previousResponse, processType, false)
    }

    /**
     * Initialise and start OTP activity
     */
    private fun openOtpActivity(input: AuthorizeFormInput?, searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?, processType: AuthorizationProcessType?, isForm5AddContactNumberFlow: Boolean?)
    {
        // The fields are refreshed before launching, so they hold the values sent to OTPActivity
        // when the result comes back.
        this.searchTerm = searchTerm
        this.previousResponse = previousResponse
        this.filterTerm = filterTerm
        this.processType = processType
        this.input = input
        var intent = Intent(this, OTPActivity::class.java)
        // REORDER_TO_FRONT brings an OTPActivity already in the task to the front instead of
        // stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        var otpArgs = OTPActivity.OTPPage()
        otpArgs.phoneNumber = input?.phoneNumber
        otpArgs.validationCase = PhoneValidationExecutor.PHONE_VALIDATION_CASE__NEW_AUTHORIZATION
        // isFixed falls back to false when either the input or its isFixed value is null.
        otpArgs.isFixed = input?.isFixed ?: false
        otpArgs.input = input
        otpArgs.processType = processType
        otpArgs.previousResponse = previousResponse
        otpArgs.searchTerm = searchTerm
        otpArgs.filterTerm = filterTerm
        otpArgs.isForm5AddContactNumberFlow = isForm5AddContactNumberFlow

        // All page arguments travel as one JSON string under the OTP_PAGE key, so OTPActivity must
        // read that same key and decode the same OTPPage type.
        intent.putExtra("OTP_PAGE", JsonUtils.convertJsonObjectToString(otpArgs))

        startActivityForResult(intent, REQUEST_CODE__PHONE_VALIDATION)
    }

    override fun userCompletedFixedData(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        // The three flow checks below are independent ifs on previousResponse.flow. A null
        // response, a null flow or any other value matches none of them, and the call then does
        // nothing.
        if (previousResponse?.flow == "SMS_SENT") {
            var intent = Intent(
                this,

                OTPActivity::class.java
            )
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            var otpArgs = OTPActivity.OTPPage()
            // In this branch the OTP goes to authenticationContact instead of phoneNumber, and
            // isFixed is forced to false whatever the input says. isForm5AddContactNumberFlow
            // keeps the OTPPage default.
            otpArgs.phoneNumber = input?.authenticationContact
            otpArgs.validationCase = PhoneValidationExecutor.PHONE_VALIDATION_CASE__NEW_AUTHORIZATION
            otpArgs.isFixed = false
            otpArgs.input = input
            otpArgs.processType = processType
            otpArgs.previousResponse = previousResponse
            otpArgs.searchTerm = searchTerm
            otpArgs.filterTerm = filterTerm

            this.searchTerm = searchTerm
            this.previousResponse = previousResponse
            this.filterTerm = filterTerm
            this.processType = processType
            this.input = input

            intent.putExtra(
                "OTP_PAGE",
                JsonUtils.convertJsonObjectToString(otpArgs)
            )
            startActivityForResult(intent, REQUEST_CODE__PHONE_VALIDATION)
        }

        if (previousResponse?.flow == "CHECK_ROOTER") {
            // The placeholder fragment is shown with no arguments; nothing from this call is
            // passed to it.
            val fragment = AuthStepPlaceholderFragment()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment
                )
                .addToBackStack(null)
                .commit()
        }

        if (previousResponse?.flow == "AUTHORIZATION") {
            // The final step is shown directly, without OTP validation and without going through
            // the result flags in onResume.
            val fragment = AuthStepFinalFragment()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment
                )
                .addToBackStack(null)
                .commit()
        }
    }

    override fun userCompletedData(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?
    )
    {
        // Same path as the five-argument overload, but the caller's isForm5AddContactNumberFlow
        // value is passed through to the OTP page.
        openOtpActivity(input, searchTerm, filterTerm, previousResponse, processType, isForm5AddContactNumberFlow)
    }

    override fun showSelectAsset(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
    )
    {
        this.searchTerm = searchTerm
        this.previousResponse = previousResponse
        this.filterTerm = filterTerm
        this.processType = processType
        // Unlike the three-argument showSelectAsset, this overload passes the filter term to the
        // contact fragment.
        val fragment = AuthStep1ContactFragment.newInstance(
            input = null,
            previousSearchTerm = searchTerm,
            previousResponse = previousResponse,
            filterTerm = filterTerm,
            processType=processType
            )
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                fragment).addToBackStack(null).commit()
    }

    override fun proceedWithAsset(
        selectedMsisdn: Boolean?,
        input: AuthorizeFormInput?,
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        filterTerm: String?,
    )
    {
        this.input = input
        this.searchTerm  = searchTerm
        this.previousResponse = previousResponse
        this.processType = processType
        this.filterTerm = filterTerm
        // Only an explicit true goes to the OTP screen; false and null both open step 2. For
        // example, selectedMsisdn = null opens AuthStep2Fragment with isForm5AddContactNumberFlow
        // false.
        if (selectedMsisdn == true) {
            userCompletedData(
                input,
                searchTerm,
                filterTerm,
                previousResponse,
                processType)
        } else {
            val fragment = AuthStep2Fragment.newInstance(
                null,
                searchTerm,
                previousResponse,
                filterTerm,
                input,
                processType,
                false)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment
                )
                .addToBackStack(null)
                .commit()
        }
    }


    override fun showSelectAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
    )
    {
        this.searchTerm = searchTerm
        this.previousResponse = previousResponse
        this.processType = processType
        this.input = input
        // Passes the caller's input to the contact fragment, but the filter term is always null
        // here.
        val fragment = AuthStep1ContactFragment.newInstance(
            input = input,
            previousSearchTerm = searchTerm,
            previousResponse = previousResponse,
            filterTerm = null,
            processType=processType)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                fragment
            )
            .addToBackStack(null)
            .commit()
    }

    override fun proceedWithAsset(
        selectedMsisdn: Boolean?,
        input: AuthorizeFormInput?,
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        filterTerm: String?,
        isForm5AddContactNumberFlow: Boolean?,
        extraBillingAccount: String?,
    ) {
        this.input = input
        this.searchTerm  = searchTerm
        this.previousResponse = previousResponse
        this.processType = processType
        this.filterTerm = filterTerm
        // As in the six-argument proceedWithAsset, only true skips step 2. This version also
        // passes isForm5AddContactNumberFlow to both branches.
        if (selectedMsisdn == true) {
            userCompletedData(
                input,
                searchTerm,
                filterTerm,
                previousResponse,
                processType,
                isForm5AddContactNumberFlow)
        } else {
            // extraBillingAccount is only used here; the OTP branch above does not pass it on.
            val fragment = AuthStep2Fragment.newInstance(
                null,
                searchTerm,
                previousResponse,
                filterTerm,
                input,
                processType,
                isForm5AddContactNumberFlow, extraBillingAccount)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment
                )
                .addToBackStack(null)
                .commit()
        }
    }
}
