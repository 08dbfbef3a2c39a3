/*
 * Shows the user's active channels, fetched from the user service, and lets the user revoke any
 * one of them. When the view is created, initUI binds an empty adapter to the RecyclerView, and
 * then initData requests the list and swaps it into that adapter. Tapping a row goes to the
 * two-argument onItemSelect, which asks for confirmation. Confirming runs removeYolo, which sends
 * a revoke request for that row's channel and, on success, removes the row from the same adapter
 * list. Each request shows the loading indicator first, and both of its callbacks hide it again.
 */
package gr.dorvovik.id.sdk.ui.flow.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiRevokeChannelRequest
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.ActiveYoloListResponse
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.component.common.OnRecyclerAdapterClickListenerWithIndex
import gr.dorvovik.id.sdk.ui.component.security.ItemCID
import gr.dorvovik.id.sdk.ui.component.security.SecurityCIDRecyclerAdapter
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil
import retrofit2.Call

class SecurityCIDFragment : KotlinBaseFragment(), OnRecyclerAdapterClickListenerWithIndex<ItemCID> {

    var getYolosServiceRequest: Call<ActiveYoloListResponse>? = null

    private var recyclerView: RecyclerView? = null
    /**
     * Holds the list that both initData and removeYolo change; it stays null until initUI creates
     * it.
     */
    private var adapter: SecurityCIDRecyclerAdapter? = null

    /**
     * Returns the layout that onCreateView inflates; it must contain the recycler_cid view that
     * initUI looks up.
     */
    fun getLayoutId(): Int {
        return R.layout.fragment_security_c_i_d
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI has to create the adapter before any data callback writes into it; otherwise the
        // null-safe adapter calls would do nothing and the list would stay empty.
        initUI()
        initData()
    }

    companion object {

        fun newInstance(): SecurityCIDFragment {
            return SecurityCIDFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    override fun onItemSelect(element: ItemCID) {}

    private fun initUI() {
        // view is already set here, because initUI is only called from onViewCreated.
        recyclerView = view?.findViewById(R.id.recycler_cid)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list so the RecyclerView has an adapter before data arrives;
        // passing this routes row taps back to onItemSelect.
        adapter = SecurityCIDRecyclerAdapter(ArrayList(), this)
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(false)
        recyclerView?.isNestedScrollingEnabled = false
    }

    private fun initData() {
        showLoading()
        val responseCallback = object: RequestCallback<ActiveYoloListResponse> {
            override fun onSuccess(result: ActiveYoloListResponse?) {
                // Turns each token into an ItemCID holding its channel; a null result or a null
                // yoloTokenList gives an empty list, so zero rows are shown.
                val yoloList = result?.yoloTokenList?.map {
                    ItemCID(it.channel)
                } ?: arrayListOf()

                adapter?.datalist = yoloList as ArrayList<ItemCID>
                // A full notify is needed because the whole backing list was replaced, not edited
                // in place.
                recyclerView?.adapter?.notifyDataSetChanged()
                hideLoading()
            }

            override fun onError(e: RequestFailedException?) {
                hideLoading()
                showError(e)
                adapter?.datalist = ArrayList()
            }
        }

        // The request is only sent while the fragment still has a context.
        context?.let {
            ServiceProvider.getInstance(it).userService()?.getYoloList(responseCallback)
        }

    }

    private fun removeYolo(element: ItemCID, index: Int) {
        FirebaseSDKUtil.sendEvent(context, "sdk_security_log_out_tapped", true)
        // The revoke request carries only the channel of the row that was tapped.
        val revokeRequest = ApiRevokeChannelRequest().also { it.channel = element.channel }

        showLoading()
        val responseCallback = object: RequestCallback<StatusResponse> {
            override fun onSuccess(result: StatusResponse?) {
                // Removes the element by equality, then animates the removal at the position
                // captured when the row was tapped.
                adapter?.datalist?.remove(element)
                adapter?.notifyItemRemoved(index)
                hideLoading()
            }

            override fun onError(e: RequestFailedException?) {
                hideLoading()
                showError(e)
            }
        }

        context?.let {
            ServiceProvider.getInstance(it).userService()?.revokeYoloList(revokeRequest, responseCallback)
        }

    }

    /**
     * Builds a dialog with a "no" option and a "confirm" option; only the confirm lambda calls
     * removeYolo, passing the tapped element and its adapter position.
     */
    override fun onItemSelect(element: ItemCID, position: Int) {
        DialogUtils.showMessageWithTwoOptions(
            getString(R.string.logout_title),
            getString(R.string.security_remove_alert_text),
            getString(R.string.generic_no),
            getString(R.string.confirm),
            context,
            null
        ) { _, _ -> removeYolo(element, position) }
    }
}
