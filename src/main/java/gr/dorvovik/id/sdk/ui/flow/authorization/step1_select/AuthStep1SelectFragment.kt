/*
 * Shows the masked asset values from an earlier add-asset response as a one-column radio list and
 * remembers the chosen one. On the next button it hands that value to AuthStep1SelectPresenter,
 * which answers through proceedWithAsset, and the fragment forwards that answer to the host
 * activity as Step1SelectListener. newInstance must fill the plain fields before the view is
 * built, because initUI reads previousResponse. The selected row lives in the companion's
 * selectedIndex, so every instance and the adapter read and write one shared value.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.flow.authorization.AuthorizationForms
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.util.CollectionUtils
import gr.dorvovik.id.sdk.core.util.DomainUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentNewAuthorizationStep1SelectAssetBinding
import gr.dorvovik.id.sdk.ui.base.BaseFragment

class AuthStep1SelectFragment : BaseFragment<AuthStep1SelectView, AuthStep1SelectPresenter>(), AuthStep1SelectView {

    private var nextButton: Button? = null
    private var otherButton: Button? = null
    private var recycleView: RecyclerView? = null
    private var textView: TextView? = null
    private var adapter: AccountAdapter? = null
    private var mSelectedAuthAssetVal: String? = null
    var filterTerm: String? = null
    var processType: AuthorizationProcessType? = null
    var previousResponse: ApiAddAssetResponse? = null
    var searchTerm: String? = null
    var mAssetList: ArrayList<String> = ArrayList()
    var binding: SdkFragmentNewAuthorizationStep1SelectAssetBinding? = null
    override fun getLayoutId(): Int {
        return R.layout.sdk_fragment_new_authorization_step1_select_asset
    }

    override fun getContextFromView(): Context? {
        return context
    }

    /**
     * The list and next button are the views handed to the base class for its loading state.
     */
    override fun getDisableOnLoadingViews(): List<View?> {
        return listOf(recycleView, nextButton)
    }

    override fun initUI() {
        // The done button starts hidden, and setNextButtonEnabled is what toggles its visibility
        // later.
        getDoneButton().visibility = View.INVISIBLE
        // Everything below runs only when a previous response exists; without one, the text, the
        // list and the adapter stay unset.
        previousResponse?.run {
            // form4 picks the authorize-and-add suggestion; any other form id, or a null inner
            // response, picks the plain authorize text.
            if (response?.formId == AuthorizationForms.form4) {
                textView?.setText(R.string.text_suggestion_authorize_and_add)
            } else {
                textView?.setText(R.string.text_suggestion_authorize)
            }
            // Null entries and null masked values are dropped, so mAssetList holds only non-null
            // strings.
            DomainUtils.getDistinctAssetValues(previousResponse)?.map { it?.maskedValue }?.map {
                it?.run {
                    mAssetList.add(it)
                }
            }
            // The other button appears only when no values were found and the form is form3.
            if (CollectionUtils.isEmpty(mAssetList)) {
                if (previousResponse?.response?.formId == AuthorizationForms.form3) {
                    otherButton?.visibility = View.VISIBLE
                }
            }

            recycleView?.let { recycleViewNonNull ->
                adapter = AccountAdapter(mAssetList)
                recycleViewNonNull.adapter = adapter
            }
            recycleView?.let { recycleViewNonNull ->
                recycleViewNonNull.layoutManager =
                    object : GridLayoutManager(context, 1) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
            }
            if (CollectionUtils.isNotEmpty(mAssetList)) {
                // Preselects the first value so the next button has something to send.
                accountSelected(0)
            }
        }
    }

    /**
     * Stores the index in the shared selectedIndex and caches its value; position must be within
     * mAssetList or the lookup throws.
     */
    private fun accountSelected(position: Int) {
        selectedIndex = position
        mSelectedAuthAssetVal = mAssetList[selectedIndex]
        if (recycleView != null && adapter != null) {
            // Posted so the rebind runs after the current frame; rebinding every row (for example
            // range 0 to 3 for three values) redraws each radio button's checked state from
            // selectedIndex.
            recycleView?.post(Runnable {
                adapter?.notifyItemRangeChanged(0, mAssetList.size)
            })
        }
    }

    override fun injectFragment(component: DIComponent?) {
        component?.inject(this)
    }

    /**
     * A null activity makes this a no-op, while a non-null activity that does not implement
     * Step1SelectListener makes the cast throw ClassCastException.
     */
    override fun proceedWithAsset(input: AuthorizeFormInput?, searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?, processType: AuthorizationProcessType?) {
        (activity as Step1SelectListener?)?.run {
            this.proceedWithAsset(input, searchTerm, filterTerm, previousResponse, processType)
        }
    }


    fun setNextButtonEnabled(enabled: Boolean) {
        // Acts on the base done button, not on the bound nextButton field.
        val nextButton = doneButton
        nextButton?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun setPresenterData() {
        authStep1SelectPresenter?.setContext(context)
    }

    override fun showBack(): Boolean {
        return true
    }

    override fun showDone(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the base returns no view, binding and every view field stay null and null is
        // returned.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        binding = root?.let { view ->
            SdkFragmentNewAuthorizationStep1SelectAssetBinding.bind(view)
        }
        textView = binding?.textView
        recycleView = binding?.recycleView
        nextButton = binding?.nextButton
        nextButton?.setOnClickListener {
            // Nothing is sent until a value has been cached; the value passed is read again
            // through the shared selectedIndex and goes in as the presenter's searchTerm argument.
            mSelectedAuthAssetVal?.let { s ->
                authStep1SelectPresenter?.onSelectAssetV2(
                    mAssetList[selectedIndex],
                    filterTerm,
                    previousResponse,
                    processType
                )
            }
        }
        otherButton = binding?.otherButton
        otherButton?.setOnClickListener {
            mSelectedAuthAssetVal?.let { }
        }
        return binding?.root
    }

    override fun getPresenterInstance(): AuthStep1SelectPresenter? {
        return authStep1SelectPresenter
    }

    /**
     * Binds one radio row per value; the checked row is the one whose position equals the shared
     * selectedIndex.
     */
    class AccountAdapter constructor(private val mDataList: ArrayList<*>) : RecyclerView.Adapter<AccountViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.sdk_row_recover_account, parent, false)
            return AccountViewHolder(v)
        }

        override fun getItemCount(): Int {
            return if (CollectionUtils.isEmpty(mDataList)) 0 else mDataList.size
        }

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            val accountDetails: Any? = mDataList[position]
            // Every element must be a String, or this cast throws.
            val maskedNumber: String? = StringUtils.getMaskedNumber(3, 3, accountDetails as String)
            holder.radioButton?.text = maskedNumber
            holder.radioButton?.isChecked = selectedIndex == position

            holder.radioButton?.setOnClickListener {
                // Radio clicks read the holder's current adapter position, while container clicks
                // use the position captured at bind time.
                selectedIndex = holder.adapterPosition
            }
            holder.container?.setOnClickListener {
                selectedIndex = position
            }
        }

    }

    class AccountViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ViewGroup? = itemView.findViewById(R.id.container)
        var radioButton: RadioButton? = itemView.findViewById(R.id.radioButton)

    }

    var authStep1SelectPresenter: AuthStep1SelectPresenter? = null

    /**
     * Keeps a typed reference for the next-button handler and setPresenterData.
     */
    override fun setPresenter(presenterAuth: AuthStep1SelectPresenter) {
        super.setPresenter(presenterAuth)
        authStep1SelectPresenter = presenterAuth
    }

    companion object {
        /**
         * One value shared by every fragment instance, so it keeps its value when a new fragment
         * is created.
         */
        var selectedIndex: Int = 0

        /**
         * The values go into plain fields, not fragment arguments.
         */
        fun newInstance(searchTerm: String?, previousResponse: ApiAddAssetResponse?, filterTerm: String?, processType: AuthorizationProcessType?): AuthStep1SelectFragment {
            val authStep1SelectFragment = AuthStep1SelectFragment()
            authStep1SelectFragment.searchTerm = searchTerm
            authStep1SelectFragment.previousResponse = previousResponse
            authStep1SelectFragment.filterTerm = filterTerm
            authStep1SelectFragment.processType = processType
            return authStep1SelectFragment
        }
    }

    interface Step1SelectListener {
        fun proceedWithAsset(input: AuthorizeFormInput?, searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?, processType: AuthorizationProcessType?)

    }
}
