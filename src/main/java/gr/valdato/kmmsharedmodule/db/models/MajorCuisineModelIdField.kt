package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel._id, listed in the Realm field map
internal object MajorCuisineModelIdField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    /**
     * Throws if the receiver is null or not a MajorCuisineModel; the getters in these files do the
     * same.
     */
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel)._id

    /**
     * Null or any non-String value throws before _id changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel)._id = value as String
    }
}
