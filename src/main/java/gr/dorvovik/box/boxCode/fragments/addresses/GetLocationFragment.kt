/*
 * Lets the user pick an address on a Huawei map by dragging the map under a fixed centre pin, by
 * typing a query that runs a nearby search, or from the device's location fix. Camera idle events,
 * location fixes and suggestion taps all end in a UserAddressModel. setSelectedAddress stores that
 * model, updateUiForSelectedAddress shows it, and AddressManager supplies the reverse geocoding.
 * The fragment has to be created through getInstance, because onViewCreated backs out when
 * chooseOrManageMode was never set. Camera callbacks start only after getMapAsync reaches
 * onMapReady. doneButtonPressed then either stores a temporary address for the delegate, opens the
 * details popup, or shows an alert naming the first missing field.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.valdato.radd.neutralScheme
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.site.api.SearchResultListener
import com.huawei.hms.site.api.SearchService
import com.huawei.hms.site.api.SearchServiceFactory
import com.huawei.hms.site.api.model.Coordinate
import com.huawei.hms.site.api.model.HwLocationType
import com.huawei.hms.site.api.model.NearbySearchRequest
import com.huawei.hms.site.api.model.NearbySearchResponse
import com.huawei.hms.site.api.model.SearchStatus
import com.huawei.hms.site.api.model.Site

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.AddressDetailsFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.adapters.PlaceAutocompleteAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.CompletionBlock
import gr.dorvovik.box.boxCode.customViews.SearchEvent
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isLocalityOk
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isReadyForDelivery
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.dorvovik.box.boxCode.utils.PermissionUtils
import gr.dorvovik.box.boxCode.utils.StringUtils.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.utils.StringUtils.isNullOrEmpty
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.FragmentGetLocationBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isManaged

import java.net.URLEncoder

import timber.log.Timber

/**
 * One object takes the map camera events, location updates, suggestion taps and the details
 * popup's callbacks, so every path writes the same selectedAddress field.
 */
