/*
 * Holds one quick filter chip; tag defaults to none and selection to false unless set.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage

data class QuickFilterItem(
    val id: String,
    val image: KmmImage?,
    val tag: BoxTagView.TagModel? = null,
    val isSelected: Boolean = false
)
