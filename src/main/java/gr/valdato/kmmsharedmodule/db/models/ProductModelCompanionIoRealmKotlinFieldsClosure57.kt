/*
 * Wraps ProductModel.minimumRequiredChoices in one reusable mutable property reference that reads
 * and writes it on receivers passed as Any.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure57 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "minimumRequiredChoices",
    "getMinimumRequiredChoices()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).minimumRequiredChoices

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).minimumRequiredChoices = (value as Number).toInt()
    }
}
