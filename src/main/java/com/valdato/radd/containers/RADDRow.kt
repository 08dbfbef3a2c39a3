package com.valdato.radd.containers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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

/**
 * RADD Row container element
 * Category: container
 *
 * Renders a horizontal row container with shared layout initializers.
 *
 * @param modifier Additional Compose modifier for layout, click, semantics, and testing hooks
 * @param background RADD background colors applied to this element
 * @param effect RADD visual effect stack applied around the element
 * @param gap Spacing between children
 * @param padding Inner padding around children
 * @param cornerRadius RADD corner radius model for 1-4 corner values
 * @param border Optional border for the element
 * @param horizontalArrangement Horizontal arrangement of items within the row, used when there is no gap
 * @param horizontalAlignment Horizontal alignment of the items when a gap is set
 * @param verticalAlignment Vertical alignment for row children
 * @param width Optional overall row width
 * @param height Optional overall row height
 * @param clipContent When true, clips children to the configured corner radius
 * @param content Nested row content
 */
@Composable
fun RADDRow(
    modifier: Modifier? = Modifier,
    background: List<RADDColorModel>? = null,
    effect: RADDEffect? = null,
    gap: Dp? = null,
    padding: RADDPadding? = null,
    cornerRadius: RADDCorners? = null,
    border: RADDBorder? = null,
    horizontalArrangement: Arrangement.Horizontal? = null,
    horizontalAlignment: Alignment.Horizontal? = null,
    verticalAlignment: Alignment.Vertical? = null,
    width: Dp? = null,
    height: Dp? = null,
    clipContent: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // With no corner model the shape is a zero-radius rectangle, so background, border and clip
    // always receive a shape.
    val resolvedShape = cornerRadius?.getRoundedCornerShape() ?: RoundedCornerShape(0.dp)
    // A null gap becomes 0.dp, which selects the arrangement branch below rather than spacedBy.
    val resolvedGap = gap ?: 0.dp

    val arrangement = horizontalArrangement ?: Arrangement.Start

    // Children align to the top unless a vertical alignment is given, matching Row's own default.
    val vAlign = verticalAlignment ?: Alignment.Top

    // hAlign is only read when a gap is set; with no gap it has no effect.
    val hAlign = horizontalAlignment ?: Alignment.Start

    // Modifier order matters: the effect wraps everything before size is fixed, background and
    // border are drawn before padding so they cover the padded area, and the clip sits before
    // padding so children are cut at the outer rounded edge.
    Row(
        modifier = (modifier ?: Modifier)
            .let { if (effect != null) it.applyRADDEffect(effect, cornerRadius, border?.width) else it }
            .then(if (width != null) Modifier.width(width) else Modifier)
            .then(if (height != null) Modifier.height(height) else Modifier)
            .then(Modifier.background(background, resolvedShape))
            .then(Modifier.border(border?.width ?: 0.dp, border?.colorList, resolvedShape))
            .then(
                if (clipContent)
                    Modifier.clip(resolvedShape)
                else
                    Modifier
            )
            .then(Modifier.padding(padding?.paddingValues ?: PaddingValues()))
        ,
        horizontalArrangement = if (resolvedGap > 0.dp) {
            // A positive gap switches the row to spacedBy, so horizontalArrangement is ignored and
            // hAlign decides where the spaced group sits; a zero or negative gap falls back to the
            // plain arrangement.
            Arrangement.spacedBy(resolvedGap, hAlign)
        } else {
            arrangement
        },
        verticalAlignment = vAlign,
        content = content
    )
}
