package com.valdato.radd.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
 * # RADDColumn
 * An alternative to Compose's default `Column`.
 * RADD Column comes with optional effects (see [RADDEffect])
 * and allows for easy customizations through helper
 * functions.
 *
 * ## Code Example
 *
 * ```
 * @Composable
 * fun ExampleRADDColumn() {
 *     RADDColumn(
 *         background = RADDColor
 *             .Hex(RADDColor.RADDPalette.redHex, 0.3f)
 *             .asList(),
 *         padding = RADDPadding().allAround(16.dp),
 *         border = RADDBorder(
 *             RADDColor
 *                 .Hex(RADDColor.RADDPalette.redHex)
 *                 .asList(),
 *             width = 2.dp
 *         ),
 *         cornerRadius = RADDCorners().allAround(32.dp),
 *         effect = RADDEffect.frostedGlass()
 *     ) {
 *         RADDText("This is a glass column!", textColor = RADDColor.RADDPalette.redHex)
 *         RADDText("This is a glass column!", textColor = RADDColor.RADDPalette.redHex)
 *         RADDText("This is a glass column!", textColor = RADDColor.RADDPalette.redHex)
 *     }
 * }
 * ```
 *
 * > If you have already read any of the other containers' documentation,
 * > you will find it easy to understand how every part of the `RADDColumn` function works.
 * > All containers use the same API to define backgrounds, padding, effects, and other styles,
 * > ensuring a consistent and intuitive experience across your entire project.
 *
 * ## Parameters
 *
 * ### modifier
 * A standard Compose [Modifier] applied to the container.
 * Useful if you want to add custom modifiers not already handled by RADD parameters.
 *
 * ---
 *
 * ### background
 * A list of [RADDColorModel] objects, allowing for multiple background layers.
 * Each entry may be:
 * - A solid [RADDColor], or
 * - A gradient brush, or
 * - A simple list for a single background layer.
 *
 * ---
 *
 * ### effect
 * Optional neumorphism or glass-like effect.
 * Can create drop shadows, glows, blur, or a combination of multiple effects using [RADDEffect].
 *
 * > effect blends anything inside, so use it with care!
 *
 * ---
 *
 * ### gap
 * The spacing between the children of the column.
 * Applied using Compose's `Arrangement.spacedBy(...)`.
 *
 * ---
 *
 * ### horizontalAlignment
 * Horizontal alignment of children within the column (e.g., [Alignment.CenterHorizontally], [Alignment.Start]).
 *
 * ---
 *
 * ### verticalAlignment
 * Vertical alignment of children within the column (e.g., [Alignment.Top], [Alignment.Bottom]).
 * Applied using Compose's `Arrangement.spacedBy(...)`.
 *
 * ---
 *
 * ### verticalArrangement
 * Determines how the column distributes its children vertically using Compose's
 * `Arrangement.Vertical` (e.g., `Arrangement.Top`, `Arrangement.SpaceBetween`).
 *
 * ---
 *
 * ### width
 * Optional fixed width of the container.
 *
 * ---
 *
 * ### height
 * Optional fixed height of the container.
 *
 * ---
 *
 * ### padding
 * Custom padding applied inside the column.
 * Replaces Compose's default padding system with a cleaner and more flexible `RADDPadding` abstraction.
 *
 * ---
 *
 * ### cornerRadius
 * Defines rounded corners for the column using the RADD `RADDCorners` model.
 *
 * ---
 *
 * ### border
 * Optional border styling, including:
 * - Border width
 * - Border colors.
 * See [RADDBorder] for more information!
 *
 * ---
 *
 * ### clipContent
 * If `true`, content inside the column will be clipped to the shape defined in [cornerRadius].
 * Useful for ensuring children do not overflow rounded corners.
 *
 * ---
 *
 * ### content
 * The content of the column.
 * This is a composable lambda of type [ColumnScope], allowing you to arrange UI elements vertically.
 * - ColumnScope gives you access to:
 *   - `weight(...)`
 *   - `align(...)`
 * - which let you position children inside the column
 * > DO NOT skip this!
 *
 * ---
 *
 */
