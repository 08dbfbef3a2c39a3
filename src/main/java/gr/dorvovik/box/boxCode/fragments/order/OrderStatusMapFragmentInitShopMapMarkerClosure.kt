/*
 * Receives a shop image loaded by Glide and places it in the small map pin layout. It then renders
 * that layout to a bitmap and adds it to the fragment's map as the shop marker at position. The
 * marker is stored in fragment.shopMarker so other code can read its position, and doWhenReady
 * runs after the marker is added.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions

import gr.dorvovik.box.boxCode.helpers.getBitmapFromView
import gr.dorvovik.box.databinding.BoxDaasMapPinSmallViewBinding

class OrderStatusMapFragmentInitShopMapMarkerClosure(
    private val customMarkerBinding: BoxDaasMapPinSmallViewBinding,
    private val fragment: OrderStatusMapFragment,
    private val position: LatLng,
    private val doWhenReady: (() -> Unit)?
)
    : CustomTarget<Bitmap>()
{

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?)
    {
        customMarkerBinding.mapPinSmallShopShapeableImageView.setImageBitmap(bitmap)
        // The image has to be set before addShopMarker runs, because the marker icon is a snapshot
        // of the pin view taken at that moment.
        addShopMarker()
    }

    /**
     * A missing or failed shop image still adds the marker, without the image, and runs
     * doWhenReady.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) = addShopMarker()

    private fun addShopMarker()
    {
        // If mGoogleMap is null, no marker is added and shopMarker is set to null, but doWhenReady
        // still runs.
        fragment.shopMarker = fragment.mGoogleMap?.addMarker(
            MarkerOptions()
                .visible(true)
                .draggable(false)
                .position(position)
                .zIndex(1f)
                .icon(BitmapDescriptorFactory.fromBitmap(customMarkerBinding.root.getBitmapFromView()))
        )
        doWhenReady?.invoke()
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
