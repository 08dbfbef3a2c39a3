/*
 * Describes a circle by a centre point and a radius, each of which may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiAreaModel (
    var lat : Double?,
    var lng : Double?,
    var radius : Double?
)
