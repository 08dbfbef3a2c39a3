/*
 * Lets the user pick or correct an address on a Huawei map, either by moving the map under a fixed
 * centre pin or by choosing a Places autocomplete suggestion. getInstance fills the fields before
 * the fragment is shown, onViewCreated sets up Places, the search bar and location updates, and
 * onMapReady places the camera and registers the camera listeners. A device fix, an idle camera or
 * a fetched place each becomes an Address, which goes through setSelectedAddress and then
 * updateUiForSelectedAddress. The confirm buttons run performAddressIntegrityTests, which hands
 * the address to the delegate. selectedAddress, userLocation, gotUserLocation,
 * reasonForMapMovement and notShowAutoComplete are shared between these callbacks and decide what
 * each callback does next.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.Address
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.FragmentGetLocationBinding
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * Acts as its own map-ready, camera, location and autocomplete-selection listener, so every
 * callback reads and writes the same fields. The camera-move-canceled callback comes from the
 * GoogleMap interface and is empty. The reason codes checked in the camera callbacks are the
 * GoogleMap constants.
 */
internal class GetLocationFragment : Fragment(), OnMapReadyCallback,
    PlaceAutocompleteAdapter.OnPlaceAutoCompleteSelectedListener, LocationListener,
    HuaweiMap.OnCameraIdleListener, HuaweiMap.OnCameraMoveStartedListener,
    HuaweiMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener {

    /**
     * Delegate protocol for the parent activity so that it knows when a new address is selected.
     */
    interface GetLocationFragmentDelegate {
        /**
         * Used when a location change was confirmed.
         */
        fun didGetLocationAndSelectAddress(address: Address, mode: GetLocationModeEnum)

        /**
         * Used when a new location has been selected, but not confirmed.
         */
        fun didSelectNewLocation(address: Address)
    }

    //Class constants
    private val kZoomLevel = 18f
    /**
     * Both animation constants are in milliseconds and are used by showMarker and hideMarker.
     * kZoomLevel (18) is the zoom used when the camera goes to an address or to the user's own
     * fix, while the default view uses zoom 10.
     */
    private val kScaleAnimationDuration: Long = 200

    //Class variables
 internal   var binding: FragmentGetLocationBinding? = null

    /**
     * Delegate object that will handle the selected location.
     */
    private var mListener: GetLocationFragmentDelegate? = null

    /**
     * Specifies the mode of the fragment.
     */
    private var mode= GetLocationModeEnum .addAddress

    /**
     * If set to true, the view controller is the root for the scope it is used in.
     */
    private var isRootViewController: Boolean = false

    /**
     * This is the currently selected address.
     */
    private var selectedAddress: Address? = null

    /**
     * The huawei map object that is shown.
     */
    private var mapObject: HuaweiMap? = null

    /**
     * Location Manager object, used to get user location. Used to GPS and
     * to show inaccurate location if nothing else is availeable.
     */
    private var mLocationManager: LocationManager? = null

    /**
     * The user location (if available)
     */
    private var userLocation: Location? = null

    /**
     * Becomes true on the first fix that arrives while the map exists. After that, later fixes
     * only refresh userLocation and never trigger a lookup or zoom again. It also decides whether
     * the current-location button may appear.
     */
    private var gotUserLocation: Boolean = false

    /**
     * Assigned in onViewCreated only when a context is present. getPredictions and
     * onPlaceSelection both use it.
     */
    private lateinit var placesClient: PlacesClient
    /**
     * Holds the autocomplete token and the time it was created, in milliseconds.
     * hasValidSessionToken treats it as usable for 120 seconds, and getPredictions replaces it
     * after that.
     */
    private var sessionToken: Pair<AutocompleteSessionToken, Long?>? = null
    /**
     * hmsAppId and hmsKey are set only by getInstance. onCreate configures MapsInitializer only
     * when both are non-null.
     */
    private var hmsAppId: String? = null
    private var hmsKey: String? = null

    /**
     * Set only by getInstance. onViewCreated checks isInitialized and leaves the screen when it is
     * missing, for example when the framework recreates the fragment through its no-argument
     * constructor.
     */
    private lateinit var chooseOrManageMode: AddressActivityModeEnum


    /**
     * Adapter for the autocomplete suggestions.
     */
    var mPlaceAutocompleteAdapter: PlaceAutocompleteAdapter? = null

    /**
     * Without location permission the user can only search by text. So the search field gets focus
     * and the keyboard, the pin's address label is hidden, and the hint explains what to type.
     */
    private fun doOnPermissionDenied() {
        //change UI according to permissions
        focusOnSearchView()
        binding?.addressTextViewContainer?.visibility = View.GONE
        binding?.sdkSearchView?.setHint(getString(R.string.get_location_hint))
    }

    /**
     * initLocationManager returns early in edit mode, so in that mode only the overlay update
     * below has any effect. Collapsing suggestions lets setSuggestionContainerVisibility choose
     * between the help overlay and the map instructions.
     */
    private fun doOnPermissionGranted() {
        //change UI according to permissions
        initLocationManager()
        setSuggestionContainerVisibility(false)
    }

    /**
     * Clears the autocomplete suggestions.
     */
    private fun emptyPredictionList() {
        // Passing an empty list clears the adapter, and so the suggestion list on screen.
        mPlaceAutocompleteAdapter?.customNotififyDataSetChange(ArrayList())
    }

    /**
     * Handles the response from the geocoding operation when it gets a list of possible address.
     *
     * @param completionBlock The block to be called after handling the addresses.
     */
    private fun handleReturnAddresses(
        apiAddresses: List<android.location.Address>?,
        completionBlock: (Address?) -> Unit
    ) {
        // Looks only at the first two geocoder results, because reverseGeocode asks for at most 2,
        // and prefers the first one that names a street. Example: [no thoroughfare, "Main St"]
        // picks the second result. The transform can still return null when that result has no
        // latitude or longitude.
        if (apiAddresses != null && apiAddresses.isNotEmpty()) {
            if (apiAddresses.firstOrNull()?.thoroughfare != null) {
                completionBlock(transformApiAddressToUserAddress(apiAddresses.firstOrNull()))
            } else if (apiAddresses.size > 1 && apiAddresses.get(1).thoroughfare != null) {
                completionBlock(transformApiAddressToUserAddress(apiAddresses.get(1)))
            } else {
                completionBlock(null)
            }
        } else {
            completionBlock(null)
        }
    }

    /**
     * Always answers through completionBlock and returns nothing directly. On API 33 and above the
     * lookup is asynchronous and the answer is posted to the main thread. Below 33 the lookup runs
     * on the calling thread and the block runs before this method returns. A detached fragment, an
     * IOException, a geocoder error or an unusable result all produce null.
     */
    fun reverseGeocode(coordinate: Location,completionBlock: (Address?) -> Unit) {
        if (context == null) {
            completionBlock(null)
            return
        }
        // The default locale means the street, city and other fields come back in the device's
        // language.
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                val mainExecutor = ContextCompat.getMainExecutor(requireContext())
                geocoder.getFromLocation(coordinate.latitude, coordinate.longitude, 2, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<android.location.Address>) {
                        // Geocoder listener callbacks give no guarantee about which thread they
                        // run on. The completion block updates views and fields, so it is moved to
                        // the main executor.
                        mainExecutor.execute { handleReturnAddresses(addresses, completionBlock) }
                    }

                    override fun onError(errorMessage: String?) {
                        mainExecutor.execute { completionBlock(null) }
                    }
                })
            } else {

                // The synchronous API blocks the calling thread until the geocoder answers or
                // throws.
                val addresses = geocoder.getFromLocation(
                    coordinate.latitude, coordinate.longitude, 2
                )
                handleReturnAddresses(addresses, completionBlock)
            }

        } catch (e: IOException) {
            e.printStackTrace()
            completionBlock(null)
        }

    }

    /**
     * Sets the chosen address.
     *
     * If we are on "Edit" mode and an address was already selected, the user names, comments and alias
     * of the previous address are kept and the address id is cleared. Otherwise the address is assigned as is.
     *
     * @param address The address (from reverse geocoding or google places)
     */
    private fun setSelectedAddress(address: Address) {
        // Copying to a local val allows a smart cast, because the property is mutable.
        val selectedAddress = this.selectedAddress
        // In edit mode the old address's personal fields move onto the new one, and the new one
        // loses its id. Example: editing an address with the alias "Home" and then dragging the
        // map gives a geocoded address that still has the alias "Home" and a null addressId. The
        // passed object itself is changed.
        if (selectedAddress != null && mode == GetLocationModeEnum.editAddress) {
            address.userFirstName = selectedAddress.userFirstName
            address.userLastName = selectedAddress.userLastName
            address.comments = selectedAddress.comments
            address.addressAlias = selectedAddress.addressAlias
            address.addressId = null
        }
        this.selectedAddress = address
    }

    /**
     * Performs the following tests on the given address. If it contains no problems (all fields are set of)
     * it opens the addressDetailsViewController. If a problem occurs, a proper error message is displayed.
     */
    private fun performAddressIntegrityTests() {
        // Does nothing when no address is selected. Checks run in this order: complete, then
        // missing street, then missing postal code, then missing street number, then anything else
        // (which here can only be the city). Only a missing street number can be accepted by the
        // user. Example: street and zipcode set with no number shows a confirm dialog, and OK
        // continues anyway.
        selectedAddress?.let { address ->
            FirebaseSDKUtil.sendEvent("add_address_continue_to_details")
            if (StringUtils.isNotEmpty(address.street) &&
                StringUtils.isNotEmpty(address.streetNum) &&
                StringUtils.isNotEmpty(address.zipcode) &&
                StringUtils.isNotEmpty(address.city)
            ) {
                presentOrReturnToAddressDetailsActivity()
            } else if (StringUtils.isEmpty(address.street)) {
                DialogUtils.showMessage(
                    getDialogTitle(),
                    getString(R.string.address_not_full_street),
                    context
                )
            } else if (StringUtils.isEmpty(address.zipcode)) {
                DialogUtils.showMessage(
                    getDialogTitle(),
                    getString(R.string.address_not_full_postalcode),
                    context
                )
            } else if (StringUtils.isEmpty(address.streetNum)) {
                // The message asks the user to confirm the address without a street number.
                // Confirming goes on to the details step, and the negative button sends them back
                // to search.
                val dialog = getAlertDialog(getString(R.string.address_confirmation_message))
                dialog.setPositiveButton(
                    R.string.ok_button
                ) { _, _ -> presentOrReturnToAddressDetailsActivity() }
                dialog.setNegativeButton(R.string.return_button_simple) { dialog1, which -> focusOnSearchView() }
                dialog.show()
            } else {
                DialogUtils.showMessage(
                    getDialogTitle(),
                    getString(R.string.address_not_full_simple),
                    context
                )
            }
        }

    }

    /**
     * This function displays an alert for user if the address is not valid. If the address has no
     * coordinates, it also prefills the searchbar with the address text, if there is any.
     */
    @UiThread
    private fun displayAlertForIncompleteAddress(address: Address) {
        //check if locality is set, if not, just skip this test for now.
        if (address.isLocalityOk) {
            // Runs only when isLocalityOk. An address without coordinates shows one message and
            // preloads its text into the search bar. An address with coordinates that is not ready
            // for delivery shows a different message.
            if (!address.coordinatesAreSet()) {
                DialogUtils.showMessage(
                    null,
                    "Η διεύθυνσή σου δεν είναι πλήρης!\nΠάμε να την επιβεβαιώσουμε και να συμπληρώσεις τα στοιχεία που λείπουν!",
                    context
                )
                // The search bar is filled only when the address can produce non-empty display
                // text.
                if (StringUtils.isNotEmpty(address.toReverseGeocodeDisplayString())) {
                    prefillIncomleteAddress(address.toReverseGeocodeDisplayString())
                }
            } else if (!address.isReadyForDelivery) {
                DialogUtils.showMessage(
                    null,
                    "Βρήκαμε τη διεύθυνσή σου!\nΠάμε να την επιβεβαιώσουμε και να συμπληρώσεις τα στοιχεία που λείπουν!",
                    context
                )
            }
        }
    }

    /**
     * This is a simple helper function that sets the text of the searchbar to the given address.
     */
    private fun prefillIncomleteAddress(addressText: String?) {
        // Ignores null or empty text. Otherwise it opens the search UI first, so the prefilled
        // text appears in a focused field with suggestions showing.
        if (addressText != null && addressText.isNotEmpty()) {
            focusOnSearchView()
            binding?.sdkSearchView?.setSearchText(addressText)
        }
    }

    /**
     * Uses the method set by the delegate to present the details view.
     *
     * @param address The address to present.
     */
    private fun presentAddressDetailsViewController(address: Address) {
        //always used the delegate provided

        mListener?.didSelectNewLocation(address)
    }

    /**
     * Takes the appropriate action for the "continue" button. If this is in AddAddress mode or Edit address mode
     * it proceeds to address details/form. If it is in edit address mode and it triggered from menu it returns to
     * previous screen.
     */
    @MainThread
    private fun presentOrReturnToAddressDetailsActivity() {
        // Does nothing without a selected address. In edit mode opened for managing, the address
        // is confirmed to the delegate and this screen is popped at once. In every other
        // combination the delegate only receives didSelectNewLocation.
        selectedAddress?.let {
            if (mode == GetLocationModeEnum.editAddress && chooseOrManageMode == AddressActivityModeEnum.manage) {
                mListener?.didGetLocationAndSelectAddress(it, GetLocationModeEnum.editAddress)
                activity?.let { theActivity ->
                    theActivity.getSupportFragmentManager()
                        .popBackStackImmediate()
                }
            } else {
                presentAddressDetailsViewController(it)
            }
        }
    }

    /**
     * Creates an alert dialog builder with the application name as title.
     */
    fun getAlertDialog(msg: String?): AlertDialog.Builder {
        // requireContext throws if the fragment is detached, so callers must invoke this only
        // while it is attached.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getDialogTitle())
        builder.setMessage(msg)
        return builder
    }

    /**
     * Used to get the default title for dialogs.
     */
    private fun getDialogTitle(): String {
        // The title comes from the SignIn singleton's appName.
        return SignIn.getInstance(context).appName
    }

    /**
     * This will register the location listener. If there are not suitable permissions, the necessary action will be taken.
     */
    private fun registerLocationListener() {

        // Called once from onViewCreated, where the fragment is attached. Both fine and coarse
        // permission must be granted for the granted path to be taken.
        mLocationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val hasPermissions = context?.let {
            hasGrantedPermissions(
                it, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        // Chooses between live location updates and text-only search.
        if (hasPermissions!!) {
            doOnPermissionGranted()
        } else {
            doOnPermissionDenied()
        }

    }

    @SuppressLint("MissingPermission")
    private fun initLocationManager() {
        // In edit mode no location updates are requested. onLocationChanged then never fires, and
        // the camera stays where onMapReady put it.
        if (mode == GetLocationModeEnum.editAddress) {
            return  //if we are editing a location, don't initialize the locator.
        }
        // Each available provider (GPS, network) is asked for updates at a 50 ms minimum interval
        // and a 0 m minimum distance, and all of them deliver to onLocationChanged. Whichever fix
        // arrives first after the map is ready is the one that gets used.
        if (mLocationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true)
            mLocationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 50L, 0F,
                this
            )
        if (mLocationManager?.allProviders?.contains(LocationManager.NETWORK_PROVIDER) == true)
            mLocationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                50L, 0F, this
            )
    }

    @SuppressLint("MissingPermission")
    private fun removeLocator() {
        if(activity == null) {
            return
        }
        if (hasLocationPermissions()) {
            mLocationManager?.removeUpdates(this)
        }
    }

    //Huawei apis
    private fun getLatLng(location: Location?): LatLng? {
        // Gives null for a missing fix, so callers can skip the zoom.
        return if (location == null) {
            null
        } else LatLng(location.getLatitude(), location.getLongitude())
    }

    /**
     * Gets the address for a location and updates the UI with it.
     * If no address is found, the lookup is retried once.
     *
     * @param location The location to get address for.
     */
    private fun getAddressForLocation(location: Location, zoomToLocation: Boolean, shouldRetry: Boolean =true ) {

        // Makes at most two lookups: a null result repeats once with shouldRetry = false. On
        // success the address becomes the selection and is shown. When zoomToLocation is set, the
        // camera animates to the coordinates the geocoder returned, which can differ slightly from
        // the location passed in.
        Timber.d("getAddressForLocation()")

        reverseGeocode(location, completionBlock = { address: Address? ->
            if (address != null) {
                setSelectedAddress(address)
                updateUiForSelectedAddress(address)
                if (zoomToLocation) {
                    zoomToAddress(address, animate = true)
                }
            } else {
                if( shouldRetry) {
                    getAddressForLocation(
                        location,
                        zoomToLocation, false)
                }
            }
        })
    }

    /**
     * A token counts as valid for up to 120,000 ms after it was created. Example: created at t, it
     * is reused at t+119 s and replaced at t+121 s. A missing token is never valid.
     */
    private fun hasValidSessionToken(): Boolean {
        val startTime = sessionToken?.second
        val nowTime = System.currentTimeMillis()
        return if (startTime == null) {
            false
        } else {
            nowTime - startTime <= 120 * 1000 //2 mins
        }


    }

    /**
     * Grows the centre pin back from 60% to full size over 200 ms. It runs only when both the pin
     * and the confirm view exist.
     */
    private fun showMarker() {
        if (binding?.mapPositionMarker != null && binding?.confirmView != null) {
            binding?.mapPositionMarker?.visibility = View.VISIBLE
            val startAnimatorSet = AnimatorSet()
            val scaleX = ObjectAnimator.ofFloat(binding?.mapPositionMarker, View.SCALE_X, 0.6f, 1f)
            val scaleY = ObjectAnimator.ofFloat(binding?.mapPositionMarker, View.SCALE_Y, 0.6f, 1f)
            scaleX.duration = kScaleAnimationDuration
            scaleY.duration = kScaleAnimationDuration
            startAnimatorSet.playTogether(scaleX, scaleY)
            startAnimatorSet.start()
        }
    }

    /**
     * Shrinks the pin to 60% while the map moves but leaves it visible. showMarker restores the
     * size.
     */
    private fun hideMarker() {
        val startAnimatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(binding?.mapPositionMarker, View.SCALE_X, 1f, 0.6f)
        val scaleY = ObjectAnimator.ofFloat(binding?.mapPositionMarker, View.SCALE_Y, 1f, 0.6f)
        scaleX.duration = kScaleAnimationDuration
        scaleY.duration = kScaleAnimationDuration
        startAnimatorSet.playTogether(scaleX, scaleY)
        startAnimatorSet.start()
    }

    /**
     * Shows the label container if it was hidden because permission was denied. Confirm is enabled
     * only when selectedAddress is set, which is why callers set the selection before calling
     * this.
     */
    private fun setAddressText(addressString: String?) {
        binding?.addressTextView?.setText(addressString)
        binding?.addressTextViewContainer?.let { loadingTextView ->
            if (loadingTextView.visibility == View.GONE) {
                binding?.addressTextViewContainer?.visibility = View.VISIBLE

            }
        }
        binding?.confirm?.isEnabled = selectedAddress != null
    }

    /**
     * distanceBetween writes the distance in metres into result[0]. A one-element array is enough
     * because bearings are not needed.
     */
    private fun distanceInMeters(startLocation: Location, endLocation: Location): Float {
        val result = FloatArray(1)
        Location.distanceBetween(
            startLocation.latitude,
            startLocation.longitude,
            endLocation.latitude,
            endLocation.longitude,
            result
        )
        return result[0]
    }

    /**
     * Every fix is stored for the current-location button. Only the first fix after the map exists
     * starts a reverse-geocode with zoom, and only when the selected address has no coordinates.
     * Fixes that come before onMapReady leave gotUserLocation false.
     */
    override fun onLocationChanged(location: Location) {
        userLocation = location

        // Get our location from the location manager.
        if (this.mapObject != null && !gotUserLocation) {
            gotUserLocation = true
            if (!selectedAddressLocationIsSet()) {
                getAddressForLocation(location, zoomToLocation = true)
            }
        }
    }

    /**
     * False both when nothing is selected and when the selection has no coordinates.
     */
    private fun selectedAddressLocationIsSet(): Boolean {
        selectedAddress?.let {
            if (!it.coordinatesAreSet() )
            {
                return false
            }else{
                return true
            }
            }
        return false

    }

    private fun updateUiForSelectedAddress(selectedAddress: Address) {
        // Each call starts a new scope. The label is set on the main thread, and location updates
        // are then removed from the background dispatcher, so the first address shown stops
        // further fixes.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            withContext(Dispatchers.Main) {
                setAddressText(selectedAddress.toDisplayString())
            }
            removeLocator()
        }
    }

    /**
     * Returns true if the selected address, and the user are at a distance > 200m
     */
    private fun shouldShowCurrentLocationButton(pinLocation: Location): Boolean {

        // True only when a fix exists and the pin is more than 200 m from it. Example: 350 m gives
        // true, 150 m gives false, and no fix gives false.
        val distance: Float
        if (gotUserLocation) {
            userLocation?.let {
                distance = distanceInMeters(pinLocation, it)
                return distance > 200f
            } ?: return false
        }
        return false;
    }

    private fun zoomToAddress(address: Address, animate: Boolean) {
        //We initially want to zoom the map to the location of the selected address

        val lat = address.latitude.toDouble()
        // Zooms in close (kZoomLevel) on the address coordinates, converted to Double for LatLng.
        val lon = address.longitude.toDouble()
        zoomToLocation(
            location = LatLng(lat, lon), zoomLevel = kZoomLevel, animate = animate
        )
    }

    /**
     * When no location is given, the camera uses the built-in default target at zoom 10. Does
     * nothing while mapObject is null, and camera exceptions are printed and swallowed. The
     * animated path lets the move report itself through the camera listeners.
     */
    private fun zoomToLocation(
        location: LatLng = LatLng(
            37.983810, 23.727539
        ), zoomLevel: Float = 10f, animate:Boolean
    ) {

        try {
            val cameraPositionBuilder = CameraPosition.Builder().target(location)
            cameraPositionBuilder.zoom(zoomLevel)
            val cp = cameraPositionBuilder.build()
            val update = CameraUpdateFactory.newCameraPosition(cp)
            if (animate) {
                mapObject?.animateCamera(update)
            } else {
                mapObject?.moveCamera(update)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the search text in search view
     */
    private fun setSearchText(addressString: String?) {
        // Setting the text fires a search event. The flag makes the completion block drop that one
        // event, so no suggestion request is made for text the code wrote itself. The flag is
        // consumed only on non-empty text, so it stays false for empty text and cannot swallow the
        // user's next real query.
        notShowAutoComplete = true;
        if(addressString == null || addressString.isEmpty()) {
            notShowAutoComplete = false;
        }
        binding?.sdkSearchView?.setSearchText(addressString)
        //hide keyboard and clear focus
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding?.sdkSearchView?.windowToken, 0)
        binding?.sdkSearchView?.clearFocus()
    }


    /**
     * Hides the keyboard, collapses suggestions and drops focus, returning to the map overlays.
     */
    private fun clearFocusFromSearchView() {
        //hide keyboard and clear focus
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding?.sdkSearchView?.windowToken, 0)
        setSuggestionContainerVisibility(false)
        binding?.sdkSearchView?.clearFocus()
    }

    /**
     * Opens text search: it forces the keyboard, focuses the field and shows the suggestion list
     * with its blurred background.
     */
    private fun focusOnSearchView() {


        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        binding?.sdkSearchView?.requestViewFocus()
        ContextUtils.showKeyboard(binding?.sdkSearchView?.editText(), context)
        setSuggestionContainerVisibility(true)


    }

    /**
     * This is the only entry method for getting predictions.
     */
    private fun getPredictions(searchTerm: String) {
        // The analytics event is sent once per fragment instance. Each query then reuses a session
        // token younger than 2 minutes and asks Places for predictions biased to the given
        // rectangle and limited to country code GR. Results replace the adapter's list. Failures
        // are only logged when they are ApiExceptions.
        if (shouldSendSearchByTextEvent) {
            FirebaseSDKUtil.sendEvent("add_address_search_by_text")
            shouldSendSearchByTextEvent = false
        }
        if (!hasValidSessionToken()) {
            sessionToken = Pair(
                AutocompleteSessionToken.newInstance(),
                System.currentTimeMillis()
            )
        }
        val token: AutocompleteSessionToken =
            sessionToken?.first ?: AutocompleteSessionToken.newInstance()
        // The rectangle only biases the ranking. The country filter below is what limits the
        // results.
        var bounds = RectangularBounds.newInstance(
            com.google.android.gms.maps.model.LatLng(
                34.698854,19.186141

            ),
            com.google.android.gms.maps.model.LatLng(

                42.07489,
                27.380382

            )
        )

          var  request =
            FindAutocompletePredictionsRequest.builder().setLocationBias(bounds)
                .setSessionToken(token)
                .setQuery(searchTerm)
                .setCountries(listOf("GR"))
                .build()

        // Task listeners registered this way run on the main thread, so the adapter can be updated
        // directly.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener((OnSuccessListener<FindAutocompletePredictionsResponse> { response ->
                val predictions = response.autocompletePredictions
                if (predictions.isEmpty()) {
                    emptyPredictionList()
                } else {
                    mPlaceAutocompleteAdapter?.customNotififyDataSetChange(ArrayList(predictions))
                }
            })).addOnFailureListener(OnFailureListener { exception: Exception? ->
                if (exception is ApiException) {
                    val apiException = exception
                    Timber.e("GetLocationFragment %s %s", "Place not found:", apiException.statusCode)

                }
            })


    }

    @UiThread
    private fun setUIforMapSearch() {
        // The normal map-picking state: suggestions, blur and the help message are hidden, and the
        // map instructions are shown.
        binding?.placesSuggestionsContainer?.visibility = View.GONE
        binding?.blurBackgroundView?.visibility = View.GONE
        binding?.mapOverlayInstructionsContainer?.visibility = View.VISIBLE
        binding?.blurredBackgroundHelpMessageView?.visibility = View.GONE
    }

    @UiThread
    private fun setSuggestionContainerVisibility(visible: Boolean) {
        // Showing suggestions always covers the map. Hiding them keeps the blurred help overlay in
        // two cases: nothing is selected and location permission is missing, or the selected
        // address has display text but no coordinates. Example: editing an address that has text
        // but no coordinates keeps the help overlay over the map.
        if (visible) {
                binding?.placesSuggestionsContainer?.visibility = View.VISIBLE
                binding?.blurBackgroundView?.visibility = View.VISIBLE
                binding?.mapOverlayInstructionsContainer?.visibility = View.GONE
        } else {

            if ( (selectedAddress == null && !hasLocationPermissions() )||
                 ( selectedAddress != null && !selectedAddress!!.coordinatesAreSet() && !selectedAddress?.toDisplayString().isNullOrEmpty())) {
                binding?.blurBackgroundView?.visibility = View.VISIBLE
                binding?.blurredBackgroundHelpMessageView?.visibility = View.VISIBLE
                binding?.mapOverlayInstructionsContainer?.visibility = View.VISIBLE
            } else {

                setUIforMapSearch()
            }

        }
    }

    /**
     * This method contains basic autocomplete related event handling.
     */
    private fun setupSearchBar() {
        // Routes search-bar events. Non-empty text asks for predictions unless one event is being
        // suppressed, empty text clears the list, starting to edit opens search, closeKeyboard
        // returns to the map, and any other event clears focus.
        binding?.sdkSearchView?.setCompletionBlock(object : CompletionBlock {
            override fun onResult(searchType: SearchEvent, text: String) {
                if (searchType == SearchEvent.search) {
                    if (text.isNotEmpty()) {
                        if (notShowAutoComplete) {
                            notShowAutoComplete = false
                            return
                        }
                        //fetch autocomple
                        getPredictions(text)
                    } else {
                        mPlaceAutocompleteAdapter?.customNotififyDataSetChange(ArrayList())
                    }
                } else if (searchType == SearchEvent.didBeginEditing) {
                    focusOnSearchView()
                } else if (searchType == SearchEvent.closeKeyboard) {
                    closeKeyboard()
                } else {
                    //hide keyboard and clear focus
                    clearFocusFromSearchView()
                }
            }

            override fun onCloseButtonClicked(accumulatedText: String) {
                // The close button leaves search only when the field is empty. Otherwise it keeps
                // the user in search.
                if (accumulatedText.isNullOrEmpty()) {
                    clearFocusFromSearchView()
                } else {
                    focusOnSearchView()
                }
            }

        })
    }


    private fun showOrHideGoToCurrentLocationButton(pinLocation: Location) {
        // The distance is checked on a background dispatcher and the visibility is set on the main
        // thread. GlobalScope is not tied to the fragment, so binding may already be null when the
        // result arrives, and the safe calls then do nothing.
        GlobalScope.launch(Dispatchers.Default)   {
            val show = shouldShowCurrentLocationButton(pinLocation)
            launch(Dispatchers.Main) {
                binding?.goToCurrentLocationButton?.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Transforms the provided geocoder address to an Address.
     */
    private fun transformApiAddressToUserAddress(apiAddress: android.location.Address?): Address? {
        // A result without both latitude and longitude is dropped, and only fields that are
        // present are copied. Locality and sub-locality are also skipped when they hold the
        // literal "None". Spaces are removed from the postal code, for example "123 45" becomes
        // "12345".
        if (apiAddress == null || !apiAddress.hasLatitude() || !apiAddress.hasLongitude()) {
            return null
        }
        val addressRep = Address()

        //setup basic data
        addressRep.addressId = null // this will always be null for a new address.
        addressRep.latitude = apiAddress.latitude
        addressRep.longitude = apiAddress.longitude
        //find city
        if (apiAddress.locality != null && apiAddress.locality != "None") {
            addressRep.city = apiAddress.locality
        }

        //find region
        if (apiAddress.subLocality != null && apiAddress.subLocality != "None"
        ) {
            addressRep.region = apiAddress.subLocality
        }
        //find street name
        if (apiAddress.thoroughfare != null) {
            addressRep.street = apiAddress.thoroughfare
        }
        //find street number
        if (apiAddress.subThoroughfare != null) {
            addressRep.streetNum = apiAddress.subThoroughfare
        }
        //find zipcode
        if (apiAddress.postalCode != null) {
            val build = apiAddress.postalCode.replace(" ", "")
            addressRep.zipcode = build
        }
        return addressRep
    }

    /**
     * If the address has coordinates, set, we send it back to maps for formatting.
     */
    private fun updateSelectedAddressFromPlaces(selectedAddress: Address) {
        // Rebuilds a Location from the address coordinates and reverse-geocodes it with zoom. The
        // geocoded result replaces the given address, and in edit mode it keeps its names,
        // comments and alias but loses its id.
        val location = Location("")
        location.latitude = selectedAddress.latitude.toDouble()
        location.longitude = selectedAddress.longitude.toDouble()
        getAddressForLocation(location, zoomToLocation = true)

    }

    /**
     * Returns a colour resource id, not a colour. onViewCreated resolves it with
     * ContextCompat.getColor.
     */
    fun getCloseActionBarColor(): Int {
        return R.color.id_sdk_toolbarButtonColor
    }

    /**
     * Checks to see if user has granted permissions.
     */
    fun hasGrantedPermissions(context: Context, vararg permissions: String): Boolean {
        // Every listed permission must be granted, and the first missing one returns false. An
        // empty list returns true.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Helper that checks to see if the user has granted permissions to use location services.
     * This is set to fail if either of them hasn't been granted.
     *
     * @return True if the user has granted permissions to use both of the location services.
     */
    protected fun hasLocationPermissions(): Boolean {
        // A detached fragment has no context and counts as having no permission.
        val hasAccess = context?.let {
            hasGrantedPermissions(
                it, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        return if (hasAccess != null) hasAccess else false
    }

    /**
     * Forwards to the activity's back handling. It is used by the close button and when setup
     * cannot go on.
     */
    protected fun onBackPressed() {
        activity?.onBackPressed()
    }
    /**
     * Fragment lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The app id and key must be set before initialize, and this runs before onViewCreated
        // asks for the map. Without both values MapsInitializer is not configured here.
        super.onCreate(savedInstanceState)
        if(hmsAppId != null && hmsKey != null) {
            MapsInitializer.setAppId(hmsAppId);
            MapsInitializer.setApiKey(hmsKey);
            MapsInitializer.initialize(requireContext());
        }
    }

    companion object {


        /**
         * Initializes the fragment with the proper arguments.
         *
         * @param chooseOrManageMode specifies if we select an address to deliver to, or view an address from the menu.
         * @param mode specifies the mode this instance will open int.
         * @param delegate specifies the receiptent of the messages from this instance.
         * @param selectedAddress the address object to be used for this operation.
         */
        @UiThread
        fun getInstance(
            mode: GetLocationModeEnum,
            chooseOrManageMode: AddressActivityModeEnum,
            delegate: GetLocationFragmentDelegate?,
            selectedAddress: Address?,
            isRootViewController: Boolean? = false,
            hmsAppId: String?,
            hmsKey: String?
        ): GetLocationFragment {
            // Values are put into fields rather than an arguments Bundle, so they exist only on
            // this instance. A null isRootViewController becomes false.
            val fragment = GetLocationFragment()
            fragment.mListener = delegate
            fragment.chooseOrManageMode = chooseOrManageMode
            fragment.mode = mode
            fragment.isRootViewController = isRootViewController ?: false
            fragment.selectedAddress = selectedAddress
            fragment.hmsAppId = hmsAppId
            fragment.hmsKey = hmsKey
            return fragment
        }

        /**
         * Map from google places returns a place object.
         * We create an address based on that.
         *
         * @param placeDetails
         * @return
         */
         private fun transformPlaceToUserAddress(placeDetails: Place?): Address {
            // Fills fields from the place's components by type. One component with several types
            // can set several fields, and a later component of the same type overwrites an earlier
            // one. Postal codes lose all spaces and are then trimmed. A null place or missing data
            // gives an Address with those fields unset.
            val address = Address()
            val location = placeDetails?.latLng
            if (location != null) {
                address.latitude =(location.latitude)
                address.longitude = location.longitude
            }
            val addressComponents = placeDetails?.addressComponents
            if (addressComponents != null) {
                val components = addressComponents.asList()
                for (component in components) {
                    if (component.types.size > 0) {
                        for (type in component.types) {
                            if (type != null) {
                                when (type) {
                                    "postal_code" -> {
                                        val name =  component.name.replace(" ", "")
                                        address.zipcode = name.trim { it <= ' ' }
                                    }
                                    "route" -> address.street = component.name
                                    "street_number" -> address.streetNum = component.name
                                    "locality" -> address.city = component.name
                                    "subLocality" -> address.region = component.name
                                }
                            }
                        }
                    }
                }
            }
            return address
        }
    }



    /**
     * Inflates the fragment w/ the map fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, as the fragment framework expects. binding stays null before
        // this and after onDestroyView.
        binding = FragmentGetLocationBinding.inflate(inflater,container,false)
        return binding?.root
    }
    override fun onDestroyView() {
        // Location updates are removed while the activity is still reachable. Binding is cleared
        // after super, so later callbacks find null views and their safe calls do nothing.
        removeLocator()
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Removes the map fragment, which is expected as the first child, using
        // commitAllowingStateLoss because state may already be saved by now. A first child of
        // another type is left alone, and transaction errors are printed and ignored.
        if (childFragmentManager.fragments.size > 0) {
            val hmsMapFragment = childFragmentManager.fragments.get(0) as? SupportMapFragment

            if (hmsMapFragment == null) {
                super.onDestroy()
                return
            }
            try {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.remove(hmsMapFragment).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }
    /**
     * Fragment life cycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without chooseOrManageMode the screen cannot decide how to confirm, so it goes back
        // instead of building the UI.
        if(!this::chooseOrManageMode.isInitialized) {
            onBackPressed()
            return
        }

        // Pan mode moves the window for the keyboard instead of resizing the layout that holds the
        // map.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        binding?.navigationHeaderView?.sdkViewToolbarLogo?.toolbarTitle?.setText(getString(R.string.my_location_string))

        binding?.navigationHeaderView?.close?.visibility = View.VISIBLE
        binding?.navigationHeaderView?.done?.visibility = View.INVISIBLE
        context?.let { binding?.navigationHeaderView?.close?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_arrow_back)) }
        binding?.navigationHeaderView?.close?.setOnClickListener {
            onBackPressed()
        }
        // Tints the back arrow with the toolbar button colour.
        context?.let {
            binding?.navigationHeaderView?.close?.setColorFilter(
                ContextCompat.getColor(it, getCloseActionBarColor()), PorterDuff.Mode.SRC_IN
            )
        }

        // Build the map.

        //init places library
        context?.let { Places.initialize(

            it,
            SignIn.getInstance(context).sdkConfiguration.placesApiKey 
        ) }

        //And this to get the autocomplete results.
        context?.let { placesClient = Places.createClient(it) }



        // The map comes from the first child fragment. If there is no child the screen goes back.
        // If the first child is not a SupportMapFragment, onMapReady never runs and mapObject
        // stays null.
        if (childFragmentManager.fragments.size > 0
        ) {
            val hmsMapFragment = childFragmentManager.fragments.get(0) as? SupportMapFragment
            hmsMapFragment?.getMapAsync(this)
        } else {
            onBackPressed()
        }
        setupSearchBar()

        //init location listener
        registerLocationListener()

        // Update the address, if one was provided.
        selectedAddress?.let {
            // An address that already has coordinates is geocoded again, and the result replaces
            // it as the selection. The alert below still checks the original object it was given.
            if (it.coordinatesAreSet()) {
                updateSelectedAddressFromPlaces(it)
            }
            displayAlertForIncompleteAddress(it)
        }

        // Both buttons run the same checks before the address leaves this screen.
        binding?.confirm?.setOnClickListener {
            performAddressIntegrityTests()
        }
        binding?.goToForm?.setOnClickListener {
            performAddressIntegrityTests()
        }
       binding?.blurredBackgroundHelpMessageTextView?.text = getString(R.string.help_hint_nogps)
        binding?.mapOverlayInstructionsTextView?.text = getString(R.string.get_location_help_text)

        binding?.goToCurrentLocationButton?.setOnClickListener {

            // Does nothing until a fix has been received.
            val latlng = getLatLng(userLocation)
            if(latlng != null) {
                zoomToLocation(latlng, zoomLevel = kZoomLevel, animate = true)
            }

        }

        // Confirm starts enabled only when an address was passed in. Later, setAddressText keeps
        // it in step with the selection.
        binding?.confirm?.isEnabled = (selectedAddress != null)

    }

    /**
     * Switches the overlays back to map mode, then hides the keyboard of whichever view has focus.
     * It does nothing when detached, and errors are printed and ignored.
     */
    fun closeKeyboard() {
        if (activity == null) return
        setUIforMapSearch()
        try {
            val view = requireActivity().currentFocus
            if (view != null) {
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow(view.windowToken, 0)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing extra is saved, so the mode, address and delegate exist only in fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Provider state changes are ignored, and only fixes are acted on.
     */
    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * The two analytics flags make each event fire at most once per fragment instance.
     */
    private var shouldSendSearchByTextEvent = true
    private var shouldSendSearchFromMapEvent = true
    /**
     * Last move reason from onCameraMoveStarted, read by onCameraIdle to decide whether to
     * reverse-geocode.
     */
    private var reasonForMapMovement: Int = 0
    /**
     * One-shot flag set by setSearchText and consumed by the next non-empty search event.
     */
    private var notShowAutoComplete: Boolean = false

    /**
     * Reads the camera target, which is 0,0 when there is no map. It always updates the
     * current-location button. A new lookup without zoom starts only when the move that just ended
     * had the gesture or API-animation reason, and the first gesture also sends a one-time event.
     * The pin regrows right away, before the lookup answers.
     */
    override fun onCameraIdle() {

        val position = Location("")
        position.latitude = mapObject?.cameraPosition?.target?.latitude ?: 0.0
        position.longitude = mapObject?.cameraPosition?.target?.longitude ?: 0.0

        showOrHideGoToCurrentLocationButton(position)

        if (reasonForMapMovement == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
            || reasonForMapMovement == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
        ) {
            if (reasonForMapMovement == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && shouldSendSearchFromMapEvent) {
                FirebaseSDKUtil.sendEvent("add_address_select_location_from_map")
                shouldSendSearchFromMapEvent = false
            }
            getAddressForLocation(position, zoomToLocation = false)
            showMarker()

        }
    }

    /**
     * Records why the camera moved and shrinks the pin for gesture and API-animation moves, the
     * same cases onCameraIdle geocodes.
     */
    override fun onCameraMoveStarted(reason: Int) {
        reasonForMapMovement = reason
        if (reasonForMapMovement == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
            || reasonForMapMovement == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
        ) {
            hideMarker()
        }
    }

    override fun onCameraMove() {
    }

    override fun onCameraMoveCanceled() {
    }

    /**
     * The my-location layer and button are enabled only with permission, and a SecurityException
     * is logged. The initial camera step is skipped only in edit mode with an address lacking
     * coordinates. Otherwise the camera goes without animation to the address at zoom 18, or to
     * the default view at zoom 10. Camera listeners are registered after that first move.
     */
    override fun onMapReady(map: HuaweiMap) {
        // Make sure we have location permissions.
        mapObject = map
        if (hasLocationPermissions()) {
            mapObject?.uiSettings?.isMyLocationButtonEnabled = true
            try {
                mapObject?.setMyLocationEnabled(true)
            } catch (e: SecurityException) {
                Timber.e(e)
            }
        }
        // next we want to show where the user is, or where an existing address is.
        // If we are in edit mode with an address without coordinates, the camera is not moved.
        val address = selectedAddress
        // Example: edit mode with an address that has no coordinates leaves the camera unset,
        // while add mode with no address shows the default view.
        if (mode != GetLocationModeEnum.editAddress || address == null || address.coordinatesAreSet())
        {
            if( address == null || !selectedAddressLocationIsSet()) {
                    zoomToLocation(animate = false)
                } else {
                    zoomToAddress(address,animate =false)
            }
        }
         mapObject?.setOnCameraIdleListener(this)
               // camera movement
        mapObject?.setOnCameraMoveStartedListener(this)
        mapObject?.setOnCameraMoveListener(this)

    }

    /**
     * Collapses suggestions and fetches only the address, its components and its coordinates for
     * the chosen prediction. On success the place becomes the selection, the camera animates to
     * it, the prediction's primary text fills the search bar with autocomplete suppressed, and
     * search loses focus. If the map reports that animation with the API-animation reason,
     * onCameraIdle reverse-geocodes the centre and replaces this address.
     */
    override fun onPlaceSelection(searchResult: AutocompletePrediction?) {
                setSuggestionContainerVisibility(false)



        val placeId = searchResult?.getPlaceId()
        val placeFields = listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS,Place.Field.LAT_LNG)

        val fetchRequest = FetchPlaceRequest.builder(placeId ?: "", placeFields).build()

        placesClient.fetchPlace(fetchRequest).addOnSuccessListener(OnSuccessListener { response ->
            var place = response.place

            val address = transformPlaceToUserAddress(place)
            setSelectedAddress(address)
            updateUiForSelectedAddress(address)

            zoomToAddress(address, animate = true)

            setSearchText(searchResult?.getPrimaryText(null).toString())

            clearFocusFromSearchView()

        }).addOnFailureListener(OnFailureListener { exception: Exception? ->
            if (exception is ApiException) {
                val apiException = exception as ApiException?
                val statusCode = apiException?.statusCode
                val message = apiException?.message
                if (statusCode != null) {
                    StringBuilder().append("Place not found: ").append(message)
                }
            }
        })


    }


}
