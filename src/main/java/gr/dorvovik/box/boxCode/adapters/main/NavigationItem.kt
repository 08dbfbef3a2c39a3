/*
 * Holds one entry of a Navigator row: label, optional asset, slug and action.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

data class NavigationItem(
    val title: String,
    val asset: KmmAsset?,
    val slug: String,
    val action: String
)
