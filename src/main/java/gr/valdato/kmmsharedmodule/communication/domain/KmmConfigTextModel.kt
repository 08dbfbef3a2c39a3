/*
 * Immutable text style values, all nullable; the color is private, so only the class itself can
 * read it.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmConfigTextModel(val font: String?,
                              val size: Int?,
                              val text: KmmResourceModel?,
                              private val color: KmmColorModel?,
)
