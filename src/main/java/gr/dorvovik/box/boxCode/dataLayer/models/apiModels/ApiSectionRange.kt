/*
 * Holds an optional begin and end Long, both null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiSectionRange {
    var beginDate: Long? = null
    var endDate: Long? = null
}
