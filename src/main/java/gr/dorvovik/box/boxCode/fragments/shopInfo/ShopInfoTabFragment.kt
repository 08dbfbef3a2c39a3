/*
 * Fills a shop's info tab with its header, address, a fixed map preview with a tinted pin, opening
 * hours and legal details, all coloured from the neutral scheme. updateUI runs once when the view
 * is created and again when the map arrives through getMapAsync. Only the second pass, with
 * huaweiMap set, fills the phone, hours, legal rows and marker. The MapView's lifecycle is
 * forwarded by hand from each fragment callback, and shopModel must be set before the view is
 * created.
 */
package gr.dorvovik.box.boxCode.fragments.shopInfo

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.address
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.addSpace
import gr.dorvovik.box.boxCode.helpers.addToEnd
import gr.dorvovik.box.boxCode.helpers.convertToBitmap
import gr.dorvovik.box.boxCode.helpers.orEmpty
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.FragmentShopInfoMainBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import timber.log.Timber

class ShopInfoTabFragment : BaseBindingFragmentV2<FragmentShopInfoMainBinding>(), OnMapReadyCallback {
    /**
     * Stays null until the getMapAsync callback stores it, and updateUI uses it to choose between
     * the short pass and the full pass.
     */
    private var huaweiMap: HuaweiMap? = null

    var shopModel: ShopModel? = null

