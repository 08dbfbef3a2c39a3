/*
 * Builds a radio list from the distinct contacts in the previous add-asset response and enables
 * Next only after a row is picked. newInstance stores the flow state in plain fields. Next sends
 * the chosen contact with that state to AuthStep1ContactPresenter, and a successful validation
 * comes back through proceedWithAsset and is forwarded to the host activity. The Other button
 * skips the presenter and calls the host's six-argument proceedWithAsset with false. The host must
 * implement Step1ContactListener, because the nullable cast only lets a null activity through.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetMsisdnModel
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.util.DomainUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentNewAuthorizationStep1SelectContactBinding
import gr.dorvovik.id.sdk.ui.base.BaseFragment
import gr.dorvovik.id.sdk.ui.component.common.RadioRowAdapter

/**
 * Lists the contacts found for the asset; the code of the authorization goes to the one picked.
 * "Other" continues with the legal representative's data instead.
 */
class AuthStep1ContactFragment : BaseFragment<AuthStep1ContactView, AuthStep1ContactPresenter>(), AuthStep1ContactView {

    /**
     * Set through setPresenter during injection and returned by getPresenterInstance. It is null
     * until then, so presenter calls are skipped.
     */
    var authStep1ContactPresenter: AuthStep1ContactPresenter? = null
    var input: AuthorizeFormInput? = null
    var searchTerm: String? = null
    var previousResponse: ApiAddAssetResponse? = null
    var filterTerm: String? = null
    var processType: AuthorizationProcessType? = null

    private var binding: SdkFragmentNewAuthorizationStep1SelectContactBinding? = null
    /**
     * Same order as the adapter's labels, which are mapped from it one to one, so an adapter
     * position indexes this list.
     */
    private var contacts: List<ApiAddAssetMsisdnModel> = emptyList()
    private var adapter: RadioRowAdapter? = null

    override fun setPresenter(presenterAuth: AuthStep1ContactPresenter) {
        // The base class gets the presenter first, then this typed copy is kept for the click
        // handler.
        super.setPresenter(presenterAuth)
        authStep1ContactPresenter = presenterAuth
    }

    override fun getPresenterInstance(): AuthStep1ContactPresenter? {
        return authStep1ContactPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.sdk_fragment_new_authorization_step1_select_contact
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

    override fun getDisableOnLoadingViews(): List<View?> {
        return listOf(binding?.nextButton, binding?.otherButton, binding?.recycleView)
    }

    override fun setPresenterData() {
        // The presenter needs a context for NewAuthorization.getInstance in onContactSelected.
        authStep1ContactPresenter?.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Binds to the view the base class inflated from getLayoutId. A null root leaves binding
        // null, and every later view access then does nothing.
        binding = root?.let { SdkFragmentNewAuthorizationStep1SelectContactBinding.bind(it) }
        return root
    }

    override fun initUI() {
        // A null response or null entries give fewer rows or none. With no rows Next never
        // enables, and Other is the only way on.
        contacts = DomainUtils.getDistinctAssetValues(previousResponse)?.filterNotNull() ?: emptyList()
        // Each label prefers maskedValue, then value, then an empty string, so a contact with only
        // value set shows value. The callback enables Next on a pick.
        adapter = RadioRowAdapter(contacts.map { it.maskedValue ?: it.value ?: "" }) {
            binding?.nextButton?.isEnabled = true
        }
        binding?.recycleView?.layoutManager = LinearLayoutManager(context)
        binding?.recycleView?.adapter = adapter
        binding?.nextButton?.isEnabled = false
        binding?.nextButton?.setOnClickListener {
            // -1 when there is no adapter. The index check also ignores any selection outside the
            // list, so such a click sends nothing.
            val position = adapter?.selectedPosition ?: -1
            if (position in contacts.indices) {
                authStep1ContactPresenter?.onContactSelected(contacts[position], input, searchTerm, filterTerm,
                    previousResponse, processType)
            }
        }
        // Argument order differs from the presenter path: previousResponse comes before
        // processType, and filterTerm is last.
        binding?.otherButton?.setOnClickListener {
            (activity as Step1ContactListener?)?.proceedWithAsset(false, input, searchTerm, previousResponse,
                processType, filterTerm)
        }
    }

    override fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        (activity as Step1ContactListener?)?.proceedWithAsset(input, searchTerm, filterTerm, previousResponse, processType)
    }

    /**
     * Implemented by the hosting activity.
     */
    interface Step1ContactListener {
        fun proceedWithAsset(
            input: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?
        )

        /**
         * This fragment always passes false for selectedMsisdn, and here filterTerm comes last,
         * unlike the other overload.
         */
        fun proceedWithAsset(
            selectedMsisdn: Boolean?,
            input: AuthorizeFormInput?,
            searchTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            processType: AuthorizationProcessType?,
            filterTerm: String?,
        )
    }

    companion object {
        /**
         * previousSearchTerm becomes searchTerm, and the values live only in fields, not in the
         * fragment's arguments.
         */
        fun newInstance(
            input: AuthorizeFormInput?,
            previousSearchTerm: String?,
            previousResponse: ApiAddAssetResponse?,
            filterTerm: String?,
            processType: AuthorizationProcessType?,
        ): AuthStep1ContactFragment {
            val fragment = AuthStep1ContactFragment()
            fragment.input = input
            fragment.searchTerm = previousSearchTerm
            fragment.previousResponse = previousResponse
            fragment.filterTerm = filterTerm
            fragment.processType = processType
            return fragment
        }
    }
}
