/*
 * Shows the user's saved addresses in a bottom sheet, using the AddressManager singleton's list
 * and current selection, read once when the instance is built and again when the view is set up.
 * Tapping a different address makes it the manager's selection and reports it to the
 * SelectAddressDelegate given to getInstance, while tapping the current one only closes the sheet.
 * The call-to-action button opens SelectAddressActivity to add an address and then closes the
 * sheet. On dismissal the DismissAddressBSInterface listener, if set, is told whether the
 * selection changed while this instance was open.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressActivity
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.adapters.AddressListAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.AddressAdapterListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.databinding.BoxSelectAddressBottomsheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse

class SelectAddressBottomSheet : BaseBottomSheetV2<BoxSelectAddressBottomsheetBinding>(),
    GetLocationFragmentDelegate, AddressAdapterListener {

    /**
     * The Boolean is true when a list tap picked a different address or a location result arrived
     * through didGetLocationAndSelectAddress.
     */
    interface DismissAddressBSInterface {
        fun closeAddressBS(hasUserSelectedAddress: Boolean)

    }

    private var adapter: AddressListAdapter? = null
    /**
     * Snapshot of the manager's selection at load time; addressClicked compares taps against it,
     * and it is passed to each new adapter.
     */
    private var selectedAddress: UserAddressModel? = null
    /**
     * Local copy of the manager's list, refilled by clearAndAddAll on every load.
     */
    private var addresses: ArrayList<UserAddressModel> = ArrayList()
    private var callback: SelectAddressDelegate? = null
    /**
     * Starts false, and once set it stays true for the life of this instance, so onDismiss reports
     * any change made earlier.
     */
    private var hasUserChangedAddress = false
    var dismissDialogInterface: DismissAddressBSInterface? = null

    companion object {
        /**
         * Addresses are loaded before any view exists. The callback may be null, in which case a
         * tap still updates AddressManager but nobody else is told.
         */
        fun getInstance(callback: SelectAddressDelegate?): SelectAddressBottomSheet {
            val sheet = SelectAddressBottomSheet()
            sheet.getAddressesFromAddressManager()
            sheet.callback = callback
            return sheet
        }
    }

    private fun getAddressesFromAddressManager() {
        addresses.clearAndAddAll(AddressManager.sharedInstance.allAddresses)
        selectedAddress = AddressManager.sharedInstance.selectedAddress
    }

    private fun initRecyclerView() {
        val mAddresses: ArrayList<UserAddressModel> = addresses
        // With an empty list no adapter is created and only the empty view is made visible.
        if (mAddresses.isEmpty()) {
            showEmptyState()
            return
        }

        // A new adapter is built on every call, so a later call replaces the one attached before.
        adapter = AddressListAdapter(context, selectedAddress, this)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.setHasFixedSize(true)

        binding?.recyclerView?.adapter = adapter
        adapter?.submitList(mAddresses)
    }

    private fun showEmptyState() {
        binding?.emptyView?.let {
            ViewUtils.setVisibleOrGone(it, true)
        }
    }

    private fun updateUI() {
        getAddressesFromAddressManager()
        initRecyclerView()
    }

    fun addAddress() {
        val intent = Intent(activity, SelectAddressActivity::class.java)
        intent.putExtra("GetLocationModeEnum", GetLocationModeEnum.AddAddress)
        intent.putExtra("AddressActivityModeEnum", AddressActivityModeEnum.Add)
        intent.putExtra("SelectionIsMandatoryExtra", true)

        // The result is delivered to the hosting activity under request code 212.
        activity?.startActivityForResult(intent, 212)
        dismissAllowingStateLoss()
    }

    override fun addressClicked(address: UserAddressModel) {
        // orFalse turns a null comparison into false, so with no prior selection the negated
        // result is true and any tapped address counts as a change; a tap on the already selected
        // address gives true, negated to false, and skips this block.
        if (!selectedAddress?.isEqual(address).orFalse()) {
            hasUserChangedAddress = true
            AddressManager.sharedInstance.selectAddress(address)
            callback?.didSelectAddress(address, GetLocationModeEnum.SelectFromList)
        }

        // The sheet closes in both cases, including a tap on the address that was already
        // selected.
        dismissAllowingStateLoss()
    }

    override fun didGetLocationAndSelectAddress(
        address: UserAddressModel,
        mode: GetLocationModeEnum,
    ) {
        // Any location result counts as a change, even one equal to the current address, and this
        // path neither calls AddressManager.selectAddress nor dismisses the sheet.
        hasUserChangedAddress = true
        callback?.didSelectAddress(address, mode)
    }

    override fun initView() {
        setTitle(getStringRes(MR.strings.my_addresses))
        setCTATitle(getStringRes(MR.strings.add_new_address))
        initRecyclerView()
        // updateUI reads AddressManager again and rebuilds the list, so it shows any change made
        // since getInstance ran.
        updateUI()

        binding?.subtitle?.text = (getStringRes(MR.strings.select_delivery_address))

        binding?.nestedScrollview?.scrollTo(0, 0)
    }

    override fun onCTAClick() {
        addAddress()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class handles the dismissal.
        dismissDialogInterface?.closeAddressBS(hasUserChangedAddress)
        super.onDismiss(dialog)
    }

    override fun onExitClick() {
        dismiss()
    }

    /**
     * JvmName gives this setter its own JVM name, because the public var already generates
     * setDismissDialogInterface with the same signature.
     */
    @JvmName("updateDismissDialogInterface")
    fun setDismissDialogInterface(dismissDialogInterface: DismissAddressBSInterface?) {
        this.dismissDialogInterface = dismissDialogInterface
    }

    override fun setupUIColorsFromRAD() {
        binding?.campaignTitleContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.subtitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)

        binding?.recyclerViewBg?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.emptyStateTitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.emptyStateDesc?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BoxSelectAddressBottomsheetBinding {
        return BoxSelectAddressBottomsheetBinding.inflate(inflater, container, false)
    }
}
