/*
 * Shows a KmmAsset in one of two ways: a Lottie animation is downloaded from a URL, and an image
 * or GIF is drawn with RADDImage. Both paths use the URL chosen for the app's current dark-mode
 * setting. A pixel size is kept in state and passed into the image and GIF URL requests. When the
 * caller gives no explicit dimensions, the measured layout size is written back into that state,
 * which recomposes the view with a new URL. The second overload forwards a square size with a
 * height cap to the main overload.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.model.KeyPath
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.border
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.applyRADDEffect

import gr.dorvovik.box.boxCode.helpers.KmmAssetHelper.getContentScale
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

/**
 * Component for rendering general assets.
 *
 * @param modifier The modifier to be applied to the asset view.
 * @param asset The asset to be rendered. Can be an image or a Lottie animation.
 * @param width The width of the asset view.
 * @param height The height of the asset view.
 * @param effect The effect to be applied to the asset view.
 * @param border The border to be applied to the asset view.
 * @param imageContentScale The content scale for image assets.
 * @param lottieContentScale The content scale for Lottie assets.
 * @param contentDescription The content description for image assets.
 * @param tint The color tint to be applied to the asset.
 */
@Composable
fun GeneralAssetView(
    modifier: Modifier = Modifier,
    asset: KmmAsset?,
    width: Dp? = null,
    height: Dp? = null,
    effect: RADDEffect? = null,
    cornerRadius: RADDCorners? = null,
    border: RADDBorder? = null,
    imageContentScale: ContentScale = ContentScale.Fit,
    lottieContentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    tint: Color? = null
) {
    // The context is only used to read the dark-mode setting below.
    val context = LocalContext.current
    val density = LocalDensity.current
    // Holds the requested size in whole pixels, and a null dimension counts as 0. For example,
    // 48.dp at density 2.0 gives 96 px, while width = null gives 0. The remember block has no
    // keys, so this initializer runs only on the first composition.
    val size = remember {
        mutableStateOf(
            IntSize(
                width = with(density) { (width ?: 0.dp).toPx() }.toInt(),
                height = with(density) { (height ?: 0.dp).toPx() }.toInt()
            )
        )
    }
    // Because the remember above never recomputes, this effect keeps the pixel size in step when
    // width or height change. It runs after composition, so the URL request built in that pass
    // still uses the previous size.
    LaunchedEffect(width, height) {
        size.value = IntSize(
            width = with(density) { (width ?: 0.dp).toPx() }.toInt(),
            height = with(density) { (height ?: 0.dp).toPx() }.toInt()
        )
    }
    // Passed to getActualUrl in every branch, so the light or dark URL is chosen here.
    val appInDarkMode = DarkModeUtils.isAppInDarkMode(context)
    when (asset) {
        is KmmAsset.Lottie -> {
            // With no corner radius, a zero-radius shape is used, and the border and clip below
            // act on a plain rectangle.
            val borderShape = cornerRadius?.getRoundedCornerShape() ?: RoundedCornerShape(0.dp)
            // The effect is applied first, ahead of the size, border and clip modifiers. It
            // receives the corners and border width so its drawing can follow the same outline.
            var modifierParam: Modifier = if (effect != null) {
                modifier.applyRADDEffect(
                    effect = effect,
                    corners = cornerRadius,
                    borderWidth = border?.width
                )
            } else {
                modifier
            }
            // Only the dimensions that are given are fixed here, and a missing one is left to the
            // caller's modifier or to the animation's own size.
            if (width != null) {
                modifierParam = modifierParam.then(Modifier.width(width))
            }
            if (height != null) {
                modifierParam = modifierParam.then(Modifier.height(height))
            }
            // A border is always added, with 0.dp width when none is passed. The clip comes after
            // it, so the clip acts on the animation content that follows in the chain.
            modifierParam = modifierParam
                .then(
                    Modifier.border(
                        width = border?.width ?: 0.dp,
                        colorList = border?.colorList,
                        shape = borderShape
                    )
                )
                .then(Modifier.clip(borderShape))
            // A content scale derived from the asset's own scaleType takes priority, and the
            // lottieContentScale parameter is used only when that is null. playInLoop chooses
            // between looping forever and a single pass.
            LoadLottieFromURL(
                modifier = modifierParam,
                lottieJsonUrl = asset.getActualUrl(appInDarkMode),
                lottieContentScale = asset.scaleType.getContentScale()
                    ?: lottieContentScale,
                iterations = if (asset.playInLoop)
                    LottieConstants.IterateForever
                else 1,
                colorFilter = tint
            )
        }
        is KmmAsset.Image -> {
            // When neither width nor height is given, the laid-out size is stored into the size
            // state. The first request then carries 0 × 0, and after layout (say 300 × 200 px) the
            // state change recomposes and the URL is rebuilt with 300 and 200. When a dimension is
            // given, no measuring is done and the size comes from the dp values.
            RADDImage(
                modifier = if (width != null || height != null) {
                    modifier
                } else {
                    modifier.onGloballyPositioned { layoutCoordinates ->
                        size.value = layoutCoordinates.size
                    }
                },
                model = RADDImageModel(
                    url = asset.getActualUrl(
                        isInDarkMode = appInDarkMode,
                        width = size.value.width,
                        height = size.value.height
                    ),
                    contentDescription = contentDescription
                ),
                width = width,
                height = height,
                corners = cornerRadius,
                effect = effect,
                tint = tint,
                contentScale = asset.scaleType.getContentScale()
                    ?: imageContentScale,
                filterQuality = FilterQuality.High
            )
        }
        is KmmAsset.Gif -> {
            // GIFs follow exactly the same sizing, URL and scale rules as still images.
            RADDImage(
                modifier = if (width != null || height != null) {
                    modifier
                } else {
                    modifier.onGloballyPositioned { layoutCoordinates ->
                        size.value = layoutCoordinates.size
                    }
                },
                model = RADDImageModel(
                    url = asset.getActualUrl(
                        isInDarkMode = appInDarkMode,
                        width = size.value.width,
                        height = size.value.height
                    ),
                    contentDescription = contentDescription
                ),
                width = width,
                height = height,
                corners = cornerRadius,
                effect = effect,
                tint = tint,
                contentScale = asset.scaleType.getContentScale()
                    ?: imageContentScale,
                filterQuality = FilterQuality.High
            )
        }
        else -> { // Nothing to render for a null or unsupported asset
        }
    }
}

