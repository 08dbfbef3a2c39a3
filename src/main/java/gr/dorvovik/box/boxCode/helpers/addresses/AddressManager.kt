/*
 * Chooses and manages the user's current address. A selection request stores a one-shot completion
 * block and loads the address list, from the server when the user is logged in and locally
 * otherwise. It then asks for a device location. The first fix picks the nearest saved address, or
 * else a reverse-geocoded address for that position. Without location services it falls back to a
 * remembered or first address. The same shared instance keeps the list, the selection and the
 * location state. It also opens the screens for picking or completing addresses, and it saves and
 * deletes addresses through the remote address service.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.huawei.hms.location.LocationServices
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.dataLayer.databases.AddressesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.AddressRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.AddressTransformer
import gr.dorvovik.box.boxCode.events.AddressUpdateEvent
import gr.dorvovik.box.boxCode.fragments.addresses.GetLocationFragment
import gr.dorvovik.box.boxCode.fragments.addresses.SelectAddressFragment
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.RemoveAddress
import gr.valdato.kmmsharedmodule.base.KmmLocation
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager
import io.realm.kotlin.ext.copyFromRealm
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Implements BoxLocationDelegate so that each BoxLocationListener it creates can forward location
 * fixes back into handleLocation.
 */
class AddressManager:BoxLocationDelegate {
    companion object{
        // called as AddressManager.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): AddressManager = sharedInstance

        /**
         * Mutable so that reset() can swap in a fresh manager; any reference a caller kept still
         * points at the old instance and its old state.
         */
        var sharedInstance: AddressManager = AddressManager();
        /**
         * Id given to the location-only address built when the selected address is deleted;
         * transformApiAddressToUserAddress also uses 0, so reverse-geocoded addresses carry this
         * id too and getAllNonTemporaryAddresses drops both.
         */
        const val kTemporaryAddressId = 0

        /**
         * Location.distanceTo returns metres, so findClosestAddress ignores any saved address 2000
         * m or more from the fix.
         */
        private const val MIN_DISTANCE = 2000.0
        /**
         * Built lazily by reverseGeocode; because it lives in the companion object it survives
         * reset().
         */
        private var geocoder: Geocoder? = null
        /**
         * Reverse-geocoding cache keyed by the "longitude latitude" string that reverseGeocode
         * builds; as companion state it is shared across instances and survives reset().
         */
        internal val geoLocations : HashMap<String, List<Address>> = HashMap()
        /**
         * Written by selectAddress and read by callers through the instance property of the same
         * name.
         */
        var addressChanged: Boolean = false
        /**
         * A null selectAddressDelegate means Manage mode, otherwise Choose. Logged-in users get
         * the saved-address list, and only that list receives selectionIsMandatory. Guests get the
         * location screen in EditGuestLocation mode. isModal picks a modal or a pop-up
         * presentation.
         */
        fun presentControllerToSelectAddress(
            activity: BaseActivity,
            selectAddressDelegate: SelectAddressDelegate?,
            getLocationDelegate: GetLocationFragmentDelegate,
            isModal: Boolean = false,
            selectionIsMandatory: Boolean
        ){
            val mode : AddressActivityModeEnum = if (selectAddressDelegate == null) AddressActivityModeEnum.Manage else  AddressActivityModeEnum.Choose
            if( UserSingleton.sharedInstance.userHasLoggedId()) {
                val fragment = SelectAddressFragment.getInstance(GetLocationModeEnum.SelectFromList, mode, selectAddressDelegate, selectionIsMandatory)
                if (isModal) {
                    activity.startFragmentAsModal(fragment,"selectAddressFragment")
                } else {
                    activity.startFragmentAsPopUp(fragment,"selectAddressFragment")
                }
            } else {
                val fragment = GetLocationFragment.getInstance(GetLocationModeEnum.EditGuestLocation, mode, getLocationDelegate, null, true)
                if (isModal) {
                    activity.startFragmentAsModal(fragment,"getLocationFragment")
                } else {
                    activity.startFragmentAsPopUp(fragment,"getLocationFragment")
                }
            }

        }

        /**
         * A null address falls back to the list flow with selection not mandatory. A guest address
         * opens the location screen in AddAddress mode, and any other address opens it in
         * EditAddress mode. Both use Choose mode and prefill the address.
         */
        fun presentControllerToCompleteAddress(activity: BaseActivity, selectAddressDelegate: SelectAddressDelegate, getLocationDelegate: GetLocationFragmentDelegate,isModal: Boolean = false, incompleteAddress: UserAddressModel?) {
            if (incompleteAddress == null) {
                presentControllerToSelectAddress(activity,selectAddressDelegate,getLocationDelegate,isModal,false)
                return
            }

            if( incompleteAddress.isGuestAddress()){
                val fragment = GetLocationFragment.getInstance(GetLocationModeEnum.AddAddress , AddressActivityModeEnum.Choose, getLocationDelegate,incompleteAddress,true)
                if (isModal) {
                    activity.startFragmentAsModal(fragment,"getLocationFragment")
                } else {
                    activity.startFragmentAsPopUp(fragment,"getLocationFragment")
                }
            } else{
                val fragment =  GetLocationFragment.getInstance(GetLocationModeEnum.EditAddress, AddressActivityModeEnum.Choose, getLocationDelegate,incompleteAddress,true)
                if (isModal) {
                    activity.startFragmentAsModal(fragment,"getLocationFragment")
                } else {
                    activity.startFragmentAsPopUp(fragment,"getLocationFragment")
                }
            }

        }

        /**
         * Linear scan that keeps the nearest address with coordinates strictly under MIN_DISTANCE;
         * a tie keeps the earlier one. For example, distances 2500, 1200 and 800 skip the first,
         * take 1200, then replace it with 800. An empty list or no address in range gives null.
         */
        private fun findClosestAddress(location: Location, addresses: ArrayList<UserAddressModel>): UserAddressModel? {
            var bestAddress: UserAddressModel? = null
            var smallestDistance = MIN_DISTANCE

            for (address in addresses) {
                if (address.coordinatesAreSet()) {
                    val userLocation = Location("")
                    userLocation.latitude = address.latitude
                    userLocation.longitude = address.longitude

                    val distance = location.distanceTo(userLocation)
                    if (distance < smallestDistance) {
                        // distanceTo yields a Float; it is widened so later comparisons stay
                        // against the Double threshold.
                        smallestDistance = distance.toDouble()
                        bestAddress = address
                    }
                }
            }
            return bestAddress
        }

        /**
         * Returns null unless the geocoder result has both coordinates. Copies only the fields
         * that are present. A locality of "None" is treated as missing. Spaces are stripped from
         * the postal code, so "123 45" becomes "12345".
         */
        private fun transformApiAddressToUserAddress(apiAddress: Address?): UserAddressModel? {
            if (apiAddress == null || !apiAddress.hasLatitude() || !apiAddress.hasLongitude()) {
                return null
            }
            val userAddress = UserAddressModel()
            userAddress.id = 0
            userAddress.latitude = apiAddress.latitude
            userAddress.longitude = apiAddress.longitude
            if (apiAddress.locality != null && apiAddress.locality != "None") {
                userAddress.locality = apiAddress.locality
            }
            if (apiAddress.thoroughfare != null) {
                userAddress.street = apiAddress.thoroughfare
            }
            if (apiAddress.subThoroughfare != null) {
                userAddress.streetNumber = apiAddress.subThoroughfare
            }
            if (apiAddress.postalCode != null) {
                userAddress.postalCode = apiAddress.postalCode.replace(" ", "")
            }
            return userAddress
        }

        /**
         * Only the instance is replaced; companion state such as geocoder, geoLocations and
         * addressChanged keeps its values.
         */
        fun reset() {
            AddressManager.sharedInstance = AddressManager()
        }

    }

