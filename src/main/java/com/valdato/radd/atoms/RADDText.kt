/*
 * Renders text through Material3 Text, taking either a plain String or an AnnotatedString and
 * accepting null for every argument. Each overload converts a RADDTextStyle to a Compose
 * TextStyle, picks a color from a HexColor or the ambient content color, and replaces each null
 * with a fixed default before the call.
 */
package com.valdato.radd.atoms

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.valdato.radd.foundations.HexColor
import com.valdato.radd.foundations.RADDTextStyle

/**
 * Nulls fall back to defaults: for example, modifier = null, text = null and maxLines = null draw
 * an empty string under a bare Modifier with no line limit (Int.MAX_VALUE).
 */
@Composable
fun RADDText(
    modifier: Modifier? = Modifier,
    text: String? = null,
    style: RADDTextStyle? = null,
    color: HexColor? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow? = null,
    softWrap: Boolean? = null,
    maxLines: Int? = null,
    minLines: Int? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    // Without a RADDTextStyle, a default TextStyle is used.
    val nStyle = style?.toTextStyle() ?: TextStyle()
    // A given HexColor wins; otherwise the color comes from LocalContentColor of the surrounding
    // composition.
    val nColor = if (color != null) color.color else LocalContentColor.current

    // The color is written into the style copy, so it replaces any color the converted
    // RADDTextStyle carried.
    return Text(
        modifier = modifier ?: Modifier,
        text = text ?: "",
        style = nStyle.copy(color = nColor),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow ?: TextOverflow.Clip,
        softWrap = softWrap ?: true,
        maxLines = maxLines ?: Int.MAX_VALUE,
        minLines = minLines ?: 1,
        onTextLayout = onTextLayout,
    )
}

@Composable
fun RADDText(
    modifier: Modifier? = Modifier,
    text: AnnotatedString? = null,
    style: RADDTextStyle? = null,
    color: HexColor? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow? = null,
    softWrap: Boolean? = null,
    maxLines: Int? = null,
    minLines: Int? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Same style and color resolution as the String overload.
    val nStyle = style?.toTextStyle() ?: TextStyle()
    val nColor = if (color != null) color.color else LocalContentColor.current

    // Here the color goes in as Text's own color argument, and the style is passed unchanged.
    return Text(
        modifier = modifier ?: Modifier,
        text = text ?: AnnotatedString(""),
        color = nColor,
        style = nStyle,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow ?: TextOverflow.Clip,
        softWrap = softWrap ?: true,
        maxLines = maxLines ?: Int.MAX_VALUE,
        minLines = minLines ?: 1,
        onTextLayout = onTextLayout,
    )
}