@Composable
fun RADDColumn(
    modifier: Modifier? = Modifier,
    background: List<RADDColorModel>? = null,
    effect: RADDEffect? = null,
    gap: Dp? = null,
    padding: RADDPadding? = null,
    cornerRadius: RADDCorners? = null,
    border: RADDBorder? = null,
    verticalArrangement: Arrangement.Vertical? = null,
    verticalAlignment: Alignment.Vertical? = null,
    horizontalAlignment: Alignment.Horizontal? = null,
    width: Dp? = null,
    height: Dp? = null,
    clipContent: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Based on user-defined parameters: (supply inner values to modifiers for easy styling only if res. value is !null)
    val shape = cornerRadius?.getRoundedCornerShape() ?: RoundedCornerShape(0.dp)
    // A negative gap is treated like 0.dp by the check below, so the column falls back to the
    // arrangement.
    val spacedBy = gap ?: 0.dp
    val arrangement = verticalArrangement ?: Arrangement.Top
    // verticalAlignment is read only when gap is positive, as the alignment argument of spacedBy.
    // Without a gap it has no effect.
    val vAlignment = verticalAlignment ?: Alignment.Top
    val hAlignment = horizontalAlignment ?: Alignment.Start

    // Apply custom modifiers if needed
    var m = modifier ?: Modifier

    // The effect is applied first, outside every other modifier. This lets shadows, glows or blur
    // wrap the whole sized, bordered box. The border width is passed so the effect can allow for
    // the stroke.
    effect?.let { it ->
        m = m.applyRADDEffect(
            effect = it,
            corners = cornerRadius,
            borderWidth = border?.width
        )
    }

    width?.let {
        m = m.then(Modifier.width(it))
    }

    height?.let {
        m = m.then(Modifier.height(it))
    }

    // Modifier order matters: background and border come after width and height, so they fill the
    // fixed size. They also come before padding, so they cover the padded area rather than just
    // the content.
    m = m.then(Modifier.background(background, shape))

    // The border is always added, even when border is null. In that case it gets width 0.dp and a
    // null color list.
    m = m.then(
        Modifier.border(
            width = border?.width ?: 0.dp,
            colorList = border?.colorList,
            shape = shape
        )
    )

    // Clip is added after background and border, so it limits the children and the padding that
    // follows, not the decoration drawn before it.
    if (clipContent) {
        m = m.then(Modifier.clip(shape))
    }

    // Apply padding
    m = m.padding(padding?.paddingValues ?: PaddingValues(0.dp, 0.dp))

    // Arrangement.spacedBy(gap, alignment) replaces the arrangement, so a positive gap overrides
    // verticalArrangement entirely. With gap 8.dp and SpaceBetween, children are spaced 8.dp apart
    // and grouped by verticalAlignment instead of spreading out. Only gap 0.dp or null lets
    // verticalArrangement take effect.
    Column(
        modifier = m,
        verticalArrangement = if (spacedBy > 0.dp) {
            Arrangement.spacedBy(spacedBy, vAlignment)
        } else {
            arrangement
        },
        horizontalAlignment = hAlignment,
        content = content
    )
}

// Layers the given colors onto the shape, the last list entry at the bottom
fun Modifier.background(
    background: List<RADDColorModel>?,
    shape: RoundedCornerShape
): Modifier = this.then(
    background?.reversed()?.let { colors ->
        colors.fold<RADDColorModel, Modifier>(Modifier) { acc, colorModel ->
            val hexColor = colorModel.hexColor
            // hexColor is checked before brush, so a model that has both is drawn as the solid
            // color. A model with neither adds a transparent layer on the shape.
            val brush = colorModel.brush
            // The list is reversed before folding, so the first entry's background is applied
            // last. In Compose a later background modifier draws on top, so the first list entry
            // ends up on top. For [red, blue], blue is drawn first and red over it.
            when {
                // The fold starts from the empty Modifier and its result is passed to this.then.
                // The receiver's modifiers therefore appear once in the chain.
                hexColor != null -> acc.background(
                    hexColor.color,
                    shape
                )

                brush != null -> acc.background(
                    brush,
                    shape
                )

                else -> acc.background(
                    Color.Transparent,
                    shape
                )
            }
        }
    } ?: Modifier
)