    /**
     * Holds the first non-null fix only; handleLocation never overwrites it.
     */
    var userLocation: Location? = null
        private set
    /**
     * Changed only through selectAddress, selectAddressMock and resetAddress.
     */
    @get:JvmName("selectedAddressValue") // also read in property form by the callers
    var selectedAddress: UserAddressModel? = null
        private set
    /**
     * Both listeners are created once in initLocationManager and set to null by handleLocation on
     * the second fix, which makes hasGpsProvider and hasNetworkProvider false from then on.
     */
    private var gpsLocationListener: BoxLocationListener? = null
    private var networkLocationListener: BoxLocationListener? = null
    var allAddresses: ArrayList<UserAddressModel> = ArrayList()
        private set
    /**
     * Set to true by enableProvider when a requested provider is enabled; nothing in this class
     * sets it back to false.
     */
    private var locationServicesAreEnabled = false
    var addressSelectedDate: Date = Date()
    /**
     * One-shot flag raised by selectAddressWithoutGPS and consumed by
     * shouldShowAddressPickerBottomSheet.
     */
    private var showAddressPickerBottomSheet = false


    private var locationManager: LocationManager? = null

    /**
     * Pending caller of getCurrentLocationAndAddressesListAndSelectAddressAutomatically; a second
     * call replaces it, so the earlier caller is never notified.
     */
    private var addressSelectionCompletionBlock: ((UserAddressModel?) -> Unit)? = null
    /**
     * Reverse-geocoded address of the current fix; once set, requestLocationUpdates skips all
     * location requests.
     */
    private var userLocationAddress: UserAddressModel? = null


