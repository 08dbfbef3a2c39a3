/*
 * Serializable block content carrying optional text and an integer level, each defaulting to null.
 */
package gr.valdato.kmmsharedmodule.api.apiModels

import kotlinx.serialization.Serializable

@Serializable
class ApiKmmBlockContent {
    var text : String? = null
    var level : Int? = null
}
