/*
 * Shows the user's saved addresses from the shared AddressManager and lets the user pick one for
 * delivery (Choose mode) or open one for editing (Manage mode). getInstance sets the mode,
 * delegate and mandatory flag on a new instance before it is shown. onViewCreated then styles the
 * views, loads the list into the addresses field and renders either the list or an empty state.
 * Taps and swipes on rows open GetLocationFragment or AddressDetailsFragment as pop-ups, show a
 * delete confirmation, or report a choice to the SelectAddressDelegate. Results from those pop-ups
 * return through the delegate overrides below, which reload the list and render it again.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.AddressDetailsFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.adapters.AddressListAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.AddressAdapterListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.AddressItemTouch
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.databinding.FragmentSelectAddressBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.lang.ref.WeakReference

/**
 * Registers itself as the adapter listener and as the delegate of the child pop-ups, so row taps
 * and pop-up results all arrive back in this one object.
 */
class SelectAddressFragment() :
    BaseBindingFragmentV2<FragmentSelectAddressBinding>(),
    AddressAdapterListener,
    GetLocationFragmentDelegate,
    AddressDetailsFragmentDelegate {

    private var mode = GetLocationModeEnum.AddAddress
    /**
     * Only getInstance sets this, so an instance built any other way reaches onViewCreated with it
     * unset and is closed at once.
     */
    private lateinit var chooseOrManageMode: AddressActivityModeEnum
    /**
     * Each load replaces this list as a whole, and swipe positions are used as indexes into it, so
     * it must match the list last submitted to the adapter.
     */
    private var addresses = ArrayList<UserAddressModel>()
    private var adapter: AddressListAdapter? = null
    /**
     * When true, the left navigation button is hidden so the user cannot leave without choosing.
     */
    private var selectionIsMandatory = false
    /**
     * Receives didSelectAddress whenever an address is chosen, added-and-chosen or edited in
     * Choose flows.
     */
    private var delegate: SelectAddressDelegate? = null
    companion object {
        /**
         * The fields are assigned inside apply on the new instance, before any lifecycle callback
         * runs.
         */
        fun getInstance(
            mode: GetLocationModeEnum,
            chooseOrManageMode: AddressActivityModeEnum,
            delegate: SelectAddressDelegate?,
            selectionIsMandatory: Boolean
            ): SelectAddressFragment {
            return SelectAddressFragment().apply {
                this.chooseOrManageMode = chooseOrManageMode
                this.mode = mode
                this.delegate = delegate
                this.selectionIsMandatory = selectionIsMandatory
            }
        }
    }

    /**
     * Clearing the binding makes every binding?. access below do nothing once the view is gone,
     * for example when a delete request finishes late.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Load must come before updateViewWithData, which reads the addresses field that
     * getAddressesFromAddressManager fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::chooseOrManageMode.isInitialized) {
            //unrecoverable state
            onBackPressed()
            return
        }

        setHeaderTitle(MR.strings.my_addresses.getStringRes())
        setupView()
        getAddressesFromAddressManager()
        updateViewWithData()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // The root takes the background colour, the prompt and empty labels take the main text
        // colour, and the instruction and empty messages take the recessive text colour.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.promptStateLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.instructionsLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.emptyStateLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.emptyStateMessage?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSelectAddressBinding {
        return FragmentSelectAddressBinding.inflate(inflater, container, false)
    }

    private fun setupView() {
        setupUIColorsFromRAD()
        // Without the back button the only ways out are picking an address or adding one.
        if (selectionIsMandatory) {
            setLeftNavigationButtonVisibility(false)
        }
        initLayoutShadow(true, R.id.scroll_view)
        initRecyclerView()
        binding?.addAddressButton?.setText(MR.strings.add_new_address.getStringRes())
        binding?.addAddressButton?.let {
            // Each button's listener gets the button, a 600 ms value and this fragment.
            it.setOnClickListener(SelectAddressFragmentSetupViewInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
        }

        binding?.addMore?.actionButton?.setText(MR.strings.add_address.getStringRes())
        binding?.addMore?.actionButton?.let {
            it.setOnClickListener(SelectAddressFragmentSetupViewInlinedSetOnSingleClickListenerDefaultClosure2(it, 600L, this))
        }
    }

    private fun initRecyclerView() {
        binding?.addressRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Passing this fragment as the listener routes row taps to addressClicked.
        adapter = AddressListAdapter(context, null, this)
        binding?.addressRecyclerView?.adapter = adapter
    }

    private fun getAddressesFromAddressManager() {
        // The load reposts itself on the main looper every 500 ms, with no limit, until the mode
        // has been set.
        if (!::chooseOrManageMode.isInitialized) {
            //try again later, until the mode is set
            Handler(Looper.getMainLooper()).postDelayed({
                getAddressesFromAddressManager()
            }, 500)
            return
        }
        // Manage shows only non-temporary addresses, while Choose uses the full list, which
        // includes temporary ones.
        if (chooseOrManageMode == AddressActivityModeEnum.Manage) {
            addresses = AddressManager.getSharedInstance().getAllNonTemporaryAddresses()
        } else {
            //on choose mode, temporary addresses are displayed as well
            addresses = AddressManager.getSharedInstance().allAddresses
        }
    }

    /**
     * With the mode unset, the method logs a non-fatal event and changes nothing. Example: three
     * addresses in Choose mode show the header, the add-more row and the "choose delivery address"
     * instructions, then submit the rows and enable swipe. Zero addresses in Manage mode hide the
     * header and add-more row and show the manage prompt with the "enter address" instructions.
     */
    private fun updateViewWithData() {
        if (!::chooseOrManageMode.isInitialized) {
            DSQApplication.LogNonFatalCustomEvent("updateViewWithData", "chooseOrManageMode not initialized", "", "")
            return
        }
        if (addresses.size > 0) {
            binding?.emptyStateImageContainerView?.visibility = View.GONE
            binding?.imageView?.visibility = View.GONE
            binding?.promptStateLabel?.visibility = View.GONE
            binding?.headerContainer?.visibility = View.VISIBLE
            binding?.addMore?.root?.visibility = View.VISIBLE
            if (chooseOrManageMode == AddressActivityModeEnum.Choose) {
                binding?.instructionsLabel?.visibility = View.VISIBLE
                binding?.instructionsLabel?.text = MR.strings.choose_delivery_address.getStringRes()
            } else {
                binding?.instructionsLabel?.visibility = View.GONE
            }

            adapter?.submitList(addresses)
            enableSwipe()
        } else {
            binding?.addMore?.root?.visibility = View.GONE
            binding?.emptyStateImageContainerView?.visibility = View.VISIBLE
            binding?.imageView?.visibility = View.VISIBLE
            binding?.promptStateLabel?.visibility = View.VISIBLE
            binding?.headerContainer?.visibility = View.GONE
            if (chooseOrManageMode == AddressActivityModeEnum.Choose) {
                binding?.emptyStateLabel?.text = MR.strings.where_to_deliver.getStringRes()
                binding?.instructionsLabel?.visibility = View.VISIBLE
                binding?.instructionsLabel?.text = MR.strings.choose_delivery_address.getStringRes()
            } else {
                binding?.emptyStateLabel?.text = MR.strings.choose_address_prompt_label_manage.getStringRes()
                binding?.instructionsLabel?.visibility = View.VISIBLE
                binding?.instructionsLabel?.text = MR.strings.enter_address_box.getStringRes()
            }
            // An empty list is still submitted, so rows left over after the last delete are
            // cleared.
            adapter?.submitList(addresses)
        }
    }

    /**
     * The pop-up is always opened in Choose mode, but its result is handled in
     * didGetLocationAndSelectAddress according to this fragment's own mode.
     */
    fun addAddress() {
        startFragmentAsPopUp(
            GetLocationFragment.getInstance(
                mode = GetLocationModeEnum.AddAddress,
                chooseOrManageMode = AddressActivityModeEnum.Choose,
                delegate = this,
                selectedAddress = null
            ),
            "getLocationFragment"
        )
    }

    override fun addressClicked(address: UserAddressModel) {
        if (chooseOrManageMode == AddressActivityModeEnum.Choose) {
            // An address whose id is 0, or whose coordinates are set, is selected and reported
            // right away. Any other address first goes to the location screen in EditAddress mode.
            if (address.id == 0 || address.coordinatesAreSet()) {
                AddressManager.getSharedInstance().selectAddress(address)
                delegate?.didSelectAddress(address, GetLocationModeEnum.SelectFromList)
            } else {
                startFragmentAsPopUp(
                    GetLocationFragment.getInstance(
                        mode = GetLocationModeEnum.EditAddress,
                        chooseOrManageMode = AddressActivityModeEnum.Choose,
                        delegate = this,
                        selectedAddress = address
                    ),
                    "getLocationFragment"
                )
            }
        } else {
            // In Manage mode a tap opens the details pop-up, and its result comes back through
            // didSaveAndSelectAddress or didDeleteAddress.
            startFragmentAsPopUp(
                AddressDetailsFragment.getInstance(
                    mode = GetLocationModeEnum.EditAddress,
                    chooseOrManageMode = AddressActivityModeEnum.Manage,
                    delegate = this,
                    selectedAddress = address
                ),
                "addressDetailsFragment"
            )
        }
    }

    /**
     * AddAddress in Choose mode and EditAddress both select the address and forward it to the
     * delegate. Any other mode is ignored.
     */
    override fun didGetLocationAndSelectAddress(
        address: UserAddressModel,
        mode: GetLocationModeEnum

    ) {

        if (mode == GetLocationModeEnum.AddAddress) {
            if (chooseOrManageMode == AddressActivityModeEnum.Choose) {
                //add address and select it
                AddressManager.getSharedInstance().selectAddress(address)
                delegate?.didSelectAddress(address, GetLocationModeEnum.AddAddress)
            } else {
                // In Manage mode two back-stack entries are popped synchronously before the list
                // is reloaded and rendered.
                activity?.supportFragmentManager?.popBackStackImmediate()
                activity?.supportFragmentManager?.popBackStackImmediate()
                getAddressesFromAddressManager()
                updateViewWithData()
            }
        } else if (mode == GetLocationModeEnum.EditAddress) {
            AddressManager.getSharedInstance().selectAddress(address)
            delegate?.didSelectAddress(address, GetLocationModeEnum.EditAddress)
        }
    }

    override fun didSaveAndSelectAddress(
        address: UserAddressModel,
        mode: GetLocationModeEnum?
    ) {

        // After an AddAddress save the temporary address is deleted, so the reload below does not
        // show it next to the saved one. A null mode skips the delete and only pops and reloads.
        if (mode == GetLocationModeEnum.AddAddress) {
            AddressManager.getSharedInstance().deleteTemporaryAddress()
        }
        // Only one entry is popped here, unlike the AddAddress branch in Manage mode above.
        activity?.supportFragmentManager?.popBackStackImmediate()
        getAddressesFromAddressManager()
        updateViewWithData()
    }

    override fun didDeleteAddress(address: UserAddressModel) {
        // The pop and reload run only while the fragment has an activity and that activity is not
        // finishing.
        if (activity != null) {
            if (activity?.isFinishing != true) {
                activity?.supportFragmentManager?.popBackStackImmediate()
                getAddressesFromAddressManager()
                updateViewWithData()
            }
        }
    }

    //region swipe to delete address
    fun deleteAddressNow(address: UserAddressModel) {
        // The progress bar stays on until one of the two callbacks hides it. The activity is
        // passed as a WeakReference, and it is null when the host is not a BaseActivity.
        showProgressBar(true)
        val currentActivity = activity as? BaseActivity
        AddressManager.getSharedInstance().deleteAddress(
            address,
            WeakReference(currentActivity),
            { _ ->
                //on success reload the list
                showProgressBar(false)
                getAddressesFromAddressManager()
                updateViewWithData()

            }, { error ->
                showProgressBar(false)
                // On failure, handleError gets a close closure and a retry closure that keeps the
                // same address.
                handleError(
                    error,
                    onClose = SelectAddressFragmentDeleteAddressNowClosure2x1(this),
                    onRetry = SelectAddressFragmentDeleteAddressNowClosure2x2(this, address)
                )
            })
    }

    /**
     * getOrNull turns a stale or out-of-range swipe position into no action at all.
     */
    private fun doOnDeleteAddress(position: Int) {

        (addresses.getOrNull(position))?.let { address ->
            displayAlert(
                message = MR.strings.delete_address.getStringRes(),
                title = MR.strings.sure_to_delete_address.getStringRes(),
                okButtonString = MR.strings.delete.getStringRes(),
                closeButtonString = MR.strings.cancel.getStringRes(),
                onOK = {
                    deleteAddressNow(address)
                },
                onClose = {
                    adapter?.notifyItemChanged(position)
                },
                onDismiss = {
                    adapter?.notifyItemChanged(position)
                },
            )
        }
    }

    /**
     * The method does nothing without a context, and the AddressItemTouch callback passes the
     * swiped row's position to doOnDeleteAddress.
     */
    private fun enableSwipe() {
        val ctx = context ?: return
        val touchHelper = ItemTouchHelper(
            AddressItemTouch(ctx) {
                doOnDeleteAddress(it)
            }
        )
        binding?.addressRecyclerView?.let { touchHelper.attachToRecyclerView(it) }
    }
    //endregion
}