    /**
     * An existing selection is reported at once. Otherwise the address list loads first, so that
     * selection by distance has data. The location request follows inside the load callback, and
     * it runs even when loading failed and allAddresses kept its old contents. The flag is read
     * right after requestLocationUpdates because enableProvider sets it synchronously; missing
     * permissions leave it false and trigger the fallback.
     */
    fun getCurrentLocationAndAddressesListAndSelectAddressAutomatically(activity: BaseActivity,mCompletionBlock: (UserAddressModel?) -> Unit){
        addressSelectionCompletionBlock = mCompletionBlock
        if (selectedAddress != null) {
            Timber.tag(AddressManager::class.java.simpleName).d("getCurrentLocationAndAddressesListAndSelectAddressAutomatically: Address already selected!")
            notifyTheAddressSelectionCompletionBlock(selectedAddress)
            return
        }
        Timber.tag(AddressManager::class.java.simpleName).d("getCurrentLocationAndAddressesListAndSelectAddressAutomatically")
        getAddresses(if (UserSingleton.sharedInstance.userHasLoggedId()) Repository.RepositoryType.Remote else Repository.RepositoryType.Local,WeakReference(activity) ,onResult = { addresses ->
            requestLocationUpdates(activity)
            if( !locationServicesAreEnabled) selectAddressWithoutGPS()
        })
    }

