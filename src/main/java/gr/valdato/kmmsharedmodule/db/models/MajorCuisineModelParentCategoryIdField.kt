/*
 * Gives untyped get/set access to a MajorCuisineModel's parentCategoryId by casting the receiver
 * to MajorCuisineModel and the value to a nullable String.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.parentCategoryId, listed in the Realm field map
internal object MajorCuisineModelParentCategoryIdField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "parentCategoryId", "getParentCategoryId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).parentCategoryId

    /**
     * Null is accepted and clears the field; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).parentCategoryId = value as String?
    }
}
