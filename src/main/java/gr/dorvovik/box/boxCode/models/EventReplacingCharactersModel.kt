/*
 * Holds a character text, its replacement and an optional font weight, each defaulting to empty or
 * null.
 */
package gr.dorvovik.box.boxCode.models

import androidx.compose.ui.text.font.FontWeight

data class EventReplacingCharactersModel(
    val characterText: String = "",
    val replacement: String = "",
    val weight: FontWeight? = null
)
