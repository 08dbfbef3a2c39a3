/*
 * Shows an image from a drawable resource or from a url. RADDImage builds one modifier chain (the
 * caller's modifier, an optional effect, the size, then the clip) and takes either the resource
 * path or the url path. The url path goes through rememberUrlBitmap, which drives a Glide request
 * from composition state and recomposes once the bitmap arrives.
 */
package com.valdato.radd.atoms

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.applyRADDEffect

/**
 * What an image shows: a drawable resource or a remote url.
 */
class RADDImageModel private constructor(
    val url: String?,
    val resId: Int?,
    val contentDescription: String?,
) {
    /**
     * Leaves resId null, so RADDImage takes the url path; a null url gives an empty box.
     */
    constructor(url: String?, contentDescription: String? = null) : this(url, null, contentDescription)

    /**
     * Leaves url null, so the resource path is used and no load starts.
     */
    constructor(@DrawableRes resId: Int, contentDescription: String? = null) : this(null, resId, contentDescription)
}

/**
 * Draws a [RADDImageModel]. size sets both sides unless width or height is given; the image is
 * clipped to the corners and the effect is drawn around it. A url image leaves its space empty
 * until it has loaded.
 */
@Composable
fun RADDImage(
    modifier: Modifier? = Modifier,
    model: RADDImageModel,
    width: Dp? = null,
    height: Dp? = null,
    size: Dp? = null,
    tint: Color? = null,
    corners: RADDCorners? = null,
    effect: RADDEffect? = null,
    contentScale: ContentScale = ContentScale.Fit,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    // With no corners the clip is square.
    val shape = corners?.getRoundedCornerShape() ?: RoundedCornerShape(0.dp)
    // A null modifier falls back to the empty Modifier.
    var m = modifier ?: Modifier
    // The effect is applied before the size and the clip, so it wraps the sized element and is not
    // cut off by the clip.
    if (effect != null) {
        m = m.applyRADDEffect(effect, corners, null)
    }
    (width ?: size)?.let { m = m.width(it) }
    (height ?: size)?.let { m = m.height(it) }
    // The clip comes after sizing, so it cuts the content to the sized shape. With width 40dp and
    // size 24dp, the lines above give a 40 by 24 box.
    m = m.clip(shape)
    // ColorFilter.tint blends with SrcIn by default, so every non-transparent pixel takes the tint
    // color and only the image's alpha remains.
    val colorFilter = tint?.let { ColorFilter.tint(it) }

    val resId = model.resId
    // A resource id always wins over a url.
    if (resId != null) {
        Image(
            painter = painterResource(resId),
            contentDescription = model.contentDescription,
            modifier = m,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    } else {
        val bitmap = rememberUrlBitmap(model.url)
        if (bitmap != null) {
            // filterQuality is passed only on this path; the resource painter path does not use
            // it.
            Image(
                bitmap = bitmap,
                contentDescription = model.contentDescription,
                modifier = m,
                contentScale = contentScale,
                colorFilter = colorFilter,
                filterQuality = filterQuality,
            )
        } else {
            // Keeps the layout size while no bitmap is shown: during loading, after a failed load,
            // or when there is no url.
            Box(modifier = m)
        }
    }
}

// Loads the url with Glide and hands back the bitmap once it is ready; a new url starts over and
// leaving the composition cancels the load.
@Composable
private fun rememberUrlBitmap(url: String?): ImageBitmap? {
    // With the application context, Glide does not pause the request with an activity's lifecycle;
    // the DisposableEffect below does the clearing instead.
    val context = LocalContext.current.applicationContext
    // Keyed on the url, so a new url drops the old bitmap at once, before the new load finishes.
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    DisposableEffect(url) {
        // A null or empty url starts no request, so the image stays empty.
        if (url.isNullOrEmpty()) {
            return@DisposableEffect onDispose {}
        }
        // A CustomTarget built without a size asks Glide for the bitmap at its original size.
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource.asImageBitmap()
            }

            // Glide calls this when it releases the bitmap, so the state must stop pointing at it.
            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
            }
        }
        Glide.with(context).asBitmap().load(url).into(target)
        onDispose {
            // Clearing cancels a pending load or releases the delivered bitmap, which in turn
            // calls onLoadCleared.
            Glide.with(context).clear(target)
        }
    }
    return bitmap
}
