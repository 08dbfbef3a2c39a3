/*
 * Android ImageView helpers that load images and tints from shared image models. A KmmImage with a
 * local name is resolved by name to a bundled drawable, and other images go to ImageUtilities. A
 * tint is applied with SRC_IN, and the filter is cleared when no color is given.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.core.content.ContextCompat

import gr.dorvovik.box.boxCode.helpers.parseColor
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.getImageUrl
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

import timber.log.Timber

fun KmmImageModel.getUrl() : String {
    return this.getImageUrl(true)
}

val KmmImageModel.url: String
    @JvmName("urlOf") get() = getUrl()


fun ImageView.loadImage(image: KmmImageModel?){
    ImageUtilities.loadImage(image, imageView = this)
}


fun ImageView.loadImageWithVisibility(image: KmmImage?){
    // The view is shown first and hidden only when there is no image at all, so a local name that
    // matches no drawable still leaves it visible.
    this.setVisibleOrGone(true)
    if (image?.localName.isNotNullOrEmpty()){
        this.loadImage(image?.localName ?: "")
    }
    else if (image != null){
        this.loadImage(image)
    }
    else {
        this.setVisibleOrGone(false)
    }
}

fun ImageView.loadImage(image: KmmImage?){
    if (image?.localName.isNotNullOrEmpty()){
        this.loadImage(image?.localName ?: "")
    }
    else {
        ImageUtilities.loadImage(image, imageView = this)
    }
}

fun ImageView.setTint(color: String?){
    if (color.isNotNullOrEmpty()){
        this.setColorFilter(
            (color ?: "").parseColor(),
            PorterDuff.Mode.SRC_IN
        )
    }
    else {
        clearColorFilter()
    }
}

fun ImageView.setTint(colorInt: Int?){
    if (colorInt != null){
        this.setColorFilter(
            colorInt,
            PorterDuff.Mode.SRC_IN
        )
    }
    else {
        clearColorFilter()
    }
}


@SuppressLint("DiscouragedApi")
fun  ImageView.loadImage(localName: String){
    try {
        // getIdentifier returns 0 for an unknown name, and any failure here is only logged,
        // leaving the current drawable unchanged.
        val imgId: Int = this.context.resources?.getIdentifier(localName, "drawable", this.context.packageName) ?: return
        this.setImageDrawable(ContextCompat.getDrawable(this.context, imgId) ?: return)
    }
    catch (e: Exception){
        Timber.tag("loadImage").e(e)
    }
}
