/*
 * Draws a Compose Box styled from optional values: effect, fixed size, list-based background,
 * border, clip and padding. Each value that is present is added to one modifier chain in a fixed
 * order, and one shape built from the corner radius serves the background, border and clip.
 */
package com.valdato.radd.containers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.border
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.foundations.applyRADDEffect

@Composable
fun RADDBox(
    modifier: Modifier? = Modifier,
    background: List<RADDColorModel>? = null,
    effect: RADDEffect? = null,
    padding: RADDPadding? = null,
    cornerRadius: RADDCorners? = null,
    border: RADDBorder? = null,
    contentAlignment: Alignment? = null,
    width: Dp? = null,
    height: Dp? = null,
    clipContent: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    val baseModifier = modifier ?: Modifier
    // With no corners the shape is square (0 dp radius), so background, border and clip still
    // share one outline.
    val shape = cornerRadius?.getRoundedCornerShape() ?: RoundedCornerShape(0.dp)
    val alignment = contentAlignment ?: Alignment.TopStart
    
    // The effect and the border both receive this width; it is null when no border is given.
    val borderWidth = border?.width
    
    // Apply Effect if present
    val effectModifier = effect?.let { 
        // The effect is first in the chain, so it wraps the size, background and border added
        // after it.
        baseModifier.applyRADDEffect(it, cornerRadius, borderWidth)
    } ?: baseModifier

    // Apply Size if present
    val sizedModifier = width?.let { effectModifier.then(Modifier.width(it)) } ?: effectModifier
    // Width and height are set separately; if one is null, that dimension is not fixed here.
    val sizedModifier2 = height?.let { sizedModifier.then(Modifier.height(it)) } ?: sizedModifier

    // Apply Background
    val bgModifier = sizedModifier2.then(Modifier.background(
        background = background,
        shape = shape
    ))
    
    // Apply Border
    val borderModifier = bgModifier.then(Modifier.border(
        width = borderWidth ?: 0.dp,
        colorList = border?.colorList,
        shape = shape
    ))
    
    // Apply Clip
    val clipModifier = if (clipContent) borderModifier.then(Modifier.clip(shape)) else borderModifier

    // Apply Padding
    val finalModifier = clipModifier.then(Modifier.padding(padding?.paddingValues ?: PaddingValues()))

    // Clip and padding come last, so content is clipped to the shape and placed inside the border
    // and background; alignment defaults to TopStart.
    Box(
        modifier = finalModifier,
        contentAlignment = alignment,
        content = content
    )
}
