/*
 * Callback through which a category screen reports a changed TrackerCategory.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.fragments

import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategory

interface TRManageCategoryDelegate {
    fun updateCategory(category: TrackerCategory)
}
