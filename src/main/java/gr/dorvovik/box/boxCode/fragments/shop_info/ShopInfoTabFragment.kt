/*
 * Shows a shop's info tab: a static map pinned at the shop's coordinates, plus its address, phone,
 * work hours and legal details, all coloured from the neutral scheme. The shop is assigned through
 * getInstance before the fragment is shown. onCreateView creates the MapView and requests the map
 * asynchronously. onViewCreated then applies colours, fills the texts and wires the directions and
 * call buttons. The lifecycle overrides forward events to the MapView, and onMapReady later places
 * the pin and camera; every UI step reads the shared shopModel field.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.valdato.radd.getNeutralScheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getAddress
import gr.dorvovik.box.boxCode.helpers.doAsyncWithLogger
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.addSpace
import gr.dorvovik.box.boxCode.helpers.addToEnd
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.convertToBitmap
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.FragmentShopInfoMainBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import timber.log.Timber

class ShopInfoTabFragment: BaseBindingFragmentV2<FragmentShopInfoMainBinding>(), OnMapReadyCallback {

    /**
     * Set only by getInstance; when null, updateUI returns at once and the views keep their
     * inflated content.
     */
    private var shopModel: ShopModel? = null

    companion object {
        /**
         * Used as the marker and camera position whenever ShopModelHelper.hasValidLatLong rejects
         * the shop.
         */
        private val DEFAULT_POINT = LatLng(37.975036, 23.733649) // Default is Athina

        /**
         * Assigns shopModel straight onto the new instance; a null shop is accepted.
         */
        fun getInstance(shopModel: ShopModel?): ShopInfoTabFragment {
            return ShopInfoTabFragment().apply {
                this.shopModel = shopModel
            }
        }
    }

    /**
     * attachToRoot is false so the container, not the inflater, adds the root view.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentShopInfoMainBinding.inflate(inflater,container,false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super runs first because it produces the binding that mapView is read from; the saved
        // state is then handed to MapView.onCreate.
        val viewRoot = super.onCreateView(inflater, container, savedInstanceState)

        binding?.mapView?.onCreate(savedInstanceState)

        // If requesting the map throws, the error is logged and reported as a non-fatal issue, so
        // the map stays blank while the rest of the tab still works.
        try {
            binding?.mapView?.getMapAsync(this)
        } catch (ex: Exception) {
            Timber.e(ex)
            DSQApplication.LogNonFatalIssue("doWithLogger", ex)
        }

        return viewRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayoutShadow(binding?.nestedScrollView)

        // Colours are applied before updateUI fills the texts and visibility.
        setupUIColorsFromRAD()

        updateUI()

        // Both buttons get a listener built from the view, a 600L value and this fragment.
        binding?.directions?.let { directions ->
            directions.setOnClickListener(ShopInfoTabFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(directions, 600L, this))
        }

        binding?.callButton?.let { callButton ->
            callButton.setOnClickListener(ShopInfoTabFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure2(callButton, 600L, this))
        }
    }

    /**
     * The MapView needs low-memory, start, stop, pause, resume and destroy events forwarded in
     * step with the fragment.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    /**
     * The MapView is destroyed before super so it is torn down before the base class handles its
     * own view teardown.
     */
    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * Called by the Maps SDK once getMapAsync has a map ready; all map setup is delegated to
     * setMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        setMap(googleMap)
    }

    ///////// FOR PRIVATE USE:

    ///////// MAP:
    private fun setMap(googleMap: GoogleMap?) {
        setupCustomMapStyle(googleMap)

        // Add a marker at the shop's location (or the default point) and move the camera
        val latLongMarkerLoc = if (ShopModelHelper.hasValidLatLong(shopModel)) {
            LatLng(shopModel!!.latitude, shopModel!!.longitude)
        } else {
            DEFAULT_POINT
        }

        try {
            // The pin drawable is tinted with the accent colour and converted to a bitmap; if
            // context, drawable or bitmap is null, no marker is added but the camera still moves
            // below.
            context?.getDrawable(R.drawable.classic_map_pin_icon)?.apply {
                setTintList(ColorStateList.valueOf(getNeutralScheme().basicAccent.intColor))
            }?.convertToBitmap()?.let { bitmapOfCustomPin ->

                val btmDescr = BitmapDescriptorFactory.fromBitmap(bitmapOfCustomPin)

                googleMap?.addMarker(MarkerOptions().position(latLongMarkerLoc).icon(btmDescr))
            }
        } catch (ex: Exception) {
            // A failure while building or adding the marker is only logged, so the gesture,
            // toolbar and camera setup still runs.
            Timber.e(ex)
        }
        // With all gestures and the map toolbar off, the map acts as a fixed preview centred on
        // the location at zoom 15.
        googleMap?.uiSettings?.setAllGesturesEnabled(false)
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLongMarkerLoc, 15.0f))
    }

    private fun setupCustomMapStyle(mGoogleMap: GoogleMap?) {
        try {
            // Customise the styling of the base map using a themed JSON style.
            val gmapStyleAsString = GeneralUtils.getMapStylesWithTheming(context, false)!!

            if (gmapStyleAsString.isNotEmpty()) {
                mGoogleMap?.setMapStyle(MapStyleOptions(gmapStyleAsString))
            } else {
                // An empty style string leaves the default map look and only writes a debug log.
                Timber.tag("OrderStatusMapFragment").d("Not found custom Google Map style JSON")
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    ///////// UPDATE THE UI
    private fun setupWorkHoursV2() {
        // Without timetablesV2 the delivery label and container are hidden and no hours are built.
        if (shopModel?.timeTablesV2 == null) {
            hideTimetables()
            return
        }
        // Day names are resolved here, starting with Sunday, and passed with this fragment to the
        // closure that doAsyncWithLogger runs.
        val days = arrayListOf(
            MR.strings.sunday.getStringRes(),
            MR.strings.monday.getStringRes(),
            MR.strings.tuesday.getStringRes(),
            MR.strings.wednesday.getStringRes(),
            MR.strings.thursday.getStringRes(),
            MR.strings.friday.getStringRes(),
            MR.strings.saturday.getStringRes(),
        )
        doAsyncWithLogger(task = ShopInfoTabFragmentSetupWorkHoursV2Closure(days, this))
    }

    private fun setupLegalInfo() {
        // A null shop hides all five legal rows.
        if (shopModel == null) {
            binding?.nameTextView?.isVisible = false
            binding?.headquartersTextView?.isVisible = false
            binding?.addressTextView?.isVisible = false
            binding?.afmTextView?.isVisible = false
            binding?.gemiTextView?.isVisible = false
            return
        }
        val legalName = shopModel?.legalInfo?.brandName.getOrEmpty()
        val headquarters = shopModel?.legalInfo?.companyHeadquarters.getOrEmpty()
        val address = shopModel?.getAddress().getOrEmpty()
        val afm = shopModel?.taxNumber.getOrEmpty()
        val gemi = shopModel?.legalInfo?.commercialRegister.getOrEmpty()
        // When every value is empty the whole legal block is hidden; otherwise each row's
        // visibility follows its own value.
        if (legalName.isEmpty() && headquarters.isEmpty() && afm.isEmpty() && gemi.isEmpty() && address.isEmpty()) {
            binding?.nameTextView?.isVisible = false
            binding?.headquartersTextView?.isVisible = false
            binding?.addressTextView?.isVisible = false
            binding?.afmTextView?.isVisible = false
            binding?.gemiTextView?.isVisible = false
            return
        }
        // For example, with only taxNumber "123" set, only afmTextView is shown, reading the VAT
        // label, a space, then "123".
        binding?.nameTextView?.let { ViewUtils.setVisibleOrGone(it, legalName.isNotEmpty()) }
        binding?.headquartersTextView?.let { ViewUtils.setVisibleOrGone(it, headquarters.isNotEmpty()) }
        binding?.addressTextView?.let { ViewUtils.setVisibleOrGone(it, address.isNotEmpty()) }
        binding?.afmTextView?.let { ViewUtils.setVisibleOrGone(it, afm.isNotEmpty()) }
        binding?.gemiTextView?.let { ViewUtils.setVisibleOrGone(it, gemi.isNotEmpty()) }

        // Each row is built as its localised label plus a trailing space plus the value.
        binding?.nameTextView?.text = MR.strings.name_legal_info.getStringRes().addSpace(atEnd = true).addToEnd(legalName)
        binding?.headquartersTextView?.text = MR.strings.business_headquarters.getStringRes().addSpace(atEnd = true).addToEnd(headquarters)
        binding?.addressTextView?.text = MR.strings.store_address.getStringRes().addSpace(atEnd = true).addToEnd(address)
        binding?.afmTextView?.text = MR.strings.vat_legal_info.getStringRes().addSpace(atEnd = true).addToEnd(afm)
        binding?.gemiTextView?.text = MR.strings.gemi.getStringRes().addSpace(atEnd = true).addToEnd(gemi)
    }

    /**
     * Hides only the delivery label and its container.
     */
    private fun hideTimetables() {
        binding?.deliveryContainer?.visibility = View.GONE
        binding?.deliveryLabel?.visibility = View.GONE
    }

    private fun updateUI() {
        // Leaves the layout untouched for a null shop, so the legal rows and timetables keep their
        // inflated visibility.
        if (shopModel == null) {
            return
        }
        binding?.shopInfo?.setShop(shopModel)

        binding?.address?.text = shopModel?.getAddress()

        // The phone is passed as an argument to the store_number string rather than appended.
        binding?.shopContactPhone?.text =  MR.strings.store_number.getStringRes(shopModel?.phone)

        binding?.directions?.text = MR.strings.directions.getStringRes()

        binding?.callButton?.text = MR.strings.call.getStringRes()

        binding?.deliveryLabel?.text = MR.strings.delivery_label.getStringRes()

        binding?.complianceMessage?.text = MR.strings.compliance_message.getStringRes()

        // Work hours are set up before the legal info; both read the same shopModel.
        setupWorkHoursV2()

        setupLegalInfo()
    }

    ///////////////////// FOR PUBLIC USE ///////////////////
    override fun setupUIColorsFromRAD() {
        // super runs first, then these views are recoloured: accent for the action buttons, subtle
        // stroke for separators, recessive text for the legal rows and compliance message.
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)

        binding?.address?.setTextColor(getNeutralScheme().basicText.intColor)

        binding?.directions?.setTextColor(getNeutralScheme().basicAccent.intColor)

        binding?.shopContactPhone?.setTextColor(getNeutralScheme().basicText.intColor)

        binding?.callButton?.setTextColor(getNeutralScheme().basicAccent.intColor)

        binding?.shopInfoSeparator?.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.intColor)

        binding?.messageSeparator?.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.intColor)

        binding?.deliveryLabel?.setTextColor(getNeutralScheme().basicText.intColor)

        binding?.nameTextView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        binding?.headquartersTextView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        binding?.afmTextView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        binding?.gemiTextView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        binding?.addressTextView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        binding?.complianceMessage?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
    }
}