    /**
     * With a known userLocationAddress or no activity, it goes straight to selectAddressWithGPS,
     * which returns without notifying when no fix exists yet. Otherwise it asks the fused client
     * for the last known location, used only if no fix arrived first, and requests single updates.
     * initLocationManager builds listeners only once, so after handleLocation has cleared them
     * neither provider check below passes.
     */
    private fun requestLocationUpdates(activity: Activity?) {
        if (userLocationAddress != null || activity == null) {
            selectAddressWithGPS()
            return
        }

        LocationServices.getFusedLocationProviderClient(activity).lastLocation.addOnSuccessListener { location ->
            if (this.userLocation == null) {
                this.handleLocation(location)
            }
        }
        this.initLocationManager(activity)
        if (hasGpsProvider()) {
            this.enableProvider(activity, LocationManager.GPS_PROVIDER)
        }
        if (hasNetworkProvider()) {
            enableProvider(activity, LocationManager.NETWORK_PROVIDER)
        }

    }
    /**
     * Order of choice: an existing selection, then the nearest saved address within 2000 m, then a
     * reverse-geocoded address of the fix, then selectAddressWithoutGPS. Without a fix it returns
     * and leaves the completion block pending for a later location.
     */
    private fun selectAddressWithGPS() {
        if (selectedAddress != null) {
            Timber.tag(AddressManager::class.java.simpleName).d("selectAddressWithGPS Address already selected!")
            notifyTheAddressSelectionCompletionBlock(selectedAddress)
            return
        }
        if (userLocation == null) {
            return
        }
        val closestAddress =
            findClosestAddress(userLocation!!, this.allAddresses)
        if (closestAddress != null) {
            selectAddress(closestAddress)
            Timber.tag(AddressManager::class.java.simpleName)
                .d("DID SELECT the Closest Address")
            notifyTheAddressSelectionCompletionBlock(closestAddress)
        } else {
            // The callback reads the userLocationAddress field rather than its argument, because
            // getUserLocationAddressFromUserLocation stores the geocoded address there before
            // calling back.
            getUserLocationAddressFromUserLocation(
                userLocation as Location,
                onResult = {
                    if (userLocationAddress != null) {
                        Timber.tag(AddressManager::class.java.simpleName)
                            .d("DID SELECT the Address from reverse geocode")
                        selectAddress(userLocationAddress!!)
                        notifyTheAddressSelectionCompletionBlock(userLocationAddress)
                    } else {
                        Timber.tag(AddressManager::class.java.simpleName)
                            .d("reverse geocode failed")
                        selectAddressWithoutGPS()
                    }
                })
        }
    }

    /**
     * On success it records the address in userLocationAddress, writes it locally and reloads the
     * local list, then calls onResult through the closure. A failed reverse geocode reports null
     * straight away.
     */
    private fun getUserLocationAddressFromUserLocation(
        userLocation: Location,
        onResult: (UserAddressModel?) -> Unit
    ) {
        reverseGeocode(
            userLocation,
            completionBlock = { address: UserAddressModel? ->
                if (address != null) {
                    userLocationAddress = address
                    storeLocallyAndUpdateAddressesList(address, AddressManagerGetUserLocationAddressFromUserLocationClosure1x1(onResult))
                } else {
                    onResult(null)
                }
            })
    }

    /**
     * Order of choice: an existing selection, then null for an empty list, then the address whose
     * id was saved last, then the first entry of the sorted list. Logged-in users without a loaded
     * mock-address deep link also get the picker flag raised. The block is notified even when
     * address stays null.
     */
    private fun selectAddressWithoutGPS() {
        if (selectedAddress != null) {
            Timber.tag(AddressManager::class.java.simpleName)
                .d("selectAddressWithoutGPS Address already selected!")
            notifyTheAddressSelectionCompletionBlock(selectedAddress)
            return
        }
        if (allAddresses.isEmpty()) {
            Timber.tag(AddressManager::class.java.simpleName)
                .d("allAddresses is empty show address selection in splash")
            notifyTheAddressSelectionCompletionBlock(null)
            return
        }
        // The list is non-empty here, so only the saved-id match can succeed; the JSON fallback in
        // getSelectedAddressFromUserDefaults applies only to an empty list.
        var address = getSelectedAddressFromUserDefaults(true)
        if (address != null) {
            Timber.tag(AddressManager::class.java.simpleName).d(
                "select address from UserDefaults"
            )
        } else {
            Timber.tag(AddressManager::class.java.simpleName).d(
                "get the first address from the list"
            )
            address = allAddresses.firstOrNull()
        }
        if ( UserSingleton.sharedInstance.userHasLoggedId() && !KmmDeepLinkManager.sharedInstance.isMockAddressDeepLinkLoaded()) {
            showAddressPickerBottomSheet = true
        }
        if (address != null) {
            selectAddress(address)
        }
        notifyTheAddressSelectionCompletionBlock(address)
    }

