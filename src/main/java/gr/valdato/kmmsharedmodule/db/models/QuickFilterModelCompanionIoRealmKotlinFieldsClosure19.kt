/*
 * Exposes QuickFilterModel's generalFilterModel, a GeneralFilterModel, as a singleton mutable
 * property reference built from the owner class, the property name and the JVM getter signature.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "generalFilterModel",
    "getGeneralFilterModel()Lgr/valdato/kmmsharedmodule/db/models/GeneralFilterModel;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).generalFilterModel
    }

    /**
     * Null or any other type fails the cast and leaves the field unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).generalFilterModel = value as GeneralFilterModel
    }
}
