/*
 * Text with optional font, size and color, where every field may be null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmTextModel(
    val font: String?,
    val size: Int?,
    val text: String? = null,
    val color: KmmColorModel?
)