    /**
     * Stores first and then reloads the local list, so allAddresses includes the new address
     * before the completion block runs.
     */
    private fun storeLocallyAndUpdateAddressesList(
        address: UserAddressModel,
        completionBlock: (UserAddressModel) -> Unit
    ) {
        AddressesDatabase.store(address)
        getAddresses(
            Repository.RepositoryType.Local,
            onResult = AddressManagerStoreLocallyAndUpdateAddressesListClosure(completionBlock, address)
        )
    }

    /**
     * Cleared after the call, so each block fires at most once and later notifications are no-ops.
     */
    private fun notifyTheAddressSelectionCompletionBlock(address: UserAddressModel?) {
        this.addressSelectionCompletionBlock?.let {
            it(address)
        }
        this.addressSelectionCompletionBlock = null
    }

    /**
     * Remote and Local results replace allAddresses. Error and ServerError report null and leave
     * the old list in place. Any other result type calls nothing, so onResult never fires for it.
     */
    fun getAddresses(
        repositoryType:Repository.RepositoryType,
        activityRef: WeakReference<BaseActivity> ? = null,
        onResult: (ArrayList<UserAddressModel>?) -> Unit
    ){
        AddressRepository.getAddresses(repositoryType,activityRef) { list: List<UserAddressModel>,
                                                                     type: Repository.RepositoryResult,
                                                                     errorWrapperModel: ErrorWrapperModel?,
                                                                     errorWrapperModel2: ErrorWrapperModel? ->
            when (type) {
                Repository.RepositoryResult.Remote, Repository.RepositoryResult.Local -> updateAddresses(list, onResult)
                Repository.RepositoryResult.Error -> onResult(null)
                Repository.RepositoryResult.ServerError -> onResult(null)
                else -> {}
            }
        }
    }

    private fun updateAddresses(
        addresses: List<UserAddressModel>,
        onResult: (ArrayList<UserAddressModel>?) -> Unit
    ) {
        // Builds a new list instead of changing the old one, so lists handed out earlier keep
        // their contents.
        allAddresses = ArrayList(
            addresses.sortedWith(
                compareBy(AddressManagerUpdateAddressesClosure, AddressManagerUpdateAddressesClosure2)
            )
        )
        onResult(allAddresses)
    }

    /**
     * The name matches the companion flag; inside the class the plain name resolves to this
     * property, which is why selectAddress writes Companion.addressChanged.
     */
    val addressChanged: Boolean
        get() = Companion.addressChanged

    /**
     * Built from the selected address, not from the GPS fix; both coordinates are null when
     * nothing is selected.
     */
    fun getUserLocation(): KmmLocation {
        val selectedAddress = getSelectedAddress()
        return KmmLocation(selectedAddress?.latitude, selectedAddress?.longitude)
    }

    // Returns a detached copy of a Realm-managed address; an unmanaged one is returned as it is.
    fun getSelectedAddress(): UserAddressModel? {
        return selectedAddress?.let {
            try {
                // Any exception from copyFromRealm is taken to mean the object is not
                // Realm-managed.
                it.copyFromRealm()
            } catch (e: Exception) {
                it
            }
        }
    }

    /**
     * With an empty list it parses the last-used address JSON, but only when returnLastStored is
     * true and the parsed address has coordinates. Otherwise it matches the saved id, default 0,
     * against the list. For example, saved id 42 and list ids [7, 42] return the second entry, or
     * null if that entry lacks coordinates.
     */
    private fun getSelectedAddressFromUserDefaults(returnLastStored: Boolean): UserAddressModel? {
        if (allAddresses.isEmpty()) {
            val address =
                SharedPreferencesUtil.loadSharedPreference("lastUsedAddress")
            if (address != null && address.isNotEmpty() && returnLastStored) {
                val userAddress =
                    JsonUtils.convertToDesiredObject(address, UserAddressModel::class.java) as? UserAddressModel
                if (userAddress != null && userAddress.coordinatesAreSet()) {
                    return userAddress
                }
            }
            return null
        }
        val selectedAddressId =
            SharedPreferencesUtil.loadSharedPreference("kSelectedAddressId", 0)
        for (address in allAddresses) {
            if (address.id == selectedAddressId && address.coordinatesAreSet()) {
                return address
            }
        }
        return null
    }

