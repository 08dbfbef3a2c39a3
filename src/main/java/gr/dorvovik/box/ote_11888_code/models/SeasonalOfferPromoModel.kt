/*
 * Holds four nullable texts that default to empty; equality checks only the class, so every
 * instance is equal to every other and all hash to 31.
 */
package gr.dorvovik.box.ote_11888_code.models

class SeasonalOfferPromoModel (val text1: String? = "", val text2: String? = "", val text3: String? = "", val imageUrl: String? = ""){

	override fun equals(obj: Any?): Boolean {
		if (this === obj) return true
		if (obj == null) return false
		return !(SeasonalOfferPromoModel::class.java != obj.javaClass)
	}

	override fun hashCode(): Int {
		return 31
	}
}
