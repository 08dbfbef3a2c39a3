/*
 * Resolves a cuisine's parent major cuisine through CuisinesDatabase; a null parentCategoryId
 * returns null without reading the database.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.valdato.kmmsharedmodule.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

/**
 * The major cuisine this cuisine belongs to, or null when it has none stored.
 */
fun CuisineModel.getParentCategory(): MajorCuisineModel? = parentCategoryId?.let { CuisinesDatabase.getCuisine(it) }

/**
 * Appears to Java as parentCategoryOf and reads the database again on every access.
 */
val CuisineModel.parentCategory: MajorCuisineModel?
    @JvmName("parentCategoryOf") get() = getParentCategory()
