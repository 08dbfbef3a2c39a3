/*
 * Loads images into ImageViews with Glide, starting from either a URL or the shared module's image
 * types. Inputs given as models are routed to the KmmImageModel overload. That overload shows the
 * placeholder when the model has no usable address. Otherwise it builds a URL, sized to the view
 * for CDN images or taken from the model for other images, and passes it to the URL overload,
 * which configures Glide with full disk caching. The visibility variants hide the view when no
 * address exists. A KmmImage is first copied field by field into a new KmmImageModel.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import timber.log.Timber

class ImageUtilities {

    companion object {

        /**
         * The Glide options depend on which drawables are given. centerCrop is used when an error
         * drawable is present or fitView is true, and fitCenter otherwise, so fitView only matters
         * when errorDrawable is null. Any exception thrown while starting the request is logged
         * and swallowed.
         */
        fun loadImage(fromUrl: String?, imageView: ImageView, placeholder: Drawable? = null, errorDrawable: Drawable? = null, fitView: Boolean = false) {
            try {
                if (placeholder == null && errorDrawable == null) {
                    if (fitView) {
                        Glide.with(imageView.context).load(fromUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                    } else {
                        Glide.with(imageView.context).load(fromUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
                    }
                } else if (placeholder == null) {
                    Glide.with(imageView.context).load(fromUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(errorDrawable).into(imageView)
                } else if (errorDrawable == null) {
                    if (fitView) {
                        Glide.with(imageView.context).load(fromUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).into(imageView)
                    } else {
                        Glide.with(imageView.context).load(fromUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).into(imageView)
                    }
                } else {
                    Glide.with(imageView.context).load(fromUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).error(errorDrawable).into(imageView)
                }
            } catch (e: Exception){
                Timber.e(e)
            }

        }

        /**
         * A null or empty URL hides the view. Otherwise the view is shown and loaded, and nothing
         * happens if the view is null.
         */
        fun loadImageWithVisibility(imageURL: String?, imageView: ImageView?) {
            if (imageURL.isNullOrEmpty()) {
                imageView?.visibility = View.GONE
            } else {
                imageView?.visibility = View.VISIBLE
                loadImage(imageURL, imageView)
            }
        }

        fun loadImageWithVisibility(image: KmmImageModel?, imageView: ImageView?) {
            // A model is usable if it has both baseUrl and name, or has an exactUrl. Empty strings
            // count as missing, so baseUrl "a" with name "" and no exactUrl hides the view.
            if (image == null || ((image.baseUrl.isNullOrEmpty() || image.name.isNullOrEmpty()) && image.exactUrl.isNullOrEmpty())) {
                imageView?.visibility = View.GONE
            } else {
                imageView?.visibility = View.VISIBLE
                loadImage(image, imageView, placeholder = null, usePlaceholder = false, isHighPriority = false, getScaled = true, fitView = false)
            }
        }

        /**
         * Applies the same usability check but leaves visibility alone and returns silently.
         */
        fun loadImage(image: KmmImageModel?, imageView: ImageView?) {
            if (image == null || ((image.baseUrl.isNullOrEmpty() || image.name.isNullOrEmpty()) && image.exactUrl.isNullOrEmpty())) { 
                return
            } else {
                loadImage(image, imageView, placeholder = null, usePlaceholder = false, isHighPriority = false, getScaled = true, fitView = false)
            }
        }

        /**
         * The asset view handles its own loading through setup.
         */
        fun loadImage(asset: KmmAsset?, imageView: GeneralVisualAssetView?) {
            imageView?.setup(asset)
        }

        fun loadImage(imageURL: String?, imageView: ImageView?) {
            imageView ?: return
            loadImage(imageURL, imageView, placeholder = null, errorDrawable = null)
        }

        fun loadImage(image: KmmImageModel?, imageView: ImageView?,
                      placeholder: Drawable? = null,
                      usePlaceholder: Boolean = true,
                      isHighPriority: Boolean = false,
                      getScaled : Boolean = true,
                      errorDrawable : Drawable? = null,
                      fitView: Boolean = false
        ) {
            imageView ?: return

            // placeholderImage is shown for a model with no address and is also passed to Glide.
            var placeholderImage : Drawable? = null
            if (placeholder != null) {
                placeholderImage = placeholder
            }

            if (usePlaceholder && image != null && (image.name?.length ?: 0) > 0) {
                placeholderImage = placeholder
            }

            // Here only null counts as missing, unlike the isNullOrEmpty checks in the wrappers,
            // so an empty name with a baseUrl still goes on to URL building.
            if (image == null || ((image.baseUrl == null || image.name == null) && image.exactUrl == null)) {
                imageView.setImageDrawable(placeholderImage)
            } else {
                if (image.isCDNImage) {
                    // The view size is only known after layout, so the resized URL is built in a posted task
                    imageView.post {
                        var imageUrl = image.getResizedImageUrl(imageView.width, imageView.height)
                        loadImage(imageUrl, imageView, placeholderImage, errorDrawable, fitView)
                    }
                } else {
                    // Non-CDN images convert to KmmImage and ask it for the URL, scaled or not
                    // according to getScaled.
                    val imageUrl = with(KmmImage) { image.toKmmImage().getImageUrl(getScaled) }
                    loadImage(imageUrl, imageView, placeholderImage, errorDrawable, fitView)
                }
            }
        }

        fun loadImage(image: KmmImage?, imageView: ImageView?) {
            image ?: return
            // Copies six fields. Any field not copied keeps the value a new KmmImageModel starts
            // with.
            val imageCopy = KmmImageModel()
            imageCopy.name = image.name
            imageCopy.exactUrl = image.exactUrl
            imageCopy.id = image.id
            imageCopy.baseUrl = image.baseUrl
            imageCopy.fileExtension = image.fileExtension
            imageCopy.galleryIndex = image.galleryIndex
            // Goes through the two-argument overload, so the empty-address check applies, with no
            // placeholder and a scaled URL.
            loadImage(imageCopy, imageView)
        }

    }

}
