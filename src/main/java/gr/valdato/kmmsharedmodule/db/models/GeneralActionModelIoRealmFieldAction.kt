/*
 * Wraps GeneralActionModel's action as a mutable property reference; get reads it and set writes
 * it, accepting null because the cast is nullable.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralActionModelIoRealmFieldAction : MutablePropertyReference1Impl(
    GeneralActionModel::class.java, "action", "getAction()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralActionModel).action

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralActionModel).action = value as String?
    }
}
