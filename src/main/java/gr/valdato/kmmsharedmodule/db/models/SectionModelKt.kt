/*
 * Maps the businessVertical text of a SectionModel to a KmmBusinessTypeEnum.
 */
@file:JvmName("SectionModelKt")

package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

/**
 * Matches the text against each constant's nameText. Only FOOD and GROCERIES are returned; null,
 * unknown text or any other constant's text yields null.
 */
fun SectionModel.getBusinessVerticalForSectionOrNull(): KmmBusinessTypeEnum? {
    return when (this.businessVertical) {
        KmmBusinessTypeEnum.FOOD.nameText -> KmmBusinessTypeEnum.FOOD
        KmmBusinessTypeEnum.GROCERIES.nameText -> KmmBusinessTypeEnum.GROCERIES
        else -> null
    }
}
