package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel._id, used as the Realm primary key
internal object MajorCuisineModelPrimaryKeyField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    /**
     * Reads the same _id as MajorCuisineModelIdField; renaming the property means updating both
     * name strings.
     */
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel)._id = value as String
    }
}
