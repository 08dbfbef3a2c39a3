/*
 * Reads and writes the String title of the nested ProductModel.Taste class through one
 * property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelTasteCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    ProductModel.Taste::class.java,
    "title",
    "getTitle()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel.Taste).title

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel.Taste).title = value as String
    }
}