class GetLocationFragment : BaseBindingFragmentV2<FragmentGetLocationBinding>(false, true, true), OnMapReadyCallback, PlaceAutocompleteAdapter.OnPlaceAutoCompleteSelectedListener,
    LocationListener,
    HuaweiMap.OnCameraIdleListener,
    HuaweiMap.OnCameraMoveStartedListener,
    HuaweiMap.OnCameraMoveListener,
    HuaweiMap.OnCameraMoveCanceledListener,
    AddressDetailsFragmentDelegate {
    /**
     * Replaced by getInstance. EditAddress turns off location updates and can skip the initial
     * camera placement. The onboarding and guest modes skip field checks in doneButtonPressed.
     */
    private var mode: GetLocationModeEnum = GetLocationModeEnum.AddAddress
    /**
     * Set only by getInstance. onViewCreated checks isInitialized and leaves the screen when it is
     * unset.
     */
    private lateinit var chooseOrManageMode: AddressActivityModeEnum
    private var delegate: GetLocationFragmentDelegate? = null
    /**
     * The current candidate address. setSelectedAddress replaces it and carries over the
     * user-entered fields of the previous one, so it holds either null or the latest geocoded or
     * selected address.
     */
    private var selectedAddress: UserAddressModel? = null
    /**
     * Turns true on the first location fix that arrives once the map exists. Later fixes only
     * refresh userLocation. It also gates the current-location button.
     */
    private var gotUserLocation = false
    private var mHuaweiMap: HuaweiMap? = null
    private var mLocationManager: LocationManager? = null
    /**
     * Only used to hide the left navigation button in the temporary onboarding mode.
     */
    private var isRootViewController = false
    /**
     * The most recent fix from any provider. It is the target of the current-location button and
     * the reference for the 200 m check.
     */
    private var userLocation: Location? = null
    /**
     * Zoom used when centring on an address or the user. zoomToLocation's own default of 10
     * applies only to the fallback view.
     */
    private var kZoomLevel = 18f
    /**
     * Set when the search text is filled in by code, so the next non-empty Search event is
     * swallowed once instead of starting a nearby search.
     */
    private var notShowAutoComplete = false

    /**
     * Does nothing without a selected address. The onboarding and guest modes accept the address
     * as it is. Other modes need street, street number, postal code and locality. Missing fields
     * are tested in the order street, postal code, street number, locality, so an address missing
     * both street and postal code only gets the street alert.
     */
    internal fun doneButtonPressed() {
        FirebaseUtilities.logEvent("click_confirm_address")
        val address = selectedAddress ?: return
        val currentMode = mode
        if(currentMode == GetLocationModeEnum.SetTemporaryLocationDuringOnboarding || currentMode == GetLocationModeEnum.EditGuestLocation) {
            address.id = 0
            showProgressBar(true)
            // When storing finishes, the progress bar is hidden. The address goes to the delegate
            // if one exists; otherwise the fragment is popped off the activity's back stack.
            AddressManager.sharedInstance.storeLocallyAndUpdateAddressesListAndSelect(address = address, completionBlock = {
                showProgressBar(false)
                if (delegate != null) {
                    delegate?.didGetLocationAndSelectAddress(address, mode!!)
                } else {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
            })
            return
        }

        // Every press that reaches here records the serialized address as a non-fatal issue before
        // validation, whatever the outcome.
        DSQApplication.LogNonFatalIssue("DoneButtonPressed Address: ${JsonUtils.convertJsonObjectToString(address)} ", Error("not valid address"))

        // All four fields present means the address is complete enough to continue to the details
        // step.
        if(isNotNullOrEmpty(address.street) && isNotNullOrEmpty(address.streetNumber) && isNotNullOrEmpty(address.postalCode) && isNotNullOrEmpty(address.locality)) {
                presentOrReturnToAddressDetailsActivity()
        } else if(isNullOrEmpty(address.street)) {
            FirebaseUtilities.logEvent("StringUtils.isNullOrEmpty(address.street)")
            displayAlert(
                title = getStringRes(MR.strings.app_name_label),
                message = getStringRes(MR.strings.complete_street_number),
                GetLocationFragmentDoneButtonPressedClosure2
            )
        } else if(isNullOrEmpty(address.postalCode)) {
            FirebaseUtilities.logEvent("StringUtils.isNullOrEmpty(address.postalCode)")
            displayAlert(
                title = getStringRes(MR.strings.app_name_label),
                message = getStringRes(MR.strings.complete_postal_code),
                GetLocationFragmentDoneButtonPressedClosure3
            )
        } else if(isNullOrEmpty(address.streetNumber)) {
            FirebaseUtilities.logEvent("StringUtils.isNullOrEmpty(address.streetNumber)")
            // A missing street number gets a confirm dialog rather than a plain alert. Return
            // reopens the search field with the keyboard so the user can type a fuller address.
            displayAlert(
                title = getStringRes(MR.strings.app_name_label),
                message = getStringRes(MR.strings.address_confirmation_message),
                okButtonString = getStringRes(MR.strings.ok_text),
                closeButtonString = getStringRes(MR.strings.return_button_title),
                onOK = GetLocationFragmentDoneButtonPressedClosure4(address, this),
                onClose =  {
                    focusOnBoxSearchView()
                }
            )
        }  else if(isNullOrEmpty(address.locality)) {
            FirebaseUtilities.logEvent("StringUtils.isNullOrEmpty(address.locality)")
            displayAlert(
                title = getStringRes(MR.strings.address_not_found),
                message = getStringRes(MR.strings.address_not_full_locality),
                GetLocationFragmentDoneButtonPressedClosure6
            )
        } else {
            FirebaseUtilities.logEvent("address_not_full_simple")
            displayAlert(
                title = getStringRes(MR.strings.app_name_label),
                message = getStringRes(MR.strings.address_not_full_simple),
                GetLocationFragmentDoneButtonPressedClosure7
            )
        }
    }

    /**
     * A missing camera target becomes 0.0/0.0. The button check runs on every idle. Reverse
     * geocoding and the pin run only when the last recorded move began as a gesture or an API
     * animation.
     */
    override fun onCameraIdle() {
        val centerLocation = Location("")
        centerLocation.latitude = mHuaweiMap?.cameraPosition?.target?.latitude ?: 0.0
        centerLocation.longitude = mHuaweiMap?.cameraPosition?.target?.longitude ?: 0.0
        showOrHideGoToCurrentLocationButton(centerLocation)

        if(reasonForMapMovement == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE || reasonForMapMovement == HuaweiMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            getAddressForLocation(centerLocation, false)
            showMarker()
        }
    }

    /**
     * Both a fix and a distance over 200 m are required. A pin 150 m from the user hides the
     * button; one 250 m away shows it.
     */
    private fun shouldShowCurrentLocationButton(pinLocation: Location): Boolean {
        val userLocation = this.userLocation
        return gotUserLocation && userLocation != null && distanceInMeters(pinLocation, userLocation) > 200.0f
    }

    private fun showOrHideGoToCurrentLocationButton(pinLocation: Location) {
        // The distance is computed off the UI thread, and only the resulting flag is passed back
        // to the UI thread to update the view.
        runOnDefaultThread {
            val show = shouldShowCurrentLocationButton(pinLocation)
            runOnUIThread(GetLocationFragmentShowOrHideGoToCurrentLocationButtonClosure1x1(show, this@GetLocationFragment))
        }
    }

    /**
     * Reason code of the latest onCameraMoveStarted. It stays 0 until the first move starts, and
     * onCameraIdle reads it to decide whether to geocode.
     */
    private var reasonForMapMovement = 0

    override fun onCameraMove() { }

    override fun onCameraMoveCanceled() {}

    /**
     * Only the reason is kept. onCameraIdle acts on it once the move settles.
     */
    override fun onCameraMoveStarted(reason: Int) {
        reasonForMapMovement = reason
    }

    private var searchService: SearchService? = null
    private var resultListener: SearchResultListener<NearbySearchResponse>? = null

    private var mPlaceAutocompleteAdapter: PlaceAutocompleteAdapter? = null

    /**
     * Builds the listener once; getPredictions calls this lazily. Each returned site becomes a
     * prediction holding its display text and the Site itself. A null or empty response leaves the
     * adapter untouched, so earlier suggestions stay on screen. The first non-empty result creates
     * the adapter and attaches it to the list view; later ones swap its data.
     */
    private fun initialiseSearch() {
        resultListener = object : SearchResultListener<NearbySearchResponse> {
            // Return search results upon a successful search.
            override fun onSearchResult(results: NearbySearchResponse?) {
                val list = java.util.ArrayList<MyAutoCompletePrediction>()
                val sites : List<Site>? = results?.sites
                if (results != null && results.sites != null) {
                    for ((i, site) in results.sites.withIndex()) {
                        val myAutoCompletePrediction = MyAutoCompletePrediction()
                        myAutoCompletePrediction.description = getAddressFromPrediction(site)
                        myAutoCompletePrediction.site = sites?.get(i)
                        list.add(myAutoCompletePrediction)
                    }
                }

                if (list.isNotEmpty()) {
                    if(mPlaceAutocompleteAdapter == null) {
                        mPlaceAutocompleteAdapter = PlaceAutocompleteAdapter(
                            context,
                            list,
                            this@GetLocationFragment,
                            neutralScheme.basicText.intColor
                        )
                        binding?.placesSuggestionsListView?.adapter = mPlaceAutocompleteAdapter
                    } else {
                        mPlaceAutocompleteAdapter?.customNotififyDataSetChange(list)
                    }
                }
            }

            override fun onSearchError(status: SearchStatus) {
                val errorCode = status.errorCode
                val msg = status.errorMessage
                val sb = java.lang.StringBuilder()
                sb.append("Error : ").append(errorCode).append(" ").append(msg)
            }
        }
    }

    /**
     * A structured address wins over formatAddress, giving "thoroughfare streetNumber, locality
     * postalCode, country". With neither available the text is empty.
     */
    private fun getAddressFromPrediction(site: Site): String
    {
        if (null != site.address)
        {
            return site.address.thoroughfare + " " + site.address.streetNumber + ", " + site.address.locality + " " + site.address.postalCode + ", " + site.address.country;
        }
        if (null != site.formatAddress)
        {
            return site.formatAddress
        }
        return ""
    }

    /**
     * The search service and listener are created on first use. If creating the service throws,
     * the error is printed and the screen is left. searchService then stays null, so the
     * nearbySearch call is skipped through the safe call.
     */
    private fun getPredictions(searchTerm: String) {
        if (searchService == null) {
            try {
                val encodedStringCredential =
                    URLEncoder.encode("YOUR_HUAWEI_SEARCH_KIT_API_KEY", "utf-8")
                // Obtain an instance of SearchService.
                searchService = SearchServiceFactory.create(activity, encodedStringCredential)
            } catch (e: Exception) {
                e.printStackTrace()
                onBackPressed()
            }
        }
        if (resultListener == null) {
            initialiseSearch()
        }
        // Every query is limited to street addresses within 50000 m of the one fixed coordinate
        // below, whatever the user's position.
        val request = NearbySearchRequest()
        request.query = searchTerm
        request.location = Coordinate(37.984563, 23.758402)
        request.radius = 50000
        request.hwPoiType = HwLocationType.STREET_ADDRESS
        searchService?.nearbySearch(request, resultListener)
    }



    /**
     * Both fine and coarse permission must be granted to start updates. Otherwise the search field
     * becomes the entry point.
     */
    private fun registerLocationListener(){

        mLocationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        if (PermissionUtils.hasGrantedPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            doOnPermissionGranted()
        } else {
            doOnPermissionDenied()
        }
    }

    /**
     * Only acts when the binding holds the search view. Hides the keyboard, collapses suggestions
     * (which may bring up the help message) and drops focus.
     */
    private fun clearFocusFromBoxSearchView() {
        if(binding?.boxSearchView != null) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?)?.hideSoftInputFromWindow(
                binding?.boxSearchView?.windowToken,
                0
            )
            setSuggestionContainerVisibility(false)
            binding?.boxSearchView?.clearFocus()
        }
    }

    /**
     * Opens the keyboard through both InputMethodManager and GeneralUtils, focuses the field and
     * shows the suggestions overlay.
     */
    private fun focusOnBoxSearchView() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?)?.showSoftInput(
            binding?.boxSearchView,
            InputMethodManager.SHOW_IMPLICIT
        )
        binding?.boxSearchView?.requestViewFocus()
        GeneralUtils.showKeyboard(binding?.boxSearchView?.editText(), context)
        setSuggestionContainerVisibility(true)
    }

    /**
     * Without location there is nothing to reverse geocode, so the address bar is hidden until
     * setAddressText shows it and the hint asks for a typed address.
     */
    private fun doOnPermissionDenied() {
        focusOnBoxSearchView()
        binding?.addressTextViewContainer?.visibility = View.GONE
        binding?.boxSearchView?.setHint(getStringRes(gr.valdato.kmmsharedmodule.MR.strings.location_add_prompt_hint))
    }

    private fun doOnPermissionGranted(){
        initLocationManager()
        setSuggestionContainerVisibility(false)
    }

    /**
     * False both for no address and for an address whose coordinates are not set.
     */
    private fun selectedAddressLocationIsSet() : Boolean {
        val selectedAddress = selectedAddress ?: return false

        if(!selectedAddress.coordinatesAreSet()) {
            return false
        }

        return true
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0]. A one-element array
     * is enough because bearings only go into larger arrays.
     */
    private fun distanceInMeters(startLocation: Location, endLocation: Location): Float {
        val results = FloatArray(1)
        Location.distanceBetween(
            startLocation.latitude, startLocation.longitude,
            endLocation.latitude, endLocation.longitude,
            results
        )
        return results[0]
    }

    /**
     * EditAddress never requests updates, so a device fix cannot override the address being
     * edited. Both GPS and network providers are used when present, with a 50 ms minimum time and
     * no minimum distance, and both feed onLocationChanged. The only caller runs after the
     * permission check.
     */
    @SuppressLint("MissingPermission")
    private fun initLocationManager(){

        if(this.mode == GetLocationModeEnum.EditAddress) return
        if (mLocationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true) {
            mLocationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                50,
                0f,
                this
            )
        }
        if (mLocationManager?.allProviders?.contains(LocationManager.NETWORK_PROVIDER) == true) {
            mLocationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                50,
                0f,
                this
            )
        }
    }

    /**
     * Needs an attached activity and the permissions. It removes this listener from every provider
     * it was registered with.
     */
    private fun removeLocator(){
        if(activity==null){
            return
        }

        if (hasLocationPermissions()) {
            mLocationManager?.removeUpdates(this)
        }
    }

    private fun getLatLng(location: Location?) : LatLng? {
        if(location == null) return null
        return LatLng(location.latitude, location.longitude)
    }

    /**
     * Logs the event on every call, including camera idle. A null result is retried once with
     * shouldRetry false, so a second failure leaves the current address unchanged. On success the
     * address is stored and shown, then zoomed to if asked.
     */
    private fun getAddressForLocation(location: Location, zoomToLocation: Boolean, shouldRetry: Boolean = true) {
        FirebaseUtilities.logEvent("click_locate_me_on_map")
        AddressManager.sharedInstance.reverseGeocode(location) { address ->
            if(address != null) {
                setSelectedAddress(address)
                updateUiForSelectedAddress(address)
                if (zoomToLocation) {
                    zoomToAddress(address, true)
                }
            } else {
                if(shouldRetry) {
                    getAddressForLocation(location, zoomToLocation, false)
                }
            }
        }
    }

    private fun zoomToAddress(address: UserAddressModel, animate: Boolean){
        zoomToLocation(LatLng(address.latitude, address.longitude), kZoomLevel, animate)
    }

    /**
     * With no arguments apart from animate, it shows the default coordinate at zoom 10; onMapReady
     * uses this when there is no located address. Camera errors are logged, not thrown.
     */
    private fun zoomToLocation(location: LatLng = LatLng(37.98381, 23.727539), zoomLevel: Float = 10f, animate: Boolean){
        try {
            val position = CameraPosition.Builder()
                .target(location)
            position.zoom(zoomLevel)
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(position.build())
            if (animate) {
                mHuaweiMap?.animateCamera(cameraUpdate)
            } else {
                mHuaweiMap?.moveCamera(cameraUpdate)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("zoomToLocation", e)
        }
    }

    /**
     * Every fix refreshes userLocation. Only the first fix after the map is ready sets
     * gotUserLocation, and it geocodes only when the selected address has no coordinates. Fixes
     * that arrive before onMapReady are therefore stored but never geocoded.
     */
    override fun onLocationChanged(location: Location) {
        userLocation = location
        if(mHuaweiMap !=null && !gotUserLocation) {
            gotUserLocation=true
            if(!selectedAddressLocationIsSet()) {
                getAddressForLocation(location, true)
            }
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * Showing puts the blurred overlay and suggestions over the map and hides the drag
     * instructions. Hiding shows the help message when nothing can be located: no address and no
     * permission, or an address with display text but no coordinates. Otherwise the overlay and
     * help go away and the drag instructions return.
     */
    private fun setSuggestionContainerVisibility(visible: Boolean) {
        if(visible) {
            binding?.placesSuggestionsContainer?.visibility = View.VISIBLE
            binding?.blurBackgroundView?.visibility = View.VISIBLE
            binding?.mapOverlayInstructionsContainer?.visibility = View.GONE
        } else {
            // Show the help message when there is nothing to locate on the map
            if((selectedAddress == null && !hasLocationPermissions()) ||
                (selectedAddress?.coordinatesAreSet() == false && !selectedAddress?.toDisplayString().isNullOrEmpty())) {
                binding?.blurBackgroundView?.visibility = View.VISIBLE
                binding?.blurredBackgroundHelpMessageView?.visibility = View.VISIBLE
                binding?.mapOverlayInstructionsContainer?.visibility = View.VISIBLE
            } else {
                binding?.placesSuggestionsContainer?.visibility = View.GONE
                binding?.blurBackgroundView?.visibility = View.GONE
                binding?.mapOverlayInstructionsContainer?.visibility = View.VISIBLE
                binding?.blurredBackgroundHelpMessageView?.visibility = View.GONE
            }
        }
    }

    /**
     * The my-location layer is enabled only with both permissions. When EditAddress receives an
     * address without coordinates, the camera is left where it is. Otherwise it jumps, without
     * animation, to the address or to the default view. Camera listeners are attached after that
     * first camera call.
     */
    override fun onMapReady(map: HuaweiMap?) {

        mHuaweiMap = map
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mHuaweiMap?.uiSettings?.isMyLocationButtonEnabled = true
                mHuaweiMap?.isMyLocationEnabled = true
            }

            setupCustomMapStyle(map)
        } catch (ex: Exception){
            Timber.e(ex)
            DSQApplication.LogNonFatalIssue("doWithLogger", ex)
        }

        val address = selectedAddress
        if(mode != GetLocationModeEnum.EditAddress || address == null || address.coordinatesAreSet()) {
            if(address != null && selectedAddressLocationIsSet()) {
                zoomToAddress(address, false)
            } else {
                zoomToLocation(animate = false)
            }
        }

        mHuaweiMap?.setOnCameraIdleListener(this)
        mHuaweiMap?.setOnCameraMoveStartedListener(this)
        mHuaweiMap?.setOnCameraMoveListener(this)
        mHuaweiMap?.setOnCameraMoveCanceledListener(this)
    }

    /**
     * A null place yields an empty model from transformPlaceToUserAddress.
     * updateUiForSelectedAddress clears the search text first, then setSearchText puts the
     * description back and sets notShowAutoComplete, so that text does not start a new search.
     */
    override fun onPlaceSelection(place: MyAutoCompletePrediction?) {
        setSuggestionContainerVisibility(false)
        val selectedAddressFromSearch = transformPlaceToUserAddress(place?.site)
        setSelectedAddress(selectedAddressFromSearch)
        updateUiForSelectedAddress(selectedAddressFromSearch)
        zoomToAddress(selectedAddressFromSearch, true)
        setSearchText(place?.description ?: "")
        clearFocusFromBoxSearchView()
    }

    /**
     * Resets the search field, shows the address in the bar, drops stale suggestions and stops
     * location updates. After any selection, later fixes no longer arrive.
     */
    private fun updateUiForSelectedAddress(address: UserAddressModel) {
        setSearchText("")
        binding?.boxSearchView?.setHint(getStringRes(MR.strings.cant_find_address))
        setAddressText(address.toDisplayString())
        emptyPredictionList()
        removeLocator()
    }

    private fun emptyPredictionList(){
        mPlaceAutocompleteAdapter?.customNotififyDataSetChange(arrayListOf())
    }

    /**
     * Non-empty text sets the skip flag. Empty text clears it, so a reset does not swallow the
     * user's next real query.
     */
    private fun setSearchText(text: String) {
        notShowAutoComplete = true
        if (text == null || text.isEmpty()) {
            notShowAutoComplete = false
        }
        binding?.boxSearchView?.setSearchText(text)
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            binding?.boxSearchView?.windowToken, 0
        )
        binding?.boxSearchView?.clearFocus()
    }

    /**
     * Makes the bar visible again even if permission denial hid it.
     */
    private fun setAddressText(text: String?) {
        binding?.addressTextView?.text = text
        if(binding?.addressTextViewContainer?.visibility == View.GONE) {
            binding?.addressTextViewContainer?.visibility = View.VISIBLE
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.addressTextViewContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.mapImageView?.setColorFilter(neutralScheme.basicText.intColor)
        binding?.addressTextView?.setTextColor(neutralScheme.basicText.intColor)
        binding?.mapOverlayInstructionsContainer?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.mapOverlayInstructionsTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.goToCurrentLocationButtonIcon?.setColorFilter(neutralScheme.basicAccent.intColor)
        binding?.confirmView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.blurredBackgroundHelpMessageView?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.blurredBackgroundHelpMessageTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.placesSuggestionsCardView?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.placesSuggestionsListView?.setBackgroundTint(neutralScheme.basicBackground.intColor)
    }

    /**
     * Leaves early when not created through getInstance, and also when no child fragment exists to
     * host the map. setupSearchBar runs before registerLocationListener, so on denial the prompt
     * hint replaces the default one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(!::chooseOrManageMode.isInitialized) {
            this@GetLocationFragment.onBackPressed()
            return
        }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupUIColorsFromRAD()
        setHeaderTitle(getStringRes(MR.strings.your_location))

        if(mode == GetLocationModeEnum.SetTemporaryLocationDuringOnboarding && isRootViewController) {
            setLeftNavigationButtonVisibility(false)
        }

        if (childFragmentManager.fragments.size > 0) {
            (childFragmentManager.fragments[0] as? SupportMapFragment)?.getMapAsync(this)
        } else {
            this@GetLocationFragment.onBackPressed()
        }
        setupSearchBar()
        registerLocationListener()
        // An incoming address with coordinates is reverse geocoded and zoomed to again. Any
        // incoming address also gets checked for a completeness alert.
        selectedAddress?.let {
            if(it.coordinatesAreSet()) {
                updateSelectedAddressFromPlaces(it)
            }
            displayAlertForIncompleteAddress(it)
        }

        binding?.confirm?.setText(
            getStringRes(MR.strings.continue_button)
        )

        binding?.confirm?.let { confirm ->
            confirm.setOnClickListener(GetLocationFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(confirm, 600L, this))
        }

        binding?.blurredBackgroundHelpMessageTextView?.text = getStringRes(MR.strings.no_results_found)
        binding?.mapOverlayInstructionsTextView?.text = getStringRes(MR.strings.drag_map)

        // Does nothing until a fix has arrived; then it animates to it at kZoomLevel.
        binding?.goToCurrentLocationButton?.setOnClickListener {
            val location = getLatLng(userLocation)
            location?.let {
                zoomToLocation(it, kZoomLevel, true)
            }
        }
    }

    companion object {
        private val southWestBound = LatLng(
            34.325683, 19.875786
        )
        private val northEastBound = LatLng(
            41.853549, 26.885063
        )

        /**
         * A Realm-managed object cannot be changed outside a write transaction, and this fragment
         * writes fields such as id and floorLevel on selectedAddress. A null address leaves the
         * field null, and a null isRootViewController counts as false.
         */
        fun getInstance(mode: GetLocationModeEnum, chooseOrManageMode: AddressActivityModeEnum, delegate: GetLocationFragmentDelegate?, selectedAddress: UserAddressModel?, isRootViewController: Boolean? = false): GetLocationFragment {
            return GetLocationFragment().apply {
                this.delegate = delegate
                this.chooseOrManageMode = chooseOrManageMode
                this.mode = mode
                this.isRootViewController = isRootViewController ?: false
                if(selectedAddress != null) {
                    if (selectedAddress.isManaged()) {
                        // Keep an unmanaged copy; fall back to the given object if copying fails
                        this.selectedAddress = try {
                            selectedAddress.copyFromRealm()
                        } catch (e: Exception) {
                            selectedAddress
                        }
                    } else {
                        this.selectedAddress = selectedAddress
                    }
                }
            }
        }

        /**
         * Fields missing from the Site keep the model's defaults. For example, a site without a
         * location gives an address whose coordinates are never assigned here.
         */
        private fun transformPlaceToUserAddress(placeDetails: Site?): UserAddressModel {
            return UserAddressModel().apply {
                placeDetails?.location?.let {
                    latitude = it.lat
                    longitude = it.lng
                }

                placeDetails?.address?.let {
                    streetNumber = it.streetNumber
                    street = it.thoroughfare
                    postalCode = it.postalCode
                    locality = it.locality
                }
            }
        }
    }

    /**
     * The themed style string is only checked for being non-empty. The style actually applied
     * comes from the night or simple raw resource, chosen by dark mode. Any failure, including a
     * null from the !! calls, is logged and the default style stays.
     */
    private fun setupCustomMapStyle(mGoogleMap: HuaweiMap?){
            try {
                val mapStyleRaw =
                    GeneralUtils.getMapStylesWithTheming(context, false)
                if (mapStyleRaw!!.isNotEmpty()) {
                    val simpleJSON =
                        if (DarkModeUtils.isAppInDarkMode(requireContext())) MapStyleOptions.loadRawResourceStyle(
                            context, R.raw.mapstyle_night
                        )!! else MapStyleOptions.loadRawResourceStyle(
                            context, R.raw.mapstyle_simple
                        )!!
                    mGoogleMap?.setMapStyle(simpleJSON)
                } else {
                    Timber.tag("OrderStatusMapFragment")
                        .d("Not found custom Google Map style JSON")
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
    }

    /**
     * Only the first failing check shows an alert, in the order locality, coordinates, delivery
     * readiness. Missing coordinates also put the reverse-geocode text into the search field,
     * which opens the search.
     */
    private fun displayAlertForIncompleteAddress(address: UserAddressModel) {
        if(!address.isLocalityOk()) {
            FirebaseUtilities.logEvent("!address.isLocalityOk()")
            displayAlert(title = null, message = getStringRes(MR.strings.address_found), onOK = GetLocationFragmentDisplayAlertForIncompleteAddressClosure)
        } else if(!address.coordinatesAreSet()) {
            FirebaseUtilities.logEvent("!address.coordinatesAreSet()")
            displayAlert(title = null, message = getStringRes(MR.strings.address_not_complete), onOK = GetLocationFragmentDisplayAlertForIncompleteAddressClosure2)
            if(isNotNullOrEmpty(address.toReverseGeocodeDisplayString())) {
                prefillIncomleteAddress(address.toReverseGeocodeDisplayString())
            }
        } else if(!address.isReadyForDelivery()) {
            FirebaseUtilities.logEvent("!address.isReadyForDelivery()")
            displayAlert(title = null, message = getStringRes(MR.strings.we_found_your_address_missing_fields), onOK = GetLocationFragmentDisplayAlertForIncompleteAddressClosure3)
        }
    }

    /**
     * Writes straight to the view instead of going through setSearchText, so notShowAutoComplete
     * is left as it is.
     */
    private fun prefillIncomleteAddress(toReverseGeocodeDisplayString: String?) {
        if(toReverseGeocodeDisplayString.isNullOrEmpty()) return
        focusOnBoxSearchView()
        binding?.boxSearchView?.setSearchText(toReverseGeocodeDisplayString)
    }

    /**
     * Floor, bell name, alias, comments and id move from the previous address onto the new one, so
     * moving the pin keeps what the user typed. The passed object itself is modified.
     */
    private fun setSelectedAddress(address: UserAddressModel) {

            selectedAddress?.let {
                address.floorLevel = it.floorLevel
                address.bellName = it.bellName
                address.alias = it.alias
                address.comments = it.comments
                address.id = it.id
            }

            selectedAddress = address
    }

    /**
     * Rebuilds a Location from the stored coordinates and geocodes it with zoom. The result
     * replaces the address, but setSelectedAddress keeps the user's extra fields.
     */
    private fun updateSelectedAddressFromPlaces(address: UserAddressModel){
        val location = Location("")
        location.latitude=address.latitude
        location.longitude=address.longitude
        getAddressForLocation(location, true)
    }

    /**
     * Routes search view events. Search with text queries nearby places unless the skip flag is
     * set, and that flag is cleared here. Search with empty text clears suggestions. Begin-editing
     * opens the overlay, and CloseKeyboard only closes the keyboard. Any other event collapses the
     * search.
     */
    private fun setupSearchBar(){

        binding?.boxSearchView?.setHint(
            getStringRes(MR.strings.get_location_hint)
        )

        binding?.boxSearchView?.completionBlock = (object : CompletionBlock {
            override fun onResult(event: SearchEvent, query: String) {
                if(event == SearchEvent.Search) {
                    if(query.isNotEmpty()) {
                        if(notShowAutoComplete) {
                            notShowAutoComplete=false
                            return
                        }
                        getPredictions(query)
                    } else mPlaceAutocompleteAdapter?.customNotififyDataSetChange(arrayListOf())
                } else if(event == SearchEvent.DidBeginEditing) {
                    focusOnBoxSearchView()
                    FirebaseUtilities.logEvent("tap_search_address")
                } else if(event == SearchEvent.CloseKeyboard) {
                    closeKeyboard()
                } else  {
                    clearFocusFromBoxSearchView()
                }
            }
            // With empty text the search collapses; with text still present the field stays open
            // for editing.
            override fun onCloseButtonClicked(text: String) {
                if(text.isEmpty()) {
                    clearFocusFromBoxSearchView()
                } else {
                    focusOnBoxSearchView()
                }
            }
        })
    }
    override fun didDeleteAddress(address: UserAddressModel) { }

    /**
     * Removes the temporary address before storing and forwarding the saved one to this fragment's
     * delegate.
     */
    override fun didSaveAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum?) {
        AddressManager.sharedInstance.deleteTemporaryAddress()
        selectedAddress = address
        delegate?.didGetLocationAndSelectAddress(address, mode!!)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGetLocationBinding {
        return  FragmentGetLocationBinding.inflate(inflater, container, false)
    }

    /**
     * Stops updates and hides the keyboard first. The map child is removed with
     * commitAllowingStateLoss because the state may already be saved at this point. If the first
     * child is not the map, super.onDestroy runs right away through the elvis return.
     */
    override fun onDestroy() {
        removeLocator()
        clearFocusFromBoxSearchView()
        if (childFragmentManager.fragments.size > 0) {
            val mapFragment = (childFragmentManager.fragments[0] as? SupportMapFragment?) ?: return super.onDestroy()
            try {
                childFragmentManager.beginTransaction()
                    .remove(mapFragment).commitAllowingStateLoss()
            } catch (e : Exception) {
                DSQApplication.LogNonFatalIssue("GetLocationFragment", e)
            }
        }
        super.onDestroy()
    }

    /**
     * This fragment is the popup's delegate, so didSaveAndSelectAddress comes back here. The popup
     * receives the selectedAddress field.
     */
    private fun presentAddressDetailsViewController(address: UserAddressModel) {
        startFragmentAsPopUp(AddressDetailsFragment.getInstance(mode, chooseOrManageMode, this, selectedAddress), "addressDetailsFragment")
    }

    private fun showMarker() {
        binding?.mapPositionImage?.visibility = View.VISIBLE
    }

    /**
     * In EditAddress with Manage mode, the address goes straight back to the delegate and this
     * screen is popped. Every other combination opens the details popup.
     */
    internal fun presentOrReturnToAddressDetailsActivity() {
        val address = selectedAddress ?: return
        DSQApplication.LogNonFatalIssue("presentOrReturnToAddressDetailsActivity: ${JsonUtils.convertJsonObjectToString(address)} ", Error("not valid address"))
        if(mode == GetLocationModeEnum.EditAddress) {
            if(chooseOrManageMode == AddressActivityModeEnum.Manage) {
                delegate?.didGetLocationAndSelectAddress(address, GetLocationModeEnum.EditAddress)
                activity?.supportFragmentManager?.popBackStackImmediate()
            } else {
                presentAddressDetailsViewController(address)
            }
        } else  {
            presentAddressDetailsViewController(address)
        }
    }
}