/**
 * Loads the composition from the URL, drives its progress with the given iteration count, and
 * draws it. A tint, when present, recolors the animation through a dynamic property.
 */
@Composable
private fun LoadLottieFromURL(
    modifier: Modifier = Modifier,
    lottieJsonUrl: String,
    lottieContentScale: ContentScale,
    iterations: Int = 1,
    colorFilter: Color? = null
) {
    // Remember a composition downloaded from the url
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(lottieJsonUrl))
    // Animate the composition
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = iterations
    )

    // Optionally, apply a color filter
    val dynamicProperties = colorFilter?.let {
        remember {
            // The KeyPath "**" matches every content path, so the COLOR property is set on all of
            // the animation's layers.
            LottieDynamicProperties(
                listOf(LottieDynamicProperty(LottieProperty.COLOR, KeyPath("**"), it))
            )
        }
    }

    // Render the animation
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        dynamicProperties = dynamicProperties,
        contentScale = lottieContentScale
    )
}

/**
 * The asset requested at [assetSize] on both sides, its height capped at [assetMaxHeightInDp].
 */
@Composable
fun GeneralAssetView(
    modifier: Modifier = Modifier,
    asset: KmmAsset?,
    assetSize: Dp,
    assetMaxHeightInDp: Dp,
    cornerRadius: RADDCorners? = null,
) {
    // The same Dp is used for width and height, and heightIn on the modifier caps the height. For
    // example, assetSize = 100.dp with assetMaxHeightInDp = 80.dp is laid out no taller than
    // 80.dp.
    GeneralAssetView(
        modifier = modifier.heightIn(max = assetMaxHeightInDp),
        asset = asset,
        width = assetSize,
        height = assetSize,
        cornerRadius = cornerRadius
    )
}
