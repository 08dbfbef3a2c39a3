/*
 * Reads the launch extras in onCreate and takes one of three paths: Add mode opens the location
 * fragment as the root modal screen, the onboarding location mode does the same, and every other
 * case hands off to AddressManager with the two delegates. Both delegates end the activity with
 * RESULT_OK and send no data back, so the caller learns only that a choice was made. The fields
 * set in onCreate are later read by onBackPressed to decide whether back finishes, pops a fragment
 * or is ignored.
 */
package gr.dorvovik.box.boxCode.activities.addresses

import android.os.Bundle

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.fragments.addresses.GetLocationFragment
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

import timber.log.Timber

/**
 * An Activity that lets the user select an address, or add a new one.
 *
 * @property chooseOrManageMode whether addresses are chosen, managed or added.
 * When it is [AddressActivityModeEnum.Add] the location screen is opened directly.
 * @property mode the [GetLocationModeEnum] passed with the intent; during onboarding it opens the location screen directly.
 */
class SelectAddressActivity : BaseActivity() {

    private var mode: GetLocationModeEnum? = null
    /**
     * When true, back with one fragment or none is only logged, so the user cannot leave without
     * choosing.
     */
    private var selectionIsMandatory = false
    /**
     * Stays Choose unless the intent carries an AddressActivityModeEnum extra.
     */
    private var chooseOrManageMode: AddressActivityModeEnum = AddressActivityModeEnum.Choose

    override fun onBackPressed() {
        // Add mode leaves at once with result code 1002, whatever the fragment back stack holds.
        if (chooseOrManageMode == AddressActivityModeEnum.Add) {
            setResult(1002)
            finish()
            return
        }

        // With a single entry, back ends the activity instead of popping, unless selection is
        // mandatory, in which case the press is swallowed.
        if (supportFragmentManager.backStackEntryCount == 1) {
            if (selectionIsMandatory) {
                Timber.d("SelectAddressActivity %s", "onBackPressed: selection IS mandatory")
            } else {
                finish()
            }
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            // Deeper stacks step back one fragment; with 3 entries the count drops to 2 and the
            // activity stays open.
            supportFragmentManager.popBackStack()
        } else {
            if (selectionIsMandatory) {
                Timber.d("SelectAddressActivity %s", "onBackPressed: selection IS mandatory")
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_address)

        updateSystemBarsWithRADColors()

        // The cast yields null when the extra is missing; a value of another type would throw
        // ClassCastException.
        mode = intent.getSerializableExtra("GetLocationModeEnum") as GetLocationModeEnum?
        selectionIsMandatory = intent.getBooleanExtra("SelectionIsMandatoryExtra", false)

        val modeExtra = intent.getSerializableExtra("AddressActivityModeEnum")
        if (modeExtra != null) {
            chooseOrManageMode = modeExtra as AddressActivityModeEnum
        }

        // Used by both location-screen paths and by AddressManager; it ignores the address and
        // mode it receives.
        val getLocationDelegate = object : GetLocationFragmentDelegate {
            override fun didGetLocationAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
                setResult(RESULT_OK)
                finish()
            }
        }

        if (chooseOrManageMode == AddressActivityModeEnum.Add) {
            // Logged-in users get AddAddress mode, and guests get EditGuestLocation.
            val arequestCodeguestCodeMode = if (UserSingleton.sharedInstance.userHasLoggedId()) GetLocationModeEnum.AddAddress else GetLocationModeEnum.EditGuestLocation
            val mf = GetLocationFragment.getInstance(
                mode = arequestCodeguestCodeMode,
                chooseOrManageMode = chooseOrManageMode,
                delegate = getLocationDelegate,
                selectedAddress = null,
                isRootViewController = true
            )

            startFragmentAsModal(mf, "getLocationFragment")
            // Returning here skips the selection list entirely in Add mode.
            return
        }

        // Only Choose mode gets a selection callback; any other mode passes null to
        // AddressManager.
        val selectAddressDelegate: SelectAddressDelegate? = if (chooseOrManageMode == AddressActivityModeEnum.Choose) {
            object : SelectAddressDelegate {
                override fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        } else {
            null
        }

        mode?.let { m ->
            when (m) {
                // The location screen opens as root, as in Add mode, but keeps the mode from the
                // intent.
                GetLocationModeEnum.SetTemporaryLocationDuringOnboarding -> {
                    val mf = GetLocationFragment.getInstance(
                        mode = m,
                        chooseOrManageMode = chooseOrManageMode,
                        delegate = getLocationDelegate,
                        selectedAddress = null,
                        isRootViewController = true
                    )

                    startFragmentAsModal(mf, "getLocationFragment")
                    return
                }
                else -> {
                }
            }
        }

        // All remaining cases, including a null mode, show the address list through AddressManager
        // as a modal.
        AddressManager.presentControllerToSelectAddress(
            activity = this,
            selectAddressDelegate = selectAddressDelegate,
            getLocationDelegate = getLocationDelegate,
            isModal = true,
            selectionIsMandatory = selectionIsMandatory
        )
    }

    companion object
}
