/*
 * Shows an order's status either as a static placeholder image with a shop pin or, while the order
 * is in progress, as a live Huawei map with user, shop and driver markers. Events from the shared
 * view model enter through onTriggerEvent, which stores the latest in pairEvents.second. Pending
 * and finished states draw the placeholder and drop the map, while ShowInProgress recreates the
 * map fragment, whose onMapReady reads that stored event to place the markers. Driver positions
 * from onUpdateState either create the driver marker or animate it from where it is drawn. The
 * camera is refitted to the markers unless the user is dragging the map.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.HuaweiMapOptions
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.url
import gr.dorvovik.box.boxCode.helpers.addSafeUpdateListener
import gr.dorvovik.box.boxCode.helpers.getBitmapFromView
import gr.dorvovik.box.boxCode.helpers.isActive
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.databinding.BoxDaasMapPinSmallViewBinding
import gr.dorvovik.box.databinding.FragmentOrderStatusMapBinding
import gr.valdato.kmmsharedmodule.base.KmmPair
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapFlow
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapState
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderBoxState
import timber.log.Timber

class OrderStatusMapFragment :
    BaseViewModelFragment<KmmOrderStatusMapViewModel, KmmOrderStatusMapState, KmmOrderStatusMapFlow, FragmentOrderStatusMapBinding>(false, false, false),
    OnMapReadyCallback, HuaweiMap.OnCameraMoveStartedListener, HuaweiMap.OnCameraIdleListener {


    companion object {
        private const val TAG = "OrderStatusMapFragment"

        fun getInstance() = OrderStatusMapFragment()
    }

    private var mapFragment: SupportMapFragment? = null
    internal var mGoogleMap: HuaweiMap? = null
    /**
     * Created lazily and only once, under a lock, on first access.
     */
    override val viewModel: KmmOrderStatusMapViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        OrderStatusMapFragmentSpecialInlinedInjectDefaultClosure(this, null, null)
    )

    /**
     * second is set to every incoming event at once. first is set only when that event's handling
     * has finished: at once for ShowPending, and after the placeholder update or crossfade for
     * ShowCompleted and ShowDeclined. onResume compares the two to replay an unfinished event.
     */
    internal var pairEvents = KmmPair<KmmOrderStatusMapFlow?, KmmOrderStatusMapFlow?>(null, null)

    /**
     * Overwritten by every state carrying a driver location, and consumed and cleared in the
     * map-loaded callback, so a position that arrived before the map finished loading still gets
     * drawn.
     */
    private var initialDriverPosBeforeMapLoading : LatLng? = null

    /**
     * Null means the current map has no driver marker yet. The next position then creates one
     * instead of animating. showInProgress resets it for each new map.
     */
    private var driverLastKnownPosition: LatLng? = null

    //needed for marker movement to "fake" position
    private var invisibleMarkerForCalculations: LatLng? = null

    internal var userMarker: Marker? = null
    internal var shopMarker: Marker? = null
    internal var driverMarker: Marker? = null

    internal var driverPinValueAnimator: ValueAnimator? = null

    private var zoomLevelForAllMarkers: Float = 18.0f
    /**
     * Starts as 50dp in pixels and is replaced by the rendered height of the user pin bitmap.
     * Camera fits use it as edge padding.
     */
    private var mapMarkerHeightInPixels: Int = PixelUtils.convertDptoPx(50.0f)
    /**
     * Copied from each state with a driver location. When false, the shop position is left out of
     * every camera fit.
     */
    internal var shouldTrackShopMarker: Boolean = true
    /**
     * True between a gesture-started camera move and the next idle. While it is true,
     * mapCameraShowMarkersBasedOnViewport does nothing, so automatic fits never fight the user's
     * drag.
     */
    private var doesUserMovesMap = false

    // Up to API level 22 the zoom is capped at 16
    private fun getMapZoomSafe(newZoomValue: Float): Float {
        // When DSQApplication.apiLevelBiggerThan(22) is true, the value passes through unchanged.
        // Otherwise anything above 16 becomes 16: for example 18 gives 16, while 14 stays 14.
        return when {
            DSQApplication.apiLevelBiggerThan(22) -> {
                newZoomValue
            }
            newZoomValue > 16.0f -> {
                16.0f
            }
            else -> {
                newZoomValue
            }
        }
    }

    /**
     * Runs only while the fragment is attached, since childFragmentManager is unavailable
     * otherwise. replace swaps out any map already in the container, and getMapAsync later leads
     * to onMapReady.
     */
    private fun addMapFragment() {
        (if (isAdded) childFragmentManager else null)?.let { supportFragmentManager ->
            mapFragment = SupportMapFragment.newInstance(
                HuaweiMapOptions()
                    .compassEnabled(false)
                    .mapToolbarEnabled(false)
            )
            mapFragment?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.map_fragment_container, fragment)
                    .commit()
                Timber.tag(TAG).d("MapFragment has been created")

                fragment.getMapAsync(this)
            }
        }
    }

    /**
     * Hides the container before removing anything, so the map disappears even when the fragment
     * manager is not attached or active. commitAllowingStateLoss lets the removal go through after
     * state has been saved, and any failure is only logged. mapFragment itself is not cleared
     * here.
     */
    private fun removeMapFragment() {
        binding?.mapFragmentContainer?.visibility = View.GONE
        val supportFragmentManager = if (isAdded) childFragmentManager else null
        if (supportFragmentManager != null && supportFragmentManager.isActive()) {
            mapFragment?.let { mapFragment ->
                try {
                    supportFragmentManager
                        .beginTransaction()
                        .remove(mapFragment)
                        .commitAllowingStateLoss()

                    Timber.tag(TAG).d("MapFragment has been removed")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Loads the shop image as a bitmap and hands it, together with the inflated pin layout, the
     * position and doWhenReady, to the Glide target closure. The marker is therefore created
     * asynchronously, after onMapReady has returned.
     */
    private fun initShopMapMarker(
        position: LatLng,
        shopImage: KmmImageModel?,
        doWhenReady: () -> Unit
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = BoxDaasMapPinSmallViewBinding.inflate(inflater, null, false)
        Glide
            .with(requireContext())
            .asBitmap()
            .load(shopImage?.url ?: "")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                OrderStatusMapFragmentInitShopMapMarkerClosure(
                    binding,
                    this,
                    position,
                    doWhenReady
                )
            )
    }

    private fun initUserMapMarker(userMarkerPosition: LatLng, userAddressType: KmmAddressTypeEnum) {
        // HOME and WORK get their own pins; every other address type falls back to the generic
        // one.
        val pinImageResID = when (userAddressType) {
            KmmAddressTypeEnum.HOME -> R.drawable.daas_home_marker_pin
            KmmAddressTypeEnum.WORK -> R.drawable.daas_work_marker_pin
            else -> R.drawable.daas_other_marker_pin
        }

        userMarker = createUserMapMarker(userMarkerPosition, pinImageResID)
    }

    private fun initDriverMapMarker(startPosition: LatLng) {
        // zIndex 2 draws the driver above the user marker, which uses 0. With no map, driverMarker
        // stays null.
        driverMarker = mGoogleMap?.addMarker(
            MarkerOptions()
                .visible(true)
                .draggable(false)
                .position(startPosition)
                .zIndex(2.0f)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.daas_driver_marker_pin)
                )
        )

        driverMarker?.let {
            Timber.tag(TAG).d("Driver marker added to map")
        }
    }

    /**
     * Pauses the previous animator and strips its listeners before replacing it, so only the
     * newest animation moves the pin.
     */
    private fun animateDriverMarker(marker: Marker, startPosition: LatLng, endPosition: LatLng) {
        driverPinValueAnimator?.pause()
        driverPinValueAnimator?.removeAllListeners()

        val isNewDriverPositionInMapView = isLatLngInMapCameraView(endPosition)

        invisibleMarkerForCalculations = endPosition
        // If the target is already on screen, the camera fit uses the driver's current position.
        // Otherwise it uses the target, so the camera moves ahead to where the driver is going.
        val driverPositionToAnimate: LatLng? = when {
            isNewDriverPositionInMapView -> {
                //We don't need the invisibleMarkerForCalculations in this use case
                driverMarker?.position
            }
            else -> invisibleMarkerForCalculations
        }

        val markersToShow: Array<LatLng?> = if (shouldTrackShopMarker) {
            arrayOf(
                shopMarker?.position,
                userMarker?.position,
                driverPositionToAnimate
            )
        } else {
            arrayOf(
                userMarker?.position,
                driverPositionToAnimate
            )
        }

        driverPinValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        // The interval is multiplied to milliseconds: an interval of 5 makes the glide last 5000
        // ms.
        driverPinValueAnimator?.duration = (Singleton.sharedInstance.liveTrackingTimeInterval * 1000)

        // The closure receives the start and end points, the marker, the on-screen flag, this
        // fragment and the markers to show, and runs on each animation frame.
        driverPinValueAnimator?.addSafeUpdateListener(
            OrderStatusMapFragmentAnimateDriverMarkerClosure(
                startPosition,
                endPosition,
                marker,
                isNewDriverPositionInMapView,
                this,
                markersToShow
            )
        )

        // Only for an off-screen target: the camera fit runs once, when the animation starts.
        if (!isNewDriverPositionInMapView) {
            driverPinValueAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mapCameraShowMarkersBasedOnViewport(markersToShow, false, null)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        driverPinValueAnimator?.start()
    }

    private fun getDriverPositionForShowingOnMap(): LatLng? {
        // This is the position the pin is drawn at, not the last reported one. A new report
        // arriving mid-animation therefore continues from where the pin currently sits.
        return driverMarker?.position
    }

    private fun setZoomLevelForAllMarkers(value: Float) {
        zoomLevelForAllMarkers = getMapZoomSafe(value)
    }

    /**
     * Returns false when the map, projection or visible region is missing, so with no map every
     * point counts as off-screen.
     */
    private fun isLatLngInMapCameraView(pointInMap: LatLng): Boolean {
        return mGoogleMap?.projection?.visibleRegion?.latLngBounds?.contains(pointInMap)
            ?: false
    }

    /**
     * Fits the camera to every non-null position, padded by the pin height plus 4dp. With
     * calculateInitialZoomForAllMarkers set, the resulting zoom is stored after passing through
     * getMapZoomSafe. Any exception, including one from building the bounds, is logged instead of
     * thrown.
     */
    internal fun mapCameraShowMarkersBasedOnViewport(
        markersToShow: Array<LatLng?>,
        calculateInitialZoomForAllMarkers: Boolean,
        doWhenFinish: (() -> Unit)?
    ) {
        if (doesUserMovesMap) {
            return
        }

        try {
            val builder = LatLngBounds.builder()
            markersToShow.forEach {
                it?.let {
                    builder.include(it)
                }
            }
            val bounds: LatLngBounds = builder.build()
            val cameraUpdateFactory =
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    (mapMarkerHeightInPixels + PixelUtils.convertDptoPx(4f))
                )

            val cancelableCallBack = object : HuaweiMap.CancelableCallback {
                override fun onFinish() {
                    // If no zoom can be read, doWhenFinish is skipped as well.
                    val newValue = mGoogleMap?.cameraPosition?.zoom ?: return
                    if (calculateInitialZoomForAllMarkers) {
                        setZoomLevelForAllMarkers(newValue)
                    }

                    doWhenFinish?.invoke()
                }

                // A cancelled animation, for example one interrupted by a gesture, never calls
                // doWhenFinish.
                override fun onCancel() {

                }
            }

            // With no map nothing animates, and neither callback runs.
            mGoogleMap?.animateCamera(cameraUpdateFactory, cancelableCallBack)

        } catch (e: Exception) {
            Timber.e(e)
            DSQApplication.LogNonFatalIssue("doWithLogger", e)
        }
    }

    /**
     * Renders the pin layout to a bitmap. It stores that bitmap's height so later camera padding
     * matches the real pin size, then adds the marker at zIndex 0.
     */
    private fun createUserMapMarker(position: LatLng, pinImageResID: Int): Marker? {
        val binding = BoxDaasMapPinSmallViewBinding.inflate(LayoutInflater.from(context), null, false)
        binding.mapPinSmallShopShapeableImageView.setImageResource(
            pinImageResID
        )

        val bitmap = binding.root.getBitmapFromView()
        mapMarkerHeightInPixels = bitmap.height
        return mGoogleMap?.addMarker(
            MarkerOptions()
                .visible(true)
                .draggable(false)
                .position(position)
                .zIndex(0.0f)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                )
        )
    }

    /**
     * The lookup result is only checked for being non-empty. The applied style is a raw resource
     * chosen by dark mode, and any failure is logged, leaving the map's default look.
     */
    private fun setupCustomMapStyle() {
        try {

            val mapStylesWithTheming = GeneralUtils.getMapStylesWithTheming(context, true)

            if (mapStylesWithTheming!!.isNotEmpty()) {
                val jsonMapStyleResID = if (DarkModeUtils.isAppInDarkMode(requireContext())) {
                    R.raw.mapstyle_night
                } else {
                    R.raw.mapstyle_simple
                }
                val mapStyleOptions =
                    MapStyleOptions.loadRawResourceStyle(this.requireContext(), jsonMapStyleResID)
                mGoogleMap?.setMapStyle(mapStyleOptions)
            } else {
                Timber.tag(TAG).d("Not found custom Google Map style JSON")
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Picks the placeholder drawable by dark mode and passes the shop image and box state to the
     * pin view. It makes the image layout visible without hiding the map container.
     */
    private fun updateDaasMapImage(shopImage: KmmImageModel?, state: KmmOrderBoxState) {
        if (DarkModeUtils.isAppInDarkMode(requireContext())) {
            binding?.daasMapGradientImageView?.setImageResource(R.drawable.daas_map_placeholder_dark)
        } else {
            binding?.daasMapGradientImageView?.setImageResource(R.drawable.daas_map_placeholder)
        }
        binding?.daasMapGradientImageView?.scaleType = ImageView.ScaleType.FIT_XY
        binding?.daasMapPinView?.setShopImage(shopImage)
        binding?.daasMapPinView?.setState(state)
        binding?.mapImageLayout?.visibility = View.VISIBLE
    }

    /**
     * Continues only when the latest stored event is ShowInProgress. Otherwise mGoogleMap stays
     * null, so driver updates are ignored for this map.
     */
    override fun onMapReady(googleMap: HuaweiMap) {
        Timber.tag(TAG).d("onMapReady")

        val progressTriggerEvent =
            pairEvents.second as? KmmOrderStatusMapFlow.ShowInProgress ?: return

        mGoogleMap = googleMap
        mGoogleMap?.setOnCameraIdleListener(this)
        mGoogleMap?.setOnCameraMoveStartedListener(this)
        // The maximum zoom of 18 is capped to 16 on API levels that fail the check in
        // getMapZoomSafe.
        mGoogleMap?.setMaxZoomPreference(getMapZoomSafe(18.0f))

        setupCustomMapStyle()

        val navigationHeaderBarHeight =
            resources.getDimensionPixelSize(R.dimen.navigation_header_bar_height)
        val statusBarHeight = AmountUtils.getStatusBarHeight()
        // The top padding keeps camera fits clear of the status bar and header: for example 24 px
        // plus 56 px gives 80 px.
        val topPadding = statusBarHeight + navigationHeaderBarHeight
        mGoogleMap?.setPadding(0, topPadding, 0, 0)

        mGoogleMap?.setOnMapClickListener {
            Timber.tag(TAG).d("Click on Map")
            // Tapping anywhere on the map closes the bottom sheet.
            viewModel?.closeBottomSheet()
        }

        val userLocation = progressTriggerEvent.userLocation
        val userMarkerPosition = LatLng(userLocation.latitude, userLocation.longitude)
        val userAddressType = progressTriggerEvent.userLocationType

        val shopLocation = progressTriggerEvent.shopLocation
        val shopMarkerPosition = LatLng(shopLocation.latitude, shopLocation.longitude)
        // Without a shop image the shop marker is still set up, with an empty image url.
        val shopImage = progressTriggerEvent.shopImage?.toKmmImageModel()

        // The shop position seeds the off-screen target until the first driver animation replaces
        // it.
        invisibleMarkerForCalculations = shopMarkerPosition

        // Markers are added only once the map has loaded. The user marker comes first, which also
        // updates the pin height. Next a driver position held from before loading is drawn, which
        // creates the driver marker and fits the camera. The shop marker follows asynchronously.
        mGoogleMap?.setOnMapLoadedCallback {
            Timber.tag(TAG).d("OnMapLoadedCallback")

            initUserMapMarker(userMarkerPosition, userAddressType)
            initialDriverPosBeforeMapLoading?.let {
                updateDriverMarkerPosition(it)
                initialDriverPosBeforeMapLoading = null
            }
            initShopMapMarker(
                shopMarkerPosition,
                shopImage,
                doWhenReady = OrderStatusMapFragmentOnMapReadyClosure2x2(this@OrderStatusMapFragment, progressTriggerEvent)
            )
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only gesture moves count. Moves started by animations or the API reset the flag to
        // false.
        doesUserMovesMap = reason == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE
        Timber.tag(TAG).i("onCameraMoveStarted | doesUserMovesMap: $doesUserMovesMap")
    }

    override fun onCameraIdle() {
        doesUserMovesMap = false
        Timber.tag(TAG).i("onCameraIdle | doesUserMovesMap: $doesUserMovesMap")
    }

    private fun initUI() {
        // The map stays hidden until an in-progress event shows it.
        binding?.mapFragmentContainer?.visibility = View.GONE

        viewModel?.showPending()
    }

    /**
     * Fade-out and fade-in both last 1000 ms and run together. doWhenFinish is passed to the
     * fade-out's end listener, so it never runs if starting the animations throws.
     */
    internal fun crossFadeViews(firstView: View, secondView: View, doWhenFinish: () -> Unit) {
        try {
            val fadeOut = ObjectAnimator.ofFloat(firstView, "alpha", 1.0f, 0.0f)
            fadeOut.duration = 1000L
            fadeOut.addListener(OrderStatusMapFragmentCrossFadeViewsLambdaInlinedDoOnEndClosure17x1(secondView, firstView, doWhenFinish))
            fadeOut.start()

            val fadeIn = ObjectAnimator.ofFloat(secondView, "alpha", 0.0f, 1.0f)
            fadeIn.duration = 1000L
            fadeIn.start()
        } catch (e: Exception) {
            Timber.e(e)
            DSQApplication.LogNonFatalIssue("doWithLogger", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Replays the latest event if it was not marked finished. ShowInProgress never marks itself,
     * so each resume while in progress rebuilds the map.
     */
    override fun onResume() {
        super.onResume()
        val lastTriggerEvent = pairEvents.second
        if (lastTriggerEvent != null &&
            pairEvents.first != pairEvents.second
        ) {
            onTriggerEvent(lastTriggerEvent)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderStatusMapBinding =
        FragmentOrderStatusMapBinding.inflate(inflater, container, false)

    /**
     * States without a driver location are ignored. The position is kept for the map-loaded
     * callback and also applied at once, which does nothing until a map exists.
     */
    override fun onUpdateState(state: KmmOrderStatusMapState) {
        state.driversLocation?.let {
            Timber.tag(TAG).i("updateDriverMarkerPosition")
            initialDriverPosBeforeMapLoading = LatLng(it.latitude, it.longitude)
            shouldTrackShopMarker = state.shouldTrackShopMarker

            updateDriverMarkerPosition(LatLng(it.latitude, it.longitude))
        }
    }

    /**
     * The first position on a map creates the marker and fits the camera right away. Later
     * positions animate from the drawn position to the new one. The last known position is updated
     * only when a map exists.
     */
    private fun updateDriverMarkerPosition(driverPosition: LatLng) {
        if (mGoogleMap == null) {
            return
        }

        if (driverLastKnownPosition == null) {
            initDriverMapMarker(driverPosition)

            val markersToShow: Array<LatLng?> = if (shouldTrackShopMarker) {
                arrayOf(
                    shopMarker?.position,
                    userMarker?.position,
                    driverMarker?.position
                )
            } else {
                arrayOf(
                    userMarker?.position,
                    driverMarker?.position
                )
            }

            mapCameraShowMarkersBasedOnViewport(markersToShow, false, null)
        } else {
            getDriverPositionForShowingOnMap()?.let { startPosition ->
                driverMarker?.let {
                    animateDriverMarker(it, startPosition, driverPosition)
                }
            }
        }

        driverLastKnownPosition = driverPosition
    }

    private fun showPending(shopImage: KmmImageModel?) {
        updateDaasMapImage(
            shopImage = shopImage,
            state = KmmOrderBoxState.NONE
        )
    }

    /**
     * Tears down the old map and clears the map, driver marker and last position, so the new map's
     * first driver update creates a fresh marker. The container is shown at once, while the map
     * itself loads asynchronously.
     */
    private fun showInProgress() {
        removeMapFragment()
        mGoogleMap = null
        driverMarker = null
        driverLastKnownPosition = null
        addMapFragment()
        binding?.mapFragmentContainer?.visibility = View.VISIBLE
    }

    /**
     * When the map is not fully shown (alpha not 1 or not VISIBLE), the error placeholder appears
     * at once. Otherwise the map crossfades into the placeholder and is removed afterwards. If
     * either view is missing, onEnd is never called, so onResume replays the event.
     */
    private fun showDeclined(shopImage: KmmImageModel?, onEnd: (() -> Unit)?) {
        //crossfade only if mapFragment had been created properly
        val isNOTVisibleMapFragment =
            binding?.mapFragmentContainer?.alpha != 1.0f ||
                    binding?.mapFragmentContainer?.visibility != View.VISIBLE

        if (isNOTVisibleMapFragment) {
            updateDaasMapImage(
                shopImage = shopImage,
                state = KmmOrderBoxState.ERROR
            )
            onEnd?.invoke()

            return
        }

        val firstView = binding?.mapFragmentContainer ?: return
        val secondView = binding?.mapImageLayout ?: return

        crossFadeViews(firstView, secondView,
            doWhenFinish = {
                updateDaasMapImage(
                    shopImage = shopImage,
                    state = KmmOrderBoxState.ERROR
                )
                removeMapFragment()
                onEnd?.invoke()
            })
    }

    /**
     * Same flow as showDeclined, but with the SUCCESS state.
     */
    private fun showCompleted(shopImage: KmmImageModel?, onEnd: (() -> Unit)?) {
        //crossfade only if mapFragment had been created properly
        val isNOTVisibleMapFragment =
            binding?.mapFragmentContainer?.alpha != 1.0f ||
                    binding?.mapFragmentContainer?.visibility != View.VISIBLE

        if (isNOTVisibleMapFragment) {
            updateDaasMapImage(
                shopImage = shopImage,
                state = KmmOrderBoxState.SUCCESS
            )
            onEnd?.invoke()

            return
        }

        val firstView = binding?.mapFragmentContainer ?: return
        val secondView = binding?.mapImageLayout ?: return

        crossFadeViews(firstView, secondView,
            doWhenFinish = {
                updateDaasMapImage(
                    shopImage = shopImage,
                    state = KmmOrderBoxState.SUCCESS
                )
                removeMapFragment()
                onEnd?.invoke()
            })
    }

    override fun onTriggerEvent(event: KmmOrderStatusMapFlow) {
        // Stored before handling, so onMapReady and onResume can read it. Event types not listed
        // below are stored but do nothing, and stay unmarked.
        pairEvents.second = event

        Timber.tag(TAG).i("onTriggerEvent $event")

        when (event) {
            is KmmOrderStatusMapFlow.ShowPending -> {
                showPending(event.shopImage?.toKmmImageModel())
                // The map is removed after the placeholder is set up.
                removeMapFragment()
                pairEvents.first = event
            }
            is KmmOrderStatusMapFlow.ShowInProgress -> {
                showInProgress()
            }
            is KmmOrderStatusMapFlow.ShowCompleted -> {
                showCompleted(event.shopImage?.toKmmImageModel()) {
                    pairEvents.first = event
                }
            }
            is KmmOrderStatusMapFlow.ShowDeclined -> {
                showDeclined(event.shopImage?.toKmmImageModel()) {
                    pairEvents.first = event
                }
            }
            else -> {}
        }
    }
}
