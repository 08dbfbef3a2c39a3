/*
 * Top-level extension that gets a URL from a KmmImageModel by converting it to KmmImage. A null
 * model passes null through.
 */
@file:JvmName("ImageUtilitiesKt")

package gr.dorvovik.box.boxCode.utils

import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

fun KmmImageModel?.getImageUrl(getScaled: Boolean = true): String {
    return with(KmmImage) { this@getImageUrl?.toKmmImage().getImageUrl(getScaled) }
}
