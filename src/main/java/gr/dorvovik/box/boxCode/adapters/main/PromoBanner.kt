/*
 * Holds a promo slide; mapToBanner fills it, with slug never null and the asset optional.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

data class PromoBanner(
    val title: String,
    val image: KmmAsset?,
    val slug: String,
    val mobileAction: String?,
    val triggersActionAutomatically: Boolean
)
