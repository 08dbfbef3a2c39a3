/*
 * Shows one user address for editing, then saves and selects it or deletes it through
 * AddressManager. getInstance injects the mode, the delegate and the address. onViewCreated fills
 * the views and attaches callbacks that write each edit straight into the shared userAddress and
 * re-check whether saving is allowed. Save and delete both show a progress bar and call
 * AddressManager. On success they report to the delegate; on failure they hand the error to
 * handleError with close and retry handlers.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.AddressDetailsFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.AddressSelectorView
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.FragmentAddressDetailsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference

class AddressDetailsFragment :
    BaseBindingFragmentV2<FragmentAddressDetailsBinding>() {

    /**
     * Only getInstance sets this. If it is still null, onViewCreated goes back before any views
     * are set up.
     */
    private var chooseOrManageMode: AddressActivityModeEnum? = null
    // ADD OR EDIT MODE
    private var mode: GetLocationModeEnum = GetLocationModeEnum.AddAddress;

    /**
     * This single model instance is changed in place by every field callback and by the alias
     * listener, then passed unchanged to save or delete.
     */
    private var userAddress: UserAddressModel? = null

    private var delegate: AddressDetailsFragmentDelegate? = null

    companion object {
        /**
         * Writes the four values straight into the new instance's fields; no arguments Bundle is
         * used.
         */
        fun getInstance(
            mode: GetLocationModeEnum,
            chooseOrManageMode: AddressActivityModeEnum,
            delegate: AddressDetailsFragmentDelegate?,
            selectedAddress: UserAddressModel?
        ): AddressDetailsFragment {
            val fragment = AddressDetailsFragment()
            fragment.delegate = delegate
            fragment.chooseOrManageMode = chooseOrManageMode
            fragment.mode = mode
            fragment.userAddress = selectedAddress

            return fragment
        }
    }

    private fun bindData() {
        // With no address this returns at once, so neither values nor hints are written.
        userAddress ?: return
        binding?.streetNameEditText?.setText(userAddress?.street)
        binding?.streetNameEditText?.setHintText(getStringRes(MR.strings.street))

        binding?.streetNumberEditText?.setText(userAddress?.streetNumber)
        binding?.streetNumberEditText?.setHintText(getStringRes(MR.strings.hint_streetNumber))

        binding?.localityEditText?.setText(userAddress?.locality)
        binding?.localityEditText?.setHintText(getStringRes(MR.strings.city_area))
        // Locality and postal code are read-only here and get no value-change callback in
        // onViewCreated, so the model keeps its original values for them.
        binding?.localityEditText?.setEnabled(false)

        binding?.postalCodeEditText?.setText(userAddress?.postalCode)
        binding?.postalCodeEditText?.setHintText(getStringRes(MR.strings.hint_postalCode))
        binding?.postalCodeEditText?.setEnabled(false)

        binding?.floorEditText?.setText(userAddress?.floorLevel)
        binding?.floorEditText?.setHintText(getStringRes(MR.strings.floor))
        binding?.bellEditText?.setText(userAddress?.bellName)
        binding?.bellEditText?.setHintText(getStringRes(MR.strings.doorbell))

        binding?.addressComments?.setText(userAddress?.comments)
        binding?.addressComments?.setHintText(getStringRes(MR.strings.hint_comments))
        binding?.addressComments?.setWritingTip(getStringRes(MR.strings.hint_comments_detailed))
        binding?.addressComments?.updateUnderlineColor(neutralScheme.basicStrokeSubtle.intColor)
    }

    internal fun deleteAddress() {
        // Without an address there is nothing to delete, so no progress bar is shown.
        if (userAddress == null) {
            return
        }

        this.showProgressBar(true)

        AddressManager.sharedInstance.deleteAddress(
            userAddress!!,
            WeakReference(activity as? BaseActivity),
            { deletedAddress ->
                this.showProgressBar(false)
                // The success callback hides the progress bar first, then forces the deleted
                // address non-null before passing it to the delegate.
                delegate?.didDeleteAddress(deletedAddress!!)
            },
            { error ->
                this.showProgressBar(false)
                handleError(
                    error,
                    onClose = AddressDetailsFragmentDeleteAddressClosure2x1(this),
                    onRetry = AddressDetailsFragmentDeleteAddressClosure2x2(this)
                )
            }
        )
    }

    internal fun doOnDeleteAddress() {
        val title =
            getStringRes(MR.strings.delete_address)
        val message: String? =
            getStringRes(MR.strings.sure_to_delete_address)
        val buttonTitle: String =
            getStringRes(MR.strings.delete)
        val dismissButtonTitle: String =
            getStringRes(MR.strings.cancel)


        // Confirming the alert runs deleteAddress; the cancel button gets its own closure object.
        displayAlert(
            title,
            message,
            {
                deleteAddress()
            },
            AddressDetailsFragmentDoOnDeleteAddressClosure2,
            okButtonString = buttonTitle,
            closeButtonString = dismissButtonTitle
        )
    }


    internal fun doOnSaveAddress() {
        // The click is logged before the null check, so it is recorded even when there is no
        // address to save.
        FirebaseUtilities.logEvent("click_save_address_details")
        if (userAddress == null) {
            return
        }

        this.showProgressBar(true)

        // The current mode goes to the manager and, on success, back to the delegate along with
        // the saved address.
        AddressManager.sharedInstance.saveAndSelectAddress(
            this.userAddress!!,
            mode,
            completionBlock = { savedAddress ->
                this.showProgressBar(false)
                delegate?.didSaveAndSelectAddress(savedAddress!!, this.mode)
            },
            errorBlock = { error ->

                this.showProgressBar(false)
                handleError(
                    error,
                    onClose = AddressDetailsFragmentDoOnSaveAddressClosure2x1(this),
                    onRetry = AddressDetailsFragmentDoOnSaveAddressClosure2x2(this)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a choose-or-manage mode the screen cannot be shown, so it backs out and skips
        // all setup below.
        if (chooseOrManageMode == null) {
            this.onBackPressed()
            return
        }
        setHeaderTitle(getStringRes(MR.strings.your_address))

        setupUIColorsFromRAD()


        binding?.scrollView?.also {
            initLayoutShadow(true, it.id)
        }


        // DISPLAY ADDRESS

        binding?.addressSelector?.setAddressSelectorListener(object :
            AddressSelectorView.AddressSelectorListener {
            // An alias picked in the selector is stored on the model and counts toward the
            // save-button rule.
            override fun onSelectedAddressAlias(alias: String) {
                userAddress?.alias = alias
                updateSaveButtonUI()
            }
        })

        binding?.addressSelector?.setAddress(userAddress)
        bindData()

        // Sets the initial enabled state from the values just loaded, before any field callback is
        // attached.
        updateSaveButtonUI()

        binding?.streetNameEditText?.setOnValueChangeCallback { value ->
            userAddress?.street = value
            updateSaveButtonUI()
        }

        binding?.streetNumberEditText?.setOnValueChangeCallback { value ->
            userAddress?.streetNumber = value
            updateSaveButtonUI()
        }

        binding?.floorEditText?.setOnValueChangeCallback { value ->
            userAddress?.floorLevel = value
            updateSaveButtonUI()
        }

        binding?.bellEditText?.setOnValueChangeCallback { value ->
            userAddress?.bellName = value
            updateSaveButtonUI()
        }

        // Comments are optional, so changing them does not re-check the save button.
        binding?.addressComments?.setOnValueChangeCallback { value ->
            userAddress?.comments = value
        }

        binding?.instructions?.setTitle(getStringRes(MR.strings.address_details_instructions))

        // existing address: edit mode
        if (userAddress == null || userAddress?.id != 0) {
            FirebaseUtilities.logEvent("edit_address")
            binding?.instructions?.visibility = View.GONE
            binding?.deleteAddress?.visibility = View.VISIBLE
            binding?.streetNameEditText?.setEnabled(false)
            binding?.streetNumberEditText?.setEnabled(false)
        }

        binding?.saveAddress?.setText(getStringRes(MR.strings.button_save))
        // The button, a 600 ms value and this fragment go to the click closure.
        binding?.saveAddress?.let {
            it.setOnClickListener(
                AddressDetailsFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this)
            )
        }

        binding?.deleteAddress?.setText(getStringRes(MR.strings.button_delete_address))
        binding?.deleteAddress?.let {
            it.setOnClickListener(
                AddressDetailsFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure2(it, 600L, this)
            )
        }


    }

    private fun updateSaveButtonUI() {
        // All four values must pass StringUtils.isNotNullOrEmpty; street number and comments are
        // not checked. When userAddress is null, every argument is null.
        binding?.saveAddress?.setEnabled(
            // street, floor, doorbell and alias are required
            StringUtils.isNotNullOrEmpty(userAddress?.street) && StringUtils.isNotNullOrEmpty(userAddress?.floorLevel) && StringUtils.isNotNullOrEmpty(userAddress?.bellName) && StringUtils.isNotNullOrEmpty(userAddress?.alias)
        );

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressDetailsBinding {
        // Passing false keeps the view from being attached to container here.
        return FragmentAddressDetailsBinding.inflate(inflater, container, false)
    }


    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // The base colors are applied first, then the root background is replaced with the neutral
        // background color.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor);
    }
}
