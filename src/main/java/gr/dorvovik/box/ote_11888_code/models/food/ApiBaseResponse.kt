/*
 * Serializable open base whose subclasses inherit a nullable error model, null until set.
 */
package gr.dorvovik.box.ote_11888_code.models.food

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiBaseErrorModel

import java.io.Serializable

open class ApiBaseResponse : Serializable {
    var error: ApiBaseErrorModel? = null
}