    /**
     * Sets the selection without persisting it, without touching addressChanged and without
     * posting AddressUpdateEvent.
     */
    fun selectAddressMock(address: UserAddressModel) {
        this.selectedAddress = address
    }

    /**
     * Persists the id and the JSON used by getSelectedAddressFromUserDefaults. addressChanged is
     * true only when a previous selection existed and its latitude or longitude differs; a first
     * selection, or a new id at the same coordinates, gives false. The event is posted after the
     * field is updated, so subscribers read the new selection.
     */
    fun selectAddress(address: UserAddressModel) {
        SharedPreferencesUtil.saveSharedPreference(
            address.id, "kSelectedAddressId"
        )
        SharedPreferencesUtil.saveSharedPreference(
            JsonUtils.convertJsonObjectToString(address), "lastUsedAddress"
        )
        if (selectedAddress != null && (selectedAddress!!.latitude != address.latitude ||
                    selectedAddress!!.longitude != address.longitude)
        ) {
            Companion.addressChanged = true
        } else {
            Companion.addressChanged = false
        }
        selectedAddress = address
        EventBus.getDefault().post(AddressUpdateEvent())
    }

    /**
     * Stores locally, reloads the list, then selects the stored address before handing it to the
     * caller.
     */
    fun storeLocallyAndUpdateAddressesListAndSelect(
        address: UserAddressModel,
        completionBlock: (UserAddressModel?) -> Unit
    ) {
        storeLocallyAndUpdateAddressesList(address) { storedAddress: UserAddressModel ->
            selectAddress(
                storedAddress
            )
            completionBlock(storedAddress)
        }
    }

    /**
     * Sends the address with the user's names to the remote service. On success it reloads the
     * remote list before the closure continues the flow, and on failure it wraps the exception. If
     * the service is null, neither block is ever called.
     */
    fun deleteAddress(
        address: UserAddressModel,
        activityRef: WeakReference<BaseActivity>?,
        completionBlock: (UserAddressModel?) -> Unit,errorBlock:(ErrorWrapperModel?) -> Unit
    ) {
        val model = AddressTransformer.transform(address)
        model.setUserFirstName( UserSingleton.sharedInstance.userInfo?.firstName)
        model.setUserLastName( UserSingleton.sharedInstance.userInfo?.lastName)
        val addressService = ServiceProvider.getInstance(DSQApplication.getContext()).addressService()
        addressService?.removeAddress(model,object: RequestCallback<RemoveAddress>{
            override fun onSuccess(response: RemoveAddress) {
                getAddresses(Repository.RepositoryType.Remote,activityRef, AddressManagerDeleteAddressOnSuccessClosure1x1x1(address, this@AddressManager,activityRef,completionBlock))
            }

            override fun onError(e: RequestFailedException) {
                errorBlock(ErrorWrapperModel(e))
            }

        })
    }

    /**
     * Returns the current list at once, before the remote fetch finishes; because updateAddresses
     * replaces the field, the returned list does not receive the fetched data.
     */
    fun getRemoteAddresses(onResult: (() -> Unit)?): ArrayList<UserAddressModel> {
        getAddresses(Repository.RepositoryType.Remote,null,AddressManagerGetRemoteAddressesClosure(onResult) )
        return allAddresses
    }

    /**
     * Drops every address with id 0, including reverse-geocoded ones.
     */
    fun getAllNonTemporaryAddresses(): ArrayList<UserAddressModel> {
        return ArrayList(allAddresses.filter { it.id != kTemporaryAddressId })
    }

