/*
 * Holds a row's header; omitting id draws a fresh random one each time.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType

data class SimpleSection(
    val id: String = randomUUID(),
    val title: String = "",
    val slug: String = "",
    val type: KmmSectionType?,
    private val buttonTitle: String = "",
    val position: Int = 0,
    val shopViewType: String = "",
    val showInfoIcon: Boolean = false,
    val isRecentOrdersSection: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * with info null.
     */
    var info: AttributedTextModel? = null
}
