/*
 * Groups optional font, size, text and colour for one styled text.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmConfigTextModel(
        val font: String?,
        val size: Int?,
        val text: KmmResourceModel? = null,
        val color: KmmColorModel?)