    /**
     * Guests save only locally, where the address is also selected. Logged-in users update it
     * remotely in EditAddress mode and create it in any other mode. If the service is null, no
     * block is called.
     */
    fun saveAndSelectAddress(address: UserAddressModel,mode: GetLocationModeEnum,
        completionBlock: (UserAddressModel?) -> Unit, errorBlock:(ErrorWrapperModel?) -> Unit
    ) {
        if( !UserSingleton.sharedInstance.userHasLoggedId()) {
            storeLocallyAndUpdateAddressesListAndSelect(address, completionBlock)
        }else{
            val model = AddressTransformer.transform(address)
            model.setUserFirstName(UserSingleton.sharedInstance.userInfo?.firstName)
            model.setUserLastName(UserSingleton.sharedInstance.userInfo?.lastName)
            val addressService =
                ServiceProvider.getInstance(DSQApplication.getContext()).addressService()
            addressService?.let {
                if (mode == GetLocationModeEnum.EditAddress) {
                    it.updateAddress(model, AddressManagerSaveAndSelectAddressClosure1x1(errorBlock,this,completionBlock))
                } else {
                    it.createAddress(model, AddressManagerSaveAndSelectAddressClosure1x2(errorBlock,this,completionBlock))
                }
            }

        }
    }

    /**
     * A missing or non-positive addressChangeMinutes disables refreshing. For example, with an
     * interval of 30 and a selection 45 minutes old it returns true; at exactly 30 minutes it
     * returns false.
     */
    fun shouldRefreshAddress(): Boolean {
        val addressChangeInterval = Singleton.sharedInstance.configuration?.addressChangeMinutes ?: 0
        if (addressChangeInterval <= 0) return false
        val minutesDiff = DateUtils.getMinutesDifferenceBetweenDates(addressSelectedDate, Date(), false)
        return minutesDiff > addressChangeInterval
    }

    fun resetAddressSelectedDate() {
        addressSelectedDate = Date()
    }

    /**
     * Clears only the in-memory selection; the saved id and JSON stay, so selectAddressWithoutGPS
     * can restore it later.
     */
    fun resetAddress() {
        selectedAddress = null
    }

    /**
     * Returns true at most once per raising of the flag.
     */
    fun shouldShowAddressPickerBottomSheet(): Boolean {
        if (!showAddressPickerBottomSheet) return false
        showAddressPickerBottomSheet = false
        return true
    }

    private fun hasNetworkProvider(): Boolean {
        val allProviders = locationManager?.allProviders
        // Elvis binds tighter than &&, so this reads the same as the parenthesised form in
        // hasGpsProvider: the provider must exist and the listener must still be set.
        return allProviders?.contains(LocationManager.NETWORK_PROVIDER) ?: false && networkLocationListener != null
    }

    private fun hasGpsProvider(): Boolean {
        val allProviders = locationManager?.allProviders
        return (allProviders?.contains(LocationManager.GPS_PROVIDER) ?: false) && gpsLocationListener != null
    }

    /**
     * Runs only once per instance. With a null activity the manager stays null and both providers
     * count as absent.
     */
    private fun initLocationManager(activity: Activity?) {
        if (locationManager != null) {
            return
        }
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        gpsLocationListener = BoxLocationListener(this)
        networkLocationListener = BoxLocationListener(this)
    }