    companion object {
        /**
         * The model is set as a plain property after construction. A null model makes updateUI
         * return at once, so the inflated layout is left untouched.
         */
        fun getInstance(shopModel:ShopModel?):ShopInfoTabFragment =
            ShopInfoTabFragment().apply {
                this@apply.shopModel = shopModel
            }

        /**
         * Used as both the camera target and the pin position whenever the shop fails
         * hasValidLatLong.
         */
        private val DEFAULT_POINT = LatLng(37.975036, 23.733649)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopInfoMainBinding {
        return FragmentShopInfoMainBinding.inflate(inflater, container, false)
    }

    /**
     * Called from setupWorkHoursV2 when the shop has no timeTablesV2, so the delivery hours
     * section and its label disappear together.
     */
    private fun hideTimetables() {
        binding?.deliveryContainer?.visibility = View.GONE
        binding?.deliveryLabel?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayoutShadow(binding?.nestedScrollView)

        // Colours are applied before the first updateUI, which only sets the shop header and
        // address because the map is still null.
        setupUIColorsFromRAD()
        updateUI()

        try {
            // The map view gets onCreate with the saved state before getMapAsync is called. Any
            // exception in this block is logged as non-fatal so the rest of the tab still shows.
            binding?.mapView?.onCreate(savedInstanceState)
            binding?.mapView?.onResume()
            // The map comes to this lambda and not to onMapReady. Storing it and calling updateUI
            // again makes the map-dependent branch run.
            binding?.mapView?.getMapAsync {
                huaweiMap = it
                updateUI()
            }
        }catch (e:Exception){
            DSQApplication.LogNonFatalIssue("", e)
        }

        // The directions view is hidden on every creation, after setupUIColorsFromRAD has already
        // coloured it.
        binding?.directions?.visibility = View.GONE
    }

    /**
     * Left empty because the map is received by the lambda passed to getMapAsync.
     */
    override fun onMapReady(gmap: HuaweiMap?) {}


    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        // The map view is destroyed before the base class handles view teardown.
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.address?.setTextColor(neutralScheme.basicText.intColor)
        binding?.directions?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.shopContactPhone?.setTextColor(neutralScheme.basicText.intColor)
        binding?.callButton?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.shopInfoSeparator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.messageSeparator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.deliveryLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.nameTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.headquartersTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.afmTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.gemiTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.addressTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.complianceMessage?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    private fun setupWorkHoursV2() {
        val timeTables = shopModel?.timeTablesV2

        if (timeTables == null) {
            hideTimetables()
            return
        }

        // Localized day names in order with Sunday at index 0, resolved here on the calling
        // thread. They are then passed with this fragment to a closure run through
        // runOnDefaultThread.
        val daysOrder = arrayListOf(
            MR.strings.sunday.getStringRes(),
            MR.strings.monday.getStringRes(),
            MR.strings.tuesday.getStringRes(),
            MR.strings.wednesday.getStringRes(),
            MR.strings.thursday.getStringRes(),
            MR.strings.friday.getStringRes(),
            MR.strings.saturday.getStringRes()
        )

        runOnDefaultThread(ShopInfoTabFragmentSetupWorkHoursV2Closure(daysOrder, this))

    }

    private fun updateUI() {
        // The local non-null copy shadows the property, so a missing model ends the method before
        // any view is touched.
        val shopModel = shopModel ?: return

        val map = this.huaweiMap
        // Header and address are set on every call, including the first call where the map is
        // still null.
        binding?.shopInfo?.setShop(this.shopModel)
        binding?.address?.text = this.shopModel?.address


        if (shopModel != null && map != null) {

            // The coordinates are chosen here. If hasValidLatLong is false, point is
            // DEFAULT_POINT; otherwise it is LatLng(shopModel.latitude, shopModel.longitude).
            val point: LatLng = if (!ShopModelHelper.run { shopModel.hasValidLatLong() }) {
                DEFAULT_POINT
            } else {
                LatLng(shopModel.latitude, shopModel.longitude)
            }


            setupCustomMapStyle(map)

            // Gestures and the toolbar are turned off so the map is a fixed preview of the shop's
            // surroundings.
            map.uiSettings?.setAllGesturesEnabled(false)
            map.uiSettings?.isMapToolbarEnabled = false

            // The camera is moved straight to the point at zoom level 15, with no animation.
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(point, 15f)
            )

            binding?.shopContactPhone?.text =
                resources.getString(R.string.shop_phone_info, this.shopModel?.phone)
            // Hours and legal rows are filled only in this branch, so they stay as inflated until
            // the map is ready.
            setupWorkHoursV2()
            setupLegalInfo()

            try {
                // The pin drawable is tinted with the accent colour, turned into a bitmap and
                // added as a marker at point. Any failure is logged and leaves the map without a
                // pin.
                requireContext().getDrawable(R.drawable.classic_map_pin_icon)?.apply {
                    setTintList(ColorStateList.valueOf(neutralScheme.basicAccent.intColor))
                }?.convertToBitmap()?.also { bmp ->
                    map.addMarker(
                        MarkerOptions()
                            .position(point)
                            .icon(BitmapDescriptorFactory.fromBitmap(bmp))
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            }


        }

    }

    private fun setupCustomMapStyle(mGoogleMap: HuaweiMap?) {
        try {
            // The returned string is only checked for being non-empty. The style actually applied
            // is the raw night or simple resource, picked by dark mode.
            val resultResource: String = GeneralUtils.getMapStylesWithTheming(context, false)

            if (resultResource.isNotEmpty()) {
                val context = requireContext()
                val options: MapStyleOptions = if (DarkModeUtils.isAppInDarkMode(context)) {
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        R.raw.mapstyle_night
                    )
                } else {
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        R.raw.mapstyle_simple
                    )
                }
                mGoogleMap?.setMapStyle(options)
            } else {
                // Only a debug log is written, and the map keeps its default style.
                Timber.tag("OrderStatusMapFragment").d("Not found custom Huawei Map style JSON")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupLegalInfo() {
        // A null model hides all five legal rows.
        if (shopModel == null) {
            binding?.nameTextView?.visibility = View.GONE
            binding?.headquartersTextView?.visibility = View.GONE
            binding?.addressTextView?.visibility = View.GONE
            binding?.afmTextView?.visibility = View.GONE
            binding?.gemiTextView?.visibility = View.GONE
            return
        }

        val companyName = this.shopModel?.legalInfo?.brandName.orEmpty
        val companyHeadquarters = this.shopModel?.legalInfo?.companyHeadquarters.orEmpty
        val companyAddress = this.shopModel?.address.orEmpty
        val companyAfm = this.shopModel?.taxNumber.orEmpty
        val companyGemi = this.shopModel?.legalInfo?.commercialRegister.orEmpty

        // When all five values are empty, the five rows are hidden together before any label text
        // is built.
        if (companyName.isEmpty() && companyHeadquarters.isEmpty() && companyAfm.isEmpty() && companyGemi.isEmpty() && companyAddress.isEmpty()) {
            binding?.nameTextView?.visibility = View.GONE
            binding?.headquartersTextView?.visibility = View.GONE
            binding?.addressTextView?.visibility = View.GONE
            binding?.afmTextView?.visibility = View.GONE
            binding?.gemiTextView?.visibility = View.GONE
            return
        }

        // Each row is shown only when its own value is non-empty. For example, a brandName with
        // every other field empty shows only the name row.
        binding?.nameTextView?.let { ViewUtils.setVisibleOrGone(it, companyName.isNotEmpty()) }
        binding?.headquartersTextView?.let { ViewUtils.setVisibleOrGone(it, companyHeadquarters.isNotEmpty()) }
        binding?.addressTextView?.let { ViewUtils.setVisibleOrGone(it, companyAddress.isNotEmpty()) }
        binding?.afmTextView?.let { ViewUtils.setVisibleOrGone(it, companyAfm.isNotEmpty()) }
        binding?.gemiTextView?.let { ViewUtils.setVisibleOrGone(it, companyGemi.isNotEmpty()) }


        // Label followed by a space and then the value
        binding?.nameTextView?.text =
            MR.strings.name_legal_info.getStringRes().addSpace(false, true).addToEnd(companyName)
        // The same pattern of localized label, trailing space and value is used for the
        // headquarters, address, tax-number and register rows.
        binding?.headquartersTextView?.text =
            MR.strings.business_headquarters.getStringRes().addSpace(false, true).addToEnd(companyHeadquarters)
        binding?.addressTextView?.text =
            MR.strings.store_address.getStringRes().addSpace(false, true).addToEnd(companyAddress)
        binding?.afmTextView?.text =
            MR.strings.vat_legal_info.getStringRes().addSpace(false, true).addToEnd(companyAfm)
        binding?.gemiTextView?.text =
            MR.strings.gemi.getStringRes().addSpace(false, true).addToEnd(companyGemi)
    }
}
