/*
 * Shows one product image in one of two layouts chosen before the view exists: a zoomed gallery
 * item or a tappable cell. getInstance sets the image, the mode and the listener. onCreateView
 * inflates only the binding for that mode, and onViewCreated loads the image into that binding's
 * view. Only the non-zoomed path forwards taps to the listener. Both bindings are cleared when the
 * view is destroyed.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.BoxProductImageGalleryItemBinding
import gr.dorvovik.box.databinding.BoxProductImageviewCellBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class ProductImageFragment : BaseFragment() {

    companion object {
        fun getInstance(image: KmmImageModel, zoomedMode: Boolean, listener: GalleryListener?): ProductImageFragment {
            return ProductImageFragment().apply {
                this.image = image
                this.zoomedMode = zoomedMode
                this.listener = listener
            }
        }
    }

    private var image: KmmImageModel? = null
    var zoomedMode: Boolean = false
    private var binding: BoxProductImageviewCellBinding? = null
    private var bindingZoomedMode: BoxProductImageGalleryItemBinding? = null

    var listener: GalleryListener? = null

    interface GalleryListener {
        fun imageClicked()
    }

    private fun initUIWithZoomedMode() {
        val productImageView = bindingZoomedMode?.imageView
        ImageUtilities.loadImage(image = image, imageView = productImageView)
    }

    private fun initUIWithoutZoomedMode() {
        binding?.imageView?.apply {
            // Ignore repeated taps until the view is re-enabled after the timeout
            setOnClickListener {
                if (!isEnabled) return@setOnClickListener
                val _enabled = isEnabled
                isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    isEnabled = _enabled
                }, 600)
                listener?.imageClicked()
            }
        }
        ImageUtilities.loadImage(image = image, imageView = binding?.imageView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // zoomedMode is read here and again in onViewCreated; it must not change in between, or
        // the init path would use a binding that is still null.
        return if (zoomedMode) {
            bindingZoomedMode = BoxProductImageGalleryItemBinding.inflate(inflater, container, false)
            bindingZoomedMode?.root
        } else {
            binding = BoxProductImageviewCellBinding.inflate(inflater, container, false)
            binding?.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so both bindings are dropped so that no stale views
        // are held.
        binding = null
        bindingZoomedMode = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(zoomedMode) {
            initUIWithZoomedMode()
        } else {
            initUIWithoutZoomedMode()
        }
    }
}