    /**
     * Returns quietly unless both fine and coarse location are granted, and then
     * locationServicesAreEnabled stays false. The single update is delivered on the calling
     * thread's looper through networkLocationListener, whichever provider is passed.
     */
    private fun enableProvider(activity: Activity?, provider: String) {
        if (activity == null
            || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return

        networkLocationListener?.let {
            locationManager?.requestSingleUpdate(provider, it, Looper.myLooper())
        }
        if (locationManager?.isProviderEnabled(provider) == true) locationServicesAreEnabled = true
    }

    /**
     * Synchronized because the fused last-location callback and the listener updates can both
     * deliver fixes. The first non-null fix is stored and starts selection. Any later fix
     * unregisters and drops both listeners.
     */
    @Synchronized
    private fun handleLocation(location: Location?) {
        if (location == null) {
            return
        }
        if (userLocation == null) {
            userLocation = location
            if (userLocationAddress != null) {
                selectAddressWithGPS()
            } else {
                selectAddressWithGPS()
            }
        } else {
            gpsLocationListener?.let {
                locationManager?.removeUpdates(it)
            }
            networkLocationListener?.let {
                locationManager?.removeUpdates(it)
            }
            gpsLocationListener = null
            networkLocationListener = null
        }
    }

    /**
     * Reports null when there is no application context. A cached non-empty result goes straight
     * to checkAddresses. Otherwise the geocoder is queried through the closure, and an IOException
     * reports null.
     */
    fun reverseGeocode(coordinate: Location, completionBlock: (UserAddressModel?) -> Unit) {
        Timber.tag(AddressManager::class.java.simpleName).d("reverseGeocode")
        if (DSQApplication.getContext() == null) {
            completionBlock(null)
            return
        }
        if (geocoder == null) {
            geocoder = Geocoder(DSQApplication.getContext(), Locale.getDefault())
        }
        // Geocoding results are cached per coordinate pair
        val geoLocationKey = "${coordinate.longitude} ${coordinate.latitude}"
        // The key uses the exact double values, so fixes that differ in any digit miss the cache.
        val locations = AtomicReference<List<Address>?>(geoLocations[geoLocationKey])
        try {
            val cachedLocations = locations.get()
            if (cachedLocations != null && cachedLocations.isNotEmpty()) {
                checkAddresses(locations.get(), completionBlock)
                return
            }
            geocoder!!.getLocations(coordinate.latitude, coordinate.longitude,  AddressManagerReverseGeocodeClosure(locations,geoLocationKey,this,completionBlock))

        } catch (t: IOException) {
            Timber.e(t)
            completionBlock(null)
        }
    }

    /**
     * Examines at most the first two results and takes the first with a street name. For example,
     * [no street, street] gives the second result. The conversion can still return null when that
     * result lacks coordinates.
     */
    internal fun checkAddresses(addresses: List<Address>?, completionBlock: (UserAddressModel?) -> Unit) {
        if (addresses != null && !addresses.isEmpty()) {
            if (addresses[0].thoroughfare != null) {
                completionBlock(transformApiAddressToUserAddress(addresses[0]))
                return
            } else if (addresses.size > 1 && addresses[1].thoroughfare != null) {
                completionBlock(transformApiAddressToUserAddress(addresses[1]))
                return
            }
        }
        completionBlock(null)
    }

    override fun onLocationChanged(location: Location){
        this.handleLocation(location)
    }

    /**
     * If the deleted address was selected, a location-only copy with id 0 is stored locally and
     * selected so that a selection remains. Otherwise the deleted address is passed on unchanged.
     */
    internal fun didReceiveUpdatedAddressesListAfterDeletingAddress(
        deletedAddress: UserAddressModel,
        completionBlock: (UserAddressModel?) -> Unit
    ){
        if (selectedAddress != null && selectedAddress!!.id == deletedAddress.id) {
            val addressWithCoordinates = UserAddressModel()
            addressWithCoordinates.copyOnlyLocationDataFromAddress(deletedAddress)
            addressWithCoordinates.id = kTemporaryAddressId
            storeLocallyAndUpdateAddressesListAndSelect(addressWithCoordinates,completionBlock)
        } else {
            completionBlock(deletedAddress)
        }
    }



    /**
     * Does nothing when no temporary address is stored. The local list is reloaded, but
     * selectedAddress is left as it is even if it pointed at the deleted address.
     */
    fun deleteTemporaryAddress() {
        val tempAddress = AddressesDatabase.temporaryAddress
        tempAddress?.let {
            AddressesDatabase.delete(it)
            getAddresses( Repository.RepositoryType.Local,onResult = AddressManagerDeleteTemporaryAddressClosure)
        }
    }

    /**
     * Forwards only location fixes to the delegate, ignores status and provider changes, and drops
     * fixes when the delegate is null.
     */
    class BoxLocationListener(val delegate: BoxLocationDelegate?) :
        LocationListener {
        override fun onLocationChanged(location: Location) {
            delegate?.onLocationChanged(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }
}
