/*
 * Lists the mobile numbers from the user's RLC tokens and lets the user remove one. After the view
 * is created, initUI installs an adapter with an empty list. initData then fetches the tokens,
 * maps each one to an ItemMsisdn and replaces the adapter's list. A tap on remove opens a
 * confirmation dialog that leads to removeMsisdn, which deletes the token and then drops the same
 * item object locally. Every change to the list is followed by notifyDataSetChanged and
 * toggleEmptyState, and loading is shown before each request and hidden in both of its callbacks.
 */
package gr.dorvovik.id.sdk.ui.flow.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteRLCRequest
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiRLCResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.databinding.FragmentSecurityMsisdnBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.component.common.OnRecyclerAdapterClickListener
import gr.dorvovik.id.sdk.ui.component.security.ItemMsisdn
import gr.dorvovik.id.sdk.ui.component.security.SecurityMsisdnRecyclerAdapter
import gr.dorvovik.id.sdk.ui.util.DialogUtils

class SecurityMsisdnFragment : KotlinBaseFragment(), OnRecyclerAdapterClickListener<ItemMsisdn> {

    private var binding: FragmentSecurityMsisdnBinding? = null
    /**
     * Created in initUI. Its datalist is the only source of rows and also drives the empty-state
     * check.
     */
    private var adapter : SecurityMsisdnRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSecurityMsisdnBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding use is null-safe and does nothing, including request callbacks
        // that arrive late.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI must run first, because otherwise the callbacks' adapter?. writes would be
        // skipped silently.
        initUI()
        initData()
    }


    private fun initData() {
        showLoading()
        ServiceProvider.getInstance(context).userService()?.getRLCTokens(object : RequestCallback<ApiRLCResponse> {
            override fun onError(error: RequestFailedException) {
                showError(error)
                // On failure the list is emptied, so the empty state shows instead of earlier
                // rows.
                adapter?.datalist = ArrayList()
                adapter?.notifyDataSetChanged()
                toggleEmptyState()
                hideLoading()
            }

            override fun onSuccess(data: ApiRLCResponse?) {
                // Falls back to an empty label when the fragment has no context.
                val mobileDevice = context?.getString(R.string.mobile_device) ?: ""
                adapter?.datalist = data?.rlcList?.map { ItemMsisdn().apply {
                    hint = mobileDevice
                    value = it.msisdn
                    // Drops the last five characters and turns dashes into slashes, so
                    // "ab-cd12345" becomes "ab/cd".
                    note = it.creationDate?.dropLast(5)?.replace("-", "/")
                } }?.toCollection(arrayListOf<ItemMsisdn>()) ?: ArrayList()
                adapter?.notifyDataSetChanged()
                toggleEmptyState()
                hideLoading()
            }
        })
    }

    private fun initUI() {
        binding?.recyclerMsisdn?.layoutManager = LinearLayoutManager(context)
        this.adapter = SecurityMsisdnRecyclerAdapter(ArrayList(), this)
        binding?.recyclerMsisdn?.adapter = adapter
        // The row count changes when data loads and when a row is removed.
        binding?.recyclerMsisdn?.setHasFixedSize(false)
    }

    companion object {
        /**
         * Always attaches an empty arguments Bundle.
         */
        @JvmStatic fun newInstance() = SecurityMsisdnFragment().apply { arguments = Bundle() }
    }

    override fun onItemSelect(element: ItemMsisdn) {
        // Only the trailing lambda calls removeMsisdn, and it ignores both of its arguments.
        DialogUtils.showMessageWithTwoOptions(getString(R.string.remove_button), getString(R.string.security_remove_alert_msisdn_text, element.value), getString(R.string.generic_no), getString(R.string.confirm), context, null) { _, _ ->
            removeMsisdn(element)
        }
    }

    private fun removeMsisdn(element: ItemMsisdn) {
        // The delete request carries only the row's number text.
        val request = ApiDeleteRLCRequest().apply { msisdn = element.value }
        showLoading()
        ServiceProvider.getInstance(context).userService()?.deleteRLCToken(request,
            object : RequestCallback<StatusResponse> {
                override fun onError(error: RequestFailedException) {
                    // On failure the row stays in the list.
                    hideLoading()
                    showError(error)
                }

                override fun onSuccess(data: StatusResponse) {
                    hideLoading()
                    // ItemMsisdn does not override equals, so this removes the exact object handed
                    // to onItemSelect and not another row with the same number.
                    adapter?.datalist?.remove(element)
                    adapter?.notifyDataSetChanged()
                    toggleEmptyState()
                }
            })
    }

    private fun toggleEmptyState() {
        // A null adapter is treated as non-empty, so the subtitle is shown.
        if (adapter?.datalist?.isEmpty() == true) {
            binding?.emptyState?.visibility = View.VISIBLE
            binding?.subtitle?.visibility = View.GONE
        } else {
            binding?.emptyState?.visibility = View.GONE
            binding?.subtitle?.visibility = View.VISIBLE
        }
    }
}
