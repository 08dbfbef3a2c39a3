/*
 * Derives display strings from a taste: its name upper-cased or first-letter capitalised, and its
 * image URL.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.utils.getImageUrl
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.db.models.TasteModel

/**
 * Extra taste model properties.
 */

fun TasteModel.getCapitalName(): String {
    return StringUtils.cleanString(this.name)!!.uppercase()
}

fun TasteModel.getTitleCaseName(): String {
    // A null name gives an empty string.
    return (this.name ?: "").capitalize()
}

fun TasteModel.getImageURL(): String {
    return this.image.getImageUrl()
}
